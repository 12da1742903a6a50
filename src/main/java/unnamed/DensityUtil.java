/*
 * Scales dp by the display density and adds 0.5 before truncating: 3 dp at density 1.5 gives 5 px.
 */
package unnamed;

import android.content.Context;

/**
 * Converts dp to pixels.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
