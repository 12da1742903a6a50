package com.torrerix.component.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.database.driverTest.DriverTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DriverTestExamViewModel : ViewModel() {
    var sub = 1

    private val _chooseQuestions = MutableStateFlow<List<DriverQuestion>>(emptyList())
    /** The exam's questions, each with the first result given in this exam. */
    val chooseQuestions: StateFlow<List<DriverQuestion>> = _chooseQuestions.asStateFlow()

    private var startTime = SystemClock.elapsedRealtime()

    /** Seconds since the exam started, once a second. */
    val time: Flow<Long> = flow {
        while (true) {
            emit((SystemClock.elapsedRealtime() - startTime) / 1000)
            delay(1000)
        }
    }

    /**
     * Starts an exam of subject [sub] once its questions are in the bank: up to 100 of them for
     * subject 1, else up to 50, none done.
     */
    fun load(sub: Int) {
        this.sub = sub
        viewModelScope.launch {
            val questions = withContext(Dispatchers.IO) {
                DatabaseProvider.driverQuestionDao().getByMode(sub).first { it.isNotEmpty() }
            }
            startTime = SystemClock.elapsedRealtime()
            _chooseQuestions.value = questions.shuffled().take(if (sub == 1) 100 else 50).map { it.copy(firstResult = 0) }
        }
    }

    /** Records [result] (1 right, 2 wrong) as the first result of question [index]. */
    fun setFirstResult(index: Int, result: Int) {
        _chooseQuestions.value = _chooseQuestions.value.toMutableList().also {
            it[index] = it[index].copy(firstResult = result)
        }
    }

    fun submit(driverTest: DriverTest) {
        viewModelScope.launch(Dispatchers.IO) {
            DatabaseProvider.driverTestDao().insert(driverTest)
        }
    }
}
