/*
 * Invokes every public method of a list of demo classes by reflection, passing null for each
 * argument and a fresh instance for non-static methods. Each outcome falls into one of four kinds:
 * a date, a wrapped failure, a greeting printed by methods with parameters, or a clock message.
 * System.out is swapped for a buffer during the run and restored in finally. The test passes only
 * if all four kinds occur.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.Date

class DemoClassesTest {

    @Test
    fun demoClassesPrintCheckTheClockFailWrappedAndGiveFreshDates() {
        val classes = listOf(
            ClockDemoA::class.java, ClockDemoB::class.java, ClockDemoC::class.java, DemoOne::class.java,
            DemoTwo::class.java, DiagnosticProbesA::class.java, DiagnosticProbesB::class.java,
            DiagnosticProbesC::class.java, DummyProbe::class.java, DummyTasks::class.java,
            ProbeSuiteOne::class.java, ProbeSuiteTwo::class.java,
        )
        val clockLines = setOf("", "Time stood still!", "Ok, time still moving forward")
        val kinds = mutableMapOf<String, Int>()
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try {
            for (type in classes) for (method in type.declaredMethods.filter { Modifier.isPublic(it.modifiers) }) {
                // Clears output left by the previous method, so each check sees only its own
                // printing.
                printed.reset()
                val target = if (Modifier.isStatic(method.modifiers)) null else type.getDeclaredConstructor().newInstance()
                val args = arrayOfNulls<Any>(method.parameterCount)
                val before = System.currentTimeMillis()
                val result = try {
                    method.invoke(target, *args)
                } catch (e: InvocationTargetException) {
                    // A thrown exception is unwrapped from the reflection wrapper and classified
                    // like a return value.
                    e.cause
                }
                val kind = when {
                    result is Date -> {
                        assertTrue(result.time in before..System.currentTimeMillis())
                        // A second call must return a different Date object, not a shared
                        // instance.
                        assertNotSame(result, method.invoke(target))
                        "date"
                    }
                    result is RuntimeException -> {
                        assertEquals(Exception::class.java, result.cause!!.javaClass)
                        assertEquals("Failed", result.cause!!.message)
                        "failure"
                    }
                    // Carriage returns are removed so the check holds for either line ending.
                    args.isNotEmpty() -> "hello".also { assertEquals("Hello\n", printed.toString().replace("\r", "")) }
                    else -> "clock".also { assertTrue(printed.toString().trim() in clockLines) }
                }
                kinds[kind] = (kinds[kind] ?: 0) + 1
            }
        } finally {
            System.setOut(out)
        }
        assertEquals(setOf("date", "failure", "hello", "clock"), kinds.keys)
    }
}
