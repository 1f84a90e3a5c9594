// Stand-in: the Android port of JLaTeXMath that the app was built with (package
// org.scilab.forge.jlatexmath.core) is not served; these classes give its called members on top of
// the served ru.noties:jlatexmath-android renderer.
package org.scilab.forge.jlatexmath.core;

import android.graphics.Canvas;

import ru.noties.jlatexmath.awt.AndroidGraphics2D;

/**
 * A laid-out formula: its size in pixels (insets included) and its painting onto a canvas.
 */
public class TeXIcon {

    private final org.scilab.forge.jlatexmath.TeXIcon icon;

    TeXIcon(org.scilab.forge.jlatexmath.TeXIcon icon) {
        this.icon = icon;
    }

    public void setInsets(Insets insets) {
        icon.setInsets(new ru.noties.jlatexmath.awt.Insets(insets.top, insets.left, insets.bottom, insets.right));
    }

    public int getIconWidth() {
        return icon.getIconWidth();
    }

    public int getIconHeight() {
        return icon.getIconHeight();
    }

    public void paintIcon(Canvas canvas, int x, int y) {
        AndroidGraphics2D graphics = new AndroidGraphics2D();
        graphics.setCanvas(canvas);
        final ru.noties.jlatexmath.awt.Color foreground = new ru.noties.jlatexmath.awt.Color(AjLatexMath.getColor());
        icon.paintIcon(() -> foreground, graphics, x, y);
    }
}
