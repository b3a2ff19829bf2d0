/*
 * Binds the views of a DownloadViewHolder layout into its fields and sends clicks on three of them
 * to the holder's onClick, and unbind undoes both. The constructor looks up each required view by
 * id in source and casts it to the expected widget type. The three clickable views are also kept
 * in this binder's own fields, so unbind can still reach them to remove their listeners after it
 * has cleared the holder's references. unbind works once; a second call throws because target is
 * already null.
 */
package com.torbevik.www.adapter.my.download.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class DownloadViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means the bindings are already cleared.
   */
  private DownloadViewHolder target;

  /**
   * Kept apart from target.mBtnAction because unbind nulls the holder's fields before it detaches
   * listeners.
   */
  private View btnActionView;

  private View btnMoreView;

  private View llRootviewView;

  @UiThread
  public DownloadViewHolder_ViewBinding(final DownloadViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is absent from source or has
    // another widget type.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatusText'", TextView.class);
    // For clickable views, lookup and cast are split so the plain View can be stored and given a
    // listener; the description names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'onClick'");
    target.mBtnAction = Utils.castView(view, R.id.btn_action, "field 'mBtnAction'", Button.class);
    btnActionView = view;
    // DebouncingOnClickListener drops clicks that follow one another in quick succession. All
    // three views call the same target.onClick, so the holder must tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'mBtnMore' and method 'onClick'");
    target.mBtnMore = Utils.castView(view, R.id.btn_more, "field 'mBtnMore'", ImageButton.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rootview, "field 'mLinearLayout' and method 'onClick'");
    target.mLinearLayout = Utils.castView(view, R.id.ll_rootview, "field 'mLinearLayout'", LinearLayout.class);
    llRootviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise dereference the listener fields after
    // they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvPercent = null;
    target.mProgressBar = null;
    target.mTvSize = null;
    target.mTvStatusText = null;
    target.mBtnAction = null;
    target.mTvName = null;
    target.mBtnMore = null;
    target.mLinearLayout = null;

    // Clearing the listeners releases the anonymous listeners, which capture target, so the views
    // no longer hold the holder.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    llRootviewView.setOnClickListener(null);
    llRootviewView = null;
  }
}
