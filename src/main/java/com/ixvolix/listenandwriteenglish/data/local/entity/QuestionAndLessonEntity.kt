package com.ixvolix.listenandwriteenglish.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A lesson's progress: the position of its last correctly answered question.
 */
@Entity(tableName = "lesson_and_question_table")
data class QuestionAndLessonEntity(
    @PrimaryKey @ColumnInfo(name = "id_lesson") val idLesson: Int,
    @ColumnInfo(name = "id_question_correct") val idQuestionCorrect: Int
)
