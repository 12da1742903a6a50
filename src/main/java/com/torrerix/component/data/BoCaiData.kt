package com.torrerix.component.data

import java.io.Serializable

/** The read-book component's data: its cover image. */
data class BoCaiData(
    val bgImgUrl: String,
) : Serializable
