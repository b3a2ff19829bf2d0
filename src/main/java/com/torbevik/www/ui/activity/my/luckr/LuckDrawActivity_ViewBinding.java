/*
 * Connects LuckDrawActivity's annotated fields to the views and colours of its layout. Clicks on
 * the open button, the right-hand text button and the back row all go to onViewClicked. The
 * constructor looks up each view by id in the source view and throws if one is missing or of the
 * wrong type, then reads the three colours through the source's context. unbind reverses this: it
 * nulls the activity's view fields, detaches the three click listeners, and may run only once.
 */
package com.torbevik.www.ui.activity.my.luckr;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaosu.view.text.VerticalRollingTextView;
import com.torbevik.www.R;

public class LuckDrawActivity_ViewBinding implements Unbinder {
  private LuckDrawActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove them: in order, the open button,
   * the back row and the right-hand button.
   */
  private View view2131296712;

  private View view2131297071;

  private View view2131297493;

  @UiThread
  public LuckDrawActivity_ViewBinding(LuckDrawActivity target) {
    // Without an explicit source, the activity's window decor view is searched, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDrawActivity_ViewBinding(final LuckDrawActivity target, View source) {
    this.target = target;

    View view;
    target.verticalRollingView = Utils.findRequiredViewAsType(source, R.id.verticalRollingView, "field 'verticalRollingView'", VerticalRollingTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_btn, "field 'iv_open_btn' and method 'onViewClicked'");
    target.iv_open_btn = Utils.castView(view, R.id.iv_open_btn, "field 'iv_open_btn'", ImageView.class);
    view2131296712 = view;
    // Debounced listener that forwards the tap to the activity's single click handler, which tells
    // the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_laba = Utils.findRequiredViewAsType(source, R.id.iv_laba, "field 'iv_laba'", ImageView.class);
    target.tv_max_prize = Utils.findRequiredViewAsType(source, R.id.tv_max_prize, "field 'tv_max_prize'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'tv_right_btn' and method 'onViewClicked'");
    target.tv_right_btn = Utils.castView(view, R.id.tv_right_btn, "field 'tv_right_btn'", TextView.class);
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topback, "method 'onViewClicked'");
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    Context context = source.getContext();
    // Colours are resolved from resources through the source view's context and copied into the
    // activity's fields.
    target.COLOR_LABA_TEXT_MAIN = ContextCompat.getColor(context, R.color.white);
    target.COLOR_LABA_TEXT_USER = ContextCompat.getColor(context, R.color.luck_draw_laba);
    target.COLOR_LABA_TEXT_LUCK = ContextCompat.getColor(context, R.color.textColorRed);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalRollingView = null;
    target.iv_open_btn = null;
    target.iv_laba = null;
    target.tv_max_prize = null;
    target.tv_title = null;
    target.tv_integral = null;
    target.tv_right_btn = null;

    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
