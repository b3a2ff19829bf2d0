/*
 * Connects a MovieRecommendFragment to its inflated layout. The constructor finds the RecyclerView
 * and TwinklingRefreshLayout by id and stores them in the fragment's fields, then resolves the
 * gray text color into mRefulushTextColor for the refresh header. unbind clears both view fields
 * but leaves the color, and it may run only once.
 */
package com.torbevik.www.ui.fragment.find;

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

public class MovieRecommendFragment_ViewBinding implements Unbinder {
  private MovieRecommendFragment target;

  @UiThread
  public MovieRecommendFragment_ViewBinding(MovieRecommendFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    Context context = source.getContext();
    target.mRefulushTextColor = ContextCompat.getColor(context, R.color.textColorGray);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieRecommendFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
