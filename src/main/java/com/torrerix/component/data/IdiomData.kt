package com.torrerix.component.data

/** An idiom as the fault dialog shows it, in the theme colour of the challenge. */
data class IdiomData(
    val idiom: String,
    val pinyin: String,
    val meaning: String,
    val themeColor: String,
    val type: String,
)
