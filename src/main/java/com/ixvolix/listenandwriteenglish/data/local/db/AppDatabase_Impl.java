/*
 * Database implementation for one table, lesson_and_question_table, keyed by id_lesson.
 * createOpenHelper builds a RoomOpenHelper around SchemaDelegate with schema version 4 and the
 * identity hashes. The delegate creates and drops the table, checks the live schema against the
 * expected layout, and notifies the callbacks registered on the superclass. getDao hands out a
 * single lazily built DAO; clearAllTables empties the table in one transaction.
 */
package com.ixvolix.listenandwriteenglish.data.local.db;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import app.dao.QuestionAndLessonDao;
import app.dao.QuestionAndLessonDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked read in getDao sees a fully built DAO once another thread has
     * published it.
     */
    private volatile QuestionAndLessonDao lessonDao;

    /**
     * Hooks RoomOpenHelper calls while creating, opening, migrating and validating the database.
     */
    class SchemaDelegate extends RoomOpenHelper.Delegate {
        SchemaDelegate(int version) {
            super(version);
        }

        public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `lesson_and_question_table` (`id_lesson` INTEGER NOT NULL, `id_question_correct` INTEGER NOT NULL, PRIMARY KEY(`id_lesson`))");
            // INSERT OR REPLACE on the fixed id 42 keeps a single row holding the identity hash.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash written here must equal the identity hash passed to RoomOpenHelper in createOpenHelper. Changing one
            // without the other makes the stored schema look different.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8ea084d614af137b4824d3ab68e081f')");
        }

        public void dropAllTables(SupportSQLiteDatabase db) {
            // The table is dropped before the callbacks are notified.
            db.execSQL("DROP TABLE IF EXISTS `lesson_and_question_table`");
            // mCallbacks may be null when no callbacks were registered, so each loop is guarded.
            if (AppDatabase_Impl.this.mCallbacks != null) {
                int size = AppDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                }
            }
        }

        public void onCreate(SupportSQLiteDatabase db) {
            if (AppDatabase_Impl.this.mCallbacks != null) {
                int size = AppDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                }
            }
        }

        public void onOpen(SupportSQLiteDatabase db) {
            // The database is stored and handed to the invalidation tracker before the callbacks
            // run, so they see it already set.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (AppDatabase_Impl.this.mCallbacks != null) {
                int size = AppDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                }
            }
        }

        /**
         * Nothing needs to run before migrations.
         */
        public void onPreMigrate(SupportSQLiteDatabase db) {
        }

        public void onPostMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
        }

        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Expected layout matching the CREATE statement: both columns INTEGER NOT NULL,
            // id_lesson at primary key position 1, id_question_correct not in the key (0).
            HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
            columns.put("id_lesson", new TableInfo.Column("id_lesson", "INTEGER", true, 1, null, 1));
            columns.put("id_question_correct", new TableInfo.Column("id_question_correct", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("lesson_and_question_table", columns, foreignKeys, indices);
            TableInfo found = TableInfo.read(db, "lesson_and_question_table");
            // TableInfo equality compares columns, foreign keys and indices. On a mismatch the
            // failed result carries a message showing the expected and found layouts.
            if (expected.equals(found)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("lesson_and_question_table");
            stringBuilder.append("(com.ixvolix.listenandwriteenglish.data.local.entity.QuestionAndLessonEntity).\n Expected:\n");
            stringBuilder.append(expected);
            stringBuilder.append("\n Found:\n");
            stringBuilder.append(found);
            return new RoomOpenHelper.ValidationResult(false, stringBuilder.toString());
        }
    }

    @Override
    public QuestionAndLessonDao getDao() {
        // Fast path without a lock; the synchronized recheck ensures only one
        // QuestionAndLessonDao_Impl is ever assigned.
        if (this.lessonDao != null) {
            return this.lessonDao;
        }
        synchronized (this) {
            if (this.lessonDao == null) {
                this.lessonDao = new QuestionAndLessonDao_Impl(this);
            }
        }
        return this.lessonDao;
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped, so endTransaction in
            // finally rolls the delete back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `lesson_and_question_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    protected InvalidationTracker createInvalidationTracker() {
        // Tracks changes to the one table, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "lesson_and_question_table");
    }

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The schema version is 4. The first hash must match the one inserted in SchemaDelegate.createAllTables.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new SchemaDelegate(4), "c8ea084d614af137b4824d3ab68e081f", "01cb3565d3dfcdfccbc1b341801369ae")).build());
    }

    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // The database defines no auto-migrations, so no specs are required either.
        return Arrays.asList(new Migration[0]);
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO class to the type converters it needs.
        Map<Class<?>, List<Class<?>>> hashMap = new HashMap();
        hashMap.put(QuestionAndLessonDao.class, QuestionAndLessonDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
