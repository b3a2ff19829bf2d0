/*
 * Tracks the page number for list requests and applies each loaded page to a quick adapter.
 * Callers take the page string from getOffset before a request. They then pass the result to
 * setData with hasMore, which toggles load-more and may add an end footer.
 */
package com.torbevik.www.uimvp.helper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbevik.www.R;

import java.util.List;

/**
 * Describe: 分页相关帮助类
 */
public class PagingHelper {
    /**
     * Starts at 1. getOffset resets it on refresh and increments it on load-more, so a refresh
     * followed by two load-mores yields 1, 2, 3.
     */
    private int mOffset = 1; //索引，从1开始
    private static int mLimit = 10; //每页展示数量

    public String getOffset(boolean isLoadMore) {
        if (isLoadMore) {
            mOffset++;
        } else {
            mOffset = 1;
        }
        return String.valueOf(mOffset);
    }

    public String getLimit() {
        return String.valueOf(mLimit);
    }

    /**
     * 是否还有更多
     */
    public boolean hasMore(List list) {
        // Only a page holding exactly mLimit items counts as possibly having more: 10 items means
        // yes, while 7 items or null means no.
        return list != null && list.size() == mLimit;
    }

    /**
     * 是否为第一页
     */
    public boolean isFirst() {
        return 1 == mOffset;
    }

    /**
     * 添加数据
     * 1.根据刷新状态统一刷新和加载
     * 2.根据是否还有更多设置加载状态
     */
    public static <T> void setData(Activity activity, BaseQuickAdapter<T, BaseViewHolder> adapter, List<T> list, boolean hasMore, boolean isRefresh) {
        adapter.loadMoreComplete();
        if (isRefresh) {
            adapter.setNewData(list);
            adapter.setEnableLoadMore(true);
        } else {
            adapter.addData(list);
        }
        if (!hasMore) {
            adapter.loadMoreEnd();
            adapter.setEnableLoadMore(false);
            // The end footer appears only once the whole list exceeds one page, so 23 items gets
            // it and 10 does not.
            if (adapter.getData().size() > PagingHelper.mLimit) {
                setFooterView(activity, adapter);
            }
        }
    }

    public static <T> void loadMoreFail(BaseQuickAdapter<T, BaseViewHolder> adapter) {
        adapter.loadMoreFail();
    }

    private static View getFooterView(Activity activity) {
        return LayoutInflater.from(activity).inflate(R.layout.footer_latest_trade, null);
    }

    public static <T> void setFooterView(Activity activity, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        adapter.setFooterView(getFooterView(activity));
    }
}
