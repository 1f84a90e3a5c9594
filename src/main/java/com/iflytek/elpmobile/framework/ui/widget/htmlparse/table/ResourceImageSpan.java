/*
 * Image span that uses the drawable given to its constructor or else loads one from uri or
 * resourceId through context, logging any error and returning null. getSize scales the image down
 * to maxWidth, keeping its aspect ratio, and sets line metrics so the image centre sits near the
 * text centre. draw centres the image in the line box between top and bottom.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;

import java.io.InputStream;

/**
 * 替换 标签的span
 *
 */
public class ResourceImageSpan extends DrawableReplacementSpan
{

    private Context context;
    private int resourceId;
    private String source;
    /**
     * Zero or less means getSize applies no width limit.
     */
    private int maxWidth;
    private Uri uri;
    private Drawable drawable;
    private boolean selected;

    public ResourceImageSpan(Drawable drawable, String source)
    {
        this(drawable, source, DynamicDrawableSpan.ALIGN_BOTTOM);
    }

    public ResourceImageSpan(Drawable drawable, String source, int alignment)
    {
        super(alignment);
        this.drawable = drawable;
        this.source = source;
    }

    @Override
    public Drawable getDrawable2()
    {
        // A drawable given to the constructor is returned as it is.
        if (this.drawable != null)
            return this.drawable;
        Drawable drawable = null;
        if (uri != null) {
            try {
                InputStream is = context.getContentResolver().openInputStream(uri);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                drawable = new BitmapDrawable(context.getResources(), bitmap);
                // Bounds are set to the intrinsic size because getSize and draw read them.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                is.close();
            } catch (Exception e) {
                Log.e("sms", "Failed to loaded content " + uri, e);
            }
        } else { // Case resource
            try {
                drawable = context.getResources().getDrawable(resourceId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            catch (Exception e) {
                Log.e("sms", "Unable to find resource: " + resourceId);
            }
        }
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
    {
        Drawable d = getDrawable2();
        Rect rect = d.getBounds();
        // Example: bounds of 400 by 200 and maxWidth 300 give a ratio of 0.75, a height of 150 and
        // right at left plus 300.
        if (maxWidth > 0 && maxWidth < rect.width()) {
            double r = maxWidth * 1.0 / rect.width();
            rect.bottom = (int)(r * rect.height()) + rect.top;
            rect.right = rect.left + maxWidth;
        }
        if (fm != null) {
            // Get font metrics
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            // Get text occupy space by image
            int drHeight = rect.bottom-rect.top;
            // Half of the image height goes above the centre and half below, each moved by a
            // quarter of the font height. Example: an image 150 tall and a font height of 40 give
            // ascent -85 and descent 65.
            int ascent = drHeight/2;
            int descent = drHeight/2;
            // Adjust TOP/BOTTOM to align image center with text center
            fm.ascent = -(ascent+fontHeight/4);
            fm.top = fm.ascent;
            fm.bottom = descent - fontHeight/4;
            fm.descent = descent - fontHeight/4;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        // Centres the drawable between line top and bottom. Example: top 0, bottom 170 and a
        // bounds bottom of 150 start it at 10.
        Drawable b = getDrawable2();
        canvas.save();
        // Calculate suitable top line
        int offsetTop = top + (bottom - top - b.getBounds().bottom)/2;
        // Re-draw
        canvas.translate(x, offsetTop);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * get source
     * @return source
     */
    public String getSource()
    {
        return source;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
