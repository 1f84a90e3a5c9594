/*
 * Converts dp to pixels using the display density, adding 0.5 before truncating so the result
 * rounds: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.iflytek.common.util.display;

import android.content.Context;

public class DimensionUtil {

    public static int convertDipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
