package com.torbevik.www.ui.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.av;
import androidx.annotation.i;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.f;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;

/**
 * Binds the list screen's views, the back click and the refresh text colour. The colour is
 * resolved once, from the source view's context, at bind time.
 */
public class ChipLibraryActivity_ViewBinding implements Unbinder {
  private ChipLibraryActivity target;

  private View rlTopBackView;

  @av
  public ChipLibraryActivity_ViewBinding(ChipLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @av
  public ChipLibraryActivity_ViewBinding(final ChipLibraryActivity target, View source) {
    this.target = target;

    target.recyclerview = f.b(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = f.b(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tv_toptitle = f.b(source, R.id.tv_toptitle, "field 'tv_toptitle'", TextView.class);
    View view;
    // The back bar gets no field. Its view is kept only so unbind can remove the listener.
    view = f.a(source, R.id.rl_topback, "method 'onViewClicked'");
    rlTopBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    target.mRefulushTextColor = androidx.core.content.b_2.c(context, R.color.textColorGray);
  }

  @Override
  @i
  public void unbind() {
    ChipLibraryActivity target = this.target;
    // A second unbind throws, because the first one clears target. The colour field is left as it
    // is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.tv_toptitle = null;

    rlTopBackView.setOnClickListener(null);
    rlTopBackView = null;
  }
}
