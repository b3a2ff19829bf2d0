package com.torbevik.www.ui.activity.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;

/**
 * 原生 WebView 播放 (长按"刷新播放"): opens the parsed play url in a plain system WebView.
 */
public class NativeSvipPalyActivity extends BaseEventbusActivity {
    private static final String BUNDLE_TITLE_KEY = "bundle_title_key";
    private static final String BUNDLE_URL_KEY = "bundle_url_key";

    private WebView mWebView;
    private ProgressBar mProgressBar;

    public static void startNativeSvipAvtivity(Context context, String title, String url) {
        Intent intent = new Intent(context, NativeSvipPalyActivity.class);
        intent.putExtra(BUNDLE_TITLE_KEY, title);
        intent.putExtra(BUNDLE_URL_KEY, url);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_native_svip_paly;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(BUNDLE_TITLE_KEY);
        String url = getIntent().getStringExtra(BUNDLE_URL_KEY);
        ((TextView) findViewById(R.id.tv_toptitle)).setText(title == null ? "" : title);
        findViewById(R.id.rl_topback).setOnClickListener(v -> finish());
        mProgressBar = findViewById(R.id.pb);
        mWebView = findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
