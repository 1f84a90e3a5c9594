/*
 * Renders a URL-encoded LaTeX formula from data-latex into a bitmap. It takes its font size from
 * the host's TextPaint, so a callback must be set before build2. Any exception during layout or
 * drawing gives a null result through the base build2.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.parser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;

import java.net.URLDecoder;
import java.util.Objects;

import org.scilab.forge.jlatexmath.core.AjLatexMath;
import org.scilab.forge.jlatexmath.core.Insets;
import org.scilab.forge.jlatexmath.core.TeXFormula;
import org.scilab.forge.jlatexmath.core.TeXIcon;
import org.xml.sax.Attributes;

class LatexImageHandler extends ImageHandler {

    public LatexImageHandler(Attributes attributes) {
        super(attributes);
    }

    @Override
    public ImageResult build2(Attributes attributes) {
        String latex = attributes.getValue("","data-latex");
        String src = attributes.getValue("","src");

        Bitmap bitmap = null;
        TextPaint paint = null;
        if (callback != null){
            paint = callback.getTextPaint();
        }
        // Without a callback or paint there is no font size, so nothing is drawn.
        if (paint == null){
            return null;
        }

        try {
            String latexText = latex;
            latexText = URLDecoder.decode(latexText, "UTF-8");
            // A null partial formula makes requireNonNull throw, and the catch below turns that
            // into the fallback.
            TeXFormula formula = TeXFormula.getPartialTeXFormula(latexText);
            TeXIcon icon = new TeXFormula.TeXIconBuilder(Objects.requireNonNull(formula))
                    .setStyle(0)
                    .setSize(paint.getTextSize()/paint.density)
                    .setWidth(2,maxWidth,0)
                    .setIsMaxWidth(true)
                    .setInterLineSpacing(2, AjLatexMath.getLeading(paint.getTextSize()/paint.density))
                    .build();
            icon.setInsets(new Insets(5, 5, 5, 5));

            int width = icon.getIconWidth();
            int heigth = icon.getIconHeight();
            long MAX_BITMAP_SIZE = 700 * 1024;

            // ARGB_4444 每像素 2 字节，超出上限时按比例缩小
            long size = width * heigth * 2;
            float scale = 1f;
            // Example: an 800x600 icon needs 960000 bytes, which is over 716800. The ratio is
            // 0.7467, so the scale is about 0.864, and the compound assignments cut the size to
            // 691x518.
            if (size > MAX_BITMAP_SIZE) {
                double r = MAX_BITMAP_SIZE * 1.0 / size;
                scale = (float) Math.sqrt(r);
                width *= scale;
                heigth *= scale;
            }

            bitmap = Bitmap.createBitmap(width, heigth, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            // The canvas scale matches the shrink above, so the icon, laid out at full size, fits
            // the smaller bitmap.
            canvas.scale(scale, scale);

            icon.paintIcon(canvas, 0, 0);


        }catch (Exception e){
            bitmap = null;
        }

        if (bitmap != null){
            return new ImageResult(bitmap,true,false,true);
        }else {
            return super.build2(attributes);
        }

    }
}
