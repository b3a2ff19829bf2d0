/*
 * Binds AlreadyDownloadedActivity's views, color and back click. The constructor requires the back
 * row, recycler, refresh layout and empty-state layout by id. It wires back clicks through a
 * debouncing listener to onViewClicked, and it resolves the gray text color from the source view's
 * context. unbind nulls the view fields and detaches the listener, but leaves the int color field
 * as it is. Calling unbind a second time throws IllegalStateException.
 */
package com.torbevik.www.ui.activity.my.download;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class AlreadyDownloadedActivity_ViewBinding implements Unbinder {
  private AlreadyDownloadedActivity target;

  private View view2131297071;

  @UiThread
  public AlreadyDownloadedActivity_ViewBinding(AlreadyDownloadedActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlreadyDownloadedActivity_ViewBinding(final AlreadyDownloadedActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the mRlTopback field and the click target.
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener.
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLlNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mLlNoContent'", LinearLayout.class);
    Context context = source.getContext();
    // Resolved through ContextCompat with the source view's context, so the color is ready before
    // afterCreate reads it.
    target.mRefulushTextColor = ContextCompat.getColor(context, R.color.textColorGray);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyDownloadedActivity target = this.target;
    // target is nulled after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTopback = null;
    target.mRecyclerview = null;
    target.mRefreshLayout = null;
    target.mLlNoContent = null;

    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
