/*
 * Attaches CouponFragment's list, empty-state layout and receive button to its fields, and sends
 * debounced clicks on the receive button to onViewClicked. Lookups throw if a view is missing or
 * has the wrong type. unbind clears the fields and the listener, and throws if it is called a
 * second time.
 */
package com.torbevik.www.ui.fragment.my.getvip;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Kept separately because unbind nulls the target's field first and still needs this view to
   * remove the listener.
   */
  private View rlRecevieBtnView;

  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_recevie_btn, "field 'rl_recevie_btn' and method 'onViewClicked'");
    target.rl_recevie_btn = Utils.castView(view, R.id.rl_recevie_btn, "field 'rl_recevie_btn'", RelativeLayout.class);
    rlRecevieBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // Nulling target first makes a repeated unbind throw here, before it reaches the cleared view
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRl = null;
    target.rl_recevie_btn = null;

    rlRecevieBtnView.setOnClickListener(null);
    rlRecevieBtnView = null;
  }
}
