package com.torbevik.www.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.torbevik.www.util.DensityUtils;
import com.torbevik.www.util.SpUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放前的广告弹窗: a native-ad banner (ad_hl when there is no ad) and a 5-second
 * "视频加载中" countdown. Only the close button closes it, and closing posts tag_click_coles_ad so
 * the player resumes.
 */
public class VideoPlayerAdDialog extends BaseDialogFragment {

    private static final int WHAT_COUNT_DOWN = 431;

    @BindView(R.id.banner_1)
    XBanner mXBanner;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ibtn_close)
    ImageButton ibtnClose;
    @BindView(R.id.tv_message)
    TextView mTvSvip;
    @BindView(R.id.tv_wait_time)
    TextView tvWaitTime;
    @BindView(R.id.iv_ad_icon)
    ImageView ivAdIcon;

    private Unbinder mUnbinder;
    private int count = 5;
    private Handler mHandler = new CountDownHandler(this);

    private static class CountDownHandler extends Handler {
        private WeakReference<VideoPlayerAdDialog> reference;

        CountDownHandler(VideoPlayerAdDialog dialog) {
            reference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VideoPlayerAdDialog dialog = reference.get();
            if (dialog == null || msg.what != WHAT_COUNT_DOWN || dialog.mTvSvip == null) {
                return;
            }
            if (dialog.count > 0) {
                dialog.tvWaitTime.setText(dialog.count-- + " 秒");
                sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
            } else {
                dialog.tvWaitTime.setVisibility(View.GONE);
                dialog.mTvSvip.setText("视频加载成功");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_player_ad;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        if ("2".equals(SpUtils.get("ad_close_but", "1"))) {
            ViewGroup.LayoutParams layoutParams = ibtnClose.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(mContext, 22);
            layoutParams.height = DensityUtils.dp2px(mContext, 22);
            ibtnClose.setLayoutParams(layoutParams);
        }
        mTvSvip.setText("视频加载中");
        mHandler.sendEmptyMessage(WHAT_COUNT_DOWN);

        if (AdConfig.isFenglan()) {
            ivAdIcon.setVisibility(View.GONE);
            FenglanAdHelper.getInstance().loadNativeADHori(mContext, new FNNativeAdListenerImpl() {
                @Override
                public void onADLoaded(List<NativeAdData> list) {
                    if (list == null || list.isEmpty() || mXBanner == null) {
                        showNoAd();
                        return;
                    }
                    mXBanner.setData(R.layout.xbanner_item_container, list, null);
                    mXBanner.loadImage((banner, model, view, position) -> {
                        NativeAdData ad = (NativeAdData) model;
                        if (ad != null && ad.getNativeType() == 6 && view instanceof RelativeLayout) {
                            RelativeLayout container = (RelativeLayout) view;
                            container.removeAllViews();
                            if (ad.mExpressData.getParent() != null) {
                                ((ViewGroup) ad.mExpressData.getParent()).removeView(ad.mExpressData);
                            }
                            container.addView(ad.mExpressData);
                            ad.onExposured(view, view);
                        }
                    });
                    mXBanner.setOnItemClickListener((banner, model, view, position) -> {
                        NativeAdData ad = list.get(position);
                        if (ad != null) {
                            ad.onExposured(banner, banner);
                            ad.onClicked(banner);
                        }
                    });
                }

                @Override
                public void onNoAD() {
                    super.onNoAD();
                    showNoAd();
                }

                @Override
                public void onADError(int code) {
                    super.onADError(code);
                    showNoAd();
                }
            }, 3);
        } else {
            TencentAdHelper.getInstance().initAndLoadNativeExpressAD1280720(mContext, new ADSize(1280, ADSize.AUTO_HEIGHT), new NativeExpressADListenerImpl() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    super.onADLoaded(list);
                    if (list == null || list.isEmpty() || mXBanner == null) {
                        showNoAd();
                        return;
                    }
                    mXBanner.setData(R.layout.xbanner_item_container, list, null);
                    mXBanner.loadImage((banner, model, view, position) -> {
                        NativeExpressADView ad = (NativeExpressADView) model;
                        if (ad != null && view instanceof RelativeLayout) {
                            RelativeLayout container = (RelativeLayout) view;
                            container.removeAllViews();
                            if (ad.getParent() != null) {
                                ((ViewGroup) ad.getParent()).removeView(ad);
                            }
                            ad.render();
                            container.addView(ad);
                        }
                    });
                }

                @Override
                public void onNoAD(AdError adError) {
                    super.onNoAD(adError);
                    showNoAd();
                }
            }, 3);
        }
    }

    /**
     * 没有广告时显示本地图片
     */
    private void showNoAd() {
        if (mXBanner == null || iv == null) {
            return;
        }
        mXBanner.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(R.drawable.ad_hl);
    }

    @OnClick(R.id.ibtn_close)
    public void onViewClicked() {
        dismissAllowingStateLoss();
        EventBus.getDefault().post(new EventObject(EventObject.TAG_CLICK_COLES_AD));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mXBanner != null) mXBanner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mXBanner != null) mXBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
