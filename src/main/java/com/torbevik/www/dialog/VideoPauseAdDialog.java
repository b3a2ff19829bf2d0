/*
 * Dialog fragment shown when video playback pauses, filling a banner carousel with ads from one of
 * two providers chosen by AdConfig.isFenglan(). ButterKnife binds the views in onCreateView.
 * afterCreate uses those bound views, so it must run after binding; it wires the buttons and
 * starts the ad request. The load callbacks then fill the banner asynchronously. The play button
 * closes the dialog and posts an event asking playback to resume, while the close icon only closes
 * it. Banner auto-play follows the fragment's resume and pause.
 */
package com.torbevik.www.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.maplehaze.adsdk.nativ.NativeAdData;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.stx.xhb.xbanner.XBanner;
import com.torbevik.www.R;
import com.torbevik.www.ad.AdConfig;
import com.torbevik.www.ad.fenglan.FNNativeAdListenerImpl;
import com.torbevik.www.ad.fenglan.FenglanAdHelper;
import com.torbevik.www.ad.gdt.NativeExpressADListenerImpl;
import com.torbevik.www.ad.gdt.TencentAdHelper;
import com.torbevik.www.base.BaseDialogFragment;
import com.torbevik.www.entity.event.EventObject;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放暂停弹出广告
 *
 */

public class VideoPauseAdDialog extends BaseDialogFragment {
    /**
     * These four view fields are assigned by VideoPauseAdDialog_ViewBinding and reset to null on
     * unbind, which is why they are not private.
     */
    @BindView(R.id.banner)
    XBanner mXBanner;
    @BindView(R.id.btn_play)
    Button mBtnPlay;
    @BindView(R.id.iv_ad_icon)
    AppCompatImageView ivAdIcon;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Kept only so onDestroyView can clear the bindings made in onCreateView.
     */
    private Unbinder mUnbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_pause_ad;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops scrolling while the fragment is paused; onResume restarts it. The null checks
        // cover the time after onDestroy or unbind has cleared the banner.
        if (mXBanner != null) mXBanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mXBanner != null) mXBanner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping the reference makes every later ad callback skip its banner work, since each
        // one checks mXBanner for null first.
        if (mXBanner != null) {
            mXBanner.stopAutoPlay();
            mXBanner = null;
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mBtnPlay.setOnClickListener(v -> {
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state. The posted event then asks the player to resume.
            VideoPauseAdDialog.this.dismissAllowingStateLoss();
            EventBus.getDefault().post(new EventObject("tag_ad_close_resume_player"));
        });

        ivClose.setOnClickListener(view -> VideoPauseAdDialog.this.dismissAllowingStateLoss());

        if (AdConfig.isFenglan()) {
            // Only the Fenglan path hides ivAdIcon; the other path leaves it visible.
            ivAdIcon.setVisibility(View.GONE);
            FenglanAdHelper.getInstance().loadNativeADHori(mContext, new FNNativeAdListenerImpl() {
                @Override
                public void onADLoaded(List<NativeAdData> list) {
                    // A null or empty result leaves the banner as it is.
                    if (list != null && list.size() > 0) {
                        if (mXBanner != null) {
                            // Pages use xbanner_item_container, and content is placed only when
                            // the page root is a RelativeLayout.
                            mXBanner.setData(R.layout.xbanner_item_container, list, null);
                            mXBanner.loadImage((banner, model, view, position) -> {
                                if (model != null) {
                                    NativeAdData nativeAdData = ((NativeAdData) model);
                                    // Every time a page is bound, it reports an exposure for its
                                    // ad, passing the page view as both arguments.
                                    nativeAdData.onExposured(view, view);
                                    // For native type 6, the ad's prebuilt mExpressData view
                                    // becomes the page content. The page is cleared, and the view
                                    // is detached from any earlier parent, because addView throws
                                    // IllegalStateException for a view that still has a parent.
                                    if (nativeAdData.getNativeType() == 6) {
                                        if (view instanceof RelativeLayout) {
                                            RelativeLayout mRlAdContainer = (RelativeLayout) view;
                                            mRlAdContainer.removeAllViews();
                                            View mExpressData = nativeAdData.mExpressData;
                                            if (mExpressData.getParent() != null) {
                                                ((ViewGroup) mExpressData.getParent()).removeAllViews();
                                            }
                                            mRlAdContainer.addView(mExpressData);
                                        }
                                    }
                                }

                            });


                            mXBanner.setOnItemClickListener((banner, model, view, position) -> {

                                // The banner holds the same list, so the clicked position indexes
                                // the matching ad. The click path reports an exposure and then the
                                // click, both against the whole banner.
                                NativeAdData nativeAdData = list.get(position);
                                if (nativeAdData != null) {
                                    LogUtils.e("onItemClick---" + position + "---");

                                    nativeAdData.onExposured(banner, banner);
                                    nativeAdData.onClicked(banner);
                                }

                            });

                            mXBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Each page selection reports another exposure. One ad can
                                    // therefore report exposures on bind, on selection and on
                                    // click.
                                    NativeAdData nativeAdData = list.get(position);
                                    if (nativeAdData != null && mXBanner != null) {
                                        nativeAdData.onExposured(mXBanner, mXBanner);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                    }
                }

                @Override
                public void onNoAD() {
                    super.onNoAD();
                    // Fallback when no ad arrives: the list holds one drawable resource ID, ad_v.
                    // The adapter casts each model back to int and sets it as the image, so the
                    // root of xbanner_item_image must be an ImageView.
                    if (mXBanner != null) {
                        List<Integer> imgesUrls = new ArrayList<>();
                        imgesUrls.add(R.drawable.ad_v);
                        mXBanner.setData(imgesUrls, null);

                        //第二步： 设置Xbanner的adapter,数据绑定
                        mXBanner.setData(R.layout.xbanner_item_image, imgesUrls, null);
                        mXBanner.setmAdapter((banner, model, view, position) -> ((ImageView) view).setImageResource((int) model));

                    }
                }

                @Override
                public void onADError(int code) {
                    super.onADError(code);
                    // Same local-image fallback as onNoAD, used when the request fails with an
                    // error code.
                    if (mXBanner != null) {
                        List<Integer> imgesUrls = new ArrayList<>();
                        imgesUrls.add(R.drawable.ad_v);
                        mXBanner.setData(imgesUrls, null);

                        //第二步： 设置Xbanner的adapter,数据绑定
                        mXBanner.setData(R.layout.xbanner_item_image, imgesUrls, null);
                        mXBanner.setmAdapter((banner, model, view, position) -> ((ImageView) view).setImageResource((int) model));

                    }
                }
            }, 3);
        } else {
            // Requests express ads 1280 wide with automatic height; each loaded view fills one
            // page.
            TencentAdHelper.getInstance().initAndLoadNativeExpressAD1280720(mContext, new ADSize(1280, ADSize.AUTO_HEIGHT), new NativeExpressADListenerImpl() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    super.onADLoaded(list);
                    if (list != null && list.size() > 0) {
                        if (mXBanner != null) {
                            mXBanner.setData(R.layout.xbanner_item_container, list, null);
                            mXBanner.loadImage((banner, model, view, position) -> {
                                if (model != null) {
                                    NativeExpressADView nativeExpressADView = ((NativeExpressADView) model);
                                    if (view instanceof RelativeLayout) {
                                        RelativeLayout mRlAdContainer = (RelativeLayout) view;
                                        mRlAdContainer.removeAllViews();
                                        if (nativeExpressADView.getParent() != null) {
                                            ((ViewGroup) nativeExpressADView.getParent()).removeAllViews();
                                        }
                                        // Each bind re-renders the ad after detaching it from any
                                        // previous parent and before adding it to the cleared
                                        // page.
                                        nativeExpressADView.render();
                                        mRlAdContainer.addView(nativeExpressADView);
                                    }
                                }

                            });

                        }
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // Only the base handling runs here. Unlike the Fenglan path, no local image is
                    // shown, so the banner keeps whatever it held.
                    super.onNoAD(adError);
                }
            },3);
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens only when the base class returns a view.
        if (onCreateView != null) {
            mUnbinder = ButterKnife.bind(this, onCreateView);
        }

        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all four view fields, which is why the lifecycle methods and ad
        // callbacks check mXBanner before using it.
        mUnbinder.unbind();
    }

}
