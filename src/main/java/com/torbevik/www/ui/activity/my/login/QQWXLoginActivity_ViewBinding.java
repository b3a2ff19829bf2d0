/*
 * Connects QQWXLoginActivity's annotated fields to views in its layout and routes taps on eight of
 * those views to onViewClicked through debouncing listeners. The constructor looks up each view by
 * id and fails if one is missing or has the wrong type. It keeps the clickable views in fields so
 * that unbind can detach their listeners. unbind clears the activity's view fields and those
 * listeners, and it may run only once per binding.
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

public class QQWXLoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  private QQWXLoginActivity target;

  /**
   * Each numbered View field holds one clickable view so that unbind can remove its listener;
   * views without click handling are only assigned to the activity.
   */
  private View view2131297071;

  private View view2131296401;

  private View view2131296440;

  private View view2131296421;

  private View view2131297475;

  private View view2131296443;

  private View view2131296419;

  private View view2131296410;

  @UiThread
  public QQWXLoginActivity_ViewBinding(QQWXLoginActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QQWXLoginActivity_ViewBinding(final QQWXLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    view2131297071 = view;
    // The debouncing listener drops clicks that follow each other in quick succession before
    // forwarding the tap to the activity's single click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and cast in one call and are not kept in this class.
    target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
    target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEditUserName'", EditText.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tourist, "field 'mBtnTourist' and method 'onViewClicked'");
    target.mBtnTourist = Utils.castView(view, R.id.btn_tourist, "field 'mBtnTourist'", Button.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oldphone_btn, "field 'mTvPhoneNotice' and method 'onViewClicked'");
    target.mTvPhoneNotice = Utils.castView(view, R.id.tv_oldphone_btn, "field 'mTvPhoneNotice'", TextView.class);
    view2131297475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvOtherLine = Utils.findRequiredViewAsType(source, R.id.tv_other_line, "field 'mTvOtherLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_wx, "field 'mBtnWx' and method 'onViewClicked'");
    target.mBtnWx = Utils.castView(view, R.id.btn_wx, "field 'mBtnWx'", Button.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "field 'mBtnQq' and method 'onViewClicked'");
    target.mBtnQq = Utils.castView(view, R.id.btn_qq, "field 'mBtnQq'", Button.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'mBtnPhone' and method 'onViewClicked'");
    target.mBtnPhone = Utils.castView(view, R.id.btn_phone, "field 'mBtnPhone'", Button.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnForgetPsd gets no listener here; afterCreate sets up its tap handling through
    // RxViewHelper.
    target.btnForgetPsd = Utils.findRequiredViewAsType(source, R.id.btn_forget_psd, "field 'btnForgetPsd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQWXLoginActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, including the ones that have no click
    // handling.
    target.mRlTopback = null;
    target.mTvToptitle = null;
    target.mEditUserName = null;
    target.mEditPwd = null;
    target.mBtnLogin = null;
    target.mBtnTourist = null;
    target.mBtnRegister = null;
    target.mTvPhoneNotice = null;
    target.mTvOtherLine = null;
    target.mBtnWx = null;
    target.mBtnQq = null;
    target.mBtnPhone = null;
    target.btnForgetPsd = null;

    // Removing each listener also removes the anonymous listener's reference from the view back to
    // the activity.
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
  }
}
