package com.torrerix.component.data

import java.io.Serializable

/** The scan component's data: whether it opens on a home screen, and how many scans it allows. */
data class ScanIdentifyData(
    val hasHome: Boolean? = null,
    val maxScan: Int? = null,
) : Serializable
