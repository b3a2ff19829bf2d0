/*
 * Shows the user's collection list, loaded page by page from a server, and lets the user delete
 * single entries or clear them all. Requests go out through HttpworkUtils, and the answers come
 * back as EventBus events on the main thread. List pages arrive as CollectionListEntity, delete
 * results as GlobalHttpEntity with the delete tag, and failures as ErrorCodeEvent. Pull-to-refresh
 * and load-more start requests and post a delayed message that stops the spinner if no answer
 * arrives. An answer removes that message and stops the spinner at once.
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
import com.torbevik.www.adapter.my.CollectionListAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.dialog.GlobalDialogFragment;
import com.torbevik.www.entity.event.ErrorCodeEvent;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.CollectionListEntity;
import com.torbevik.www.entity.http.GlobalHttpEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.ArrayUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */

public class CollectionFragment extends BaseEventbusFragment {

    @BindView(R.id.recyclerview)
    RecyclerView            mRecyclerview;//列表
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout  mRefreshLayout;//刷新布局
    @BindColor(R.color.textColorGray)
    int                     mRefulushTextColor;
    @BindView(R.id.ll_no_content)
    LinearLayout            mLlNoContent;

    private static final int     WHAT_FINISHREFRESHING = 3001;
    private static final int     WHAT_FINISHLOADMORE   = 3002;
    private static final long    TIME_CANCEL           = 8000L;
    /**
     * Adapter position of the last clicked row, read when the delete answer arrives. A value of -1
     * marks a clear-all request, so the whole adapter is emptied.
     */
    private              int mPosition;
    /**
     * Page number sent with the next list request; grows by one per non-empty appended page and is
     * set to 1 after a refresh response, which replaced the list with page 0.
     */
    private              long    mPage                 = 0;
    private CollectionListAdapter mAdapter              = null;
    private List<CollectionListEntity.Data> mDataList = new ArrayList<>();

    /**
     * Stays true from a pull-to-refresh request until its list answer, so that answer replaces the
     * list instead of being appended.
     */
    private boolean isRefreshing = false;

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        // Each message is posted once delayed as a timeout and, after a list answer, once
        // immediately. Either way it just closes the matching spinner if the layout is still set.
        switch (msg.what) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_collection, null, false);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        initRefreshLayout();
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built on mDataList, and later changes go through the adapter's add and
        // delete methods.
        mAdapter = new CollectionListAdapter(mDataList, mContext);
        mRecyclerview.setAdapter(mAdapter);
        // The view class tells the click type apart. An ImageButton in the row asks the server to
        // delete that entry, and a RelativeLayout opens its URL in the player.
        mAdapter.setOnItemClickListener((v, position, data) -> {
            mPosition = position;
            if (v instanceof ImageButton) {
                if (data != null) {
                    //删除
                    HttpworkUtils.postWebCollectionDelete(data.collection_id);
                }
            } else if (v instanceof RelativeLayout) {
                if (data != null) {
                    String url = data.url;
                    // A URL that contains the marker in neither case gets it added through
                    // ArrayUtils.appendToString. An empty URL is passed on unchanged.
                    if (!TextUtils.isEmpty(url) && !url.contains("uu-svip") && !url.contains("UU-SVIP")) {
                        url = ArrayUtils.appendToString(url, "uu-svip");
                    }
                    // The cast requires mContext to be an Activity.
                    SvipPlayerUtils.openUrlAction((Activity) mContext, url, data.title, "0", "", "", "", "", data.vweb);
                }
            }
        });
        //第一次加载
        showWaitingDialog();
        HttpworkUtils.postWebCollectionList(mPage);
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        headerView.setTextColor(mRefulushTextColor);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setEnableOverScroll(false);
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
            if (mHandler != null) {
                // Refresh always asks for page 0, and isRefreshing marks the matching answer as a
                // refresh.
                HttpworkUtils.postWebCollectionList(0);
                isRefreshing = true;
                // If no answer has closed the spinner within 8 seconds, this message closes it.
                mHandler.sendEmptyMessageDelayed(WHAT_FINISHREFRESHING, TIME_CANCEL);
            }
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            if (mHandler != null) {
                // Cleared so the answer is appended. Example: with two pages loaded, mPage is 2,
                // so this asks for page 2, and a non-empty answer raises mPage to 3.
                isRefreshing = false;
                HttpworkUtils.postWebCollectionList(mPage);
                mHandler.sendEmptyMessageDelayed(WHAT_FINISHLOADMORE, TIME_CANCEL);
            }
        }

        @Override
        public void onLoadmoreCanceled() {
            super.onLoadmoreCanceled();
            if (mHandler != null) {
                // A cancelled gesture drops its pending timeout message; the refresh case below
                // does the same.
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
     * 接收到了数据返回消息
     *
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerSvipplayEntity(CollectionListEntity entity) {
        // error_code must be non-null, since equals is called on it. An empty page leaves both
        // list and mPage unchanged, unless it answers a refresh: then the list is emptied and
        // mPage goes back to 0.
        if (entity == null) {
            return;
        }
        String error_code = entity.error_code;
        String msg = entity.msg;
        List<CollectionListEntity.Data> data = entity.data;
        if (error_code.equals("0")) {
            if (mAdapter != null) {
                if (data != null && data.size() > 0) {
                    if (isRefreshing) {
                        // Example: after a refresh answer the list holds page 0 and mPage is 1, so
                        // the next load-more asks for page 1.
                        mAdapter.deleteAll();
                        mAdapter.addAllData(data);
                        mPage = 1;
                        isRefreshing = false;
                    } else {
                        mPage++;
                        mAdapter.addAllData(data);
                    }
                } else if (isRefreshing) {
                    mAdapter.deleteAll();
                    mPage = 0;
                    isRefreshing = false;
                }
            }
        } else {
            // On failure the error code itself is shown, and both the list and mPage stay as they
            // were.
            ToastUtils.showShort(error_code);
        }
        // Pending timeouts are removed and both spinners are closed right away, whatever the
        // answer held.
        if (mHandler != null) {
            mHandler.removeMessages(WHAT_FINISHLOADMORE);
            mHandler.removeMessages(WHAT_FINISHREFRESHING);
            mHandler.sendEmptyMessage(WHAT_FINISHLOADMORE);
            mHandler.sendEmptyMessage(WHAT_FINISHREFRESHING);
        }
        // Runs after every answer, failures included, so the no-content layout matches the
        // adapter's row count.
        hideShowLlNoContent();
    }

    /**
     * 接收EventBus消息
     *
     * @param eventObject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventObject eventObject) {
        // Events are ignored while isResume is false.
        if (!isResume) {
            return;
        }
        // A clear-all click opens a confirmation dialog only when the list has rows. Otherwise a
        // toast says there is nothing collected.
        if (eventObject.tag.equals("tag_click_clear_all_collection")) {
            if (mAdapter != null) {
                if (mAdapter.getItemCount() > 0) {
                    //有收藏的列表内容
                    clearCollection();
                } else {
                    ToastUtils.showShort("暂无收藏内容");
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消请求
        HttpworkUtils.cancelHttp("http_tag_web_collection_list");
        HttpworkUtils.cancelHttp("http_tag_web_collection_delete");
    }

    /**
     * 所有的http的接口实体
     *
     * @param httpEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerGlobalHttpEntity(GlobalHttpEntity httpEntity) {
        if (httpEntity == null) {
            return;
        }
        String error_code = httpEntity.error_code;
        String msg = httpEntity.msg;
        String http_tag = httpEntity.http_tag;

        // Answers without a tag are dropped, and answers with tags other than the delete tag are
        // ignored here.
        if (TextUtils.isEmpty(http_tag)) {
            return;
        }
        if (http_tag.equals("http_tag_web_collection_delete")) {//デリート
            // The waiting dialog is dismissed on both success and failure.
            dismissWaitingDialog();
            if (error_code.equals("0")) {//成功
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShort(msg);
                }
                if (mAdapter != null) {
                    // Example: after a confirmed clear-all, mPosition is -1 and every row is
                    // removed. After tapping delete on row 3, only position 3 is removed.
                    if (mPosition < 0) {
                        mAdapter.deleteAll();
                    } else {
                        mAdapter.deletePosition(mPosition);
                    }
                }
            } else {
                ToastUtils.showShort(error_code);
            }

            hideShowLlNoContent();
        }
    }


    /**
     * handler返回错误码
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerErrorCodeEvent(ErrorCodeEvent event) {
        if (!isResume) {
            return;
        }
        // Only list failures are shown as a toast, but the waiting dialog is dismissed for an
        // error with any tag while resumed.
        if ("http_tag_web_collection_list".equals(event.errorTag)) {
            ToastUtils.showShort(event.errorCode);
        }
        dismissWaitingDialog();
    }

    /**
     * 隐藏和显示无内容布局
     */
    private void hideShowLlNoContent() {
        // Without an adapter nothing changes. Otherwise the no-content layout is visible exactly
        // when the adapter holds no rows.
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

    private void clearCollection() {
        final GlobalDialogFragment globalDialogFragment = new GlobalDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", "确定清空“我的收藏”吗？");
        globalDialogFragment.setArguments(bundle);
        globalDialogFragment.show(getChildFragmentManager(), "clearCollection");
        globalDialogFragment.setIDialogClickListener(new GlobalDialogFragment.IDialogClickListener() {
            @Override
            public void onClickYes(String tag) {
                // The -1 tells the delete-answer handler to empty the whole adapter, and id 0 is
                // sent as the delete request.
                mPosition = -1;
                HttpworkUtils.postWebCollectionDelete(0L);
                // This runs before the delete answer, when the adapter still holds its rows. The
                // answer handler updates the layout again after removing them.
                hideShowLlNoContent();
            }

            @Override
            public void onClickNo(String tag) {
                // The no button dismisses the dialog only if it is still showing. The state-loss
                // variant lets the dismiss proceed even after the fragment's state has been saved.
                if (globalDialogFragment != null) {
                    if (globalDialogFragment.isVisible()) {
                        globalDialogFragment.dismissAllowingStateLoss();
                    }
                }
            }
        });
    }
}
