/*
 * Connects SettingActivity to the views of its layout: the constructor looks up each required view
 * by id under a root view and stores it in the activity's fields. Eight of these views also get
 * click listeners, and all of them forward to the activity's single onViewClicked(View) handler.
 * The clickable views are kept in fields here so that unbind() can detach their listeners later.
 * Binding must happen after the activity's content view exists, and unbind() may run only once per
 * binding; afterwards the activity's view fields are null.
 */
package com.torbevik.www.ui.activity.my.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;
import com.torbevik.www.view.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value marks the binding as already cleared.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind() can remove the listener installed on this view; the other *View fields
   * below serve the same purpose for their views.
   */
  private View rlTopbackView;

  private View rlHeaderView;

  private View rlUsernameView;

  private View rlQqView;

  private View rlNicknameView;

  private View rlPhoneView;

  private View rlWxView;

  private View btnExitView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's window.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks views up under source. ButterKnife throws an IllegalStateException naming the field when
   * an id is missing or the view has the wrong type, so the layout and these fields must stay in
   * step.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched once and used for both the field cast and the listener, so
    // the field and the listener always refer to the same instance.
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    rlTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The passed view is the clicked one, so the shared handler can tell the eight sources
        // apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_head, "field 'mRlHeaderBtn' and method 'onViewClicked'");
    target.mRlHeaderBtn = Utils.castView(view, R.id.rl_setting_head, "field 'mRlHeaderBtn'", RelativeLayout.class);
    rlHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_name, "field 'mRlUsernameBtn' and method 'onViewClicked'");
    target.mRlUsernameBtn = Utils.castView(view, R.id.rl_user_name, "field 'mRlUsernameBtn'", RelativeLayout.class);
    rlUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_qq, "field 'mRlQqBtn' and method 'onViewClicked'");
    target.mRlQqBtn = Utils.castView(view, R.id.rl_setting_qq, "field 'mRlQqBtn'", RelativeLayout.class);
    rlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_nickname, "field 'mRlNacknameBtn' and method 'onViewClicked'");
    target.mRlNacknameBtn = Utils.castView(view, R.id.rl_setting_nickname, "field 'mRlNacknameBtn'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_phone, "field 'mRlPhoneBtn' and method 'onViewClicked'");
    target.mRlPhoneBtn = Utils.castView(view, R.id.rl_setting_phone, "field 'mRlPhoneBtn'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_wx, "field 'mRlWxBtn' and method 'onViewClicked'");
    target.mRlWxBtn = Utils.castView(view, R.id.rl_setting_wx, "field 'mRlWxBtn'", RelativeLayout.class);
    rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are fetched and cast in one step; they need no listener and no
    // field in this class.
    target.mLLRootView = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLLRootView'", LinearLayout.class);
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mCircleImageView'", CircleImageView.class);
    target.mTvNackname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNackname'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUsername'", TextView.class);
    target.mTvBindingUserName = Utils.findRequiredViewAsType(source, R.id.tv_binding_user_name, "field 'mTvBindingUserName'", TextView.class);
    target.mIvQq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    target.mTvQQBind = Utils.findRequiredViewAsType(source, R.id.tv_binding_qq, "field 'mTvQQBind'", TextView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvWxBind = Utils.findRequiredViewAsType(source, R.id.tv_binding_wx, "field 'mTvWxBind'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvPhoneBind = Utils.findRequiredViewAsType(source, R.id.tv_binding_phone, "field 'mTvPhoneBind'", TextView.class);
    // The exit button is wired like the rows above but cast to Button, so R.id.btn_exit must be a
    // Button in the layout.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind() fail fast with the
    // exception below instead of clearing again.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views. Activity code that touches
    // these fields after unbind() would hit a NullPointerException.
    target.mRlTopback = null;
    target.mRlHeaderBtn = null;
    target.mRlUsernameBtn = null;
    target.mRlQqBtn = null;
    target.mRlNacknameBtn = null;
    target.mRlPhoneBtn = null;
    target.mRlWxBtn = null;
    target.mLLRootView = null;
    target.mCircleImageView = null;
    target.mTvNackname = null;
    target.mTvUsername = null;
    target.mTvBindingUserName = null;
    target.mIvQq = null;
    target.mTvQq = null;
    target.mTvQQBind = null;
    target.mTvWx = null;
    target.mTvWxBind = null;
    target.mTvPhone = null;
    target.mTvPhoneBind = null;
    target.mBtnExit = null;
    target.mTvToptitle = null;
    target.tv_hint = null;

    // Each anonymous listener captures target, so leaving the listeners set would keep the
    // activity reachable from views that outlive it.
    rlTopbackView.setOnClickListener(null);
    rlTopbackView = null;
    rlHeaderView.setOnClickListener(null);
    rlHeaderView = null;
    rlUsernameView.setOnClickListener(null);
    rlUsernameView = null;
    rlQqView.setOnClickListener(null);
    rlQqView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
  }
}
