package com.torbevik.www.ui.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.base.BaseX5Webview;

/**
 * 广告页 (uu-new 链接): an X5 page for the url, with the given user agent and the two scripts
 * (js1 while loading, js2 when a page finishes). Links load in place.
 */
public class AdActivity extends BaseEventbusActivity implements View.OnClickListener {
    private static final String BUNDLE_URL_KEY = "url";
    private static final String BUNDLE_NAME_KEY = "name";
    private static final String BUNDLE_JS1_KEY = "js1";
    private static final String BUNDLE_JS2_KEY = "js2";
    private static final String BUNDLE_USER_AGENT_KEY = "user_agent";

    private BaseX5Webview mX5WebView;
    private ProgressBar mProgressBar;
    private TextView mTvTitle;
    private String mName, mJs_1, mJs_2;

    public static void toAdActivity(Activity activity, String url, String name, String js1, String js2, String userAgent) {
        Intent intent = new Intent(activity, AdActivity.class);
        intent.putExtra(BUNDLE_URL_KEY, url);
        intent.putExtra(BUNDLE_NAME_KEY, name);
        intent.putExtra(BUNDLE_JS1_KEY, js1);
        intent.putExtra(BUNDLE_JS2_KEY, js2);
        intent.putExtra(BUNDLE_USER_AGENT_KEY, userAgent);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String url = intent.getStringExtra(BUNDLE_URL_KEY);
        String userAgent = intent.getStringExtra(BUNDLE_USER_AGENT_KEY);
        mName = intent.getStringExtra(BUNDLE_NAME_KEY);
        mJs_1 = intent.getStringExtra(BUNDLE_JS1_KEY);
        mJs_2 = intent.getStringExtra(BUNDLE_JS2_KEY);

        mProgressBar = findViewById(R.id.pb);
        mTvTitle = findViewById(R.id.tv_toptitle);
        mTvTitle.setText(mName == null ? "" : mName);
        findViewById(R.id.rl_topback).setOnClickListener(this);
        findViewById(R.id.tv_topclose_btn).setOnClickListener(this);

        mX5WebView = new BaseX5Webview(this);
        mX5WebView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) findViewById(R.id.rl)).addView(mX5WebView);
        if (!TextUtils.isEmpty(userAgent) && !userAgent.equals("null")) {
            mX5WebView.mWebSetting.setUserAgentString(userAgent);
        }
        mX5WebView.mBaseWebViewClient.setWebViewClientListener(new BaseX5Webview.OnWebViewClientListener() {
            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith("http")) {
                    view.loadUrl(url);
                } else if (url != null) {
                    openOutBrowser(AdActivity.this, url);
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
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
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
                if (TextUtils.isEmpty(mName) && title != null) {
                    mTvTitle.setText(title);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            mX5WebView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_topback && mX5WebView.canGoBack()) {
            mX5WebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mX5WebView != null && mX5WebView.canGoBack()) {
            mX5WebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mX5WebView != null) {
            ((ViewGroup) mX5WebView.getParent()).removeView(mX5WebView);
            mX5WebView.stopLoading();
            mX5WebView.removeAllViews();
            mX5WebView.destroy();
            mX5WebView = null;
        }
    }
}
