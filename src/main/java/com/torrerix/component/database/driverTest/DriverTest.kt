package com.torrerix.component.database.driverTest

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A finished mock exam of subject [sub] and its [score].
 */
@Entity(tableName = "driver_test")
data class DriverTest(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val sub: Int,
    val score: Int
)
