/*
 * Binds ChatActivity's view fields to the views with matching ids, and routes clicks on the back,
 * send and top-right buttons to onViewClicked. The two-argument constructor looks the views up in
 * a given root view, and the one-argument form uses the activity's decor view. unbind clears every
 * field and listener, so the activity must not use these views afterwards, and a second call
 * throws IllegalStateException.
 */
package com.torbevik.www.ui.activity.news;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is what makes a repeat call fail.
   */
  private ChatActivity target;

  /**
   * Kept so that unbind can remove their click listeners.
   */
  private View rlTopbackView;
  private View btnSendView;
  private View rlRightBtnView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the quoted field name
    // goes into the message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    rlTopbackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'mTvUid'", TextView.class);
    target.mTvToptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'mTvToptitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtMsg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'mEtMsg'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.rl_right_btn, "field 'mRlRightBtn' and method 'onViewClicked'");
    target.mRlRightBtn = Utils.castView(view, R.id.rl_right_btn, "field 'mRlRightBtn'", RelativeLayout.class);
    rlRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_edit_bottom = Utils.findRequiredViewAsType(source, R.id.rl_edit_bottom, "field 'rl_edit_bottom'", RelativeLayout.class);
    target.mIvTopRight = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'mIvTopRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mRlTopback = null;
    target.mTvUid = null;
    target.mTvToptitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mBtnSend = null;
    target.mEtMsg = null;
    target.mRlRightBtn = null;
    target.rl_edit_bottom = null;
    target.mIvTopRight = null;

    // Listeners are removed so that these views no longer reach the activity.
    rlTopbackView.setOnClickListener(null);
    rlTopbackView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    rlRightBtnView.setOnClickListener(null);
    rlRightBtnView = null;
  }
}
