/*
 * Adds a regex-checked InputFilter to the field and keeps any filters that were already set.
 */
package unnamed

import android.text.InputFilter
import android.widget.EditText

/**
 * Lets the field hold only a decimal number with at most [maxInteger] digits before the point and
 * [maxDecimal] after it; an edit that would break that is dropped.
 */
fun EditText.limitInput(maxInteger: Int, maxDecimal: Int) {
    val allowed = Regex("\\d{0,$maxInteger}(\\.\\d{0,$maxDecimal})?")
    filters = filters + InputFilter { source, start, end, dest, dstart, dend ->
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        // Tests the whole text as it would read after the edit. With limits 3 and 2, typing a
        // fourth digit into "123" fails the match, and the filter returns the span being replaced,
        // so the field stays "123".
        if (allowed.matches(result)) null else dest.subSequence(dstart, dend)
    }
}
