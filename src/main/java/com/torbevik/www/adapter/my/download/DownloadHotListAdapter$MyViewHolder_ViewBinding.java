/*
 * Fills the view fields of a DownloadHotListAdapter.MyViewHolder from its row view, and clears
 * them again on unbind. The constructor looks up each of the seven views by id and type. unbind
 * first drops the holder reference and then nulls every field, so the holder no longer keeps the
 * row's views.
 */
package com.torbevik.www.adapter.my.download;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class DownloadHotListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private DownloadHotListAdapter.MyViewHolder target;

  @UiThread
  public DownloadHotListAdapter$MyViewHolder_ViewBinding(DownloadHotListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or names a view of another type,
    // so the row layout must contain all seven ids.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", Button.class);
    target.mBtnOnlinePlayer = Utils.findRequiredViewAsType(source, R.id.btn_online_player, "field 'mBtnOnlinePlayer'", Button.class);
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLayoutRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadHotListAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvInfo = null;
    target.mBtnAction = null;
    target.mBtnOnlinePlayer = null;
    target.mLayoutRoot = null;
  }
}
