/*
 * Hosts a full-screen WebView player for a play URL handed over in an SvipplayEntity, with request
 * filtering, injected script and in-page navigation rules. Launch extras are read first; they
 * drive which buttons show, the user agent, and the shield or release keyword lists.
 * getWebResourceResponse then uses those lists to answer every resource request. EventBus results
 * from line-refresh and episode requests replace that state and reload the page, or hand off to
 * the native player. Viewing time is measured from onResume and posted on pause, or just before
 * midnight by a time-tick receiver.
 */
package com.torbevik.www.ui.activity.webview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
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
import com.torbevik.www.view.VideoEnabledWebView;
import com.torbevik.www.webkit.client.VideoEnabledWebChromeClient;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most mutable fields below are filled from the launch bundle and later overwritten by
 * handlerSvipplayEntity, so the WebView callbacks always read the latest server config.
 */
public class SvippalyActivity3 extends BaseEventbusActivity {

    private static final String BUNDLE_KEY_FROMTYPE = "bundle_key_fromtype";
    private static final String BUNDLE_KEY_INTLINE = "bundle_key_intline";
    public static final String FROMTYPE_ADVANCEDPLAYACTIVITY = "fromtype_advancedplayactivity";//高级播放界面

    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.pb)
    ProgressBar mProgressBar;
    @BindView(R.id.ibtn_down)
    ImageButton mIbtnDown;
    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_toptitle)
    TextView mTvToptitle;
    @BindView(R.id.tv_top_qiehuan)
    TextView mTvTopQiehuan;
    @BindView(R.id.tv_anthology_btn)
    TextView mTvAnthologyBtn;
    @BindView(R.id.tv_feedback_btn)
    TextView mTvFeedbackBtn;
    @BindView(R.id.iv_vip_icon)
    ImageView mIvVipIcon;
    @BindView(R.id.tv_url)
    TextView mTvUrl;
    private VideoEnabledWebView mX5WebView = null;
    private String mJs_1 = null;
    private String mJs_2 = null;
    private String mUser_agent = null;
    private String mDown_url;//下载链接
    /**
     * Comma-separated exceptions to the shield list; split into mSpecialSrcArray, which stays an
     * empty array when this string is empty.
     */
    private String mSpecial_src;//特殊放过
    private String[] mSpecialSrcArray;
    private String mShow_url;//显示网址
    private ArrayList<AnthologyEntity> mAnthologyEntityList;//选集列表
    /**
     * Holds either the shield keywords or the release keywords, depending on isShield_Src; it
     * stays null if neither list was ever supplied.
     */
    private String[] mKeywordArray;//屏蔽关键词
    private String mHtmltitle;
    private String mHtmlurl;
    private String mSvipPlayUrl;
    private boolean mIsClickAnthology;

    private static final String BUNDLE_SVIPENTITY_KEY = "bundle_svipentity_key";
    private static final String BUNDLE_VWEB_KEY = "bundle_vweb_key";
    private static final String BUNDLE_HTMLTITLE_KEY = "bundle_htmltitle_key";
    private static final String BUNDLE_HTMLURL_KEY = "bundle_htmlurl_key";
    private static final String BUNDLE_NAME_KEY = "bundle_name_key";
    private static final String BUNDLE_KEY_ANTHOLOGY_POSITION = "bundle_key_anthology_position";

    private String mVweb;
    private String mVwebName;
    /**
     * True means mKeywordArray lists URLs to block; false means it lists the only URLs allowed
     * through.
     */
    private boolean isShield_Src = true;
    private static final int WHAT_AD = 1111;
    private static final long WHAT_TIME_AD = 1000;
    private VideoPlayerAdDialog mVideoPlayerAdDialog;
    /**
     * Wall-clock millis when the current viewing span began; set in onResume and reset by the
     * midnight tick.
     */
    private long mLookTime = 0;
    private TimeChangeReceiver mTimeChangeReceiver;
    private String mFromType;
    /**
     * Line number sent on the next refresh request; it is post-incremented on every tap of the
     * switch button, and reset to 2 when an episode is picked.
     */
    private int intLine = 2;//高级播放跳转过来的线路，默认2


    public static void startSvipAvtivity(Context context, SvipplayEntity svipplayEntity, String vweb, String htmltitle, String htmlurl, String vwebName) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SVIPENTITY_KEY, svipplayEntity);
        bundle.putString(BUNDLE_VWEB_KEY, vweb);
        bundle.putString(BUNDLE_HTMLTITLE_KEY, htmltitle);
        bundle.putString(BUNDLE_HTMLURL_KEY, htmlurl);
        bundle.putString(BUNDLE_NAME_KEY, vwebName);
        Intent intent = new Intent(context, SvippalyActivity3.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 高级播放页——》Svip播放页
     *
     * @param line 当前播放的线路
     */
    public static void startAdvancedplayActivitytoSvipAvtivity(Context context, SvipplayEntity svipplayEntity, String vweb, String htmltitle, String htmlurl, String vwebName, int line) {
        // Same extras as startSvipAvtivity plus the from-type marker and the caller's current
        // line, so that line refreshes continue from it.
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SVIPENTITY_KEY, svipplayEntity);
        bundle.putString(BUNDLE_VWEB_KEY, vweb);
        bundle.putString(BUNDLE_HTMLTITLE_KEY, htmltitle);
        bundle.putString(BUNDLE_HTMLURL_KEY, htmlurl);
        bundle.putString(BUNDLE_NAME_KEY, vwebName);
        bundle.putString(BUNDLE_KEY_FROMTYPE, FROMTYPE_ADVANCEDPLAYACTIVITY);
        bundle.putInt(BUNDLE_KEY_INTLINE, line);
        Intent intent = new Intent(context, SvippalyActivity3.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        // WHAT_AD arrives one second after getBundleData queues it, when the entity's ad switch is
        // "1".
        switch (msg.what) {
            case WHAT_AD:
                startShowAdDialog();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        //设置窗口半透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //开启窗口硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        return R.layout.activity_svippaly3;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        //注册时间变化的广播
        registerDateReceiver();

        // Must run before configView and initWebView, which read the download URL, episode list,
        // title, user agent and play URL it stores.
        getBundleData();
        configView();
        initWebView();
        ToastUtils.showLong("全屏播放：请先开启横屏开关");
    }


    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Every string extra defaults to "", so later isEmpty checks treat missing extras like
            // blank ones.
            mVweb = bundle.getString(BUNDLE_VWEB_KEY, "");
            mHtmltitle = bundle.getString(BUNDLE_HTMLTITLE_KEY, "");
            mHtmlurl = bundle.getString(BUNDLE_HTMLURL_KEY, "");
            mVwebName = bundle.getString(BUNDLE_NAME_KEY, "");
            mFromType = bundle.getString(BUNDLE_KEY_FROMTYPE, "");
            intLine = bundle.getInt(BUNDLE_KEY_INTLINE, 2);
            SvipplayEntity svipplayEntity = bundle.getParcelable(BUNDLE_SVIPENTITY_KEY);
            if (svipplayEntity != null) {
                mSvipPlayUrl = svipplayEntity.url;
                mJs_1 = svipplayEntity.js_1;
                mJs_2 = svipplayEntity.js_2;
                mUser_agent = svipplayEntity.user_agent;
                mDown_url = svipplayEntity.down_url;
                String shield_src = svipplayEntity.shield_src;
                String release_src = svipplayEntity.release_src;
                String svip_ad_open = svipplayEntity.svip_ad_open;
                mShow_url = svipplayEntity.show_url;
                mSpecial_src = svipplayEntity.special_src;
                // Example: "a.com,b.com" becomes {"a.com","b.com"}; an empty or null string
                // becomes a zero-length array rather than null.
                mSpecialSrcArray = TextUtils.isEmpty(mSpecial_src) ? new String[0] : mSpecial_src.split(",");

                //广告开关
                if (!TextUtils.isEmpty(svip_ad_open) && svip_ad_open.equals("1"))
                    if (mHandler != null) {
                        // The ad dialog is deferred through the handler by WHAT_TIME_AD (1000 ms)
                        // instead of being shown during creation.
                        mHandler.sendEmptyMessageDelayed(WHAT_AD, WHAT_TIME_AD);
                    }

                mAnthologyEntityList = (ArrayList<AnthologyEntity>) svipplayEntity.anthologyEntityList;
                // Decides the filtering mode from the two lists; see shieldOrrelease.
                shieldOrrelease(shield_src, release_src);
            }
            LogUtils.d("传进来的", mHtmltitle, mHtmlurl, intLine, mSvipPlayUrl);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void configView() {
        // A stored vip_type of exactly "0" hides the VIP badge; any other value, including an
        // absent one, shows it.
        String vip_type = (String) SpUtils.get("vip_type", "");
        if (!TextUtils.isEmpty(vip_type) && vip_type.equals("0"))    //免费VIP，关闭VIP标签
        {
            gone(mIvVipIcon);
        } else {
            visible(mIvVipIcon);
        }
        //下载按钮控制
        if (!TextUtils.isEmpty(mDown_url)) {
            visible(mIbtnDown);
        } else {
            gone(mIbtnDown);
        }

        //选集按钮控制
        if (null != mAnthologyEntityList && mAnthologyEntityList.size() > 0) {
            visible(mTvAnthologyBtn);
        } else {
            gone(mTvAnthologyBtn);
        }

        mTvToptitle.setText(mHtmltitle != null ? mHtmltitle : "");
        // Returning false lets the touch continue to the click handler after the scale animation
        // starts.
        mTvAnthologyBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                AnimatorUtils.startCcaleAnimator2(view);
                return false;
            }
        });

        mTvFeedbackBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                AnimatorUtils.startCcaleAnimator2(view);
                return false;
            }
        });
    }

    private void shieldOrrelease(String shield_src, String release_src) {
        // A non-empty shield list wins. The release list is used only when the shield list is
        // empty, and if both are empty the previous array and mode are kept unchanged.
        if (TextUtils.isEmpty(shield_src)) {
            //没有屏蔽列表时使用放过列表
            if (!TextUtils.isEmpty(release_src)) {
                // Example: shield "" and release "x.com,y.com" give mKeywordArray
                // {"x.com","y.com"} with isShield_Src false, so only matching requests load.
                mKeywordArray = release_src.split(",");
                isShield_Src = false;
            }
        } else {
            mKeywordArray = shield_src.split(",");
            isShield_Src = true;
        }
    }

    private void initWebView() {
        mX5WebView = (VideoEnabledWebView) findViewById(R.id.webView);
        WebSettings webSettings = mX5WebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The literal string "null" is treated like an absent user agent and keeps the WebView
        // default.
        if (!TextUtils.isEmpty(mUser_agent) && !mUser_agent.equals("null")) {
            webSettings.setUserAgentString(mUser_agent);
        }

        //video
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        // The progress callback is overridden with an empty body, so page progress is not reported
        // from this client.
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, mX5WebView) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Entering fullscreen video hides the status bar and keeps the screen on; leaving
                // clears both flags and restores normal system UI.
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }

        });
        mX5WebView.setWebChromeClient(webChromeClient);
        // This client is replaced by one of the two setWebViewClient calls below, since
        // setWebViewClient keeps only the last client set.
        mX5WebView.setWebViewClient(new InsideWebViewClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mX5WebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // API 21+ delivers navigation and resource callbacks as WebResourceRequest objects; older
        // releases pass plain URL strings, so each branch installs a client matching its callback
        // signatures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //如果版本号大于等于21-android5.0 :需要特殊处理
            mX5WebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // URLs that webviewReplaceTag leaves alone are navigated by the WebView itself;
                    // the others are handled by webviewReplaceTag only.
                    String url = request.getUrl().toString();
                    if (isReplaceTagSkipped(url)) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                    webviewReplaceTag(view, url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // mJs_2 is injected after every page finish, including pages reached by
                    // in-page navigation, whenever the current config supplies it.
                    if (!TextUtils.isEmpty(mJs_2)) {
                        view.loadUrl("javascript:" + mJs_2);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    // Every sub-resource request is routed through the keyword filter; returning
                    // null lets the WebView fetch normally.
                    return getWebResourceResponse(request.getUrl().toString());
                }

                @Override
                public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                    super.doUpdateVisitedHistory(webView, s, b);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error aborts that load instead of proceeding.
                    handler.cancel();
                }
            });
            //5.0以上开启混合模式加载
            mX5WebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 允许加载http与https混合的内容;
        } else {
            // Pre-Lollipop path mirrors the branch above using the string-based overrides.
            mX5WebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (isReplaceTagSkipped(url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    webviewReplaceTag(view, url);
                    return true;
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
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return getWebResourceResponse(url);
                }

                @Override
                public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }
            });
        }

        // Loading starts only after both clients are attached, so the first page already passes
        // through the filter and navigation rules.
        loadSvipUrl();
    }


    private void loadSvipUrl() {
        if (null != mX5WebView) {
            // The title bar URL strip is shown with mShow_url, or hidden when it is empty;
            // mSvipPlayUrl itself is never displayed.
            mX5WebView.loadUrl(mSvipPlayUrl);
            if (TextUtils.isEmpty(mShow_url)) {
                if (null != mTvUrl) {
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

    private boolean isReplaceTagSkipped(String localUrl) {
        // Mirrors the early returns of webviewReplaceTag: empty, non-http, "download_general" and
        // svip-marked URLs are left to the WebView's default handling.
        return TextUtils.isEmpty(localUrl) || !localUrl.startsWith("http") || localUrl.contains("download_general")
                || localUrl.contains("uu-svip") || localUrl.contains("UU-SVIP");
    }

    private void webviewReplaceTag(WebView view, String localUrl) {
        if (TextUtils.isEmpty(localUrl) || !localUrl.startsWith("http") || localUrl.contains("download_general")) {
            return;
        }

        //svip标记不处理
        if (localUrl.contains("uu-svip") || localUrl.contains("UU-SVIP")) {
            return;
        }

        // Markers are matched in lower or upper case and stripped with plain replace, so they may
        // appear anywhere in the URL.
        if (localUrl.contains("uu-new") || localUrl.contains("UU-NEW"))    //弹出广告页面
        {
            // The ad page gets the scripts saved under sp_js_1/sp_js_2, not this activity's
            // mJs_1/mJs_2.
            localUrl = localUrl.replace("uu-new", "").replace("UU-NEW", "");
            String js_1 = (String) SpUtils.get("sp_js_1", "");
            String js_2 = (String) SpUtils.get("sp_js_2", "");
            AdActivity.toAdActivity(this, localUrl, mVwebName, js_1, js_2, mUser_agent);
        } else if (localUrl.contains("uu-down") || localUrl.contains("UU-DOWN")) {
            //不播放、不刷，弹出下载框
            localUrl = localUrl.replace("uu-down", "").replace("UU-DOWN", "");
            String type = "2";//默认文件
            if (localUrl.contains(".apk")) {
                type = "1";
            }

            MyappUtils.download(this, new DownloadListItem("", "", "", localUrl, "", type));
        } else {
            // Unmarked http URLs are reloaded in the same view, which keeps them inside this
            // player rather than an external browser.
            view.loadUrl(localUrl);
        }
    }

    private WebResourceResponse getWebResourceResponse(String url) {
        if (null != url) {
            // Shield mode: a URL matching a keyword is blocked unless it also matches a
            // special-source entry, and non-matching URLs load normally.
            if (isShield_Src) {
                if (BaseX5Webview.isHasKeyword(mKeywordArray, url)) {
                    if (BaseX5Webview.isHasKeyword(mSpecialSrcArray, url)) {
                        return null;
                    }
                    //屏蔽
                    return new WebResourceResponse(null, null, null);
                } else {
                    return null;
                }
            } else {
                // Release mode inverts the rule: only URLs matching a release keyword load, and
                // every other request gets the empty response.
                if (BaseX5Webview.isHasKeyword(mKeywordArray, url)) {
                    return null;
                }
                //屏蔽
                return new WebResourceResponse(null, null, null);
            }
        }
        return null;
    }

    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // The chrome client gets the first chance at back, for example to leave fullscreen video;
        // otherwise the page history is walked before the activity closes.
        if (!webChromeClient.onBackPressed()) {
            if (mX5WebView.canGoBack()) {
                mX5WebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Created in initWebView; onBackPressed assumes it is already set.
     */
    private VideoEnabledWebChromeClient webChromeClient;

    @Override
    protected void onResume() {
        super.onResume();
        mLookTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        long currentTimeMillis = System.currentTimeMillis();
        // Example: resumed at 10,000 ms and paused at 135,000 ms gives 125 s, which doHttp posts;
        // a 59 s span is dropped.
        long againTime = (currentTimeMillis - mLookTime) / 1000;
        doHttp(againTime);
    }

    private void registerDateReceiver() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY runs 0–23, so the tick receiver exists only for activities created in the
        // evening and is unregistered in onDestroy.
        if (hour >= 20) {
            //注册当时间发生变化时的广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            mTimeChangeReceiver = new TimeChangeReceiver();
            registerReceiver(mTimeChangeReceiver, intentFilter);
        }
    }

    //临近午夜时上报本次观看时长并重新计时
    class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_TIME_TICK:
                    if (isResume) {
                        Calendar calendar = Calendar.getInstance();
                        if (calendar != null) {
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int minute = calendar.get(Calendar.MINUTE);
                            if ((hour == 23 && minute >= 57)) {
                                long currentTimeMillis = System.currentTimeMillis();
                                long againTime = (currentTimeMillis - mLookTime) / 1000;
                                // Resetting the start point means the later onPause posts only the
                                // time after this tick. Example: resumed at 23:40, tick at 23:57
                                // posts 1020 s.
                                mLookTime = currentTimeMillis;
                                doHttp(againTime);
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void doHttp(long time) {
        //本次观看时长
        if (time >= 60) {
            HttpworkUtils.postRecord(time);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The page is reloaded every time the activity stops, such as when another screen covers
        // it.
        mX5WebView.reload();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Buttons hidden by the "fullScreen" event are restored whenever the device is not in
        // landscape.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            visible(mTvAnthologyBtn, mTvFeedbackBtn);
        }
    }

    @OnClick(value = {R.id.ibtn_down, R.id.rl_topback, R.id.tv_top_qiehuan, R.id.tv_anthology_btn, R.id.tv_feedback_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_down: //下载
                if (!TextUtils.isEmpty(mDown_url)) {
                    ToastUtils.showShort("开始下载, 请到下载中心查看");
                    // The manual download always uses type "2" and the page title as its name.
                    MyappUtils.download(this, new DownloadListItem(mHtmltitle, "", "", mDown_url, "", "2"));
                }
                break;
            case R.id.rl_topback:
                finish();
                break;
            case R.id.tv_anthology_btn: //选集按钮
                if (null == mAnthologyEntityList) {
                    break;
                }

                if (mAnthologyEntityList.size() > 0) {
                    try {
                        AnthologyDialog anthologyDialog = new AnthologyDialog();
                        Bundle bundle = new Bundle();
                        // The dialog reports the chosen index back as a GlobalEvent tagged
                        // "anthologydialog", handled in the GlobalEvent subscriber.
                        bundle.putParcelableArrayList("bundle_key_list", mAnthologyEntityList);
                        anthologyDialog.setArguments(bundle);
                        anthologyDialog.show(getSupportFragmentManager(), "anthologydialog");
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                }
                break;
            case R.id.tv_feedback_btn: //反馈
                showFeedbackDialog();
                break;
            case R.id.tv_top_qiehuan: //线路。
                mIsClickAnthology = false;
                showWaitingDialog();
                // Post-increment: the current line is requested and the next tap asks for the
                // following one. Example: starting at 2, taps request 2, then 3, then 4. The
                // answer arrives in handlerSvipplayEntity under the refresh tag.
                HttpworkUtils.postSvipPlay_Refresh(intLine++, mHtmltitle, mHtmlurl);
                break;
        }
    }

    @OnLongClick(R.id.tv_top_qiehuan)
    public boolean onViewLongClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_top_qiehuan:
                mIsClickAnthology = false;
                NativeSvipPalyActivity.startNativeSvipAvtivity(this, "", mSvipPlayUrl);
                break;
        }
        // Returning true consumes the long press so the switch-line click does not also fire.
        return true;
    }

    private void showFeedbackDialog() {
        FeedbackDialog feedbackDialog = new FeedbackDialog();
        Bundle bundle = new Bundle();
        // The vweb value, a fixed source marker and the current page URL are passed to the
        // feedback dialog.
        bundle.putString("bundle_vweb_key", mVweb);
        bundle.putString("bundle_fromtype_key", "fromtype_svip");
        bundle.putString("bundle_url_key", mHtmlurl);
        feedbackDialog.setArguments(bundle);
        feedbackDialog.show(getSupportFragmentManager(), "FeedbackDialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerSvipplayEntity(SvipplayEntity mSvipplayEntity) {
        if (null == mSvipplayEntity) {
            return;
        }

        String tag = mSvipplayEntity.httpTag;
        String baifanURL_Tag = "http_tag_v2_svip_config_refresh_url";
        String otherURL_Tag = "http_tag_v2_svip_config_anthology_url";
        // Only the refresh and episode responses are handled here; any other tag is ignored and
        // leaves the waiting dialog up.
        boolean isbaifanURL_Tag = baifanURL_Tag.equals(tag);
        boolean isotherURL_Tag = otherURL_Tag.equals(tag);
        if (isbaifanURL_Tag || isotherURL_Tag) {
            dismissWaitingDialog();

            String msg = mSvipplayEntity.getMsg();
            // A msg of "0" means success; anything else is shown to the user as the error text.
            if (!msg.equals("0")) {//是否失败
                ToastUtils.showShort(msg);
            } else {
                String play_type = mSvipplayEntity.play_type;
                String svip_ad_open = mSvipplayEntity.svip_ad_open;
                // play_type "1" keeps playback in this WebView by swapping in the new URL,
                // scripts, user agent, download button and filter lists before reloading.
                if ("1".equals(play_type)) //svip播放
                {
                    mSvipPlayUrl = mSvipplayEntity.url;
                    mJs_1 = mSvipplayEntity.js_1;
                    mJs_2 = mSvipplayEntity.js_2;
                    mShow_url = mSvipplayEntity.show_url;
                    mUser_agent = mSvipplayEntity.user_agent;
                    if (null != mX5WebView && !TextUtils.isEmpty(mUser_agent) && !mUser_agent.equals("null")) {
                        mX5WebView.getSettings().setUserAgentString(mUser_agent);
                    }
                    mDown_url = mSvipplayEntity.down_url;
                    if (!TextUtils.isEmpty(mDown_url)) {
                        visible(mIbtnDown);
                    } else {
                        gone(mIbtnDown);
                    }
                    mSpecial_src = mSvipplayEntity.special_src;
                    // The special list is rebuilt on every response, but shieldOrrelease keeps the
                    // old keyword list if the new response carries neither list.
                    mSpecialSrcArray = TextUtils.isEmpty(mSpecial_src) ? new String[0] : mSpecial_src.split(",");

                    String shield_src = mSvipplayEntity.shield_src;
                    String release_src = mSvipplayEntity.release_src;
                    shieldOrrelease(shield_src, release_src);

                    if (null != mTvToptitle && null != mHtmltitle && mAnthologyEntityList != null)
                        mTvToptitle.setText(mHtmltitle);

                    // On an episode change the ad dialog is shown immediately, while a line
                    // refresh never shows it here.
                    if ("1".equals(svip_ad_open) && "http_tag_v2_svip_config_anthology_url".equals(tag)) {
                        startShowAdDialog();
                    }

                    loadSvipUrl();

                } else if ("2".equals(play_type)) //视频播放器播放
                {
                    // fromPutType "1" tells the player the hand-off came from an episode pick, "0"
                    // from a line refresh; this activity then closes.
                    String fromPutType = "0";
                    if ("http_tag_v2_svip_config_anthology_url".equals(tag)) {
                        fromPutType = "1";
                    }

                    VideoPlayerActivity.startActivity(this, mSvipplayEntity.play_url, mHtmltitle,
                            "video_type_http", mHtmltitle, mHtmlurl,
                            "0", true, fromPutType, "fromtype_SvipActivity", mSvipplayEntity, intLine);
                    finish();
                }

                // A line refresh only confirms with a toast; episode responses are saved to
                // history with the new page URL and title.
                if ("http_tag_v2_svip_config_refresh_url".equals(tag)) {
                    ToastUtils.showShort("刷新播放成功, 若还不能播放,请尝试再次“刷新播放”");
                } else {//记录历史
                    SvipPlayerUtils.saveHistory(mSvipplayEntity, mHtmlurl, mHtmltitle);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(NetworkExceptionEvent event) {
        // Any network failure clears the waiting dialog opened by a refresh or episode request.
        dismissWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(GlobalEvent event) {
        if (null == event) {
            return;
        }

        if (event.tag.equals("anthologydialog")) {
            // Selections are ignored unless the activity is resumed, so an event reaching a
            // background instance starts no request.
            if (!isResume)
                return;

            // event.msg carries the chosen position as decimal text and is used directly as the
            // list index.
            int index = Integer.parseInt(event.msg);
            if (null != mAnthologyEntityList) {
                AnthologyEntity anthologyEntity = mAnthologyEntityList.get(index);
                showWaitingDialog();
                intLine = 2;
                mHtmlurl = anthologyEntity.url;
                mHtmltitle = anthologyEntity.title;
                mIsClickAnthology = true;
                HttpworkUtils.postSvipPlay_Anthology(1, mHtmltitle, mHtmlurl);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(String event) {
        if (event != null && event.equals("fullScreen")) {
            // The "fullScreen" event hides the episode and feedback buttons until a non-landscape
            // configuration change shows them again.
            gone(mTvAnthologyBtn, mTvFeedbackBtn);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is destroyed and its field nulled, then the container is emptied, so no
        // later callback reuses it.
        if (mX5WebView != null) {
            mX5WebView.removeAllViews();
            mX5WebView.destroy();
            mX5WebView = null;
            if (mRl != null)
                mRl.removeAllViews();
        }


        //注销广播
        if (mTimeChangeReceiver != null)
            unregisterReceiver(mTimeChangeReceiver);

        System.gc();
    }

    private void startShowAdDialog() {
        // Any earlier ad dialog is dismissed and removed first, so at most one instance is held
        // and shown under the "startShowAdDialog" tag.
        if (null != mVideoPlayerAdDialog) {
            mVideoPlayerAdDialog.dismissAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().remove(mVideoPlayerAdDialog).commit();
            mVideoPlayerAdDialog = null;
        }

        if (mVideoPlayerAdDialog == null)
            mVideoPlayerAdDialog = new VideoPlayerAdDialog();

        mVideoPlayerAdDialog.show(getSupportFragmentManager(), "startShowAdDialog");
    }
}
