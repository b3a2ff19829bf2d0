/*
 * Fills a home-screen list with five kinds of rows: ad cards, divider title bars, more rows, movie
 * cards and coloured type tags, each tied to its own layout. Ad rows draw from one shared list of
 * loaded ads. The SDK is chosen by AdConfig.isFenglan() both when loading and when binding. Ads
 * are requested once at construction and again whenever an ad row binds while no ads are stored. A
 * successful load saves the list and calls notifyDataSetChanged, so ad rows bind again with
 * content.
 */
package com.torbevik.www.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.maplehaze.adsdk.nativ.NativeAdData;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.torbevik.www.R;
import com.torbevik.www.ad.AdConfig;
import com.torbevik.www.ad.fenglan.FNNativeAdListenerImpl;
import com.torbevik.www.ad.fenglan.FenglanAdHelper;
import com.torbevik.www.ad.gdt.NativeExpressADListenerImpl;
import com.torbevik.www.ad.gdt.TencentAdHelper;
import com.torbevik.www.entity.http.main.home.HomeEntity;
import com.torbevik.www.glide.ShowImageUtils;

import java.util.List;

public class PublicMovieAdapter extends BaseMultiItemQuickAdapter<HomeEntity.BaseHomeEntity, BaseViewHolder> {
    /**
     * Registers one layout per item type; the view type of each row comes from the entity's item
     * type, so it must be one of the five registered here.
     */
    public PublicMovieAdapter(Context mContext, List<HomeEntity.BaseHomeEntity> data) {
        super(data);
        this.mContext = mContext;
        addItemType(HomeEntity.BaseHomeEntity.ITEM_TYPE_AD, R.layout.item_big_pic_ad);
        addItemType(HomeEntity.BaseHomeEntity.ITEM_TYPE_DIVIDE, R.layout.recyitem_home_public_item_divide_title_bar);
        addItemType(HomeEntity.BaseHomeEntity.ITEM_TYPE_MORE, R.layout.recyitem_home_public_item_more);
        addItemType(HomeEntity.BaseHomeEntity.ITEM_TYPE_MAIN, R.layout.item_movie);
        addItemType(HomeEntity.BaseHomeEntity.ITEM_TYPE_TYPE, R.layout.recyitem_home_public_item_type);

        // Starts the first ad request right away; it is asynchronous, so ad rows bound before it
        // returns go through the reload branch in convert.
        loadNativeAD();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.BaseHomeEntity item) {
        // A null item leaves the row as it is, including content from an earlier recycled use.
        if (item == null) return;
        switch (helper.getItemViewType()) {
            case HomeEntity.BaseHomeEntity.ITEM_TYPE_AD: //广告
                int pos = ((HomeEntity.GDT_AD) item).pos;
                if (AdConfig.isFenglan()) {
                    //枫澜SDK广告
                    if (mNativeADDataList != null && !mNativeADDataList.isEmpty()) {
                        int size = mNativeADDataList.size();
                        // Taking pos modulo the number of loaded ads spreads ad rows over the ads.
                        // For example, with 3 ads, pos 4 picks index 1 and pos 3 picks index 0
                        // again, so two rows can point at the same ad object.
                        NativeAdData adv = mNativeADDataList.get(pos % size);
                        //加载里面的控件并设置友好信息
                        helper.setText(R.id.tv_title, adv.getTitle() == null ? "" : adv.getTitle());
                        ShowImageUtils.showGDTADImageView(mContext, adv.getImgUrl(), (ImageView) helper.getView(R.id.iv_icon));
                        // Reports an impression to the SDK on every bind, passing the card as both
                        // view arguments.
                        adv.onExposured(helper.getView(R.id.cl_big_pic_ad), helper.getView(R.id.cl_big_pic_ad));
                        //加载点击
                        helper.getView(R.id.cl_big_pic_ad).setOnClickListener(v -> {
                            adv.onExposured(v, v);
                            adv.onClicked(v);
                        });
                        //加载模版类型
                        if (adv.getNativeType() == 6) {
                            helper.getView(R.id.cl_fenglan).setVisibility(View.VISIBLE);
                            RelativeLayout containView = helper.getView(R.id.rl_container);
                            adv.onExposured(containView, containView);
                            TextView title2 = helper.getView(R.id.tv_title2);
                            containView.removeAllViews();
                            View fnView = adv.mExpressData;
                            // A View can have only one parent, and addView throws if it still has
                            // one. Because several ad rows can map to the same ad, the view is
                            // first detached from whichever row held it, which empties that row's
                            // container.
                            ViewGroup parent = (ViewGroup) fnView.getParent();
                            if (parent != null) parent.removeAllViews();
                            //将View添加到布局中
                            containView.addView(fnView);
                            title2.setText(adv.title);
                        } else {
                            helper.getView(R.id.cl_fenglan).setVisibility(View.GONE);
                            ((RelativeLayout) helper.getView(R.id.rl_container)).removeAllViews();
                            helper.setText(R.id.tv_title2, "");
                        }
                    } else {
                        // No ads stored yet, so another request is made. Its callback rebinds this
                        // row through notifyDataSetChanged, and each bind of an ad row while the
                        // list is empty issues a new request.
                        loadNativeAD();
                    }
                } else { //腾讯广告
                    if (mNativeExpressADViewList != null && !mNativeExpressADViewList.isEmpty()) {
                        int index = mNativeExpressADViewList.size();
                        // Same modulo selection as the other SDK branch, so one express view may
                        // be moved between rows as they bind.
                        NativeExpressADView adView = mNativeExpressADViewList.get(pos % index);
                        helper.getView(R.id.cl_fenglan).setVisibility(View.VISIBLE);
                        RelativeLayout rlContainer = helper.getView(R.id.rl_container);
                        rlContainer.removeAllViews();
                        ViewGroup parent = (ViewGroup) adView.getParent();
                        if (parent != null) parent.removeAllViews();
                        adView.render();
                        rlContainer.addView(adView);
                    } else {
                        loadNativeAD();
                    }
                }
                break;
            case HomeEntity.BaseHomeEntity.ITEM_TYPE_DIVIDE: //分隔标题栏
                HomeEntity.DivideAD divideAD = ((HomeEntity.DivideAD) item);
                String left_txt = divideAD.left_title == null ? "" : divideAD.left_title;
                String right_txt = divideAD.right_ad_title == null ? "" : divideAD.right_ad_title;
                helper.setText(R.id.tv_name, left_txt);
                helper.setText(R.id.tv_ad, right_txt);
                break;
            case HomeEntity.BaseHomeEntity.ITEM_TYPE_MORE: //更多item
                HomeEntity.MoreItem moreItem = (HomeEntity.MoreItem) item;
                String bottom_tit = TextUtils.isEmpty(moreItem.bottom_title) ? "" : moreItem.bottom_title;
                helper.setText(R.id.tv_title, bottom_tit);
                break;
            case HomeEntity.BaseHomeEntity.ITEM_TYPE_MAIN: //影片
                HomeEntity.Video video = (HomeEntity.Video) item;
                String vName = TextUtils.isEmpty(video.name) ? "" : video.name;
                String vImg = TextUtils.isEmpty(video.img_url) ? "" : video.img_url;
                ShowImageUtils.showMovieImageView(mContext, vImg, (ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_title, vName);
                // The conditional mixes a number with a String, so the result is boxed.
                // String.valueOf prints the number for a positive score and an empty string for
                // zero or below.
                String score = String.valueOf(video.score > 0 ? video.score : "");
                helper.setText(R.id.tv_score, score);
                break;
            case HomeEntity.BaseHomeEntity.ITEM_TYPE_TYPE: //类型
                HomeEntity.Type videoType = (HomeEntity.Type) item;
                helper.setText(R.id.tv_type_name, videoType.name);
                GradientDrawable gd = new GradientDrawable();
                // Color.parseColor throws for a string it cannot read, so videoType.color must be
                // a form it accepts, such as "#FF8800". A fresh rounded drawable is built on every
                // bind, with a radius of 10 pixels.
                gd.setColor(Color.parseColor(videoType.color));
                gd.setCornerRadius(10);
                helper.getView(R.id.tv_type_name).setBackground(gd);
                break;
        }
    }

    private List<NativeADDataRef> mNativeADDataRefList;
    /**
     * Set only by the load callbacks. The list matching AdConfig.isFenglan() is the one convert
     * reads, and the other stays null.
     */
    private List<NativeAdData> mNativeADDataList;
    private List<NativeExpressADView> mNativeExpressADViewList;

    /**
     * The listeners replace the stored list only on a non-empty result, so a null or empty load
     * keeps the previous ads and triggers no rebind.
     */
    private void loadNativeAD() {
        if (AdConfig.isFenglan()) {
            FenglanAdHelper.getInstance().loadNativeADHori(mContext, new FNNativeAdListenerImpl() {
                @Override
                public void onADLoaded(List<NativeAdData> list) {
                    if (list != null && list.size() > 0) {
                        mNativeADDataList = list;
                        notifyDataSetChanged();
                    }
                }
            }, 3);
        } else {
            // Requests express ads with a width of 1280 and the height left to the SDK through
            // ADSize.AUTO_HEIGHT.
            TencentAdHelper.getInstance().initAndLoadNativeExpressAD1280720(mContext,
                    new ADSize(1280, ADSize.AUTO_HEIGHT),
                    new NativeExpressADListenerImpl() {
                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            // Runs the base listener's handling before storing the list and
                            // rebinding.
                            super.onADLoaded(list);
                            if (list != null && list.size() > 0) {
                                mNativeExpressADViewList = list;
                                notifyDataSetChanged();

                            }
                        }
                    }, 3);
        }
    }
}
