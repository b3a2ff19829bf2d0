/*
 * Feeds a RecyclerView of short-video entries and picks one of three row layouts from each
 * VideoEntity's type string: a playable video row, a native video-ad row, or an image row that
 * opens a web page through an EventBus event. Data arrives through setVideoEntityList, which
 * appends and redraws, and clearAllEntityList empties it; getItemViewType and onBindViewHolder
 * both index that same list by adapter position. Each bind of an ad row starts an asynchronous
 * request for three native ads and fills the holder with one chosen at random, or with the entry's
 * own data when the request fails or returns nothing. Once a video ad is played, its data and row
 * are kept so the host can forward scroll events through scroolListener. Share taps from every row
 * kind go to the single registered OnRecyclerItemClickListener.
 */
package com.torbevik.www.adapter;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.LogUtils;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeMediaAD;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.comm.util.AdError;
import com.torbevik.www.R;
import com.torbevik.www.ad.gdt.TencentAdHelper;
import com.torbevik.www.entity.event.ObjectEvent;
import com.torbevik.www.entity.http.VideoEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.view.CircleImageView;
import com.torbevik.www.view.MyJCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 加载小视频的列表adapter
 */
public class SmallVideoAdapter extends RecyclerView.Adapter {
    /**
     * Row kinds returned by getItemViewType: entity type "1" maps to TYPE_MAIN, "2" to
     * TYPE_MAIN_AD and "3" to TYPE_MAIN_WEBVIEW, and any other value also falls back to TYPE_MAIN.
     */
    private static final int TYPE_MAIN = 5;
    private static final int TYPE_MAIN_AD = 6;
    private static final int TYPE_MAIN_WEBVIEW = 7;

    /**
     * 视频广告
     */
    private NativeMediaADData mAdItem;
    /**
     * Adapter position of the row whose ad video the user last started; scroolListener reads it
     * together with mAdItem, and it keeps its default 0 until a play button is tapped.
     */
    private int mAd_position;

    /**
     * Used to inflate row layouts, to load images and to construct the ad loaders.
     */
    private Context mContext;
    /**
     * Single receiver for share-button taps from every row kind; while it is null, those taps are
     * ignored.
     */
    private OnRecyclerItemClickListener mOnItemClickListener = null;
    /**
     * Backing data, indexed directly by adapter position; it stays null until the first
     * setVideoEntityList call.
     */
    private ArrayList<VideoEntity> mVideoEntityList = null;


    /**
     * Only the context is stored here; the list is created by setVideoEntityList, and until then
     * getItemCount reports 0 rows.
     */
    public SmallVideoAdapter(Context context) {
        mContext = context;
        if (mVideoEntityList != null)
            mVideoEntityList = new ArrayList<>();
    }

    /**
     * Picks the layout and holder class from the view type. TYPE_MAIN and any unknown type use the
     * plain video row, so the casts in onBindViewHolder match as long as both methods see the same
     * type for a position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        switch (viewType) {

            case TYPE_MAIN_WEBVIEW:
                inflate = LayoutInflater.from(mContext).inflate(R.layout.recyitem_home_video_ad_webview, parent, false);
                return new WebViewViewHolder(inflate);

            case TYPE_MAIN_AD:
                inflate = LayoutInflater.from(mContext).inflate(R.layout.recyitem_home_video_ad_video, parent, false);
                return new Main_VideoAdViewHolder(inflate);

            default:
                inflate = LayoutInflater.from(mContext).inflate(R.layout.recyitem_home_video, parent, false);
                return new MainViewHolder(inflate);
        }
    }

    /**
     * Recomputes the type for the position and casts the holder to the class onCreateViewHolder
     * made for that type. Each branch reads the entity at the same position and does nothing when
     * the list is null or empty or the entry is null.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //首先判断TYPE
        int viewType = getItemViewType(position);

        // Ad rows are filled asynchronously by showNativeVideoAd; nothing is written to the holder
        // here.
        if (viewType == TYPE_MAIN_AD) {

            if (mVideoEntityList != null) {
                if (mVideoEntityList.size() > 0) {
                    VideoEntity entity = mVideoEntityList.get(position);
                    if (entity != null) {
                        showNativeVideoAd((Main_VideoAdViewHolder) holder, entity, position);
                    }
                }
            }
        } else if (viewType == TYPE_MAIN_WEBVIEW) {

            // Web-link rows reuse the ad-poster layout but show only the entry's own data.
            if (mVideoEntityList != null) {
                if (mVideoEntityList.size() > 0) {
                    final VideoEntity videoEntity = mVideoEntityList.get(position);
                    if (videoEntity != null) {

                        WebViewViewHolder webViewHolder = (WebViewViewHolder) holder;

                        final String coverimgurl = videoEntity.coverimgurl;
                        final String headimgurl = videoEntity.headimgurl;
                        String nickname = videoEntity.nickname;
                        String title = videoEntity.title;
                        long playcount_str = videoEntity.playcount_str;
                        final String url = videoEntity.videourl;

                        // The cover goes into the tappable poster image and the avatar into the
                        // round header view.
                        if (!TextUtils.isEmpty(coverimgurl))
                            ShowImageUtils.showBannerImageView(mContext, coverimgurl, webViewHolder.iv_ad);
                        if (!TextUtils.isEmpty(headimgurl))
                            ShowImageUtils.showHeaderImageView(mContext, headimgurl, webViewHolder.ivHeader);

                        if (!TextUtils.isEmpty(nickname))
                            webViewHolder.tvName.setText(nickname);

                        if (!TextUtils.isEmpty(title))
                            webViewHolder.tvTitle.setText(title);

                        //设置播放次数
                        String count = getPlayCount(playcount_str);
                        webViewHolder.tvPlayCount.setText(count);


                        // The listener is cleared when there is no URL because holders are reused;
                        // otherwise a row without a link would still open the page of the entry
                        // this view showed before.
                        if (!TextUtils.isEmpty(url)) {
                            webViewHolder.iv_ad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The event carries the key "smallvideo_jump_webview", the
                                    // page URL and the title; a subscriber on the default EventBus
                                    // acts on it.
                                    EventBus.getDefault().post(new ObjectEvent("smallvideo_jump_webview", url, title));
                                }
                            });
                        } else {
                            webViewHolder.iv_ad.setOnClickListener(null);
                        }

                        //点击分享按钮
                        webViewHolder.ibtnShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Position and entity are the ones captured when this row was
                                // bound.
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onItemClick(v, position, videoEntity);
                                }
                            }
                        });
                    }
                }

            }

        } else {

            // Plain video rows, also used for any unrecognised type.
            MainViewHolder mainViewHolder = (MainViewHolder) holder;
            if (mVideoEntityList != null) {

                if (mVideoEntityList.size() > 0) {
                    final VideoEntity videoEntity = mVideoEntityList.get(position);

                    if (videoEntity != null) {
                        String coverimgurl = videoEntity.coverimgurl;
                        String headimgurl = videoEntity.headimgurl;
                        final String vid = videoEntity.vid;
                        String nickname = videoEntity.nickname;
                        final String video_url = videoEntity.videourl;
                        long playcount_str = videoEntity.playcount_str;
                        final String title = videoEntity.title;
                        //1 竖屏播放,2 横屏播放
                        final String displaytype = videoEntity.displaytype;

                        if (!TextUtils.isEmpty(nickname))
                            mainViewHolder.tvName.setText(nickname);

                        //设置播放次数
                        String count = getPlayCount(playcount_str);
                        mainViewHolder.tvPlayCount.setText(count);

                        // The player is set up only when there is a video URL, but the cover is
                        // still loaded into its thumbnail either way.
                        final MyJCVideoPlayerStandard jc_player = mainViewHolder.mJZVideoPlayerStandard;
                        if (!TextUtils.isEmpty(video_url)) {
                            jc_player.setUp(video_url, title, 1);
                            jc_player.setClickListener(new MyJCVideoPlayerStandard.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Taps count only when displaytype is set: each handled tap
                                    // sends the statistics request for vid, and a tap on the
                                    // fullscreen control also picks the fullscreen orientation.
                                    if (!TextUtils.isEmpty(displaytype)) {
                                        //必须点击过了进行统计
                                        HttpworkUtils.postSmallVideo_Request(vid);
                                        // Jzvd.FULLSCREEN_ORIENTATION is static, so the chosen
                                        // orientation applies to every player until another tap
                                        // changes it; a displaytype other than "1" or "2" leaves
                                        // the previous value in place.
                                        if (v.getId() == R.id.fullscreen)
                                            if (displaytype.equals("1"))
                                                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                                            else if (displaytype.equals("2"))
                                                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                                    }
                                }
                            });
                        }

                        if (!TextUtils.isEmpty(coverimgurl))
                            ShowImageUtils.showBannerImageView(mContext, coverimgurl, jc_player.thumbImageView);
                        if (!TextUtils.isEmpty(headimgurl))
                            ShowImageUtils.showHeaderImageView(mContext, headimgurl, mainViewHolder.ivHeader);

                        //点击分享按钮
                        mainViewHolder.ibtnShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnItemClickListener != null) {
                                    mOnItemClickListener.onItemClick(v, position, videoEntity);
                                }
                            }
                        });

                        //如果小程序的APPID为空,则不显示分享按钮
                        if (TextUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
                            mainViewHolder.ibtnShare.setVisibility(View.INVISIBLE);
                        } else {
                            mainViewHolder.ibtnShare.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }

    //显示视频广告
    private void showNativeVideoAd(final Main_VideoAdViewHolder viewHolder, final VideoEntity videoEntity, final int position) {

        //加载视频广告（加载3条，随机展示一条）
        NativeMediaAD.NativeMediaADListener nativeMediaADListener = new NativeMediaAD.NativeMediaADListener() {

            // Receives the loaded ads and picks one entry at random; with three results,
            // nextInt(3) yields 0, 1 or 2. A null or empty list leaves the holder untouched.
            @Override
            public void onADLoaded(List<NativeMediaADData> list) {
                if (list != null) {
                    int size = list.size();
                    if (size > 0) {
                        Random random = new Random();
                        int i = random.nextInt(size);
                        final NativeMediaADData adItem = list.get(i);

                        if (adItem != null) {

                            int adPatternType = adItem.getAdPatternType();
                            String title = adItem.getTitle();
                            String iconUrl = adItem.getIconUrl();
                            adItem.getImgUrl();
                            String desc = adItem.getDesc();
                            long count = adItem.getDownloadCount();
                            // Download counts below 5 are shown as 259 instead; the count then
                            // goes through getPlayCount like a play count, so it reads "259次播放".
                            if (count < 5) {
                                count = 259;
                            }

                            //初始化MediaView
                            final MediaView mediaView = viewHolder.mMediaView;
                            //播放按钮
                            final ImageButton ibtnPlay = viewHolder.ibtnPlay;
                            //图文广告图片
                            final ImageView iv_ad = viewHolder.iv_ad;

                            //+++++++++++++++++标题头像等数据+++++++++++++++++
                            //初始化头像
                            CircleImageView ivHeader = viewHolder.ivHeader;
                            //标题赋值
                            TextView tvTitle = viewHolder.tvTitle;
                            //显示观看数
                            TextView tvPlayCount = viewHolder.tvPlayCount;

                            //显示name
                            TextView tvName = viewHolder.tvName;

                            LogUtils.d(TencentAdHelper.NATIVEPOSID_VIDEO + "--拉取广告条数---" + size + "--展示了---" + i + "---类型--" + adPatternType);

                            //2 为视频广告类型
                            if (adPatternType == 2) {
                                // For pattern 2 the ad description replaces the title text. The
                                // play button is wired only when the ad reports both a video ad
                                // and a loaded video; other patterns get only the shared fields
                                // set below.
                                LogUtils.e("视频广告----");

                                ibtnPlay.setClickable(true);
                                if (!TextUtils.isEmpty(desc)) {
                                    tvTitle.setText(desc);
                                }

                                if (adItem.isVideoAD() && adItem.isVideoLoaded()) {
                                    ibtnPlay.setVisibility(View.VISIBLE);

                                    //点击播放视频按钮
                                    ibtnPlay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Tapping play swaps the poster for the MediaView and
                                            // hides the button. It then hands playback to the ad
                                            // SDK with sound on and records this ad and row so
                                            // that scroolListener can forward scrolls to it.
                                            mediaView.setVisibility(View.VISIBLE);
                                            iv_ad.setVisibility(View.GONE);
                                            ibtnPlay.setVisibility(View.GONE);

                                            // 2.调用bindView方法绑定视频View，让广告自动管理视频播放
                                            adItem.bindView(mediaView, false);
                                            // 3.调用play方法播放视频
                                            adItem.play();
                                            //4.播放时是否静音，true是有声播放
                                            adItem.setVolumeOn(true);
                                            // Only the most recently played ad is kept; starting
                                            // another one replaces both fields.
                                            mAdItem = adItem;
                                            mAd_position = position;
                                        }
                                    });
                                }
                            }

                            //设置播放次数
                            String countStr = getPlayCount(count);
                            // The ad's title goes into the name field and its icon into the
                            // header, the places where a normal row shows the author.
                            tvPlayCount.setText(countStr);
                            if (!TextUtils.isEmpty(title)) {
                                tvName.setText(title);
                            }
                            if (!TextUtils.isEmpty(iconUrl)) {
                                ShowImageUtils.showHeaderImageView(mContext, iconUrl, ivHeader);
                            }

                            //调用onExposured方法，用于记录广告真正展示
                            adItem.onExposured(iv_ad);

                            //图文点击
                            viewHolder.iv_ad.setOnClickListener(new View.OnClickListener() {
                                // Poster taps are reported to the ad SDK through onClicked for
                                // every ad pattern, video ads included.
                                @Override
                                public void onClick(View v) {
                                    //调用onClicked方法，广告被点击
                                    adItem.onClicked(v);
                                }
                            });

                            //点击分享按钮
                            viewHolder.ibtnShare.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position and entity come from the bind that started this
                                    // ad request.
                                    if (mOnItemClickListener != null) {
                                        mOnItemClickListener.onItemClick(v, position, videoEntity);
                                    }
                                }
                            });

                        }
                    }
                }
            }

            // On an ad error the row shows the entry's own play count, nickname, avatar and cover
            // instead. The cover is loaded into the poster with the header-image helper.
            @Override
            public void onADError(NativeMediaADData data, AdError adError) {

                String coverimgurl = videoEntity.coverimgurl;
                String headimgurl = videoEntity.headimgurl;
                String nickname = videoEntity.nickname;
                long playcount_str = videoEntity.playcount_str;
                String countStr = getPlayCount(playcount_str);
                viewHolder.tvPlayCount.setText(countStr);
                if (!TextUtils.isEmpty(nickname)) {
                    viewHolder.tvName.setText(nickname);
                }
                if (!TextUtils.isEmpty(headimgurl)) {
                    ShowImageUtils.showHeaderImageView(mContext, headimgurl, viewHolder.ivHeader);
                }
                if (!TextUtils.isEmpty(coverimgurl)) {
                    ShowImageUtils.showHeaderImageView(mContext, coverimgurl, viewHolder.iv_ad);
                }
            }

            // Same fallback as onADError, used when the request returns no ad.
            @Override
            public void onNoAD(AdError adError) {
                String coverimgurl = videoEntity.coverimgurl;
                String headimgurl = videoEntity.headimgurl;
                String nickname = videoEntity.nickname;
                long playcount_str = videoEntity.playcount_str;
                String countStr = getPlayCount(playcount_str);
                viewHolder.tvPlayCount.setText(countStr);
                if (!TextUtils.isEmpty(nickname)) {
                    viewHolder.tvName.setText(nickname);
                }
                if (!TextUtils.isEmpty(headimgurl)) {
                    ShowImageUtils.showHeaderImageView(mContext, headimgurl, viewHolder.ivHeader);
                }
                if (!TextUtils.isEmpty(coverimgurl)) {
                    ShowImageUtils.showHeaderImageView(mContext, coverimgurl, viewHolder.iv_ad);
                }
            }

            // Status, video-loaded, click and exposure callbacks are not acted on; play
            // availability is checked only once, when the ads arrive.
            @Override
            public void onADStatusChanged(NativeMediaADData data) {

            }

            @Override
            public void onADVideoLoaded(NativeMediaADData data) {

            }

            @Override
            public void onADClicked(NativeMediaADData data) {

            }

            @Override
            public void onADExposure(NativeMediaADData data) {

            }
        };
        // A new loader is created on each bind of an ad row and asks for three ads for the video
        // ad slot. Results arrive later through the listener above, which writes into the holder
        // passed to this call.
        NativeMediaAD nativeAD = new NativeMediaAD(mContext, TencentAdHelper.APPID, TencentAdHelper.NATIVEPOSID_VIDEO, nativeMediaADListener);
        nativeAD.loadAD(3);

    }


    //滚动时的列表控制
    public void scroolListener(int start_position, int end_position, RecyclerView mRecyclerView) {

        // The host calls this while scrolling, passing the first and last visible positions, and
        // the range check includes both ends. With start 3 and end 7, an ad played at position 5
        // receives onScroll while one at 8 does not. Any exception is caught and dropped, so it
        // never reaches the caller's scroll handling.
        try {
            //滚动视频
            if (mAd_position >= start_position && mAd_position <= end_position) {
                if (mAdItem != null) {
                    if (mAdItem.isVideoAD() && mAdItem.isVideoLoaded()) {
                        //在RecyclerView滚动时调用onScroll方法
                        mAdItem.onScroll(mAd_position, mRecyclerView);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * 加载图文广告
     */
    private void showNativeAd(final Main_AdViewHolder mainViewHolder, final VideoEntity videoEntity, final int position) {
        // Image-only counterpart of showNativeVideoAd that fills a Main_AdViewHolder. A random one
        // of the loaded ads supplies the title, the icon and the download count, and counts below
        // 5 are shown as 520.
        NativeAD.NativeAdListener nativeAdListener = new NativeAD.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeADDataRef> list) {
                if (list != null) {
                    int size = list.size();
                    if (size > 0) {
                        Random random = new Random();
                        int i = random.nextInt(size);
                        NativeADDataRef adItem = list.get(i);

                        if (adItem != null) {
                            String iconUrl = adItem.getIconUrl();
                            String title = adItem.getTitle();
                            long count = adItem.getDownloadCount();
                            if (count < 5) {
                                count = 520;
                            }
                            adItem.getImgUrl();


                            String countStr = getPlayCount(count);
                            mainViewHolder.tvPlayCount.setText(countStr);
                            if (!TextUtils.isEmpty(title)) {
                                mainViewHolder.tvName.setText(title);
                            }
                            if (!TextUtils.isEmpty(iconUrl)) {
                                ShowImageUtils.showHeaderImageView(mContext, iconUrl, mainViewHolder.ivHeader);
                            }

                            /**
                             * 调用onExposured方法，用于记录广告真正展示
                             */
                            adItem.onExposured(mainViewHolder.iv_ad);
                            // Exposure is recorded on the poster before its click listener is set,
                            // and taps on the poster go to the ad SDK.
                            mainViewHolder.iv_ad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adItem.onClicked(v);
                                }
                            });
                        }
                    }
                }
            }

            // Falls back to the entry's own count, nickname, avatar and cover, as in the video ad
            // path.
            @Override
            public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {

                String coverimgurl = videoEntity.coverimgurl;
                String headimgurl = videoEntity.headimgurl;
                String nickname = videoEntity.nickname;
                long playcount_str = videoEntity.playcount_str;
                String countStr = getPlayCount(playcount_str);
                mainViewHolder.tvPlayCount.setText(countStr);
                if (!TextUtils.isEmpty(nickname)) {
                    mainViewHolder.tvName.setText(nickname);
                }
                if (!TextUtils.isEmpty(headimgurl)) {
                    ShowImageUtils.showHeaderImageView(mContext, headimgurl, mainViewHolder.ivHeader);
                }
                if (!TextUtils.isEmpty(coverimgurl)) {
                    ShowImageUtils.showHeaderImageView(mContext, coverimgurl, mainViewHolder.iv_ad);
                }
            }

            // Same fallback as onADError, used when no ad is returned.
            @Override
            public void onNoAD(AdError adError) {
                String coverimgurl = videoEntity.coverimgurl;
                String headimgurl = videoEntity.headimgurl;
                String nickname = videoEntity.nickname;
                long playcount_str = videoEntity.playcount_str;
                String countStr = getPlayCount(playcount_str);
                mainViewHolder.tvPlayCount.setText(countStr);
                if (!TextUtils.isEmpty(nickname)) {
                    mainViewHolder.tvName.setText(nickname);
                }
                if (!TextUtils.isEmpty(headimgurl)) {
                    ShowImageUtils.showHeaderImageView(mContext, headimgurl, mainViewHolder.ivHeader);
                }
                if (!TextUtils.isEmpty(coverimgurl)) {
                    ShowImageUtils.showHeaderImageView(mContext, coverimgurl, mainViewHolder.iv_ad);
                }
            }

            // Status changes are not acted on.
            @Override
            public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

            }
        };

        // Uses the same ad slot as the video ad rows.
        NativeAD nativeAD = new NativeAD(mContext, TencentAdHelper.APPID, TencentAdHelper.NATIVEPOSID_VIDEO, nativeAdListener);
        nativeAD.loadAD(3);

        //点击分享按钮
        mainViewHolder.ibtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the video ad path, the share listener here is attached at once rather
                // than after the ads load.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, videoEntity);
                }
            }
        });

    }

    /**
     * 返回显示观看次数的文本
     */
    private String getPlayCount(long playcount_str) {
        // Counts above 10000 are shown in units of 10000 with two decimals. 123456 becomes
        // 1234.56, which rounds to 1235 and then divides back to 12.35, giving "12.35万次播放"; 20000
        // gives "2.0万次播放" because a double is appended. 10000 itself and anything smaller,
        // negatives included, are printed as they are, e.g. "10000次播放".
        StringBuilder builder = new StringBuilder();
        //超过1万时以万为单位
        if (playcount_str > 10000) {
            // Multiplying by 100 before Math.round and dividing by 100 afterwards keeps two
            // decimal places.
            double floor = Math.round(playcount_str / (double) 10000 * 100);
            floor = floor / 100;
            builder.append(floor).append("万次播放");
        } else {
            builder.append(playcount_str).append("次播放");
        }

        return builder.toString();
    }

    /**
     * A list that was never set counts as empty.
     */
    @Override
    public int getItemCount() {
        return mVideoEntityList != null ? mVideoEntityList.size() : 0;
    }

    /**
     * Reads the type string of the entry at the position. A null or empty list, a null entry, and
     * an empty or unknown type all give TYPE_MAIN.
     */
    @Override
    public int getItemViewType(int position) {
        if (mVideoEntityList != null) {
            if (mVideoEntityList.size() > 0) {
                VideoEntity entity = mVideoEntityList.get(position);
                if (entity != null) {
                    String type_str = entity.type;
                    if (!TextUtils.isEmpty(type_str)) {
                        if (type_str.equals("1"))
                            return TYPE_MAIN;
                        else if (type_str.equals("2"))
                            return TYPE_MAIN_AD;
                        else if (type_str.equals("3"))
                            return TYPE_MAIN_WEBVIEW;
                    }
                }
            }
        }

        return TYPE_MAIN;
    }

    /**
     * Appends rather than replaces: new entries go after the current ones and the whole list is
     * redrawn. The call does nothing for a null or empty argument or when every given entry is
     * already present by equals. If only some are present, all of them are appended, so the
     * overlapping ones appear twice.
     */
    public void setVideoEntityList(List<VideoEntity> videoEntities) {
        if (mVideoEntityList == null)
            mVideoEntityList = new ArrayList<>();
        if (videoEntities != null && videoEntities.size() > 0 && !mVideoEntityList.containsAll(videoEntities)) {
            mVideoEntityList.addAll(videoEntities);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place and redraws; before any data has been set it does nothing.
     */
    public void clearAllEntityList() {
        if (mVideoEntityList != null) {
            mVideoEntityList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces any earlier listener; passing null turns share taps off.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 主界面item
     */
    class MainViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views of a playable video row; the player also holds the thumbnail that receives the
         * cover image.
         */
        CircleImageView ivHeader;
        MyJCVideoPlayerStandard mJZVideoPlayerStandard;
        TextView tvName;
        TextView tvPlayCount;
        ImageButton ibtnShare;

        /**
         * Each view is looked up once by id, so binding does not search the layout again.
         */
        public MainViewHolder(View itemView) {
            super(itemView);
            mJZVideoPlayerStandard = (MyJCVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
            tvName = (TextView) itemView.findViewById(R.id.tv_video_name);
            tvPlayCount = (TextView) itemView.findViewById(R.id.tv_video_playcount);
            ibtnShare = (ImageButton) itemView.findViewById(R.id.ibtn_video_share);
            ivHeader = (CircleImageView) itemView.findViewById(R.id.iv_video_head);
        }
    }

    /**
     * 主界面ad_item,项目上不用了
     */
    class Main_AdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Same ids as the video ad row, but with no MediaView or play button.
         */
        ImageView iv_ad;
        TextView tvName;
        TextView tvPlayCount;
        ImageButton ibtnShare;
        CircleImageView ivHeader;
        //标题
        TextView tvTitle;

        /**
         * Looks up the poster, texts, share button and header once by id.
         */
        public Main_AdViewHolder(View itemView) {
            super(itemView);
            iv_ad = (ImageView) itemView.findViewById(R.id.img_poster);
            tvName = (TextView) itemView.findViewById(R.id.tv_video_name);
            tvPlayCount = (TextView) itemView.findViewById(R.id.tv_video_playcount);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ibtnShare = (ImageButton) itemView.findViewById(R.id.ibtn_video_share);
            ivHeader = (CircleImageView) itemView.findViewById(R.id.iv_video_head);
        }
    }

    /**
     * 主界面ad_video_item
     */
    class Main_VideoAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * The poster and the MediaView share the row: the poster shows until play is tapped, and
         * then the MediaView takes its place.
         */
        ImageView iv_ad;
        MediaView mMediaView;
        TextView tvName;
        TextView tvPlayCount;
        ImageButton ibtnShare;
        ImageButton ibtnPlay;
        CircleImageView ivHeader;
        //标题
        TextView tvTitle;

        /**
         * Looks up the shared views by the same ids as the other ad row, then the MediaView and
         * the play button.
         */
        public Main_VideoAdViewHolder(View itemView) {
            super(itemView);

            iv_ad = (ImageView) itemView.findViewById(R.id.img_poster);
            tvName = (TextView) itemView.findViewById(R.id.tv_video_name);
            tvPlayCount = (TextView) itemView.findViewById(R.id.tv_video_playcount);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ibtnShare = (ImageButton) itemView.findViewById(R.id.ibtn_video_share);
            ivHeader = (CircleImageView) itemView.findViewById(R.id.iv_video_head);

            //视频广告
            mMediaView = (MediaView) itemView.findViewById(R.id.mediaview);
            ibtnPlay = (ImageButton) itemView.findViewById(R.id.ibtn_play);
        }
    }

    /**
     * WEBVIEW的主界面item
     */
    class WebViewViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fields match Main_AdViewHolder; the poster here is the tap target that posts the
         * web-page event.
         */
        ImageView iv_ad;
        TextView tvName;
        TextView tvPlayCount;
        ImageButton ibtnShare;
        CircleImageView ivHeader;
        //标题
        TextView tvTitle;

        /**
         * Looks up the poster, texts, share button and header once by id.
         */
        public WebViewViewHolder(View itemView) {
            super(itemView);
            iv_ad = (ImageView) itemView.findViewById(R.id.img_poster);
            tvName = (TextView) itemView.findViewById(R.id.tv_video_name);
            tvPlayCount = (TextView) itemView.findViewById(R.id.tv_video_playcount);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ibtnShare = (ImageButton) itemView.findViewById(R.id.ibtn_video_share);
            ivHeader = (CircleImageView) itemView.findViewById(R.id.iv_video_head);
        }
    }

    /**
     * 自定义点击事件接口
     */
    public interface OnRecyclerItemClickListener {
        /**
         * Receives the tapped view, the row position and its VideoEntity typed as Object, so
         * receivers must cast it.
         */
        void onItemClick(View view, int position, Object mVideoEntity);
    }
}
