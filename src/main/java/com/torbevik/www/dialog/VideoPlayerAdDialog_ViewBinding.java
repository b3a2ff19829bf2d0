package com.torbevik.www.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.av;
import androidx.annotation.i;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.f;

import com.stx.xhb.xbanner.XBanner;
import com.torbevik.www.R;

/**
 * Binds the views of VideoPlayerAdDialog from the given source view, and detaches them again in
 * unbind.
 */
public class VideoPlayerAdDialog_ViewBinding implements Unbinder {
  private VideoPlayerAdDialog target;

  /**
   * Kept so unbind can remove the click listener that the constructor installs on this view.
   */
  private View ibtnCloseView;

  @av
  public VideoPlayerAdDialog_ViewBinding(final VideoPlayerAdDialog target, View source) {
    this.target = target;

    View view;
    target.mXBanner = f.b(source, R.id.banner_1, "field 'mXBanner'", XBanner.class);
    target.iv = f.b(source, R.id.iv, "field 'iv'", ImageView.class);
    view = f.a(source, R.id.ibtn_close, "field 'ibtnClose' and method 'onViewClicked'");
    target.ibtnClose = f.c(view, R.id.ibtn_close, "field 'ibtnClose'", ImageButton.class);
    ibtnCloseView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mTvSvip = f.b(source, R.id.tv_message, "field 'mTvSvip'", TextView.class);
    target.tvWaitTime = f.b(source, R.id.tv_wait_time, "field 'tvWaitTime'", TextView.class);
    target.ivAdIcon = f.b(source, R.id.iv_ad_icon, "field 'ivAdIcon'", ImageView.class);
  }

  @Override
  @i
  public void unbind() {
    VideoPlayerAdDialog target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXBanner = null;
    target.iv = null;
    target.ibtnClose = null;
    target.mTvSvip = null;
    target.tvWaitTime = null;
    target.ivAdIcon = null;

    // Removing the listener drops the anonymous listener's reference to the dialog.
    ibtnCloseView.setOnClickListener(null);
    ibtnCloseView = null;
  }
}
