/*
 * Static helpers that draw a LaTeX string into a Bitmap using the JLaTeXMath renderer.
 * createLatexBitmap and createLatexDrawable build a bold TextPaint from a size, while the builders
 * pass their shared paint through renderLatexBitmapDefaultColor. Every path ends in
 * renderLatexBitmap, which briefly changes the renderer's global color, so that color is state
 * shared by all calls.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;

import java.util.Objects;

import org.scilab.forge.jlatexmath.core.AjLatexMath;
import org.scilab.forge.jlatexmath.core.Insets;
import org.scilab.forge.jlatexmath.core.TeXFormula;
import org.scilab.forge.jlatexmath.core.TeXIcon;

/**
 * 将Latex转换成Bitmap
 *
 */

public class LatexBitmaps {

    /**
     * Wraps createLatexBitmap's result in a drawable bounded to its intrinsic size; it returns
     * null only for empty input.
     */
    public static BitmapDrawable createLatexDrawable(Context context,String latexStr,int size,int color){
        if(TextUtils.isEmpty(latexStr)){
            return null;
        }
        Bitmap bitmap =createLatexBitmap(latexStr,size,color);
        BitmapDrawable latexDrawable2 = new BitmapDrawable(context.getResources(), bitmap);
        latexDrawable2.setBounds(0, 0,latexDrawable2.getIntrinsicWidth(), latexDrawable2.getIntrinsicHeight());
        return latexDrawable2;
    }

    /**
     * Escapes %, $, @ and ~ with a backslash so they are drawn as literal characters;
     * renderLatexBitmap itself escapes nothing.
     */
    public static Bitmap createLatexBitmap(final String latex,int size,int color){
        if (TextUtils.isEmpty(latex)) {
            return null;
        }
        // 转义Latex中的特殊字符
        String data = latex.replace("%", "\\%").replace("$", "\\$").replace("@", "\\@").replace("~", "\\~");
        // This paint only carries the size and the fake-bold flag into renderLatexBitmap.
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(size);
        textPaint.setFakeBoldText(true);
        return renderLatexBitmap(data, textPaint, color);
    }

    /**
     * Passes the renderer's current color, so renderLatexBitmap finds no difference and skips the
     * color swap.
     */
    public static Bitmap renderLatexBitmapDefaultColor(final String latex, final TextPaint textPaint) {
        return renderLatexBitmap(latex,textPaint, AjLatexMath.getColor());
    }

    /**
     * 自定义TextPaint渲染
     */
    public static Bitmap renderLatexBitmap(final String latex, final TextPaint textPaint, int color) {
        if (TextUtils.isEmpty(latex) || textPaint == null) {
            return null;
        } else {
            HtmlLogger.debug("LatexUtils", "generatorBitmap");
            // AjLatexMath holds one global color, which is switched for this render and restored
            // after painting so later renders keep the old color.
            int originalColor = AjLatexMath.getColor();
            if (originalColor != color) {
                AjLatexMath.setColor(color);
            }
            TeXFormula teXFormula = TeXFormula.getPartialTeXFormula(latex);
            // The size is the paint's pixel text size divided by its density, and that same value
            // sets the line leading.
            TeXIcon teXIcon = new TeXFormula.TeXIconBuilder(Objects.requireNonNull(teXFormula))
                    .setStyle(0)
                    .setSize(textPaint.getTextSize() / textPaint.density)
                    .setWidth(2, 1000, 0)
                    .setIsMaxWidth(true)
                    .setInterLineSpacing(2, AjLatexMath.getLeading(textPaint.getTextSize() / textPaint.density)).build();
            // Adds 5 units of padding on each side, which is counted in the icon width and height
            // read next.
            teXIcon.setInsets(new Insets(5, 5, 5, 5));
            int widthL = teXIcon.getIconWidth();
            int heightL = teXIcon.getIconHeight();

            // 防止图像过大
            long maxSize = 700 * 1024;
            // Estimates bytes at 2 per pixel, as for the ARGB_4444 bitmap below. For example, 800
            // by 600 gives 960000, above 716800, so scale1 is about 0.7467 and the bitmap becomes
            // 597 by 448.
            long size = widthL * heightL * 2;

            double scale1 = 1.0;
            if (size > maxSize) {
                scale1 = (maxSize * 1.0 / size);
                widthL = (int) (widthL * scale1);
                heightL = (int) (heightL * scale1);
            }

            Bitmap latexBitmap = Bitmap.createBitmap(widthL, heightL, Bitmap.Config.ARGB_4444);
            Canvas g2 = new Canvas(latexBitmap);
            g2.drawColor(Color.TRANSPARENT);
            // The canvas uses the same factor so the whole formula shrinks to fit the reduced
            // bitmap; at 1.0 it draws at natural size.
            g2.scale((float) scale1, (float) scale1);
            teXIcon.paintIcon(g2, 0, 0);
            if (originalColor != AjLatexMath.getColor()) {
                AjLatexMath.setColor(originalColor);
            }
            return latexBitmap;
        }
    }
}
