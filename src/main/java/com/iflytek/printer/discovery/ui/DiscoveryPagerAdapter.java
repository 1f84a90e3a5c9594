/*
 * Supplies the discovery pager with one ShopTabFragment per category. All page fragments are built
 * in the constructor and kept in a list that runs parallel to the category list. Page count and
 * page contents come from the fragment list, and titles come from the category list. The two lists
 * always have the same length because both are built from the same input.
 */
package com.iflytek.printer.discovery.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.iflytek.printer.discovery.bean.CachedString;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryPagerAdapter extends FragmentPagerAdapter {
    private List<CachedString> categories;
    private List<ShopTabFragment> fragments;

    public DiscoveryPagerAdapter(FragmentManager fm, int behavior, List<CachedString> categories) {
        super(fm, behavior);

        this.categories = categories;
        fragments = new ArrayList<>();
        for (CachedString category : categories) {
            // Each page gets its category through setCategory before the pager adds it, as
            // ShopTabFragment requires. An empty list yields a pager with zero pages.
            ShopTabFragment fragment = new ShopTabFragment();
            fragment.setCategory(category.getValue());
            fragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance rather than creating a new one, so each position always
        // maps to the same fragment object.
        return fragments.get(position);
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
