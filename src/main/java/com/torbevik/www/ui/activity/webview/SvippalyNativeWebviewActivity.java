/*
 * Shows a video page in a WebView, using a SvipplayEntity passed in the launch Intent or delivered
 * later over the event bus. Each sub-resource request is filtered through keyword lists from that
 * entity, and links carrying special tags open an ad page, start a download, or load in place.
 * Full-screen video moves the page's custom view into a separate container and flips screen
 * orientation. Refresh and episode selection send a new request and wait for the matching
 * SvipplayEntity event. Watch time is measured from onResume and posted on onPause, and also just
 * before midnight when a time-tick receiver is registered.
 */
package com.torbevik.www.ui.activity.webview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.LogUtils;
import com.talsavel.commonlibrary.rx.RxViewHelper;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseX5Webview;
import com.torbevik.www.dialog.VideoPlayerAdDialog;
import com.torbevik.www.entity.download.DownloadListItem;
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.AnthologyEntity;
import com.torbevik.www.entity.http.SvipplayEntity;
import com.torbevik.www.global.MyappUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.VideoPlayerActivity;
import com.torbevik.www.ui.base.ThrowScreenBaseActivity;
import com.torbevik.www.util.AnimatorUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

//SVIP解析webView加载 (M3U8等)
public class SvippalyNativeWebviewActivity extends ThrowScreenBaseActivity {

    /**
     * Bundle keys shared by the two start methods and getBundleData; the vweb, title, url,
     * from-type and line keys are written as literals in both places, so a rename must change
     * both.
     */
    private static final String BUNDLE_SVIPENTITY_KEY = "bundle_svipentity_key";
    private static final String BUNDLE_NAME_KEY = "bundle_name_key";
    private static final String BUNDLE_KEY_ANTHOLOGY_POSITION = "bundle_key_anthology_position";
    /**
     * Message code and delay used by getBundleData to show the ad dialog one second after launch
     * when svip_ad_open is "1".
     */
    private static final int WHAT_AD = 1111;
    private static final long WHAT_TIME_AD = 1000;
    @BindView(R.id.tv_feedback_btn)
    TextView mTvFeedbackBtn;
    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_toptitle)
    TextView mTvToptitle;
    @BindView(R.id.iv_vip_icon)
    ImageView mIvVipIcon;
    @BindView(R.id.ibtn_down)
    ImageButton mIbtnDown;
    @BindView(R.id.tv_anthology_btn)
    TextView mTvAnthologyBtn;
    @BindView(R.id.pb)
    ProgressBar mProgressBar;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.tv_url)
    TextView mTvUrl;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.tv_refresh_play)
    TextView tvRefreshPlay;
    @BindView(R.id.tv_full_screen)
    TextView tvFullScreen;
    /**
     * Set in initWebView, which runs after getBundleData inside afterCreate, and cleared in
     * onDestroy; pausePlay, startPlay, onBackPressed and onStop use it without a null check.
     */
    private WebView mWebView = null;
    private String mSvipPlayUrl;
    private String mJs_1 = null;
    private String mJs_2 = null;
    private String mUser_agent = null;
    private String mDown_url;
    private String mSpecial_src;
    private String mShow_url;
    /**
     * Chooses the filtering mode in getWebResourceResponse. True blocks URLs that match
     * mKeywordArray, false allows only URLs that match it. It stays true when neither shield_src
     * nor release_src is given.
     */
    private boolean isShield_Src = true;  //默认是屏蔽
    private String[] mSpecialSrcArray;
    private String[] mKeywordArray;
    private VideoPlayerAdDialog mVideoPlayerAdDialog;
    private TimeChangeReceiver mTimeChangeReceiver;
    private ArrayList<AnthologyEntity> mAnthologyEntityList;
    /**
     * Start of the current watch period in milliseconds. It is reset in onResume and by
     * TimeChangeReceiver when it posts a late-night record.
     */
    private long mLookTime = 0;
    private String mHtmltitle;
    private String mHtmlurl;
    private String mFromType;
    public static final String FROMTYPE_ADVANCEDPLAYACTIVITY = "fromtype_advancedplayactivity";
    private boolean mIsClickAnthology;
    private String mVweb;
    private String mVwebName;
    /**
     * Line number passed to refreshPlay. It starts at 2, or at the value passed in by the
     * advanced-play start method, goes up by one on each refresh click, and is reset to 2 when an
     * episode is picked.
     */
    private int intLine = 2;
    private FrameLayout mVideoContainer;
    /**
     * True while the activity considers itself in full-screen playback; the full-screen button
     * reads it to choose between entering and leaving.
     */
    private boolean isFullScreen;
    /**
     * Callback and view handed over by onShowCustomView; the callback is told the view is hidden
     * when full screen is left.
     */
    private WebChromeClient.CustomViewCallback mCallBack;
    private View mCustomView;

    public static void startSvipAvtivity(Context context, SvipplayEntity svipplayEntity, String vweb, String mHtmltitle, String mHtmlurl, String name) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SVIPENTITY_KEY, svipplayEntity);
        bundle.putString("bundle_vweb_key", vweb);
        bundle.putString("bundle_htmltitle_key", mHtmltitle);
        bundle.putString("bundle_htmlurl_key", mHtmlurl);
        bundle.putString(BUNDLE_NAME_KEY, name);
        Intent intent = new Intent(context, SvippalyNativeWebviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as startSvipAvtivity, but also marks the caller with FROMTYPE_ADVANCEDPLAYACTIVITY and
     * passes the starting line used by the next refresh.
     */
    public static void startAdvancedplayActivitytoSvipAvtivity(Context context, SvipplayEntity svipplayEntity, String vweb, String mHtmltitle, String mHtmlurl, String name, int intline) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SVIPENTITY_KEY, svipplayEntity);
        bundle.putString("bundle_vweb_key", vweb);
        bundle.putString("bundle_htmltitle_key", mHtmltitle);
        bundle.putString("bundle_htmlurl_key", mHtmlurl);
        bundle.putString(BUNDLE_NAME_KEY, name);
        bundle.putString("bundle_key_fromtype", FROMTYPE_ADVANCEDPLAYACTIVITY);
        bundle.putInt("bundle_key_intline", intline);
        Intent intent = new Intent(context, SvippalyNativeWebviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Handles messages on the handler from the base class; only WHAT_AD is acted on here, and it
     * opens the ad dialog.
     */
    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        switch (msg.what) {
            case WHAT_AD:
                startShowAdDialog();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        // The window format and the hardware-acceleration flag are set here, before the layout id
        // is returned, so they are in place when the layout is set up.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        return R.layout.activity_svip_paly_native_webview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: getBundleData fills the fields that configView (download button, episode
        // button, title) and initWebView (user agent, start URL) read.
        registerDateReceiver();
        getBundleData();
        configView();
        initWebView();
    }

    /**
     * Reads every extra with a fallback, so missing strings become "" and a missing line becomes
     * 2. The entity-dependent fields stay null when no entity was passed.
     */
    private void getBundleData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mVweb = extras.getString("bundle_vweb_key", "");
            mHtmltitle = extras.getString("bundle_htmltitle_key", "");
            mHtmlurl = extras.getString("bundle_htmlurl_key", "");
            mVwebName = extras.getString(BUNDLE_NAME_KEY, "");
            mFromType = extras.getString("bundle_key_fromtype", "");
            intLine = extras.getInt("bundle_key_intline", 2);
            SvipplayEntity svipplayEntity = extras.getParcelable(BUNDLE_SVIPENTITY_KEY);
            handlerPlayUrl(svipplayEntity);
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
                // An empty special_src gives an empty array, not an array holding one empty
                // string.
                mSpecialSrcArray = TextUtils.isEmpty(mSpecial_src) ? new String[0] : mSpecial_src.split(",");
                // The ad dialog is posted with a 1000 ms delay instead of being shown while the
                // activity is still being created.
                if (!TextUtils.isEmpty(svip_ad_open) && svip_ad_open.equals("1")) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(WHAT_AD, WHAT_TIME_AD);
                    }
                }
                mAnthologyEntityList = (ArrayList<AnthologyEntity>) svipplayEntity.anthologyEntityList;
                shieldOrrelease(shield_src, release_src);
            }
            LogUtils.d("传进来的", mHtmltitle, mHtmlurl, intLine, mSvipPlayUrl);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void configView() {
        // Shows the VIP badge unless the stored vip_type is exactly "0". Shows the download button
        // only when a download URL exists, and shows the episode button only when the episode list
        // is non-empty.
        setRefreshPlayText(tvRefreshPlay);
        String vipType = (String) SpUtils.get("vip_type", "");
        if (!TextUtils.isEmpty(vipType) && vipType.equals("0")) {
            gone(mIvVipIcon);
        } else {
            visible(mIvVipIcon);
        }

        if (!TextUtils.isEmpty(mDown_url)) {
            visible(mIbtnDown);
        } else {
            gone(mIbtnDown);
        }

        if (mAnthologyEntityList != null && mAnthologyEntityList.size() > 0) {
            visible(mTvAnthologyBtn);
        } else {
            gone(mTvAnthologyBtn);
        }

        mTvToptitle.setText(mHtmltitle != null ? mHtmltitle : "");

        //点击缩放动画,选集按钮
        mTvAnthologyBtn.setOnTouchListener((v, event) -> {
            AnimatorUtils.startCcaleAnimator2(v);
            return false;
        });

        mTvFeedbackBtn.setOnTouchListener((v, event) -> {
            AnimatorUtils.startCcaleAnimator2(v);
            return false;
        });

        tvFullScreen.setVisibility(View.VISIBLE);
        // The full-screen button does nothing until initWebView has created the chrome client.
        // Entering only rotates the screen and sets the window flag, with no custom view. Leaving
        // goes through onHideCustomView and so through switchFullScreenPlay(false).
        RxViewHelper.clicks(tvFullScreen, () -> {
            if (customWebViewChromeClient != null) {
                if (!isFullScreen) {//当前不是全屏幕
                    fullScreen();// 切换成全屏幕
                    //设置全屏窗口
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    isFullScreen = true;
                    tvFullScreen.setBackgroundResource(R.mipmap.icon_fullscreen_back);
                } else {
                    customWebViewChromeClient.onHideCustomView();
                }
            }
        });
        setExitThrowScreenOnClickListener();
        setThrowscreenHint(mHtmltitle);
    }

    //1 先判断后台是否有影响正常播放的跳转链接，2 若有，通过界面的要客户端阻止的关键字判断在对应的位置阻止 3 若无，判断此界面有特殊关键字链接，有的话继续加载，无的话，则阻止
    private void shieldOrrelease(String shield_src, String release_src) {
        if (TextUtils.isEmpty(shield_src)) {
            if (!TextUtils.isEmpty(release_src)) {
                mKeywordArray = release_src.split(",");
                isShield_Src = false;//true 是屏蔽 false 是不屏蔽
            }
        } else {
            mKeywordArray = shield_src.split(",");
            isShield_Src = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Entering needs both a view and a callback: the page is hidden, the view is put in the black
     * container, and the screen is rotated. Any other call leaves full screen: it notifies the
     * stored callback, empties and hides the container, and rotates back. Both paths call
     * fullScreen, which flips orientation from whatever it currently is, rather than setting a
     * fixed one.
     */
    private void switchFullScreenPlay(boolean isFullScreen, View customView, WebChromeClient.CustomViewCallback callback) {
        this.isFullScreen = isFullScreen;

        tvFullScreen.setBackgroundResource(isFullScreen ? R.mipmap.icon_fullscreen_back : R.mipmap.icon_fullscreen);

        if (isFullScreen && customView != null && callback != null) {
            mWebView.setVisibility(View.GONE);                  // 隐藏网页视图
            mVideoContainer.addView(customView);                // 添加视频视图
            mVideoContainer.setVisibility(View.VISIBLE);        // 显示视频容器
            mVideoContainer.setBackgroundColor(Color.BLACK);    // 设置背景色
            mCallBack = callback;
            mCustomView = customView;
            // 设置横屏
            fullScreen();
            //设置全屏窗口
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {                                //关闭全屏
            if (mCallBack != null) {
                mCallBack.onCustomViewHidden();
            }
            mWebView.setVisibility(View.VISIBLE);               //  显示网页视图
            mVideoContainer.removeAllViews();                   //  移除旧的视图
            mVideoContainer.setVisibility(View.GONE);           //  隐藏视频容器
            mVideoContainer.setBackgroundColor(0x00000000);       //  设置背景色
            //设置竖屏
            fullScreen();
            //取消全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Flips orientation based on the current configuration. Portrait becomes landscape and hides
     * the title bar; anything else becomes portrait and shows it again.
     */
    private void fullScreen() {
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {// 切换为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
            rlTitlebar.setVisibility(View.GONE);
        } else {// 切换为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
            rlTitlebar.setVisibility(View.VISIBLE);
        }
    }

    private CustomWebViewChromeClient customWebViewChromeClient;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The page and the full-screen video container are looked up here, not bound by
        // ButterKnife; switchFullScreenPlay needs both.
        mWebView = (WebView) findViewById(R.id.webView);
        mVideoContainer = (FrameLayout) findViewById(R.id.videoContainer);

        WebSettings settings = mWebView.getSettings();

        //支持js
        settings.setJavaScriptEnabled(true);

        //设置UA
        if (!TextUtils.isEmpty(mUser_agent)) {
            // A user agent given as the literal text "null" is treated as absent, and the WebView
            // keeps its default.
            if (!mUser_agent.equals("null")) {
                settings.setUserAgentString(mUser_agent);
            }
        }

        customWebViewChromeClient = new CustomWebViewChromeClient();
        mWebView.setWebChromeClient(customWebViewChromeClient);

        //允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Two client variants exist because the request-based callbacks only exist from Lollipop
        // on. Both send link handling to webviewReplaceTag/isTagHandled and request filtering to
        // getWebResourceResponse, and both inject js_2 after each page finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //自定义webView请求
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest requests) {
                    String url = requests.getUrl().toString();
                    webviewReplaceTag(view, url);
                    // When isTagHandled is true, the link was already loaded, opened or downloaded
                    // by webviewReplaceTag, and returning true stops the WebView from loading it a
                    // second time. Links tagged uu-svip, links without http, and download_general
                    // links return false, so the WebView loads them itself.
                    return isTagHandled(url) || super.shouldOverrideUrlLoading(view, requests);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!TextUtils.isEmpty(mJs_2)) {
                        // Runs the entity's js_2 in the finished page; it is read at each call, so
                        // a refreshed entity's script applies to the next page load.
                        view.loadUrl("javascript:" + mJs_2);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    String response_url = request.getUrl().toString();
                    return getWebResourceResponse(response_url);
                }

                @Override
                public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                    super.doUpdateVisitedHistory(view, url, isReload);

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error cancels that load; nothing is shown to the user.
                    handler.cancel();
                }
            });

            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        } else {

            //自定义webView请求
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    webviewReplaceTag(view, url);
                    return isTagHandled(url) || super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (!TextUtils.isEmpty(mJs_2)) {
                        view.loadUrl("javascript:" + mJs_2);
                    }
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String response_url) {
                    return getWebResourceResponse(response_url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }

                @Override
                public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                }

            });
        }

        loadSvipUrl();
    }


    /**
     * Loads the current play URL and shows show_url as a selected (marquee-ready) label, or hides
     * the label when show_url is empty. Called at start and after a refreshed entity arrives.
     */
    private void loadSvipUrl() {
        if (mWebView != null) {
            mWebView.loadUrl(mSvipPlayUrl);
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
     * 按链接中的标签处理: uu-svip 忽略, uu-new 打开广告页, uu-down 下载, 其余 http 链接直接加载
     */
    private void webviewReplaceTag(WebView view, String url) {
        // Non-http links and download_general links are ignored. For uu-new the tag is removed and
        // the link opens in AdActivity with the stored scripts. For uu-down the tag is removed and
        // the link is downloaded as type "1" if it contains ".apk", otherwise type "2". Example:
        // app.apk with uu-down appended becomes app.apk and is downloaded as type "1". Any other
        // http link loads in the same view.
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) return;
            if (url.contains("download_general")) return;
            // Links tagged uu-svip are left alone here; isTagHandled returns false for them, so
            // the WebView's own loading continues.
            if (url.contains("uu-svip") || url.contains("UU-SVIP")) {

            } else if (url.contains("uu-new") || url.contains("UU-NEW")) {
                url = url.replace("uu-new", "");
                url = url.replace("UU-NEW", "");
                String js_1 = (String) SpUtils.get("sp_js_1", "");
                String js_2 = (String) SpUtils.get("sp_js_2", "");
                AdActivity.toAdActivity(this, url, mVwebName, js_1, js_2, mUser_agent);
            } else if (url.contains("uu-down") || url.contains("UU-DOWN")) {
                url = url.replace("uu-down", "");
                url = url.replace("UU-DOWN", "");
                String downType = "2";
                if (!url.contains(".apk")) {
                    downType = "2";
                } else {
                    downType = "1";
                }
                MyappUtils.download(SvippalyNativeWebviewActivity.this, new DownloadListItem("", "", "", url, "", downType));
            } else {
                view.loadUrl(url);
            }
        }
    }

    /**
     * Must keep exactly the conditions that make webviewReplaceTag act; otherwise a link could be
     * loaded twice, or not at all.
     */
    private boolean isTagHandled(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("http") && !url.contains("download_general")
                && !url.contains("uu-svip") && !url.contains("UU-SVIP");
    }

    /**
     * 根据后台给的关键词来判断当前界面是否执行该屏蔽该url
     */
    private WebResourceResponse getWebResourceResponse(String url) {
        // Returning null lets the request go through; an empty WebResourceResponse answers it with
        // no data, so it is blocked. In block mode, a keyword match is blocked unless it also
        // matches a special_src entry. In allow-only mode, anything without a keyword match is
        // blocked.
        if (url != null) {
            if (isShield_Src) {//PS:屏蔽
                if (BaseX5Webview.isHasKeyword(mKeywordArray, url)) {

                    if (BaseX5Webview.isHasKeyword(mSpecialSrcArray, url)) {
                        return null;
                    } else {
                        return new WebResourceResponse(null, null, null);
                    }

                } else {
                    return null;
                }
            } else {//PS:释放，意味着除了后台给的，全屏蔽
                if (BaseX5Webview.isHasKeyword(mKeywordArray, url)) {
                    return null;
                } else {
                    return new WebResourceResponse(null, null, null);
                }
            }
        }
        return null;
    }

    /**
     * One handler for all bound buttons: back, episode list, download of down_url, feedback,
     * refresh on the next line, and casting to a screen.
     */
    @OnClick({R.id.rl_topback, R.id.tv_anthology_btn, R.id.ibtn_down, R.id.tv_feedback_btn, R.id.tv_refresh_play, R.id.ib_throw_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_throw_screen:
                showSelectThrowScreenDialog(null);
                break;
            case R.id.rl_topback:
                finish();
                break;
            case R.id.tv_anthology_btn:
                showAnthologyDialog(mAnthologyEntityList);
                break;
            case R.id.ibtn_down:
                if (!TextUtils.isEmpty(mDown_url)) {
                    ToastUtils.showShort("开始下载, 请到下载中心查看");
                    MyappUtils.download(SvippalyNativeWebviewActivity.this, new DownloadListItem(mHtmltitle, "", "", mDown_url, "", "2"));
                }
                break;
            case R.id.tv_feedback_btn://点击反馈按钮
                showFeedbackDialog(mVweb, mHtmlurl, "fromtype_svip");
                break;
            case R.id.tv_refresh_play:
                mIsClickAnthology = false;
                refreshPlay(intLine++, mHtmltitle, mHtmlurl, rlTitlebar);
                break;
        }
    }

    /**
     * A long press on refresh opens the play URL in NativeSvipPalyActivity instead of refreshing;
     * returning true keeps the normal click from also firing.
     */
    @OnLongClick(R.id.tv_refresh_play)
    public boolean onViewLongClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh_play:
                mIsClickAnthology = false;
                NativeSvipPalyActivity.startNativeSvipAvtivity(SvippalyNativeWebviewActivity.this, "", mSvipPlayUrl);
                break;
        }
        return true;
    }

    //SVIP视频解析网络请求结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerSvipplayEntity(SvipplayEntity svipplayEntity) {
        if (svipplayEntity != null) {
            String httpTag = svipplayEntity.httpTag;
            if ("http_tag_v2_svip_config_refresh_url".equals(httpTag) || "http_tag_v2_svip_config_anthology_url".equals(httpTag)
            ) {
                dismissWaitingDialog();
                String msg = svipplayEntity.getMsg();
                if (!msg.equals("0")) {
                    ToastUtils.showShort(msg);
                    return;
                } else {
                    String play_type = svipplayEntity.play_type;
                    String svip_ad_open = svipplayEntity.svip_ad_open;
                    if ("1".equals(play_type)) {
                        mSvipPlayUrl = svipplayEntity.url;
                        mJs_1 = svipplayEntity.js_1;
                        mJs_2 = svipplayEntity.js_2;
                        mShow_url = svipplayEntity.show_url;
                        mUser_agent = svipplayEntity.user_agent;
                        if (mWebView != null && !TextUtils.isEmpty(mUser_agent) && !mUser_agent.equals("null")) {
                            mWebView.getSettings().setUserAgentString(mUser_agent);
                        }
                        mDown_url = svipplayEntity.down_url;
                        if (!TextUtils.isEmpty(mDown_url)) {
                            visible(mIbtnDown);
                        } else {
                            gone(mIbtnDown);
                        }
                        mSpecial_src = svipplayEntity.special_src;
                        mSpecialSrcArray = TextUtils.isEmpty(mSpecial_src) ? new String[0] : mSpecial_src.split(",");
                        String shield_src = svipplayEntity.shield_src;
                        String release_src = svipplayEntity.release_src;
                        shieldOrrelease(shield_src, release_src);
                        // The title is only updated when an episode list exists, since only
                        // episode selection changes mHtmltitle.
                        if (mTvToptitle != null && mHtmltitle != null && mAnthologyEntityList != null) {
                            mTvToptitle.setText(mHtmltitle);
                        }
                        // The ad dialog is shown again only for episode replies, not for
                        // refreshes.
                        if ("1".equals(svip_ad_open) && "http_tag_v2_svip_config_anthology_url".equals(httpTag)) {
                            startShowAdDialog();
                        }
                        loadSvipUrl();
                    } else if ("2".equals(play_type)) {
                        String fromANthologyType = "0";
                        // Tells VideoPlayerActivity whether it was reached from an episode pick
                        // ("1") or a refresh ("0").
                        if ("http_tag_v2_svip_config_anthology_url".equals(httpTag)) {
                            fromANthologyType = "1";//1是选集点击跳入的
                        } else {
                            fromANthologyType = "0";//0是刷新播放跳入的
                        }
                        VideoPlayerActivity.startActivity(this, svipplayEntity.play_url, mHtmltitle, "video_type_http", mHtmltitle, mHtmlurl, "0", true, fromANthologyType, "fromtype_SvipActivity", svipplayEntity, intLine);
                        finish();
                    }
                    if ("http_tag_v2_svip_config_refresh_url".equals(httpTag)) {
                        ToastUtils.showShort("刷新播放成功, 若还不能播放,请尝试再次“刷新播放”");
                    } else {
                        //添加至本地存储历史
                        SvipPlayerUtils.saveHistory(svipplayEntity, mHtmlurl, mHtmltitle);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(NetworkExceptionEvent httpErrorBean) {
        dismissWaitingDialog();
    }

    /**
     * 选集弹框被点击后处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(GlobalEvent event) {
        String msg;
        if (event != null) {
            String tag = event.tag;
            if (tag.equals("anthologydialog") && isResume) {//点击选集
                msg = event.msg;
                int position = Integer.parseInt(msg);
                if (mAnthologyEntityList != null) {
                    AnthologyEntity anthologyEntity = mAnthologyEntityList.get(position);
                    showWaitingDialog();
                    intLine = 2;
                    mHtmlurl = anthologyEntity.url;
                    mHtmltitle = anthologyEntity.title;
                    mIsClickAnthology = true;
                    HttpworkUtils.postSvipPlay_Anthology(1, mHtmltitle, mHtmlurl);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(String funcType) {
        if (funcType != null) {
            if (funcType.equals("fullScreen")) {
                gone(mTvAnthologyBtn, mTvFeedbackBtn);
            }
        }
    }

    /**
     * Routes the WebView's custom-view callbacks into switchFullScreenPlay and logs JavaScript
     * alerts and confirms; the dialogs themselves keep the default behavior.
     */
    private class CustomWebViewChromeClient extends WebChromeClient {

        @Override
        public void onHideCustomView() {
            LogUtils.i("onHideCustomView");
            switchFullScreenPlay(false, null, null);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            LogUtils.i("onShowCustomView");
            switchFullScreenPlay(true, view, callback);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtils.i("kuxunyou", "onJsAlert--->" + url + "    " + message + "  " + view.getUrl());
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            LogUtils.i("kuxunyou", "onJsConfirm--->" + url + "    " + message + "  " + view.getUrl());
            return super.onJsConfirm(view, url, message, result);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is emptied and destroyed before its parent is cleared. The time receiver is
        // unregistered only when registerDateReceiver created it.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
            if (mRl != null) {
                mRl.removeAllViews();
            }
        }
        if (mTimeChangeReceiver != null) {
            unregisterReceiver(mTimeChangeReceiver);
        }
        System.gc();
    }

    @Override
    protected void pausePlay() {
        // Reloads the page when the base class asks playback to pause.
        mWebView.reload();
    }

    @Override
    protected void startPlay() {
        mWebView.onResume();
    }

    /**
     * 加载监控广告
     */
    private void startShowAdDialog() {
        // Any earlier dialog is dismissed and removed from the fragment manager before a new one
        // is shown, so this field only ever points at the dialog on screen.
        if (mVideoPlayerAdDialog != null) {
            mVideoPlayerAdDialog.dismissAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().remove(mVideoPlayerAdDialog).commitAllowingStateLoss();
            mVideoPlayerAdDialog = null;
        }
        if (mVideoPlayerAdDialog == null) {
            mVideoPlayerAdDialog = new VideoPlayerAdDialog();
        }
        mVideoPlayerAdDialog.show(SvippalyNativeWebviewActivity.this.getSupportFragmentManager(), "startShowAdDialog");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLookTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        long currentTime = System.currentTimeMillis();
        // Watch time in whole seconds since onResume. Example: 150 s is posted, but 45 s is
        // dropped by doHttp.
        long playTime = (currentTime - mLookTime) / 1000;
        doHttp(playTime);
    }

    /**
     * 注册时间变化广播接收器
     */
    private void registerDateReceiver() {
        // The receiver is only registered when the activity is created at 20:00 or later; earlier
        // sessions never split time at midnight.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 20) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            mTimeChangeReceiver = new TimeChangeReceiver();
            registerReceiver(mTimeChangeReceiver, filter);
        }
    }

    /**
     * 处理跨天时间
     */
    class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_TIME_TICK: // 此广播每分钟发送一次
                    if (isResume) {
                        Calendar calendar = Calendar.getInstance();
                        if (calendar != null) {
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int minute = calendar.get(Calendar.MINUTE);
                            if (hour == 23 && minute >= 57) {//判断是否到第二天0点 更新时长数据
                                long currentTime = System.currentTimeMillis();
                                long playTime = (currentTime - mLookTime) / 1000;
                                mLookTime = currentTime;//切换日期
                                doHttp(playTime);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Periods under 60 seconds are never posted.
     */
    private void doHttp(long playTime) {
        if (playTime >= 60) {
            HttpworkUtils.postRecord(playTime);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and only leaves the activity when the page cannot
        // go back.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The page is reloaded each time the activity stops, so coming back shows it loaded again.
        mWebView.reload();
    }
}
