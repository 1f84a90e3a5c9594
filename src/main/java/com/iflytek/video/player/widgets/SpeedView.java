/*
 * Builds a vertical panel of six tappable speed rows, from 2X down to 0.5X, and shows the selected
 * row in yellow. Each row carries a SpeedClickListener, which hides the panel, reports the speed
 * to the registered listener and moves the highlight through setChooseIndex.
 */
package com.iflytek.video.player.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.ac;

import java.util.ArrayList;
import java.util.List;

public class SpeedView extends LinearLayout {

    /**
     * Rows are kept in insertion order, so list positions match the order of the addSpeedItem
     * calls.
     */
    List<TextView> speedViews = new ArrayList<>();
    OnSpeedChangeListener listener;
    /**
     * Index 3 is the fourth row added, 1X, so normal speed is highlighted at start.
     */
    int chooseIndex = 3;

    public SpeedView(Context context) {
        super(context);
        initViews(context);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        setBackgroundResource(ac.speed_bg);
        addSpeedItem("2X", context, 2.0f);
        addSpeedItem("1.5X", context, 1.5f);
        addSpeedItem("1.25X", context, 1.25f);
        addSpeedItem("1X", context, 1.0f);
        addSpeedItem("0.75X", context, 0.75f);
        addSpeedItem("0.5X", context, 0.5f);
        setChooseIndex(chooseIndex);
    }

    final void setChooseIndex(int index) {

        for (TextView view : speedViews) {
            view.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // An index out of range, such as -1 from indexOf on an unknown view, leaves every row
        // white.
        if (index >= 0 && index < speedViews.size())
            speedViews.get(index).setTextColor(Color.parseColor("#FED217"));
    }

    private void addSpeedItem(String text, Context context, float speed) {
        // Each row spans the panel width and is 80 px tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new SpeedClickListener(this, speed, textView));
        addView(textView, params);
        speedViews.add(textView);
    }

    public void setListener(OnSpeedChangeListener listener) {
        this.listener = listener;
    }
}
