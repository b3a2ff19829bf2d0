/*
 * Binds a SplashActivity to its ad container and both skip labels, found by id in the given view
 * and cast to the expected widget types. It also copies the offline-dialog text and button labels
 * from that view's resources into the activity. unbind can run only once: it nulls the stored
 * target and the three view fields, and throws IllegalStateException if called again.
 */
package com.torbevik.www.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is only searchable after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    target.mTvSkip1 = Utils.findRequiredViewAsType(source, R.id.tv_skip1, "field 'mTvSkip1'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mContent = res.getString(R.string.splashActiv_noNet_content);
    target.mNoText = res.getString(R.string.splashActiv_noNet_no);
    target.mYesText = res.getString(R.string.splashActiv_noNet_yes);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFl = null;
    target.mTvSkip = null;
    target.mTvSkip1 = null;
  }
}
