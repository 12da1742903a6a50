package com.torrerix.component.data

/**
 * One plan of PlanFragment's list (handed to CalendarActivity as JSON).
 */
data class PlanData(
    val title: String
)
