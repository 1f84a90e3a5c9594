/*
 * Lays out AverageGrideTab items as a grid of equal-width cells. setUpData posts the build to this
 * view's message queue so that it runs after layout, when getWidth returns the real width.
 * populateTabs then adds one horizontal row per group of columns tabs and tags each cell with its
 * tab. onClick reads that tag back and forwards the tap to the tab's listener. setRawCount must be
 * called before the posted build runs to change the column count.
 */
package com.iflytek.printer.commonui.grideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class AverageGrideView extends LinearLayout implements View.OnClickListener {

    public int columns = 4;
    public int tabCount;
    public ArrayList<AverageGrideTab> tabs;

    public AverageGrideView(Context context) {
        super(context);
        init();
    }

    public AverageGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AverageGrideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setUpData(ArrayList<AverageGrideTab> mTabs) {
        post(new SetDataRunnable(this, mTabs));
    }




    /**
     * 均分填充每一项
     */
    public void populateTabs(ArrayList<AverageGrideTab> mTabs) {
        tabs = mTabs;
        int windowWidth = getWidth();
        // A column count of zero or less is rejected here as well, which also keeps the divisions
        // below from dividing by zero.
        if (tabs == null || tabs.size() <= 0 || columns <= 0) {
            throw new IllegalArgumentException("tabs can't be empty");
        }

        tabCount = tabs.size();
        //控件参数
        LayoutParams itemLayoutParams = new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT);
        itemLayoutParams.gravity = Gravity.CENTER;
        itemLayoutParams.weight = 1;

        // Rounds the row count up. For example, 10 tabs in 4 columns gives 10 / 4 + 1 = 3 rows,
        // and 8 tabs gives 2.
        int rows = tabs.size() % columns == 0 ? mTabs.size() / columns : tabs.size() / columns + 1;
        for (int i = 0; i < rows; i++) {
            LinearLayout bemLayout = new LinearLayout(getContext());
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            bemLayout.setOrientation(LinearLayout.HORIZONTAL);
            addView(bemLayout, rowParams);
            for (int j = 0; j < columns; j++) {
                AverageGrideTabView tabView = new AverageGrideTabView(this, getContext());
                int needAddIndex = j + i * columns;
                // Returns from the whole method when the tabs run out, leaving the last row partly
                // filled. With 10 tabs in 4 columns, the third row gets indices 8 and 9 and stops
                // at 10.
                if (needAddIndex >= tabs.size()){
                    return;
                }
                tabView.setTag(tabs.get(needAddIndex));
                tabView.setUpData(tabs.get(needAddIndex));
                tabView.setOnClickListener(this);
                bemLayout.addView(tabView, itemLayoutParams);
                // Replaces the weighted params just used with a fixed width of this view's width
                // divided by columns. For example, 1080 px over 4 columns gives 270 px per cell.
                tabView.setLayoutParams(new LayoutParams(windowWidth / columns, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public void setRawCount(int rawCount) {
        this.columns = rawCount;
    }

    @Override
    public void onClick(View v) {
        AverageGrideTab tab = (AverageGrideTab) v.getTag();
        if (tab.clickListener != null) {
            tab.clickListener.onClick();
        }
    }
 }
