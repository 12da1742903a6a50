/*
 * A top-level tea category row, keyed by its given id.
 */
package com.torrerix.component.database.TeaContent

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MainCategory(
    @PrimaryKey val id: Int,
    val name: String
)
