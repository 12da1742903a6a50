package com.torrerix.component.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Screen of a baby's diary; its [Record] is the element type of `Baby.recordList`.
 */
class BabyRecordActivity : AppCompatActivity() {

    /** One diary entry: the day and what was written. */
    data class Record(
        var date: String,
        var content: String
    )
}
