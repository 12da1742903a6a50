package com.torrerix.component.data

/** A component's look: background image, or a top-to-bottom gradient, and its theme colour. */
data class ACommonData(
    var bgImgUrl: String? = null,
    var bgColorStart: String? = null,
    var bgColorEnd: String? = null,
    var themeColor: String? = null,
)
