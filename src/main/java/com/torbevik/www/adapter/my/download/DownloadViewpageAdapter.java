/*
 * Backs a pager with a caller-supplied list of fragments, one page per element, titled from a
 * fixed two-entry array.
 */
package com.torbevik.www.adapter.my.download;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class DownloadViewpageAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mList;

    /**
     * Titles exist for positions 0 and 1 only, so getPageTitle throws for a list of more than two
     * fragments.
     */
    private static final String[] mTitles = {
            "下载管理", "下载热榜"
    };

    public DownloadViewpageAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        mList = list;

    }

    @Override
    public Fragment getItem(int position) {
        return mList != null ? mList.get(position) : null;

    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
