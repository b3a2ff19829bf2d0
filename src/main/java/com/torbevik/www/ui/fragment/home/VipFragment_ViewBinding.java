/*
 * Connects a VipFragment to its inflated layout. The constructor finds each required view by id,
 * casts it and stores it in the fragment's fields. It sends clicks on the back-to-top button and
 * the empty-state button to the fragment's onViewClicked, and reads a gray text color. unbind
 * undoes this once by clearing the fields and removing the two click listeners.
 */
package com.torbevik.www.ui.fragment.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the field below serves the
   * same purpose.
   */
  private View ibtnBackTopView;

  private View tvEmptyBtnView;

  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_back_top, "field 'mIbtnBackTop' and method 'onViewClicked'");
    target.mIbtnBackTop = Utils.castView(view, R.id.ibtn_back_top, "field 'mIbtnBackTop'", ImageButton.class);
    ibtnBackTopView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession. Both buttons
    // share onViewClicked, which gets the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_empty_btn, "field 'tvEmptyBtn' and method 'onViewClicked'");
    target.tvEmptyBtn = Utils.castView(view, R.id.tv_empty_btn, "field 'tvEmptyBtn'", TextView.class);
    tvEmptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    target.mRefulushTextColor = ContextCompat.getColor(context, R.color.textColorGray);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mIbtnBackTop = null;
    target.rlEmpty = null;
    target.pbar = null;
    target.tvEmptyBtn = null;

    // Removing the listeners releases the anonymous classes that capture the fragment.
    ibtnBackTopView.setOnClickListener(null);
    ibtnBackTopView = null;
    tvEmptyBtnView.setOnClickListener(null);
    tvEmptyBtnView = null;
  }
}
