package com.torrerix.component.fragment

/**
 * One measurement of a baby (height or weight, as [Baby]'s maps use it): when it was taken and its value.
 */
data class Height(
    var date: String,
    var value: Float
)
