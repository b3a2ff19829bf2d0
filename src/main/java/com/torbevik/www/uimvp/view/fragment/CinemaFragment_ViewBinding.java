/*
 * Connects CinemaFragment's recycler and refresh fields to views looked up by id in the inflated
 * root view, then clears them again on unbind. Each lookup is required and checked against the
 * expected view type. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.torbevik.www.uimvp.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class CinemaFragment_ViewBinding implements Unbinder {
    private CinemaFragment target;

    @UiThread
    public CinemaFragment_ViewBinding(CinemaFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CinemaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind call reaches the guard
        // above and throws.
        this.target = null;

        target.recycler = null;
        target.refresh = null;
    }
}
