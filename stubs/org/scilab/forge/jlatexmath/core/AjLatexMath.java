// Stand-in: the Android port of JLaTeXMath that the app was built with (package
// org.scilab.forge.jlatexmath.core) is not served; these classes give its called members on top of
// the served ru.noties:jlatexmath-android renderer.
package org.scilab.forge.jlatexmath.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Process-wide setup of the formula renderer: its fonts (loaded from the renderer's assets) and the
 * colour formulas are drawn in.
 */
public class AjLatexMath {

    private static volatile int color = Color.BLACK;
    private static boolean initialized;

    public static synchronized void init(Context context, int textColor) {
        color = textColor;
        if (!initialized) {
            ru.noties.jlatexmath.JLatexMathAndroid.init(context.getApplicationContext());
            initialized = true;
        }
    }

    public static int getColor() {
        return color;
    }

    public static void setColor(int textColor) {
        color = textColor;
    }

    /**
     * Line spacing of text of the given size, used between the lines of a wrapped formula.
     */
    public static float getLeading(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.getFontSpacing();
    }
}
