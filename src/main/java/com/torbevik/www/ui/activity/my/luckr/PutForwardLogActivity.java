/*
 * Withdrawal history screen: pages of records are requested by page number through
 * HttpworkUtils.postWithdrawLog and arrive as PutForwardLogEntity events on the main thread. Pull
 * to refresh restarts at page 0 and replaces the list; load more moves to the next page and
 * appends. isOnRefresh records which gesture the pending request came from, so the reply and
 * failure handlers know whether to clear the list and whether to finish refreshing or loading. Two
 * empty-state views separate a failed first load (tvEmpty) from a successful one with no records
 * (tvEmpty2).
 */
package com.torbevik.www.ui.activity.my.luckr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;
import com.torbevik.www.adapter.my.PutForwardLogAdapter;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.task.PutForwardLogEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 提现日志<br>
 */

public class PutForwardLogActivity extends BaseEventbusActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_empty2)
    TextView tvEmpty2;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private PutForwardLogAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it changes only in the reply handler, which then calls
     * notifyDataSetChanged.
     */
    private List<PutForwardLogEntity.PutForwardLogBean> mList = new ArrayList<>();
    /**
     * True until the first successful reply; the empty-state views are revealed only while it
     * holds.
     */
    private boolean isFristHttp = true;
    private boolean isOnRefresh = true;
    /**
     * Zero-based page index of the latest request.
     */
    private int mPage = 0;

    /**
     * Opens the screen only with a non-empty stored token; otherwise it shows a login prompt and
     * opens the login screen.
     */
    public static void startPutForwardLogActivity(Activity activity) {
        String token = (String) SpUtils.get("token", "");
        if ("".equals(token)) {
            ToastUtils.showShort("您还未登录, 请先登录");
            QQWXLoginActivity.startQQWXLoginActivity(activity);
        } else {
            Intent intent = new Intent(activity, PutForwardLogActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        showWaitingDialog();
        // The first load counts as a refresh of page 0, since mPage and isOnRefresh start at 0 and
        // true.
        postHttp();
        //bindData
        mAdapter = new PutForwardLogAdapter(mList);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        refreshLayout.setTargetView(recyclerview);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Restarts at page 0; the reply handler clears the list because isOnRefresh is
                // set.
                mPage = 0;
                isOnRefresh = true;
                postHttp();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page number advances before the request and steps back if that request gets
                // no reply or is cancelled.
                mPage++;
                isOnRefresh = false;
                postHttp();
            }

            @Override
            public void onLoadmoreCanceled() {
                super.onLoadmoreCanceled();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                    // Cancelling the tagged request leaves it without a reply, so the page number
                    // is stepped back and the next load more asks for the same page again.
                    cancelHttp();
                    mPage--;
                }
            }

            @Override
            public void onRefreshCanceled() {
                super.onRefreshCanceled();
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    // A cancelled refresh leaves the page number unchanged.
                    cancelHttp();
                }
            }
        });
    }

    private void postHttp() {
        HttpworkUtils.postWithdrawLog(mPage);
    }

    private void cancelHttp() {
        // The tag matches the prefix that handlerBaseStringEvent checks for log failures.
        HttpworkUtils.cancelHttp("http_tag_user_withdraw_log_url");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_put_forward_log;
    }

    @OnClick(R.id.rl_topback)
    public void onViewClicked() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerPrizeEntity(PutForwardLogEntity mPutForwardLogEntity) {
        if (isResume) {
            if (mPutForwardLogEntity != null) {
                String msg = mPutForwardLogEntity.getMsg();
                if (!msg.equals("0")) {
                    ToastUtils.showShort(msg);
                    if (isFristHttp) {
                        if (tvEmpty != null) {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    List<PutForwardLogEntity.PutForwardLogBean> tempList = mPutForwardLogEntity.mPutForwardLogBeanList;
                    if (tempList != null && !tempList.isEmpty()
                            && mList != null && mAdapter != null) {
                        if (isOnRefresh) {
                            mList.clear();
                        }
                        // A page whose items are all already in the list is not added again, for
                        // example a load more that returns the same records as the last page;
                        // containsAll relies on the bean's equals.
                        if (!mList.containsAll(tempList)) {
                            mList.addAll(tempList);
                            mAdapter.notifyDataSetChanged();
                        }
                        if (tvEmpty2 != null) {
                            tvEmpty2.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty page after data has loaded leaves the list as it is and shows
                        // no empty view.
                        if (isFristHttp) {
                            if (tvEmpty2 != null) {
                                tvEmpty2.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Once any success arrives, later errors and empty pages no longer reveal the
                    // empty-state views.
                    isFristHttp = false;
                    if (tvEmpty != null) {
                        tvEmpty.setVisibility(View.GONE);
                    }
                }
                if (isOnRefresh) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefreshing();
                    }
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadmore();
                    }
                }
            }
            dismissWaitingDialog();
        }
    }

    @Override
    public void handlerBaseStringEvent(NetworkExceptionEvent mNetworkExceptionEvent) {
        super.handlerBaseStringEvent(mNetworkExceptionEvent);
        if (isResume) {
            if (mNetworkExceptionEvent.eventname.startsWith("http_tag_user_withdraw_log_url")) {
                if (tvEmpty != null) {
                    if (isFristHttp) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                }
                if (isOnRefresh) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefreshing();
                    }
                } else {
                    // The failed load-more page is given back so a retry requests it again.
                    mPage--;
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any log request still in flight when the screen is destroyed.
        cancelHttp();
    }
}
