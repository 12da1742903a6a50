/*
 * Checks that MessageQueue.flow replays only the latest emitted map to a new collector, so first()
 * returns the second message rather than the first.
 */
package com.torrerix.component.const_

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class MessageQueueTest {

    @Test
    fun newCollectorGetsTheLastMessage() = runBlocking {
        MessageQueue.flow.emit(mapOf("n" to "1"))
        MessageQueue.flow.emit(mapOf("n" to "2"))
        assertEquals(mapOf("n" to "2"), MessageQueue.flow.first())
    }
}
