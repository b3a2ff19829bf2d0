/*
 * Connects SimpleLoginActivity's annotated fields to its layout views and forwards clicks on four
 * views to onViewClicked. Three of the clickable views also fill fields. tv_oldphone_btn is looked
 * up only for its click, so it has no field. Each clickable view is kept here so that unbind can
 * remove its listener after clearing the fields; a second unbind call throws.
 */
package com.torbevik.www.ui.activity.my.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class SimpleLoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private SimpleLoginActivity target;

  private View clickRlTopback;

  private View clickBtnWx;

  private View clickTvExceptionLogin;

  private View clickTvOldphoneBtn;

  @UiThread
  public SimpleLoginActivity_ViewBinding(SimpleLoginActivity activity) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SimpleLoginActivity_ViewBinding(final SimpleLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);

    clickRlTopback = view;
    // Each accepted click reaches onViewClicked with the clicked view, and the activity's switch
    // on its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);

    view = Utils.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onViewClicked'");
    target.btnWx = Utils.castView(view, R.id.btn_wx, "field 'btnWx'", TextView.class);

    clickBtnWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_exception_login, "field 'tvExceptionLogin' and method 'onViewClicked'");
    target.tvExceptionLogin = Utils.castView(view, R.id.tv_exception_login, "field 'tvExceptionLogin'", TextView.class);

    clickTvExceptionLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // This view is required even though no field receives it; a layout without this id fails here.
    view = Utils.findRequiredView(source, R.id.tv_oldphone_btn, "method 'onViewClicked'");
    clickTvOldphoneBtn = view;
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
    SimpleLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTopback = null;
    target.mTvToptitle = null;
    target.btnWx = null;
    target.tvExceptionLogin = null;

    // Detaches four listeners, one per click view, including the view that has no field.
    clickRlTopback.setOnClickListener(null);
    clickRlTopback = null;
    clickBtnWx.setOnClickListener(null);
    clickBtnWx = null;
    clickTvExceptionLogin.setOnClickListener(null);
    clickTvExceptionLogin = null;
    clickTvOldphoneBtn.setOnClickListener(null);
    clickTvOldphoneBtn = null;
  }
}
