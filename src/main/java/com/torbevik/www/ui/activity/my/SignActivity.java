/*
 * Shows a daily check-in screen with a seven-slot streak row, a day count and a points total, read
 * from SpUtils, above an X5 WebView that loads the stored sign page inside a pull-to-refresh
 * layout. Tapping the sign button plays a scale animation and calls HttpworkUtils.postUserSign.
 * The counters change only when a UserSignEntity is delivered through EventBus on the main thread
 * while the screen is resumed. Links clicked in the page go through webviewReplaceTag, which
 * either passes them to the video player helper or loads them in place. onDestroy clears
 * mX5WebView, which is why the back and refresh paths check it for null.
 */
package com.torbevik.www.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.torbevik.www.R;
import com.torbevik.www.api.PushHelper;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.base.BaseX5Webview;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.UserSignEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.webview.WebviewActivity;
import com.torbevik.www.ui.view.popup.PlayVideoPopupWindow;
import com.torbevik.www.util.AnimatorUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.ArrayUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.torbevik.www.view.CircleImageView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class SignActivity extends BaseEventbusActivity {

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_topclose_btn)
    TextView mTvTopCloseBtn;
    @BindView(R.id.tv_shopping_btn)
    TextView mTvShoppingBtn;
    @BindView(R.id.iv_user_icon)
    CircleImageView mIvUserIcon;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.iv_sign1)
    ImageView mIvSign1;
    @BindView(R.id.iv_sign2)
    ImageView mIvSign2;
    @BindView(R.id.iv_sign3)
    ImageView mIvSign3;
    @BindView(R.id.iv_sign4)
    ImageView mIvSign4;
    @BindView(R.id.iv_sign5)
    ImageView mIvSign5;
    @BindView(R.id.iv_sign6)
    ImageView mIvSign6;
    @BindView(R.id.iv_sign7)
    ImageView mIvSign7;
    @BindView(R.id.tv_sign_day)
    TextView mTvSignDay;
    @BindView(R.id.rl_sign_btn)
    RelativeLayout mRlSignBtn;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.pb)
    ProgressBar mProgressBar;
    @BindColor(R.color.textColorGray)
    int mRefulushTextColor;
    // WebView
    BaseX5Webview mX5WebView = null;
    /**
     * Sign page address taken from the stored signurl, then replaced by the push H5 URL in
     * initView and by each in-page link that webviewReplaceTag loads.
     */
    private String mURL = null;
    /**
     * Latest page title from onReceivedTitle, passed to the player helper when a link is
     * redirected.
     */
    private String mHtmlTitle;
    private String mToken;//个人token
    private String mUid;//用户id
    private String mDuiHuanUrl;
    /**
     * Created on the first player event and reused after that; released in onDestroy.
     */
    private PlayVideoPopupWindow mPlayVideoPopupWindow;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The streak count is stored as an int but the points as a String, so the points are
        // parsed; a stored value that is not a decimal integer makes parseInt throw
        // NumberFormatException.
        int integer = (int) SpUtils.get("signcount", 0);
        String integral = (String) SpUtils.get("integral", "0");
        mUid = (String) SpUtils.get("uid", "");
        mToken = (String) SpUtils.get("token", "");
        // Keeping the counters in fields lets handlerStringEvent update them from the server
        // result without reading SpUtils again.
        mCountInt = integer;
        mIntegralInt = Integer.parseInt(integral);
        resetSignImage(mCountInt);
        mTvSignDay.setText(String.valueOf(integer));
        mTvIntegral.setText(integral);

        mURL = (String) SpUtils.get("signurl", "");
        mDuiHuanUrl = (String) SpUtils.get("duihuan_url", "");

        String headImgUrl = (String) SpUtils.get("headimgurl", "");
        if (!TextUtils.isEmpty(headImgUrl)) {
            ShowImageUtils.showHeaderImageView(this, headImgUrl, mIvUserIcon);
        }

        // The WebView is built only after mURL has been read, because initView loads that address.
        initView();
    }

    /**
     * 顶部按钮、兑换商城和签到按钮的点击事件
     */
    @OnClick({R.id.rl_topback, R.id.tv_topclose_btn, R.id.tv_shopping_btn, R.id.rl_sign_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:
                if (mX5WebView != null && mX5WebView.canGoBack()) {
                    mX5WebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_topclose_btn:
                finish();
                break;
            case R.id.tv_shopping_btn:
                if (!TextUtils.isEmpty(mDuiHuanUrl)) {
                    // Fills the {uid} and {token} placeholders: a template ending in
                    // ?u={uid}&t={token}, with uid 42 and token ab, becomes ?u=42&t=ab. An empty
                    // uid or token leaves that parameter empty. Nothing opens if no exchange URL
                    // was stored.
                    String fullDuiHuanUrl = mDuiHuanUrl.replace("{uid}", mUid).replace("{token}", mToken);
                    WebviewActivity.startToWebviewActivity(SignActivity.this,
                            "兑换商城",
                            fullDuiHuanUrl,
                            "0",
                            "fromtype_no_dialog",
                            "",
                            "",
                            "0");
                }
                break;
            case R.id.rl_sign_btn:
                AnimatorUtils.startScaleAnimator(view);
                // No result is read here; the new counts arrive later in handlerStringEvent.
                HttpworkUtils.postUserSign();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and closes the screen only when no history is
        // left; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mX5WebView != null && mX5WebView.canGoBack()) {
                mX5WebView.goBack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows the first day icons and hides the rest: day 3 makes icons 1–3 visible and 4–7
     * invisible. A day of 0 or less, or above 7 (the array length), hides all seven, so a count of
     * 8 shows an empty row.
     */
    private void resetSignImage(int day) {
        ImageView[] mImagearry = {mIvSign1, mIvSign2, mIvSign3, mIvSign4, mIvSign5, mIvSign6, mIvSign7};
        int mCountLenth = mImagearry.length;
        if (day > mCountLenth || day <= 0) {
            for (ImageView imageView : mImagearry) {
                imageView.setVisibility(View.INVISIBLE);
            }
        } else {
            for (int i = 0; i < mCountLenth; i++) {
                if (i < day) {
                    mImagearry[i].setVisibility(View.VISIBLE);
                } else {
                    mImagearry[i].setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    // WebView
    // =============================================================================================================
    private void initView() {

        // Built in code, not from the layout, and inserted at child index 0 of the refresh layout,
        // so the other children stay drawn above it.
        mX5WebView = new BaseX5Webview(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mX5WebView.setLayoutParams(params);
        mRefreshLayout.addView(mX5WebView, 0);

        //顶部刷新效果
        SinaRefreshView sinaRefreshView = new SinaRefreshView(this);
        sinaRefreshView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        sinaRefreshView.setTextColor(mRefulushTextColor);
        mRefreshLayout.setHeaderView(sinaRefreshView);
        mRefreshLayout.setEnableLoadmore(false);//底部不要上拉效果
        mRefreshLayout.setEnableOverScroll(false);//禁用越界回弹
        // The refresh layout watches the WebView's scroll position to decide when a pull may
        // start.
        mRefreshLayout.setTargetView(mX5WebView);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The Handler uses the looper of the thread running onRefresh. After 1000 ms it
                // reloads the page and ends the refresh animation in every case, even if the
                // WebView was destroyed in the meantime.
                new Handler().postDelayed(() -> {
                    if (mX5WebView != null) {
                        mX5WebView.reload();
                    }
                    refreshLayout.finishRefreshing();
                }, 1000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }

        });
        mX5WebView.mBaseWebViewClient.setWebViewClientListener(new BaseX5Webview.OnWebViewClientListener() {

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, String s) {
                return null;
            }

            @Override
            public void shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                // Each non-null link clicked in the page goes through webviewReplaceTag instead of
                // the default navigation.
                if (s != null) {
                    LogUtils.d(s);
                    webviewReplaceTag(webView, s);
                }

            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {

            }

            @Override
            public void doUpdateVisitedHistory(com.tencent.smtt.sdk.WebView webView, String s, boolean b) {

            }

        });
        mX5WebView.mBaseWebChromeClient.setWebChromeClientListener(new BaseX5Webview.OnWebChromeClientListener() {

            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it with that progress, so a new
                // load makes it appear again.
                if (newProgress == 100) {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                }

            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
                mHtmlTitle = s;
            }

        });
        // Pull-to-refresh is turned on only when the page reports it is at the top; any other
        // scroll, or reaching the bottom, turns it off. So dragging down inside a scrolled page
        // scrolls the page instead of refreshing it.
        mX5WebView.setOnScrollChangeListener(new BaseX5Webview.OnScrollChangeListener() {

            @Override
            public void onScrollChanged(int i, int i1, int i2, int i3) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableRefresh(false);//禁止刷新
                }
            }

            @Override
            public void onPageTop(int i, int i1, int i2, int i3) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableRefresh(true);//开启刷新
                }
            }

            @Override
            public void onPageEnd(int i, int i1, int i2, int i3) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableRefresh(false);//禁止刷新
                }
            }

        });

        // An empty stored sign URL leaves the WebView blank even when a push H5 URL exists,
        // because the push URL is checked only inside this branch.
        if (!TextUtils.isEmpty(mURL)) {
            //有推送的H5地址时优先加载
            String fixhttpStr = PushHelper.getH5Url();
            if (!TextUtils.isEmpty(fixhttpStr)) {
                mURL = fixhttpStr;
            }
            mX5WebView.loadUrl(mURL);
        }
    }

    /**
     * 二次跳转
     */
    private void webviewReplaceTag(com.tencent.smtt.sdk.WebView webView, String url) {

        // Links matched by either ArrayUtils check go to the video player helper with the current
        // page title; all others load in this WebView and become mURL.
        if (ArrayUtils.isUrlEqualsItem(url) || ArrayUtils.isUrlContainItem(url)) {
            SvipPlayerUtils.openUrlAction(SignActivity.this, url, mHtmlTitle, "0", "", "", "", "", "0");
        } else {
            mURL = url;
            webView.loadUrl(mURL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the waiting dialog whenever the screen is paused.
        dismissWaitingDialog();
    }

    /**
     * 启动播放视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        switch (eventObject.tag) {
            case "tag_send_url_open_svip_player":
                // Events that arrive while the screen is not resumed are dropped, not queued.
                if (isResume) {
                    // The popup is created once; later events only update it with the new pair of
                    // parameters.
                    if (mPlayVideoPopupWindow == null) {
                        mPlayVideoPopupWindow = SvipPlayerUtils.showSvipListPopup(SignActivity.this);
                    }
                    SvipPlayerUtils.updateSvipListPopup(mPlayVideoPopupWindow, rootLayout, "", eventObject.param2, eventObject.param1);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Streak and points currently shown on screen. afterCreate sets them from SpUtils, and only a
     * successful sign result changes them.
     */
    private int mCountInt;
    private int mIntegralInt;

    public static void startSignActivity(Activity activity) {
        Intent intent = new Intent(activity, SignActivity.class);
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(final UserSignEntity event) {
        // Results that arrive while the screen is paused are ignored, so the fields and views keep
        // their old values.
        if (event != null && isResume) {
            String error_code = event.error_code;
            int count = event.count;
            long integral = event.integral;
            String msg = event.msg;
            // An error code of "0" means success. The streak is replaced by the server count,
            // while the reward is added to the points: 120 points plus a reward of 10 shows 130,
            // and a count of 4 lights icons 1–4.
            if ("0".equals(error_code)) {
                mCountInt = count;
                // The compound assignment narrows the long reward to int, so a total above
                // Integer.MAX_VALUE wraps around.
                mIntegralInt += integral;
                resetSignImage(mCountInt);
                mTvSignDay.setText(String.valueOf(mCountInt));
                mTvIntegral.setText(String.valueOf(mIntegralInt));
                String showMsg;
                // With no server message, a local text is built from the reward amount.
                if (TextUtils.isEmpty(msg)) {
                    showMsg = ArrayUtils.appendToString("签到奖励 ", integral, " 积分， 7天大礼等您拿!");
                } else {
                    showMsg = msg;
                }
                new ShareSuccesDialog(SignActivity.this, showMsg, "签到成功").show();
            } else {
                // On failure the server message is shown in a toast, or the raw error code when
                // the message is empty.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showLong(error_code);
                } else {
                    ToastUtils.showLong(msg);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The popup exists only if a player event was handled.
        if (mPlayVideoPopupWindow != null) {
            mPlayVideoPopupWindow.release();
        }
        if (mX5WebView != null) {
            // The WebView is detached from its parent before destroy. The field is then cleared so
            // the null checks in the back and refresh code skip it.
            ViewGroup parent = (ViewGroup) mX5WebView.getParent();
            if (parent != null) {
                parent.removeView(mX5WebView);
            }
            mX5WebView.destroy();
            mX5WebView = null;
        }
        super.onDestroy();
    }

}
