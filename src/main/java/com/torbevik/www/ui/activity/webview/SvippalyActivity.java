package com.torbevik.www.ui.activity.webview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//SVIP解析 X5 webView 加载, SvippalyNativeWebviewActivity 的 X5 版本 (SpUtils x5_status == "1")
public class SvippalyActivity extends ThrowScreenBaseActivity {

    private static final String BUNDLE_SVIPENTITY_KEY = "bundle_svipentity_key";
    private static final String BUNDLE_NAME_KEY = "bundle_name_key";
    public static final String FROMTYPE_ADVANCEDPLAYACTIVITY = "fromtype_advancedplayactivity";
    private static final int WHAT_AD = 1111;
    private static final long WHAT_TIME_AD = 1000;
    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_toptitle)
    TextView mTvToptitle;
    @BindView(R.id.tv_refresh_play)
    TextView tvRefreshPlay;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.tv_anthology_btn)
    TextView mTvAnthologyBtn;
    @BindView(R.id.tv_feedback_btn)
    TextView mTvFeedbackBtn;
    @BindView(R.id.tv_url)
    TextView mTvUrl;
    @BindView(R.id.ibtn_down)
    ImageButton mIbtnDown;
    @BindView(R.id.ib_throw_screen)
    ImageButton ibThrowScreen;
    @BindView(R.id.pb)
    ProgressBar mProgressBar;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.iv_vip_icon)
    ImageView mIvVipIcon;
    private BaseX5Webview mX5WebView = null;
    private String mSvipPlayUrl;
    private String mJs_2 = null;
    private String mUser_agent = null;
    private String mDown_url;
    private String mShow_url;
    private boolean isShield_Src = true;  //默认是屏蔽
    private String[] mSpecialSrcArray;
    private String[] mKeywordArray;
    private VideoPlayerAdDialog mVideoPlayerAdDialog;
    private TimeChangeReceiver mTimeChangeReceiver;
    private ArrayList<AnthologyEntity> mAnthologyEntityList;
    private long mLookTime = 0;
    private String mHtmltitle;
    private String mHtmlurl;
    private String mVweb;
    private String mVwebName;
    private int intLine = 2;

    public static void startSvipAvtivity(Context context, SvipplayEntity svipplayEntity, String vweb, String htmltitle, String htmlurl, String name) {
        context.startActivity(getIntent(context, svipplayEntity, vweb, htmltitle, htmlurl, name));
    }

    public static void startAdvancedplayActivitytoSvipAvtivity(Context context, SvipplayEntity svipplayEntity, String vweb, String htmltitle, String htmlurl, String name, int intline) {
        Intent intent = getIntent(context, svipplayEntity, vweb, htmltitle, htmlurl, name);
        intent.putExtra("bundle_key_fromtype", FROMTYPE_ADVANCEDPLAYACTIVITY);
        intent.putExtra("bundle_key_intline", intline);
        context.startActivity(intent);
    }

    private static Intent getIntent(Context context, SvipplayEntity svipplayEntity, String vweb, String htmltitle, String htmlurl, String name) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_SVIPENTITY_KEY, svipplayEntity);
        bundle.putString("bundle_vweb_key", vweb);
        bundle.putString("bundle_htmltitle_key", htmltitle);
        bundle.putString("bundle_htmlurl_key", htmlurl);
        bundle.putString(BUNDLE_NAME_KEY, name);
        Intent intent = new Intent(context, SvippalyActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        if (msg.what == WHAT_AD) {
            startShowAdDialog();
        }
    }

    @Override
    protected int setLayoutId() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        return R.layout.activity_svippaly;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        registerDateReceiver();
        getBundleData();
        configView();
        initWebView();
    }

    private void getBundleData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mVweb = extras.getString("bundle_vweb_key", "");
            mHtmltitle = extras.getString("bundle_htmltitle_key", "");
            mHtmlurl = extras.getString("bundle_htmlurl_key", "");
            mVwebName = extras.getString(BUNDLE_NAME_KEY, "");
            intLine = extras.getInt("bundle_key_intline", 2);
            SvipplayEntity svipplayEntity = extras.getParcelable(BUNDLE_SVIPENTITY_KEY);
            handlerPlayUrl(svipplayEntity);
            if (svipplayEntity != null) {
                setPlayData(svipplayEntity);
                if ("1".equals(svipplayEntity.svip_ad_open) && mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(WHAT_AD, WHAT_TIME_AD);
                }
                mAnthologyEntityList = (ArrayList<AnthologyEntity>) svipplayEntity.anthologyEntityList;
            }
        }
    }

    private void setPlayData(SvipplayEntity svipplayEntity) {
        mSvipPlayUrl = svipplayEntity.url;
        mJs_2 = svipplayEntity.js_2;
        mUser_agent = svipplayEntity.user_agent;
        mDown_url = svipplayEntity.down_url;
        mShow_url = svipplayEntity.show_url;
        String special_src = svipplayEntity.special_src;
        mSpecialSrcArray = TextUtils.isEmpty(special_src) ? null : special_src.split(",");
        shieldOrrelease(svipplayEntity.shield_src, svipplayEntity.release_src);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void configView() {
        setRefreshPlayText(tvRefreshPlay);
        String vipType = (String) SpUtils.get("vip_type", "");
        if ("0".equals(vipType)) {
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
        //点击缩放动画
        mTvAnthologyBtn.setOnTouchListener((v, event) -> {
            AnimatorUtils.startCcaleAnimator2(v);
            return false;
        });
        mTvFeedbackBtn.setOnTouchListener((v, event) -> {
            AnimatorUtils.startCcaleAnimator2(v);
            return false;
        });
        setExitThrowScreenOnClickListener();
        setThrowscreenHint(mHtmltitle);
    }

    //后台给了屏蔽关键字则屏蔽它们 (special_src 除外), 否则给了放行关键字则只放行它们
    private void shieldOrrelease(String shield_src, String release_src) {
        if (TextUtils.isEmpty(shield_src)) {
            if (!TextUtils.isEmpty(release_src)) {
                mKeywordArray = release_src.split(",");
                isShield_Src = false;
            }
        } else {
            mKeywordArray = shield_src.split(",");
            isShield_Src = true;
        }
    }

    private void initWebView() {
        mX5WebView = new BaseX5Webview(this);
        mX5WebView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRl.addView(mX5WebView);
        if (!TextUtils.isEmpty(mUser_agent) && !mUser_agent.equals("null")) {
            mX5WebView.mWebSetting.setUserAgentString(mUser_agent);
        }
        //允许混合内容
        mX5WebView.mWebSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mX5WebView.mBaseWebViewClient.setWebViewClientListener(new BaseX5Webview.OnWebViewClientListener() {
            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {
                webviewReplaceTag(view, url);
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
                return getWebResourceResponse(url);
            }
        });
        mX5WebView.mBaseWebChromeClient.setWebChromeClientListener(new BaseX5Webview.OnWebChromeClientListener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar == null) {
                    return;
                }
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        loadSvipUrl();
    }

    private void loadSvipUrl() {
        if (mX5WebView != null) {
            if (!TextUtils.isEmpty(mUser_agent) && !mUser_agent.equals("null")) {
                mX5WebView.mWebSetting.setUserAgentString(mUser_agent);
            }
            mX5WebView.loadUrl(mSvipPlayUrl);
            if (mTvUrl != null) {
                boolean show = !TextUtils.isEmpty(mShow_url);
                mTvUrl.setText(show ? mShow_url : "");
                mTvUrl.setSelected(show);
                mTvUrl.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 按链接中的标签处理: uu-svip 忽略, uu-new 打开广告页, uu-down 下载, 其余 http 链接直接加载
     */
    private void webviewReplaceTag(WebView view, String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || url.contains("download_general")) {
            return;
        }
        if (url.contains("uu-svip") || url.contains("UU-SVIP")) {
            return;
        }
        if (url.contains("uu-new") || url.contains("UU-NEW")) {
            url = url.replace("uu-new", "").replace("UU-NEW", "");
            String js_1 = (String) SpUtils.get("sp_js_1", "");
            String js_2 = (String) SpUtils.get("sp_js_2", "");
            AdActivity.toAdActivity(this, url, mVwebName, js_1, js_2, mUser_agent);
        } else if (url.contains("uu-down") || url.contains("UU-DOWN")) {
            url = url.replace("uu-down", "").replace("UU-DOWN", "");
            MyappUtils.download(this, new DownloadListItem("", "", "", url, "", url.contains(".apk") ? "1" : "2"));
        } else {
            view.loadUrl(url);
        }
    }

    /**
     * 根据后台给的关键词来判断是否屏蔽该资源
     */
    private WebResourceResponse getWebResourceResponse(String url) {
        if (url != null) {
            boolean hasKeyword = BaseX5Webview.isHasKeyword(mKeywordArray, url);
            if (isShield_Src) {//屏蔽关键字, 特殊链接除外
                if (hasKeyword && !BaseX5Webview.isHasKeyword(mSpecialSrcArray, url)) {
                    return new WebResourceResponse(null, null, null);
                }
            } else if (!hasKeyword) {//只放行关键字
                return new WebResourceResponse(null, null, null);
            }
        }
        return null;
    }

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
                    MyappUtils.download(this, new DownloadListItem(mHtmltitle, "", "", mDown_url, "", "2"));
                }
                break;
            case R.id.tv_feedback_btn:
                showFeedbackDialog(mVweb, mHtmlurl, "fromtype_svip");
                break;
            case R.id.tv_refresh_play:
                refreshPlay(intLine++, mHtmltitle, mHtmlurl, rlTitlebar);
                break;
        }
    }

    @OnLongClick(R.id.tv_refresh_play)
    public boolean onViewLongClicked(View view) {
        if (view.getId() == R.id.tv_refresh_play) {
            NativeSvipPalyActivity.startNativeSvipAvtivity(this, "", mSvipPlayUrl);
        }
        return true;
    }

    //刷新播放 / 选集 的解析结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerSvipplayEntity(SvipplayEntity svipplayEntity) {
        if (svipplayEntity == null) {
            return;
        }
        String httpTag = svipplayEntity.httpTag;
        boolean isAnthology = "http_tag_v2_svip_config_anthology_url".equals(httpTag);
        if (!isAnthology && !"http_tag_v2_svip_config_refresh_url".equals(httpTag)) {
            return;
        }
        dismissWaitingDialog();
        String msg = svipplayEntity.getMsg();
        if (!msg.equals("0")) {
            ToastUtils.showShort(msg);
            return;
        }
        String play_type = svipplayEntity.play_type;
        if ("1".equals(play_type)) {
            handlerPlayUrl(svipplayEntity);
            setPlayData(svipplayEntity);
            if (!TextUtils.isEmpty(mDown_url)) {
                visible(mIbtnDown);
            } else {
                gone(mIbtnDown);
            }
            if (mTvToptitle != null && mHtmltitle != null) {
                mTvToptitle.setText(mHtmltitle);
            }
            if (isAnthology && "1".equals(svipplayEntity.svip_ad_open)) {
                startShowAdDialog();
            }
            loadSvipUrl();
        } else if ("2".equals(play_type)) {
            VideoPlayerActivity.startActivity(this, svipplayEntity.play_url, mHtmltitle, "video_type_http", mHtmltitle, mHtmlurl, "0", true,
                    isAnthology ? "1" : "0", "fromtype_SvipActivity", svipplayEntity, intLine);
            finish();
        }
        if (isAnthology) {
            //添加至本地存储历史
            SvipPlayerUtils.saveHistory(svipplayEntity, mHtmlurl, mHtmltitle);
        } else {
            ToastUtils.showShort("刷新播放成功, 若还不能播放,请尝试再次“刷新播放”");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(NetworkExceptionEvent event) {
        dismissWaitingDialog();
    }

    /**
     * 选集弹框被点击后处理事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(GlobalEvent event) {
        if (event != null && "anthologydialog".equals(event.tag) && isResume && mAnthologyEntityList != null) {
            AnthologyEntity anthologyEntity = mAnthologyEntityList.get(Integer.parseInt(event.msg));
            showWaitingDialog();
            intLine = 2;
            mHtmlurl = anthologyEntity.url;
            mHtmltitle = anthologyEntity.title;
            HttpworkUtils.postSvipPlay_Anthology(1, mHtmltitle, mHtmlurl);
        }
    }

    @Override
    protected void pausePlay() {
        if (mX5WebView != null) {
            mX5WebView.reload();
        }
    }

    @Override
    protected void startPlay() {
        if (mX5WebView != null) {
            mX5WebView.onResume();
        }
    }

    /**
     * 加载监控广告
     */
    private void startShowAdDialog() {
        if (mVideoPlayerAdDialog != null) {
            mVideoPlayerAdDialog.dismissAllowingStateLoss();
        }
        mVideoPlayerAdDialog = new VideoPlayerAdDialog();
        mVideoPlayerAdDialog.show(getSupportFragmentManager(), "startShowAdDialog");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLookTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        doHttp((System.currentTimeMillis() - mLookTime) / 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mX5WebView != null) {
            mX5WebView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        if (mX5WebView != null && mX5WebView.canGoBack()) {
            mX5WebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mX5WebView != null) {
            if (mRl != null) {
                mRl.removeView(mX5WebView);
            }
            mX5WebView.stopLoading();
            mX5WebView.removeAllViews();
            mX5WebView.destroy();
            mX5WebView = null;
        }
        if (mTimeChangeReceiver != null) {
            unregisterReceiver(mTimeChangeReceiver);
        }
    }

    /**
     * 20点后开始观看时注册时间变化广播, 跨天前上报观看时长
     */
    private void registerDateReceiver() {
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 20) {
            mTimeChangeReceiver = new TimeChangeReceiver();
            registerReceiver(mTimeChangeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        }
    }

    class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction()) && isResume) {
                Calendar calendar = Calendar.getInstance();
                if (calendar.get(Calendar.HOUR_OF_DAY) == 23 && calendar.get(Calendar.MINUTE) >= 57) {
                    long currentTime = System.currentTimeMillis();
                    long playTime = (currentTime - mLookTime) / 1000;
                    mLookTime = currentTime;
                    doHttp(playTime);
                }
            }
        }
    }

    private void doHttp(long playTime) {
        if (playTime >= 60) {
            HttpworkUtils.postRecord(playTime);
        }
    }
}
