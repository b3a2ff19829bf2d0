/*
 * Binds the chip library grid, which has three kinds of row: a header, movie rows and ad rows. The
 * constructor maps each item type to a layout and starts the first ad request. loadNativeAD stores
 * the returned ads in one of two lists, chosen by AdConfig.isFenglan(), and calls
 * notifyDataSetChanged so that convert runs again for every row. convert picks an ad for a row by
 * taking the row's adapter position modulo the list size. While that list is still null or empty,
 * convert starts another request instead of showing an ad.
 */
package com.torbevik.www.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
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
import com.torbevik.www.entity.http.main.home.chip.ChipLibraryEntity;
import com.torbevik.www.glide.ShowImageUtils;

import java.util.List;

public class ChipLibraryItemAdapter extends BaseMultiItemQuickAdapter<ChipLibraryEntity.BaseChipLibraryEntity, BaseViewHolder> {

    /**
     * Ad views for the non-Fenglan branch. This stays null until the first non-empty load and is
     * replaced by each later non-empty load.
     */
    private List<NativeExpressADView> mNativeExpressADViewList;
    /**
     * Ad data for the Fenglan branch, set the same way as the list above.
     */
    private List<NativeAdData> mNativeADDataList;
    private List<NativeADDataRef> mNativeADDataRefList;

    public ChipLibraryItemAdapter(@Nullable List<ChipLibraryEntity.BaseChipLibraryEntity> data, Context mContext) {
        super(data);
        // mContext is the adapter's inherited context field. It must be set before loadNativeAD
        // below, which hands it to the ad helpers.
        this.mContext = mContext;

        // The item's type decides which of these three layouts convert receives in helper.
        addItemType(ChipLibraryEntity.BaseChipLibraryEntity.ITEM_TYPE_HEAD, R.layout.recyitem_home_chip_library_head);
        addItemType(ChipLibraryEntity.BaseChipLibraryEntity.ITEM_TYPE_MAIN, R.layout.item_movie);
        addItemType(ChipLibraryEntity.BaseChipLibraryEntity.ITEM_TYPE_AD, R.layout.item_big_pic_ad);

        //加载大图广告
        loadNativeAD();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChipLibraryEntity.BaseChipLibraryEntity item) {
        // A null item binds nothing, so the recycled row keeps whatever it showed before.
        if (item == null) {
            return;
        }
        // This is the row's index among all rows, head and movie rows included. It is used only to
        // pick an ad, so ad rows do not get ads 0, 1, 2 in order.
        int position = helper.getAdapterPosition();
        switch (helper.getItemViewType()) {
            // Head rows need no binding; their layout is shown as inflated.
            case ChipLibraryEntity.BaseChipLibraryEntity.ITEM_TYPE_HEAD:

                break;
            case ChipLibraryEntity.BaseChipLibraryEntity.ITEM_TYPE_MAIN:
                // Every ITEM_TYPE_MAIN item must be a ChipVideo, or this cast throws
                // ClassCastException. Below, a score of 7.5 shows as "7.5", while 0 or a negative
                // score shows as empty text.
                ChipLibraryEntity.ChipVideo chipVideo = (ChipLibraryEntity.ChipVideo) item;

                //影片缩略图
                String img_url = TextUtils.isEmpty(chipVideo.img_url) ? "" : chipVideo.img_url;
                //影片名称
                String name = TextUtils.isEmpty(chipVideo.name) ? "" : chipVideo.name;
                //影片评分
                double score = chipVideo.score;

                //加载图片
                ShowImageUtils.showMovieImageView(mContext, img_url, helper.getView(R.id.iv_icon));

                //影片名称
                helper.setText(R.id.tv_title, name);
                //影片评分
                helper.setText(R.id.tv_score, String.valueOf(score > 0 ? score : ""));
                break;

            case ChipLibraryEntity.BaseChipLibraryEntity.ITEM_TYPE_AD:
                // The ad source is checked on every bind, so the branch always reads the list that
                // matches the current AdConfig value.
                if (AdConfig.isFenglan()) {
                    //使用峰岚广告
                    if (mNativeADDataList != null && mNativeADDataList.size() > 0) {
                        //防止数组越界问题
                        int length = mNativeADDataList.size();
                        // The modulo gives consecutive positions different ads. With
                        // 10 ads, positions 0–9 use ads 0–9 and position 25 uses ad 5.
                        int num = position % length;

                        // num is always below length here, so this check does not change it.
                        if (num >= mNativeADDataList.size()) {
                            num = num % length;
                        }
                        // When there are more ad rows than ads, the same NativeAdData is bound
                        // into several rows.
                        NativeAdData data = mNativeADDataList.get(num);
                        //加载广告内容
                        ShowImageUtils.showGDTADImageView(mContext, data.getImgUrl(), (ImageView) helper.getView(R.id.iv_icon));

                        //添加曝光状态
                        data.onExposured(helper.getView(R.id.cl_big_pic_ad), helper.getView(R.id.cl_big_pic_ad));

                        //广告标题
                        String title = data.getTitle();
                        helper.setText(R.id.tv_title, TextUtils.isEmpty(title) ? "" : title);

                        //广告点击监听
                        helper.getView(R.id.cl_big_pic_ad).setOnClickListener(v -> {
                            //广告点击监听
                            data.onExposured(v, v);
                            // A click first reports exposure for the clicked view and then reports
                            // the click.
                            data.onClicked(v);
                        });

                        // Only native type 6 shows cl_fenglan and places mExpressData. Other types
                        // get only the image, title and click handling set above, with cl_fenglan
                        // hidden and emptied.
                        if (data.getNativeType() == 6) {
                            //展示上下结构的广告
                            helper.getView(R.id.cl_fenglan).setVisibility(View.VISIBLE);

                            RelativeLayout rl_container = helper.getView(R.id.rl_container);
                            data.onExposured(rl_container, rl_container);

                            TextView tv_title = helper.getView(R.id.tv_title2);

                            // A view can have only one parent. The container is emptied, and every
                            // child of the express view's current parent is removed, before
                            // addView. Without this, addView would throw IllegalStateException
                            // when a reused ad is still attached to another row.
                            rl_container.removeAllViews();
                            ViewGroup viewGroup = (ViewGroup) data.mExpressData.getParent();
                            if (viewGroup != null) {
                                viewGroup.removeAllViews();
                            }

                            View rootView = data.mExpressData;
                            LogUtils.i("mExpressData = " + rootView);
                            rl_container.addView(rootView);
                            tv_title.setText(data.title);
                        } else {
                            helper.getView(R.id.cl_fenglan).setVisibility(View.GONE);
                            ((RelativeLayout) helper.getView(R.id.rl_container)).removeAllViews();
                            helper.setText(R.id.tv_title2, "");
                        }
                    } else {
                        //重新加载广告
                        loadNativeAD();
                    }
                } else {
                    //使用广点通广告
                    if (mNativeExpressADViewList != null && !mNativeExpressADViewList.isEmpty()) {
                        //防止数组越界问题
                        int length = mNativeExpressADViewList.size();
                        // For example, with 10 ads, position 13 gives ad 3.
                        int num = position % length;

                        if (num >= length) {
                            num = num % length;
                        }

                        // Same choice as the Fenglan branch: position modulo size.
                        NativeExpressADView nativeExpressADView = mNativeExpressADViewList.get(num);

                        //加载广告内容
                        helper.getView(R.id.cl_fenglan).setVisibility(View.VISIBLE);

                        RelativeLayout rl_container = helper.getView(R.id.rl_container);

                        rl_container.removeAllViews();
                        // The view is detached the same way as in the Fenglan branch, because the
                        // same view can be shared by several rows.
                        ViewGroup viewGroup = (ViewGroup) nativeExpressADView.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeAllViews();
                        }

                        //模板广告进行模板渲染
                        nativeExpressADView.render();
                        // render() runs on every bind, before the view is attached to this row's
                        // container.
                        rl_container.addView(nativeExpressADView);

                    } else {
                        // getView returns null when the layout lacks this id; the check covers
                        // that case. Only this branch hides the icon while no ads are loaded.
                        ImageView iv_ad_icon = helper.getView(R.id.iv_ad_icon);
                        if (iv_ad_icon != null) {
                            iv_ad_icon.setVisibility(View.GONE);
                        }

                        //重新加载广告
                        loadNativeAD();
                    }
                }
                break;
        }
    }

    /**
     * 加载广告
     */
    private void loadNativeAD() {
        // Each call starts a new request. Nothing here records a request in flight, so every bind
        // of an ad row that finds an empty list starts another one.
        if (AdConfig.isFenglan()) {
            //使用峰岚广告
            FenglanAdHelper.getInstance().loadNativeADHori(mContext, new FNNativeAdListenerImpl() {
                @Override
                public void onADLoaded(List<NativeAdData> adDataList) {
                    // A null or empty result keeps the previous list and does not refresh the
                    // adapter.
                    if (adDataList != null && adDataList.size() > 0) {
                        mNativeADDataList = adDataList;
                        //刷新数据
                        notifyDataSetChanged();
                    }
                }
            }, 10);
        } else {
            //使用广点通广告
            TencentAdHelper.getInstance().initAndLoadNativeExpressAD1280720(mContext, new ADSize(1280, ADSize.AUTO_HEIGHT), new NativeExpressADListenerImpl() {

                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    // The base listener runs first; the list is then kept only when it is
                    // non-empty.
                    super.onADLoaded(adList);
                    if (adList != null && adList.size() > 0) {
                        //数据
                        mNativeExpressADViewList = adList;
                        //刷新数据
                        notifyDataSetChanged();
                    }
                }
            }, 10);
        }
    }
}
