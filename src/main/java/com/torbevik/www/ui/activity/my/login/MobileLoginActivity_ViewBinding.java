/*
 * Connects MobileLoginActivity to its layout. The constructor finds each required view, stores it
 * in the activity's package-visible fields, and attaches debounced listeners that all forward to
 * onViewClicked, which switches on the view id. Views with click handlers are also kept in private
 * fields so unbind can detach their listeners later.
 */
package com.torbevik.www.ui.activity.my.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class MobileLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the flag that stops a second
   * unbind.
   */
  private MobileLoginActivity target;

  private View viewRlTopback;

  private View viewBtnCode;

  private View viewBtnLogin;

  private View viewBtnWx;

  private View viewBtnQq;

  private View viewOldphoneBtn;

  @UiThread
  public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
    // Searches from the window's decor view, so the content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    viewRlTopback = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from running the
    // same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views only get fields, with no click handler, so lookup and cast are done in one
    // call.
    target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'mEtPhoneNum'", EditText.class);
    target.mEtCodeNum = Utils.findRequiredViewAsType(source, R.id.et_codenum, "field 'mEtCodeNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onViewClicked'");
    target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", Button.class);
    viewBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onViewClicked'");
    target.btnWx = Utils.castView(view, R.id.btn_wx, "field 'btnWx'", Button.class);
    viewBtnWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onViewClicked'");
    target.btnQq = Utils.castView(view, R.id.btn_qq, "field 'btnQq'", Button.class);
    viewBtnQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view only has a click handler and no activity field, so only the listener reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.tv_oldphone_btn, "method 'onViewClicked'");
    viewOldphoneBtn = view;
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
    MobileLoginActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTopback = null;
    target.mTvToptitle = null;
    target.mEtPhoneNum = null;
    target.mEtCodeNum = null;
    target.mBtnCode = null;
    target.mBtnLogin = null;
    target.btnWx = null;
    target.btnQq = null;

    // Removes the anonymous listeners, which hold a reference to the activity, so the views stop
    // pointing back at it.
    viewRlTopback.setOnClickListener(null);
    viewRlTopback = null;
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnWx.setOnClickListener(null);
    viewBtnWx = null;
    viewBtnQq.setOnClickListener(null);
    viewBtnQq = null;
    viewOldphoneBtn.setOnClickListener(null);
    viewOldphoneBtn = null;
  }
}
