/*
 * Fills the four TextViews of a withdrawal log row into PutForwardLogAdapter.ViewHolder, and
 * unbind clears them. A missing or mistyped view fails the lookup with an error naming the field.
 * A second unbind throws because target is cleared first.
 */
package com.torbevik.www.adapter.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class PutForwardLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PutForwardLogAdapter.ViewHolder target;

  @UiThread
  public PutForwardLogAdapter$ViewHolder_ViewBinding(PutForwardLogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each ID maps to the field with the similar name, for example tv_zfb to tvZfb.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutForwardLogAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvZfb = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}
