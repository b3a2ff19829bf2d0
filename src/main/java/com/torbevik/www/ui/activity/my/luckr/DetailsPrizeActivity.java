package com.torbevik.www.ui.activity.my.luckr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;
import com.torbevik.www.adapter.my.DetailsPrizeAdapter;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.task.LuckyLogEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消耗明细: the lucky-draw log (points spent per draw and its prize), paged by pull-down and load-more.
 */
public class DetailsPrizeActivity extends BaseEventbusActivity {

    private static final String HTTP_TAG = "http_tag_user_lucky_log_url";

    private TwinklingRefreshLayout refreshLayout;
    private TextView tvEmpty;
    private TextView tvEmpty2;
    private DetailsPrizeAdapter mAdapter;
    private List<LuckyLogEntity.LuckLogBean> mList = new ArrayList<>();
    private boolean isFristHttp = true;
    private boolean isOnRefresh = true;
    private int mPage = 0;

    public static void startDetailsPrizeActivity(Activity activity) {
        String token = (String) SpUtils.get("token", "");
        if ("".equals(token)) {
            ToastUtils.showShort("您还未登录, 请先登录");
            QQWXLoginActivity.startQQWXLoginActivity(activity);
        } else {
            activity.startActivity(new Intent(activity, DetailsPrizeActivity.class));
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_details_prize;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refreshLayout);
        tvEmpty = findViewById(R.id.tv_empty);
        tvEmpty2 = findViewById(R.id.tv_empty2);
        findViewById(R.id.rl_topback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new DetailsPrizeAdapter(mList);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        refreshLayout.setTargetView(recyclerview);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mPage = 0;
                isOnRefresh = true;
                HttpworkUtils.postLuckyLog(mPage);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mPage++;
                isOnRefresh = false;
                HttpworkUtils.postLuckyLog(mPage);
            }

            @Override
            public void onLoadmoreCanceled() {
                super.onLoadmoreCanceled();
                refreshLayout.finishLoadmore();
                HttpworkUtils.cancelHttp(HTTP_TAG);
                if (!isOnRefresh) {
                    mPage--;
                }
            }

            @Override
            public void onRefreshCanceled() {
                super.onRefreshCanceled();
                refreshLayout.finishRefreshing();
                HttpworkUtils.cancelHttp(HTTP_TAG);
            }
        });
        showWaitingDialog();
        HttpworkUtils.postLuckyLog(mPage);
    }

    /**
     * A refresh reply replaces the list and a load-more reply appends to it. The placeholders show
     * only until the first successful reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerLuckyLogEntity(LuckyLogEntity entity) {
        dismissWaitingDialog();
        String msg = entity.getMsg();
        if (!"0".equals(msg)) {
            ToastUtils.showShort(msg);
            if (isFristHttp) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
            if (!isOnRefresh) {
                mPage--;
            }
        } else {
            List<LuckyLogEntity.LuckLogBean> tempList = entity.mLogBeanList;
            if (isOnRefresh) {
                mList.clear();
            }
            if (tempList != null && !tempList.isEmpty()) {
                mList.addAll(tempList);
            } else if (!isOnRefresh) {
                mPage--;
            }
            mAdapter.notifyDataSetChanged();
            tvEmpty.setVisibility(View.GONE);
            tvEmpty2.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            isFristHttp = false;
        }
        finishGesture();
    }

    @Override
    public void handlerBaseStringEvent(NetworkExceptionEvent event) {
        super.handlerBaseStringEvent(event);
        if (event.eventname.startsWith(HTTP_TAG)) {
            if (isFristHttp) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
            if (!isOnRefresh) {
                mPage--;
            }
            finishGesture();
        }
    }

    private void finishGesture() {
        if (isOnRefresh) {
            refreshLayout.finishRefreshing();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpworkUtils.cancelHttp(HTTP_TAG);
    }
}
