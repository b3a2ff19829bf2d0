/*
 * Binds DownloadActivity's back row, root layout, tab layout and view pager by id. The lookup
 * fails if any of these views is missing. Back clicks go through a debouncing listener to
 * onViewClicked. unbind nulls all four fields and detaches the listener, and it throws if called
 * again after the bindings are cleared.
 */
package com.torbevik.www.ui.activity.my.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torbevik.www.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  private View view2131297071;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // Looks views up from the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_topback, "field 'mRlTopback' and method 'onViewClicked'");
    target.mRlTopback = Utils.castView(view, R.id.rl_topback, "field 'mRlTopback'", RelativeLayout.class);
    // Kept so that unbind can clear the listener from the back row.
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTopback = null;
    target.rootLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view2131297071.setOnClickListener(null);
    view2131297071 = null;
  }
}
