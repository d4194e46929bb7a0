/*
 * Declares the progress table's suspend operations. One reads every row of a lesson, one inserts a
 * row and replaces any conflicting row, and one updates the row matched by its primary key.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixvolix.listenandwriteenglish.data.local.entity.QuestionAndLessonEntity

/**
 * Room access to the lesson progress table; QuestionAndLessonDao_Impl implements it.
 */
@Dao
interface QuestionAndLessonDao {
    @Query("SELECT * FROM lesson_and_question_table WHERE id_lesson = :lessonId")
    suspend fun getByLesson(lessonId: Int): List<QuestionAndLessonEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(question: QuestionAndLessonEntity)

    @Update
    suspend fun update(question: QuestionAndLessonEntity)
}
