/*
 * A stored blessing text; an id of 0 lets Room assign a new key on insert.
 */
package com.torrerix.component.database.blessContent

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bless_content")
data class BlessContent(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val content: String
)
