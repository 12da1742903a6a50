/*
 * A serializable pair of a url string and its text.
 */
package com.torrerix.component.data

import java.io.Serializable

data class SmallData(
    val url: String,
    val text: String
) : Serializable
