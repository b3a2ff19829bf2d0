package com.torbevik.www.ui.activity.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.base.BaseX5Webview;
import com.torbevik.www.entity.http.CookieEntity;
import com.torbevik.www.entity.http.GlobalHttpEntity;
import com.torbevik.www.entity.http.main.MainHomeEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.view.popup.PlayVideoPopupWindow;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP 影视站浏览: loads the site with the cookies, user agent and script the server gave for it.
 * "SVIP播放" opens the line list for the page shown; the collect button adds the page to the
 * user's collection.
 */
public class VipwebviewActivity extends BaseEventbusActivity {
    private static final String BUNDLE_COOKIE_KEY = "bundle_cookie_key";
    private static final String BUNDLE_VWEB_KEY = "bundle_vweb_key";
    private static final String BUNDLE_NAME_KEY = "bundle_name_key";

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_toptitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.pb)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_topclose_btn)
    TextView mTvTopcloseBtn;
    @BindView(R.id.ll_topsvip_play_btn)
    LinearLayout mLLTopsvipPlayBtn;
    @BindView(R.id.ibtn_top_collection_vip)
    ImageButton mIbtnTopCollectionVip;
    @BindView(R.id.iv_vip_icon)
    ImageView mIvVipIcon;
    @BindColor(R.color.textColorGray)
    int mRefulushTextColor;

    private BaseX5Webview mX5WebView;
    private PlayVideoPopupWindow mPlayVideoPopupWindow;
    private CookieEntity mCookieEntity;
    private String mVweb;
    private String mTitle;

    public static void startVipwebviewActivity(Activity activity, CookieEntity cookieEntity, MainHomeEntity.VipwebBean vipwebBean) {
        Intent intent = new Intent(activity, VipwebviewActivity.class);
        intent.putExtra(BUNDLE_COOKIE_KEY, (Parcelable) cookieEntity);
        intent.putExtra(BUNDLE_VWEB_KEY, vipwebBean.vweb);
        intent.putExtra(BUNDLE_NAME_KEY, vipwebBean.name);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_vipwebview;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mCookieEntity = intent.getParcelableExtra(BUNDLE_COOKIE_KEY);
        mVweb = intent.getStringExtra(BUNDLE_VWEB_KEY);
        mTitle = intent.getStringExtra(BUNDLE_NAME_KEY);
        mTvTitle.setText(mTitle == null ? "" : mTitle);
        if ("0".equals(SpUtils.get("vip_type", ""))) {
            gone(mIvVipIcon);
        } else {
            visible(mIvVipIcon);
        }
        initWebView();
        String url = setCookies();
        if (!TextUtils.isEmpty(url)) {
            mX5WebView.loadUrl(url);
        }
    }

    private void initWebView() {
        mX5WebView = new BaseX5Webview(this);
        mX5WebView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.addView(mX5WebView, 0);
        SinaRefreshView refreshView = new SinaRefreshView(this);
        refreshView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        refreshView.setTextColor(mRefulushTextColor);
        mRefreshLayout.setHeaderView(refreshView);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setTargetView(mX5WebView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mX5WebView.reload();
                refreshLayout.finishRefreshing();
            }
        });
        String userAgent = mCookieEntity == null ? null : mCookieEntity.user_agent;
        if (!TextUtils.isEmpty(userAgent) && !userAgent.equals("null")) {
            mX5WebView.mWebSetting.setUserAgentString(userAgent);
        }
        mX5WebView.mBaseWebViewClient.setWebViewClientListener(new BaseX5Webview.OnWebViewClientListener() {
            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith("http")) {
                    view.loadUrl(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mCookieEntity != null && !TextUtils.isEmpty(mCookieEntity.svip_js_2)) {
                    view.loadUrl("javascript:" + mCookieEntity.svip_js_2);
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
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title) && mTvTitle != null) {
                    mTitle = title;
                    mTvTitle.setText(title);
                }
            }
        });
        mX5WebView.setOnScrollChangeListener(new BaseX5Webview.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                mRefreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                mRefreshLayout.setEnableRefresh(true);
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                mRefreshLayout.setEnableRefresh(false);
            }
        });
    }

    /**
     * Writes the site's cookies (when isOpenCookie) for the address each one names in visit, and
     * returns the first such address as the page to open (vweb when there is none).
     */
    private String setCookies() {
        String url = null;
        SparseArray<CookieEntity.CookieDataEntity> data = mCookieEntity == null ? null : mCookieEntity.data;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (int i = 0; data != null && i < data.size(); i++) {
            CookieEntity.CookieDataEntity cookie = data.valueAt(i);
            String visit = TextUtils.isEmpty(cookie.visit) ? "http://" + cookie.domain : cookie.visit;
            if (url == null && !TextUtils.isEmpty(cookie.visit)) {
                url = cookie.visit;
            }
            if (mCookieEntity.isOpenCookie) {
                cookieManager.setCookie(visit, cookie.name + "=" + cookie.content + "; domain=" + cookie.domain + "; path=" + cookie.path);
            }
        }
        cookieManager.flush();
        return url != null ? url : mVweb;
    }

    @OnClick({R.id.rl_topback, R.id.tv_topclose_btn, R.id.ll_topsvip_play_btn, R.id.ibtn_top_collection_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:
                if (mX5WebView.canGoBack()) {
                    mX5WebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_topclose_btn:
                finish();
                break;
            case R.id.ll_topsvip_play_btn:
                // Line list for the page shown (PlayVideoPopupWindow → SVIP playback).
                if (mPlayVideoPopupWindow == null) {
                    mPlayVideoPopupWindow = SvipPlayerUtils.showSvipListPopup(this);
                }
                SvipPlayerUtils.updateSvipListPopup(mPlayVideoPopupWindow, rootLayout, "", mTitle, mX5WebView.getUrl());
                break;
            case R.id.ibtn_top_collection_vip:
                HttpworkUtils.postWebCollectionAdd(mVweb, mTitle, mX5WebView.getUrl());
                break;
        }
    }

    /** The server's answer to collecting the page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerGlobalHttpEntity(GlobalHttpEntity httpEntity) {
        if ("http_tag_web_collection_add".equals(httpEntity.http_tag) && !TextUtils.isEmpty(httpEntity.msg)) {
            ToastUtils.showShort(httpEntity.msg);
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
        if (mPlayVideoPopupWindow != null) {
            mPlayVideoPopupWindow.release();
        }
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
