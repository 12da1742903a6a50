/*
 * Keeps one Room database for the process and hands out its DAOs; any getter used before init
 * throws UninitializedPropertyAccessException.
 */
package com.torrerix.component.database

import android.content.Context
import androidx.room.Room

/**
 * Holds the app's one Room database; [init] opens it and must run first (the Application calls it).
 */
object DatabaseProvider {

    lateinit var database: AppDatabase

    fun init(context: Context) {
        // Room refuses main-thread queries by default, so callers use the suspend and Flow DAO
        // methods.
        database = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "component.db").build()
    }

    fun driverQuestionDao() = database.driverQuestionDao()

    fun driverOrderQuestionDao() = database.driverOrderQuestionDao()

    fun driverTestDao() = database.driverTestDao()

    fun teaDao() = database.teaDao()

    fun blessContentDao() = database.blessContentDao()
}
