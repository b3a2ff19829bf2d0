package com.torbevik.www.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * X5 WebView with the app's settings, whose page and progress events go to the listeners set on
 * mBaseWebViewClient / mBaseWebChromeClient, and whose scrolling goes to an OnScrollChangeListener.
 * A page's file input opens the system picker; the hosting activity answers mUploadMessage
 * (request code 1) or mUploadMessageForAndroid5 (request code 2) in onActivityResult.
 */
public class BaseX5Webview extends WebView {
    public static final int REQUEST_CODE_FILE = 1;
    public static final int REQUEST_CODE_FILE_ANDROID5 = 2;

    public BaseWebViewClient mBaseWebViewClient;
    public BaseWebChromeClient mBaseWebChromeClient;
    public WebSettings mWebSetting;
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    private OnScrollChangeListener mOnScrollChangeListener;

    public BaseX5Webview(Context context) {
        this(context, null);
    }

    public BaseX5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebSetting = getSettings();
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setDomStorageEnabled(true);
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setLoadWithOverviewMode(true);
        mWebSetting.setAllowFileAccess(true);
        mWebSetting.setDefaultTextEncodingName("utf-8");

        mBaseWebViewClient = new BaseWebViewClient();
        mBaseWebChromeClient = new BaseWebChromeClient();
        super.setWebViewClient(mBaseWebViewClient);
        super.setWebChromeClient(mBaseWebChromeClient);

        // The page scrolls inside the inner view (system or X5 core), so its scroll is watched there.
        View inner = getView();
        if (inner != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            inner.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int l, int t, int oldl, int oldt) {
                    dispatchScroll(l, t, oldl, oldt);
                }
            });
        }
    }

    /**
     * A client set from outside is chained behind mBaseWebViewClient, so the listener set on
     * mBaseWebViewClient keeps getting the page events. A BaseWebViewClient replaces it.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        if (mBaseWebViewClient == null || client == null || client == mBaseWebViewClient) {
            super.setWebViewClient(client);
        } else if (client instanceof BaseWebViewClient) {
            mBaseWebViewClient = (BaseWebViewClient) client;
            super.setWebViewClient(client);
        } else {
            mBaseWebViewClient.mDelegate = client;
            super.setWebViewClient(mBaseWebViewClient);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    private void dispatchScroll(int l, int t, int oldl, int oldt) {
        if (mOnScrollChangeListener == null) {
            return;
        }
        float contentHeight = getContentHeight() * getScale();
        float bottom = getHeight() + t;
        if (t > 0 && Math.abs(contentHeight - bottom) < 1) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * True if url contains one of the non-empty keys.
     */
    public static boolean isHasKeyword(String[] keys, String url) {
        if (keys == null || TextUtils.isEmpty(url)) {
            return false;
        }
        for (String key : keys) {
            if (!TextUtils.isEmpty(key) && url.contains(key)) {
                return true;
            }
        }
        return false;
    }

    private boolean startFileChooser(int requestCode) {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        ((Activity) context).startActivityForResult(Intent.createChooser(intent, null), requestCode);
        return true;
    }

    public static class BaseWebViewClient extends WebViewClient {
        private OnWebViewClientListener mListener;
        private WebViewClient mDelegate;

        public void setWebViewClientListener(OnWebViewClientListener listener) {
            mListener = listener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (mDelegate != null && mDelegate.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            if (mListener != null) {
                // The listener decides what to load.
                mListener.shouldOverrideUrlLoading(view, url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mDelegate != null) {
                mDelegate.onPageStarted(view, url, favicon);
            }
            if (mListener != null) {
                mListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mDelegate != null) {
                mDelegate.onPageFinished(view, url);
            }
            if (mListener != null) {
                mListener.onPageFinished(view, url);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (mDelegate != null) {
                mDelegate.doUpdateVisitedHistory(view, url, isReload);
            }
            if (mListener != null) {
                mListener.doUpdateVisitedHistory(view, url, isReload);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = null;
            if (mDelegate != null) {
                response = mDelegate.shouldInterceptRequest(view, url);
            }
            if (response == null && mListener != null) {
                response = mListener.shouldInterceptRequest(view, url);
            }
            return response != null ? response : super.shouldInterceptRequest(view, url);
        }
    }

    public class BaseWebChromeClient extends WebChromeClient {
        private OnWebChromeClientListener mListener;

        public void setWebChromeClientListener(OnWebChromeClientListener listener) {
            mListener = listener;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mListener != null) {
                mListener.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mListener != null) {
                mListener.onReceivedTitle(view, title);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            if (!startFileChooser(REQUEST_CODE_FILE)) {
                mUploadMessage = null;
                uploadMsg.onReceiveValue(null);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            mUploadMessageForAndroid5 = filePathCallback;
            if (!startFileChooser(REQUEST_CODE_FILE_ANDROID5)) {
                mUploadMessageForAndroid5 = null;
                return false;
            }
            return true;
        }
    }

    public interface OnWebViewClientListener {
        void shouldOverrideUrlLoading(WebView view, String url);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void doUpdateVisitedHistory(WebView view, String url, boolean isReload);

        WebResourceResponse shouldInterceptRequest(WebView view, String url);
    }

    public interface OnWebChromeClientListener {
        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(WebView view, String title);
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
