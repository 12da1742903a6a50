/*
 * Reads a subject's practice order as a Flow that emits again whenever the table changes, and
 * inserts order rows, each of which gets a generated id.
 */
package com.torrerix.component.database.driverQuestion

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DriverOrderQuestionDao {

    @Query("SELECT * FROM driver_order_question WHERE mode = :mode")
    fun getByMode(mode: Int): Flow<List<DriverOrderQuestion>>

    @Insert
    suspend fun insertAll(orderQuestions: List<DriverOrderQuestion>)
}
