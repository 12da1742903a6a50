/*
 * Holds the single theme colour string of the driver-exam view.
 */
package com.torrerix.component.data

data class DriverExamViewData(
    val themeColor: String
)
