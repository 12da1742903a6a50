/*
 * Room data access for tea main categories and subcategories. It offers counts, full-table reads
 * and replacing inserts, all suspending so callers must run them from coroutines.
 */
package com.torrerix.component.database.TeaContent

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TeaDao {

    @Query("SELECT COUNT(*) FROM MainCategory")
    suspend fun countMainCategories(): Int

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMainCategory(mainCategory: MainCategory)

    @Query("SELECT * FROM MainCategory")
    suspend fun getAllMainCategories(): List<MainCategory>

    /**
     * Compares the SubCategory id column with the passed main category id.
     */
    @Query("SELECT * FROM SubCategory WHERE id = :mainCategoryId")
    suspend fun getSubCategories(mainCategoryId: Int): List<SubCategory>

    @Query("SELECT COUNT(*) FROM SubCategory")
    suspend fun countSubCategories(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubCategory(subCategory: SubCategory)

    @Query("SELECT * FROM SubCategory")
    suspend fun getAllSubCategories(): List<SubCategory>

}
