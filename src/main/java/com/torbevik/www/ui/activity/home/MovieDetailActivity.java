/*
 * Shows one video's detail page, built from a detail request sent on creation and answered through
 * EventBus events. afterCreate reads the video id, posts the request and builds a 15-column grid
 * list with a header for the poster and metadata. handlerDetailsMovieEntity then fills the header
 * and rebuilds the shared list: an episode section, an ad row and recommended videos. Playing
 * requires a stored token and opens a quality popup. Sharing is a chain of events: a share-board
 * event triggers a launch request, its response starts the share, and the share result triggers a
 * callback request whose response shows a success dialog.
 */
package com.torbevik.www.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torbevik.www.R;
import com.torbevik.www.ad.gdt.NativeAdListenerImpl;
import com.torbevik.www.ad.gdt.TencentAdHelper;
import com.torbevik.www.adapter.home.DetailsMovieAdapter;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.entity.http.main.home.details.BaseDetailsEntity;
import com.torbevik.www.entity.http.main.home.details.DetailsAnthologyEntity;
import com.torbevik.www.entity.http.main.home.details.DetailsDivideEntity;
import com.torbevik.www.entity.http.main.home.details.DetailsMainEntity;
import com.torbevik.www.entity.http.main.home.details.DetailsMovieEntity;
import com.torbevik.www.entity.http.main.home.details.GdtAD;
import com.torbevik.www.entity.http.share.ShareEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.ui.view.popup.PlayAnthologyPopupWindow;
import com.torbevik.www.ui.view.popup.PlayVideoPopupWindow;
import com.torbevik.www.util.BitmapUtils;
import com.torbevik.www.util.DensityUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ZXingUtils;
import com.torbevik.www.util.other.ArrayUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.torbevik.www.util.other.UMShareUtils;
import com.torbevik.www.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 影片的详情界面
 */
public class MovieDetailActivity extends BaseEventbusActivity implements View.OnClickListener, UMShareListener {
    /**
     * Parent view used to anchor the episode popup, the playback popup and the share board.
     */
    @BindView(R.id.rootLayout)
    ConstraintLayout rootLayout;
    @BindView(R.id.tv_toptitle)
    TextView tvToptitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Empty/error panel; pbar and tv_empty_btn inside it switch between loading and a retry
     * button.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.pbar)
    ProgressBar pbar;
    @BindView(R.id.tv_empty_btn)
    TextView tv_empty_btn;
    /**
     * Intent extra keys used by startMovieDetailActivity; getIntentData reads only the video id
     * key back.
     */
    private static final String BUNDLE_KEY_VIDEO_ID = "bundle_key_video_id";
    private static final String BUNDLE_KEY_FIND_KEY = "bundle_key_find_key";
    private static final String BUNDLE_KEY_FIND_ID = "bundle_key_find_id";
    /**
     * Toast text for both a missing video id at launch and an episode with no vl_id at play time.
     */
    private static final String STRING_VOIDE_ID_NULL_TEXT = "该片不存在,发生错误";
    /**
     * 电影剧集列表最多显示的条数
     */
    private static final int INT_MAX_ANTHOLOGY_LINEAR_COUNT = 5;
    /**
     * Non-movie types list at most this many episode cells; when there are more, the last cell
     * becomes the "更多..." entry.
     */
    private static final int INT_MAX_ANTHOLOGY_GRID_COUNT = 10;
    /**
     * 片的id
     */
    private String mVideo_id;
    /**
     * Set by getIntentData to the fixed key "video_info" and the video id, and passed to the share
     * board.
     */
    private String mFind_key;
    private String mFind_id;
    private String mVoideName;
    /**
     * Backing list of the adapter, in display order; updateData clears and refills it on each
     * successful response.
     */
    private List<BaseDetailsEntity> mList = new ArrayList<>();
    private DetailsMovieAdapter mAdapter;
    private View mHeadView;
    private ImageView mIv_icon;
    private TextView mTv_name, mTv_rating, mTv_type, mTv_show_info, mTv_play_btn,
            mTv_yeas, mTv_director, mTv_ToStar;
    private ExpandableTextView mTv_expand;
    private NativeADDataRef mNativeADDataRef;
    /**
     * Every episode from the latest response, while mList holds only the truncated preview; popup
     * clicks index into this list.
     */
    private List<DetailsAnthologyEntity> mAllAnthologyList = new ArrayList<>();
    /**
     * Taken from the response in updateData before the list is rebuilt, because both the span
     * lookup and the episode popup use it to pick one or several episodes per row.
     */
    private int mVideo_type;
    /**
     * 默认的集数实体
     */
    private DetailsAnthologyEntity mCurrDetailsAnthologyEntity;
    /**
     * 维护播放弹窗
     */
    private PlayVideoPopupWindow mPlayVideoPopupWindow;
    /**
     * 维护剧集弹窗
     */
    private PlayAnthologyPopupWindow mPlayAnthologyPopupWindow;


    /**
     * Launches with empty find key and find id.
     */
    public static void startMovieDetailActivity(Activity context, String videoId) {
        startMovieDetailActivity(context, videoId, "", "");
    }

    /**
     * An empty or null videoId only shows a toast and starts nothing, so the detail page never
     * opens without an id.
     */
    public static void startMovieDetailActivity(Activity context, String videoId, String findKey, String findId) {
        if (TextUtils.isEmpty(videoId)) {
            ToastUtils.showShort(STRING_VOIDE_ID_NULL_TEXT);
            return;
        }
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_VIDEO_ID, videoId);
        intent.putExtra(BUNDLE_KEY_FIND_KEY, findKey);
        intent.putExtra(BUNDLE_KEY_FIND_ID, findId);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_movie_detail;
    }

    /**
     * The request is posted before the views are built; the response arrives later as an event on
     * the main thread, so the adapter and header exist by the time updateData uses them.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        getIntentData();
        //请求数据
        postHttp();

        initHeadView();

        // Fifteen columns let rows hold 1, 3 or 5 items by returning span sizes of 15, 5 or 3.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 15);

        recyclerview.setLayoutManager(mGridLayoutManager);
        mAdapter = new DetailsMovieAdapter(mList);
        //按条目类型分配所占列数
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            // With an empty list, or a null entry, the lookup falls back to 5 spans, a third of a
            // row.
            if (mList != null && mList.size() > 0) {
                BaseDetailsEntity baseDetailsEntity = mList.get(position);
                if (baseDetailsEntity != null) {
                    int itemTypeApp = baseDetailsEntity.itemType;
                    switch (itemTypeApp) {
                        case BaseDetailsEntity.ITEM_TYPE_ANTHOLOGY:
                            // Type 3 gives each episode the full 15 spans, one per row; other
                            // types use 3 spans, so five episodes share a row.
                            if (mVideo_type == 3) {//电影一行一条
                                return 15;
                            } else {
                                return 3;
                            }
                        // The ad row and the section titles always take the full width.
                        case BaseDetailsEntity.ITEM_TYPE_AD:
                        case BaseDetailsEntity.ITEM_TYPE_DIVIDE:
                            return 15;
                        // Any other item, such as a recommended video, takes 5 spans, three per
                        // row.
                        default:
                            return 5;
                    }
                }
            }
            return 5;
        });
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object object = adapter.getItem(position);
            if (object != null) {
                if (object instanceof DetailsAnthologyEntity) {
                    DetailsAnthologyEntity itemEntity = (DetailsAnthologyEntity) adapter.getItem(position);
                    if (itemEntity != null) {
                        //点击更多
                        if ("更多...".equals(itemEntity.getNumber())) {
                            // The "更多..." cell opens the full-episode popup, created once and
                            // reused; updateData is called on every show, and mAllAnthologyList is
                            // refilled in place rather than replaced.
                            if (mPlayAnthologyPopupWindow == null) {
                                mPlayAnthologyPopupWindow = new PlayAnthologyPopupWindow(MovieDetailActivity.this, mAllAnthologyList, mVideo_type);
                            }
                            mPlayAnthologyPopupWindow.showpPopup(mPlayAnthologyPopupWindow, rootLayout);
                            mPlayAnthologyPopupWindow.updateData();
                        } else {
                            startPlay(itemEntity);
                        }
                    }
                } else if (object instanceof DetailsMainEntity) {
                    // A recommended video opens a new detail page and this one is finished, so
                    // moving between recommendations does not stack pages.
                    DetailsMainEntity recommendEntity = (DetailsMainEntity) mList.get(position);
                    if (recommendEntity != null) {
                        startMovieDetailActivity((Activity) mContext, recommendEntity.getVideo_id());
                        finish();
                    }
                }
            }
        });

        // initHeadView must already have run, or the header view would be null.
        mAdapter.addHeaderView(mHeadView);
    }

    /**
     * 获取传递的值
     */
    private void getIntentData() {
        // Only the video id extra is read; the find key and find id extras sent by the launcher
        // are not used here.
        mVideo_id = getIntent().getStringExtra(BUNDLE_KEY_VIDEO_ID);
        mFind_key = "video_info";
        //find_id就是video_id
        mFind_id = mVideo_id;
    }

    /**
     * Inflates the header with the RecyclerView's parent for layout params but does not attach it,
     * because the adapter adds it as a header view. Ad views are looked up only as locals.
     */
    private void initHeadView() {
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.recyitem_movie_detail_head, (ViewGroup) recyclerview.getParent(), false);
        mIv_icon = mHeadView.findViewById(R.id.iv_icon);
        mTv_name = mHeadView.findViewById(R.id.tv_name);
        mTv_rating = mHeadView.findViewById(R.id.tv_rating);
        mTv_expand = mHeadView.findViewById(R.id.tv_expand);
        mTv_yeas = mHeadView.findViewById(R.id.tv_yeas);
        mTv_director = mHeadView.findViewById(R.id.tv_director);
        mTv_ToStar = mHeadView.findViewById(R.id.tv_ToStar);
        mTv_type = mHeadView.findViewById(R.id.tv_type);
        mTv_show_info = mHeadView.findViewById(R.id.tv_show_info);
        mTv_play_btn = mHeadView.findViewById(R.id.tv_play_btn);


        //广告内容
        TextView tv_ad_title = mHeadView.findViewById(R.id.tv_ad_title);
        TextView tv_ad_content = mHeadView.findViewById(R.id.tv_ad_content);
        TextView tv_ad_btn = mHeadView.findViewById(R.id.tv_ad_btn);

        ImageView iv_ad = mHeadView.findViewById(R.id.iv_ad);

        // The ad button, play button, collection and download buttons all route to onClick.
        tv_ad_btn.setOnClickListener(this);

        ImageButton ibtn_collection = mHeadView.findViewById(R.id.ibtn_collection);
        ImageButton ibtn_down = mHeadView.findViewById(R.id.ibtn_down);

        mTv_play_btn.setOnClickListener(this);
        ibtn_collection.setOnClickListener(this);
        ibtn_down.setOnClickListener(this);
    }

    /**
     * Requests native ads and shows the first one returned in the header ad views, keeping it in
     * mNativeADDataRef so the ad button can report a click on it.
     */
    private void loadNativeAD(ImageView iv_ad, TextView tv_ad_title, TextView tv_ad_content) {
        TencentAdHelper.getInstance().loadNativeAD(mContext, new NativeAdListenerImpl() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                if (list != null && list.size() > 0) {
                    // The result is ignored if the page is finishing, so views of a closing page
                    // are not updated.
                    if (iv_ad != null && !isFinishing()) {
                        mNativeADDataRef = list.get(0);
                        if (mNativeADDataRef != null) {
                            ShowImageUtils.showGDTADImageView(mContext, mNativeADDataRef.getImgUrl(), iv_ad);
                            //上报广告曝光
                            mNativeADDataRef.onExposured(iv_ad);

                            // Missing titles or descriptions become empty text instead of null.
                            String title = mNativeADDataRef.getTitle();
                            String description = mNativeADDataRef.getDesc();

                            tv_ad_title.setText(TextUtils.isEmpty(title) ? "" : title);
                            tv_ad_content.setText(TextUtils.isEmpty(description) ? "" : description);
                        }

                    }
                }
            }
        }, 1);
    }

    /**
     * Handles the detail response only while isResume is true. A msg of "0" means success; any
     * other msg is both the failure signal and the toast text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDetailsMovieEntity(DetailsMovieEntity detailsMovieEntity) {
        if (isResume) {
            //取消加载进度自定义Dialog
            dismissWaitingDialog();
            if (detailsMovieEntity != null) {

                //返回的msg,不为0的时候会提示msg
                String msg = detailsMovieEntity.getMsg();
                // On success the empty panel is hidden before the list is rebuilt.
                if ("0".equals(msg)) {
                    if (rl_empty != null) {
                        rl_empty.setVisibility(View.GONE);
                    }
                    //更新界面数据
                    updateData(detailsMovieEntity);
                } else {
                    //Toast弹出错误信息
                    ToastUtils.showShort(msg);
                    // On failure the retry button replaces the progress bar, so tv_empty_btn can
                    // post the request again.
                    rl_empty.setVisibility(View.VISIBLE);
                    tv_empty_btn.setVisibility(View.VISIBLE);
                    pbar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Handles the episode popup's click event, whose object is an index into mAllAnthologyList;
     * the size check drops indexes that are past the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerDetailsMovieEntity(EventObject eventObject) {
        if (isResume && eventObject != null) {
            if (TextUtils.equals(eventObject.tag, "tag_click_movie_popup_antholog")) {
                int clickPosition = (int) eventObject.object;
                if (mAllAnthologyList != null && mAllAnthologyList.size() > clickPosition) {
                    DetailsAnthologyEntity anthologyEntity = mAllAnthologyList.get(clickPosition);
                    if (anthologyEntity != null) {
                        startPlay(anthologyEntity);
                    }
                }
            }
        }
    }

    /**
     * After the base handling, a network failure shows the retry state, but only while isResume is
     * true and the panel views are bound.
     */
    @Override
    public void handlerBaseStringEvent(NetworkExceptionEvent networkExceptionEvent) {
        super.handlerBaseStringEvent(networkExceptionEvent);
        if (isResume && rl_empty != null && pbar != null) {
            rl_empty.setVisibility(View.VISIBLE);
            tv_empty_btn.setVisibility(View.VISIBLE);
            pbar.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header from videoBean and rebuilds mList. Example with type 1 and 12 episodes: a
     * "剧集列表" divide, nine episodes, a "更多..." cell, the ad row, then "为您推荐" and the recommended
     * videos.
     */
    private void updateData(DetailsMovieEntity detailsMovieEntity) {
        if (detailsMovieEntity != null) {
            DetailsMovieEntity.VideoBean videoBean = detailsMovieEntity.videoBean;
            List<DetailsAnthologyEntity> anthologyList = detailsMovieEntity.anthologyList;
            List<DetailsMainEntity> videoList = detailsMovieEntity.videoList;

            //更新头部
            if (videoBean != null) {
                // Stored first so the span lookup and the popup see this response's type.
                mVideo_type = videoBean.getVideo_type();
                if (mTv_name != null && mTv_rating != null && mIv_icon != null && mTv_expand != null) {
                    mVoideName = videoBean.getName() == null ? "" : videoBean.getName();
                    String daoyan = videoBean.getDaoyan() == null ? "" : videoBean.getDaoyan();
                    String leixing = videoBean.getLeixing() == null ? "" : videoBean.getLeixing();
                    String uptime = videoBean.getUptime() == null ? "" : videoBean.getUptime();
                    String region = videoBean.getRegion() == null ? "" : videoBean.getRegion();
                    String jianjie = videoBean.getIntroduce() == null ? "" : videoBean.getIntroduce();
                    String zhuyan = videoBean.getZhuyan() == null ? "" : videoBean.getZhuyan();
                    String show_info = videoBean.getShow_info() == null ? "" : videoBean.getShow_info();
                    mTv_show_info.setText(show_info);

                    //display_play为0的时候不显示播放按钮
                    int displsy_paly = videoBean.getDisplay_play();
                    // The play button is hidden when display_play is 0; no code in this class sets
                    // it back to visible.
                    if (displsy_paly == 0) {
                        mTv_play_btn.setVisibility(View.GONE);
                    }

                    mTv_name.setText(mVoideName);
                    double score = videoBean.getScore();
                    // A score of 0 or below leaves the rating text as it is in the layout.
                    if (score > 0) {
                        mTv_rating.setText(String.valueOf(score));
                    }
                    mTv_yeas.setText(getString(R.string.movie_year, uptime));
                    mTv_director.setText(getString(R.string.movie_director, daoyan));
                    mTv_ToStar.setText(ArrayUtils.appendToString("主演：", zhuyan));
                    mTv_type.setText(ArrayUtils.appendToString("类型：", region, "   ", leixing));
                    //地区和类型都为空时隐藏
                    if (TextUtils.isEmpty(region) && TextUtils.isEmpty(leixing)) {
                        // The type line is hidden only when region and genre are both empty; if
                        // one is present it still shows the "类型：" prefix.
                        mTv_type.setVisibility(View.GONE);
                    }
                    mTv_expand.setText(ArrayUtils.replaceNT(jianjie));
                    ShowImageUtils.showMovieImageView(this, videoBean.getImg_url(), mIv_icon);
                }
            }

            //更新剧集
            if (mList != null) {
                // Cleared even when the response has no episodes, so old episodes never stay in
                // the list.
                mList.clear();
            }
            if (anthologyList != null && !anthologyList.isEmpty() && mAllAnthologyList != null && mList != null) {
                mAllAnthologyList.clear();
                mList.clear();
                mAllAnthologyList.addAll(anthologyList);
                int count = anthologyList.size();
                //默认的实体
                mCurrDetailsAnthologyEntity = anthologyList.get(0);
                // The first episode is always kept for the header play button, but the episode
                // section appears only for two or more episodes; a single episode is reachable
                // only through the play button.
                if (count > 1) {
                    mList.add(new DetailsDivideEntity("剧集列表"));
                    if (mVideo_type == 3) {
                        if (count <= INT_MAX_ANTHOLOGY_LINEAR_COUNT) {
                            mList.addAll(anthologyList);
                        } else {
                            // For type 3, 7 episodes exceed the limit of 5, so episodes 0 to 3 are
                            // added followed by a "更多..." cell, five cells in all.
                            for (int i = 0; i < (INT_MAX_ANTHOLOGY_LINEAR_COUNT - 1); i++) {
                                mList.add(mAllAnthologyList.get(i));
                            }
                            mList.add(new DetailsAnthologyEntity("更多...", ""));
                        }
                    } else {
                        if (count <= INT_MAX_ANTHOLOGY_GRID_COUNT) {
                            mList.addAll(anthologyList);
                        } else {
                            // For other types, 12 episodes exceed 10, so nine are shown and the
                            // tenth cell is "更多...".
                            for (int i = 0; i < (INT_MAX_ANTHOLOGY_GRID_COUNT - 1); i++) {
                                mList.add(mAllAnthologyList.get(i));
                            }
                            mList.add(new DetailsAnthologyEntity("更多...", ""));
                        }
                    }
                }
            }
            //加入广告信息流
            if (mList != null) {
                // One ad row is appended on every rebuild, after the episodes and before the
                // recommendations.
                GdtAD gdtAD = new GdtAD(0);
                mList.add(gdtAD);
            }

            //为您推荐相关视频
            if (videoList != null && !videoList.isEmpty() && mList != null) {
                // The recommendation section and its title appear only when the response has
                // recommended videos.
                mList.add(new DetailsDivideEntity("为您推荐"));
                mList.addAll(videoList);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Share opens the board with mFind_key and mFind_id; home closes every activity except
     * MainActivity, including this one.
     */
    @OnClick({R.id.ll_share_btn, R.id.rl_topback, R.id.tv_empty_btn, R.id.ll_home_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //分享按钮
            case R.id.ll_share_btn:
                UMShareUtils.showShareBoard(this, rootLayout, mFind_key, mFind_id);
                break;
            //关闭
            case R.id.rl_topback:
                finish();
                break;
            //刷新
            case R.id.tv_empty_btn:
                tv_empty_btn.setVisibility(View.GONE);
                pbar.setVisibility(View.VISIBLE);
                // The retry button hides itself and shows the progress bar until the next response
                // or network-failure event resets the panel.
                postHttp();
                break;
            //首页
            case R.id.ll_home_btn:
                ActivityUtils.finishOtherActivities(MainActivity.class);
                break;
        }
    }

    /**
     * 请求数据
     */
    private void postHttp() {
        // Sends the detail request for mVideo_id; the result comes back as a DetailsMovieEntity or
        // NetworkExceptionEvent event.
        HttpworkUtils.postVideoDetailInfo(mVideo_id);
    }

    /**
     * 开始播放
     *
     * @param itemEntity 剧集item的实体
     */
    private void startPlay(DetailsAnthologyEntity itemEntity) {
        // Playing needs a non-empty stored token; without one the user is sent to login. An
        // episode without a vl_id only shows the error toast.
        String token = (String) SpUtils.get("token", "");
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showShort("您还未登录, 请先登录");
            QQWXLoginActivity.startQQWXLoginActivity(MovieDetailActivity.this);
        } else {
            if (itemEntity != null && !TextUtils.isEmpty(itemEntity.getVl_id())) {
                //播放视频清晰度播放弹窗
                if (mPlayVideoPopupWindow == null) {
                    // The playback popup is created once, updated with each new vl_id, and
                    // released in onDestroy.
                    mPlayVideoPopupWindow = SvipPlayerUtils.showSvipListPopup(this);
                }
                SvipPlayerUtils.updateSvipListPopup(mPlayVideoPopupWindow, rootLayout, itemEntity.getVl_id(),
                        "", "");
            } else {
                ToastUtils.showShort(STRING_VOIDE_ID_NULL_TEXT);
            }
        }
    }

    /**
     * Collection and download cases do nothing; the play button plays the first episode saved by
     * updateData, which is null before a successful response and then falls to the error toast.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //观看收藏
            case R.id.ibtn_collection:
                break;
            //下载
            case R.id.ibtn_down:
                break;
            case R.id.tv_play_btn:
                startPlay(mCurrDetailsAnthologyEntity);
                break;
            // The ad button reports exposure and then a click on the stored ad; it does nothing
            // until an ad has loaded.
            case R.id.tv_ad_btn:
                if (mNativeADDataRef != null) {
                    mNativeADDataRef.onExposured(view);
                    mNativeADDataRef.onClicked(view);
                }
                break;
        }
    }

    /**
     * Releases the playback popup and the share SDK before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (mPlayVideoPopupWindow != null) {
            mPlayVideoPopupWindow.release();
        }

        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    /**
     * Results are forwarded to the share SDK so it can finish shares that went through other apps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 是否分享链接，否则分享二维码图片
     */
    private boolean mIsShareLink;
    /**
     * Platform chosen from the share board, stored when the launch request is sent and used once
     * its response arrives.
     */
    private SHARE_MEDIA mShare_media;
    /**
     * Share id from the launch response, needed later by onResult to report a completed share.
     */
    private String mShare_id;

    /**
     * Handles both share responses. isLaunch true means a launch response: share a link, or a QR
     * picture built from the URL. False means a callback response: show the success dialog. The
     * waiting dialog is closed even when the page is not resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerShare(ShareEntity shareEntity) {
        //取消加载进度自定义Dialog
        dismissWaitingDialog();
        // For either response type, a msg other than "0" is shown as a toast and nothing else
        // happens.
        if (isResume && shareEntity != null) {
            String msg = shareEntity.getMsg();
            boolean isLaunch = shareEntity.isLaunch;
            if (isLaunch) {
                if (!msg.equals("0")) {
                    ToastUtils.showShort(msg);
                } else {
                    ShareEntity.ShareBean shareBean = shareEntity.getShareBean();
                    if (shareBean != null) {
                        String content = shareBean.content;
                        String icon_url = shareBean.icon_url;
                        mShare_id = shareBean.share_id;
                        String title = shareBean.title;
                        String url = shareBean.url;
                        // mIsShareLink was set from the share-board event before the launch
                        // request was sent.
                        if (mIsShareLink) {
                            UMShareUtils.shareLink(this, mShare_media, url,
                                    icon_url, title, content, this);
                        } else {
                            int code_size = DensityUtils.dp2px(MyApp.getContext(), 75f);
                            int marginBottom = DensityUtils.dp2px(MyApp.getContext(), 10f);
                            Bitmap qrImage = ZXingUtils.createQRImage(url, code_size, code_size);
                            Bitmap erweima_bg = BitmapUtils.getBitmapToResources(R.drawable.share_code_bg);
                            // QR placement example: with a 150 px code, a 20 px margin and a
                            // 600x800 background, the point is (225, 630), centred horizontally,
                            // 20 px above the bottom.
                            int bgw = erweima_bg.getWidth();
                            int bgh = erweima_bg.getHeight();
                            int erweimaw = qrImage.getWidth();
                            int erweimah = qrImage.getHeight();
                            //二维码水平居中，贴近背景图底部
                            Bitmap bitmap = ZXingUtils.mixtureBitmap(erweima_bg, qrImage,
                                    new PointF((bgw - erweimaw) / 2, bgh - marginBottom - erweimah));
                            // This activity is the share listener, so the outcome arrives in
                            // onResult, onError or onCancel.
                            UMShareUtils.sharePic(this, mShare_media, bitmap, this);
                        }
                    }

                }
            } else {
                // A successful callback response shows its msg in the success dialog.
                if (!msg.equals("0")) {
                    ToastUtils.showShort(msg);
                } else {
                    ShareEntity.CallbackBean callbackBean = shareEntity.getCallbackBean();
                    if (callbackBean != null) {
                        String callbackBeanMsg = callbackBean.msg;
                        new ShareSuccesDialog(this, callbackBeanMsg, "分享成功").show();
                    }
                }
            }
        }
    }

    /**
     * Reacts to the share-board event. Its object is an array: [0] the platform, [1] the find key,
     * [2] the find id. isTure chooses link or QR picture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        switch (eventObject.tag) {
            //点击主页的分享按钮
            case "tag_click_share_main":
                if (isResume) {
                    //是否分享链接
                    mIsShareLink = eventObject.isTure;
                    //参数
                    Object[] objects = (Object[]) eventObject.object;
                    mShare_media = ((SHARE_MEDIA) objects[0]);
                    String finedId = ((String) objects[2]);
                    String findKey = ((String) objects[1]);

                    //启动加载进度自定义Dialog
                    showWaitingDialog();
                    // Platform names map to the request ids QQ 3, QZONE 4, WEIXIN 1, WEIXIN_CIRCLE
                    // 2; any other platform keeps the default 1.
                    String stringMediaId = "1";
                    if (mShare_media.toString().equals("QQ")) {
                        stringMediaId = "3";
                    } else if (mShare_media.toString().equals("QZONE")) {
                        stringMediaId = "4";
                    } else if (mShare_media.toString().equals("WEIXIN")) {
                        stringMediaId = "1";
                    } else if (mShare_media.toString().equals("WEIXIN_CIRCLE")) {
                        stringMediaId = "2";
                    }
                    // The waiting dialog shown above stays up until handlerShare receives the
                    // launch response.
                    HttpworkUtils.postShareLaunch(stringMediaId, findKey, finedId);
                }

                break;
        }
    }

    //分享监听。。。。。
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * On success the share is reported with mShare_id, which was set from the launch response, so
     * this callback depends on that response having arrived first.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showWaitingDialog();
        HttpworkUtils.postShareCallback(mShare_id);
    }

    /**
     * On failure or cancel the waiting dialog is closed and no callback request is sent.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        dismissWaitingDialog();
        ToastUtils.showShort("分享失败");
    }

    /**
     * Cancelling also closes the waiting dialog and only shows a toast.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dismissWaitingDialog();
        ToastUtils.showShort("取消分享");
    }
}
