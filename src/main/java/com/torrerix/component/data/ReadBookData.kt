package com.torrerix.component.data

import java.io.Serializable

/** A book of the read-book list; [state] is true once the book is unlocked. */
data class ReadBookData(
    val name: String,
    val author: String,
    val state: Boolean,
) : Serializable
