/*
 * Binds MyPrizeActivity's list, refresh layout and empty-text fields to views found by id. Clicks
 * on the back row and the right-hand button go to onViewClicked through debounced listeners. Those
 * two views are kept in fields so unbind can remove their listeners after nulling the activity's
 * view fields. A second unbind throws IllegalStateException.
 */
package com.torbevik.www.ui.activity.my.luckr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class MyPrizeActivity_ViewBinding implements Unbinder {
  private MyPrizeActivity target;

  /**
   * The back row and the right-hand button, held only so unbind can detach their listeners.
   */
  private View view2131297071;

  private View view2131297493;

  @UiThread
  public MyPrizeActivity_ViewBinding(MyPrizeActivity target) {
    // With no source view given, the search runs over the activity's window decor view, so the
    // layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrizeActivity_ViewBinding(final MyPrizeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // mismatch fails at bind time.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_topback, "method 'onViewClicked'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "method 'onViewClicked'");
    view2131297493 = view;
    // Both clickable views share one debounced forwarder to onViewClicked, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails the check above.
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.tvEmpty = null;

    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
  }
}
