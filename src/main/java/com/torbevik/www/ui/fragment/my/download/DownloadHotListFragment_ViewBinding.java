/*
 * Binds DownloadHotListFragment's list, refresh layout and gray text color from an inflated view,
 * and clears the two view references on unbind. The constructor looks up each view by id with a
 * type check and reads the color through the source view's context.
 */
package com.torbevik.www.ui.fragment.my.download;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class DownloadHotListFragment_ViewBinding implements Unbinder {
  private DownloadHotListFragment target;

  @UiThread
  public DownloadHotListFragment_ViewBinding(DownloadHotListFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    Context context = source.getContext();
    target.mRefulushTextColor = ContextCompat.getColor(context, R.color.textColorGray);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadHotListFragment target = this.target;
    // A second unbind throws, because target was already nulled on the first call. The color int
    // is left as it is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshLayout = null;
  }
}
