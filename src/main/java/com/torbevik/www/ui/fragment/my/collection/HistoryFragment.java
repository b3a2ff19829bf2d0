/*
 * Shows the watch history stored in the local LitePal database, newest first, in pages of 20 read
 * synchronously with DataSupport queries. Pull-to-refresh reloads page 0, load-more appends the
 * next page, and tapping a row opens its URL in the player. A row's delete button removes every
 * stored entry with that URL, and a confirmed clear-all empties the table. mPage and mDeletedCount
 * together place the next page: deleting loaded rows moves later rows up, so the offset drops by
 * that count until the next refresh. Spinners are closed by a delayed message because each read
 * has already finished when the gesture handler returns.
 */
package com.torbevik.www.ui.fragment.my.collection;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.torbevik.www.R;
import com.torbevik.www.adapter.my.HostoryListAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.dialog.GlobalDialogFragment;
import com.torbevik.www.entity.db.HistoryEntity;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.ArrayUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 观看历史
 */

public class HistoryFragment extends BaseEventbusFragment {

    @BindView(R.id.recyclerview)
    RecyclerView            mRecyclerview;//列表
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout  mRefreshLayout;//刷新布局
    @BindColor(R.color.textColorGray)
    int                     mRefulushTextColor;
    @BindView(R.id.ll_no_content)
    LinearLayout            mLlNoContent;

    private static final int          WHAT_FINISHREFRESHING = 3001;
    private static final int          WHAT_FINISHLOADMORE   = 3002;
    /**
     * One second before the spinner closes; the rows are already in the adapter when this delay
     * starts.
     */
    private static final long         TIME_CANCEL           = 1000L;
    /**
     * Page size 20, and offset = mPage * 20 minus the loaded rows deleted since page 0 was loaded.
     */
    private static final int          mOffset               = 20;
    private static final int          mLimit                = 20;
    /**
     * Number of pages appended after page 0. It rises on load-more and goes back down if that page
     * came back empty.
     */
    private              int          mPage                 = 0;
    /**
     * Count of loaded rows removed from the database since the last refresh. It is reset to 0
     * together with mPage.
     */
    private              int          mDeletedCount         = 0;
    private              HistoryEntity mHistoryEntity;
    private              HostoryListAdapter          mAdapter              = null;

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        switch (msg.what) {
            // Each message is posted only with the TIME_CANCEL delay after a gesture and closes
            // its spinner if the layout is still set.
            case WHAT_FINISHREFRESHING:
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                }
                break;
            case WHAT_FINISHLOADMORE:
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore();
                }
                break;
        }
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_history, null, false);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        initRefreshLayout();
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        // The first page is read with mPage and mDeletedCount both 0, which gives offset 0 and up
        // to 20 rows.
        mAdapter = new HostoryListAdapter(getList());
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HostoryListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position, HistoryEntity historyEntity) {
                mHistoryEntity = historyEntity;
                if (historyEntity == null) {
                    return;
                }
                if (v instanceof ImageButton) {
                    //删除
                    // Only rows already loaded shift the next page; same-url rows further down do not.
                    for (HistoryEntity loaded : DataSupport.order("addtime desc").limit(mPage * mOffset + mLimit - mDeletedCount).find(HistoryEntity.class)) {
                        if (TextUtils.equals(loaded.getHtmlUrl(), historyEntity.getHtmlUrl())) {
                            mDeletedCount++;
                        }
                    }
                    // Every row with this URL is removed from the database, but only the clicked
                    // position is removed from the adapter.
                    DataSupport.deleteAll(HistoryEntity.class, "htmlUrl = ?", historyEntity.getHtmlUrl());
                    if (mAdapter != null) {
                        mAdapter.deletePosition(position);
                    }
                    hideShowLlNoContent();
                } else if (v instanceof RelativeLayout) {
                    String url = historyEntity.getHtmlUrl();
                    // Same marker rule as in the collection list: a non-empty URL without the
                    // marker in either case gets it added.
                    if (!TextUtils.isEmpty(url) && !url.contains("uu-svip") && !url.contains("UU-SVIP")) {
                        url = ArrayUtils.appendToString(url, "uu-svip");
                    }
                    // History playback passes uid "0" and empty tokens and ids.
                    String uid = "0";
                    String user_token = "";
                    String openId = "";
                    String uniondId = "";
                    String vweb = historyEntity.getVweb();
                    //打开新的链接
                    SvipPlayerUtils.openUrlAction((Activity) mContext, url, historyEntity.getHtmlTitle(), uid, user_token, openId, uniondId, "", vweb);
                }
            }
        });
        // Shows the no-content layout at once if the first page is empty.
        hideShowLlNoContent();
    }


    /**
     * 接收EventBus消息
     *
     * @param eventObject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventObject eventObject) {
        if (!isResume) {
            return;
        }
        // A clear-all click opens a confirmation dialog only when history rows are shown.
        // Otherwise a toast says there is no history.
        if (eventObject.tag.equals("tag_click_clear_all_history")) {
            if (mAdapter != null) {
                if (mAdapter.getItemCount() > 0) {
                    //有观看历史
                    clearHistory();
                } else {
                    ToastUtils.showShort("暂无观看历史");
                }
            }
        }
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        headerView.setTextColor(mRefulushTextColor);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setEnableOverScroll(true);
        mRefreshLayout.setEnableLoadmore(true);
        LoadingView loadingView = new LoadingView(mContext);
        mRefreshLayout.setBottomView(loadingView);
        mRefreshLayout.setOnRefreshListener(new MyReflushListenr());
        mRefreshLayout.setTargetView(mRecyclerview);
    }

    /**
     * 刷新布局监听
     */
    private class MyReflushListenr extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Both counters go back to 0 before the read, so the adapter's content is replaced by
            // the newest 20 rows.
            mPage = 0;
            mDeletedCount = 0;
            List<HistoryEntity> list = getList();
            if (mAdapter != null) {
                mAdapter.deleteAll();
                mAdapter.addAllData(list);
            }
            hideShowLlNoContent();
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(WHAT_FINISHREFRESHING, TIME_CANCEL);
            }
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Raised before the read so getList fetches the next page. Example: from mPage 0 with
            // no deletes, the read starts at offset 20.
            mPage++;
            List<HistoryEntity> list = getList();
            if (list != null && list.size() > 0) {
                if (mAdapter != null) {
                    mAdapter.addAllData(list);
                }
            } else {
                // An empty page puts mPage back, so the next load-more tries the same offset
                // again.
                mPage--;
            }
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(WHAT_FINISHLOADMORE, TIME_CANCEL);
            }
        }

        @Override
        public void onLoadmoreCanceled() {
            super.onLoadmoreCanceled();
            if (mHandler != null) {
                mHandler.removeMessages(WHAT_FINISHLOADMORE);
            }
        }

        @Override
        public void onRefreshCanceled() {
            super.onRefreshCanceled();
            if (mHandler != null) {
                mHandler.removeMessages(WHAT_FINISHREFRESHING);
            }
        }
    }

    /**
     * 隐藏和显示无内容布局
     */
    private void hideShowLlNoContent() {
        if (mAdapter != null) {
            if (mAdapter.getItemCount() > 0) {
                if (mLlNoContent != null) {
                    mLlNoContent.setVisibility(View.GONE);
                }
            } else {
                if (mLlNoContent != null) {
                    mLlNoContent.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void clearHistory() {

        final GlobalDialogFragment globalDialogFragment = new GlobalDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", "确定清空“观看历史”吗？");
        globalDialogFragment.setArguments(bundle);
        globalDialogFragment.show(getChildFragmentManager(), "clearHistory");
        globalDialogFragment.setIDialogClickListener(new GlobalDialogFragment.IDialogClickListener() {
            @Override
            public void onClickYes(String tag) {
                // The stored rows are removed and the adapter is emptied right away, since no
                // answer event follows a database call.
                HistoryEntity.deleteAllAsync(HistoryEntity.class);
                HistoryEntity.deleteAll(HistoryEntity.class);
                if (mAdapter != null) {
                    mAdapter.deleteAll();
                }
                hideShowLlNoContent();
            }

            @Override
            public void onClickNo(String tag) {
                // The no button dismisses the dialog only if it is still showing, using the
                // state-loss variant.
                if (globalDialogFragment != null) {
                    if (globalDialogFragment.isVisible()) {
                        globalDialogFragment.dismissAllowingStateLoss();
                    }
                }
            }
        });
    }

    /**
     * 获取列表
     */
    private List<HistoryEntity> getList() {
        // Newest first by addtime: 20 rows starting at mPage * 20, less the loaded rows deleted since.
        return DataSupport.order("addtime desc").limit(mLimit).offset(mPage * mOffset - mDeletedCount).find(HistoryEntity.class);
    }

    @Override
    public void onDestroy() {
        // The adapter's rows are dropped and its reference cleared before the base class's
        // onDestroy runs.
        if (mAdapter != null) {
            mAdapter.deleteAll();
            mAdapter = null;
        }
        super.onDestroy();
    }
}
