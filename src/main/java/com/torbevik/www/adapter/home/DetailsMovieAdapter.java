/*
 * Binds a movie details list with four kinds of row: ad rows, section dividers, episode entries
 * and related movie rows. No ad request starts in the constructor. Instead, the first bind of an
 * ad row with no ads calls loadNativeAD, whose callback stores the list and refreshes the whole
 * adapter. Each ad row picks its ad from the pos field of its GdtAD item, modulo the list size,
 * rather than from the adapter position. Whether a row shows a Fenglan ad or a NativeExpressADView
 * depends on AdConfig.isFenglan() at bind time.
 */
package com.torbevik.www.adapter.home;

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
import com.torbevik.www.entity.http.main.home.details.BaseDetailsEntity;
import com.torbevik.www.entity.http.main.home.details.DetailsAnthologyEntity;
import com.torbevik.www.entity.http.main.home.details.DetailsDivideEntity;
import com.torbevik.www.entity.http.main.home.details.DetailsMainEntity;
import com.torbevik.www.entity.http.main.home.details.GdtAD;
import com.torbevik.www.glide.ShowImageUtils;

import java.util.List;

public class DetailsMovieAdapter extends BaseMultiItemQuickAdapter<BaseDetailsEntity, BaseViewHolder> {

    /**
     * Non-Fenglan ad views. This stays null until the first non-empty load.
     */
    private List<NativeExpressADView> mNativeExpressADViewList;
    /**
     * Fenglan ad data, set the same way as the list above.
     */
    private List<NativeAdData> mNativeADDataList;
    private List<NativeADDataRef> mNativeADDataRefList;

    public DetailsMovieAdapter(List<BaseDetailsEntity> data) {
        // Unlike ChipLibraryItemAdapter, this constructor takes no context and starts no ad
        // request.
        super(data);

        // Four item types are registered, each with its own layout.
        addItemType(BaseDetailsEntity.ITEM_TYPE_AD, R.layout.item_big_pic_ad);

        addItemType(BaseDetailsEntity.ITEM_TYPE_DIVIDE, R.layout.recyitem_home_movie_details_item_divide);
        addItemType(BaseDetailsEntity.ITEM_TYPE_ANTHOLOGY, R.layout.recyitem_home_movie_details_anthology);
        addItemType(BaseDetailsEntity.ITEM_TYPE_MAIN, R.layout.item_movie);

    }

    @Override
    protected void convert(BaseViewHolder helper, BaseDetailsEntity item) {
        if (item == null) {
            return;
        }
        switch (helper.getItemViewType()) {
            case BaseDetailsEntity.ITEM_TYPE_MAIN:
                // Every ITEM_TYPE_MAIN item must be a DetailsMainEntity, or this cast throws
                // ClassCastException.
                DetailsMainEntity detailsMainEntity = (DetailsMainEntity) item;
                //图片
                String iconUrl = detailsMainEntity.getImg_url() == null ? "" : detailsMainEntity.getImg_url();
                //视频名称
                String name = detailsMainEntity.getName() == null ? "" : detailsMainEntity.getName();
                //评分
                double score = detailsMainEntity.getScore();

                //图片
                ShowImageUtils.showMovieImageView(mContext, iconUrl, helper.getView(R.id.iv_icon));
                //视频名称
                helper.setText(R.id.tv_title, name);
                //评分
                if (score > 0) {
                    // A score such as 8.2 is shown as "8.2".
                    helper.setText(R.id.tv_score, String.valueOf(score));
                } else {
                    // Zero or negative scores show as empty text; String.valueOf(0.0) would print
                    // "0.0".
                    helper.setText(R.id.tv_score, String.valueOf(""));
                }
                break;
            case BaseDetailsEntity.ITEM_TYPE_ANTHOLOGY:
                DetailsAnthologyEntity detailsAnthologyEntity = (DetailsAnthologyEntity) item;
                //集数
                String number = detailsAnthologyEntity.getNumber();
                // The marker string and ordinary numbers both end up as the label text. In the
                // second branch, String.valueOf turns a null number into the text "null".
                if ("更多...".equals(number)) {
                    helper.setText(R.id.tv_anthology, number);
                } else {
                    helper.setText(R.id.tv_anthology, String.valueOf(detailsAnthologyEntity.getNumber()));
                }

                break;
            case BaseDetailsEntity.ITEM_TYPE_DIVIDE:
                // Every ITEM_TYPE_DIVIDE item must be a DetailsDivideEntity; a null title shows as
                // empty text.
                DetailsDivideEntity detailsDivideEntity = (DetailsDivideEntity) item;
                //标题
                String title = detailsDivideEntity.title == null ? "" : detailsDivideEntity.title;
                helper.setText(R.id.tv_name, title);
                break;

            case BaseDetailsEntity.ITEM_TYPE_AD:
                //位置
                int pos = ((GdtAD) item).pos;
                if (AdConfig.isFenglan()) {
                    //使用峰岚广告
                    if (mNativeADDataList != null && !mNativeADDataList.isEmpty()) {
                        //防止数组越界问题
                        int length = mNativeADDataList.size();
                        // For example, with 3 ads, pos 0, 1 and 2 get ads 0, 1 and 2, and pos 4
                        // gets ad 1. pos must not be negative, because a negative remainder is not
                        // a valid index.
                        int num = pos % length;

                        NativeAdData data = mNativeADDataList.get(num);

                        // Only native type 6 is displayed; any other type hides the template
                        // part and empties it, so a recycled row shows no earlier ad.
                        if (data.getNativeType() == 6) {
                            //展示上下结构的广告
                            helper.getView(R.id.cl_fenglan).setVisibility(View.VISIBLE);

                            RelativeLayout rl_container = helper.getView(R.id.rl_container);
                            // Exposure is reported on the container before the ad view is moved
                            // into it.
                            data.onExposured(rl_container, rl_container);

                            TextView tv_title = helper.getView(R.id.tv_title2);

                            // The view is detached from any earlier parent before addView, which
                            // would otherwise throw IllegalStateException when one ad is shared by
                            // several rows.
                            rl_container.removeAllViews();
                            ViewGroup viewGroup = (ViewGroup) data.mExpressData.getParent();
                            if (viewGroup != null) {
                                viewGroup.removeAllViews();
                            }
                            rl_container.addView(data.mExpressData);
                            tv_title.setText(data.title);
                        } else {
                            helper.getView(R.id.cl_fenglan).setVisibility(View.GONE);
                            ((RelativeLayout) helper.getView(R.id.rl_container)).removeAllViews();
                            helper.setText(R.id.tv_title2, "");
                        }
                    } else {
                        // getView returns null if the layout lacks this id, so the check keeps the
                        // hide step optional.
                        ImageView iv_ad_icon = helper.getView(R.id.iv_ad_icon);
                        if (iv_ad_icon != null) {
                            iv_ad_icon.setVisibility(View.GONE);
                        }
                        //重新加载广告
                        loadNativeAD();
                    }
                } else {
                    //使用广点通广告
                    if (mNativeExpressADViewList != null && !mNativeExpressADViewList.isEmpty()) {
                        //防止数组越界问题
                        int length = mNativeExpressADViewList.size();
                        // The ad is chosen by pos modulo the size, as in the Fenglan branch.
                        int num = pos % length;
                        NativeExpressADView nativeExpressADView = mNativeExpressADViewList.get(num);

                        //加载广告内容
                        helper.getView(R.id.cl_fenglan).setVisibility(View.VISIBLE);

                        RelativeLayout rl_container = helper.getView(R.id.rl_container);

                        rl_container.removeAllViews();
                        ViewGroup viewGroup = (ViewGroup) nativeExpressADView.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeAllViews();
                        }

                        //模板广告进行模板渲染
                        nativeExpressADView.render();
                        rl_container.addView(nativeExpressADView);

                    } else {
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
        // This passes 3 as the helper's last argument, where ChipLibraryItemAdapter passes 10.
        if (AdConfig.isFenglan()) {
            //使用峰岚广告
            FenglanAdHelper.getInstance().loadNativeADHori(mContext, new FNNativeAdListenerImpl() {
                @Override
                public void onADLoaded(List<NativeAdData> adDataList) {
                    // A null or empty result is ignored, so the next bind of an ad row requests
                    // ads again.
                    if (adDataList != null && adDataList.size() > 0) {
                        mNativeADDataList = adDataList;
                        //刷新数据
                        notifyDataSetChanged();
                    }
                }
            }, 3);
        } else {
            //使用广点通广告
            TencentAdHelper.getInstance().initAndLoadNativeExpressAD1280720(mContext, new ADSize(1280, ADSize.AUTO_HEIGHT), new NativeExpressADListenerImpl() {

                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    // The base listener runs first; the list replaces the old one only when it is
                    // non-empty.
                    super.onADLoaded(adList);
                    if (adList != null && adList.size() > 0) {
                        //数据
                        mNativeExpressADViewList = adList;
                        //刷新数据
                        notifyDataSetChanged();
                    }
                }
            }, 3);
        }
    }
}
