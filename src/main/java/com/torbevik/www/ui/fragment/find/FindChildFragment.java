package com.torbevik.www.ui.fragment.find;

import android.os.Bundle;

import com.torbevik.www.entity.http.main.MainFindEntity;

/**
 * Page of the old find menu (FindmenuPageAdapter): the menu entry brings its own address, scripts
 * and user agent.
 */
public class FindChildFragment extends FindWebFragment {

    @Override
    protected void readArguments(Bundle bundle) {
        MainFindEntity.FindmenuBean bean = bundle.getParcelable("bundle_findmenuentity_key");
        if (bean != null) {
            mUrl = bean.url;
            mName = bean.name;
            mJs_1 = bean.js_1;
            mJs_2 = bean.js_2;
            mUser_agent = bean.user_agent;
        }
    }
}
