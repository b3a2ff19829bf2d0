/*
 * Shows a web page in an in-app web view. Its url, title, scripts, user agent and behaviour mode
 * arrive as intent extras built by startToWebviewActivity. afterCreate reads the extras and strips
 * an optional keyword list from the title. initView then builds the web view, puts it inside the
 * refresh layout and registers listeners that route links, inject JavaScript during and after
 * loading, block resource requests by keyword, and update the title and progress bar. Scripts come
 * either from the extras or from the shared-preference keys sp_js_1 and sp_js_2, which
 * handlerStringEvent fills and onDestroy clears. Back navigation walks the web history first;
 * leaving in FROMTYPE_FOUR mode asks for confirmation in a dialog.
 */
package com.torbevik.www.ui.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.base.BaseX5Webview;
import com.torbevik.www.dialog.GlobalDialogFragment;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.JsEvent;
import com.torbevik.www.entity.http.main.MainPopupEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.view.popup.PlayVideoPopupWindow;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.other.ArrayUtils;
import com.torbevik.www.util.other.RemindUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebviewActivity extends BaseEventbusActivity implements GlobalDialogFragment.IDialogClickListener {
    /**
     * Created in initView rather than bound from the layout. It carries the file-chooser callbacks
     * that onActivityResult answers, and destroyWebView tears it down.
     */
    private BaseX5Webview mX5WebView = null;
    /**
     * Created by the first svip event that arrives while the activity is resumed, reused
     * afterwards, and released in onDestroy.
     */
    PlayVideoPopupWindow mPlayVideoPopupWindow;
    @BindView(value = R.id.pb)
    ProgressBar mProgressBar;
    @BindView(value = R.id.tv_toptitle)
    TextView mTvTitle;
    @BindView(value = R.id.tv_topclose_btn)
    TextView mTvTopclose;
    @BindView(value = R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(value = R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(value = R.id.rl_topback)
    RelativeLayout mRlTopback;
    /**
     * The right-hand button and image open the url that queryTopRedIsShow stores, and that method
     * runs only in FROMTYPE_FIND mode.
     */
    @BindView(value = R.id.rl_right_btn)
    RelativeLayout mRlRightBtn;
    @BindView(value = R.id.iv_top_right)//-- 顶部导航右边图片
    ImageView mIvTopRight;
    //-loading color
    @BindColor(R.color.textColorGray)
    int mRefulushTextColor;

    //- data
    private String mURL = null;
    private String mName = null;
    /**
     * Id passed to getWebViewJs. An empty value or "0" means no stored scripts are used, and
     * afterCreate defaults it to "0".
     */
    private String mLoadjs = null;
    private String mFromType = null;
    //-----find -webview js
    private String mfind_Js_1 = null;
    /**
     * mfind_Js_1 is injected while the page loads and mfind_Js_2 when it finishes. In
     * FROMTYPE_FIND and FROMTYPE_JS1_JS2 modes they replace the stored scripts.
     */
    private String mfind_Js_2 = null;
    /**
     * Title left after keyword parsing. Outside FROMTYPE_FIND, a non-empty value stops page titles
     * from replacing the header.
     */
    private String mPassInTitle;
    /**
     * Both are set by queryTopRedIsShow and used by the right-hand button.
     */
    private String mTopLeftUrl;
    private String mTopLeftName;

    //-------用户传递来的屏蔽tag
    private String[] mKeywordArray;
    /**
     * When true, requests whose url holds a keyword from mKeywordArray are blocked; when false,
     * requests holding none are blocked. afterCreate sets it from the tag found in mName.
     */
    private boolean isShield_Src = true;

    private String mUser_agent = null;

    public static final String TAG_EXIT_DIALOG = "webviewactivity_tag_exit_dialog";
    public static final String BUNDLE_URL_KEY = "url";
    public static final String BUNDLE_NAME_KEY = "name";
    public static final String BUNDLE_LOADJS_KEY = "loadjs";

    /**
     * Values for BUNDLE_FROMTYPE_KEY. The code here branches on FROMTYPE_FOUR, FROMTYPE_FIND and
     * FROMTYPE_JS1_JS2.
     */
    public static final String BUNDLE_FROMTYPE_KEY = "fromtype";
    public static final String FROMTYPE_FOUR = "fromtype_four";
    public static final String FROMTYPE_FIND = "fromtype_find";
    public static final String FROMTYPE_NOTICE = "fromtype_notice";
    public static final String FROMTYPE_JS1_JS2 = "fromtype_js1_js2";
    public static final String FROMTYPE_ONCLICK = "fromtype_onclick";
    public static final String FROMTYPE_BANNER = "fromtype_banner";
    public static final String FROMTYPE_NO_DIALOG = "fromtype_no_dialog";
    public static final String BUNDLE_JS2_KEY = "js2";
    public static final String BUNDLE_JS1_KEY = "js1";
    public static final String BUNDLE_USER_AGENT_KEY = "user_agent";


    @Override
    protected int setLayoutId() {
        return R.layout.activity_webview;
    }


    /**
     * Packs every argument into the extras. A null argument reads back as afterCreate's default;
     * for example, a null loadJs becomes "0".
     */
    public static void startToWebviewActivity(Context context, String mName, String mUrl,
                                              String loadJs, String fromType, String useragent, String js1, String js2) {
        Intent intent = new Intent(context, WebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_NAME_KEY, mName);
        bundle.putString(BUNDLE_URL_KEY, mUrl);
        bundle.putString(BUNDLE_LOADJS_KEY, loadJs);
        bundle.putString(BUNDLE_FROMTYPE_KEY, fromType);
        bundle.putString(BUNDLE_USER_AGENT_KEY, useragent);
        bundle.putString(BUNDLE_JS1_KEY, js1);
        bundle.putString(BUNDLE_JS2_KEY, js2);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras every field stays null, and the later steps check for empty strings
        // before using them.
        if (null != bundle) {
            mURL = bundle.getString(BUNDLE_URL_KEY, "");
            mName = bundle.getString(BUNDLE_NAME_KEY, "");
            mLoadjs = bundle.getString(BUNDLE_LOADJS_KEY, "0");
            mfind_Js_1 = bundle.getString(BUNDLE_JS1_KEY, "");
            mfind_Js_2 = bundle.getString(BUNDLE_JS2_KEY, "");
            mFromType = bundle.getString(BUNDLE_FROMTYPE_KEY, "");
            mUser_agent = bundle.getString(BUNDLE_USER_AGENT_KEY, "");
        }
        // 解析
        if (!TextUtils.isEmpty(mName)) {
            // Example: "Moviestag_shield_srcads,track" gives indexOf 6. Removing the tag yields
            // "Moviesads,track", substring(6) is "ads,track", the keywords become ["ads","track"]
            // and mName becomes "Movies". The release tag works the same way but sets isShield_Src
            // to false.
            if (mName.contains("tag_releas_src")) {
                int indexOf = mName.indexOf("tag_releas_src");
                String replace = mName.replace("tag_releas_src", "");// 去除参数前缀
                String substring = replace.substring(indexOf);
                isShield_Src = false;
                //-- 放行--例外---------------------------
                mKeywordArray = substring.split(",");
                mName = mName.substring(0, indexOf);

            } else if (mName.contains("tag_shield_src")) {
                //屏蔽--------------
                int indexOf = mName.indexOf("tag_shield_src");
                String replace = mName.replace("tag_shield_src", "");// 去除参数前缀
                String substring = replace.substring(indexOf);
                isShield_Src = true;
                mKeywordArray = substring.split(",");
                mName = mName.substring(0, indexOf);
            }
            // Keeps the cleaned title, so outside FROMTYPE_FIND onReceivedTitle leaves the header
            // alone.
            mPassInTitle = mName;
        }
        LogUtils.d("WebviewActivity  " + mURL);
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Answers the web view's pending file-chooser callback. The request code picks the legacy
        // single-Uri callback or the Android 5 array callback, and a cancelled pick or a missing
        // intent yields null.
        if (requestCode == BaseX5Webview.REQUEST_CODE_FILE) {
            if (null == mX5WebView.mUploadMessage)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mX5WebView.mUploadMessage.onReceiveValue(result);
            // Clearing the callback marks the request answered, so the null check above ignores
            // any later result.
            mX5WebView.mUploadMessage = null;

        } else if (requestCode == BaseX5Webview.REQUEST_CODE_FILE_ANDROID5) {
            if (null == mX5WebView.mUploadMessageForAndroid5)
                return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null
                    : intent.getData();
            if (result != null) {
                mX5WebView.mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                // A cancelled pick still answers the callback, with an empty array instead of
                // null.
                mX5WebView.mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mX5WebView.mUploadMessageForAndroid5 = null;
        }
    }


    @Override
    protected void initData() {
        // After the base setup, scripts are requested for mLoadjs unless it is empty or "0".
        // handlerStringEvent stores scripts that arrive as a JsEvent tagged http_tag_webview_js.
        super.initData();
        //-----请求分类对应的注入js
        if (!TextUtils.isEmpty(mLoadjs) && !mLoadjs.equals("0"))
            HttpworkUtils.getWebViewJs(mLoadjs);
    }


    private void initView() {
        if (!TextUtils.isEmpty(mName)) {
            mTvTitle.setText(mName);
        }
        // The web view is added at index 0 of the refresh layout, below its other children, and is
        // made the layout's scroll target.
        mX5WebView = new BaseX5Webview(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mX5WebView.setLayoutParams(params);
        mRefreshLayout.addView(mX5WebView, 0);
//-----------------------------------------------刷新布局-----------------------------------------
        SinaRefreshView refreshView = new SinaRefreshView(this);
        refreshView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        refreshView.setTextColor(mRefulushTextColor);
        mRefreshLayout.setHeaderView(refreshView);

        // Load-more is off and pull-to-refresh starts disabled. The scroll listener below disables
        // it again on every scroll, and nothing here enables it.
        mRefreshLayout.setEnableLoadmore(false);
        //不能滑出头部
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setTargetView(mX5WebView);
        mRefreshLayout.setEnableRefresh(false);
        //-------------------------------------------------x5监听-------------------------------------------
        mX5WebView.mBaseWebViewClient.setWebViewClientListener(new BaseX5Webview.OnWebViewClientListener() {

            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {
                // Every non-null link goes through webviewReplaceTag, which either hands it to the
                // player or loads it in this view.
                if (url != null) {
                    webviewReplaceTag(view, url);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {

            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Injects the finish script: mfind_Js_2 in FROMTYPE_FIND or FROMTYPE_JS1_JS2 mode,
                // otherwise the stored sp_js_2 when mLoadjs is set.
                if (!TextUtils.isEmpty(mFromType) && (mFromType.equals(FROMTYPE_FIND) || mFromType.equals(FROMTYPE_JS1_JS2))) {
                    if (!TextUtils.isEmpty(mfind_Js_2)) {
                        webView.loadUrl("javascript:" + mfind_Js_2);
                    }
                } else if (!TextUtils.isEmpty(mLoadjs) && !mLoadjs.equals("0")) {
                    String js_2 = (String) SpUtils.get("sp_js_2", "");
                    if (!TextUtils.isEmpty(js_2))
                        webView.loadUrl("javascript:" + js_2);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // Returning null lets the request load normally; the empty response built in
                // getWebResourceResponse blocks it.
                return getWebResourceResponse(s);
            }
        });
        //-----------------------------------------------x5监听-------------------------------------------
        mX5WebView.mBaseWebChromeClient.setWebChromeClientListener(new BaseX5Webview.OnWebChromeClientListener() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar is hidden. Below 100 the bar shows the progress, and the load
                // script may be injected.
                if (newProgress == 100) {
                    // 网页加载完成
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    // 加载中
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setProgress(newProgress);
                    }
                    if (!TextUtils.isEmpty(mFromType) && (mFromType.equals(FROMTYPE_FIND) || mFromType.equals(FROMTYPE_JS1_JS2))) {
                        // Injection happens only at 40, 60 and 80. Progress 100 takes the branch
                        // above and 30 fails the modulo test, so a page that reports every value
                        // gets the script three times.
                        if (!TextUtils.isEmpty(mfind_Js_1)
                                && newProgress >= 30 && newProgress % 20 == 0) {//----'' 多次注入----------------------------------
                            webView.loadUrl("javascript:" + mfind_Js_1);
                        }

                    } else if (!TextUtils.isEmpty(mLoadjs) && !mLoadjs.equals("0")) {
                        String jsp_1 = (String) SpUtils.get("sp_js_1", "");
                        if (!TextUtils.isEmpty(jsp_1) && newProgress >= 30 && newProgress % 20 == 0) {
                            webView.loadUrl("javascript:" + jsp_1);
                        }
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, final String s) {
                // In FROMTYPE_FIND the page title always replaces the header. In other modes it
                // does so only when no title was passed in.
                if(!TextUtils.isEmpty(mFromType) && mFromType.equals(FROMTYPE_FIND))
                {
                    // The title is set on the UI thread, and mTvTitle is checked for null inside
                    // the runnable.
                    WebviewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (s != null&&null!=mTvTitle) {
                                mTvTitle.setText(s);
                            }
                        }
                    });
                }
                else{
                    if (TextUtils.isEmpty(mPassInTitle)) {
                        WebviewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (s != null&&null!=mTvTitle) {
                                    mTvTitle.setText(s);
                                }
                            }
                        });
                    }
                }
            }
        });
        //-----------scroll.监听----------------------
        mX5WebView.setOnScrollChangeListener(new BaseX5Webview.OnScrollChangeListener() {

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableRefresh(false);
                }
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Every scroll disables pull-to-refresh, and so does reaching the page end.
                if (mRefreshLayout != null) {
                    mRefreshLayout.setEnableRefresh(false);
                }
            }
        });
        // Only FROMTYPE_FIND reads the remind entry that fills the right-hand button.
        if (!TextUtils.isEmpty(mFromType) && mFromType.equals(FROMTYPE_FIND)) {
            queryTopRedIsShow();
        }
        if (!TextUtils.isEmpty(mURL)) {
            mX5WebView.loadUrl(mURL);
        }
        // A custom user agent is applied only when it is non-empty and not the literal text
        // "null".
        if (!TextUtils.isEmpty(mUser_agent) && !mUser_agent.equals("null")) {
            mX5WebView.mWebSetting.setUserAgentString(mUser_agent);
        }
    }
    /**
     * URLs that ArrayUtils matches are opened through SvipPlayerUtils together with the current
     * settings and scripts. In FROMTYPE_FIND those are the passed-in scripts; otherwise they are
     * the stored sp_js_1 and sp_js_2. Any other url loads in this view.
     */
    private void webviewReplaceTag(WebView view, String url) {
        if (ArrayUtils.isUrlEqualsItem(url) ||  ArrayUtils.isUrlContainItem(url)) {
            LogUtils.d(url);
            String js_1 = (String) SpUtils.get("sp_js_1", "");
            String js_2 = (String) SpUtils.get("sp_js_2", "");
            if (!TextUtils.isEmpty(mFromType) && mFromType.equals(FROMTYPE_FIND)) {
                js_1 = mfind_Js_1;
                js_2 = mfind_Js_2;
            }
            SvipPlayerUtils.openUrlAction(this, url, mName, mLoadjs, mFromType, mUser_agent, js_1, js_2, "0");
        } else {
            // Records the url so mURL tracks the last page loaded through this path.
            mURL = url;
            view.loadUrl(url);
        }
    }

    @OnClick(value = {R.id.rl_topback, R.id.rl_right_btn, R.id.tv_topclose_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:

                // Back first walks the web history. Only when there is no history left does it
                // leave, asking first in FROMTYPE_FOUR mode.
                if (mX5WebView.canGoBack()) {
                    mX5WebView.goBack();
                } else {
                    if (!TextUtils.isEmpty(mFromType) && mFromType.equals(FROMTYPE_FOUR))
                        exitShowDialog();
                    else
                        finish();
                }
                break;
            case R.id.rl_right_btn:
                // Loads the remind url stored by queryTopRedIsShow through the same routing as a
                // clicked link, then shows its name as the title.
                if ((!TextUtils.isEmpty(mTopLeftUrl)) && mX5WebView != null) {
                    webviewReplaceTag(mX5WebView, mTopLeftUrl);
                    if (mTvTitle != null && !TextUtils.isEmpty(mTopLeftName)) {
                        mTvTitle.setText(mTopLeftName);
                    }
                }
                break;
            case R.id.tv_topclose_btn:
                // Close skips the web history and leaves at once, except in FROMTYPE_FOUR mode,
                // where the dialog asks first.
                if (!TextUtils.isEmpty(mFromType) && mFromType.equals(FROMTYPE_FOUR)) {
                    exitShowDialog();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Runs on the main thread. For tag_send_url_open_svip_player it updates the player popup, but
     * only while the activity is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        String tag = eventObject.tag;
        switch (tag) {
            case "tag_send_url_open_svip_player":
                if (isResume) {
                    if (mPlayVideoPopupWindow == null)
                        mPlayVideoPopupWindow = SvipPlayerUtils.showSvipListPopup(this);
                    // Creates the popup once and reuses it. param2 and param1 are passed in that
                    // order, with an empty string before them.
                    SvipPlayerUtils.updateSvipListPopup(mPlayVideoPopupWindow, rootLayout, "", eventObject.param2, eventObject.param1);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(JsEvent jsEvent) {
        if (null != jsEvent) {
            String tag = jsEvent.tag;
            // Stores the fetched scripts for the load and finish injections. An empty script does
            // not overwrite a value already stored.
            if (tag.equals("http_tag_webview_js")) {
                String js_1 = jsEvent.js_1;
                String js_2 = jsEvent.js_2;
                if (!TextUtils.isEmpty(js_1)) {
                    SpUtils.put("sp_js_1", jsEvent.js_1);
                }
                if (!TextUtils.isEmpty(js_2)) {
                    SpUtils.put("sp_js_2", jsEvent.js_2);
                }
            }
        }
    }

    private void queryTopRedIsShow() {
        // Stores the remind entry's title and url even when its image is not shown. The image
        // appears only when img_url is non-empty and type is 3; otherwise it is hidden.
        MainPopupEntity.RemindBean remindBean = RemindUtils.getRemindBean(3L);
        if (null != remindBean) {
            mTopLeftName = remindBean.title;
            mTopLeftUrl = remindBean.url;
            final String img_url = remindBean.img_url;
            final int type = remindBean.type;
            if (!TextUtils.isEmpty(img_url) && type == 3) {
                if (mIvTopRight != null) {
                    ShowImageUtils.showImageView(this, R.drawable.default_vip, img_url, mIvTopRight);
                    mIvTopRight.setVisibility(View.VISIBLE);
                }
            } else {
                if (mIvTopRight != null) {
                    mIvTopRight.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
/*--------------------按钮监听---------------------------*/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the back button, and returning true consumes it so
        // the default back handling never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mX5WebView.canGoBack()) {
                mX5WebView.goBack();
            } else {
                if (!TextUtils.isEmpty(mFromType) && mFromType.equals(FROMTYPE_FOUR))
                    exitShowDialog();
                else
                    finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the popup, then destroys the web view after the base teardown. Finally it
        // removes the stored scripts so another page does not reuse them.
        if (null != mPlayVideoPopupWindow) {
            mPlayVideoPopupWindow.release();
        }
        super.onDestroy();
        destroyWebView();
        SpUtils.remove("sp_js_1");
        SpUtils.remove("sp_js_2");
    }

    private void destroyWebView() {
        if (mX5WebView != null) {
            // Detaches the view from its parent first, then stops loading, disables JavaScript and
            // clears history and content before destroy.
            ViewParent parent = mX5WebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mX5WebView);
            }
            mX5WebView.stopLoading();
            mX5WebView.getSettings().setJavaScriptEnabled(false);
            mX5WebView.clearHistory();
            mX5WebView.clearView();
            mX5WebView.removeAllViews();
            // Any error thrown by destroy is swallowed, so it cannot interrupt onDestroy.
            try {
                mX5WebView.destroy();
            } catch (Throwable ex) {

            }
        }
    }


    /*----------exit----show----------dialog------------*/
    private void exitShowDialog() {
        // The message includes mName when there is one. The dialog reports back through onClickYes
        // under TAG_EXIT_DIALOG.
        GlobalDialogFragment globalDialog = new GlobalDialogFragment();
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(mName)) {
            bundle.putString("content", "确定要退出当前页面吗?");
        } else {
            bundle.putString("content", "确定要退出 “" + mName + "” 吗?");
        }

        // show_banner is set only for FROMTYPE_FOUR.
        if (!TextUtils.isEmpty(mFromType) && mFromType.equals(WebviewActivity.FROMTYPE_FOUR)) {
            bundle.putBoolean("show_banner", true);
        }
        globalDialog.setArguments(bundle);
        globalDialog.setIDialogClickListener(this);
        globalDialog.show(getSupportFragmentManager(), TAG_EXIT_DIALOG);
    }

    @Override
    public void onClickYes(String tag) {
        // Only a yes answer on the exit dialog finishes the activity.
        switch (tag) {
            case TAG_EXIT_DIALOG://-- 退出当前页面
                finish();
                break;
        }
    }

    @Override
    public void onClickNo(String tag) {
    }

    /**
     * Example: with keywords ["ads"] in shield mode, a url containing ads gets an empty response
     * and is blocked. In release mode only such urls load and all others are blocked. A null url
     * always loads.
     */
    private WebResourceResponse getWebResourceResponse(String s) {
        if (s != null) {
            if (isShield_Src) {
                if (BaseX5Webview.isHasKeyword(mKeywordArray, s)) {
                    return new WebResourceResponse(null, null, null);
                }
            } else {//-----------屏蔽----非----指定
                if (!BaseX5Webview.isHasKeyword(mKeywordArray, s)) {
                    return new WebResourceResponse(null, null, null);
                }
            }
        }
        return null;
    }
}
