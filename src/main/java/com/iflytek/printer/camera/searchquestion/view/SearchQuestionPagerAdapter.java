package com.iflytek.printer.camera.searchquestion.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ao;
import androidx.fragment.app.r;

import java.util.List;

/**
 * Pages over a caller-supplied list of content fragments. The list reference is kept as is, so
 * changes to it are reflected in the count.
 */
public class SearchQuestionPagerAdapter extends ao {
    private List<SearchQuestionContentView> fragments;
    public SearchQuestionPagerAdapter(r fm, List<SearchQuestionContentView> mFragmentList) {
        super(fm, 0);
        fragments = mFragmentList;
    }
    @Override
    public Fragment a(int i) {
       return fragments.get(i);
    }

    @Override
    public int getCount() {
       return fragments.size();
    }

}
