package com.torbevik.www.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages of the home tabs with their titles, as MyFragmentAdapter; PublicFragment loads its data
 * from setUserVisibleHint, which that behaviour calls.
 */
public class HomeFragmentAdapter extends MyFragmentAdapter {

    public HomeFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm, fragmentList, titleList);
    }
}
