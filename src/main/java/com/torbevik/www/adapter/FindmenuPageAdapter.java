/*
 * Pairs a prebuilt list of pager fragments with a parallel list of find-menu entries. When a page
 * is requested, the entry at the same index picks which fragment type is expected and what
 * arguments it gets: a small-video page gets only the entry's id, and other pages get the whole
 * entry as a Parcelable. The page count follows the fragment list, and titles come from the entry
 * names.
 */
package com.torbevik.www.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torbevik.www.entity.http.main.MainFindEntity;
import com.torbevik.www.ui.fragment.find.FindChildFragment;
import com.torbevik.www.ui.fragment.find.SmallVideoFragment;

import java.util.ArrayList;

public class FindmenuPageAdapter extends FragmentPagerAdapter
{
    private ArrayList<Fragment> mFragmentList;
    /**
     * Index i of this list describes the fragment at index i of the fragment list.
     */
    private ArrayList<MainFindEntity.FindmenuBean> mEntityList;

    public FindmenuPageAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, ArrayList<MainFindEntity.FindmenuBean> entityList)
    {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mEntityList = entityList;
    }

    @Override
    public Fragment getItem(int position)
    {
        if (null != mFragmentList && !mFragmentList.isEmpty())
        {
            MainFindEntity.FindmenuBean data = mEntityList.get(position);
            if (null != data)
            {
                try
                {
                    // Menu ids from 10000 upwards are backed by a small-video page
                    if (data.find_id >= 10000)
                    {
                        // For example, find_id 10000 expects a SmallVideoFragment and stores 10000
                        // under "find_id", while 9999 expects a FindChildFragment.
                        SmallVideoFragment fragment = (SmallVideoFragment)mFragmentList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putLong("find_id", data.find_id);
                        // Arguments are set again on each call, replacing any bundle the fragment
                        // already held.
                        fragment.setArguments(bundle);
                        return fragment;
                    } else
                    {
                        FindChildFragment fragment = (FindChildFragment)mFragmentList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bundle_findmenuentity_key", data);
                        fragment.setArguments(bundle);
                        return fragment;
                    }

                } catch (Exception e)
                {
                    // A fragment of the wrong type for its entry lands here, and the error is
                    // rethrown with its cause.
                    String error = e.getMessage();
                    throw new IllegalStateException("Fragment at position " + position + " does not match its menu entry: " + error, e);
                }

            }
        }
        // Reached when the fragment list is null or empty, or when the entry at this position is
        // null.
        return null;
    }

    @Override
    public int getCount()
    {
        // Counts fragments, not entries.
        return null == mFragmentList ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        if (null != mEntityList && !mEntityList.isEmpty())
        {
            // The modulo wraps the position, so with 3 entries, position 4 reads entry 1.
            MainFindEntity.FindmenuBean data = mEntityList.get(position % mEntityList.size());
            if (null != data)
            {
                return data.name;
            }
        }
        return "";
    }
}
