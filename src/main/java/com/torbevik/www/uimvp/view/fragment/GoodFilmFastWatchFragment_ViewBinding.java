/*
 * Binds GoodFilmFastWatchFragment's refresh, tabLayout and viewPager fields to views looked up by
 * id in the given root view, each required and checked against its expected type. unbind sets the
 * three fields back to null and drops the fragment reference. The fragment calls it through its
 * Unbinder in onDestroyView, and a second call throws IllegalStateException.
 */
package com.torbevik.www.uimvp.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.torbevik.www.R;

public class GoodFilmFastWatchFragment_ViewBinding implements Unbinder {
    private GoodFilmFastWatchFragment target;

    @UiThread
    public GoodFilmFastWatchFragment_ViewBinding(GoodFilmFastWatchFragment target, View source) {
        this.target = target;

        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodFilmFastWatchFragment target = this.target;
        // Guards against a second unbind after the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes every later unbind call fail at the guard above.
        this.target = null;

        target.refresh = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
