/*
 * Checks two generated view bindings for their layouts: inflate builds the layout with its text
 * view directly under the root, inflate with a parent and attach set adds the root to that parent,
 * and bind on a view without the text view throws a NullPointerException whose message ends with
 * the missing id's resource name.
 */
package com.obraren.game.commongamenew.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BblthuaweiBindingTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bothBindingsInflateTheirLayoutAndBindTheText() {
        val inflater = LayoutInflater.from(context)
        val first = BblthuaweiComUihbBbltCodeZepkak10ActivityIiuqdb1Binding.inflate(inflater)
        val second = BblthuaweiComUihbBbltCodeZepkak10ActivityOtbzxa0Binding.inflate(inflater)
        assertSame(first.root, first.tvText.parent)
        assertSame(second.root, second.tvText.parent)
        val parent = FrameLayout(context)
        // With attach set to true the inflated root is added to parent.
        val attached = BblthuaweiComUihbBbltCodeZepkak10ActivityIiuqdb1Binding.inflate(inflater, parent, true)
        assertSame(parent, attached.root.parent)
    }

    @Test
    fun bindOnAViewWithoutTheTextNamesTheMissingId() {
        for (bind in listOf<(android.view.View) -> Any>(
            BblthuaweiComUihbBbltCodeZepkak10ActivityIiuqdb1Binding::bind,
            BblthuaweiComUihbBbltCodeZepkak10ActivityOtbzxa0Binding::bind,
        )) {
            try {
                bind(FrameLayout(context))
                // fail throws an AssertionError, which the catch below lets through, so a bind
                // that succeeds fails the test.
                fail()
            } catch (e: NullPointerException) {
                // The message ends with the full resource name of tv_text.
                assertTrue(e.message!!.endsWith(context.resources.getResourceName(com.obraren.game.commongamenew.R.id.tv_text)))
            }
        }
    }
}
