/*
 * Feeds a home-screen RecyclerView with seven fixed rows, followed by one row per content-feed
 * item. Positions 0 to 6 are a carousel, a notice row, a nested grid driven by an injected
 * HomeVipAdapter, a second carousel, another notice row, a four-cell section and a third notice
 * row; later positions index mData. Callers push the fixed-row lists through updateDate, which
 * refreshes only the affected positions, and add or replace feed items through setContentData,
 * which redraws every row. getItemViewType and onBindViewHolder must agree on each position's
 * type, because binding casts the holder and the feed item by that type. Taps on fixed rows go to
 * one OnRecyclerItemClickListener, while taps on feed rows are passed to the feed item objects.
 */
package com.torbevik.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.contentad.ContentData;
import com.qq.e.ads.nativ.MediaListener;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.comm.util.AdError;
import com.stx.xhb.xbanner.XBanner;
import com.torbevik.www.R;
import com.torbevik.www.entity.http.main.MainHomeEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.uimvp.adapter.HomeVipAdapter;
import com.torbevik.www.util.DateUtils;
import com.torbevik.www.util.ImageAdapterUtils;
import com.torbevik.www.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A raw RecyclerView.Adapter, so every holder arrives as a plain RecyclerView.ViewHolder and is
 * cast by view type before use.
 */
public class HomeRecycvclerViewAdapter2 extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * View types returned by getItemViewType for the fixed rows. TYPE_CLICK is shared by positions
     * 1, 4 and 6, so one holder class serves three rows with different data.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_CLICK = 2;
    private static final int TYPE_VIP = 3;
    private static final int TYPE_FOUR = 4;
    /**
     * Number of fixed rows ahead of the feed rows. getItemCount adds it to the feed size, and feed
     * lookups subtract it from the adapter position.
     */
    private static final int TOTAL_TYPE = 7;
    /**
     * Type for position 3, the second carousel.
     */
    private static final int TYPE_AD_BANNER = 10;

    /**
     * Types for feed rows, chosen in getItemViewType from the item's ContentAdType and its image
     * count.
     */
    private static final int TYPE_GDT_INFO_ONE_PIC = 6;
    private static final int TYPE_GDT_INFO_THREE_PIC = 7;
    private static final int TYPE_GDT_INFO_AD = 8;

    /**
     * Kept from the last bind of positions 0 and 3 so that pauseBanner and startBanner can reach
     * the carousels; null until those rows have been bound.
     */
    private XBanner mBanner;
    private XBanner mBannerAd;
    /**
     * Values of zero or less fall back to 4 when position 2 is bound.
     */
    private int mVipwebLayout;//会员服务网格的列数
    /**
     * Receives taps on fixed rows; null until setOnItemClickListener is called. The notice rows
     * and the four-cell row attach handlers only when it is already set at bind time.
     */
    private OnRecyclerItemClickListener mOnItemClickListener = null;
    private ArrayList<MainHomeEntity.Carousel_AdBean> mCarouselList = null;//轮播图
    private ArrayList<MainHomeEntity.RecserveBean> mRecservelList = null;//精选服务商(四个区域)
    private ArrayList<MainHomeEntity.Notice_AdBean> mNoticeAdentitylist = null;//三个点击行的公告
    private ArrayList<MainHomeEntity.VipwebBean> mVipwebList;//会员服务
    private List<MainHomeEntity.VipwebAd> mVipwebAdList;//会员banner
    /**
     * Feed items; null until the first non-empty setContentData call, and while null only the
     * seven fixed rows exist.
     */
    private List<ContentAdData> mData = null;//广告的数据
    /**
     * Supplied by the caller and attached as the adapter of the nested grid at position 2; this
     * class never fills it with data.
     */
    private HomeVipAdapter mAdapter;


    /**
     * All five list fields are still null when the constructor runs, so each check creates an
     * empty list. After that the lists are only cleared and refilled in place, never replaced.
     */
    public HomeRecycvclerViewAdapter2(Context context, HomeVipAdapter adapter) {
        mContext = context;
        if (mCarouselList == null) mCarouselList = new ArrayList<>();
        if (mRecservelList == null) mRecservelList = new ArrayList<>();
        if (mNoticeAdentitylist == null) mNoticeAdentitylist = new ArrayList<>();
        if (mVipwebList == null) mVipwebList = new ArrayList<>();
        if (mVipwebAdList == null) mVipwebAdList = new ArrayList<>();
        mAdapter = adapter;
    }

    /**
     * Replaces the fixed-row data in one call. Each helper compares the new list with its held
     * list and notifies only its own positions. mVipwebLayout is stored without a notify of its
     * own, so a new column count takes effect at the next bind of position 2.
     */
    public void updateDate(List<MainHomeEntity.RecserveBean> recserveBeanList,               //精选服务商
                           List<MainHomeEntity.VipwebBean> vipwebBeanList,                   //会员服务
                           List<MainHomeEntity.Carousel_AdBean> carouselAdBeanList,          //轮播图
                           List<MainHomeEntity.Notice_AdBean> notice_adBeans,                //三个点击行的公告
                           List<MainHomeEntity.VipwebAd> vipwebAds, int vipwebLayout) {      //会员服务轮播图
        recserveInit(recserveBeanList);
        vipwebInit(vipwebBeanList);
        carouselAdinit(carouselAdBeanList);
        noticeAdinit(notice_adBeans);
        vipwebAdInit(vipwebAds);
        mVipwebLayout = vipwebLayout;

    }

    /**
     * Pattern shared by the five init helpers. A null argument is ignored, and so is a list whose
     * items are all already held (by the beans' equals). An empty list therefore never clears a
     * row, and a subset such as [a] against held [a, b] leaves [a, b] in place. Otherwise the held
     * list is cleared and refilled in place. Position 5 is the four-cell row.
     */
    private void recserveInit(List<MainHomeEntity.RecserveBean> recserveBeanList) {
        if (recserveBeanList != null && mRecservelList != null && !mRecservelList.containsAll(recserveBeanList)) {
            mRecservelList.clear();
            mRecservelList.addAll(recserveBeanList);
            notifyItemChanged(5);
        }
    }

    private void vipwebInit(List<MainHomeEntity.VipwebBean> vipwebBeanList) {
        if (vipwebBeanList != null && mVipwebList != null && !mVipwebList.containsAll(vipwebBeanList)) {
            mVipwebList.clear();
            mVipwebList.addAll(vipwebBeanList);
            // Position 2 holds the nested grid; rebinding it resets the grid's layout manager and
            // reattaches mAdapter.
            notifyItemChanged(2);
        }
    }

    private void vipwebAdInit(List<MainHomeEntity.VipwebAd> vipwebAds) {
        if (vipwebAds != null && mVipwebAdList != null && !mVipwebAdList.containsAll(vipwebAds)) {
            mVipwebAdList.clear();
            mVipwebAdList.addAll(vipwebAds);
            // Position 3 is the second carousel.
            notifyItemChanged(3);
        }
    }

    private void carouselAdinit(List<MainHomeEntity.Carousel_AdBean> ads) {
        if (ads != null && mCarouselList != null && !mCarouselList.containsAll(ads)) {
            mCarouselList.clear();
            mCarouselList.addAll(ads);
            // Position 0 is the main carousel.
            notifyItemChanged(0);

        }
    }

    private void noticeAdinit(List<MainHomeEntity.Notice_AdBean> ads) {
        if (ads != null && mNoticeAdentitylist != null && !mNoticeAdentitylist.containsAll(ads)) {
            mNoticeAdentitylist.clear();
            mNoticeAdentitylist.addAll(ads);
            // Notice i is shown on the i-th click row (positions 1, 4 and 6), so only rows that
            // have a notice are refreshed. One notice refreshes position 1, two refresh positions
            // 1 and 4, and three or more refresh all three. Items past the third are held but
            // never shown.
            int size = mNoticeAdentitylist.size();
            if (size > 0 && size <= 1) {
                notifyItemChanged(1);
            } else if (size > 1 && size <= 2) {
                notifyItemChanged(1);
                notifyItemChanged(4);
            } else if (size > 2) {
                notifyItemChanged(1);
                notifyItemChanged(4);
                notifyItemChanged(6);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps each view type to its layout and holder. Any other value, such as the -100 that
        // getItemViewType returns for unusable feed items, gets a bare View with no content.
        RecyclerView.ViewHolder holder = null;
        View view1;
        switch (viewType) {
            case TYPE_BANNER://轮播
                view1 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_home_type_banner, parent, false);
                holder = new BannerViewHolder(view1);
                break;
            case TYPE_CLICK://点击
                view1 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_home_type_click, parent, false);
                holder = new ClickViewHolder(view1);
                break;
            case TYPE_VIP://vip
                view1 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_home_type_vip_recycler, parent, false);
                holder = new VipViewHolder2(view1);
                break;
            case TYPE_FOUR://四个区域
                view1 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_home_type_four, parent, false);
                holder = new FourViewHolder(view1);
                break;
            case TYPE_AD_BANNER://vip的广告图
                view1 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_home_type_banner_ad, parent, false);
                holder = new BannerAdViewHolder(view1);
                break;
            case TYPE_GDT_INFO_ONE_PIC:
                view1 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_home_type_gdt_info_one_pic, parent, false);
                holder = new GDTInfoOnePicViewHoder(view1);
                break;
            case TYPE_GDT_INFO_THREE_PIC:
                view1 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_home_type_gdt_info_three_pic, parent, false);
                holder = new GDTInfoThreePicViewHoder(view1);
                break;
            case TYPE_GDT_INFO_AD:
                view1 = LayoutInflater.from(mContext).inflate(R.layout.recyitem_home_type_gdt_info_ad_video, parent, false);
                holder = new GDTInfoVideoADViewHoder(view1);
                break;

            default:
                holder = new RecyclerView.ViewHolder(new View(mContext)) {
                };
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Each branch checks both the type and the position, because TYPE_CLICK covers three
        // positions with different data. Anything not matched here falls through to the feed
        // branch at the end.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_BANNER && position == 0) {//轮播图
            // Stored before the empty check, so pauseBanner and startBanner can reach the carousel
            // even when it has no slides yet.
            mBanner = ((BannerViewHolder) holder).banner;
            if (mCarouselList == null || mCarouselList.size() <= 0) return;
            LogUtils.i("banner---" + mCarouselList.size());
            // mCarouselList itself is handed over, and each slide model is cast back to
            // Carousel_AdBean in the image loader below.
            mBanner.setData(R.layout.xbanner_item_image, mCarouselList, null);
            mBanner.loadImage(((banner, model, view, position1) -> {

                if (model != null) {

                    String img_url = ((MainHomeEntity.Carousel_AdBean) model).img_url;

                    ShowImageUtils.showBannerImageView(mContext, img_url, (ImageView) view);
                }
            }));
            // Sizes the banner through ImageAdapterUtils with the factor 2.586207; position 3 uses
            // 5.0 for its banner.
            ImageAdapterUtils.heightAdapter(mContext, mBanner, 2.586207F);

            // Reports a tapped slide with position 0 and its Carousel_AdBean, looked up in
            // mCarouselList at tap time.
            mBanner.setOnItemClickListener(((banner, model, view, position1) -> mOnItemClickListener.onItemClick(mBanner, 0, mCarouselList.get(position1))));

        } else if (viewType == TYPE_CLICK && position == 1) {
            ClickViewHolder hholder = (ClickViewHolder) holder;
            // Position 1 shows the first notice. Its left label and its id text do not depend on
            // the notice list.
            hholder.tvLeft.setText(mContext.getString(R.string.vip_use));
            // A non-empty stored uid is shown as its length followed by its characters in reverse
            // order; for example "abc" gives "3cba".
            String phone = (String) SpUtils.get("uid", "");
            if (!TextUtils.isEmpty(phone)) {
                int length = phone.length();
                StringBuffer stringBuffer = new StringBuffer(phone);
                stringBuffer.reverse();
                hholder.tvId.setText(length + stringBuffer.toString());
            }
            // Returns before the title and click handler are set when no notice exists, so a
            // reused holder keeps whatever title it showed before.
            if (mNoticeAdentitylist == null || mNoticeAdentitylist.size() <= 0) return;
            MainHomeEntity.Notice_AdBean notice_adBean = mNoticeAdentitylist.get(0);
            if (notice_adBean == null) return;

            hholder.tvRight.setText(notice_adBean.title);
            // A handler is attached only for a notice with a non-empty url, and only if a listener
            // is already set. It reports position 1 and the notice.
            if (!TextUtils.isEmpty(notice_adBean.url) && mOnItemClickListener != null) {
                hholder.llTitleAd.setOnClickListener(v -> {
                    mOnItemClickListener.onItemClick(v, 1, notice_adBean);
                });
            }
        } else if (viewType == TYPE_VIP && position == 2) {
            VipViewHolder2 vholder = (VipViewHolder2) holder;
            // A column count of zero or less becomes 4, and that value is written back to the
            // field.
            if (mVipwebLayout <= 0) mVipwebLayout = 4;
            // A new GridLayoutManager is created on every bind, and the same mAdapter instance is
            // attached each time.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, mVipwebLayout);
            vholder.recyclerVip.setLayoutManager(gridLayoutManager);
            vholder.recyclerVip.setAdapter(mAdapter);

        } else if (viewType == TYPE_AD_BANNER && position == 3) {
            // Same flow as position 0, but using mVipwebAdList, the getImg accessor for slides,
            // and position 3 when reporting taps.
            mBannerAd = ((BannerAdViewHolder) holder).banner;
            if (mVipwebAdList == null || mVipwebAdList.size() <= 0) return;
            LogUtils.i("banner---" + mVipwebAdList.size());
            mBannerAd.setData(R.layout.xbanner_item_image, mVipwebAdList, null);
            mBannerAd.loadImage(((banner, model, view, position1) -> {
                if (model != null) {
                    String img = ((MainHomeEntity.VipwebAd) model).getImg();
                    ShowImageUtils.showBannerImageView(mContext, img, (ImageView) view);

                }
            }));
            ImageAdapterUtils.heightAdapter(mContext, mBannerAd, 5.0F);

            mBannerAd.setOnItemClickListener(((banner, model, view, position1) -> mOnItemClickListener.onItemClick(mBannerAd, 3, mVipwebAdList.get(position1))));
        } else if (viewType == TYPE_CLICK && position == 4) {
            ClickViewHolder hholder = (ClickViewHolder) holder;
            // Position 4 shows the second notice.
            hholder.tvLeft.setText(mContext.getString(R.string.recommend_service));
            String phone = (String) SpUtils.get("uid", "");
            if (!TextUtils.isEmpty(phone)) {
                // Here the id text is the uid length, then 520, then the length again; an
                // 11-character uid gives "1152011".
                hholder.tvId.setText(String.valueOf(phone.length()) + "520" + String.valueOf(phone.length()));
            }
            // Needs at least two notices, because it reads index 1.
            if (mNoticeAdentitylist == null || mNoticeAdentitylist.size() <= 1) return;
            MainHomeEntity.Notice_AdBean notice_adBean = mNoticeAdentitylist.get(1);
            if (notice_adBean == null) return;

            hholder.tvRight.setText(notice_adBean.title);
            if (!TextUtils.isEmpty(notice_adBean.url) && mOnItemClickListener != null) {
                hholder.llTitleAd.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, 4, notice_adBean));
            }
        } else if (viewType == TYPE_FOUR && position == 5) {
            FourViewHolder hholder = (FourViewHolder) holder;
            // Only the first four entries are used; the rest of a longer list is ignored.
            if (mRecservelList == null || mRecservelList.size() <= 0) return;
            int size = mRecservelList.size();
            // Cell i gets a handler only when entry i exists. The handler reads mRecservelList at
            // tap time, so after recserveInit refills the list, a tap reports the new entry even
            // before the row is rebound.
            if (mOnItemClickListener != null) {

                if (size >= 1)
                    hholder.ll1.setOnClickListener((v -> mOnItemClickListener.onItemClick(v, 5, mRecservelList.get(0))));
                if (size >= 2)
                    hholder.ll2.setOnClickListener((v -> mOnItemClickListener.onItemClick(v, 5, mRecservelList.get(1))));
                if (size >= 3)
                    hholder.ll3.setOnClickListener((v -> mOnItemClickListener.onItemClick(v, 5, mRecservelList.get(2))));
                if (size >= 4)
                    hholder.ll4.setOnClickListener((v -> mOnItemClickListener.onItemClick(v, 5, mRecservelList.get(3))));
            }

            // Fills cell i from entry i, with default_vip as the placeholder image. A null entry
            // leaves its cell as it was.
            for (int i = 0; i < size; i++) {
                MainHomeEntity.RecserveBean recserveBean = mRecservelList.get(i);
                if (recserveBean == null) continue;
                String img_url = recserveBean.img_url;
                String title = recserveBean.title;
                String yk_name = recserveBean.yk_name;
                if (i == 0) {
                    ShowImageUtils.showImageView(mContext, R.drawable.default_vip, img_url, hholder.iv1);
                    hholder.tv1.setText(yk_name);
                    hholder.tv1_1.setText(title);
                } else if (i == 1) {
                    ShowImageUtils.showImageView(mContext, R.drawable.default_vip, img_url, hholder.iv2);
                    hholder.tv2.setText(yk_name);
                    hholder.tv2_1.setText(title);
                } else if (i == 2) {
                    ShowImageUtils.showImageView(mContext, R.drawable.default_vip, img_url, hholder.iv3);
                    hholder.tv3.setText(yk_name);
                    hholder.tv3_1.setText(title);
                } else if (i == 3) {
                    ShowImageUtils.showImageView(mContext, R.drawable.default_vip, img_url, hholder.iv4);
                    hholder.tv4.setText(yk_name);
                    hholder.tv4_1.setText(title);
                }

            }

        } else if (viewType == TYPE_CLICK && position == 6) {//今日热点
            // Position 6 shows the third notice. Unlike positions 1 and 4, it never sets the id
            // text.
            ClickViewHolder hholder = (ClickViewHolder) holder;
            hholder.tvLeft.setText(mContext.getString(R.string.today_hot_news));
            // Needs at least three notices, because it reads index 2.
            if (mNoticeAdentitylist == null || mNoticeAdentitylist.size() <= 2) return;
            MainHomeEntity.Notice_AdBean notice_adBean = mNoticeAdentitylist.get(2);
            if (notice_adBean == null) return;//今日热点的数据

            hholder.tvRight.setText(notice_adBean.title);
            if (!TextUtils.isEmpty(notice_adBean.url) && mOnItemClickListener != null) {
                hholder.llTitleAd.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, 6, notice_adBean));
            }
        } else {//其他类型的广告数据

            // Ad rows use the same index rule as getItemViewType, position minus 7. The holder and
            // data casts below depend on the view type chosen there.
            if (mData == null || mData.isEmpty()) return;
            int newPosition = position - TOTAL_TYPE;
            ContentAdData ad = mData.get(newPosition);
            // A null item was already given type -100 by getItemViewType, so it gets the bare row
            // and nothing is bound.
            if (ad == null) return;
            if (viewType == TYPE_GDT_INFO_ONE_PIC) {//一张图片的广点通信息流
                bindGDTInfo1Data((GDTInfoOnePicViewHoder) holder, (ContentData) ad);
            } else if (viewType == TYPE_GDT_INFO_THREE_PIC) {//三张图片的广点通信息流
                bindGDTInfo3Data((GDTInfoThreePicViewHoder) holder, (ContentData) ad);

            } else if (viewType == TYPE_GDT_INFO_AD) {//广点通视频广告内容
                bindGDTAdData((GDTInfoVideoADViewHoder) holder, (NativeMediaADData) ad);
            }

        }
    }

    /**
     * Shows the layout and makes a tap report the given type together with entry position of
     * mVipwebList, read at tap time.
     */
    private void handlerVipData(LinearLayout layout, int type, int position) {
        layout.setVisibility(View.VISIBLE);
        layout.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, type, mVipwebList.get(position)));

    }

    /**
     * 广点通信息流
     */
    private void bindGDTInfo1Data(GDTInfoOnePicViewHoder hoder, ContentData data) {

        // Fields are read once. An empty title or source leaves the earlier text in a reused
        // holder, while the comment count is always rewritten.
        int commentNum = data.getcommentNum();//评论数
        long time = data.getPostTime();//时间
        List<String> images = data.getImages();//图片连接
        String title = data.getTitle();//内容
        String label = data.getFrom();//标题
        if (images != null && !images.isEmpty()) {
            // This layout uses only the first image.
            Glide.with(mContext).load(images.get(0)).into(hoder.mIv1);
        }
        if (!TextUtils.isEmpty(title)) {
            hoder.mTvContent.setText(title);
        }
        if (!TextUtils.isEmpty(label)) {
            hoder.mTvTitle.setText(label);
        }
        // Comment count followed by the suffix; 12 gives "12评论".
        StringBuffer sb = new StringBuffer().append(commentNum).append("评论");
        hoder.mTvCommentCount.setText(sb.toString());
        // A post time of zero or less leaves the time text unchanged. Otherwise the number is
        // passed to DateUtils.getChatTime2 as a decimal string.
        if (time > 0) {
            String sdate = DateUtils.getChatTime2(String.valueOf(time));
            hoder.mTtvTime.setText(sdate);
        }
        // Exposure is reported on every bind with the root layout as the view, and taps on the
        // root are forwarded to the item.
        data.onExpouse(hoder.mLLRootView);
        hoder.mLLRootView.setOnClickListener(v -> {
            data.onClick(v);
        });
    }

    /**
     * 广点通信息流
     */
    private void bindGDTInfo3Data(GDTInfoThreePicViewHoder hoder, ContentData data) {

        // Same reads and text rules as bindGDTInfo1Data.
        int commentNum = data.getcommentNum();//评论数
        long time = data.getPostTime();//时间
        List<String> images = data.getImages();//图片连接
        String title = data.getTitle();//内容
        String label = data.getFrom();//标题
        data.getLabel();

        if (images != null && !images.isEmpty()) {

            // Up to three images are loaded; a longer list loads its first three. Slots
            // past the list size keep the previous image.
            int size = images.size();
            if (size == 1) {
                Glide.with(mContext).load(images.get(0)).into(hoder.mIv1);
            } else if (size == 2) {
                Glide.with(mContext).load(images.get(0)).into(hoder.mIv1);
                Glide.with(mContext).load(images.get(1)).into(hoder.mIv2);
            } else if (size >= 3) {
                Glide.with(mContext).load(images.get(0)).into(hoder.mIv1);
                Glide.with(mContext).load(images.get(1)).into(hoder.mIv2);
                Glide.with(mContext).load(images.get(2)).into(hoder.mIv3);
            }

        }
        if (!TextUtils.isEmpty(title)) {
            hoder.mTvContent.setText(title);
        }
        if (!TextUtils.isEmpty(label)) {
            hoder.mTvTitle.setText(label);
        }
        StringBuffer sb = new StringBuffer().append(commentNum).append("评论");
        hoder.mTvCommentCount.setText(sb.toString());
        if (time > 0) {
            String sdate = DateUtils.getChatTime2(String.valueOf(time));
            hoder.mTtvTime.setText(sdate);
        }
        // Unlike the one-picture binder, the tap handler reports exposure again with the tapped
        // view before forwarding the click.
        data.onExpouse(hoder.mLLRootView);
        hoder.mLLRootView.setOnClickListener(v -> {
            data.onExpouse(v);
            data.onClick(v);
        });
    }

    /**
     * Binds a NativeMediaADData row. The pattern type selects video, one large picture or three
     * small pictures. The texts and the exposure and click wiring are the same for every pattern,
     * and any other pattern value sets only the texts.
     */
    private void bindGDTAdData(GDTInfoVideoADViewHoder hoder, NativeMediaADData nativeADDataRef) {
        // getImgUrl supplies the single cover or large image, and getImgList feeds the three small
        // slots.
        String mediaList = nativeADDataRef.getImgUrl();
        List<String> imgList = nativeADDataRef.getImgList();
        int adPatternType = nativeADDataRef.getAdPatternType();
        long count = nativeADDataRef.getDownloadCount();
        String days = nativeADDataRef.getDesc();
        String title = nativeADDataRef.getTitle();

        // The download count is shown in the comment-count slot with the same suffix. Because the
        // suffix is always present, the emptiness check below passes whenever the view exists.
        StringBuffer sb = new StringBuffer().append(count).append("评论");
        String mCount = sb.toString();
        TextView mTvContent = hoder.mTvContent;
        TextView mTvTitle = hoder.mTvTitle;//标题
        TextView mTvCommentCount = hoder.mTvCommentCount;//评论数
        ImageView mIv0 = hoder.mIv0;//封面图
        ImageView mIv1 = hoder.mIv1;//第一张图
        ImageView mIv2 = hoder.mIv2;//第二张图
        ImageView mIv3 = hoder.mIv3;//第三张图
        ImageView mIvPlay = hoder.mIvPlay;//播放的图标
        MediaView mMediaView = hoder.mMediaView;//广点通视频控件

        if (!TextUtils.isEmpty(days) && mTvContent != null) {
            mTvContent.setText(days);
        }
        if (!TextUtils.isEmpty(title) && mTvTitle != null) {
            mTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(mCount) && mTvCommentCount != null) {
            mTvCommentCount.setText(mCount);
        }

        // Pattern 2 is the video layout: the one-picture container is shown and the three-picture
        // container is hidden.
        if (adPatternType == 2) {//视频广告
            LogUtils.e("视频广告-->>" + nativeADDataRef.isVideoLoaded() + "---" + title);
            hoder.mRlOnePic.setVisibility(View.VISIBLE);
            hoder.mLlThreePic.setVisibility(View.GONE);
            // The cover loads only while mIv0 is visible. onVideoStart sets it GONE and only the
            // one-picture branch makes it visible again, so a holder that last played a video loads no cover.
            if (mIv0 != null && mIv0.getVisibility() == View.VISIBLE) {
                Glide.with(mContext).load(mediaList).into(mIv0);
            }

            if (mIvPlay != null) {
                mIvPlay.setVisibility(View.VISIBLE);
            }
            // Binds the media view and starts playback at once. The listener registered afterwards
            // hides the play icon and the cover when the video starts, and shows the icon again on
            // pause.
            nativeADDataRef.bindView(mMediaView, true);
            nativeADDataRef.play();

            nativeADDataRef.setMediaListener(new MediaListener() {

                @Override
                public void onVideoStart() {
                    if (mIvPlay != null) {
                        mIvPlay.setVisibility(View.GONE);
                    }
                    if (mIv0 != null) {
                        mIv0.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onVideoError(AdError error) {
                }

                @Override
                public void onVideoPause() {
                    if (mIvPlay != null) {
                        mIvPlay.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onVideoReady(long duration) {

                }

                @Override
                public void onFullScreenChanged(boolean isFullscreen) {
                    // Sound is on only in full screen; leaving full screen mutes the video again.
                    if (isFullscreen) {
                        nativeADDataRef.setVolumeOn(true);
                    } else {
                        nativeADDataRef.setVolumeOn(false);
                    }
                }

                @Override
                public void onADButtonClicked() {

                }

                @Override
                public void onReplayButtonClicked() {


                }
            });


        } else if (adPatternType == 1) {//一张大图的广告
            // Pattern 1 shows the large image in mIv0 and makes that view visible again after any
            // earlier video hid it.
            LogUtils.d("图片广告-->>1---" + title + "--->" + mediaList);
            hoder.mRlOnePic.setVisibility(View.VISIBLE);
            hoder.mLlThreePic.setVisibility(View.GONE);
            if (mIv0 != null) {
                mIv0.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mediaList).into(mIv0);
            }
            // With no large-image url but a non-empty list, switches to the three-picture
            // container. Exactly 1, 2 or 3 images fill that many slots; a list of 4 or more fills
            // none, and unfilled slots keep their earlier images.
            if (TextUtils.isEmpty(mediaList) && imgList != null && !imgList.isEmpty()) {
                hoder.mRlOnePic.setVisibility(View.GONE);
                hoder.mLlThreePic.setVisibility(View.VISIBLE);
                int size = imgList.size();
                if (size == 1) {
                    Glide.with(mContext).load(imgList.get(0)).into(mIv1);
                } else if (size == 2) {
                    Glide.with(mContext).load(imgList.get(0)).into(mIv1);
                    Glide.with(mContext).load(imgList.get(1)).into(mIv2);
                } else if (size == 3) {
                    Glide.with(mContext).load(imgList.get(0)).into(mIv1);
                    Glide.with(mContext).load(imgList.get(1)).into(mIv2);
                    Glide.with(mContext).load(imgList.get(2)).into(mIv3);
                }

            }

        } else if (adPatternType == 3) {//3张小图的广告数据

            // Pattern 3 uses the same slot rule. With a null or empty list, both containers keep
            // the visibility from the holder's last bind.
            LogUtils.e("图片广告-->>3---" + title);
            if (imgList != null && !imgList.isEmpty()) {
                int size = imgList.size();
                hoder.mRlOnePic.setVisibility(View.GONE);
                hoder.mLlThreePic.setVisibility(View.VISIBLE);
                if (size == 1) {
                    Glide.with(mContext).load(imgList.get(0)).into(mIv1);
                } else if (size == 2) {
                    Glide.with(mContext).load(imgList.get(0)).into(mIv1);
                    Glide.with(mContext).load(imgList.get(1)).into(mIv2);
                } else if (size == 3) {
                    Glide.with(mContext).load(imgList.get(0)).into(mIv1);
                    Glide.with(mContext).load(imgList.get(1)).into(mIv2);
                    Glide.with(mContext).load(imgList.get(2)).into(mIv3);
                }
            }

        }
        // Exposure is reported on every bind, and taps report exposure again before the click.
        nativeADDataRef.onExposured(hoder.mLLRootView);
        hoder.mLLRootView.setOnClickListener(v -> {
            nativeADDataRef.onExposured(v);
            nativeADDataRef.onClicked(v);
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Fixed positions 0 to 6 map directly to their types.
        switch (position) {
            case 0:
                return TYPE_BANNER;
            case 1:
                return TYPE_CLICK;
            case 2:
                return TYPE_VIP;
            case 3:
                return TYPE_AD_BANNER;
            case 4:
                return TYPE_CLICK;
            case 5:
                return TYPE_FOUR;
            case 6:
                return TYPE_CLICK;
        }

        // Positions from 7 on read mData at position minus 7, so position 7 reads mData.get(0).
        // The type returned here decides the cast in onBindViewHolder: AD items are cast to
        // NativeMediaADData and INFORMATION items to ContentData, so both places must agree.
        if (mData != null) {
            int newPosition = position - TOTAL_TYPE;
            ContentAdData ad = mData.get(newPosition);
            // -100 means no usable item: onCreateViewHolder turns it into a bare row, and binding
            // returns early.
            if (ad == null) return -100;
            ContentAdType adType = ad.getType();
            if (adType == null) return -100;
            if (adType == ContentAdType.AD) {//广告类型
                return TYPE_GDT_INFO_AD;
            } else if (adType == ContentAdType.INFORMATION) {//信息流广告
                List<String> imgList = ((ContentData) ad).getImages();

                // A null image list returns -100, for which onCreateViewHolder gives an empty row.
                // Exactly one image picks the one-picture layout. Zero images, or two or more,
                // pick the three-picture layout.
                if (imgList == null) {
                    return -100;
                } else if (imgList.size() == 1) {
                    return TYPE_GDT_INFO_ONE_PIC;
                } else {
                    return TYPE_GDT_INFO_THREE_PIC;
                }
            }

        }
        return -100;
    }

    @Override
    public int getItemCount() {

        int mum = 0;

        if (mData == null) {
            mum = 0;
        } else {
            mum = mData.size();
        }
        // The row count is the ad count plus TOTAL_TYPE. For example, 4 ads give 11 rows,
        // positions 0 to 10. With mData null the count is 7, so positions 0 to 6 exist.
        mum = mum + TOTAL_TYPE;
        return mum;
    }

    /**
     * Takes feed items. Null or empty input is always ignored, so this method never empties the
     * feed. With refresh true, the held list is emptied and refilled. Otherwise the whole input is
     * appended only if some item is missing, so held [a, b] plus [b, c] becomes [a, b, b, c]. Each
     * accepted change redraws all rows.
     */
    public void setContentData(boolean refresh, List<ContentAdData> data) {
        if (data == null || data.isEmpty()) return;
        if (mData == null) {
            // The first non-empty list is kept by reference. Later clear and
            // addAll calls on mData therefore also change the caller's list.
            mData = data;
            this.notifyDataSetChanged();
        } else if (refresh) {
            mData.clear();
            mData.addAll(data);
            this.notifyDataSetChanged();
        } else {
            if (!mData.containsAll(data)) {
                mData.addAll(data);
                this.notifyDataSetChanged();
            }
        }

    }

    /**
     * Stops auto-play on the carousels bound so far; a carousel whose row was never bound is
     * skipped.
     */
    public void pauseBanner() {

        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
        if (mBannerAd != null) {
            mBannerAd.stopAutoPlay();
        }
    }

    /**
     * Counterpart of pauseBanner, resuming auto-play on the carousels bound so far.
     */
    public void startBanner() {
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
        if (mBannerAd != null) {
            mBannerAd.startAutoPlay();
        }
    }

    /**
     * Called with the tapped view, a fixed-row position (0, 1, 3, 4, 5 or 6, or the type passed to
     * handlerVipData) and the bean behind it, typed as Object.
     */
    public interface OnRecyclerItemClickListener {
        public void onItemClick(View view, int position, Object bean);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {

        mOnItemClickListener = listener;
    }

    /**
     * Holder for position 0; the banner id is looked up in the main carousel layout.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        XBanner banner;

        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Holder for position 3; the same banner id is looked up in the separate banner_ad layout.
     */
    class BannerAdViewHolder extends RecyclerView.ViewHolder {
        XBanner banner;

        BannerAdViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Shared by positions 1, 4 and 6; onBindViewHolder sets the left label for each position.
     */
    class ClickViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeft;
        TextView tvRight;
        TextView tvId;
        LinearLayout llTitleAd;

        ClickViewHolder(@NonNull View itemView) {
            super(itemView);
            llTitleAd = itemView.findViewById(R.id.ll_title_ad);
            tvLeft = itemView.findViewById(R.id.tv_left_recyitem);
            tvRight = itemView.findViewById(R.id.tv_right_recyitem);
            tvId = itemView.findViewById(R.id.tv_id);
        }
    }

    /**
     * Holds twelve cell layouts with their texts and images, plus line rows. onCreateViewHolder
     * builds VipViewHolder2 for TYPE_VIP.
     */
    class VipViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, ll10, ll11, ll12, ll_line_3, ll_line_4;
        TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, line_2, line_3;
        ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv11, iv12, iv10, iv9, iv8, iv7;

        VipViewHolder(@NonNull View itemView) {
            super(itemView);

            ll1 = itemView.findViewById(R.id.ll1);
            ll2 = itemView.findViewById(R.id.ll2);
            ll3 = itemView.findViewById(R.id.ll3);
            ll4 = itemView.findViewById(R.id.ll4);
            ll5 = itemView.findViewById(R.id.ll5);
            ll6 = itemView.findViewById(R.id.ll6);
            ll7 = itemView.findViewById(R.id.ll7);
            ll8 = itemView.findViewById(R.id.ll8);
            ll9 = itemView.findViewById(R.id.ll9);
            ll10 = itemView.findViewById(R.id.ll10);
            ll11 = itemView.findViewById(R.id.ll11);
            ll12 = itemView.findViewById(R.id.ll12);
            ll_line_3 = itemView.findViewById(R.id.ll_line_3);
            ll_line_4 = itemView.findViewById(R.id.ll_line_4);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);
            tv7 = itemView.findViewById(R.id.tv7);
            tv8 = itemView.findViewById(R.id.tv8);
            tv9 = itemView.findViewById(R.id.tv9);
            tv10 = itemView.findViewById(R.id.tv10);
            tv11 = itemView.findViewById(R.id.tv11);
            tv12 = itemView.findViewById(R.id.tv12);
            line_2 = itemView.findViewById(R.id.line_2);
            line_3 = itemView.findViewById(R.id.line_3);
            iv1 = itemView.findViewById(R.id.iv1);
            iv2 = itemView.findViewById(R.id.iv2);
            iv3 = itemView.findViewById(R.id.iv3);
            iv4 = itemView.findViewById(R.id.iv4);
            iv5 = itemView.findViewById(R.id.iv5);
            iv6 = itemView.findViewById(R.id.iv6);
            iv11 = itemView.findViewById(R.id.iv11);
            iv12 = itemView.findViewById(R.id.iv12);
            iv10 = itemView.findViewById(R.id.iv10);
            iv9 = itemView.findViewById(R.id.iv9);
            iv8 = itemView.findViewById(R.id.iv8);
            iv7 = itemView.findViewById(R.id.iv7);

        }
    }

    /**
     * Wraps the nested grid that onBindViewHolder configures for position 2.
     */
    class VipViewHolder2 extends RecyclerView.ViewHolder {
        RecyclerView recyclerVip;

        VipViewHolder2(@NonNull View itemView) {
            super(itemView);
            recyclerVip = itemView.findViewById(R.id.recycler_vip);
        }
    }

    /**
     * Four clickable cells for position 5, each with an image, a name text and a title text; index
     * i of mRecservelList fills cell i+1.
     */
    class FourViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll1, ll2, ll3, ll4;
        TextView tv1, tv1_1, tv2, tv2_1, tv3, tv3_1, tv4, tv4_1;
        ImageView iv1, iv2, iv3, iv4;

        FourViewHolder(@NonNull View itemView) {
            super(itemView);
            ll1 = itemView.findViewById(R.id.ll1);
            ll2 = itemView.findViewById(R.id.ll2);
            ll3 = itemView.findViewById(R.id.ll3);
            ll4 = itemView.findViewById(R.id.ll4);
            tv1 = itemView.findViewById(R.id.tv1);
            tv1_1 = itemView.findViewById(R.id.tv1_1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv2_1 = itemView.findViewById(R.id.tv2_1);
            tv3 = itemView.findViewById(R.id.tv3);
            tv3_1 = itemView.findViewById(R.id.tv3_1);
            tv4 = itemView.findViewById(R.id.tv4);
            tv4_1 = itemView.findViewById(R.id.tv4_1);
            iv1 = itemView.findViewById(R.id.iv1);
            iv2 = itemView.findViewById(R.id.iv2);
            iv3 = itemView.findViewById(R.id.iv3);
            iv4 = itemView.findViewById(R.id.iv4);
        }
    }

    /**
     * 一张图片的广点通信息流
     */
    private class GDTInfoOnePicViewHoder extends RecyclerView.ViewHolder {

        TextView mTvContent;
        TextView mTvTitle;//标题
        TextView mTvCommentCount;//评论数
        TextView mTtvTime;//时间
        ImageView mIv1;//第一张图
        /**
         * Root layout used as the exposure view and as the tap target.
         */
        LinearLayout mLLRootView;

        GDTInfoOnePicViewHoder(View view) {
            super(view);

            this.mTvContent = (TextView) view.findViewById(R.id.tv_content);
            this.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            this.mTvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            this.mTtvTime = (TextView) view.findViewById(R.id.tv_time);
            this.mIv1 = (ImageView) view.findViewById(R.id.iv_pic1);
            this.mLLRootView = (LinearLayout) view.findViewById(R.id.ll_rootview);
        }
    }

    /**
     * 三张图片的广点通信息流
     */
    private class GDTInfoThreePicViewHoder extends RecyclerView.ViewHolder {
        TextView mTvContent;
        TextView mTvTitle;//标题
        TextView mTvCommentCount;//评论数
        TextView mTtvTime;//时间
        ImageView mIv1;//第一张图
        ImageView mIv2;//第二张图
        ImageView mIv3;//第三张图
        /**
         * Root layout used as the exposure view and as the tap target.
         */
        LinearLayout mLLRootView;

        GDTInfoThreePicViewHoder(View view) {
            super(view);

            this.mTvContent = (TextView) view.findViewById(R.id.tv_content);
            this.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            this.mTvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            this.mTtvTime = (TextView) view.findViewById(R.id.tv_time);
            this.mIv1 = (ImageView) view.findViewById(R.id.iv_pic1);
            this.mIv2 = (ImageView) view.findViewById(R.id.iv_pic2);
            this.mIv3 = (ImageView) view.findViewById(R.id.iv_pic3);
            this.mLLRootView = (LinearLayout) view.findViewById(R.id.ll_rootview);

        }
    }

    /**
     * Holder for TYPE_GDT_INFO_AD rows. bindGDTAdData switches between the one-picture container
     * and the three-picture container according to the pattern type.
     */
    private class GDTInfoVideoADViewHoder extends RecyclerView.ViewHolder {

        TextView mTvContent;
        TextView mTvTitle;//标题
        TextView mTvCommentCount;//评论数
        TextView mTtvTime;//时间
        ImageView mIv0;//封面图片
        ImageView mIv1;//第一张图
        ImageView mIv2;//第二张图
        ImageView mIv3;//第三张图

        ImageView mIvPlay;
        MediaView mMediaView;//广点通视频控件
        TextView mTvVideoTime;//视频时间
        /**
         * Patterns 1, 2 and 3 each make exactly one of these two containers visible.
         */
        RelativeLayout mRlOnePic;
        LinearLayout mLlThreePic;
        LinearLayout mLLRootView;

        GDTInfoVideoADViewHoder(View view) {
            super(view);

            this.mTvContent = (TextView) view.findViewById(R.id.tv_content);
            this.mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            this.mTvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            this.mTtvTime = (TextView) view.findViewById(R.id.tv_time);
            this.mIv0 = (ImageView) view.findViewById(R.id.iv_pic0);
            this.mIv1 = (ImageView) view.findViewById(R.id.iv_pic1);
            this.mIv2 = (ImageView) view.findViewById(R.id.iv_pic2);
            this.mIv3 = (ImageView) view.findViewById(R.id.iv_pic3);
            this.mIvPlay = (ImageView) view.findViewById(R.id.iv_play);
            this.mMediaView = (MediaView) view.findViewById(R.id.mediaview);
            this.mTvVideoTime = (TextView) view.findViewById(R.id.tv_video_time);
            this.mLLRootView = (LinearLayout) view.findViewById(R.id.ll_rootview);
            this.mLlThreePic = (LinearLayout) view.findViewById(R.id.ll_pic);
            this.mRlOnePic = (RelativeLayout) view.findViewById(R.id.rl_one_pic);
        }
    }

}
