package com.torrerix.component.data

/** One cell of a component's grid, read from its data-list JSON. */
data class HorizontalImgData(
    val text: String? = null,
)
