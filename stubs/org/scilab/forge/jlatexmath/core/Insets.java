// Stand-in: the Android port of JLaTeXMath that the app was built with (package
// org.scilab.forge.jlatexmath.core) is not served; these classes give its called members on top of
// the served ru.noties:jlatexmath-android renderer.
package org.scilab.forge.jlatexmath.core;

/**
 * Space around a formula or a laid-out item, in pixels.
 */
public class Insets {
    public int top;
    public int left;
    public int bottom;
    public int right;

    public Insets(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
