/*
 * Extends AIQNumLayoutNew with the same tab trimming, appending and more-flag methods, working on
 * the mHasMore, mTabInfos and mTabAdapter fields it inherits. initTabLayout sets mHasMore back to
 * true before delegating, so setting up the tabs again undoes an earlier removeMoreTab. resevSize
 * and appendTab call mTabAdapter without a null check, so the adapter must already exist.
 */
package com.iflytek.cbg.aistudy.qview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cbg.common.util.ListUtils2;

import java.util.List;

public class AIRecQNumLayoutNew extends AIQNumLayoutNew {

    public AIRecQNumLayoutNew(@NonNull Context context) {
        this(context, null);
    }

    public AIRecQNumLayoutNew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIRecQNumLayoutNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initTabLayout(List<ITabInfo> tabs) {
        mHasMore = true;
        super.initTabLayout(tabs);
    }

    public boolean hasMoreTab() {
        return mHasMore;
    }

    public void resevSize(int size) {
        if (mTabInfos == null || mTabInfos.size() < size) {
            return;

        }

        for (int i = mTabInfos.size(); i > size; i = mTabInfos.size()) {
            mTabInfos.remove(i - 1);
        }

        mTabAdapter.notifyDataSetChanged();
    }

    public int getTabCount() {
        return ListUtils2.size(mTabInfos);
    }

    public void removeMoreTab() {
        mHasMore = false;
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    public void appendTab(ITabInfo tab) {
        if (tab == null) {
            return;
        }
        mTabInfos.add(tab);
        mTabAdapter.notifyDataSetChanged();
    }


}
