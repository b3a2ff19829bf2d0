/*
 * Shows the sharing leaderboard as one unpaged list that pull-to-refresh reloads. A request goes
 * out on every onResume and on each pull-down. The answer arrives as a ShareRankingEntity through
 * the EventBus subscriber or as a NetworkExceptionEvent, and both handlers act only while isResume
 * is set. A successful answer hands the total points and the rule text to the host
 * SharePrizeActivity, where RuleFragment reads the rule, and replaces every row.
 */
package com.torbevik.www.ui.fragment.my.share;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;
import com.torbevik.www.adapter.my.ShareRankingAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.share.ShareRankingEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.my.SharePrizeActivity;
import com.torbevik.www.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜
 *
 */
@SuppressLint("InflateParams")
public class ShareRankingFragment extends BaseEventbusFragment {

    /**
     * Bound by ShareRankingFragment_ViewBinding; the handlers check these views for null because
     * unbind clears them.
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
    private ShareRankingAdapter mAdapter = null;
    /**
     * Rows for mAdapter, replaced in full by each successful non-empty answer.
     */
    private List<ShareRankingEntity.RankingBean> mList = new ArrayList<>();
    /**
     * Cleared by the first answer whose message is "0". Until then an error shows tvEmpty and an
     * empty ranking shows tvEmpty2.
     */
    private boolean isFristHttp = true; // 第一次加载数据

    public ShareRankingFragment() {
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_share_ranking, null, false);
    }

    @Override
    public void initData() {
        // No request is sent here; loads start from onResume and from pull-down.
        mAdapter = new ShareRankingAdapter(mList, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        refreshLayout.setTargetView(mRecyclerView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // There is no load-more, so each pull-down asks for the whole ranking again.
                postHttp();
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
     * 取消排行榜网络请求
     */
    private void cancelHttp() {
        // The same tag that handlerBaseStringEvent matches with startsWith.
        HttpworkUtils.cancelHttp("http_tag_share_ranking");
    }

    /**
     * 提交数据
     */
    private void postHttp() {
        HttpworkUtils.postShareRanking();
    }

    /**
     * 接收网络请求成功后返回的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerShareRankingEntity(ShareRankingEntity entity) {
        // An answer received while isResume is false is ignored entirely, so neither the list nor
        // the spinners change.
        if (isResume) {
            if (entity != null) {
                String msg = entity.getMsg();
                // Any message other than "0" is shown as a toast, and tvEmpty is shown only before
                // the first success.
                if (!msg.equals("0")) {
                    ToastUtils.showShort(msg);
                    if (isFristHttp) {
                        if (tvEmpty != null)
                            tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    ShareRankingEntity.ShareData shareBean = entity.getShareBean();
                    if (shareBean != null) {
                        // 累计积分
                        String integral_sum = shareBean.integral_sum;
                        // 活动规则
                        String rule = shareBean.rule;
                        // The cast throws ClassCastException under another host. RuleFragment
                        // reads the rule back through activity.getRule() when it is created or
                        // shown again.
                        SharePrizeActivity activity = (SharePrizeActivity) getActivity();
                        if (activity != null) {
                            activity.setContent(integral_sum);
                            activity.setRule(rule);
                        }
                        List<ShareRankingEntity.RankingBean> rankingList = shareBean.rankingList;
                        // A null or empty ranking keeps the old rows on screen.
                        if (rankingList != null && !rankingList.isEmpty() && mList != null && mAdapter != null) {
                            // The rows are replaced, not appended, because each answer carries the
                            // full ranking.
                            mList.clear();
                            if (!mList.containsAll(rankingList)) {
                                mList.addAll(rankingList);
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
                    }
                    // Also runs when shareBean is null, so such an answer still ends the
                    // first-load state.
                    isFristHttp = false;
                    if (tvEmpty != null)
                        tvEmpty.setVisibility(View.GONE);
                }
                // Stops the pull-down spinner after success and error messages alike.
                if (refreshLayout != null)
                    refreshLayout.finishRefreshing();
                if (pbar != null)
                    pbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 接收网络请求失败后返回的网络连接异常
     */
    @Override
    public void handlerBaseStringEvent(NetworkExceptionEvent event) {
        String eventname = event.eventname;
        // Only share-ranking failures received while resumed are handled; events with other tags
        // are left alone.
        if (isResume)
            if (eventname.startsWith("http_tag_share_ranking")) {
                if (tvEmpty != null) {
                    // Before any successful load the error text shows. Afterwards the loaded rows
                    // stay and the text is hidden.
                    if (isFristHttp) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                }
                if (refreshLayout != null)
                    refreshLayout.finishRefreshing();
                if (pbar != null)
                    pbar.setVisibility(View.GONE);
            }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending ranking request by its tag when the fragment is destroyed.
        cancelHttp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the ranking, and with it the points and the rule, every time the fragment
        // resumes.
        postHttp();
    }

}
