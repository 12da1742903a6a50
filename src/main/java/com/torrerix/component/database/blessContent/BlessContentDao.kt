/*
 * Room access to the bless_content table. getAll emits a new list whenever the table changes, so
 * inserts and deletes reach its collectors.
 */
package com.torrerix.component.database.blessContent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface BlessContentDao {
    @Query("SELECT * FROM bless_content")
    fun getAll(): Flow<List<BlessContent>>

    @Insert
    suspend fun insertBlessContent(blessContent: BlessContent)

    @Query("DELETE FROM bless_content WHERE id = :id")
    suspend fun deleteBlessContent(id: Int)
}
