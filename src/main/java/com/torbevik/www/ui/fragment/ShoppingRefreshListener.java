/*
 * Handles ShoppingFragment's pull-to-refresh by reloading its WebView after one second and then
 * closing the refresh header. Load-more does nothing.
 */
package com.torbevik.www.ui.fragment;

import android.os.Handler;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

class ShoppingRefreshListener extends RefreshListenerAdapter {
    final ShoppingFragment fragment;

    ShoppingRefreshListener(ShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
        // The Handler posts to the looper of the thread that called onRefresh. The header is
        // finished even when the WebView is absent.
        new Handler().postDelayed(() -> {
            if (fragment.mX5WebView != null) {
                fragment.mX5WebView.reload();
            }
            refreshLayout.finishRefreshing();
        }, 1000);
    }

    @Override
    public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {

    }
}
