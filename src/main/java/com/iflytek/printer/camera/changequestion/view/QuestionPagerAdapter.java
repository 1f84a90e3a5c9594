/*
 * Serves pre-built question fragments to the ViewPager by position from a list the activity owns,
 * and the page count follows that list's size. Behaviour 0 is FragmentStatePagerAdapter's
 * BEHAVIOR_SET_USER_VISIBLE_HINT.
 */
package com.iflytek.printer.camera.changequestion.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    private List<QuestionContentFragment> fragments;
    public QuestionPagerAdapter(FragmentManager supportFragmentManager, List<QuestionContentFragment> fragmentsList) {
        super(supportFragmentManager, 0);
        fragments = fragmentsList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time, so the activity's list and the pager share the
        // fragments.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
