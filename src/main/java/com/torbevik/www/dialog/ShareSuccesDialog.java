/*
 * Shows a non-cancelable result dialog with an optional title and message, a native ad in
 * rl_container and a close button. initView fills the texts and sizes the close button from a
 * stored setting. It then asks one of two ad helpers, chosen by AdConfig.isFenglan(), for a native
 * ad that replaces the container's contents when it arrives. When a stored incentive text exists,
 * the message becomes a button that calls loadRewardVideoAd. That method shows a reward video and
 * then requests the reward from the server through ApiHelper.
 */
package com.torbevik.www.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.talsavel.commonlibrary.toast.BamCustomToast;
import com.maplehaze.adsdk.nativ.NativeAdData;
import com.maplehaze.adsdk.video.RewardVideoAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.torbevik.www.R;
import com.torbevik.www.ad.AdConfig;
import com.torbevik.www.ad.fenglan.FNNativeAdListenerImpl;
import com.torbevik.www.ad.fenglan.FenglanAdHelper;
import com.torbevik.www.ad.fenglan.RewardVideoListenerImpl;
import com.torbevik.www.ad.gdt.NativeExpressADListenerImpl;
import com.torbevik.www.ad.gdt.TencentAdHelper;
import com.torbevik.www.api.ApiHelper;
import com.torbevik.www.api.CommonCallback;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.model.user.Reward;
import com.torbevik.www.ui.activity.my.SignActivity;
import com.torbevik.www.util.DensityUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.view.RoundImageView;

import java.util.List;

public class ShareSuccesDialog extends Dialog {
    private Context mContext;
    private String mMsg;
    private String mTitle;
    private RoundImageView mimgPoster;
    /**
     * Set from the return value of the load call and read in onADCached, so the load call must
     * have returned before that callback fires.
     */
    private RewardVideoAd mVideoAd;
    private NativeADDataRef mAdDataRef; // 广点通Ad
    /**
     * Holds the first native ad from the isFenglan branch; the container click listener forwards
     * clicks to it and does nothing until it has arrived.
     */
    private NativeAdData mAdData;

    public ShareSuccesDialog(@NonNull Context context, String msg, String title) {
        super(context, R.style.dialog);
        mContext = context;
        mMsg = msg;
        mTitle = title;
    }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_succes, null, false);
        setContentView(view);
       // Back press and outside touch are disabled, so within this class only the close button
       // dismisses the dialog.
       setCanceledOnTouchOutside(false); // 外部点击是否可以取消
       setCancelable(false);
       initView(view);
   }

    @Override
    public void onAttachedToWindow() {
        if (mContext instanceof SignActivity) {
        }
    }

    private void initView(View view) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        final RelativeLayout rlContainer = view.findViewById(R.id.rl_container);
        final ImageView ivAdSign = view.findViewById(R.id.iv_ad_sign);

        // A non-empty mMsg is shown first; the stored incentive text below replaces it when
        // present.
        if (!TextUtils.isEmpty(mMsg)) {
            tvContent.setText(mMsg);
            tvContent.setVisibility(View.VISIBLE);
        }

        String incentiveInfo = SPUtils.getInstance().getString("incentive_info");

        // Restyles the message as a rounded button that starts the reward video. The padding
        // values are raw pixels, not dp.
        if (!TextUtils.isEmpty(incentiveInfo)) {
            tvContent.setText(incentiveInfo);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setOnClickListener(v -> {
                loadRewardVideoAd();
            });
            tvContent.setTextColor(getContext().getResources().getColor(R.color.white));
            tvContent.setTextSize(16);
            tvContent.setBackgroundResource(R.drawable.shape_solid_f49b01_corner30);
            tvContent.setPadding(55, 20, 55, 20);
        }

        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
            tvTitle.setVisibility(View.VISIBLE);
        }
        mimgPoster = view.findViewById(R.id.img_poster);
        ImageButton ibtnClose = view.findViewById(R.id.ibtn_close);

        // The default "1" keeps the layout size; only "2" shrinks the close button to a 22 dp
        // square, converted to pixels for the current density.
        String ad_close_but = (String) SpUtils.get("ad_close_but", "1");
        if (!TextUtils.isEmpty(ad_close_but) && "2".equals(ad_close_but)) {
            ViewGroup.LayoutParams params = ibtnClose.getLayoutParams();
            params.width = DensityUtils.dp2px(MyApp.getContext(), 22);
            params.height = DensityUtils.dp2px(MyApp.getContext(), 22);
            ibtnClose.setLayoutParams(params);
        }

        if (mContext == null) {
            return;
        }

        // Either branch fills rl_container only when a non-empty list arrives. The ad sign image
        // is hidden at that point, so it stays visible when no ad loads.
        if (AdConfig.isFenglan()) {
            FenglanAdHelper.getInstance().loadNativeADHori(mContext, new FNNativeAdListenerImpl() {
                @Override
                public void onADLoaded(List<NativeAdData> list) {
                    if (list == null || list.isEmpty()) return;
                    // Only the first ad is used. Its express view, if present, replaces the
                    // container's contents, and onExposured is then reported with the container.
                    mAdData = list.get(0);
                    if (mAdData != null && mContext != null) {
                        ivAdSign.setVisibility(View.GONE);

                        rlContainer.removeAllViews();
                        if (mAdData.mExpressData != null) {
                            rlContainer.addView(mAdData.mExpressData);
                        }
                        mAdData.onExposured(rlContainer, rlContainer);
                    }
                }
            }, 1);
            // The container forwards clicks to the loaded ad; before an ad arrives, mAdData is
            // null and the click is ignored.
            rlContainer.setOnClickListener(v -> {
                if (mAdData != null) {
                    mAdData.onClicked(v);
                }
            });
        } else {
            // Requests an ad 1280 wide with automatic height. The first view returned is rendered
            // and then added in place of the container's contents.
            TencentAdHelper.getInstance().initAndLoadNativeExpressAD1280720(mContext, new ADSize(1280, ADSize.AUTO_HEIGHT), new NativeExpressADListenerImpl() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    if (list == null || list.isEmpty()) return;
                    NativeExpressADView mAdADView = list.get(0);
                    if (mAdADView != null && mContext != null) {
                        ivAdSign.setVisibility(View.GONE);
                        rlContainer.removeAllViews();
                        mAdADView.render();
                        rlContainer.addView(mAdADView);
                    }
                }
            }, 1);
        }
        ibtnClose.setOnClickListener(v -> dismiss());
    }

    private void loadRewardVideoAd() {
        // The ad ids come from stored settings, and fall back to the given strings when nothing is
        // stored.
        String ad_fl_appid = (String) SpUtils.get("ad_fl_appid", "YOUR_FL_APP_ID");
        String ad_fl_incentive_video = (String) SpUtils.get("ad_fl_incentive_video", "YOUR_FL_INCENTIVE_VIDEO_ID");
        // This progress dialog is closed in onADCached. If the ad never caches, back cancels it.
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", "正在加载...", false, true);
        mVideoAd = FenglanAdHelper.getInstance().loadRewardVideoAd(mContext, ad_fl_appid, ad_fl_incentive_video, 1, new RewardVideoListenerImpl() {
            @Override
            public void onADCached() {
                super.onADCached();
                mVideoAd.showAd();
                progressDialog.dismiss();
            }

            @Override
            public void onVideoComplete() {
                super.onVideoComplete();
                // A finished video triggers the reward request. error_code "0" shows the reward's
                // show_info, any other code is shown as the toast text itself, and a failed
                // request shows its error string.
                ApiHelper.incentiveReward(new CommonCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        Reward reward = (Reward) object;
                        String error_code = reward.getError_code();
                        if ("0".equals(error_code)) {
                            BamCustomToast.show(reward.getData().getShow_info(), true);
                        } else {
                            BamCustomToast.show(error_code);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        BamCustomToast.show(error);
                    }
                });
            }
        });
    }
}
