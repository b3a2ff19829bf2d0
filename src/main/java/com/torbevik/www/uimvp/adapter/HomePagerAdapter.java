/*
 * Pager adapter that serves a fixed, caller-supplied list of fragments through the lazy pager base
 * class; the page count is the list size.
 */
package com.torbevik.www.uimvp.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torbevik.www.view.lazyviewpager.LazyFragmentPagerAdapter;

import java.util.List;

public class HomePagerAdapter extends LazyFragmentPagerAdapter {
    /**
     * Held by reference, not copied, so the adapter sees any changes the caller makes to this
     * list.
     */
    private List<Fragment> mTabs;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> mTabs) {
        super(fm);
        this.mTabs = mTabs;
    }

    /**
     * Plain accessor that is not part of the lazy base class's contract; it returns the same
     * fragment as the overridden getItem below.
     */
    public Fragment getItem(int position) {
        return mTabs.get(position);
    }

    /**
     * Called by the lazy base class when a page is actually needed; the container is ignored and
     * the fragment at the given index is returned.
     */
    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        return mTabs.get(position);
    }


    @Override
    public int getCount() {
        return mTabs.size();
    }
}
