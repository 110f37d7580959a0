/*
 * Pager adapter that reports zero pages, so a ViewPager bound to it asks for none. Each page
 * object must be the page's own View, because isViewFromObject compares by identity and
 * destroyItem casts the object to View.
 */
package com.brivinex.beauty.mvp.ui.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class BannerPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view from the pager container when the pager discards that page.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return 0;
    }

}
