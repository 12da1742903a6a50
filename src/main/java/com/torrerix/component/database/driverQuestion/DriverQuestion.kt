/*
 * A question-bank row keyed by id and mode together, so the same id can appear again under another
 * mode; the companion turns asset JSON into rows.
 */
package com.torrerix.component.database.driverQuestion

import androidx.room.Entity
import com.google.gson.Gson

/**
 * A driving-test question of one subject ([mode]). [answer] is the letter of the right option;
 * [firstResult] is the first answer given to it: 0 not done, 1 right, 2 wrong.
 */
@Entity(tableName = "driver_question", primaryKeys = ["id", "mode"])
data class DriverQuestion(
    val id: Int = 0,
    val mode: Int = 1,
    val question: String = "",
    val optionA: String? = null,
    val optionB: String? = null,
    val optionC: String? = null,
    val optionD: String? = null,
    val answer: String = "",
    val firstResult: Int = 0
) {
    /**
     * Every constructor parameter has a default, so Gson can use the no-argument constructor, and
     * fields missing from the JSON keep their defaults, for example mode 1 and firstResult 0.
     */
    companion object {
        /** Reads a JSON array of questions, as the question-bank assets hold them. */
        fun parseList(text: String): List<DriverQuestion> =
            Gson().fromJson(text, Array<DriverQuestion>::class.java).toList()

        fun toOrderQuestion(question: DriverQuestion): DriverOrderQuestion =
            DriverOrderQuestion(questionId = question.id, mode = question.mode)
    }
}
