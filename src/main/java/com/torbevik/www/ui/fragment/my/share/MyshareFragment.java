/*
 * Shows the user's share log as a paged list with pull-to-refresh and load-more. initData sends
 * the first request for page 0 and then wires the adapter and refresh listener. Each gesture sets
 * mPage and isOnRefresh before calling postHttp. The answer arrives later, either as a
 * ShareMyEntity in handlerShareMyEntity or as a NetworkExceptionEvent in handlerBaseStringEvent.
 * Both handlers read isOnRefresh to decide whether to replace or append rows, whether to roll back
 * mPage and which refresh animation to finish, and isFristHttp picks the empty-state text.
 */
package com.torbevik.www.ui.fragment.my.share;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;
import com.torbevik.www.adapter.my.MyshareAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.share.ShareMyEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请好友
 *
 */
public class MyshareFragment extends BaseEventbusFragment {

    /**
     * Bound by MyshareFragment_ViewBinding, whose unbind sets these fields back to null, which is
     * why the handlers check each view for null.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.pbar)
    ProgressBar pbar;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty2)
    TextView tvEmpty2;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private MyshareAdapter mAdapter = null;
    /**
     * Rows shown by mAdapter; handlerShareMyEntity clears them on a refresh answer and appends to
     * them on a load-more answer.
     */
    private List<ShareMyEntity.ShareLog> mList = new ArrayList<>();
    /**
     * Page sent with each request: a refresh resets it to 0 and load-more adds 1. A failed
     * load-more subtracts 1 so the same page is asked for again, e.g. 0 goes to 1 on load-more and
     * back to 0 on an error message.
     */
    private int mPage = 0;
    /**
     * Cleared only by an answer whose message is "0"; while it is set, failures show tvEmpty and
     * an empty list shows tvEmpty2.
     */
    private boolean isFristHttp = true; // 第一次加载数据
    /**
     * Set by each gesture before its request and read when the answer arrives; the first request
     * from initData counts as a refresh.
     */
    private boolean isOnRefresh = true; // 是否为下拉刷新（否则为加载更多）

    public MyshareFragment() {
    }


    @Override
    protected View initView() {
        // Inflated without a parent, so the root's layout_* attributes have no parent to apply to.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_myshare2, null, false);
    }

    @Override
    public void initData() {
        // The first request goes out before the adapter exists; the handler checks mAdapter for
        // null before touching rows.
        postHttp();
        mAdapter = new MyshareAdapter(mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setTargetView(mRecyclerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down restarts at page 0, and its answer replaces mList.
                mPage = 0;
                isOnRefresh = true;
                postHttp();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Asks for the next page; its answer is appended to mList.
                mPage += 1;
                isOnRefresh = false;
                postHttp();
            }

            @Override
            public void onLoadmoreCanceled() {
                super.onLoadmoreCanceled();
                // Takes back the increment from onLoadMore because that page's request is being
                // cancelled.
                mPage -= 1;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    cancelHttp();
                }
            }

            @Override
            public void onRefreshCanceled() {
                super.onRefreshCanceled();
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    cancelHttp();
                }
            }
        });
    }


    /**
     * 提交数据
     */
    private void postHttp() {
        // Nothing is returned here; the result comes back through the EventBus handlers below.
        HttpworkUtils.postShareList(mPage);
    }

    /**
     * 取消分享列表网络请求
     */
    private void cancelHttp() {
        // The same tag that handlerBaseStringEvent matches with startsWith, so both must change
        // together.
        HttpworkUtils.cancelHttp("http_tag_user_share_list");
    }

    /**
     * 接收网络请求成功后返回的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerShareMyEntity(ShareMyEntity entity) {
        // Delivered on the main thread by EventBus. A message other than "0" is shown as a toast
        // and handled as a failure. Any other message takes the success branch.
        if (entity != null) {
            String msg = entity.getMsg();
            if (!msg.equals("0")) {
                ToastUtils.showShort(msg);
                // A failed load-more returns mPage to the page already shown, e.g. 2 back to 1.
                if (!isOnRefresh)
                    mPage -= 1;
                if (isFristHttp) {
                    if (tvEmpty != null)
                        tvEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                List<ShareMyEntity.ShareLog> list = entity.getList();
                // A null or empty page leaves mList as it is, so rows already loaded stay visible
                // once the last page is passed.
                if (list != null && !list.isEmpty() && mList != null && mAdapter != null) {
                    if (isOnRefresh) {
                        mList.clear();
                    }
                    // Nothing is added if every received row equals one already in mList. After a
                    // refresh mList is empty, so any non-empty page is added.
                    if (!mList.containsAll(list)) {
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                    if (tvEmpty2 != null)
                        tvEmpty2.setVisibility(View.GONE);
                } else {
                    if (isFristHttp) {
                        if (tvEmpty2 != null)
                            tvEmpty2.setVisibility(View.VISIBLE);
                    }
                }
                // Any answer with message "0", even an empty one, ends the first-load state.
                isFristHttp = false;
                if (tvEmpty != null)
                    tvEmpty.setVisibility(View.GONE);
            }
            // Runs after both success and error messages, so the spinner of whichever gesture
            // started the request stops.
            if (isOnRefresh) {
                if (refreshLayout != null)
                    refreshLayout.finishRefreshing();
            } else {
                if (refreshLayout != null)
                    refreshLayout.finishLoadmore();
            }
            if (pbar != null)
                pbar.setVisibility(View.GONE);
        }
    }

    /**
     * 接收网络请求失败后返回的网络连接异常
     */
    @Override
    public void handlerBaseStringEvent(NetworkExceptionEvent event) {
        // Network errors are handled only while resumed, and only those of the share-list request.
        if (isResume && event.eventname.startsWith("http_tag_user_share_list")) {
            // Same page rollback as for an error message.
            if (!isOnRefresh)
                mPage -= 1;
            LogUtils.d("\u563f\u563f\u563f\u563f");
            if (tvEmpty != null) {
                // Before any successful load the error text shows. Afterwards the loaded rows stay
                // and the text is hidden.
                if (isFristHttp) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
            }
            if (isOnRefresh) {
                if (refreshLayout != null)
                    refreshLayout.finishRefreshing();
            } else {
                if (refreshLayout != null)
                    refreshLayout.finishLoadmore();
            }
            if (pbar != null)
                pbar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelHttp();
    }
}
