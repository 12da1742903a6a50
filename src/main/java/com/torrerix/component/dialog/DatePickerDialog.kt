/*
 * Builds a vertical layout in code, with the platform DatePicker above an OK button. Nothing is
 * read from the picker until the button is tapped.
 */
package com.torrerix.component.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout

/**
 * A date picker with a confirm button; confirming hands the picked date to [onPick] (month from 0)
 * and closes the dialog.
 */
class DatePickerDialog(activity: Activity, private val onPick: (PickedDate) -> Unit) : Dialog(activity) {

    /**
     * A plain data holder, so two picks of the same day compare equal.
     */
    data class PickedDate(val year: Int, val monthOfYear: Int, val dayOfMonth: Int)

    init {
        val picker = DatePicker(activity)
        val confirm = Button(activity).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                // The month is kept zero-based as DatePicker returns it, so picking March 5 gives
                // PickedDate(year, 2, 5).
                onPick(PickedDate(picker.year, picker.month, picker.dayOfMonth))
                dismiss()
            }
        }
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(picker)
            addView(confirm)
        })
    }
}
