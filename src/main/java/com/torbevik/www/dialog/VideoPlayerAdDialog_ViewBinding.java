/*
 * Wires the views of a VideoPlayerAdDialog layout into the dialog's fields and sends taps on the
 * close button to its onViewClicked method. The constructor looks up each view by id once. unbind
 * later nulls those fields and detaches the click listener, and it may run only once per binding.
 */
package com.torbevik.www.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.torbevik.www.R;

public class VideoPlayerAdDialog_ViewBinding implements Unbinder {
  private VideoPlayerAdDialog target;

  /**
   * Kept so unbind can remove the click listener from the close button after the dialog's own
   * field has been cleared.
   */
  private View ibtnCloseView;

  @UiThread
  public VideoPlayerAdDialog_ViewBinding(final VideoPlayerAdDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the
    // requested class, so a layout change fails here instead of leaving a null field.
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.banner_1, "field 'mXBanner'", XBanner.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_close, "field 'ibtnClose' and method 'onViewClicked'");
    target.ibtnClose = Utils.castView(view, R.id.ibtn_close, "field 'ibtnClose'", ImageButton.class);
    ibtnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mTvSvip = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvSvip'", TextView.class);
    target.tvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvWaitTime'", TextView.class);
    target.ivAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'ivAdIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerAdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXBanner = null;
    target.iv = null;
    target.ibtnClose = null;
    target.mTvSvip = null;
    target.tvWaitTime = null;
    target.ivAdIcon = null;

    ibtnCloseView.setOnClickListener(null);
    ibtnCloseView = null;
  }
}
