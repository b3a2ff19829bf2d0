package com.torbevik.www.ui.activity.webview;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbevik.www.util.ToastUtils;

/**
 * Client for shop pages: WeChat and Alipay pay links open their apps. Every other link is left
 * to the page (BaseX5Webview chains this client in front of its own one).
 */
public class WxWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && (url.startsWith("weixin://") || url.startsWith("alipay"))) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                ToastUtils.showShort(url.startsWith("weixin") ? "您还未安装微信" : "您还未安装支付宝");
            }
            return true;
        }
        return false;
    }
}
