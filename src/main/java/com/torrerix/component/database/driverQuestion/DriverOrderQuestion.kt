package com.torrerix.component.database.driverQuestion

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One place in a subject's practice order, pointing at question [questionId] of [mode].
 */
@Entity(tableName = "driver_order_question")
data class DriverOrderQuestion(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val questionId: Int,
    val mode: Int
)
