package com.torrerix.component.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.database.driverQuestion.DriverQuestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DriverExerciseViewModel : ViewModel() {
    /** The subject shown, set by the screen that opens the review. */
    var sub = 1

    /** The subject's questions first answered wrong, each paired with its subject. */
    val wrongQuestions: Flow<List<Pair<Int, DriverQuestion>>>
        get() = DatabaseProvider.driverQuestionDao().getByFirstResult(sub, 2)
            .map { questions -> questions.map { it.mode to it } }

    /** Takes question [id] of subject [mode] out of the wrong questions. */
    fun deleteWrongQuestion(mode: Int, id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            DatabaseProvider.driverQuestionDao().setFirstResult(mode, id, 0)
        }
    }
}
