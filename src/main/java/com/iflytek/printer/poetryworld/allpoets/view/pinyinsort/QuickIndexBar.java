/*
 * Draws a vertical bar of the letters A to Z in equal rows and turns touches on it into letter
 * events. onMeasure divides the bar's height into rows, onTouchEvent maps the touch's y to a row
 * and reports a newly touched letter through LetterUpdateListener, and reports the touch ending as
 * well. The highlighted letter is set only from outside through setHighlightLetter, so touching
 * alone does not change the colours.
 */
package com.iflytek.printer.poetryworld.allpoets.view.pinyinsort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.printer.R;

public class QuickIndexBar extends View {

    /**
     * The row count in every layout and touch calculation is this array's length.
     */
    private static final String[] LETTERS = new String[] {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * -1 means no row is held. It is reset on ACTION_UP and ACTION_CANCEL, so touching the same
     * letter again after lifting reports it again.
     */
    private int currentIndex = -1;
    private Paint normalPaint;
    private Paint highlightPaint;
    private float itemHeight;
    private float itemWidth;
    /**
     * Any value that is not one of the letters, including null, highlights nothing.
     */
    private String highlightLetter;
    private LetterUpdateListener letterUpdateListener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setColor(getResources().getColor(R.color.color99333333));
        normalPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Text size is in raw pixels, so letters look smaller on denser screens.
        normalPaint.setTextSize(40);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setTypeface(Typeface.DEFAULT_BOLD);
        highlightPaint.setColor(getResources().getColor(R.color.colorFF587BFC));
        highlightPaint.setTextSize(40);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = this.normalPaint;
        for (int i = 0; i < LETTERS.length; i++) {
            String text = LETTERS[i];
            if (TextUtils.equals(text, highlightLetter)) {
                paint = highlightPaint ;
            } else {
                paint = normalPaint ;
            }

            // Centres each letter across the bar's width using its measured width.
            float x = (itemWidth * 0.5f) - (paint.measureText(text) * 0.5f);
            Rect rect = new Rect();
            paint.getTextBounds(text, 0, text.length(), rect);
            // Puts the baseline half a glyph height below the centre of row i; with 30px rows and
            // 20px-tall text, row 0 has its baseline at 25px.
            float y = (itemHeight * 0.5f) + (rect.height() * 0.5f) + (itemHeight * i);
            canvas.drawText(LETTERS[i], x, y, paint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a measured height of 780px, each of the 26 rows is 30px tall.
        itemHeight = (float) getMeasuredHeight() * 1.0f / (float) LETTERS.length;
        itemWidth = (float) getMeasuredWidth() * 1.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int newIndex;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A touch at y = 95 with 30px rows gives row 3, "D". The cast truncates toward
                // zero, so a touch up to one row above the top still maps to row 0.
                newIndex = (int) (event.getY() / itemHeight);
                // Moving within the same row reports nothing; rows past the bottom are ignored.
                if (newIndex != currentIndex && newIndex >= 0 && newIndex < LETTERS.length) {
                    currentIndex = newIndex;

                    if (letterUpdateListener != null) {
                        letterUpdateListener.onLetterSelected(LETTERS[currentIndex]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                if (letterUpdateListener != null) {
                    letterUpdateListener.onClearSelection();
                }
                break;
        }

        // Redraws on every event, including ones that changed nothing.
        invalidate();

        // Returning true claims the gesture, so MOVE and UP events keep arriving after DOWN.
        return true;
    }

    public LetterUpdateListener getLetterUpdateListener() {
        return letterUpdateListener;
    }

    public void setLetterUpdateListener(LetterUpdateListener letterUpdateListener) {
        this.letterUpdateListener = letterUpdateListener;

    }

    public void setHighlightLetter(String letter) {
        // Redraws only when the letter actually changes, so repeated calls while scrolling cost
        // nothing.
        if (!TextUtils.equals(highlightLetter, letter)) {
            highlightLetter = letter;
            invalidate();
        }
    }
}
