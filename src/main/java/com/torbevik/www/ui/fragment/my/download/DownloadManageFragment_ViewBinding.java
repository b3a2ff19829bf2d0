/*
 * Binds views from a DownloadManageFragment layout onto the fragment's fields and sends clicks on
 * four of them to the fragment's onViewClicked; unbind undoes all of it. The constructor looks up
 * each id in the source view, and ButterKnife's Utils throws if a required view is missing or has
 * the wrong type. The binding keeps its own references to the four clickable views so that unbind
 * can detach their listeners. unbind can run once per binding; a second call throws.
 */
package com.torbevik.www.ui.fragment.my.download;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

public class DownloadManageFragment_ViewBinding implements Unbinder {
  private DownloadManageFragment target;

  /**
   * Kept apart from the target's field because unbind nulls the target fields first and still
   * needs this view to remove its listener.
   */
  private View allStartBtnView;

  private View allPauseBtnView;

  private View moreBtnView;

  private View everybodyIsDownView;

  @UiThread
  public DownloadManageFragment_ViewBinding(final DownloadManageFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRecyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_everybody, "field 'mRecyclerview2'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mTvDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'mTvDownloadCount'", TextView.class);
    // One local is reused for each clickable id. The view is found untyped so that the same
    // instance can be cast into the field, stored here and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all_start_btn, "field 'mTvAllStartBtn' and method 'onViewClicked'");
    target.mTvAllStartBtn = Utils.castView(view, R.id.tv_all_start_btn, "field 'mTvAllStartBtn'", TextView.class);
    allStartBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once. All four listeners call the same method, which
    // must tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_pause_btn, "field 'mTvAllPauseBtn' and method 'onViewClicked'");
    target.mTvAllPauseBtn = Utils.castView(view, R.id.tv_all_pause_btn, "field 'mTvAllPauseBtn'", TextView.class);
    allPauseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_btn, "field 'mRlMoreBtn' and method 'onViewClicked'");
    target.mRlMoreBtn = Utils.castView(view, R.id.rl_more_btn, "field 'mRlMoreBtn'", RelativeLayout.class);
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_everyboedy_is_down, "field 'mRlEveryboedyIsDown' and method 'onViewClicked'");
    target.mRlEveryboedyIsDown = Utils.castView(view, R.id.rl_everyboedy_is_down, "field 'mRlEveryboedyIsDown'", RelativeLayout.class);
    everybodyIsDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadManageFragment target = this.target;
    // Clearing target before anything else makes a second call fail here, instead of reaching the
    // click views below after they have already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRecyclerview2 = null;
    target.mTvEmpty = null;
    target.mTvDownloadCount = null;
    target.mTvAllStartBtn = null;
    target.mTvAllPauseBtn = null;
    target.mRlMoreBtn = null;
    target.mRlEveryboedyIsDown = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // otherwise keep the fragment reachable from its views.
    allStartBtnView.setOnClickListener(null);
    allStartBtnView = null;
    allPauseBtnView.setOnClickListener(null);
    allPauseBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    everybodyIsDownView.setOnClickListener(null);
    everybodyIsDownView = null;
  }
}
