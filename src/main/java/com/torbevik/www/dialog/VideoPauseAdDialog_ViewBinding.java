/*
 * Connects VideoPauseAdDialog's four annotated fields to views in an inflated layout, then clears
 * them later. The constructor looks up each ID under source and casts it, failing when a view is
 * missing or has another type. unbind nulls the fields and may run only once, because target is
 * cleared first and a second call throws IllegalStateException.
 */
package com.torbevik.www.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.torbevik.www.R;

public class VideoPauseAdDialog_ViewBinding implements Unbinder {
  private VideoPauseAdDialog target;

  @UiThread
  public VideoPauseAdDialog_ViewBinding(VideoPauseAdDialog target, View source) {
    this.target = target;

    // The quoted field name identifies which binding failed in the error message.
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mXBanner'", XBanner.class);
    target.mBtnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'mBtnPlay'", Button.class);
    target.ivAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'ivAdIcon'", AppCompatImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPauseAdDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXBanner = null;
    target.mBtnPlay = null;
    target.ivAdIcon = null;
    target.ivClose = null;
  }
}
