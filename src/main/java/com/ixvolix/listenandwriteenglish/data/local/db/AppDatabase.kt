/*
 * Declares Room's single-table database for lesson progress, with one DAO. The version number must
 * rise whenever the entity's columns change, and no schema file is exported.
 */
package com.ixvolix.listenandwriteenglish.data.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.dao.QuestionAndLessonDao
import com.ixvolix.listenandwriteenglish.data.local.entity.QuestionAndLessonEntity

/**
 * The app's Room database; AppDatabase_Impl is its implementation, written by hand.
 */
@Database(entities = [QuestionAndLessonEntity::class], version = 4, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract val dao: QuestionAndLessonDao
}
