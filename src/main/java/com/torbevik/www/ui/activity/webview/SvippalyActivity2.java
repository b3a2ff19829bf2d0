/*
 * Plays a parsed video address from a SvipplayEntity inside a WebView; the entity comes from the
 * launch Intent or from later network events. getBundleData fills the shared fields (play url,
 * script, user agent, download link, keyword lists), then configView and initWebView set up the
 * views and loadSvipUrl loads the page. Every resource request passes through
 * getWebResourceResponse, which blocks or allows it by keyword, and every navigation passes
 * through webviewReplaceTag. The switch button posts a refresh for intLine and increments it, and
 * picking an episode resets it to 2. The reply in handlerSvipplayEntity either reloads the WebView
 * or hands off to VideoPlayerActivity, and viewing time counted from onResume is posted on pause.
 */
package com.torbevik.www.ui.activity.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.LogUtils;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.base.BaseX5Webview;
import com.torbevik.www.dialog.AnthologyDialog;
import com.torbevik.www.dialog.FeedbackDialog;
import com.torbevik.www.dialog.VideoPlayerAdDialog;
import com.torbevik.www.entity.download.DownloadListItem;
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.AnthologyEntity;
import com.torbevik.www.entity.http.SvipplayEntity;
import com.torbevik.www.global.MyappUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.VideoPlayerActivity;
import com.torbevik.www.util.AnimatorUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> VIP解析播放頁面
 * <p> 時鐘廣播 , 當時間 >= 20:00
 * <p> 切換按鈕刷新線路(intLine++) , 長按切換按鈕用原生頁面打開 , 選集從線路2開始
 */
public class SvippalyActivity2 extends BaseEventbusActivity {

    /**
     * Bundle keys shared by both static starters and getBundleData; a key renamed in one place but
     * not the other makes the value read back as its default.
     */
    private static final String BUNDLE_SVIPENTITY_KEY = "bundle_svipentity_key";  // 啟動SvippalyActivity2的Key
    private static final String BUNDLE_VWEB_KEY = "bundle_vweb_key";
    private static final String BUNDLE_HTMLTITLE_KEY = "bundle_htmltitle_key";
    private static final String BUNDLE_HTMLURL_KEY = "bundle_htmlurl_key";
    private static final String BUNDLE_NAME_KEY = "bundle_name_key";
    private static final String BUNDLE_KEY_ANTHOLOGY_POSITION = "bundle_key_anthology_position";

    // 從AdvancedplayActivity啟動自己
    public static final String FROMTYPE_ADVANCEDPLAYACTIVITY = "fromtype_advancedplayactivity";
    /**
     * Only startAdvancedplayActivitytoSvipAvtivity puts this key, so for the plain starter
     * mFromType ends up as the empty-string default.
     */
    private static final String BUNDLE_KEY_FROMTYPE = "bundle_key_fromtype";   // 有值 ，那肯定是等於上一行的常量值
    private static final String BUNDLE_KEY_INTLINE = "bundle_key_intline";    //  從BUNDLE_KEY_INTLINE獲取通道值

    /**
     * Message code for the delayed ad dialog; handlerMsg reacts to it, and it is only sent when
     * the entity's svip_ad_open equals "1".
     */
    private static final int WHAT_AD = 1111;
    /**
     * Delay in milliseconds, so the ad dialog appears one second after the launch data is read.
     */
    private static final long WHAT_TIME_AD = 1000L;

    @BindView(value = R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(value = R.id.tv_toptitle)
    TextView mTvToptitle;
    @BindView(value = R.id.iv_vip_icon)
    ImageView mIvVipIcon;
    @BindView(value = R.id.tv_anthology_btn)
    TextView mTvAnthologyBtn;      // 選集按鈕
    @BindView(value = R.id.tv_feedback_btn)
    TextView mTvFeedbackBtn;    // 反饋按钮
    @BindView(value = R.id.tv_top_qiehuan)
    TextView mTvTopQiehuan;  // 頂部的切换按鈕
    @BindView(value = R.id.pb)
    ProgressBar mProgressBar; // 加載網站的進度條
    @BindView(value = R.id.rl)
    RelativeLayout mRl; // 銷毀時清空
    @BindView(value = R.id.ibtn_down)
    ImageButton mIbtnDown;
    @BindView(value = R.id.tv_url)
    TextView mTvUrl;    // 顯示解析的域名

    /**
     * Set in initWebView and nulled in onDestroy; loadSvipUrl checks it for null, so a late reload
     * after destroy does nothing.
     */
    private WebView mX5WebView = null;
    private String mVweb; // 分類的信息來源
    private String mHtmltitle; // 影片名稱
    private String mHtmlurl;  // 影院原始數據提供的URL(反饋信息用)
    private String mVwebName;  // 广告需要

    /**
     * Replaced on every successful refresh or episode reply with play_type "1", and also handed to
     * the native page on long press.
     */
    private String mSvipPlayUrl;   // 最終解析VUID的播放地址(真正要加載的url)
    private String mJs_1 = null; // 第一次注入的js
    private String mJs_2 = null; // 第二次注入的js
    private ArrayList<AnthologyEntity> mAnthologyEntityList; // 選集的列表
    /**
     * Rebuilt from mSpecial_src on each request that matches the blocklist, so an updated
     * mSpecial_src applies to the next request.
     */
    private String[] mSpecialSrcArray; // 包含的關鍵字 , 不能屏蔽的

    private String mUser_agent = null;  // 請求頭
    private String mDown_url;   // 下載地址
    private String mShow_url;  // 解析產地

    private String mFromType; // 有值 ，那肯定是等於FROMTYPE_ADVANCEDPLAYACTIVITY
    /**
     * Line number sent with the next refresh; the refresh click posts the current value then
     * increments it, so the first tap sends 2 and leaves 3.
     */
    private int intLine = 2; // 當前的線路 , 默認從2開始
    private String mSpecial_src; // 特殊網站 , 不可屏蔽的標記
    /**
     * true 表示黑名單 , 即在網絡請求攔截過程中 , 只辨析黑名單內連接 , 其他連接全部放行.
     * false 表示白名單 , 即在網絡請求攔截過程中 ,只辨析白名單內的連接 , 其他連接全部禁止 .
     */
    private boolean isShield_Src = true;
    /**
     * Reset in onResume and by the midnight tick; onPause and the tick compute whole seconds
     * watched from it.
     */
    private long mLookTime = 0L; // 開始觀看的時間
    private TimeChangeReceiver mTimeChangeReceiver;
    private VideoPlayerAdDialog mVideoPlayerAdDialog;

    /********************* 點選節目跳轉選集的 , 第二次請求回來的change標誌 ************************/
    private boolean mIsClickAnthology;

    /**
     * Starts the page with the parsed entity and source fields only; intLine falls back to 2 and
     * mFromType to empty in getBundleData.
     */
    public static void startSvipAvtivity(Context context, SvipplayEntity svipplayEntity, String vweb, String htmltitle, String htmlurl, String name) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SVIPENTITY_KEY, svipplayEntity);
        bundle.putString(BUNDLE_VWEB_KEY, vweb);
        bundle.putString(BUNDLE_HTMLTITLE_KEY, htmltitle);
        bundle.putString(BUNDLE_HTMLURL_KEY, htmlurl);
        bundle.putString(BUNDLE_NAME_KEY, name);

        Intent intent = new Intent(context, SvippalyActivity2.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // 這個方法是從AdvancedplayActivity啟動自己
    public static void startAdvancedplayActivitytoSvipAvtivity(Context context, SvipplayEntity svipplayEntity, String vweb, String htmltitle, String htmlurl, String name, int line) {

        // Same extras as startSvipAvtivity plus the from-type marker and a starting line, so a
        // refresh continues from the caller's line instead of 2.
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SVIPENTITY_KEY, svipplayEntity);
        bundle.putString(BUNDLE_VWEB_KEY, vweb);
        bundle.putString(BUNDLE_HTMLTITLE_KEY, htmltitle);
        bundle.putString(BUNDLE_HTMLURL_KEY, htmlurl);
        bundle.putString(BUNDLE_NAME_KEY, name);
        bundle.putString(BUNDLE_KEY_FROMTYPE, FROMTYPE_ADVANCEDPLAYACTIVITY);
        bundle.putInt(BUNDLE_KEY_INTLINE, line);

        Intent intent = new Intent(context, SvippalyActivity2.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 廣告警告
     */
    @Override
    protected void handlerMsg(Message paramMessage) {
        // Lets the base class process the message first; only WHAT_AD is acted on here, and other
        // codes fall through.
        super.handlerMsg(paramMessage);
        if (paramMessage != null) {
            switch (paramMessage.what) {
                case WHAT_AD:
                    startShowAdDialog();
                    break;
            }
        }
    }

    @Override
    protected int setLayoutId() {
        // Window format and hardware-acceleration flags are applied when the layout id is
        // requested; video in the WebView is drawn with this window setup.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        return R.layout.activity_svippaly2;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: the fields must be read from the bundle before configView, because
        // configView decides button visibility from them and then starts loading the page.
        registerDateReceiver();
        getBundleData();
        configView();
    }

    private void getBundleData() {
        // With no extras every field stays at its initial value, so the WebView later loads a null
        // url and the buttons are hidden.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mVweb = bundle.getString(BUNDLE_VWEB_KEY, "");
            mHtmltitle = bundle.getString(BUNDLE_HTMLTITLE_KEY, "");
            mHtmlurl = bundle.getString(BUNDLE_HTMLURL_KEY, "");
            mVwebName = bundle.getString(BUNDLE_NAME_KEY, "");
            mFromType = bundle.getString(BUNDLE_KEY_FROMTYPE, "");
            // Defaults to 2 when the caller did not pass a line, matching the plain starter.
            intLine = bundle.getInt(BUNDLE_KEY_INTLINE, 2);
            SvipplayEntity svipEntity = bundle.getParcelable(BUNDLE_SVIPENTITY_KEY);
            // Without an entity no play url, script, lists or ad timer are set; only the plain
            // string extras are kept.
            if (svipEntity != null) {
                // 最終解析VUID的播放地址(真正要加載的url)
                mSvipPlayUrl = svipEntity.url;
                mJs_1 = svipEntity.js_1;
                mJs_2 = svipEntity.js_2;
                mUser_agent = svipEntity.user_agent;
                mDown_url = svipEntity.down_url;
                String shield_src = svipEntity.shield_src;
                String release_src = svipEntity.release_src;
                String svip_ad_open = svipEntity.svip_ad_open;
                mShow_url = svipEntity.show_url;
                mSpecial_src = svipEntity.special_src;
                // 开启廣告
                if (!TextUtils.isEmpty(svip_ad_open) && svip_ad_open.equals("1") && mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(WHAT_AD, WHAT_TIME_AD);
                }
                // 選集的列表
                mAnthologyEntityList = (ArrayList<AnthologyEntity>) svipEntity.anthologyEntityList;
                // 屏蔽的關鍵字
                shieldOrrelease(shield_src, release_src);
            }

            LogUtils.d("传进来的", mHtmltitle, mHtmlurl, intLine, mSvipPlayUrl);
        }
    }

    private void configView() {
        // Only a stored vip_type of exactly "0" hides the VIP icon; an empty or missing value
        // shows it.
        String vipType = (String) SpUtils.get("vip_type", "");
        if (!TextUtils.isEmpty(vipType) && vipType.equals("0")) {
            gone(mIvVipIcon);
        } else {
            visible(mIvVipIcon);
        }

        // 有下載地址才顯示下载按钮
        if (!TextUtils.isEmpty(mDown_url)) {
            visible(mIbtnDown);
        } else {
            gone(mIbtnDown);
        }

        // 有選集才顯示選集按鈕
        if (mAnthologyEntityList != null && mAnthologyEntityList.size() > 0) {
            visible(mTvAnthologyBtn);
        } else {
            gone(mTvAnthologyBtn);
        }

        mTvToptitle.setText(mHtmltitle != null ? mHtmltitle : "");

        // Both touch listeners return false, so the scale animation plays and the touch still
        // reaches the @OnClick handler.
        mTvAnthologyBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AnimatorUtils.startCcaleAnimator2(v);
                return false;
            }
        });
        mTvFeedbackBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AnimatorUtils.startCcaleAnimator2(v);
                return false;
            }
        });

        // initWebView ends by calling loadSvipUrl, so loading begins only after all the views
        // above are configured.
        initWebView();
    }

    /**
     * 根据策略返回哪几个广告不被屏蔽, 默认返回的是屏蔽广告
     */
    private void shieldOrrelease(String shield_src, String release_src) {
        // shield_src 是黑名单, 有值就屏蔽指定网站的广告
        // release_src 是白名单, 仅在 shield_src 为空时使用, 有值就只放行指定网站
        if (TextUtils.isEmpty(shield_src)) {
            // When both strings are empty neither branch assigns, so mKeywordArray and
            // isShield_Src keep their previous values; on a refresh the earlier list stays in
            // force.
            if (!TextUtils.isEmpty(release_src)) {
                // Comma-separated keywords; for example "a,b" becomes two keywords matched against
                // each request url by BaseX5Webview.isHasKeyword.
                mKeywordArray = release_src.split(",");
                isShield_Src = false;
            }
        } else {
            mKeywordArray = shield_src.split(",");
            isShield_Src = true;
        }
    }


    private void initWebView() {
        mX5WebView = (WebView) findViewById(R.id.webView);
        // 取得WebView的设置类
        WebSettings settings = mX5WebView.getSettings();
        // 开启JavaScript使用
        settings.setJavaScriptEnabled(true);
        // 替換User-Agent
        if (!TextUtils.isEmpty(mUser_agent)) {
            // The literal text "null" is treated like an empty value and leaves the WebView's
            // default user agent in place.
            if (!mUser_agent.equals("null")) {
                settings.setUserAgentString(mUser_agent);
            }
        }
        // 设置WebView使用我们自己指定的 WebChromeClient
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            // 显示进度
            @Override
            public void onProgressChanged(WebView paramWebView, int paramInt) {
                // At 100 the bar is hidden; any lower value shows it and sets that percentage.
                if (paramInt == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(paramInt);
                }
            }

            // 这里获取到的是 Web页面的Title
            @Override
            public void onReceivedTitle(WebView paramWebView, String paramString) {
                super.onReceivedTitle(paramWebView, paramString);
            }
        });
        // 设置WebView使用我们自己指定的 WebChromeClient
        mX5WebView.setWebChromeClient(new WebChromeClient() {
            // 显示进度
            @Override
            public void onProgressChanged(WebView paramWebView, int paramInt) {
                if (paramInt == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(paramInt);
                }
            }

            // 这里获取到的是 Web页面的Title
            @Override
            public void onReceivedTitle(WebView paramWebView, String paramString) {
                super.onReceivedTitle(paramWebView, paramString);
            }
        });
        // Android 5.0 及以上使用 WebResourceRequest 回调
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the request-based overloads are used, with the url taken from
            // WebResourceRequest.
            mX5WebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView paramWebView, WebResourceRequest paramWebResourceRequest) {
                    String url = paramWebResourceRequest.getUrl().toString();
                    webviewReplaceTag(paramWebView, url);
                    // Returning true stops the WebView from loading the url itself;
                    // webviewReplaceTag has then already opened the ad page, started a download or
                    // reloaded the url explicitly.
                    return isReplaceTag(url) || super.shouldOverrideUrlLoading(paramWebView, paramWebResourceRequest);
                }

                @Override
                public void onPageFinished(WebView paramWebView, String url) {
                    // The second script is injected after every finished page, including pages
                    // reached by navigation, by loading a javascript: url.
                    if (!TextUtils.isEmpty(mJs_2)) {
                        // 页面加载完成后注入js
                        paramWebView.loadUrl("javascript:" + mJs_2);
                    }
                }

                @Override
                public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
                    super.onPageStarted(paramWebView, paramString, paramBitmap);
                }

                // 拦截资源请求
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView paramWebView, WebResourceRequest paramWebResourceRequest) {
                    String url = paramWebResourceRequest.getUrl().toString();
                    // Called for every resource request, not only page loads; null lets the
                    // WebView fetch normally and an empty response suppresses the resource.
                    return getWebResourceResponse(url);
                }

                // 表示已经完成访问历史记录
                @Override
                public void doUpdateVisitedHistory(WebView paramWebView, String paramString, boolean paramBoolean) {
                    super.doUpdateVisitedHistory(paramWebView, paramString, paramBoolean);
                }

                @Override
                public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
                    // Cancelling refuses pages whose certificate fails validation, so such a page
                    // does not load.
                    paramSslErrorHandler.cancel();
                }
            });
            // Lets http subresources load inside https pages; the setter exists only from API 21,
            // which is why it sits in this branch.
            mX5WebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        } else {
            // 设置WebView使用我们自己指定的 WebViewClient
            mX5WebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
                    // Same routing as the newer branch, using the string-based callback available
                    // before API 21.
                    webviewReplaceTag(paramWebView, paramString);
                    return isReplaceTag(paramString) || super.shouldOverrideUrlLoading(paramWebView, paramString);
                }

                @Override
                public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {

                }

                @Override
                public void onPageFinished(WebView paramWebView, String url) {
                    // Same script injection as the API 21 branch.
                    if (!TextUtils.isEmpty(mJs_2)) {
                        paramWebView.loadUrl("javascript:" + mJs_2);
                    }
                }

                // 拦截资源请求
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView paramWebView, String paramString) {
                    // Same keyword-based blocking as the API 21 branch.
                    return getWebResourceResponse(paramString);
                }

                @Override
                public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
                    paramSslErrorHandler.cancel();
                }

                @Override
                public void doUpdateVisitedHistory(WebView paramWebView, String paramString, boolean paramBoolean) {

                }
            });
        }

        loadSvipUrl();
    }

    private void loadSvipUrl() {
        // loadUrl网址
        if (mX5WebView != null) {
            // Called at startup and after each successful refresh or episode reply with play_type
            // "1", so it reloads whatever mSvipPlayUrl currently holds.
            mX5WebView.loadUrl(mSvipPlayUrl);
            // The source-domain label is hidden and cleared when the entity gave no show_url;
            // otherwise it is shown, and its selected state follows whether it has text.
            if (TextUtils.isEmpty(mShow_url)) {
                if (mTvUrl != null) {
                    mTvUrl.setText("");
                    mTvUrl.setSelected(false);
                    mTvUrl.setVisibility(View.GONE);
                }
            } else {
                if (mTvUrl != null) {
                    mTvUrl.setText(mShow_url);
                    mTvUrl.setSelected(true);
                    mTvUrl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Handles only urls starting with "http" that do not contain "download_general"; others are
     * left for the WebView to handle.
     */
    private void webviewReplaceTag(WebView paramWebView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Markers are checked in order uu-svip, uu-new, uu-down, and only all-lowercase or
        // all-uppercase forms are recognised.
        if (url.startsWith("http")) {
            // 不是 download_general 的链接
            if (!url.contains("download_general")) {
                // 含有uu-svip , 不处理
                if (url.contains("uu-svip") || url.contains("UU-SVIP")) {
                    // A uu-svip url is left untouched here, and isReplaceTag returns false for it,
                    // so the WebView loads it normally.
                    return;
                }
                // 含有uu-new , 跳到广告页
                else if (url.contains("uu-new") || url.contains("UU-NEW")) {
                    // The marker is stripped to get the real page, then both stored scripts and
                    // the current user agent are passed along to AdActivity.
                    String html = url.replace("uu-new", "").replace("UU-NEW", "");
                    String js_1 = (String) SpUtils.get("sp_js_1", "");
                    String js_2 = (String) SpUtils.get("sp_js_2", "");
                    AdActivity.toAdActivity(this, html, mVwebName, js_1, js_2, mUser_agent);
                }
                // 下載
                else if (url.contains("uu-down") || url.contains("UU-DOWN")) {
                    String html = url.replace("uu-down", "").replace("UU-DOWN", "");
                    // After stripping the marker, a link containing ".apk" is queued with type "1"
                    // and any other link with type "2".
                    String type = !html.contains(".apk") ? "2" : "1";
                    MyappUtils.download(this, new DownloadListItem("", "", "", html, "", type));
                } else {
                    // isReplaceTag returns true for this url, so the WebView will not load it on
                    // its own; it has to be loaded explicitly here or navigation would stop.
                    paramWebView.loadUrl(url);
                }
            }
        }
    }

    // webviewReplaceTag 已自行处理的链接
    private boolean isReplaceTag(String url) {
        // Must mirror the conditions in webviewReplaceTag: true for exactly the urls that method
        // either consumes or reloads itself, and false for uu-svip and download_general links.
        return !TextUtils.isEmpty(url) && url.startsWith("http") && !url.contains("download_general")
                && !url.contains("uu-svip") && !url.contains("UU-SVIP");
    }

    /**
     * A null url is always allowed. Both modes match by keyword through BaseX5Webview.isHasKeyword
     * against mKeywordArray, which shieldOrrelease sets.
     */
    private WebResourceResponse getWebResourceResponse(String url) {
        if (url != null) {
            // isShield_Src = true , 黑名单模式
            if (isShield_Src) {
                // 包含黑名单
                if (BaseX5Webview.isHasKeyword(mKeywordArray, url)) {
                    // 特殊地址不屏蔽
                    mSpecialSrcArray = TextUtils.isEmpty(mSpecial_src) ? new String[0] : mSpecial_src.split(",");
                    // 返回null, 就代表不拦截
                    if (BaseX5Webview.isHasKeyword(mSpecialSrcArray, url)) {
                        return null;
                    }
                    // 屏蔽
                    else {
                        // A response with null MIME type, encoding and data makes the WebView get
                        // nothing for this resource.
                        return new WebResourceResponse(null, null, null);
                    }
                }
                // 不在黑名单, 放行
                else {
                    return null;
                }
            }
            // isShield_Src = false , 开启白名单模式 , 只放行白名单
            else {
                // 在白名单内, 放行
                if (BaseX5Webview.isHasKeyword(mKeywordArray, url)) {
                    // In allowlist mode any url without a listed keyword is suppressed, including
                    // the page's own scripts and media unless they match.
                    return null;
                }
                // 屏蔽
                else {
                    return new WebResourceResponse(null, null, null);
                }
            }
        }
        return null;
    }

    @OnClick(value = {R.id.rl_topback, R.id.tv_top_qiehuan, R.id.tv_anthology_btn, R.id.tv_feedback_btn, R.id.ibtn_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            /*********************切换线路按钮******************/

            case R.id.tv_top_qiehuan:
                // A refresh is not an episode pick, so the flag is cleared before posting.
                mIsClickAnthology = false;
                // The waiting dialog stays until handlerSvipplayEntity or a NetworkExceptionEvent
                // dismisses it.
                showWaitingDialog();
                // 刷新线路
                HttpworkUtils.postSvipPlay_Refresh(intLine++, mHtmltitle, mHtmlurl);
                break;
            case R.id.rl_topback:
                finish();
                break;

            /**************************选集按钮**********************/

            // 选集
            case R.id.tv_anthology_btn:
                // The list is passed to AnthologyDialog under "bundle_key_list";
                // handlerStringEvent(GlobalEvent) below reacts to events tagged "anthologydialog"
                // carrying a position.
                if (mAnthologyEntityList != null && mAnthologyEntityList.size() > 0) {
                    try {
                        AnthologyDialog dialog = new AnthologyDialog();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("bundle_key_list", mAnthologyEntityList);
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "anthologydialog");
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                break;

            // 反馈
            case R.id.tv_feedback_btn:
                showFeedbackDialog();
                break;
            case R.id.ibtn_down:
                // Downloads the entity's link under the current title with type "2", the value
                // webviewReplaceTag uses for non-apk links.
                if (!TextUtils.isEmpty(mDown_url)) {
                    ToastUtils.showShort("开始下载, 请到下载中心查看");
                    MyappUtils.download(this, new DownloadListItem(mHtmltitle, "", "", mDown_url, "", "2"));
                }
                break;
        }

    }

    // 长按切换按钮
    @OnLongClick(value = {R.id.tv_top_qiehuan})
    public boolean onViewLongClicked(View view) {
        switch (view.getId()) {
            // 长按
            case R.id.tv_top_qiehuan:
                // Opens the current play url in NativeSvipPalyActivity with an empty title;
                // returning true marks the long press as consumed, so no click follows.
                mIsClickAnthology = false;
                NativeSvipPalyActivity.startNativeSvipAvtivity(this, "", mSvipPlayUrl);
                break;
        }
        return true;
    }


    /**
     * Passes the source type, a fixed from-type "fromtype_svip" and the source page url so the
     * dialog can report on this page.
     */
    private void showFeedbackDialog() {
        FeedbackDialog dialog = new FeedbackDialog();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_vweb_key", mVweb);
        bundle.putString("bundle_fromtype_key", "fromtype_svip");
        bundle.putString("bundle_url_key", mHtmlurl);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "FeedbackDialog");
    }


    /**
     * 刷新播放线路
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerSvipplayEntity(SvipplayEntity svipplayEntity) {
        // Only replies tagged as a line refresh or an episode request are handled; any other
        // SvipplayEntity event is ignored.
        if (svipplayEntity != null) {
            String httptag = svipplayEntity.httpTag;
            if ("http_tag_v2_svip_config_refresh_url".equals(httptag) || "http_tag_v2_svip_config_anthology_url".equals(httptag)) {

                dismissWaitingDialog();
                String msg = svipplayEntity.getMsg();
                // A msg of "0" means success; any other value is shown to the user as the error
                // text.
                if (!msg.equals("0")) {
                    //返回的是错误信息
                    ToastUtils.showShort(msg);
                } else {
                    String play_type = svipplayEntity.play_type;
                    String svip_ad_open=svipplayEntity.svip_ad_open;
                    // play_type "1" keeps playback in this WebView: all fields are replaced, the
                    // blocking lists rebuilt, and the page reloaded.
                    if ("1".equals(play_type)) {
                        mSvipPlayUrl = svipplayEntity.url;
                        mJs_1 = svipplayEntity.js_1;
                        mJs_2 = svipplayEntity.js_2;
                        mShow_url = svipplayEntity.show_url;
                        mUser_agent = svipplayEntity.user_agent;
                        // Updated here as well because the user agent is otherwise set only once
                        // in initWebView.
                        if (mX5WebView != null && !TextUtils.isEmpty(mUser_agent) && !mUser_agent.equals("null")) {
                            mX5WebView.getSettings().setUserAgentString(mUser_agent);
                        }
                        mDown_url = svipplayEntity.down_url;
                        if (!TextUtils.isEmpty(mDown_url)) {
                            visible(mIbtnDown);
                        } else {
                            gone(mIbtnDown);
                        }
                        mSpecial_src = svipplayEntity.special_src;
                        // 屏蔽的关键字
                        String shield_src = svipplayEntity.shield_src;
                        String release_src = svipplayEntity.release_src;
                        shieldOrrelease(shield_src, release_src);

                        // 更新标题
                        if (mTvToptitle != null && mHtmltitle != null && mAnthologyEntityList != null) {
                            mTvToptitle.setText(mHtmltitle);
                        }

                        // The ad dialog is shown again only after an episode switch, and only when
                        // svip_ad_open is "1".
                        if("1".equals(svip_ad_open)&& "http_tag_v2_svip_config_anthology_url".equals(httptag)){
                            startShowAdDialog();
                        }

                        // 加载网址
                        loadSvipUrl();
                    }
                    // 播放类型是2 ， 用原生播放器播放
                    else if ("2".equals(play_type)) {
                        String play_url = svipplayEntity.play_url;
                        // "1" is passed as the auto-next flag only when this reply came from an
                        // episode pick.
                        String isAutoNextAnthology = "http_tag_v2_svip_config_anthology_url".equals(httptag) ? "1" : "0";
                        // The entity and current intLine are forwarded so the native player can
                        // save history, then this page finishes.
                        VideoPlayerActivity.startActivity(this,
                                play_url,
                                mHtmltitle,
                                "video_type_http",
                                mHtmltitle,
                                mHtmlurl,
                                "0",
                                true, isAutoNextAnthology, "fromtype_SvipActivity",
                                svipplayEntity, intLine);
                        //传递实体以便保存历史
                        finish();
                    }
                    // Runs for both play types, since finish() does not return; a refresh shows a
                    // hint toast, while an episode reply saves history with the new url and title.
                    if ("http_tag_v2_svip_config_refresh_url".equals(httptag)) {
                        ToastUtils.showShort("刷新播放成功, 若还不能播放,请尝试再次“刷新播放”");
                    } else {
                        SvipPlayerUtils.saveHistory(svipplayEntity, mHtmlurl, mHtmltitle);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(NetworkExceptionEvent event) {
        // A network failure clears the waiting dialog left by a refresh or episode request.
        dismissWaitingDialog();
    }

    // 选集的回调字符串
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(GlobalEvent globalEvent) {
        if (globalEvent != null) {
            String tag = globalEvent.tag;
            // Only acted on while this activity is resumed, so the event is ignored when this page
            // is in the background.
            if (tag.equals("anthologydialog") && isResume) {
                // msg must hold a numeric index within the episode list; for example "3" selects
                // the fourth entry.
                int position = Integer.parseInt(globalEvent.msg);
                if (mAnthologyEntityList != null) {
                    AnthologyEntity anthologyEntity = mAnthologyEntityList.get(position);
                    showWaitingDialog();

                    // 选集从第2条线路开始
                    intLine = 2;
                    mHtmlurl = anthologyEntity.url;
                    mHtmltitle = anthologyEntity.title;
                    mIsClickAnthology = true;
                    HttpworkUtils.postSvipPlay_Anthology(1, mHtmltitle, mHtmlurl);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Children are removed before the WebView is destroyed, and the field is nulled so later
        // loadSvipUrl calls skip it.
        super.onDestroy();
        if (mX5WebView != null) {
            mX5WebView.removeAllViews();
            mX5WebView.destroy();
            mX5WebView = null;
            if (mRl != null) {
                mRl.removeAllViews();
            }
        }

        // The receiver exists only if the page was created at or after 20:00, so it is
        // unregistered only in that case.
        if (mTimeChangeReceiver != null) {
            unregisterReceiver(mTimeChangeReceiver);
        }

        System.gc();
    }

    private void startShowAdDialog() {
        // Any existing dialog is dismissed and removed first, so at most one ad dialog is
        // attached; a new instance is then created each time.
        if (mVideoPlayerAdDialog != null) {
            mVideoPlayerAdDialog.dismissAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().remove(mVideoPlayerAdDialog).commitAllowingStateLoss();
            mVideoPlayerAdDialog = null;
        }
        if (mVideoPlayerAdDialog == null) {
            mVideoPlayerAdDialog = new VideoPlayerAdDialog();
        }
        mVideoPlayerAdDialog.show(getSupportFragmentManager(), "startShowAdDialog");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timer on every resume, so only time spent in the foreground is counted.
        mLookTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Seconds since the last resume or midnight report; for example 90 seconds is posted,
        // while 45 is dropped by doHttp.
        doHttp(((System.currentTimeMillis() - mLookTime) / 1000));
    }

    private void registerDateReceiver() {
        // 当时间 >= 20:00
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        // The hour is checked once when the page is created; a page opened at 19:59 never
        // registers the receiver, even if it stays open past 20:00.
        if (hourOfDay >= 20) {
            IntentFilter intent_time = new IntentFilter();
            // ACTION_TIME_TICK fires once per minute and must be registered at runtime, which is
            // why it is registered here rather than declared.
            intent_time.addAction(Intent.ACTION_TIME_TICK);
            mTimeChangeReceiver = new TimeChangeReceiver();
            registerReceiver(mTimeChangeReceiver, intent_time);
        }
    }

    private void doHttp(long second) {
        // Sessions shorter than 60 seconds are not reported.
        if (second >= 60) {
            HttpworkUtils.postRecord(second);
        }
    }

    // 时间广播
    class TimeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                    // 当resume(true) 用户在当前界面才记录
                    if (isResume) {
                        Calendar instance = Calendar.getInstance();
                        if (instance != null) {
                            int hourOfDay = instance.get(Calendar.HOUR_OF_DAY);
                            int minute = instance.get(Calendar.MINUTE);
                            // 23:57 之后, 赶在零点前上报观看时长
                            if (hourOfDay == 23 && minute >= 57) {
                                long mEndTime = System.currentTimeMillis();
                                long currentTime = (mEndTime - mLookTime) / 1000;
                                mLookTime = mEndTime;
                                doHttp(currentTime);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Either the blocklist or the allowlist, depending on isShield_Src; stays null until
     * shieldOrrelease gets a non-empty string.
     */
    private String[] mKeywordArray;   // 黑名单或白名单的关键字

}
