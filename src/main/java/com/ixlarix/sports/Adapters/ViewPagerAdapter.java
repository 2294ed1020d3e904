/*
 * Serves a fixed list of fragments to a ViewPager and pairs each one by index with a tab title
 * from a second list.
 */
package com.ixlarix.sports.Adapters;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragmentsList;
    private ArrayList<String> pageTitleList;

    public ViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);

        fragmentsList = fragments;
        pageTitleList = titles;
    }

    @Override
    public int getCount() {
        // The page count comes only from the fragments list, so the titles list must be at least
        // as long, or getPageTitle throws IndexOutOfBoundsException.
        return fragmentsList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitleList.get(position);
    }
}
