/*
 * Checks small library pieces one by one: endpoint pairs for graphs, null matchers, a composite
 * receive hook, the fetch request builder, task continuations, a result collector, an indexed long
 * function and a map wrapper. The last test covers the arguments some of them refuse.
 */
package unnamed

import com.google.android.gms.tasks.RuntimeExecutionException
import org.eclipse.jgit.lib.ObjectId
import org.eclipse.jgit.transport.ReceiveCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.util.concurrent.CancellationException

class LibraryPartsTest {

    @Test
    fun endpointPairs() {
        val directed = EndpointPair.directed("a", "b")
        val undirected = EndpointPair.undirected("a", "b")
        assertEquals("a" to "b", directed.source() to directed.target())
        // The undirected pair reports its nodes as b then a here, and its list and string follow
        // the same order.
        assertEquals("b" to "a", undirected.nodeU() to undirected.nodeV())
        assertEquals(listOf("a", "b"), directed.toList())
        assertEquals(listOf("b", "a"), undirected.toList())
        // adjacentNode returns the other end of the pair.
        assertEquals("a", directed.adjacentNode("b"))
        assertEquals("b", undirected.adjacentNode("a"))
        // ofGraph and ofNetwork take orderedness from the traits lambda: true gives an ordered
        // pair, false an unordered one.
        assertTrue(EndpointPair.ofGraph(GraphTraits<String> { true }, "a", "b").isOrdered)
        assertFalse(EndpointPair.ofNetwork(NetworkTraits<String, Int> { false }, "a", "b").isOrdered)
        assertEquals(directed, EndpointPair.directed("a", "b"))
        assertEquals(directed.hashCode(), EndpointPair.directed("a", "b").hashCode())
        // Order matters for directed pairs in both equals and hashCode. Undirected pairs equal
        // each other in either order and never equal a directed one.
        assertNotEquals(directed, EndpointPair.directed("b", "a"))
        assertNotEquals(directed.hashCode(), EndpointPair.directed("b", "a").hashCode())
        assertNotEquals(directed, undirected)
        assertEquals(undirected, EndpointPair.undirected("b", "a"))
        assertEquals(undirected.hashCode(), EndpointPair.undirected("b", "a").hashCode())
        assertEquals("<a -> b>", directed.toString())
        assertEquals("[b, a]", undirected.toString())
    }

    @Test
    fun nullMatchersMatchOnlyNullAndSayNull() {
        for (matcher in listOf(
            NullMatcher.nullValue(), NullMatcher.nullValueForObject(),
            NullMatcher.nullValueOf(String::class.java), NullMatcher.nullValueOfType(String::class.java)
        )) {
            assertTrue(matcher.matches(null))
            assertFalse(matcher.matches(""))
            val text = StringBuilder()
            // Each matcher describes itself as the word null.
            matcher.describeTo { text.append(it) }
            assertEquals("null", text.toString())
        }
    }

    @Test
    fun compositeHookRunsHooksInOrder() {
        // Combining nothing, or only NONE hooks, yields NONE itself.
        assertSame(ReceiveHook.NONE, CompositeHook.combine(emptyList()))
        assertSame(ReceiveHook.NONE, CompositeHook.combine(listOf(ReceiveHook.NONE, ReceiveHook.NONE)))
        val runs = mutableListOf<Pair<String, Any>>()
        val first = ReceiveHook { _, commands -> runs.add("first" to commands) }
        val second = ReceiveHook { _, commands -> runs.add("second" to commands) }
        // NONE entries are dropped, and a single remaining hook is returned as is rather than
        // wrapped.
        assertSame(first, CompositeHook.combine(listOf(ReceiveHook.NONE, first)))
        val commands = listOf(ReceiveCommand(ObjectId.zeroId(), ObjectId.zeroId(), "refs/heads/main"))
        // The combined hook calls first, then second, skipping NONE, and passes both the same
        // command list object.
        CompositeHook.combine(listOf(first, ReceiveHook.NONE, second)).onReceive(null, commands)
        assertEquals(listOf("first" to commands, "second" to commands), runs)
        assertSame(commands, runs[1].second)
    }

    @Test
    fun fetchRequestCarriesTheBuildersValues() {
        val have = ObjectId.fromString("0123456789abcdef0123456789abcdef01234567")
        val want = ObjectId.fromString("89abcdef0123456789abcdef0123456789abcdef")
        val request = FetchRequest.Builder().addHave(have).addWant(want).setDepth(3)
            .setMode(FetchMode.DEFAULT).addRefs(listOf("refs/heads/main")).setName("origin").build()
        assertEquals(setOf(have), request.haves)
        assertEquals(setOf(want), request.wants)
        assertEquals(3, request.depth)
        assertEquals(FetchMode.DEFAULT, request.mode)
        assertEquals(setOf("refs/heads/main"), request.refs)
        assertEquals("origin", request.remoteName)
        // Fields never set on the builder keep their defaults: deepenSince 0 and no deepen-not
        // refs.
        assertEquals(0, request.deepenSince)
        assertTrue(request.deepenNotRefs.isEmpty())
    }

    /**
     * Runs a ContinuationRunner once over a source task, by default one already holding "source".
     * It returns the task that receives the continuation's outcome.
     */
    private fun runContinuation(step: TaskStep, source: Task = ResultTask<Any>().apply { setResult("source") }) =
        ResultTask<Any>().also { ContinuationRunner(CompletableTask(step, it), source).run() }

    /**
     * Reading the result of a failed task throws RuntimeExecutionException, with the failure as
     * its cause.
     */
    private fun failureOf(task: ResultTask<Any>) = assertThrows(RuntimeExecutionException::class.java) { task.result }.cause

    @Test
    fun continuationRunnerForwardsTheReturnedTasksOutcome() {
        val returned = ResultTask<Any>()
        var seen: Any? = null
        // The step sees the source's result at once, but the pending task completes only when the
        // returned task does.
        val pending = runContinuation({ seen = it.result; returned })
        assertEquals("source", seen)
        returned.setResult("done")
        assertEquals("done", pending.result)

        val failure = IOException()
        // A failing or canceled returned task passes its exception or its cancellation on to the
        // pending task.
        assertSame(failure, failureOf(runContinuation({ ResultTask<Any>().apply { setException(failure) } })))
        val canceled = runContinuation({ ResultTask<Any>().apply { cancel() } })
        assertThrows(CancellationException::class.java) { canceled.result }
    }

    @Test
    fun continuationRunnerFailsOnThrowsAndNull() {
        val failure = IOException()
        assertSame(failure, failureOf(runContinuation({ throw failure })))
        val failedSource = ResultTask<Any>().apply { setException(failure) }
        // Reading a failed source inside the step throws. The pending task's cause is then the
        // original IOException, not the wrapper.
        assertSame(failure, failureOf(runContinuation({ it.result }, failedSource)))
        // A step returning null fails the task with a fixed message.
        assertEquals("Continuation returned null", failureOf(runContinuation({ null }))?.message)
    }

    @Test
    fun valueCollectorGathersResultsInOrder() {
        val sources = listOf("x", "y", "z").map { ResultTask<Any>().apply { setResult(it) } }
        // then returns the source results in the order of the sources list.
        assertEquals(listOf("x", "y", "z"), ValueCollector(sources).then(ResultTask<Any>()))
    }

    @Test
    fun indexedLongFunctionIgnoresTheIndex() {
        // The wrapped function sees only the value: 7 doubled is 14 for index 0 and for index 5
        // alike.
        val doubled = IndexedLongFunction.Factory.of { it * 2 }
        assertEquals(14L, doubled.apply(0, 7))
        assertEquals(14L, doubled.apply(5, 7))
    }

    @Test
    fun mapWrapperWritesReachTheMap() {
        val map = HashMap<Any?, Any?>()
        @Suppress("UNCHECKED_CAST")
        (MapWrappers.wrap(map) as MutableMap<Any?, Any?>)["k"] = "v"
        assertEquals("v", map["k"])
    }

    @Test
    fun refusals() {
        // A node outside the pair is rejected, an undirected pair has no source or target, and the
        // builder refuses a null mode.
        assertThrows(IllegalArgumentException::class.java) { EndpointPair.directed("a", "b").adjacentNode("c") }
        assertThrows(UnsupportedOperationException::class.java) { EndpointPair.undirected("a", "b").source() }
        assertThrows(UnsupportedOperationException::class.java) { EndpointPair.undirected("a", "b").target() }
        assertThrows(NullPointerException::class.java) { FetchRequest.Builder().setMode(null) }
    }
}
