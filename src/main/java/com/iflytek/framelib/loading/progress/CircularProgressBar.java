/*
 * An indeterminate ProgressBar whose drawable is a CircularProgressDrawable rebuilt from stored
 * settings. The constructor reads color, stroke width, sweep and rotation speeds, sweep angles and
 * an optional color-array resource from styled attributes, falling back to default resources, then
 * builds the drawable through refresh. setColor and setColors update the stored colors and rebuild
 * it, and a non-empty color array takes precedence over the single color. The progressiveStop
 * methods need the current indeterminate drawable to still be a CircularProgressDrawable.
 */
package com.iflytek.framelib.loading.progress;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.iflytek.framelib.R;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

public class CircularProgressBar extends ProgressBar {

    private int mColor;
    private float mStrokeWidth;
    private float mRotationSpeed;
    private int mColorsId;
    private int mMaxSweepAngle;
    private int mMinSweepAngle;
    private float mSweepSpeed;
    /**
     * Resolved from mColorsId and null whenever that id is 0.
     */
    private int[] mColors;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        // Uses the cpbStyle theme attribute as the default style, so a theme can supply these
        // values.
        this(context, attrs, R.attr.cpbStyle);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor, attribute reading is skipped and a builder-default drawable is
        // used.
        if (isInEditMode()) {
            setIndeterminateDrawable(new CircularProgressDrawable.Builder(context, true).build());
        } else {
            final Resources res = context.getResources();

            final TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.CircularProgressBar, defStyleAttr, 0);
            mColor = a.getColor(R.styleable.CircularProgressBar_cpb_color,
                    res.getColor(R.color.cpb_default_color));
            mStrokeWidth = a.getDimension(R.styleable.CircularProgressBar_cpb_stroke_width,
                    res.getDimension(R.dimen.cpb_default_stroke_width));
            mSweepSpeed = a.getFloat(R.styleable.CircularProgressBar_cpb_sweep_speed,
                    Float.parseFloat(res.getString(R.string.cpb_default_sweep_speed)));
            mRotationSpeed = a.getFloat(R.styleable.CircularProgressBar_cpb_rotation_speed,
                    Float.parseFloat(res.getString(R.string.cpb_default_rotation_speed)));
            mColorsId = a.getResourceId(R.styleable.CircularProgressBar_cpb_colors, 0);
            mMinSweepAngle = a.getInteger(R.styleable.CircularProgressBar_cpb_min_sweep_angle,
                    res.getInteger(R.integer.cpb_default_min_sweep_angle));
            mMaxSweepAngle = a.getInteger(R.styleable.CircularProgressBar_cpb_max_sweep_angle,
                    res.getInteger(R.integer.cpb_default_max_sweep_angle));
            // Recycled before refresh because every value has already been copied into fields.
            a.recycle();

            mColors = null;
            if (mColorsId != 0) {
                mColors = res.getIntArray(mColorsId);
            }

            refresh();
        }

    }


    public void setColor(int color) {
        mColor = color;
        // Dropping the array lets the single color take effect in refresh.
        mColorsId = 0;
        mColors = null;
        refresh();
    }


    public void setColors(int colorsId) {
        mColorsId = colorsId;

        // An id of 0 clears the array, so refresh falls back to mColor.
        if (mColorsId == 0) {
            mColors = null;
        } else {
            mColors = getResources().getIntArray(mColorsId);
        }

        refresh();
    }


    private void refresh() {
        final CircularProgressDrawable.Builder builder =
                new CircularProgressDrawable.Builder(getContext())
                        .sweepSpeed(mSweepSpeed)
                        .rotationSpeed(mRotationSpeed)
                        .strokeWidth(mStrokeWidth)
                        .minSweepAngle(mMinSweepAngle)
                        .maxSweepAngle(mMaxSweepAngle);

        // An empty array counts as none. Example: setColors with a three-color array gives a
        // three-color sweep, and a later setColor(red) clears that array and gives a red one.
        if (mColors != null && mColors.length > 0) {
            builder.colors(mColors);
        } else {
            builder.color(mColor);
        }
        // A new drawable is built on each change rather than changing the existing one.
        setIndeterminateDrawable(builder.build());
    }

    private CircularProgressDrawable checkIndeterminateDrawable() {
        final Drawable ret = getIndeterminateDrawable();
        // Throws if something later set a drawable of another type through
        // setIndeterminateDrawable.
        if (ret == null || !(ret instanceof CircularProgressDrawable))
            throw new RuntimeException("The drawable is not a CircularProgressDrawable");
        return (CircularProgressDrawable) ret;
    }


    public void progressiveStop() {
        checkIndeterminateDrawable().progressiveStop();
    }


    /**
     * The listener is passed straight to the drawable's progressiveStop.
     */
    public void progressiveStop(CircularProgressDrawable.OnEndListener listener) {
        checkIndeterminateDrawable().progressiveStop(listener);
    }
}
