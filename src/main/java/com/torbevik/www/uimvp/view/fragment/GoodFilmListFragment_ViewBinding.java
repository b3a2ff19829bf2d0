/*
 * Binds GoodFilmListFragment's recycler, refresh and rlRefresh fields to views found by id in the
 * inflated root, each required and type-checked when it is found. unbind sets those three fields
 * to null and forgets the fragment, and a repeated unbind throws IllegalStateException. The
 * fragment holds this object as its Unbinder and calls it from onDestroyView.
 */
package com.torbevik.www.uimvp.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class GoodFilmListFragment_ViewBinding implements Unbinder {
    private GoodFilmListFragment target;

    @UiThread
    public GoodFilmListFragment_ViewBinding(GoodFilmListFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodFilmListFragment target = this.target;
        // Stops a second unbind from running once the fields have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refresh = null;
        target.rlRefresh = null;
    }
}
