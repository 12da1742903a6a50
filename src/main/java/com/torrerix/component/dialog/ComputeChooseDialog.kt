/*
 * Builds the options list once in init and shows it in a plain ListView. The chosen string is read
 * back from the same array by the tapped position.
 */
package com.torrerix.component.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ArrayAdapter
import android.widget.ListView
import com.torrerix.component.R
import com.torrerix.component.data.ComputeUtilsData
import unnamed.StringDecoder

/**
 * Lists the options of the calculator [data] names: the blood types for the blood-type calculator,
 * the cycle options for the due-date one. The tapped option goes to [onChoose] and the dialog closes.
 */
class ComputeChooseDialog(
    activity: Activity,
    data: ComputeUtilsData?,
    private val onChoose: (String) -> Unit,
) : Dialog(activity) {

    init {
        // The blood-type calculator's key, as ComputeCommonActivity.initView compares it (hidden).
        val options = activity.resources.getStringArray(
            if (data?.babyUtilsType == StringDecoder.decode("")) R.array.compute_blood_types
            else R.array.compute_cycle_options
        )
        setContentView(ListView(activity).apply {
            // simple_list_item_1 shows each string as one line of text, in array order.
            adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, options)
            setOnItemClickListener { _, _, position, _ ->
                onChoose(options[position])
                dismiss()
            }
        })
    }
}
