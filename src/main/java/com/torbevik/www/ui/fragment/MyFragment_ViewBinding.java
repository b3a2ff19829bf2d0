/*
 * Connects MyFragment's inflated layout to its view fields and click handling, following
 * Butterknife's Unbinder contract. The constructor finds each required view in source, casts it
 * and stores it on target. Sixteen clickable views each get a debouncing listener that forwards
 * the clicked view to target.onViewClicked, so that one method must tell the clicks apart by view
 * id. The binding keeps its own reference to each clickable view so that unbind can detach the
 * listeners later. unbind may run only once; afterwards every bound field on target is null.
 */
package com.torbevik.www.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbevik.www.R;

/**
 * Only one binding exists per target, created when the fragment binds its root view. The fragment
 * must call unbind before dropping its view so that the views and listeners are released.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null here means the bindings
   * are already gone.
   */
  private MyFragment target;

  /**
   * This field and the ones below hold the clickable views only so unbind can remove their
   * listeners. Four of them (rlMyTagView, rlBindBtnView, rlMyLuckView, rlMyChatView) have no
   * matching field on target.
   */
  private View rlLoginBtnView;

  private View rlMyOrderView;

  private View rlMyUsView;

  private View rlMyProblemView;

  private View rlMyNewsView;

  private View rlMyCahceView;

  private View rlRightBtnView;

  private View llCollectionView;

  private View llRecordView;

  private View llDownloadView;

  private View llWatchHistoryView;

  private View ibtnSignView;

  private View rlMyTagView;

  private View rlBindBtnView;

  private View rlMyLuckView;

  private View rlMyChatView;

  /**
   * Must run on the UI thread after the layout is inflated. Any required id missing from source,
   * or a view of the wrong class, makes Butterknife throw IllegalStateException; the quoted
   * description names the field in that message.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step and is used for views that
    // need no click listener.
    target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvHeadIcon'", ImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIvVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIvVip'", ImageView.class);
    target.mTvViptime = Utils.findRequiredViewAsType(source, R.id.tv_viptime, "field 'mTvViptime'", TextView.class);
    // Reused for every clickable view: it is looked up once, then cast into its target field, kept
    // for unbind and given a listener.
    View view;
    // The description names both the field and the handler, so a missing view reports both of
    // them.
    view = Utils.findRequiredView(source, R.id.rl_login_btn, "field 'mRlLoginBtn' and method 'onViewClicked'");
    target.mRlLoginBtn = Utils.castView(view, R.id.rl_login_btn, "field 'mRlLoginBtn'", RelativeLayout.class);
    // Kept separately because unbind nulls target's fields before it detaches the listeners.
    rlLoginBtnView = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed through unchanged, so onViewClicked sees the id rl_login_btn and can
        // branch on it.
        target.onViewClicked(p0);
      }
    });
    target.mIvLingVip = Utils.findRequiredViewAsType(source, R.id.iv_right_lingvip, "field 'mIvLingVip'", ImageView.class);
    target.mTvLingVip = Utils.findRequiredViewAsType(source, R.id.tv_right_lingvip, "field 'mTvLingVip'", TextView.class);
    target.mTvFenxiang = Utils.findRequiredViewAsType(source, R.id.tv_right_fenxiang, "field 'mTvFenxiang'", TextView.class);
    target.mIvFenxiang = Utils.findRequiredViewAsType(source, R.id.iv_right_fenxiang, "field 'mIvFenxiang'", ImageView.class);
    // The view is looked up by R.id.rl_my_order but stored in mRlBtnShare, so onViewClicked
    // receives the rl_my_order id for this row.
    view = Utils.findRequiredView(source, R.id.rl_my_order, "field 'mRlBtnShare' and method 'onViewClicked'");
    target.mRlBtnShare = Utils.castView(view, R.id.rl_my_order, "field 'mRlBtnShare'", RelativeLayout.class);
    rlMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGuanyu = Utils.findRequiredViewAsType(source, R.id.tv_right_guanyu, "field 'mTvGuanyu'", TextView.class);
    target.mIvGuanyu = Utils.findRequiredViewAsType(source, R.id.iv_right_guanyu, "field 'mIvGuanyu'", ImageView.class);
    // Stored in mRlBtnAboutUs; clicks arrive with the id rl_my_us.
    view = Utils.findRequiredView(source, R.id.rl_my_us, "field 'mRlBtnAboutUs' and method 'onViewClicked'");
    target.mRlBtnAboutUs = Utils.castView(view, R.id.rl_my_us, "field 'mRlBtnAboutUs'", RelativeLayout.class);
    rlMyUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChangjian = Utils.findRequiredViewAsType(source, R.id.tv_right_changjian, "field 'mTvChangjian'", TextView.class);
    target.mIvChangjian = Utils.findRequiredViewAsType(source, R.id.iv_right_changjian, "field 'mIvChangjian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_problem, "field 'mRlBtnProblem' and method 'onViewClicked'");
    target.mRlBtnProblem = Utils.castView(view, R.id.rl_my_problem, "field 'mRlBtnProblem'", RelativeLayout.class);
    rlMyProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_news, "field 'mRlBtnMessage' and method 'onViewClicked'");
    target.mRlBtnMessage = Utils.castView(view, R.id.rl_my_news, "field 'mRlBtnMessage'", RelativeLayout.class);
    rlMyNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvQingchu = Utils.findRequiredViewAsType(source, R.id.tv_right_qingchu, "field 'mTvQingchu'", TextView.class);
    target.mIvQingchu = Utils.findRequiredViewAsType(source, R.id.iv_right_qingchu, "field 'mIvQingchu'", ImageView.class);
    // The id and the holder field both keep the spelling "cahce", so a rename has to change the
    // layout, R and this line together.
    view = Utils.findRequiredView(source, R.id.rl_my_cahce, "field 'mRlBtnCache' and method 'onViewClicked'");
    target.mRlBtnCache = Utils.castView(view, R.id.rl_my_cahce, "field 'mRlBtnCache'", RelativeLayout.class);
    rlMyCahceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvButton = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvButton'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // Bound as an ImageView even though the field name suggests a button, so the layout may use
    // any ImageView subclass here.
    target.mIbtnTopsetting = Utils.findRequiredViewAsType(source, R.id.iv_topsetting, "field 'mIbtnTopsetting'", ImageView.class);
    target.mIvShezhi = Utils.findRequiredViewAsType(source, R.id.iv_top2, "field 'mIvShezhi'", ImageView.class);
    // rl_right_btn is the only top-bar element with a click listener; the two image views above
    // are just bound to fields.
    view = Utils.findRequiredView(source, R.id.rl_right_btn, "field 'mRlRightBtn' and method 'onViewClicked'");
    target.mRlRightBtn = Utils.castView(view, R.id.rl_right_btn, "field 'mRlRightBtn'", RelativeLayout.class);
    rlRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collection, record, download and watch-history rows below follow the same pattern: each
    // is cast to a LinearLayout and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'mLlCollection' and method 'onViewClicked'");
    target.mLlCollection = Utils.castView(view, R.id.ll_collection, "field 'mLlCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'mLlRecord' and method 'onViewClicked'");
    target.mLlRecord = Utils.castView(view, R.id.ll_record, "field 'mLlRecord'", LinearLayout.class);
    llRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'mLlDownload' and method 'onViewClicked'");
    target.mLlDownload = Utils.castView(view, R.id.ll_download, "field 'mLlDownload'", LinearLayout.class);
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_watch_history, "field 'llWatchHistory' and method 'onViewClicked'");
    target.llWatchHistory = Utils.castView(view, R.id.ll_watch_history, "field 'llWatchHistory'", LinearLayout.class);
    llWatchHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll container is bound for the fragment's own use and has no listener.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // The sign button must be an ImageButton in the layout, or castView throws.
    view = Utils.findRequiredView(source, R.id.ibtn_sign, "field 'mIbtnSign' and method 'onViewClicked'");
    target.mIbtnSign = Utils.castView(view, R.id.ibtn_sign, "field 'mIbtnSign'", ImageButton.class);
    ibtnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grade, progress and partner views from here on are display-only fields. None of them get
    // a listener.
    target.tv_grade_left = Utils.findRequiredViewAsType(source, R.id.tv_grade_left, "field 'tv_grade_left'", TextView.class);
    target.tv_value_left = Utils.findRequiredViewAsType(source, R.id.tv_value_left, "field 'tv_value_left'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tv_grade_right = Utils.findRequiredViewAsType(source, R.id.tv_grade_right, "field 'tv_grade_right'", TextView.class);
    target.tv_value_right = Utils.findRequiredViewAsType(source, R.id.tv_value_right, "field 'tv_value_right'", TextView.class);
    target.tv_value_center = Utils.findRequiredViewAsType(source, R.id.tv_value_center, "field 'tv_value_center'", TextView.class);
    target.iv_grade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'iv_grade'", ImageView.class);
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", ConstraintLayout.class);
    target.tv_right_chat = Utils.findRequiredViewAsType(source, R.id.tv_right_chat, "field 'tv_right_chat'", TextView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.download_iv, "field 'iv_download'", ImageView.class);
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.download_tv, "field 'tv_download'", TextView.class);
    target.ivWatchHistory = Utils.findRequiredViewAsType(source, R.id.iv_watch_history, "field 'ivWatchHistory'", ImageView.class);
    target.tvWatchHistory = Utils.findRequiredViewAsType(source, R.id.tv_watch_history, "field 'tvWatchHistory'", TextView.class);
    target.recyclerUserclass = Utils.findRequiredViewAsType(source, R.id.recycler_userclass, "field 'recyclerUserclass'", RecyclerView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvPartnerIntro = Utils.findRequiredViewAsType(source, R.id.tv_partner_intro, "field 'tvPartnerIntro'", TextView.class);
    target.tvPartnerBackstage = Utils.findRequiredViewAsType(source, R.id.tv_partner_backstage, "field 'tvPartnerBackstage'", TextView.class);
    target.llPartner = Utils.findRequiredViewAsType(source, R.id.ll_partner, "field 'llPartner'", LinearLayout.class);
    // These four views are bound only for their click listener. The description names just the
    // method because the fragment has no field to fill.
    view = Utils.findRequiredView(source, R.id.rl_my_tag, "method 'onViewClicked'");
    rlMyTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_btn, "method 'onViewClicked'");
    rlBindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_luck, "method 'onViewClicked'");
    rlMyLuckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_chat, "method 'onViewClicked'");
    rlMyChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A string resource read through the view's context at bind time. It is not a view, so unbind
    // leaves it in place.
    target.mAppName = source.getContext().getResources().getString(R.string.app_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call throws IllegalStateException instead of failing later with a
    // NullPointerException on the listener holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above also trips if unbind is reentered
    // partway through.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding the old view tree.
    target.mIvHeadIcon = null;
    target.mTvPhone = null;
    target.mIvVip = null;
    target.mTvViptime = null;
    target.mRlLoginBtn = null;
    target.mIvLingVip = null;
    target.mTvLingVip = null;
    target.mTvFenxiang = null;
    target.mIvFenxiang = null;
    target.mRlBtnShare = null;
    target.mTvGuanyu = null;
    target.mIvGuanyu = null;
    target.mRlBtnAboutUs = null;
    target.mTvChangjian = null;
    target.mIvChangjian = null;
    target.mRlBtnProblem = null;
    target.mRlBtnMessage = null;
    target.mTvQingchu = null;
    target.mIvQingchu = null;
    target.mRlBtnCache = null;
    target.mTvButton = null;
    target.mTvVersion = null;
    target.mIbtnTopsetting = null;
    target.mIvShezhi = null;
    target.mRlRightBtn = null;
    target.mLlCollection = null;
    target.mLlRecord = null;
    target.mLlDownload = null;
    target.llWatchHistory = null;
    target.mScrollView = null;
    target.mIbtnSign = null;
    target.tv_grade_left = null;
    target.tv_value_left = null;
    target.progressBar = null;
    target.tv_grade_right = null;
    target.tv_value_right = null;
    target.tv_value_center = null;
    target.iv_grade = null;
    target.cl = null;
    target.tv_right_chat = null;
    target.iv_download = null;
    target.tv_download = null;
    target.ivWatchHistory = null;
    target.tvWatchHistory = null;
    target.recyclerUserclass = null;
    target.tvUserId = null;
    target.tvPartnerIntro = null;
    target.tvPartnerBackstage = null;
    target.llPartner = null;

    // Removing each listener drops the anonymous class, which captures target, so the view no
    // longer references the fragment.
    rlLoginBtnView.setOnClickListener(null);
    rlLoginBtnView = null;
    rlMyOrderView.setOnClickListener(null);
    rlMyOrderView = null;
    rlMyUsView.setOnClickListener(null);
    rlMyUsView = null;
    rlMyProblemView.setOnClickListener(null);
    rlMyProblemView = null;
    rlMyNewsView.setOnClickListener(null);
    rlMyNewsView = null;
    rlMyCahceView.setOnClickListener(null);
    rlMyCahceView = null;
    rlRightBtnView.setOnClickListener(null);
    rlRightBtnView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llRecordView.setOnClickListener(null);
    llRecordView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    llWatchHistoryView.setOnClickListener(null);
    llWatchHistoryView = null;
    ibtnSignView.setOnClickListener(null);
    ibtnSignView = null;
    rlMyTagView.setOnClickListener(null);
    rlMyTagView = null;
    rlBindBtnView.setOnClickListener(null);
    rlBindBtnView = null;
    rlMyLuckView.setOnClickListener(null);
    rlMyLuckView = null;
    rlMyChatView.setOnClickListener(null);
    rlMyChatView = null;
  }
}
