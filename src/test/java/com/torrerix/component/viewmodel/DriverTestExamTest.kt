/*
 * Runs one mode-1 exam through DriverTestExamViewModel on a seeded in-memory database. load picks
 * the mode's questions with firstResult cleared. Option adapters record only the first answer per
 * question, 2 for wrong and 1 for right. A timer counts seconds on the main looper, a
 * CustomDialogFragment reports its dismissal, and submit writes a DriverTest row.
 */
package com.torrerix.component.viewmodel

import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.DrvTestSupport.useInMemoryDatabase
import com.torrerix.component.DrvTestSupport.waitUntil
import com.torrerix.component.R
import com.torrerix.component.adapter.DriverTestOptionAdapter
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.database.driverTest.DriverTest
import com.torrerix.component.databinding.DialogDriverTestBinding
import com.torrerix.component.fragment.CustomDialogFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DriverTestExamTest {

    @Before
    fun setUp() {
        useInMemoryDatabase()
        runBlocking {
            // Question 1 stores firstResult 2 so that load can be seen clearing it, and question 2
            // has three options with C as the right one. The mode-2 row must not be picked.
            DatabaseProvider.driverQuestionDao().insertAll(
                listOf(
                    DriverQuestion(id = 1, question = "q1", optionA = "A、a", optionB = "B、b", answer = "A", firstResult = 2),
                    DriverQuestion(id = 2, question = "q2", optionA = "A、a", optionB = "B、b", optionC = "C、c", answer = "C"),
                    DriverQuestion(id = 1, mode = 2, question = "m2", optionA = "A、a", answer = "A")
                )
            )
        }
    }

    @After
    fun tearDown() = DatabaseProvider.database.close()

    @Test
    fun examRecordsFirstResultsTimesAndSubmits() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The option adapter takes a fragment, so an empty headless one is added to the activity.
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()
        val viewModel = ViewModelProvider(activity)[DriverTestExamViewModel::class.java]

        viewModel.load(1)
        // load works asynchronously, so its list is polled.
        waitUntil { viewModel.chooseQuestions.value.isNotEmpty() }
        assertEquals(setOf(1, 2), viewModel.chooseQuestions.value.map { it.id }.toSet())
        assertTrue(viewModel.chooseQuestions.value.all { it.firstResult == 0 })

        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // Builds an adapter for the question at the given index and one holder bound at the given
        // position; positions 0, 1 and 2 are options A, B and C.
        fun option(index: Int, position: Int) = DriverTestOptionAdapter(fragment, viewModel, index).let { adapter ->
            adapter to adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, position) }
        }
        val first = viewModel.chooseQuestions.value.indexOfFirst { it.id == 1 }
        val second = viewModel.chooseQuestions.value.indexOfFirst { it.id == 2 }
        val (adapter, wrongPick) = option(first, 1)
        // Question 1 has only options A and B.
        assertEquals(2, adapter.itemCount)
        wrongPick.text.performClick()
        adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, 0) }.text.performClick()
        // Picking B, which is wrong, and then A, which is right, leaves firstResult at 2, because
        // only the first pick counts.
        assertEquals(2, viewModel.chooseQuestions.value[first].firstResult)
        val rightShown = adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, 0) }
        // A fresh holder for A still shows the right-answer colour after the question has been
        // answered.
        assertEquals(ContextCompat.getColor(activity, R.color.driver_option_right), rightShown.text.currentTextColor)
        option(second, 2).second.text.performClick()
        // Picking C, the right answer, on the first try sets firstResult to 1.
        assertEquals(1, viewModel.chooseQuestions.value[second].firstResult)

        // Advancing the looper by 65 s makes time read 65, so the timer counts whole seconds on
        // the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        assertEquals(65L, runBlocking { viewModel.time.first() })

        var dismissed = false
        lateinit var dialogView: View
        // The setup callback wires the think button to dismiss the dialog, and the dismiss
        // callback sets the flag.
        CustomDialogFragment(R.layout.dialog_driver_test, { view, dialog ->
            dialogView = view
            DialogDriverTestBinding.bind(view).think.setOnClickListener { dialog.dismiss() }
        }, { dismissed = true }).show(activity.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        DialogDriverTestBinding.bind(dialogView).think.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dismissed)

        // submit writes asynchronously, so the raw table is polled until it shows sub 1 and score
        // 1.
        viewModel.submit(DriverTest(sub = viewModel.sub, score = 1))
        waitUntil {
            DatabaseProvider.database.query("SELECT sub, score FROM driver_test", null).use {
                it.moveToFirst() && it.getInt(0) == 1 && it.getInt(1) == 1
            }
        }
    }
}
