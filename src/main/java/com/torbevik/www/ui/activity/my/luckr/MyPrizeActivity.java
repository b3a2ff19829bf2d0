/*
 * Shows the signed-in user's prizes. Each onResume and each pull-to-refresh sends the prize-list
 * request, and the PrizeEntity handler copies the rows into mList and refreshes the adapter that
 * shares it. isFristHttp records whether any reply with msg "0" has arrived, which decides whether
 * a failure shows the empty view. Network failures tagged for the prize list also end the refresh
 * and set the empty view. The request is cancelled when a refresh is cancelled and when the screen
 * is destroyed.
 */
package com.torbevik.www.ui.activity.my.luckr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;
import com.torbevik.www.adapter.my.MyPrizeAdapter;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.task.PrizeEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的奖品页面
 */

public class MyPrizeActivity extends BaseEventbusActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;


    /**
     * Backing list shared with MyPrizeAdapter; it is refilled in place, so the adapter always
     * reads the current rows.
     */
    private List<PrizeEntity.PrizeBean> mList = new ArrayList<>();
    private MyPrizeAdapter mAdapter;
    /**
     * True until the first reply with msg "0"; while it is true, errors show the empty view.
     */
    private boolean isFristHttp = true;

    /**
     * Same login gate as the lucky-draw screen: with an empty stored token it opens the login
     * screen instead.
     */
    public static void startMyPrizeActivity(Activity act) {
        if ("".equals((String) SpUtils.get("token", ""))) {
            ToastUtils.showShort("您还未登录, 请先登录");
            QQWXLoginActivity.startQQWXLoginActivity(act);
        } else {
            Intent intent = new Intent(act, MyPrizeActivity.class);
            act.startActivity(intent);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_prize;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());

        mRefreshLayout.setEnableOverScroll(true);
        // Only pull-down refresh is enabled; load-more is off, so each reply replaces the whole
        // list.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(true);
        mAdapter = new MyPrizeAdapter(mList, this);
        mRecyclerview.setAdapter(mAdapter);
        // The waiting dialog is dismissed by handlerPrizeEntity once a prize-list reply is handled
        // while resumed.
        showWaitingDialog();
        mRefreshLayout.setTargetView(mRecyclerview);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                postHttp();
            }

            @Override
            public void onRefreshCanceled() {
                super.onRefreshCanceled();
                cancelHttp();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list every time the screen becomes visible, including the first time.
        postHttp();
    }

    @OnClick({R.id.rl_topback, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:
                this.finish();
                break;
            case R.id.tv_right_btn:
                DetailsPrizeActivity.startDetailsPrizeActivity(this);
                break;
        }
    }


    /**
     * 我的奖品列表请请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerPrizeEntity(PrizeEntity prizeEntity) {
        if (!isResume) {
            return;
        }
        if (prizeEntity != null) {
            String msg = prizeEntity.getMsg();
            if (!msg.equals("0")) {
                ToastUtils.showShort(msg);
                // An error before any successful reply shows the empty view; later errors leave
                // the current rows as they are.
                if (isFristHttp) {
                    //第一次数据错误并提示,则显示空布局
                    if (tvEmpty != null) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //有数据
                isFristHttp = false;
                if (tvEmpty != null) {
                    List<PrizeEntity.PrizeBean> beans = prizeEntity.mPrizeBeanList;
                    // The empty view shows only if this reply has no rows and nothing is listed
                    // yet; for example, an empty reply after 3 listed prizes keeps those 3 rows
                    // and hides it.
                    boolean noRows = (beans == null || beans.isEmpty()) && mList.isEmpty();
                    tvEmpty.setVisibility(noRows ? View.VISIBLE : View.GONE);
                }
            }
            List<PrizeEntity.PrizeBean> prizeBeanList = prizeEntity.mPrizeBeanList;
            // Rows are replaced whenever the reply has some, whatever its msg; an empty or missing
            // list keeps the old rows.
            if (prizeBeanList != null && !prizeBeanList.isEmpty()) {
                if (mList != null && mAdapter != null) {
                    mList.clear();
                    mList.addAll(prizeBeanList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        // The refresh indicator and waiting dialog close for every reply handled while resumed,
        // including a null entity.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefreshing();
        }
        dismissWaitingDialog();
    }

    @Override
    public void handlerBaseStringEvent(NetworkExceptionEvent eventObject) {
        super.handlerBaseStringEvent(eventObject);
        if (isResume) {
            // Only failures whose event name starts with the prize-list tag are handled here;
            // others get the base handling alone.
            if (eventObject.eventname.startsWith("http_tag_user_lucky_prize_list_url")) {
                if (tvEmpty != null) {
                    if (isFristHttp) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                }
            }
        }
    }


    private void postHttp() {
        /**
         *  我的奖品列表请求
         */
        HttpworkUtils.postLuckyPrizeList();
    }

    private void cancelHttp() {
        /**
         *  我的奖品列表请求 end
         */
        HttpworkUtils.cancelHttp("http_tag_user_lucky_prize_list_url");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending prize-list request by its tag when the screen closes.
        cancelHttp();
    }
}
