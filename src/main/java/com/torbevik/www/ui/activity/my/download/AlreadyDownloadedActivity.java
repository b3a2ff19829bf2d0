/*
 * Lists finished downloads. afterCreate sets up the recycler and refresh layout, then loadData
 * reads all records from RxDownload. Each record is wrapped in a DownloadItem, and the list is
 * posted to mHandler as WHAT_DOWNLOAD_MANAGE. handlerMsg keeps only COMPLETED records, switches
 * between the recycler and the no-content layout, and fills the adapter in reverse record order.
 * onDestroy disposes each shown item's disposable.
 */
package com.torbevik.www.ui.activity.my.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.torbevik.www.R;
import com.torbevik.www.adapter.my.download.AlreadyDownloadedManageAdapter;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.download.DownloadItem;
import com.torbevik.www.view.MyDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.function.Utils;

/**
 * 已经下载
 */
public class AlreadyDownloadedActivity extends BaseEventbusActivity {

    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_no_content)
    LinearLayout mLlNoContent;
    /**
     * Filled by the view binding before afterCreate runs, and used as the refresh header's text
     * color.
     */
    @BindColor(R.color.textColorGray)
    int mRefulushTextColor;


    private AlreadyDownloadedManageAdapter mAdapter;
    /**
     * These three what codes are dispatched in handlerMsg and must stay distinct from each other.
     */
    private static final int WHAT_FINISHREFRESHING = 4001;//停止刷新
    private static final int WHAT_FINISHLOADMORE = 4002;//停止加载更多
    private static final int WHAT_DOWNLOAD_MANAGE = 4003;//下载列表

    /**
     * 跳转
     *
     * @param context
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AlreadyDownloadedActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_downloaded;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Runs first because it reads mRefulushTextColor and mRefreshLayout, which the binding has
        // already set.
        initRefreshLayout();
        mAdapter = new AlreadyDownloadedManageAdapter();
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerview.setAdapter(mAdapter);
        loadData();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        headerView.setTextColor(mRefulushTextColor);

        // Both pull gestures are turned off, and only overscroll stays enabled.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScroll(true);
        new LoadingView(this);
        mRefreshLayout.setTargetView(mRecyclerview);
    }

    /**
     * Each callback schedules a handler message 1 * 1000 ms, that is one second, later; handlerMsg
     * then finishes the matching refresh or load-more.
     */
    class MyReflushListenr extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(WHAT_FINISHREFRESHING, 1 * 1000);
            }
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(WHAT_FINISHLOADMORE, 1 * 1000);
            }
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The map step wraps every record in a new DownloadItem with only its record set. The
        // consumer hands the result to mHandler, and all view changes then happen in handlerMsg.
        RxDownload.getInstance(this)
                .getTotalDownloadRecords()
                .map(new Function<List<DownloadRecord>, List<DownloadItem>>() {
                    @Override
                    public List<DownloadItem> apply(List<DownloadRecord> downloadRecords) throws Exception {
                        List<DownloadItem> downloadItems = new ArrayList<>();
                        for (DownloadRecord downloadRecord : downloadRecords) {
                            DownloadItem downloadItem = new DownloadItem();
                            downloadItem.record = downloadRecord;
                            downloadItems.add(downloadItem);
                        }
                        return downloadItems;
                    }
                })
                .subscribe(new Consumer<List<DownloadItem>>() {
                    @Override
                    public void accept(List<DownloadItem> downloadItems) throws Exception {
                        // With no handler, nothing is posted and the list stays as it was.
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage();
                            message.obj = downloadItems;
                            message.what = WHAT_DOWNLOAD_MANAGE;
                            mHandler.sendMessage(message);
                        }
                    }
                });
    }

    @OnClick({R.id.rl_topback})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Goes over the adapter's current items, which are only the completed ones added in
            // handlerMsg.
            for (DownloadItem item : mAdapter.getData()) {
                Utils.dispose(item.disposable);
            }
        }
    }

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        switch (msg.what) {
            case WHAT_FINISHREFRESHING://停止刷新
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                }
                break;
            case WHAT_FINISHLOADMORE://停止加载更多
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadmore();
                }
                break;
            case WHAT_DOWNLOAD_MANAGE://下载列表

                // Only loadData posts this what code, and it always puts a List<DownloadItem> in
                // obj.
                List<DownloadItem> downloadItems = (List<DownloadItem>) msg.obj;
                // A null list returns early, leaving the views and adapter unchanged.
                if (downloadItems == null) {
                    return;
                }
                // Example: records flagged COMPLETED, STARTED and COMPLETED yield a two-item list.
                List<DownloadItem> list = new ArrayList<>();
                for (DownloadItem record : downloadItems) {
                    // Only items with a record whose flag is COMPLETED are kept.
                    if (record.record != null && record.record.getFlag() == DownloadFlag.COMPLETED) {
                        list.add(record);
                    }
                }
                // An empty filtered list hides the recycler and shows the no-content layout; a
                // non-empty one does the opposite.
                if (!list.isEmpty()) {
                    if (mRecyclerview != null) {
                        mRecyclerview.setVisibility(View.VISIBLE);
                    }
                    if (mLlNoContent != null) {
                        mLlNoContent.setVisibility(View.GONE);
                    }
                } else {
                    if (mRecyclerview != null) {
                        mRecyclerview.setVisibility(View.GONE);
                    }
                    if (mLlNoContent != null) {
                        mLlNoContent.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter is cleared first, so each load replaces the rows instead of
                // appending to them.
                if (mAdapter != null) {
                    mAdapter.clearData();
                    // Example: completed items A, B, C in record order appear as C, B, A.
                    Collections.reverse(list);//倒序
                    mAdapter.addAll(list);
                }
                break;
        }
    }
}
