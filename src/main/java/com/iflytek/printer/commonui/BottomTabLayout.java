/*
 * Horizontal bottom tab bar that builds one equally wide TabView per TabItem and tracks a single
 * selected tab. setTabs must run first: it stores the listener and adds the children, each tagged
 * with its TabItem. A click, or setCurrentTab which replays one, passes that item to the listener,
 * moves the selected state, and calls showStaticIcon on every other tab and showAnimation on the
 * chosen one.
 */
package com.iflytek.printer.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 底部自定义TabLayout
 */
public class BottomTabLayout extends LinearLayout implements View.OnClickListener {
    //    模块tab
    public ArrayList<TabItem> tabs;
    public OnTabClickListener tabListener;
    public int tabCount;
    public View selectedView;
    public Context context;

    public BottomTabLayout(Context context) {
        super(context);
        setUpView(context);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView(context);
    }

    public BottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpView(context);
    }

    /**
     * 设置水平排列并保存context
     */
    public void setUpView(Context context) {
        setOrientation(HORIZONTAL);
        this.context = context;
    }

    /**
     * 设置模块tab，各tab平分宽度
     */
    public void setTabs(ArrayList<TabItem> tabs, OnTabClickListener tabClickListener) {
        this.tabs = tabs;
        this.tabListener = tabClickListener;
        if (tabs == null || tabs.size() <= 0) {
            throw new IllegalArgumentException("tabs can't be empty");
        }
        tabCount = tabs.size();
        // Zero width with weight 1 splits the bar evenly: 4 tabs on a 1080 px bar get 270 px each.
        LayoutParams layoutParams = new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        for (int i = 0; i < tabs.size(); i++) {
            TabView tabView = new TabView(this, getContext());
            // The tag carries the TabItem so onClick can hand it to the listener without a
            // separate lookup.
            tabView.setTag(tabs.get(i));
            tabView.setUpData(tabs.get(i));
            tabView.setOnClickListener(this);
            addView(tabView, layoutParams);
        }
    }

    /**
     * 设置当前模块tab
     */
    public void setCurrentTab(int tabIndex) {
        // Out-of-range indexes are ignored, so with 4 tabs an index of 4 or -1 does nothing; going
        // through onClick means selecting from code also notifies the listener.
        if (tabIndex < tabCount && tabIndex >= 0) {
            onClick(getChildAt(tabIndex));
        }
    }

    /**
     * 点击切换模块tab并通知监听器
     */
    @Override
    public void onClick(View v) {
        // A click on the already selected tab does nothing, so the listener fires only on a real
        // change; it must be non-null before the first click.
        if (selectedView != v) {
            tabListener.onTabClick((TabItem) v.getTag());
            v.setSelected(true);
            if (null != selectedView) {
                selectedView.setSelected(false);
            }
            selectedView = v;
            TabView currentTabView = (TabView) v;
            TabView child;
            // Every child is cast to TabView, so only views added by setTabs may live in this
            // layout.
            for (int i = 0; i < getChildCount(); i++) {
                child = (TabView) getChildAt(i);
                if (child != currentTabView) {
                    child.showStaticIcon();
                }
            }
            currentTabView.showAnimation();
        }
    }
}
