/*
 * Binds a Splash_AD_Activity to its frame layout and two skip labels, looked up by id in the given
 * view and cast to their types. No resource strings are read. unbind nulls these three fields and
 * drops the target, so it works once and a second call throws IllegalStateException.
 */
package com.torbevik.www.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class Splash_AD_Activity_ViewBinding implements Unbinder {
  private Splash_AD_Activity target;

  @UiThread
  public Splash_AD_Activity_ViewBinding(Splash_AD_Activity target) {
    // The decor view is searched, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Splash_AD_Activity_ViewBinding(Splash_AD_Activity target, View source) {
    this.target = target;

    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    target.mTvSkip1 = Utils.findRequiredViewAsType(source, R.id.tv_skip1, "field 'mTvSkip1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Splash_AD_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFl = null;
    target.mTvSkip = null;
    target.mTvSkip1 = null;
  }
}
