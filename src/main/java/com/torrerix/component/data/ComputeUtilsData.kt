package com.torrerix.component.data

/**
 * Set-up of the compute tools screen, read from the JSON its starter passes: the second background
 * image, the compute button's colour and which calculator to show.
 */
data class ComputeUtilsData(
    val secondBgUrl: String = "",
    val buttonColor: String? = null,
    val babyUtilsType: String? = null,
)
