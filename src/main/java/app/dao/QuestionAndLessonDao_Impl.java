/*
 * Runs the three DAO operations against Room by hand. Each SQL string is paired with a binder that
 * copies entity fields into statement slots. Reads go through CoroutinesRoom.execute with a
 * cancellation signal, and writes run inside a transaction. Each method returns CoroutinesRoom's
 * result, so the caller suspends until the work finishes.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvolix.listenandwriteenglish.data.local.entity.QuestionAndLessonEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The implementation Room's processor would generate for QuestionAndLessonDao, written by hand. */
public final class QuestionAndLessonDao_Impl implements QuestionAndLessonDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<QuestionAndLessonEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<QuestionAndLessonEntity> updateAdapter;

  public QuestionAndLessonDao_Impl(RoomDatabase db) {
    this.db = db;
    // Both adapters compile their statement on first use and reuse it afterwards, so constructing
    // the DAO does not touch the database.
    this.insertionAdapter = new EntityInsertionAdapter<QuestionAndLessonEntity>(db) {
      @Override
      protected String createQuery() {
        // OR REPLACE gives the REPLACE strategy: a row clashing on a unique key is deleted and the
        // new one inserted.
        return "INSERT OR REPLACE INTO `lesson_and_question_table` (`id_lesson`,`id_question_correct`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, QuestionAndLessonEntity entity) {
        // Slots count from 1 and follow the column order of the INSERT: id_lesson, then
        // id_question_correct.
        statement.bindLong(1, entity.getIdLesson());
        statement.bindLong(2, entity.getIdQuestionCorrect());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<QuestionAndLessonEntity>(db) {
      @Override
      protected String createQuery() {
        // OR ABORT means a constraint conflict rolls back this statement and raises an error.
        return "UPDATE OR ABORT `lesson_and_question_table` SET `id_lesson` = ?,`id_question_correct` = ? WHERE `id_lesson` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, QuestionAndLessonEntity entity) {
        statement.bindLong(1, entity.getIdLesson());
        statement.bindLong(2, entity.getIdQuestionCorrect());
        // The third slot is the WHERE key, taken from the same entity. An update therefore
        // rewrites id_lesson with its own value and changes only id_question_correct. A lesson
        // without a row updates nothing.
        statement.bindLong(3, entity.getIdLesson());
      }
    };
  }

  @Override
  public Object getByLesson(int lessonId, Continuation<? super List<QuestionAndLessonEntity>> continuation) {
    // acquire takes a pooled query sized for one argument. The release in the finally block
    // returns it to the pool, so it must not be used after the block.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lesson_and_question_table WHERE id_lesson = ?", 1);
    query.bindLong(1, lessonId);
    CancellationSignal signal = DBUtil.createCancellationSignal();
    // false opens no transaction for this read. The signal lets a cancelled coroutine cancel the
    // running query.
    return CoroutinesRoom.execute(db, false, signal, () -> {
      Cursor cursor = DBUtil.query(db, query, false, null);
      try {
        // Columns are found by name, so the order of SELECT * does not matter, but a missing
        // column throws before any row is read.
        int lessonColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id_lesson");
        int correctColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id_question_correct");
        // The list is sized by the row count, so a lesson with no rows yields an empty list, never
        // null.
        List<QuestionAndLessonEntity> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
          result.add(new QuestionAndLessonEntity(cursor.getInt(lessonColumn), cursor.getInt(correctColumn)));
        }
        return result;
      } finally {
        cursor.close();
        query.release();
      }
    }, continuation);
  }

  @Override
  public Object insert(QuestionAndLessonEntity question, Continuation<? super Unit> continuation) {
    // true runs the work on Room's transaction executor, and runInTransaction wraps the insert, so
    // a failure rolls it back.
    return CoroutinesRoom.execute(db, true, () -> {
      db.runInTransaction(() -> insertionAdapter.insert(question));
      return Unit.INSTANCE;
    }, continuation);
  }

  @Override
  public Object update(QuestionAndLessonEntity question, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, () -> {
      // handle executes the update and returns the number of changed rows, which is dropped here.
      db.runInTransaction(() -> updateAdapter.handle(question));
      return Unit.INSTANCE;
    }, continuation);
  }

  /**
   * No type converters are needed because both columns bind as plain integers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
