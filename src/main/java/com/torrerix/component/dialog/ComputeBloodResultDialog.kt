/*
 * Each public constructor formats its calculator result into one string and passes it to the
 * private primary constructor. Its init builds the whole view in code: a text view with the result
 * above a button that closes the dialog. The optional data only changes the button's background
 * color.
 */
package com.torrerix.component.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.torrerix.component.R
import com.torrerix.component.activity.ComputeCommonActivity.BabyHeight
import com.torrerix.component.activity.ComputeCommonActivity.BloodData
import com.torrerix.component.activity.ComputeCommonActivity.Pregnant
import com.torrerix.component.data.ComputeUtilsData

/**
 * Shows a calculator's result: the child's possible and impossible blood types, the due date with
 * the weeks gone, or the adult height estimated from the parents' heights.
 */
class ComputeBloodResultDialog private constructor(
    activity: Activity,
    text: String,
    data: ComputeUtilsData?,
) : Dialog(activity) {

    /**
     * possibleStr and imPossibleStr fill the two placeholders of compute_blood_result, in that
     * order.
     */
    constructor(activity: Activity, blood: BloodData, data: ComputeUtilsData?) : this(
        activity, activity.getString(R.string.compute_blood_result, blood.possibleStr, blood.imPossibleStr), data
    )

    constructor(activity: Activity, pregnant: Pregnant, data: ComputeUtilsData?) : this(
        activity, activity.getString(R.string.compute_pregnant_result, pregnant.preDate, pregnant.week), data
    )

    constructor(activity: Activity, height: BabyHeight, data: ComputeUtilsData?) : this(
        activity, heightText(activity, height), data
    )

    init {
        val result = TextView(activity).apply {
            id = R.id.compute_result_text
            // this.text is needed because the bare name text resolves to the constructor
            // parameter, not the TextView property.
            this.text = text
        }
        val close = Button(activity).apply {
            setText(android.R.string.ok)
            // Skipped when data or its buttonColor is null or the string is blank.
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            data?.buttonColor?.let { if (it.isNotBlank()) setBackgroundColor(Color.parseColor(it)) }
            setOnClickListener { dismiss() }
        }
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(result)
            addView(close)
        })
    }

    private companion object {
        /** Son: (father + mother) × 1.08 / 2; daughter: (father × 0.923 + mother) / 2, in cm. */
        fun heightText(activity: Activity, height: BabyHeight): String {
            // A value that does not parse as a number counts as 0.0. For father 175 and mother
            // 160, the son's height is 335 × 1.08 / 2 = 180.9 and the daughter's is (161.525 +
            // 160) / 2 = 160.7625.
            val father = height.manHeight.toDoubleOrNull() ?: 0.0
            val mother = height.femaleHeight.toDoubleOrNull() ?: 0.0
            return activity.getString(
                R.string.compute_height_result, (father + mother) * 1.08 / 2, (father * 0.923 + mother) / 2
            )
        }
    }
}
