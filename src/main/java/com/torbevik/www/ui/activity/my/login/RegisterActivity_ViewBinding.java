/*
 * Connects RegisterActivity's annotated fields to views in its layout, and forwards clicks on the
 * back row, register button and find-password link to onViewClicked. The constructor looks up each
 * view under the given root and fails if a required view is missing or has the wrong type. It
 * keeps the three clickable views so that unbind can detach their listeners. unbind nulls every
 * bound field and listener, and it can succeed only once.
 */
package com.torbevik.www.ui.activity.my.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the bindings as already cleared.
   */
  private RegisterActivity target;

  /**
   * The clickable views are held apart from the target's fields, so their listeners can still be
   * removed after those fields are cleared.
   */
  private View clickRlTopback;

  private View clickBtnRegister;

  private View clickTvFindPwdBtn;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity activity) {
    // Uses the window's decor view as the lookup root, so the activity's content must be set
    // before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);

    clickRlTopback = view;
    // Each click that the debouncing listener accepts reaches onViewClicked with the clicked view,
    // whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEditUserName'", EditText.class);
    target.mRlName = Utils.findRequiredViewAsType(source, R.id.rl_user_name, "field 'mRlName'", RelativeLayout.class);
    target.mEditPwd1 = Utils.findRequiredViewAsType(source, R.id.edit_pwd1, "field 'mEditPwd1'", EditText.class);
    target.mEditPwd2 = Utils.findRequiredViewAsType(source, R.id.edit_pwd2, "field 'mEditPwd2'", EditText.class);

    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);

    clickBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_find_pwd_btn, "field 'mTvFindPwdBtn' and method 'onViewClicked'");
    target.mTvFindPwdBtn = Utils.castView(view, R.id.tv_find_pwd_btn, "field 'mTvFindPwdBtn'", TextView.class);

    clickTvFindPwdBtn = view;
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
    RegisterActivity target = this.target;
    // A second call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTopback = null;
    target.mEditUserName = null;
    target.mRlName = null;
    target.mEditPwd1 = null;
    target.mEditPwd2 = null;
    target.mBtnRegister = null;
    target.mTvToptitle = null;
    target.mTvFindPwdBtn = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    clickRlTopback.setOnClickListener(null);
    clickRlTopback = null;
    clickBtnRegister.setOnClickListener(null);
    clickBtnRegister = null;
    clickTvFindPwdBtn.setOnClickListener(null);
    clickTvFindPwdBtn = null;
  }
}
