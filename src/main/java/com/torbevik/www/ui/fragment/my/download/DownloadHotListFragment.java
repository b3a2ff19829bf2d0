/*
 * Shows a paged list of downloadable items from the hot-list request, with pull-to-refresh and
 * load-more. initData reads uid and token from preferences, sets up the refresh layout and list,
 * and requests page 0. Each response arrives as an EventBus event on the main thread in
 * handlerList. That method builds DownloadListItems, fills the {UID} and {TOKEN} placeholders in
 * download URLs, and then either replaces or appends rows depending on isRefreshing. Every request
 * also schedules a delayed finish message, so the spinner closes after TIME_CANCEL even if no
 * response comes. onDestroy disposes each row's download subscription and drops the handler and
 * views.
 */
package com.torbevik.www.ui.fragment.my.download;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindColor;
import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.torbevik.www.R;
import com.torbevik.www.adapter.my.download.DownloadHotListAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.entity.download.DownloadListItem;
import com.torbevik.www.entity.http.DownloadHotListEntity;
import com.torbevik.www.entity.http.DownloadHotListItemEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.my.download.DownloadActivity;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.view.MyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class DownloadHotListFragment extends BaseEventbusFragment {


    /**
     * Message codes handled by handlerMsg, one per spinner: the refresh header and the load-more
     * footer.
     */
    private static final int WHAT_FINISHREFRESHING = 3001;
    private static final int WHAT_FINISHLOADMORE = 3002;

    /**
     * 8 * 1000 = 8000 ms, the delay before the fallback finish message closes a spinner that got
     * no response.
     */
    private static final long TIME_CANCEL = 8 * 1000;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindColor(R.color.textColorGray)
    int mRefulushTextColor;

    /**
     * Page sent with the next load-more. The first result bumps it from 0 to 1, and each later
     * non-empty load-more result adds one more. A refresh result (page 0) sets it back to 1.
     */
    private long mPage = 0;
    private DownloadHotListAdapter mAdapter;
    private String mToken;
    private String mUid;
    /**
     * Set to true by onRefresh and false by onLoadMore, and read by handlerList to choose between
     * replace and append. It starts false, so the first page-0 response is appended.
     */
    private boolean isRefreshing = false;

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        switch (msg.what) {
            case WHAT_FINISHREFRESHING:
                // Guarded because onDestroy sets mRefreshLayout to null.
                if (mRefreshLayout != null)
                    mRefreshLayout.finishRefreshing();
                break;
            case WHAT_FINISHLOADMORE:
                if (mRefreshLayout != null)
                    mRefreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_recommend, null, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both values default to "". They are only used to fill URL placeholders, so missing
        // values are replaced with empty text.
        mToken = (String) SpUtils.get("token", "");
        mUid = (String) SpUtils.get("uid", "");
        initRefreshLayout();
        mAdapter = new DownloadHotListAdapter(mContext);
        mRecyclerview.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.addItemDecoration(new MyDecoration(mContext, 1));
        mRecyclerview.setAdapter(mAdapter);
        // Initial request with mPage still 0. The reply comes back through handlerList.
        HttpworkUtils.postDownloadHotList(mPage);
        // The adapter gets DownloadActivity.sArrayMap, the same map that DownloadManageFragment
        // fills with the URLs of completed downloads.
        mAdapter.setArrayMap(DownloadActivity.sArrayMap);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // mAdapter is null until initData runs. Once it exists, every row is rebound whenever
            // this page becomes visible.
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Each row may hold a download subscription, and each one is disposed here.
            for (DownloadListItem item : mAdapter.getData()) {
                zlc.season.rxdownload2.function.Utils.dispose(item.disposable);
            }
        }
        if (mHandler != null) {
            // Queued finish messages are dropped before the handler is nulled, so none of them run
            // against a destroyed view.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.removeAllViews();
            mRefreshLayout = null;
        }
        if (mRecyclerview != null) {
            mRecyclerview = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerList(DownloadHotListEntity downloadHotListEntity) {
        if (downloadHotListEntity != null) {
            String error_code = downloadHotListEntity.error_code;
            String msg1 = downloadHotListEntity.msg;
            // Only the code "0" counts as success. Any other code, including an empty one, is
            // shown raw in a toast and the list is left as it is.
            if (!TextUtils.isEmpty(error_code) && error_code.equals("0")) {

                List<DownloadHotListItemEntity> itemList = downloadHotListEntity.itemList;
                // For a null or empty list, the rows and mPage stay unchanged, but both spinners
                // are still closed below.
                if (itemList != null && itemList.size() > 0) {
                    List<DownloadListItem> list = new ArrayList<>();
                    for (DownloadHotListItemEntity itemEntity : itemList) {
                        String restype = itemEntity.restype;
                        String name = itemEntity.name;
                        String content = itemEntity.content;
                        String down_count = itemEntity.down_count;
                        String img_url = itemEntity.img_url;
                        String url = itemEntity.url;
                        String down_id = itemEntity.down_id;
                        String size = itemEntity.size;
                        String down_url = itemEntity.down_url;
                        String use_adk = itemEntity.use_adk;
                        if (!TextUtils.isEmpty(down_url)) {
                            // Fills the placeholders with the stored uid and token. For example,
                            // "a/{UID}/{TOKEN}" with uid 42 and token abc becomes "a/42/abc".
                            down_url = down_url.replace("{UID}", mUid).replace("{TOKEN}", mToken);
                        }
                        StringBuilder builder = new StringBuilder();
                        // restype "1" builds an app subtitle and "2" a video subtitle. For
                        // example, size "12" and down_count "300" give "应用 12M | 下载次数 300". Any
                        // other restype leaves the subtitle empty.
                        if (restype != null) {
                            if (restype.equals("1")) {
                                builder.append("应用 " + size + "M | 下载次数 " + down_count);
                            } else if (restype.equals("2")) {
                                builder.append("影视 " + size + "M | 下载次数 " + down_count);
                            }
                        }

                        DownloadListItem listItem = new DownloadListItem(name, img_url, builder.toString(), down_url, content, restype);
                        listItem.htmlUrl = url;
                        listItem.use_sdk = use_adk;
                        list.add(listItem);
                    }
                    // A refresh response replaces all rows. Any other response is appended after
                    // the existing ones.
                    if (isRefreshing) {
                        mAdapter.clear();
                        mAdapter.addAll(list);
                        mPage = 1;
                    } else {
                        mPage++;
                        mAdapter.addAll(list);
                    }
                    for (DownloadListItem downloadListItem : list) {
                    }
                    list.clear();

                }
                // Pending fallback messages are removed and both finish messages are sent at once,
                // so whichever spinner is open closes now rather than after 8 seconds.
                if (mHandler != null) {
                    mHandler.removeMessages(WHAT_FINISHLOADMORE);
                    mHandler.removeMessages(WHAT_FINISHREFRESHING);
                    mHandler.sendEmptyMessage(WHAT_FINISHLOADMORE);
                    mHandler.sendEmptyMessage(WHAT_FINISHREFRESHING);
                }

            } else {
                ToastUtils.showShort(error_code);
            }

        }
    }

    private void initRefreshLayout() {
        // The pull header uses the arrow drawable and the color bound into mRefulushTextColor.
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        headerView.setTextColor(mRefulushTextColor);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableLoadmore(true);
        LoadingView loadingView = new LoadingView(mContext);
        mRefreshLayout.setBottomView(loadingView);
        mRefreshLayout.setOnRefreshListener(new MyReflushListenr());
        // Tells the layout which child view its pull gestures scroll.
        mRefreshLayout.setTargetView(mRecyclerview);
    }

    /**
     * Turns pull gestures into hot-list requests. Each request is paired with a delayed finish
     * message that is cancelled if the user cancels the gesture.
     */
    class MyReflushListenr extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Requests are sent only while the handler exists, so no request goes out after
            // onDestroy.
            if (mHandler != null) {
                // A refresh always asks for page 0. handlerList then resets mPage to 1.
                HttpworkUtils.postDownloadHotList(0L);
                isRefreshing = true;
                mHandler.sendEmptyMessageDelayed(WHAT_FINISHREFRESHING, TIME_CANCEL);
            }

        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            if (mHandler != null) {
                isRefreshing = false;
                // Load-more sends the current mPage. For example, after the first response this is
                // 1, and after one more non-empty load-more it is 2.
                HttpworkUtils.postDownloadHotList(mPage);
                mHandler.sendEmptyMessageDelayed(WHAT_FINISHLOADMORE, TIME_CANCEL);
            }
        }

        @Override
        public void onLoadmoreCanceled() {
            super.onLoadmoreCanceled();
            if (mHandler != null) {
                // The gesture was cancelled, so the pending fallback finish message is no longer
                // needed.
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

}
