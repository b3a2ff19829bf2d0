/*
 * Connects a FindWebFragment to its inflated layout. The constructor looks up the retry button,
 * the no-network container, the refresh layout and the progress bar by id, stores them in the
 * fragment's fields, gives the button a debounced click handler that calls onViewClicked, and
 * reads a gray text color. unbind undoes this by clearing the fields and removing the click
 * listener, and it may run only once per binding.
 */
package com.torbevik.www.ui.fragment.find;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class FindWebFragment_ViewBinding implements Unbinder {
  private FindWebFragment target;

  /**
   * Keeps the clickable button so that unbind can remove its listener later.
   */
  private View view7f090152;

  @UiThread
  public FindWebFragment_ViewBinding(final FindWebFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.flush_bt, "field 'mBtnNoNet' and method 'onViewClicked'");
    target.mBtnNoNet = Utils.castView(view, R.id.flush_bt, "field 'mBtnNoNet'", Button.class);
    view7f090152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mRlNoNet = Utils.findRequiredViewAsType(source, R.id.not_network_re, "field 'mRlNoNet'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
    Context context = source.getContext();
    target.mRefulushTextColor = ContextCompat.getColor(context, R.color.textColorGray);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindWebFragment target = this.target;
    // A second unbind throws here instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNoNet = null;
    target.mRlNoNet = null;
    target.mRefreshLayout = null;
    target.mProgressBar = null;

    // Removing the listener drops the anonymous handler, which holds a reference to the fragment.
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
  }
}
