/*
 * Pager adapter with one page per title. getItem returns a new, empty Fragment for every position.
 * Behavior 0 selects FragmentStatePagerAdapter's set-user-visible-hint mode.
 */
package com.iflytek.printer.camera.takepicture;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;

    public TabFragmentAdapter(androidx.fragment.app.FragmentManager fm, List<String> titleList) {
        super(fm, 0);
        titles = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
