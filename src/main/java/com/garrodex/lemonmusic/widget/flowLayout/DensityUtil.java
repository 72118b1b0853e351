/*
 * Converts dp to pixels by screen density, rounding half up: 10 dp at density 2.75 gives 28.
 */
package com.garrodex.lemonmusic.widget.flowLayout;

import android.content.Context;

public class DensityUtil {
    /** dp to px. */
    public static int getPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
