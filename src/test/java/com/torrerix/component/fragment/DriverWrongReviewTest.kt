/*
 * Opens the wrong-question screen for subject 1 on a seeded in-memory database and checks both of
 * its pages. Page 0 shows a DriverWrongFragment whose pager holds each question with firstResult
 * 2; it moves only through the next and last buttons, and its delete removes the shown question
 * from the wrong set. Page 2 shows a DriverWrongFragment1, whose delete builds a new adapter
 * without the shown question and sets that question's firstResult to 0. Database writes arrive
 * asynchronously, so the tests poll for their results.
 */
package com.torrerix.component.fragment

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.DrvTestSupport.useInMemoryDatabase
import com.torrerix.component.DrvTestSupport.waitUntil
import com.torrerix.component.R
import com.torrerix.component.activity.DriverWrongActivity
import com.torrerix.component.adapter.DriverClassWrongAdapter
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.database.driverQuestion.DriverQuestion
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DriverWrongReviewTest {

    @Before
    fun setUp() {
        useInMemoryDatabase()
        runBlocking {
            // Mode 1 holds ids 1, 3 and 4 with firstResult 2, and id 2 with firstResult 1. The
            // mode-2 row reuses id 1 with firstResult 2, so it must stay out of subject 1's lists.
            DatabaseProvider.driverQuestionDao().insertAll(
                listOf(
                    DriverQuestion(id = 1, question = "q1", optionA = "A、a", optionB = "B、b", answer = "A", firstResult = 2),
                    DriverQuestion(id = 2, question = "q2", optionA = "A、a", optionB = "B、b", answer = "B", firstResult = 1),
                    DriverQuestion(id = 3, question = "q3", optionA = "A、a", optionB = "B、b", answer = "B", firstResult = 2),
                    DriverQuestion(id = 4, question = "q4", optionA = "A、a", optionB = "B、b", answer = "A", firstResult = 2),
                    DriverQuestion(id = 1, mode = 2, question = "m2", answer = "A", firstResult = 2)
                )
            )
        }
    }

    @After
    fun tearDown() = DatabaseProvider.database.close()

    private fun open(page: Int): BaseFragment<*> {
        val intent = Intent(RuntimeEnvironment.getApplication(), DriverWrongActivity::class.java)
            .putExtra(DriverWrongActivity.EXTRA_SUB, 1).putExtra(DriverWrongActivity.EXTRA_PAGE, page)
        val activity = Robolectric.buildActivity(DriverWrongActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.fragments.single() as BaseFragment<*>
    }

    /**
     * Returns the ids currently emitted by getByFirstResult(1, 2); with the seeded rows this
     * starts as 1, 3 and 4.
     */
    private fun wrongIds() = runBlocking { DatabaseProvider.driverQuestionDao().getByFirstResult(1, 2).first().map { it.id } }

    @Test
    fun reviewShowsTheSubjectsWrongQuestionsOnePerPage() {
        val binding = (open(0) as DriverWrongFragment).binding
        val adapter = binding.viewPager.adapter as DriverClassWrongAdapter
        waitUntil { adapter.itemCount == 3 }
        assertEquals(listOf(1, 3, 4), adapter.wrongQuestionList.map { it.second.id })
        assertFalse(binding.viewPager.isUserInputEnabled)
        waitUntil {
            // ViewPager2's first child is its internal RecyclerView, and the page holder exists
            // only after layout, so the test polls for it.
            val page = (binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)
            page?.itemView?.findViewById<TextView>(R.id.page_question)?.text == "q1"
        }

        binding.next.performClick()
        binding.next.performClick()
        binding.next.performClick()
        // Three next clicks from page 0 stop at page 2, the last of three pages, so next never
        // runs past the end.
        assertEquals(2, binding.viewPager.currentItem)
        binding.last.performClick()
        assertEquals(1, binding.viewPager.currentItem)

        binding.delete.performClick()
        // Delete removes question 3, the one shown on page 1, from both the stored wrong set and
        // the adapter.
        waitUntil { wrongIds() == listOf(1, 4) && adapter.itemCount == 2 }
    }

    @Test
    fun deleteOnTheFirstPageRebuildsThePagerWithoutTheShownQuestion() {
        val fragment = open(2)
        assertTrue(fragment is DriverWrongFragment1)
        val binding = (fragment as DriverWrongFragment1).binding
        val old = binding.viewPager.adapter as DriverClassWrongAdapter
        waitUntil { old.itemCount == 3 }

        binding.delete.performClick()

        val rebuilt = binding.viewPager.adapter as DriverClassWrongAdapter
        // The adapter is replaced rather than changed in place. The new adapter is filled at once,
        // while the stored change arrives later.
        assertNotSame(old, rebuilt)
        assertEquals(listOf(3, 4), rebuilt.wrongQuestionList.map { it.second.id })
        waitUntil { wrongIds() == listOf(3, 4) }
        val kept = runBlocking { DatabaseProvider.driverQuestionDao().getByMode(1).first() }.single { it.id == 1 }
        // Question 1 is kept in mode 1 with firstResult 0 instead of being deleted.
        assertEquals(0, kept.firstResult)
    }
}
