/*
 * Connects a MovieDetailActivity to its layout. The constructor looks up required views under a
 * source view, stores them in the activity's fields, and gives four views debounced click
 * listeners that pass the clicked view to the activity's onViewClicked. unbind reverses this by
 * nulling the activity fields and detaching the listeners, and it may run only once per binding.
 */
package com.torbevik.www.ui.activity.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class MovieDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, where a null value marks the binding as already cleared.
   */
  private MovieDetailActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners; rl_topback, ll_home_btn
   * and ll_share_btn have no field in the activity.
   */
  private View viewTvEmptyBtn;

  private View viewRlTopback;

  private View viewLlHomeBtn;

  private View viewLlShareBtn;

  @UiThread
  public MovieDetailActivity_ViewBinding(MovieDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieDetailActivity_ViewBinding(final MovieDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'tvToptitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
    // This view is both stored in a field and given a listener, so it is looked up untyped first
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_empty_btn, "field 'tv_empty_btn' and method 'onViewClicked'");
    target.tv_empty_btn = Utils.castView(view, R.id.tv_empty_btn, "field 'tv_empty_btn'", TextView.class);
    viewTvEmptyBtn = view;
    // All four listeners call the same onViewClicked, which must tell the views apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topback, "method 'onViewClicked'");
    viewRlTopback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_btn, "method 'onViewClicked'");
    viewLlHomeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_btn, "method 'onViewClicked'");
    viewLlShareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieDetailActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToptitle = null;
    target.recyclerview = null;
    target.rootLayout = null;
    target.rl_empty = null;
    target.pbar = null;
    target.tv_empty_btn = null;

    viewTvEmptyBtn.setOnClickListener(null);
    viewTvEmptyBtn = null;
    viewRlTopback.setOnClickListener(null);
    viewRlTopback = null;
    viewLlHomeBtn.setOnClickListener(null);
    viewLlHomeBtn = null;
    viewLlShareBtn.setOnClickListener(null);
    viewLlShareBtn = null;
  }
}
