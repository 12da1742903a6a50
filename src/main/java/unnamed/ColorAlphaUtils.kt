package unnamed

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/** Colour helpers of the components. */
object ColorAlphaUtils {

    /** The colour [color] ("#RRGGBB" or "#AARRGGBB") with its alpha set to [alpha] (0..1). */
    @JvmStatic
    fun withAlpha(color: String, alpha: Float): Int =
        ColorUtils.setAlphaComponent(Color.parseColor(color), (alpha * 255).roundToInt())
}
