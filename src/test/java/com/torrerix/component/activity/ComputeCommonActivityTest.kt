/*
 * Launches ComputeCommonActivity with a JSON configuration in its intent and checks the screen's
 * setup, the blood-type flow through its choose and result dialogs, and, built directly, the
 * due-date and height dialogs. launch runs the activity to resumed; content reads a dialog's own
 * view from its content frame; choose picks a row in the latest choose dialog and requires that
 * the click dismissed it. latestResult reads the newest result dialog's text, so each result check
 * must follow the show that made it.
 */
package com.torrerix.component.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ListView
import android.widget.TextView
import com.torrerix.component.R
import com.torrerix.component.data.ComputeUtilsData
import com.torrerix.component.dialog.ComputeBloodResultDialog
import com.torrerix.component.dialog.ComputeChooseDialog
import com.torrerix.component.dialog.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ComputeCommonActivityTest {

    // The extra key and the blood-type calculator's type are hidden strings, which stay "".
    private fun launch(json: String): ComputeCommonActivity {
        // The JSON goes in as the extra the activity reads its configuration from.
        val intent = Intent(RuntimeEnvironment.getApplication(), ComputeCommonActivity::class.java).putExtra("", json)
        return Robolectric.buildActivity(ComputeCommonActivity::class.java, intent).setup().get()
    }

    /**
     * The first child of the content frame is the view the dialog set.
     */
    private fun content(dialog: Dialog) = dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    private fun latestResult() =
        (ShadowDialog.getLatestDialog() as ComputeBloodResultDialog).findViewById<TextView>(R.id.compute_result_text).text.toString()

    private fun choose(position: Int) {
        val dialog = ShadowDialog.getLatestDialog() as ComputeChooseDialog
        (content(dialog) as ListView).performItemClick(null, position, 0)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun setUpLoadsTheBackgroundColoursTheButtonAndBackFinishes() {
        // A real 8 by 8 PNG in the cache gives secondBgUrl a file to load.
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "compute_bg.png")
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image)
        val activity = launch("""{"secondBgUrl":"${image.path}","buttonColor":"#336699","babyUtilsType":""}""")
        val deadline = System.currentTimeMillis() + 5000
        // The image loads on another thread, so the loop sleeps and drains the main looper for up
        // to five seconds until the background becomes a bitmap.
        while (activity.binding.root.background !is BitmapDrawable && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.binding.root.background is BitmapDrawable)
        // buttonColor is parsed and set as the compute button's colour.
        assertEquals(Color.parseColor("#336699"), (activity.binding.computeCompute.background as ColorDrawable).color)
        activity.binding.computeBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bloodTypeAsksForBothChoicesThenShowsTheResult() {
        val activity = launch("""{"babyUtilsType":""}""")
        // Computing with no blood types chosen shows one toast and no dialog.
        activity.binding.computeCompute.performClick()
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(ShadowDialog.getLatestDialog())

        activity.binding.computeYoursBlood.performClick()
        // In the choose list, position 2 is AB and position 3 is O.
        choose(2)
        activity.binding.computeMateBlood.performClick()
        choose(3)
        assertEquals("AB", activity.binding.computeYoursBlood.text.toString())
        assertEquals("O", activity.binding.computeMateBlood.text.toString())

        activity.binding.computeCompute.performClick()
        // The hidden map holds no "ABO"/"OBA", so the fallback BloodData (hidden, "") is shown.
        assertEquals(activity.getString(R.string.compute_blood_result, "", ""), latestResult())
    }

    // Due date and height are chosen by hidden types the activity can't reach: their dialogs are tested.
    @Test
    fun dueDateDialogsGiveCycleOptionDateAndResult() {
        val activity = launch("{}")
        var option = ""
        // The callback gets the text of the chosen row, here the second cycle option.
        ComputeChooseDialog(activity, ComputeUtilsData(babyUtilsType = "due date")) { option = it }.show()
        choose(1)
        assertEquals(activity.resources.getStringArray(R.array.compute_cycle_options)[1], option)

        var picked: DatePickerDialog.PickedDate? = null
        DatePickerDialog(activity) { picked = it }.show()
        val picker = content(ShadowDialog.getLatestDialog()) as ViewGroup
        (picker.getChildAt(0) as DatePicker).updateDate(2024, 4, 6)
        picker.getChildAt(1).performClick()
        assertEquals(DatePickerDialog.PickedDate(2024, 4, 6), picked)

        // The result dialog formats the due date and the second value into
        // compute_pregnant_result.
        ComputeBloodResultDialog(activity, ComputeCommonActivity.Pregnant("2025-02-09", "3"), null).show()
        assertEquals(activity.getString(R.string.compute_pregnant_result, "2025-02-09", "3"), latestResult())
    }

    @Test
    fun heightResultEstimatesSonAndDaughter() {
        val activity = launch("{}")
        // The two parent heights give estimates of 180.9 and 160.8; the text is the failure
        // message, so a miss shows what was shown.
        ComputeBloodResultDialog(activity, ComputeCommonActivity.BabyHeight("175", "160"), null).show()
        val text = latestResult()
        assertTrue(text, text.contains("180.9") && text.contains("160.8"))
    }
}
