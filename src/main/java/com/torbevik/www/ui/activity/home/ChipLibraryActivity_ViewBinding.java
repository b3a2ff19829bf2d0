/*
 * Binds ChipLibraryActivity's grid, refresh layout, title view and gray refresh text color from
 * the layout, and sends clicks on the back area to onViewClicked() with no argument. The
 * constructor must run after the content view is set, because a missing view makes the required
 * lookups fail. unbind can run only once: it clears the three view fields and the click listener
 * but leaves the color field as it is.
 */
package com.torbevik.www.ui.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

public class ChipLibraryActivity_ViewBinding implements Unbinder {
  private ChipLibraryActivity target;

  private View rlTopBackView;

  @UiThread
  public ChipLibraryActivity_ViewBinding(ChipLibraryActivity target) {
    // The window's decor view is the search root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChipLibraryActivity_ViewBinding(final ChipLibraryActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tv_toptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'tv_toptitle'", TextView.class);
    View view;
    // Only a listener is bound; the back area is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_topback, "method 'onViewClicked'");
    rlTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    // The color is resolved from the source view's context and is later applied to the
    // pull-to-refresh header text.
    target.mRefulushTextColor = androidx.core.content.ContextCompat.getColor(context, R.color.textColorGray);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChipLibraryActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.tv_toptitle = null;

    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;
  }
}
