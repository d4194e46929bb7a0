package com.ixvolix.listenandwriteenglish.data.local.db;

import androidx.room.j0_2;
import androidx.room.j_2;
import androidx.room.k0_2;
import androidx.room.q_2;

import app.dao.QuestionAndLessonDao;
import app.dao.QuestionAndLessonDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import y0.g_2;
import y0.h_2;

public final class AppDatabase_Impl extends AppDatabase {
    private volatile QuestionAndLessonDao lessonDao;

    class SchemaDelegate extends k0_2.a_2 {
        SchemaDelegate(int version) {
            super(version);
        }

        public void a(g_2 db) {
            // id_lesson is the primary key, so each lesson has at most one row.
            db.y("CREATE TABLE IF NOT EXISTS `lesson_and_question_table` (`id_lesson` INTEGER NOT NULL, `id_question_correct` INTEGER NOT NULL, PRIMARY KEY(`id_lesson`))");
            db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash written here must equal the identity hash passed to k0_2 in h. Changing one
            // without the other makes the stored schema look different.
            db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8ea084d614af137b4824d3ab68e081f')");
        }

        public void b(g_2 db) {
            // The table is dropped before the callbacks in g are notified.
            db.y("DROP TABLE IF EXISTS `lesson_and_question_table`");
            if (AppDatabase_Impl.this.g != null) {
                int size = AppDatabase_Impl.this.g.size();
                for (int i = 0; i < size; i++) {
                    ((j0_2.b_2) AppDatabase_Impl.this.g.get(i)).b(db);
                }
            }
        }

        protected void c(g_2 db) {
            if (AppDatabase_Impl.this.g != null) {
                int size = AppDatabase_Impl.this.g.size();
                for (int i = 0; i < size; i++) {
                    ((j0_2.b_2) AppDatabase_Impl.this.g.get(i)).a(db);
                }
            }
        }

        public void d(g_2 db) {
            // The database is stored and passed to v before the callbacks run, so they see it
            // already set.
            AppDatabase_Impl.this.a = db;
            AppDatabase_Impl.this.v(db);
            if (AppDatabase_Impl.this.g != null) {
                int size = AppDatabase_Impl.this.g.size();
                for (int i = 0; i < size; i++) {
                    ((j0_2.b_2) AppDatabase_Impl.this.g.get(i)).c(db);
                }
            }
        }

        public void e(g_2 db) {
        }

        public void f(g_2 db) {
            x0.c_2.b(db);
        }

        /**
         * Compares the on-disk table with the expected columns. A mismatch returns false with both
         * descriptions.
         */
        protected k0_2.b_2 g(g_2 db) {
            HashMap<String, x0.g_2.a_2> columns = new HashMap<>(2);
            // The fourth argument is 1 only for id_lesson, which matches PRIMARY KEY(`id_lesson`)
            // in the create statement.
            columns.put("id_lesson", new x0.g_2.a_2("id_lesson", "INTEGER", true, 1, null, 1));
            columns.put("id_question_correct", new x0.g_2.a_2("id_question_correct", "INTEGER", true, 0, null, 1));
            // There are no foreign keys or indices. Adding either here also needs it in the create
            // statement, or validation fails.
            HashSet<x0.g_2.b_2> foreignKeys = new HashSet<>(0);
            HashSet<x0.g_2.d_2> indices = new HashSet<>(0);
            x0.g_2 expected = new x0.g_2("lesson_and_question_table", columns, foreignKeys, indices);
            x0.g_2 found = x0.g_2.a(db, "lesson_and_question_table");
            if (expected.equals(found)) {
                return new k0_2.b_2(true, null);
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("lesson_and_question_table");
            stringBuilder.append("(com.ixvolix.listenandwriteenglish.data.local.entity.QuestionAndLessonEntity).\n Expected:\n");
            stringBuilder.append(expected);
            stringBuilder.append("\n Found:\n");
            stringBuilder.append(found);
            return new k0_2.b_2(false, stringBuilder.toString());
        }
    }

    @Override
    public QuestionAndLessonDao getDao() {
        // This is double-checked lazy creation. The volatile field lets the fast path skip the
        // lock once the DAO is published, and the inner check stops two threads from each building
        // one.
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

    protected q_2 g() {
        // Only lesson_and_question_table is tracked, with no extra view or shadow-table mappings.
        return new q_2(this, new HashMap(0), new HashMap(0), "lesson_and_question_table");
    }

    protected h_2 h(j_2 configuration) {
        // The schema version is 4. The first hash must match the one inserted in SchemaDelegate.a.
        return configuration.a.a(h_2.b_2.a(configuration.b).c(configuration.c).b(new k0_2(configuration, new SchemaDelegate(4), "c8ea084d614af137b4824d3ab68e081f", "01cb3565d3dfcdfccbc1b341801369ae")).a());
    }

    public List<w0.b_2> j(Map<Class<? extends w0.a_2>, w0.a_2> map) {
        // Returns no entries.
        return Arrays.asList(new w0.b_2[0]);
    }

    public Set<Class<? extends w0.a_2>> o() {
        return new HashSet();
    }

    protected Map<Class<?>, List<Class<?>>> p() {
        Map<Class<?>, List<Class<?>>> hashMap = new HashMap();
        // Each DAO class is listed with the converters its implementation needs.
        hashMap.put(QuestionAndLessonDao.class, QuestionAndLessonDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
