/*
 * Connects the activity's four @BindView fields to views found by id and clears them again in
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches whatever root it is given. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails with the quoted field name if the id is missing or the view has the wrong type. Each
 * binding can be unbound only once.
 */
package com.torbevik.www.uimvp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class WonderfulFilmDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value here means the bindings have
   * already been released.
   */
  private WonderfulFilmDetailActivity target;

  @UiThread
  public WonderfulFilmDetailActivity_ViewBinding(WonderfulFilmDetailActivity target) {
    // The decor view holds what setContentView installed, so this must run after that call, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WonderfulFilmDetailActivity_ViewBinding(WonderfulFilmDetailActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", RelativeLayout.class);
    target.activityWonderfulFilmDetail = Utils.findRequiredViewAsType(source, R.id.activity_wonderful_film_detail, "field 'activityWonderfulFilmDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WonderfulFilmDetailActivity target = this.target;
    // A second unbind throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // After this the activity must not use these fields, because they are null.
    target.recycler = null;
    target.refresh = null;
    target.rlRefresh = null;
    target.activityWonderfulFilmDetail = null;
  }
}
