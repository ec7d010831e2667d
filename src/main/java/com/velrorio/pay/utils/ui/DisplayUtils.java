/*
 * Converts dp to whole pixels using a density read once from the first context and reused for
 * later calls.
 */
package com.velrorio.pay.utils.ui;

import android.content.Context;

public class DisplayUtils {

    private static float density;

    public static int dpToPx(Context context, float dpValue) {
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 rounds positive results: 10 dp at density 2.75 gives 28.
        return (int) (dpValue * density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }
}
