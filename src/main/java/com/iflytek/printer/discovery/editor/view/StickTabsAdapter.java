/*
 * A pager adapter with one StickContentFragment per category. All pages are built up front in the
 * constructor, each with its category value as its id and the shared click listener. Each category
 * value is also the tab title, and the page count equals the number of categories.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.iflytek.printer.discovery.bean.CachedString;

import java.util.ArrayList;
import java.util.List;

public class StickTabsAdapter extends FragmentStatePagerAdapter {
    private List<CachedString> categories;
    private List<StickContentFragment> fragments;
    private OnStickClickListener listener;

    public StickTabsAdapter(FragmentManager fragmentManager, int behaviour, List<CachedString> categories, OnStickClickListener listener) {
        super(fragmentManager, behaviour);
        this.categories = categories;
        this.listener = listener;
        this.fragments = new ArrayList<StickContentFragment>();
        // Fragments are added in category order, so page positions match the categories list.
        for (CachedString cat: categories) {
            StickContentFragment fragment = new StickContentFragment();
            fragment.setCategoryId(cat.getValue());
            fragments.add(fragment);
            fragment.setOnStickClickListener(listener);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The base adapter asks for this when it holds no page at the position.
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page the system restored is handed out in place of the prebuilt one; it gets the
        // listener too.
        StickContentFragment fragment = (StickContentFragment) super.instantiateItem(container, position);
        fragment.setOnStickClickListener(listener);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getValue();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
