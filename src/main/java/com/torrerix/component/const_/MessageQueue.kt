/*
 * App-wide shared flow of string maps; new collectors get the most recent one.
 */
package com.torrerix.component.const_

import kotlinx.coroutines.flow.MutableSharedFlow

object MessageQueue {
    val flow = MutableSharedFlow<Map<String, String>>(replay = 1, extraBufferCapacity = 1)
}
