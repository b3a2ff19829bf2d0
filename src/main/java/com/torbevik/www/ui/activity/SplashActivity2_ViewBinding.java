/*
 * Binds a SplashActivity2 to its views and to the text of its offline dialog. A constructor looks
 * up the frame layout and the skip label by id, casting each to its type, and reads three strings
 * from the resources of the view's context. unbind clears the two view fields and drops the
 * target, so a second call throws.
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

public class SplashActivity2_ViewBinding implements Unbinder {
  private SplashActivity2 target;

  @UiThread
  public SplashActivity2_ViewBinding(SplashActivity2 target) {
    // With no source view given, the window's decor view is searched, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity2_ViewBinding(SplashActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has another type.
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mContent = res.getString(R.string.splashActiv_noNet_content);
    target.mNoText = res.getString(R.string.splashActiv_noNet_no);
    target.mYesText = res.getString(R.string.splashActiv_noNet_yes);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFl = null;
    target.mTvSkip = null;
  }
}
