/*
 * Plays a single video URL from the launching intent in a SampleVideo player, and adds
 * loading-percentage text, ad dialogs, episode switching, refresh, feedback and screen casting
 * around it. The static startActivity overloads pack everything into a Bundle. afterCreate reads
 * the Bundle into fields through getBundleData, shows or hides the buttons, then configures and
 * starts the player through setPlayerUrl. Event-bus replies to refresh and episode requests either
 * switch mUrl and restart playback or hand off to SvippalyActivity; replies that arrive while the
 * activity is not resumed are parked in mPendingSvipplayEntity and replayed in onResume. Handler
 * messages drive the simulated loading percentage and the delayed player ad. Viewing time runs
 * from onResume to onPause and is posted when it reaches 60 seconds.
 */
package com.torbevik.www.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.torbevik.www.R;
import com.torbevik.www.dialog.VideoPauseAdDialog;
import com.torbevik.www.dialog.VideoPlayerAdDialog;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.AnthologyEntity;
import com.torbevik.www.entity.http.SvipplayEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.webview.SvippalyActivity;
import com.torbevik.www.ui.base.ThrowScreenBaseActivity;
import com.torbevik.www.util.AnimatorUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.torbevik.www.view.MarqueeTextView;
import com.torbevik.www.view.SampleVideo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayerActivity extends ThrowScreenBaseActivity {

    /**
     * Extra keys written by startActivity and read by getBundleData; several other keys are
     * literal strings repeated in both places, so a rename must change both sides.
     */
    private static final String BUNDLE_KEY_URL = "bundle_key_url";
    private static final String BUNDLE_KEY_TITLE = "bundle_key_title";
    private static final String BUNDLE_KEY_VIDEO_TYPE = "bundle_key_video_type";
    private static final String BUNDLE_SVIPENTITY_KEY = "bundle_svipentity_key";
    private static final String BUNDLE_KEY_IS_SVIP_BOOLEAN = "bundle_key_is_svip_boolean";
    private static final String BUNDLE_KEY_OPEN_AD = "bundle_key_open_ad";
    //http网络请求播放
    public static final String VIDEO_TYPE_HTTP = "video_type_http";
    //本地原生加速播放
    public static final String VIDEO_TYPE_NATIVE = "video_type_native";
    //进度显示加载时间间隔
    private static final long POSITION_REFRESH_TIME = 500;
    //进度显示加载
    private static final int WHAT_PROGRESS_LOADING = 3333;
    /**
     * Message that opens the player ad dialog; getBundleData posts it 100 ms after start when
     * openAd is "1".
     */
    private static final int WHAT_OPEN_AD = 4444;
    /**
     * Delay between simulated loading ticks, and also the delay before the first tick after setUp.
     */
    private static final long DELAYMILLIS_LOAD_TIME = 1000;
    /**
     * Auto-hide time for the player controls, cast to int for setDismissControlTime.
     */
    private static final long DELAYMILLIS_HIDE = 5000;
    @BindView(R.id.video_player)
    SampleVideo mVideoPlayer;
    @BindView(R.id.tv_toptitle)
    TextView mTvTitle;
    @BindView(R.id.tv_marquee)
    MarqueeTextView mTvMarquee;
    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopBack;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRootView;
    @BindView(R.id.tv_anthology_btn)
    TextView mTvAnthologyBtn;
    @BindView(R.id.tv_feedback_btn)
    TextView mTvFeedbackBtn;
    /**
     * Toggled only by portraitOrLandscape and tracks the window fullscreen flag; it is kept
     * separately from the OrientationUtils screen type, which onBackPressed checks instead.
     */
    private volatile boolean isFullScreen = false;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.tv_refresh_play)
    TextView tvRefreshPlay;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Line number passed to refreshPlay and SvippalyActivity. It comes from extras (default 2),
     * grows by one after each refresh click, and is reset to 2 when an episode is picked.
     */
    private int intLine = 2;
    /**
     * Set when the pause-ad dialog opens and cleared only by the "tag_ad_close_resume_player"
     * event; while it is set, onResume does not resume playback.
     */
    private boolean mIsShowAdDialog = false;
    private String mUrl;
    private String mTitle;
    private VideoPlayerAdDialog mVideoPlayerAdDialog;
    /**
     * Last position reported by the progress listener. Each new URL resets it to 0. After an error
     * it is the seek target, and it decides whether the error toast appears.
     */
    private int mCurrentPositionWhenPlaying;
    private String mVideoType;

    /**
     * Simulated loading percentage; each tick adds 0 to 4, and it is reset on every new URL.
     */
    private int mLoadingProgerss;
    /**
     * Set by onPlayError and consumed by the next onPrepared, which then seeks back to the saved
     * position.
     */
    private boolean mIsPlayEeorr = false;
    /**
     * True from onPrepared until the next setPlayerUrl; the "tag_click_coles_ad" event resumes
     * playback only while this is true.
     */
    private boolean mIsPrepared;
    /**
     * Read from extras with a default of true; false hides the refresh, episode and feedback
     * buttons and disables their toggling in setTvFeedbackBtnTvAnthologyBtnVisibility.
     */
    private boolean isSvipPlayer = true;

    // 网页标题
    private String mHtmltitle;
    // 网页链接
    private String mHtmlurl;
    // 总数
    private String mVweb;

    /**
     * Last argument to every setUp call; it is taken from the launch entity and replaced by each
     * successful refresh or episode reply.
     */
    private String mShow_url;



    /**
     * onActivityResult resumes playback only when both the request code and the result code equal
     * this value.
     */
    public final static int REQUEST_CODE_PLAY = 0x2c;
    public final static String FROMTYPE_SVIPACTIVITY = "fromtype_SvipActivity";

    //橫竖屏切换
    private OrientationUtils mOrientationUtils = null;

    /**
     * Episode list from the launch entity. An "anthologydialog" event index picks an entry from
     * it, and a null or empty list keeps the episode button hidden.
     */
    private ArrayList<AnthologyEntity> mAnthologyEntityList;

    /**
     * Non-null only when registerDateReceiver ran at or after 20:00, which is why onDestroy checks
     * it before unregistering.
     */
    private TimeChangeReceiver mTimeChangeReceiver;

    /**
     * Holds only the most recent refresh or episode reply received while not resumed; a newer one
     * overwrites it, and onResume replays it once.
     */
    private SvipplayEntity mPendingSvipplayEntity;

    @Override
    protected int setLayoutId() {
        // Window setup runs here as a side effect of supplying the layout id: a translucent pixel
        // format and keep-screen-on for the whole playback.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_video_player;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: getBundleData must fill isSvipPlayer, the episode list, mUrl and
        // mVideoType before setVisibility and initVideoPlayer read them.
        registerDateReceiver();
        getBundleData();
        setVisibility();
        initVideoPlayer();
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }

        mTvMarquee.setScrollMode(2);

        //点击动画
        mTvAnthologyBtn.setOnTouchListener((v, event) -> {
            // Returning false leaves the touch unconsumed, so the @OnClick handler still fires;
            // the scale animation starts on each touch event delivered, not just on press.
            AnimatorUtils.startCcaleAnimator2(v);
            return false;
        });
        mTvFeedbackBtn.setOnTouchListener((v, event) -> {
            AnimatorUtils.startCcaleAnimator2(v);
            return false;
        });

        setRefreshPlayText(tvRefreshPlay);
        setExitThrowScreenOnClickListener();
    }

    /**
     * 跳转普通播放器
     *
     * @param context      context
     * @param url          第一次播放的url
     * @param title        影片名字
     * @param videoType    播放类型
     * @param htmlTitle    网页标题
     * @param htmlUrl      网页链接
     * @param vweb         影片总集数或更新到多少集
     * @param isSvipPlayer 是否是Svip 播放
     * @param openAd       是否开启广告
     * @param fromtype     来源
     * @param entity       播放数据
     */
    public static void startActivity(Context context, String url, String title,
                                     String videoType,
                                     String htmlTitle, String htmlUrl, String vweb, boolean isSvipPlayer, String openAd, String fromtype,SvipplayEntity entity) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_htmltitle_key", htmlTitle);
        bundle.putString("bundle_htmlurl_key", htmlUrl);
        bundle.putString("bundle_vweb_key", vweb);
        bundle.putString(BUNDLE_KEY_URL, url);
        bundle.putString(BUNDLE_KEY_TITLE, title);
        bundle.putString(BUNDLE_KEY_VIDEO_TYPE, videoType);
        bundle.putBoolean(BUNDLE_KEY_IS_SVIP_BOOLEAN, isSvipPlayer);
        bundle.putString(BUNDLE_KEY_OPEN_AD, openAd);
        bundle.putString("bundle_key_fromtype", fromtype);
        bundle.putParcelable(BUNDLE_SVIPENTITY_KEY, entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转普通播放器
     *
     * @param context      context
     * @param url          第一次播放的url
     * @param title        影片名字
     * @param videoType    播放类型
     * @param htmlTitle    网页标题
     * @param htmlUrl      网页链接
     * @param vweb         影片总集数或更新到多少集
     * @param isSvipPlayer 是否是Svip 播放
     * @param openAd       是否开启广告
     * @param fromtype     来源
     * @param entity       播放数据
     * @param intline      线路
     */
    public static void startActivity(Context context, String url, String title, String videoType,
                                     String htmlTitle, String htmlUrl, String vweb, boolean isSvipPlayer,
                                     String openAd, String fromtype, SvipplayEntity entity, int intline) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_htmltitle_key", htmlTitle);
        bundle.putString("bundle_htmlurl_key", htmlUrl);
        bundle.putString("bundle_vweb_key", vweb);
        bundle.putString(BUNDLE_KEY_URL, url);
        bundle.putString(BUNDLE_KEY_TITLE, title);
        bundle.putString(BUNDLE_KEY_VIDEO_TYPE, videoType);
        bundle.putBoolean(BUNDLE_KEY_IS_SVIP_BOOLEAN, isSvipPlayer);
        bundle.putString(BUNDLE_KEY_OPEN_AD, openAd);
        bundle.putString("bundle_key_fromtype", fromtype);
        bundle.putParcelable(BUNDLE_SVIPENTITY_KEY, entity);
        // The only extra this overload adds over the other one.
        bundle.putInt("bundle_key_intline", intline);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        // Progress ticks: each tick adds a random 0 to 4 and reschedules itself 1 s later until
        // the total reaches 100. For example, 50 plus 3 shows "53 %". At 100 or more the counter
        // resets to 0 and the ticks stop, with the text left at the last value below 100.
        // onPrepared and onPlayError also cancel pending ticks.
        switch (msg.what) {
            case WHAT_PROGRESS_LOADING:
                if (mVideoPlayer != null) {
                    // nextInt(5) yields 0 through 4, so a tick can add nothing and repeat the same
                    // percentage.
                    int i = new Random().nextInt(5);
                    mLoadingProgerss += i;
                    if (mLoadingProgerss < 100) {
                        StringBuffer stringBuffer = new StringBuffer()
                                .append("加载中...")
                                .append(mLoadingProgerss)
                                .append(" %");
                        if (mVideoPlayer != null) {
                            mVideoPlayer.setTvLoadingText(stringBuffer.toString());
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(WHAT_PROGRESS_LOADING, DELAYMILLIS_LOAD_TIME);
                        }
                    } else {
                        if (mHandler != null) {
                            mLoadingProgerss = 0;
                            mHandler.removeMessages(WHAT_PROGRESS_LOADING);
                        }
                    }
                }
                break;
            case WHAT_OPEN_AD:
                // Fired from the delayed message posted by getBundleData.
                startShowAdDialog();
                break;
        }
    }

    @OnClick({R.id.tv_anthology_btn, R.id.tv_feedback_btn, R.id.rl_topback,R.id.tv_refresh_play,R.id.ib_throw_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_anthology_btn:
                //剧集
                showAnthologyDialog(mAnthologyEntityList);
                break;
            case R.id.tv_feedback_btn:
                //反馈
                showFeedbackDialog(mVweb, mHtmlurl, "fromtype_video_player");
                break;
            case R.id.rl_topback:
                finish();
                break;
            case R.id.tv_refresh_play:
                // The post-increment passes the current line and then advances it; for example,
                // the first click passes 2 and leaves 3 for the next click.
                refreshPlay( intLine++  ,mHtmltitle, mHtmlurl,rlTitlebar);
                break;
            case  R.id.ib_throw_screen :
                // Casts whatever mUrl currently holds, which changes after a play_type "2" reply.
                showSelectThrowScreenDialog(mUrl);
                break;
        }
    }

    /**
     * 设置播放Url
     */
    private void setPlayerUrl(boolean isPlay) {
        // Does nothing when the video type is empty or the player is gone. Otherwise it first
        // resets position, percentage, error and prepared state, so a new URL never seeks back to
        // the old one. An unknown type only logs.
        if (!TextUtils.isEmpty(mVideoType) && mVideoPlayer != null) {
            mIsPrepared = false;
            // 将当前播放位置初始化, 化为0
            mCurrentPositionWhenPlaying = 0;
            // 将进度条加载百分比设为0
            mLoadingProgerss = 0;
            // 是否有播放错误
            mIsPlayEeorr = false;
            if (mVideoType.equals(VIDEO_TYPE_HTTP)) {
                if (!TextUtils.isEmpty(mUrl)) {
                    if (mHandler != null) {
                        // HTTP playback starts the simulated percentage ticker; native playback
                        // does not.
                        mHandler.sendEmptyMessageDelayed(WHAT_PROGRESS_LOADING, DELAYMILLIS_LOAD_TIME);
                    }
                    // URLs containing ".m3u8" always pass true as setUp's second argument; other
                    // HTTP URLs pass the isPlay argument.
                    if (mUrl != null && mUrl.contains(".m3u8")){
                        mVideoPlayer.setUp(mUrl, true,mTitle,mShow_url);
                    }else {
                        mVideoPlayer.setUp(mUrl, isPlay, mTitle,mShow_url);
                    }

                    mVideoPlayer.startPlayLogic();
                }
            } else if (mVideoType.equals(VIDEO_TYPE_NATIVE)) {
                //播放本地url
                if (!TextUtils.isEmpty(mUrl)) {
                    // Native playback passes false in the same setUp argument and hides the
                    // marquee at once instead of waiting for onPrepared.
                    mVideoPlayer.setUp(mUrl, false, mTitle,mShow_url);
                    mVideoPlayer.startPlayLogic();
                    if (mTvMarquee != null) {
                        mTvMarquee.setVisibility(View.GONE);
                    }
                }
            }
            LogUtils.i("播放url--" + mVideoType + "---->>" + mUrl);
        }
    }


    /**
     * 开始播放
     */
    @Override
    protected void startPlay() {
        // Shared resume path used by onResume (unless an ad is flagged), by ad-close events and by
        // onActivityResult.
        if ((mVideoPlayer != null)) {
            mVideoPlayer.onVideoResume();
        }
    }

    //处理刷新后的播放地址 显示数据的
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerSvipplayEntity(SvipplayEntity svipplayEntity) {
        // Refresh and episode replies that arrive while not resumed are kept and handled in
        // onResume.
        if (svipplayEntity != null && !isResume) {
            // Only refresh and episode replies are kept for later; other tags received while
            // paused are dropped.
            String pendingTag = svipplayEntity.httpTag;
            if ("http_tag_v2_svip_config_refresh_url".equals(pendingTag) || "http_tag_v2_svip_config_anthology_url".equals(pendingTag)) {
                mPendingSvipplayEntity = svipplayEntity;
            }
            return;
        }
        if (svipplayEntity != null && isResume) {
            String httpTag = svipplayEntity.httpTag;
            if ("http_tag_v2_svip_config_refresh_url".equals(httpTag) || "http_tag_v2_svip_config_anthology_url".equals(httpTag)) {
                // The waiting dialog is dismissed before the reply is inspected, so it closes on
                // failures too.
                dismissWaitingDialog();

                String msg = svipplayEntity.getMsg();
                // Only a msg of "0" proceeds; any other msg is shown as a toast and no playback
                // state changes.
                if (!msg.equals("0")) {
                    ToastUtils.showShort(msg);
                }else{
                    mShow_url = svipplayEntity.show_url;
                    String play_type = svipplayEntity.play_type;
                    String svip_ad_open = svipplayEntity.svip_ad_open;
                    if ("http_tag_v2_svip_config_refresh_url".equals(httpTag)){
                        // svip_ad_open was already copied into a local above, so this reset
                        // affects only the entity handed to SvippalyActivity, not the ad check
                        // below.
                        svipplayEntity.svip_ad_open = "0";
                        ToastUtils.showShort("刷新播放成功, 若还不能播放,请尝试再次“刷新播放”");
                    }else{
                        // Episode replies are saved to history under the episode URL and title set
                        // by handlerStringEvent.
                        SvipPlayerUtils.saveHistory(svipplayEntity,mHtmlurl,mHtmltitle);
                    }
                    // play_type "1" hands the entity and current line to SvippalyActivity and
                    // closes this screen. "2" swaps the URL in place. Any other value changes only
                    // mShow_url, plus history for episodes.
                    if ("1".equals(play_type)) {
                        //跳转消霸播放
                        SvippalyActivity.startAdvancedplayActivitytoSvipAvtivity(this, svipplayEntity, "0", mHtmltitle, mHtmlurl, mHtmltitle,intLine);
                        finish();
                    } else if ("2".equals(play_type)) {
                        mTitle = mHtmltitle;
                        //原生播放 切换播放地址
                        mUrl = svipplayEntity.play_url;
                        LogUtils.i("原生播放svip--->>" + mUrl);
                        //是否开启广告
                        if ("1".equals(svip_ad_open)){
                            // The player ad opens only for episode replies with svip_ad_open "1";
                            // refresh replies never open it.
                            if ("http_tag_v2_svip_config_anthology_url".equals(httpTag)){
                                startShowAdDialog();
                            }
                        }
                        if (mVideoPlayer != null) {
                            // Passing true restarts playback with the new URL; the state reset
                            // inside setPlayerUrl means it starts from the beginning.
                            setPlayerUrl(true);
                        }
                    }

                }
            }
        }
    }

    //广告关闭后恢复播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventObject eventBusEntity) {
        // Ignored unless resumed. "tag_click_coles_ad" resumes only if the video is prepared,
        // while "tag_ad_close_resume_player" clears the ad flag and resumes unconditionally.
        if (isResume) {
            String tag = eventBusEntity.tag;
            if (tag.equals("tag_click_coles_ad")) {
                if (mVideoPlayer != null) {
                    if (mIsPrepared){
                        mVideoPlayer.getStartButton().performClick();
                        startPlay();
                    }
                }
            } else if (tag.equals("tag_ad_close_resume_player")) {
                //VideoPlayerAdDialog关闭
                mIsShowAdDialog = false;
                if (mVideoPlayer != null){
                    mVideoPlayer.getStartButton().performClick();
                }

                startPlay();
            }
        }
    }

    //处理剧集点击事件返回的字符串
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(GlobalEvent eventBusEntity) {
        // The "anthologydialog" msg is parsed as an index into the episode list; for example, "3"
        // selects the fourth entry. The reply to the request comes back through
        // handlerSvipplayEntity with the anthology tag.
        if (eventBusEntity != null) {
            String tag = eventBusEntity.tag;
            if (tag.equals("anthologydialog")){
                if (isResume) {
                    String msg = eventBusEntity.msg;
                    int position = Integer.parseInt(msg);
                    if (mAnthologyEntityList != null) {
                        try {
                            // An out-of-range index throws here, before the waiting dialog or any
                            // field changes, and is only printed.
                            AnthologyEntity anthologyEntity = mAnthologyEntityList.get(position);
                            showWaitingDialog();
                            intLine = 2;
                            mHtmlurl = anthologyEntity.url;
                            mHtmltitle = anthologyEntity.title;
                            HttpworkUtils.postSvipPlay_Anthology(1, mHtmltitle, mHtmlurl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    private void startShowAdDialog() {
        // Any previous instance is dismissed and removed first, so the field always refers to the
        // single dialog that onPrepared checks for visibility.
        if (mVideoPlayerAdDialog != null){
            mVideoPlayerAdDialog.dismissAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().remove(mVideoPlayerAdDialog).commit();
            mVideoPlayerAdDialog = null;
        }
        mVideoPlayerAdDialog = new VideoPlayerAdDialog();
        mVideoPlayerAdDialog.show(getSupportFragmentManager(), "startShowAdDialog");
    }

    //处理加载和网络失败
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(NetworkExceptionEvent event) {
        //网络异常dialog消失
        dismissWaitingDialog();
    }


    @Override
    protected void onDestroy() {
        // Releases orientation listening, clears GSY caches and all players, and drops view
        // references so later null-checked callbacks skip. It also unregisters the receiver only
        // when one was registered, and cancels outstanding requests under the two tags
        // handlerSvipplayEntity accepts.
        super.onDestroy();
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        // 清除所有缓存和播放
        GSYVideoManager.instance().clearAllDefaultCache(getApplicationContext());
        GSYVideoManager.releaseAllVideos();
        if (mVideoPlayer != null) {
            mVideoPlayer.clearAnimation();
            mVideoPlayer.clearCurrentCache();
            mVideoPlayer.clearDisappearingChildren();
            mVideoPlayer.clearThumbImageView();
            mVideoPlayer.removeAllViews();
            mVideoPlayer = null;
        }
        if (mVideoPlayerAdDialog != null) {
            mVideoPlayerAdDialog = null;
        }
        if (mTvMarquee != null) {
            mTvMarquee = null;
        }
        if (mTimeChangeReceiver != null){
            unregisterReceiver(mTimeChangeReceiver);
        }
        HttpworkUtils.cancelHttp("http_tag_v2_svip_config_refresh_url");
        HttpworkUtils.cancelHttp("http_tag_v2_svip_config_anthology_url");
        System.gc();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 0x2c; any other result leaves playback paused.
        if (requestCode == REQUEST_CODE_PLAY && resultCode == REQUEST_CODE_PLAY) {
            startPlay();
        }
    }

    /**
     * 获取bundle数据
     */
    private void getBundleData() {
        // When there are no extras, every field stays null; setPlayerUrl then returns early
        // because TextUtils.isEmpty treats null as empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            SvipplayEntity svipplayEntity = bundle.getParcelable(BUNDLE_SVIPENTITY_KEY);
            handlerPlayUrl(svipplayEntity);

            if (svipplayEntity != null){
                mShow_url = svipplayEntity.show_url;
                // The entity's list must be an ArrayList at runtime, or this cast throws.
                mAnthologyEntityList = (ArrayList<AnthologyEntity>) svipplayEntity.anthologyEntityList;
            }


            // Each string defaults to "", so these fields are non-null once extras exist.
            mUrl = bundle.getString(BUNDLE_KEY_URL, "");
            mTitle = bundle.getString(BUNDLE_KEY_TITLE, "");
            mVideoType = bundle.getString(BUNDLE_KEY_VIDEO_TYPE, "");
            mVweb = bundle.getString("bundle_vweb_key", "");
            mHtmltitle = bundle.getString("bundle_htmltitle_key", "");
            mHtmlurl = bundle.getString("bundle_htmlurl_key", "");
            isSvipPlayer = bundle.getBoolean(BUNDLE_KEY_IS_SVIP_BOOLEAN, true);
            String openAd = bundle.getString(BUNDLE_KEY_OPEN_AD, "");
            // Defaults to 2 when the overload without a line number launched this screen.
            intLine = bundle.getInt("bundle_key_intline", 2);

            // The ad is scheduled through the handler 100 ms later rather than shown inside this
            // call.
            if (!TextUtils.isEmpty(openAd) && openAd.equals("1") && mHandler != null) {
                mHandler.sendEmptyMessageDelayed(WHAT_OPEN_AD, 100L);
            }

            setThrowscreenHint(mTitle);
            LogUtils.d("mTitle---" + mTitle + "---mHtmltitle----" +mHtmltitle+"---mUrl---"+mUrl);
        }
    }

    /**
     * Non-svip playback hides all three buttons. Svip playback shows feedback and shows the
     * episode button only when the list has entries; the refresh button keeps its layout
     * visibility.
     */
    private void setVisibility() {
        if (!isSvipPlayer){
            tvRefreshPlay.setVisibility(View.GONE);
            mTvAnthologyBtn.setVisibility(View.GONE);
            mTvFeedbackBtn.setVisibility(View.GONE);
        }else{
            if (mAnthologyEntityList != null && mAnthologyEntityList.size() > 0){
                mTvAnthologyBtn.setVisibility(View.VISIBLE);
            }else{
                mTvAnthologyBtn.setVisibility(View.GONE);
            }
            mTvFeedbackBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The player is configured, then started by setPlayerUrl(true); the playback callbacks,
     * progress listener and button handlers are attached afterwards.
     */
    private void initVideoPlayer() {
        mVideoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        // 设置返回键
        mVideoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // 增加触摸
        mVideoPlayer.setIsTouchWiget(true);
        //设置滑动的倍数
        mVideoPlayer.setSeekRatio(20);
        //隐藏掉自带的动画
        mVideoPlayer.setShowFullAnimation(false);
        //自动旋转
        mVideoPlayer.setRotateViewAuto(false);
        //悬浮时间
        mVideoPlayer.setDismissControlTime((int) DELAYMILLIS_HIDE);
        //静态显示暂停状态
        mVideoPlayer.setShowPauseCover(true);
        //设置为不随系统旋转
        mVideoPlayer.setRotateWithSystem(false);
        // 设置关闭wifi提示
        mVideoPlayer.setNeedShowWifiTip(false);
        //不开启缩略图播放
        mVideoPlayer.setThumbPlay(false);

        // 设置播放url
        mIsPrepared = false;
        setPlayerUrl(true);
        //旋转横竖屏utils
        mOrientationUtils = new OrientationUtils(this, mVideoPlayer);

        //视频播放回调
        mVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onPrepared(String s, Object... objects) {
                mIsPrepared = true;
                //隐藏滚动字幕
                if (mTvMarquee != null) {
                    mTvMarquee.setVisibility(View.GONE);
                }
                //播放广告时不自动播放
                if (mVideoPlayerAdDialog != null && mVideoPlayerAdDialog.isVisible()) {
                    pausePlay();
                } else {
                    //重新连接后,跳到指定进度播放
                    if (mIsPlayEeorr && mVideoPlayer != null
                            && mCurrentPositionWhenPlaying > 0) {
                        mVideoPlayer.seekTo(mCurrentPositionWhenPlaying);
                    }
                    mIsPlayEeorr = false;

                    if (mHandler != null) {
                        mHandler.removeMessages(WHAT_PROGRESS_LOADING);
                    }
                    if (mVideoPlayer != null) {
                        // Replaces the percentage text with fixed text once prepared.
                        mVideoPlayer.setTvLoadingText("加载中请稍候...");
                    }
                }
            }

            @Override
            public void onClickStartIcon(String s, Object... objects) {
                LogUtils.e("点击了开始按键播放");
            }

            @Override
            public void onClickStartError(String s, Object... objects) {
                if (mVideoPlayer != null) {
                    // A start error jumps the counter to 50 and ticks immediately, so the text
                    // continues from 50 to 54 %.
                    mLoadingProgerss = 50;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(WHAT_PROGRESS_LOADING);
                    }
                }
            }

            @Override
            public void onClickStop(String s, Object... objects) {
                // Every stop click opens the pause ad and sets mIsShowAdDialog, which blocks
                // onResume from resuming until the ad-close event arrives.
                showAdDialog();
            }

            @Override
            public void onClickStopFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickResume(String s, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String s, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String s, Object... objects) {

            }

            @Override
            public void onAutoComplete(String s, Object... objects) {
                LogUtils.e("播放完了");
            }

            @Override
            public void onEnterFullscreen(String s, Object... objects) {
                LogUtils.e("进去全屏");
            }

            @Override
            public void onQuitFullscreen(String s, Object... objects) {
                LogUtils.e("退出全屏");
            }

            @Override
            public void onQuitSmallWidget(String s, Object... objects) {
                LogUtils.e("进入小窗口");
            }

            @Override
            public void onEnterSmallWidget(String s, Object... objects) {
                LogUtils.e("退出小窗口");
            }

            @Override
            public void onTouchScreenSeekVolume(String s, Object... objects) {
                LogUtils.d("点击了空白弹出seekbar");
            }

            @Override
            public void onTouchScreenSeekPosition(String s, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String s, Object... objects) {

            }

            @Override
            public void onPlayError(String s, Object... objects) {
                // The error toast appears only when progress had been reported; an error before
                // the first progress report stays silent.
                mIsPlayEeorr = true;
                if (mHandler != null) {
                    mHandler.removeMessages(WHAT_PROGRESS_LOADING);
                }
                if (mTvMarquee != null) {
                    mTvMarquee.setVisibility(View.GONE);
                }
                //提示播放出错
                if (mCurrentPositionWhenPlaying != 0) {
                    ToastUtils.showLong("播放出错,请点击继续播放");
                }
            }

            @Override
            public void onClickStartThumb(String s, Object... objects) {

            }

            @Override
            public void onClickBlank(String s, Object... objects) {
                LogUtils.i("onClickBlank " + "点击了播放中的空白区域 url = " + s + ",mIsPrepared = " + mIsPrepared);
                // The side buttons follow the start button's visibility after each tap on the
                // video area.
                setTvFeedbackBtnTvAnthologyBtnVisibility();

            }

            @Override
            public void onClickBlankFullscreen(String s, Object... objects) {

            }

            @Override
            public void onStartPrepared(String s, Object... objects) {

            }
        });

        //缓冲值获取
        mVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Stored on every progress report so onPrepared can seek back after an error.
                mCurrentPositionWhenPlaying = currentPosition;
            }
        });


        //设置返回按键功能
        mVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so that landscape mode is exited before the screen
                // closes.
                onBackPressed();
            }
        });

        //全屏点击处理
        mVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrientationUtils != null) {
                    // Rotation is handled first; portraitOrLandscape then flips the window
                    // fullscreen flag and the title bar to match.
                    mOrientationUtils.resolveByClick();
                }
                portraitOrLandscape();
            }
        });
    }

    /**
     * 暂停播放器
     */
    @Override
    protected void pausePlay() {
        if (mVideoPlayer != null) {
            mVideoPlayer.onVideoPause();
        }
    }

    private void showAdDialog() {
        // A new pause-ad dialog is created on each call and not kept in a field, so several stop
        // clicks can stack dialogs.
        VideoPauseAdDialog videoPauseAdDialog = new VideoPauseAdDialog();
        mIsShowAdDialog = true;
        videoPauseAdDialog.show(getSupportFragmentManager(), "showAdDialog");
    }

    private void setTvFeedbackBtnTvAnthologyBtnVisibility() {
        // Visible start button shows feedback and, only with a non-empty list, the episode button;
        // a hidden start button hides both.
        if (isSvipPlayer) {
            if (mVideoPlayer != null) {
                View startButton = mVideoPlayer.getStartButton();
                if (startButton != null) {
                    if (startButton.getVisibility() == View.VISIBLE) {
                        if (mTvFeedbackBtn != null) {
                            mTvFeedbackBtn.setVisibility(View.VISIBLE);
                        }
                        if (mAnthologyEntityList != null && mAnthologyEntityList.size() > 0 && mTvAnthologyBtn != null) {
                            mTvAnthologyBtn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mTvFeedbackBtn != null) {
                            mTvFeedbackBtn.setVisibility(View.GONE);
                        }
                        if (mAnthologyEntityList != null && mAnthologyEntityList.size() > 0 && mTvAnthologyBtn != null) {
                            mTvAnthologyBtn.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (mOrientationUtils != null){
            // In landscape, back simulates a fullscreen click, going through the same rotation and
            // isFullScreen toggle as a user tap, and returns without closing.
            if (mOrientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (mVideoPlayer != null) {
                    mVideoPlayer.getFullscreenButton().performClick();
                }
                return;
            }
        }

        //释放所有
        GSYVideoManager.releaseAllVideos();
        // Players are released before finishing so playback stops even before onDestroy runs.
        finish();
    }

    private void portraitOrLandscape() {
        //横竖屏切换
        if (isFullScreen) {
            cancelFullScreen();
            if (rlTitlebar != null) {
                rlTitlebar.setVisibility(View.VISIBLE);
            }
            if (mVideoPlayer != null) {
                mVideoPlayer.setVisibility(true);
            }

        } else {
            if (mVideoPlayer != null) {
                mVideoPlayer.setVisibility(false);
            }

            setFullScreen();
            if (rlTitlebar != null) {
                rlTitlebar.setVisibility(View.GONE);
            }

        }
        isFullScreen = !isFullScreen;
    }

    public void cancelFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback stays paused while the pause ad is flagged; the viewing interval starts here
        // either way.
        if (!mIsShowAdDialog) {
            startPlay();
        }
        mLookTime = System.currentTimeMillis();
        if (mPendingSvipplayEntity != null) {
            // The field is cleared before replaying so the reply is handled once, and a replay
            // that gets stored again is not wiped afterwards.
            SvipplayEntity pending = mPendingSvipplayEntity;
            mPendingSvipplayEntity = null;
            handlerSvipplayEntity(pending);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The elapsed seconds are floored; for example, 95,500 ms gives 95, which is posted, while
        // 45 s is dropped.
        pausePlay();

        long currentTimeMillis2 = System.currentTimeMillis();
        long i = (currentTimeMillis2 - mLookTime) / 1000;
        doHttp(i);
    }

    /**
     * Start of the current viewing interval, set in onResume and reset by the late-night tick.
     */
    private long mLookTime = 0;

    /**
     * On each minute tick while resumed between 23:57 and 23:59, the elapsed time is reported and
     * the interval restarts; a later tick in that window posts again only if 60 seconds have
     * accumulated.
     */
    class TimeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                    if (isResume) {
                        Calendar calendar = Calendar.getInstance();
                        if (calendar != null) {
                            // The hour comes from HOUR_OF_DAY, which is 0 to 23, so 23 means the
                            // last hour of the day.
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int minute = calendar.get(Calendar.MINUTE);
                            if (hour == 23 && minute >= 57) {
                                long currentTimeMillis2 = System.currentTimeMillis();
                                long i = (currentTimeMillis2 - mLookTime) / 1000;
                                mLookTime = currentTimeMillis2;
                                doHttp(i);
                            }
                        }
                    }
                    break;
            }

        }
    }

    //注册每分钟的广播接收器
    private void registerDateReceiver() {
        //判断时间
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // Registered only when the activity is created at 20:00 or later; a screen opened earlier
        // gets no ticks even if it is still playing at midnight.
        if (hour >= 20) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            mTimeChangeReceiver = new TimeChangeReceiver();
            registerReceiver(mTimeChangeReceiver, intentFilter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound after super.onCreate has run.
        ButterKnife.bind(this);
    }
    private void doHttp(long i){
        // Intervals under 60 seconds are discarded rather than carried over; for example, 59 posts
        // nothing.
        if (i >= 60) {
            HttpworkUtils.postRecord(i);
        }
    }
}
