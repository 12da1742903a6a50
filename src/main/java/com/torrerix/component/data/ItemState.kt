/*
 * An enum of item states with a single value, NORMAL.
 */
package com.torrerix.component.data

enum class ItemState {
    NORMAL
}
