/*
 * Serves a list of fragments as ViewPager pages through FragmentPagerAdapter, by index. Each
 * page's title comes from the fragment itself.
 */
package com.brivinex.beauty.mvp.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brivinex.beauty.mvp.ui.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public CustomViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Appends to the current list rather than replacing it. If the pager has already read
     * getCount, it also needs notifyDataSetChanged, which this method does not call.
     */
    public void addFragments(List<Fragment> fragments) {
        this.fragments.addAll(fragments);

    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page must be a BaseFragment, or this cast throws ClassCastException.
        return ((BaseFragment) fragments.get(position)).getTitle();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


}
