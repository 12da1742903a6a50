package com.torrerix.component.database.TeaContent

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A tea category under the [MainCategory] whose id is [id] (`TeaDao.getSubCategories` selects by it).
 */
@Entity
data class SubCategory(
    @PrimaryKey(autoGenerate = true) val subId: Int = 0,
    val id: Int,
    val name: String
)
