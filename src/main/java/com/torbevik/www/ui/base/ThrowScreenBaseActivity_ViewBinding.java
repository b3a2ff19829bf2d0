package com.torbevik.www.ui.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

/**
 * Binds the casting hint bar shared by the player screens. Subclass bindings call this first
 * through super and release it last.
 */
public class ThrowScreenBaseActivity_ViewBinding implements Unbinder {
  private ThrowScreenBaseActivity target;

  @UiThread
  public ThrowScreenBaseActivity_ViewBinding(ThrowScreenBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThrowScreenBaseActivity_ViewBinding(ThrowScreenBaseActivity target, View source) {
    this.target = target;

    target.mRlThrowScreen = Utils.findRequiredViewAsType(source, R.id.rl_throw_screen, "field 'mRlThrowScreen'", RelativeLayout.class);
    target.mTvThrowScreenHint = Utils.findRequiredViewAsType(source, R.id.tv_throw_screen_hint, "field 'mTvThrowScreenHint'", TextView.class);
    target.mTvExitThrowScreen = Utils.findRequiredViewAsType(source, R.id.tv_exit_throw_screen, "field 'mTvExitThrowScreen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThrowScreenBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlThrowScreen = null;
    target.mTvThrowScreenHint = null;
    target.mTvExitThrowScreen = null;
  }
}
