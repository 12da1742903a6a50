/*
 * Checks how DriverClassViewModel seeds the two question banks from assets into an in-memory
 * database. Each mode gets its questions plus order rows, and a mode that already has order rows
 * is left alone. The completed counts and the chosen mode are exposed as state. The view model
 * lives in a private ViewModelStore that is cleared after each test.
 */
package com.torrerix.component.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.torrerix.component.DrvTestSupport.useInMemoryDatabase
import com.torrerix.component.DrvTestSupport.waitUntil
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.database.driverQuestion.DriverOrderQuestion
import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.util.FileReadUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DriverClassViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = ViewModelStore()
    private lateinit var viewModel: DriverClassViewModel

    @Before
    fun setUp() {
        useInMemoryDatabase()
        // NewInstanceFactory builds the view model through its no-argument constructor.
        viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[DriverClassViewModel::class.java]
    }

    @After
    fun tearDown() {
        store.clear()
        DatabaseProvider.database.close()
    }

    private fun questions(mode: Int) = runBlocking { DatabaseProvider.driverQuestionDao().getByMode(mode).first() }

    private fun orders(mode: Int) = runBlocking { DatabaseProvider.driverOrderQuestionDao().getByMode(mode).first() }

    /**
     * Reads and parses a bank asset, giving the rows expected for one mode.
     */
    private fun asset(name: String) = DriverQuestion.parseList(FileReadUtils.readFile(app, name))

    @Test
    fun seedsBothBanksFromTheAssetsAndCountsThem() {
        val bank1 = asset("NhsCMgUbFR0LW3dbQRU9")
        val bank2 = asset("NhsCMgUbFR0LWHdbQRU9")
        viewModel.initDatabase(app)
        viewModel.updateCompletedQuestions()
        viewModel.setMode(2)

        // Seeding and counting run asynchronously, so both counts are polled until they match the
        // bank sizes.
        waitUntil { viewModel.completedQuestions1.value == bank1.size && viewModel.completedQuestions2.value == bank2.size }
        assertEquals(2, viewModel.mode.value)
        assertTrue(questions(2).all { it.mode == 2 })
        // The order rows for mode 2 hold the bank's ids in reverse asset order.
        assertEquals(bank2.map { it.id }.reversed(), orders(2).map { it.questionId })
        assertTrue(orders(2).all { it.mode == 2 })
    }

    @Test
    fun seedsOnlyAModeThatHasNoOrderRows() {
        // A single order row for mode 1 is enough to skip seeding mode 1: no questions are added,
        // and that row stays the only one.
        runBlocking { DatabaseProvider.driverOrderQuestionDao().insertAll(listOf(DriverOrderQuestion(questionId = 9, mode = 1))) }

        viewModel.initDatabase(app)

        waitUntil { questions(2).isNotEmpty() }
        assertTrue(questions(1).isEmpty())
        assertEquals(listOf(9), orders(1).map { it.questionId })
        assertEquals(asset("NhsCMgUbFR0LWHdbQRU9").size, questions(2).size)
    }
}
