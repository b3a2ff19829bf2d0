/*
 * Hosts a web page inside a pull-to-refresh layout, under a title bar that shows the page title
 * and a back button. initData reads the start URL from stored preferences, and init builds an X5
 * WebView in code, wires its client, chrome and scroll listeners, and loads that URL. Page
 * callbacks drive the title text, the progress bar and the back button, while scroll callbacks
 * allow pull-to-refresh only at the top of the page. When offline, a no-network panel replaces the
 * WebView, and its button retries the stored URL. onDestroy detaches and destroys the WebView.
 */
package com.torbevik.www.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.base.BaseX5Webview;
import com.torbevik.www.ui.activity.webview.WxWebViewClient;
import com.torbevik.www.util.NetStateUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;

/**
 * des:发现界面
 */
public class ShoppingFragment extends BaseEventbusFragment {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.tv_topclose_btn)
    TextView tvTopcloseBtn;
    @BindView(R.id.tv_toptitle)
    TextView tvToptitle;
    @BindView(R.id.iv_top_right)
    ImageView ivTopRight;
    @BindView(R.id.rl_right_btn)
    RelativeLayout rlRightBtn;
    @BindView(R.id.rl_titlebar_root)
    RelativeLayout rlTitlebarRoot;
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
    @BindView(R.id.rl_topback)
    RelativeLayout rlTopback;
    /**
     * Created in init rather than bound from the layout. ShoppingRefreshListener reads it
     * directly, so it is package-visible.
     */
    BaseX5Webview mX5WebView = null;
    private String mUrl = null, mHtmlName = null, mSvipUrl, mJs_1, mJs_2, mName, mUser_agent;
    private boolean isResume = false;//当前界面是否展示中

    @Override
    @SuppressLint("InflateParams")
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(
                R.layout.fragment_findweb, null, false);
    }


    @Override
    protected void initData() {

        // With the empty default, init loads nothing and the retry button does nothing.
        mUrl = (String) SpUtils.get("string_home_shop_url", "");
        init();
    }


    private void init() {

        tvTopcloseBtn.setVisibility(View.GONE);
        mX5WebView = new BaseX5Webview(mContext);
        mX5WebView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The WebView is inserted first among the refresh layout's children and then set as the
        // target view, so the pull gesture follows its scroll position.
        mRefreshLayout.addView(mX5WebView, 0);
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        headerView.setTextColor(mRefulushTextColor);
        mRefreshLayout.setHeaderView(headerView);
        // Only pull-down is used, so load-more and over-scroll are switched off.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setTargetView(mX5WebView);
        mRefreshLayout.setOnRefreshListener(new ShoppingRefreshListener(this));

        // The URL is still loaded further down when offline. This branch only chooses which view
        // is visible.
        if (NetStateUtils.isNetworkConnected(mContext)) {
            mX5WebView.setVisibility(View.VISIBLE);
            mRlNoNet.setVisibility(View.GONE);
        } else {
            mX5WebView.setVisibility(View.GONE);
            mRlNoNet.setVisibility(View.VISIBLE);

        }

        mX5WebView.setWebViewClient(new WxWebViewClient());
        mX5WebView.mBaseWebViewClient.setWebViewClientListener(new BaseX5Webview.OnWebViewClientListener() {

            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // A navigation with no hit-test result or extra is loaded in place. Otherwise the
                // URL opens through SvipPlayerUtils with the current page title and script
                // settings.
                if (hitTestResult == null || hitTestResult.getExtra() == null) {
                    view.loadUrl(url);
                } else {
                    SvipPlayerUtils.openUrlAction(getActivity(), url, mHtmlName, "0", "fromtype_find"
                            , mUser_agent, mJs_1, mJs_2, "0");

                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return null;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Runs the mJs_2 script once for each finished page, prefixed with the javascript:
                // scheme.
                if (!TextUtils.isEmpty(mJs_2)) {
                    webView.loadUrl("javascript:" + mJs_2);
                }
            }

        });
        mX5WebView.mBaseWebChromeClient.setWebChromeClientListener(new BaseX5Webview.OnWebChromeClientListener() {

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // Kept so that a link opened later carries this page's title.
                mHtmlName = s;
                tvToptitle.setText(s);

            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Called on every progress step, so the back button appears as soon as there is
                // history.
                setTopBackVisibility();
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                    if (!TextUtils.isEmpty(mJs_1)) {
                        // With mJs_1 set, the script runs at progress 40, 60 and 80. 100 takes the
                        // branch above, and 20 is below the 30 floor. A value reported twice runs
                        // the script twice.
                        if (newProgress >= 30 && newProgress % 20 == 0) {
                            webView.loadUrl("javascript:" + mJs_1);
                        }
                    }
                }
            }

        });
        if (!TextUtils.isEmpty(mUrl)) {
            mX5WebView.loadUrl(mUrl);
        }
        if (!TextUtils.isEmpty(mUser_agent)) {
            mX5WebView.mWebSetting.setUserAgentString(mUser_agent);
        }
        mX5WebView.setOnScrollChangeListener(new BaseX5Webview.OnScrollChangeListener() {

            // Reaching the end or scrolling anywhere disables pull-to-refresh. Only onPageTop
            // turns it back on, so the pull gesture works only at the top.
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableRefresh(false);
                }
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableRefresh(true);
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableRefresh(false);
                }
            }
        });
        setTopBackVisibility();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mX5WebView != null) {
            // The view is removed from its parent before it is stopped and destroyed, so it is no
            // longer in the hierarchy when destroy runs.
            ViewParent parent = mX5WebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mX5WebView);
            }
            mX5WebView.stopLoading();
            mX5WebView.getSettings().setJavaScriptEnabled(false);
            mX5WebView.clearHistory();
            mX5WebView.clearView();
            mX5WebView.removeAllViews();
            mX5WebView.destroy();
        }

    }

    /**
     * Shows the back control only while the WebView has history to return to. Otherwise the
     * control is hidden.
     */
    private void setTopBackVisibility() {
        if (mX5WebView != null) {
            rlTopback.setVisibility(mX5WebView.canGoBack() ? View.VISIBLE : View.GONE);
        }

    }

    @OnClick(R.id.rl_topback)
    public void rlTopBack() {
        if (mX5WebView != null) {
            if (mX5WebView.canGoBack()) {
                mX5WebView.goBack();
            }
        }

    }


    @OnClick(R.id.flush_bt)
    public void onViewClicked() {

        // A retry needs both a stored URL and a live connection. Without either, the no-network
        // panel stays up.
        if (!TextUtils.isEmpty(mUrl)) {
            if (NetStateUtils.isNetworkConnected(mContext)) {
                mX5WebView.loadUrl(mUrl);
                mX5WebView.setVisibility(View.VISIBLE);
                mRlNoNet.setVisibility(View.GONE);
            }
        }

    }



    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        isResume = isVisible;
    }


}
