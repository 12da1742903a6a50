/*
 * Declares the Room database: the six entity classes that become its tables, and one DAO getter
 * per group, which Room implements in generated code.
 */
package com.torrerix.component.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.torrerix.component.database.TeaContent.MainCategory
import com.torrerix.component.database.TeaContent.SubCategory
import com.torrerix.component.database.TeaContent.TeaDao
import com.torrerix.component.database.blessContent.BlessContent
import com.torrerix.component.database.blessContent.BlessContentDao
import com.torrerix.component.database.driverQuestion.DriverOrderQuestion
import com.torrerix.component.database.driverQuestion.DriverOrderQuestionDao
import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.database.driverQuestion.DriverQuestionDao
import com.torrerix.component.database.driverTest.DriverTest
import com.torrerix.component.database.driverTest.DriverTestDao

/**
 * Any change to a listed entity changes the schema Room checks on open, so version must rise
 * together with a migration; exportSchema false means no schema file is written.
 */
@Database(
    entities = [
        DriverQuestion::class, DriverOrderQuestion::class, DriverTest::class,
        MainCategory::class, SubCategory::class, BlessContent::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * MainCategory and SubCategory set no tableName, so their tables take the class names.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun driverQuestionDao(): DriverQuestionDao
    abstract fun driverOrderQuestionDao(): DriverOrderQuestionDao
    abstract fun driverTestDao(): DriverTestDao
    abstract fun teaDao(): TeaDao
    abstract fun blessContentDao(): BlessContentDao
}
