/*
 * Seeds two question sets into the database on first run and exposes per-mode question counts and
 * the selected mode as state flows. initDatabase reads a question file for each mode whose order
 * table is empty, parses it, and inserts both order rows and question rows.
 * updateCompletedQuestions then observes the question table for each mode and publishes the list
 * sizes. The mode flow is changed only through setMode and does not depend on the database work.
 */
package com.torrerix.component.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torrerix.component.database.DatabaseProvider
import com.torrerix.component.database.driverQuestion.DriverQuestion
import com.torrerix.component.util.FileReadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.StringDecoder

class DriverClassViewModel : ViewModel() {
    // 模式1的完成题目数量
    private val _completedQuestions1 = MutableStateFlow(0)
    /**
     * Read-only view of the mode 1 row count; it stays 0 until updateCompletedQuestions gets its
     * first emission.
     */
    val completedQuestions1: StateFlow<Int> = _completedQuestions1.asStateFlow()
    
    // 模式2的完成题目数量
    private val _completedQuestions2 = MutableStateFlow(0)
    val completedQuestions2: StateFlow<Int> = _completedQuestions2.asStateFlow()
    
    // 当前模式
    private val _mode = MutableStateFlow(0)
    /**
     * Starts at 0, which matches neither database mode 1 nor 2, until setMode is called.
     */
    val mode: StateFlow<Int> = _mode.asStateFlow()
    
    /**
     * 数据库中对应模式没有数据时，从文件读取题目并插入数据库
     */
    fun initDatabase(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // 检查Mode 1数据
                    val mode1Orders = DatabaseProvider.driverOrderQuestionDao().getByMode(1)
                    // first() takes only the current snapshot, so the check finishes instead of
                    // waiting for later changes; emptiness is judged by the order table alone.
                    val isEmpty1 = mode1Orders.first().isEmpty()
                    
                    // 检查Mode 2数据
                    val mode2Orders = DatabaseProvider.driverOrderQuestionDao().getByMode(2)
                    val isEmpty2 = mode2Orders.first().isEmpty()
                    
                    if (isEmpty1) {
                        val mode1Text = FileReadUtils.readFile(context, StringDecoder.decode("NhsCMgUbFR0LW3dbQRU9"))
                        val mode1Questions = DriverQuestion.parseList(mode1Text)
                        // Each parsed question becomes an order row and the list is reversed, so
                        // parsed A, B, C are inserted as C, B, A.
                        val mode1OrderQuestions = mode1Questions.map { question ->
                            DriverQuestion.toOrderQuestion(question)
                        }.reversed()
                        DatabaseProvider.driverOrderQuestionDao().insertAll(mode1OrderQuestions)
                        DatabaseProvider.driverQuestionDao().insertAll(mode1Questions)
                    }
                    
                    if (isEmpty2) {
                        val mode2Text = FileReadUtils.readFile(context, StringDecoder.decode("NhsCMgUbFR0LWHdbQRU9"))
                        // 标记为模式2
                        val mode2Questions = DriverQuestion.parseList(mode2Text)
                            .map { question -> question.copy(mode = 2) }
                        val mode2OrderQuestions = mode2Questions.map { question ->
                            DriverQuestion.toOrderQuestion(question)
                        }.reversed().map { orderQuestion -> orderQuestion.copy(mode = 2) }
                        DatabaseProvider.driverOrderQuestionDao().insertAll(mode2OrderQuestions)
                        DatabaseProvider.driverQuestionDao().insertAll(mode2Questions)
                    }
                } catch (e: Exception) {
                    // Both modes share one try block, so an exception while seeding mode 1 also
                    // skips mode 2 and is only logged.
                    Log.e(StringDecoder.decode("AxwONxQAOR8ZGSpnWx8keygKAi0="), StringDecoder.decode("NQsGJTsBFR1CSg==") + e.message)
                }
            }
        }
    }
    
    /**
     * 设置当前模式
     */
    fun setMode(newMode: Int) {
        // Any Int is accepted; there is no check against modes 1 and 2.
        _mode.value = newMode
    }
    
    /**
     * 更新Mode 1和Mode 2的完成题目数量
     */
    fun updateCompletedQuestions() {
        // 更新Mode 1的完成数量
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val questionDao = DatabaseProvider.driverQuestionDao()
                // collect keeps running while viewModelScope lives, so the count follows later
                // inserts, such as those from initDatabase.
                questionDao.getByMode(1).collect { questions ->
                    _completedQuestions1.value = questions.size
                }
            }
        }
        
        // 更新Mode 2的完成数量
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val questionDao = DatabaseProvider.driverQuestionDao()
                // Same as mode 1, but on its own coroutine, so neither collector blocks the other.
                questionDao.getByMode(2).collect { questions ->
                    _completedQuestions2.value = questions.size
                }
            }
        }
    }
}
