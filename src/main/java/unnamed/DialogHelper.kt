/*
 * Builds and shows the dialog in one call. Cancel has a null listener, so it only dismisses. The
 * dialog is not returned, so callers cannot close it themselves, and it must be shown from the
 * activity's UI thread.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog

/** Small dialogs the components ask for. */
object DialogHelper {

    /** Shows [title] and [message] with OK and Cancel; OK runs [onConfirm]. */
    @JvmStatic
    fun showConfirm(activity: Activity, title: String, message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
