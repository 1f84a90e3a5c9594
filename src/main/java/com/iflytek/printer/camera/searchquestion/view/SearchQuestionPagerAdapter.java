/*
 * Serves a fixed list of SearchQuestionContentView pages to a ViewPager: position i maps straight
 * to list index i, and the count is the list size.
 */
package com.iflytek.printer.camera.searchquestion.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SearchQuestionPagerAdapter extends FragmentStatePagerAdapter {
    private List<SearchQuestionContentView> fragments;
    public SearchQuestionPagerAdapter(FragmentManager fm, List<SearchQuestionContentView> mFragmentList) {
        // Behavior 0 is FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT, so pages
        // receive setUserVisibleHint calls as they change.
        super(fm, 0);
        fragments = mFragmentList;
    }
    @Override
    public Fragment getItem(int i) {
       return fragments.get(i);
    }

    @Override
    public int getCount() {
       return fragments.size();
    }

}
