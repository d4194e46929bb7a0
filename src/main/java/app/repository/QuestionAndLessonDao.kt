/*
 * Thin suspending wrapper that sends lesson-question reads and writes to the dao exposed by the
 * injected AppDatabase.
 */
package app.repository

import javax.inject.Inject
import com.ixvolix.listenandwriteenglish.data.local.db.AppDatabase
import com.ixvolix.listenandwriteenglish.data.local.entity.QuestionAndLessonEntity

/**
 * Each method delegates in a single call, adding no caching, checks or transformation of its own.
 */
class QuestionAndLessonDao @Inject constructor(private val appDatabase: AppDatabase) {
    suspend fun getQuestionsByLesson(lessonId: Int): List<QuestionAndLessonEntity> =
        appDatabase.dao.getByLesson(lessonId)

    suspend fun insertQuestion(question: QuestionAndLessonEntity) {
        appDatabase.dao.insert(question)
    }

    suspend fun updateQuestion(question: QuestionAndLessonEntity) {
        appDatabase.dao.update(question)
    }
}
