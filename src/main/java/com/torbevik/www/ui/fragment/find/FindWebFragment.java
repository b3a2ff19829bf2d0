package com.torbevik.www.ui.fragment.find;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.base.BaseX5Webview;
import com.torbevik.www.util.NetStateUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;

/**
 * 推荐页的网页菜单: the menu key is the page address. Same page as ShoppingFragment without its
 * title bar; tapped links open through SvipPlayerUtils with fromtype_find.
 */
public class FindWebFragment extends BaseEventbusFragment {
    private static final String BUNDLE_KEY_POSITION = "bundle_key_position";

    @BindView(R.id.flush_bt)
    Button mBtnNoNet;
    @BindView(R.id.not_network_re)
    RelativeLayout mRlNoNet;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.pb)
    ProgressBar mProgressBar;
    @BindColor(R.color.textColorGray)
    int mRefulushTextColor;

    private BaseX5Webview mX5WebView;
    protected String mUrl, mName, mJs_1, mJs_2, mUser_agent;

    public static FindWebFragment newInstance(String key) {
        FindWebFragment fragment = new FindWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_POSITION, key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_findweb, null, false);
    }

    protected void readArguments(Bundle bundle) {
        mUrl = bundle.getString(BUNDLE_KEY_POSITION, "");
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            readArguments(getArguments());
        }
        mRootView.findViewById(R.id.rl_titlebar_root).setVisibility(View.GONE);
        mX5WebView = new BaseX5Webview(mContext);
        mX5WebView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.addView(mX5WebView, 0);
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        headerView.setTextColor(mRefulushTextColor);
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setTargetView(mX5WebView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (mX5WebView != null) {
                    mX5WebView.reload();
                }
                refreshLayout.finishRefreshing();
            }
        });
        if (!TextUtils.isEmpty(mUser_agent) && !mUser_agent.equals("null")) {
            mX5WebView.mWebSetting.setUserAgentString(mUser_agent);
        }
        mX5WebView.mBaseWebViewClient.setWebViewClientListener(new BaseX5Webview.OnWebViewClientListener() {
            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {
                // A tap on page content (hit-test extra set) opens through SvipPlayerUtils, a redirect loads here.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (hitTestResult == null || hitTestResult.getExtra() == null) {
                    view.loadUrl(url);
                } else {
                    SvipPlayerUtils.openUrlAction(getActivity(), url, mName, "0", "fromtype_find", mUser_agent, mJs_1, mJs_2, "0");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!TextUtils.isEmpty(mJs_2)) {
                    view.loadUrl("javascript:" + mJs_2);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return null;
            }
        });
        mX5WebView.mBaseWebChromeClient.setWebChromeClientListener(new BaseX5Webview.OnWebChromeClientListener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar == null) {
                    return;
                }
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                    if (!TextUtils.isEmpty(mJs_1) && newProgress >= 30 && newProgress % 20 == 0) {
                        view.loadUrl("javascript:" + mJs_1);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mName = title;
            }
        });
        mX5WebView.setOnScrollChangeListener(new BaseX5Webview.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                setEnableRefresh(false);
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                setEnableRefresh(true);
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                setEnableRefresh(false);
            }
        });
        loadPage();
    }

    private void setEnableRefresh(boolean enable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(enable);
        }
    }

    /**
     * Offline shows the no-network panel; the retry button calls this again.
     */
    private void loadPage() {
        boolean connected = NetStateUtils.isNetworkConnected(mContext);
        mX5WebView.setVisibility(connected ? View.VISIBLE : View.GONE);
        mRlNoNet.setVisibility(connected ? View.GONE : View.VISIBLE);
        if (connected && !TextUtils.isEmpty(mUrl)) {
            mX5WebView.loadUrl(mUrl);
        }
    }

    @OnClick(R.id.flush_bt)
    public void onViewClicked() {
        if (mX5WebView != null) {
            loadPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mX5WebView != null) {
            ViewParent parent = mX5WebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mX5WebView);
            }
            mX5WebView.stopLoading();
            mX5WebView.removeAllViews();
            mX5WebView.destroy();
            mX5WebView = null;
        }
    }
}
