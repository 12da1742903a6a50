/*
 * The layout is set up in onCreate, which the platform calls the first time the dialog is shown.
 * It fills the three text views from idiomData before wiring the two buttons.
 */
package com.torrerix.component.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.torrerix.component.R
import com.torrerix.component.data.IdiomData

/**
 * Tells that the idiom challenge failed and shows the idiom; "try again" and "close" dismiss it
 * and call [onRetry] or [onClose].
 */
class IdiomFaultDialog(
    context: Context,
    private val idiomData: IdiomData,
    private val onRetry: () -> Unit,
    private val onClose: () -> Unit,
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_idiom_fault)
        // Each id must exist in dialog_idiom_fault. A missing one makes findViewById return null,
        // and this access throws NullPointerException.
        findViewById<TextView>(R.id.idiom_fault_idiom).text = idiomData.idiom
        findViewById<TextView>(R.id.idiom_fault_pinyin).text = idiomData.pinyin
        findViewById<TextView>(R.id.idiom_fault_meaning).text = idiomData.meaning
        val retry = findViewById<TextView>(R.id.idiom_fault_retry)
        // themeColor must be a color string that Color.parseColor accepts, or onCreate throws
        // IllegalArgumentException.
        retry.setBackgroundColor(Color.parseColor(idiomData.themeColor))
        retry.setOnClickListener {
            // Dismisses first, so the callback runs with this dialog already closing.
            dismiss()
            onRetry()
        }
        findViewById<TextView>(R.id.idiom_fault_close).setOnClickListener {
            dismiss()
            onClose()
        }
    }
}
