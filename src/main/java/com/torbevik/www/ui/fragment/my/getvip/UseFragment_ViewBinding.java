/*
 * Assigns UseFragment's list and empty-state layout from the inflated source view, and throws if
 * either id is missing or has the wrong type. No click listeners are bound, so only the target is
 * kept. unbind nulls both fields and throws if it is called a second time.
 */
package com.torbevik.www.ui.fragment.my.getvip;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class UseFragment_ViewBinding implements Unbinder {
  private UseFragment target;

  @UiThread
  public UseFragment_ViewBinding(UseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRl = null;
  }
}
