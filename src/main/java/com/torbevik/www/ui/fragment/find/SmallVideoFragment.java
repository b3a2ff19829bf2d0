/*
 * Shows a vertical, paged list of short videos for one find_id passed in the fragment arguments.
 * Pages are requested through HttpworkUtils.postVideoList, and the results arrive later as
 * EventBus events that are matched on find_id. The isRefreshing flag tells each result whether it
 * replaces the list or goes after it, and mPage tracks the next page to ask for. Handler messages
 * close the pull indicators, either right away when data arrives or after a fallback delay. Video
 * playback is released when the fragment is hidden or the playing row leaves the window, and a
 * back-to-top button slides in and out with scroll direction.
 */
package com.torbevik.www.ui.fragment.find;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.blankj.utilcode.util.LogUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.torbevik.www.R;
import com.torbevik.www.adapter.SmallVideoAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.entity.event.ErrorCodeEvent;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.event.ObjectEvent;
import com.torbevik.www.entity.http.VideoEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.torbevik.www.util.other.UMShareUtils;
import com.torbevik.www.view.MyDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallVideoFragment extends BaseEventbusFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.ibtn_back_top)
    ImageButton mIbtnBackTop;
    @BindColor(R.color.textColorGray)
    int mRefulushTextColor;

    /**
     * Message codes read by handlerMsg; the refresh listener posts them delayed as a fallback, and
     * handlerSparseArray posts them at once when a page arrives.
     */
    private static final int WHAT_FINISH_REFRESHING = 4001 ;
    private static final int WHAT_FINISH_LOADMORE = 4002;
    // Fallback delay after which the refresh / load-more indicator is closed
    private static final long TIME_CANCEL = 8 * 1000;
    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.pbar)
    ProgressBar pbar;
    /**
     * Page number sent with the next load-more request. The first load asks for page 0 and a
     * non-refresh result adds one, so mPage becomes 1 and the next load-more asks for page 1 and
     * leaves mPage at 2. A refresh result resets it to 1, because a refresh always fetches page 0.
     */
    private int mPage = 0;
    /**
     * Set by onRefresh and cleared by onLoadMore; a result that arrives while it is true replaces
     * the list instead of extending it, and clears the flag.
     */
    private boolean isRefreshing = false;
    /**
     * Sent with every request, compared with each incoming result, and part of the HTTP tag used
     * to match errors and cancel the request.
     */
    private long mFind_id;
    private SmallVideoAdapter mAdapter;

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        // The null checks let a message that arrives after the views are unbound do nothing.
        switch (msg.what) {
            case WHAT_FINISH_REFRESHING:
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                }
                break;
            case WHAT_FINISH_LOADMORE:
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore();
                }
                break;
        }
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_smallvideo, null, false);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The fragment must be created with an arguments bundle; Bundle.getLong returns 0 when
        // "find_id" is absent.
        mFind_id = getArguments().getLong("find_id");
        // This is a static Jzvd field, so it applies to every player in the process, not only this
        // list.
        Jzvd.NORMAL_ORIENTATION = 1;
        initRefreshLayout();
        mAdapter = new SmallVideoAdapter(mContext);
        mRecyclerview.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerview.setLayoutManager(mLinearLayoutManager);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.addItemDecoration(new MyDecoration(mContext, LinearLayoutManager.VERTICAL));
        mRecyclerview.setAdapter(mAdapter);
        // isShow remembers the last scroll direction, and dy < 0 counts as moving back toward the
        // top. When the list settles or goes idle, the button is shown only if that last move was
        // toward the top and the list is not already at the top. Any move down hides it.
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isShow = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isShow) {
                        if (!recyclerView.canScrollVertically(-1)) {
                            onHide();
                        } else {
                            onShow();
                        }
                    } else {
                        onHide();
                    }
                }

                // Each scroll state change reports the visible row range to the adapter, for
                // example rows 3 to 5.
                if (null != mLinearLayoutManager) {
                    int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

                    if (null != mAdapter) {
                        mAdapter.scroolListener(firstItem, lastItem, mRecyclerview);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isShow = false;
                } else if (dy < 0) {
                    isShow = true;
                }
            }
        });
        // When a detached row holds the current Jzvd player and it is playing, all videos are
        // released so playback does not continue off screen. Any exception, such as a child that
        // is not a ViewGroup, is ignored and leaves playback as it was.
        mRecyclerview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (JzvdMgr.getCurrentJzvd() != null) {
                    try {
                        Jzvd player = JzvdMgr.getCurrentJzvd();
                        if (((ViewGroup) view).indexOfChild(player) != -1
                                && player.currentState == Jzvd.CURRENT_STATE_PLAYING) {
                            Jzvd.releaseAllVideos();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Initial request for page 0; its result reaches handlerSparseArray with isRefreshing
        // false, so mPage becomes 1.
        HttpworkUtils.postVideoList(mPage, mFind_id);
        mAdapter.setOnItemClickListener(new SmallVideoAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object entity) {
                // The cast requires the fragment to be hosted by MainActivity, whose root view
                // anchors the share board.
                MainActivity mainActivity = (MainActivity) getActivity();
                UMShareUtils.showShareBoard(mainActivity, mainActivity.getRootView(), "", "");
            }
        });
        mIbtnBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecyclerview != null) {
                    // The jump is instant, not animated; onHide then slides the button away,
                    // because the list is now at the top.
                    mRecyclerview.scrollToPosition(0);
                    onHide();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment, for example through a fragment transaction, stops any video and
        // closes the waiting dialog.
        if (hidden) {
            dismissWaitingDialog();
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the user pages away from the fragment in a pager, any video is released.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter = null;
        }
        if (mRecyclerview != null) {
            mRecyclerview.removeItemDecoration(null);
            mRecyclerview.removeOnScrollListener(null);
            mRecyclerview.removeAllViews();
            mRecyclerview = null;
        }
        // Removing all queued messages stops the delayed fallback messages from reaching
        // handlerMsg after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The tag must match the one built in handlerErrorCodeEvent so that errors and
        // cancellation refer to the same request.
        HttpworkUtils.cancelHttp("http_tag_smallvideo_getlist" + mFind_id);
    }

    /**
     * Needs the bound views and the resolved text colour, so it runs from initData. The target
     * view is the RecyclerView, which the layout checks to decide when pull-to-refresh and
     * load-more can start.
     */
    private void initRefreshLayout() {
        final SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        headerView.setTextColor(mRefulushTextColor);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableLoadmore(true);
        LoadingView bottomView = new LoadingView(mContext);
        mRefreshLayout.setBottomView(bottomView);
        mRefreshLayout.setOnRefreshListener(new MyReflushListenr());
        mRefreshLayout.setTargetView(mRecyclerview);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerErrorCodeEvent(ErrorCodeEvent event) {
        // Error events carry the tag of their request; events for a different find_id leave this
        // progress bar as it is.
        if (event.errorTag.equals("http_tag_smallvideo_getlist" + mFind_id) && pbar != null) {
            pbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void handlerBaseStringEvent(NetworkExceptionEvent event) {
        super.handlerBaseStringEvent(event);
        // isResume comes from the base class, so a network failure hides the bar only while the
        // fragment is resumed.
        if (isResume && pbar != null) {
            pbar.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerSparseArray(ArrayList<VideoEntity> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            VideoEntity entity = arrayList.get(0) instanceof VideoEntity ? arrayList.get(0)
                    : null;
            if (entity == null) {
                return;
            }
            if (entity.find_id != mFind_id) {
                return;
            }
            if (pbar != null) {
                pbar.setVisibility(View.GONE);
            }
            LogUtils.d("小视频接收到---" + mFind_id);
            // After a refresh, the list is cleared before the new page is set; other results are
            // set without clearing, and mPage moves forward by one.
            if (isRefreshing) {
                isRefreshing = false;
                if (mAdapter != null) {
                    mAdapter.clearAllEntityList();
                    mPage = 1;
                    mAdapter.setVideoEntityList(arrayList);
                }
            } else {
                mAdapter.setVideoEntityList(arrayList);
                mPage += 1;
            }
            // Closes whichever indicator is open without waiting for the fallback, and drops the
            // delayed fallbacks still queued.
            if (mHandler != null) {
                mHandler.removeMessages(WHAT_FINISH_LOADMORE);
                mHandler.removeMessages(WHAT_FINISH_REFRESHING);
                mHandler.sendEmptyMessage(WHAT_FINISH_LOADMORE);
                mHandler.sendEmptyMessage(WHAT_FINISH_REFRESHING);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handler(ObjectEvent event) {
        if (event != null && event.tag.equals("smallvideo_jump_webview")) {
            String news_id = event.param1;
            String web_url = event.param2;
            SvipPlayerUtils.openUrlAction((Activity) mContext, news_id, web_url, "0", "", "", "", "", "0");
        }
    }

    /**
     * Moves the button down by its height plus its bottom margin, so it ends just out of view; a
     * 48 px button with a 16 px margin moves 64 px. Visibility is left unchanged.
     */
    private void onHide() {
        if (mIbtnBackTop != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIbtnBackTop.getLayoutParams();
            mIbtnBackTop.animate()
                    .translationY(mIbtnBackTop.getHeight() + params.bottomMargin)
                    .setInterpolator(new AccelerateInterpolator(2));
        }
    }

    /**
     * Sets visibility first, because the button may start out not visible, and then animates it
     * back to its laid-out position.
     */
    private void onShow() {
        if (mIbtnBackTop != null) {
            mIbtnBackTop.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIbtnBackTop.getLayoutParams();
            mIbtnBackTop.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2));
        }
    }

    /**
     * Each request schedules a fallback message after TIME_CANCEL, so the indicator closes even if
     * no result arrives, and a cancel removes the matching fallback.
     */
    class MyReflushListenr extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh always asks for page 0, whatever mPage is.
            HttpworkUtils.postVideoList(0, mFind_id);
            isRefreshing = true;
            mHandler.sendEmptyMessageDelayed(WHAT_FINISH_REFRESHING, TIME_CANCEL);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            if (mHandler != null) {
                isRefreshing = false;
                // Asks for mPage, which handlerSparseArray moves forward only when a page actually
                // arrives.
                HttpworkUtils.postVideoList(mPage, mFind_id);
                mHandler.sendEmptyMessageDelayed(WHAT_FINISH_LOADMORE, TIME_CANCEL);
            }
        }

        @Override
        public void onLoadmoreCanceled() {
            super.onLoadmoreCanceled();
            if (mHandler != null) {
                mHandler.removeMessages(WHAT_FINISH_LOADMORE);
            }
        }

        @Override
        public void onRefreshCanceled() {
            super.onRefreshCanceled();
            if (mHandler != null) {
                mHandler.removeMessages(WHAT_FINISH_REFRESHING);
            }
        }
    }
}
