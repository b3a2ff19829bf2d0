/*
 * Attaches the fragment's four views and its gray text colour, found by id in the inflated layout,
 * and detaches them again. The constructor fills the fields, and unbind sets them back to null.
 * unbind also clears its own reference to the fragment, so a second call throws.
 */
package com.torbevik.www.ui.fragment.find;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class SmallVideoFragment_ViewBinding implements Unbinder {
  private SmallVideoFragment target;

  @UiThread
  public SmallVideoFragment_ViewBinding(SmallVideoFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mIbtnBackTop = Utils.findRequiredViewAsType(source, R.id.ibtn_back_top, "field 'mIbtnBackTop'", ImageButton.class);
    target.pbar = Utils.findRequiredViewAsType(source, R.id.pbar, "field 'pbar'", ProgressBar.class);
    // The colour is resolved through the source view's context, since a fragment itself has no
    // getColor.
    target.mRefulushTextColor = ContextCompat.getColor(source.getContext(), R.color.textColorGray);
  }

  @CallSuper
  @Override
  public void unbind() {
    SmallVideoFragment target = this.target;
    // A second unbind finds target already null and throws, instead of silently unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mIbtnBackTop = null;
    target.pbar = null;
  }
}
