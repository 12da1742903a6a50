/*
 * Reads a subject's questions, either all of them or filtered by first result, as Flows that emit
 * again on table changes, and records first results.
 */
package com.torrerix.component.database.driverQuestion

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DriverQuestionDao {

    @Query("SELECT * FROM driver_question WHERE mode = :mode")
    fun getByMode(mode: Int): Flow<List<DriverQuestion>>

    @Query("SELECT * FROM driver_question WHERE mode = :mode AND firstResult = :firstResult")
    fun getByFirstResult(mode: Int, firstResult: Int): Flow<List<DriverQuestion>>

    @Insert
    suspend fun insertAll(questions: List<DriverQuestion>)

    /**
     * Matches both parts of the composite key, so only that subject's copy of the question
     * changes; passing firstResult 2 marks it wrong.
     */
    @Query("UPDATE driver_question SET firstResult = :firstResult WHERE mode = :mode AND id = :id")
    suspend fun setFirstResult(mode: Int, id: Int, firstResult: Int)
}
