/*
 * Reusable confirmation dialog that takes its message, its two button labels and two display flags
 * from the arguments. One flag adds a top-right close button; the other widens the root to 300dp
 * and loads a banner ad into a container. Both buttons dismiss the dialog and report to an
 * optional IDialogClickListener, passing the fragment tag, so one listener can tell several
 * dialogs apart. The banner, when created, is destroyed in onDestroy.
 */
package com.torbevik.www.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.torbevik.www.R;
import com.torbevik.www.ad.gdt.TencentAdHelper;
import com.torbevik.www.base.BaseDialogFragment;
import com.torbevik.www.util.DensityUtils;

/**
 * 全局对话框
 */
public class GlobalDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Argument keys read in afterCreate. The two label keys default to 确定 and 取消 only when the key
     * is absent, and both flags default to false.
     */
    public static final String BUNDLE_KEY_CONTENT = "content";
    public static final String BUNDLE_KEY_BTNYES = "btnyes";
    public static final String BUNDLE_KEY_BTNNO = "btnno";
    public static final String BUNDLE_KEY_SHOW_BANNER = "show_banner";
    public static final String BUNDLE_KEY_SHOW_CLOSE = "show_close";

    private TextView mTvContent;
    private Button mBtnNo;
    private Button mBtnYes;
    /**
     * Captured from getTag() in afterCreate and passed to every listener callback.
     */
    private String mTag;
    //广告
    private BannerView mBannerView;

    /**
     * Optional; held only in a field and not in the arguments, so a newly created instance needs
     * it set again.
     */
    private IDialogClickListener mIDialogClickListener = null;

    @Override
    protected int getLayoutId() {
        return R.layout.dialogfragment_global;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // With no arguments at all, every text stays empty, so the layout's own texts are kept by
        // the isEmpty checks below.
        String msg = "";
        String yes = "";
        String no = "";
        boolean isBanner = false;
        boolean isShiwClose = false;
        if (arguments != null) {
            msg = arguments.getString(BUNDLE_KEY_CONTENT, "");
            yes = arguments.getString(BUNDLE_KEY_BTNYES, "确定");
            no = arguments.getString(BUNDLE_KEY_BTNNO, "取消");
            isBanner = arguments.getBoolean(BUNDLE_KEY_SHOW_BANNER, false);
            isShiwClose = arguments.getBoolean(BUNDLE_KEY_SHOW_CLOSE, false);
        }

        mTag = getTag();

        mTvContent = (TextView) mDialogFragmentView.findViewById(R.id.tv_message);
        mBtnNo = (Button) mDialogFragmentView.findViewById(R.id.btn_no);
        mBtnYes = (Button) mDialogFragmentView.findViewById(R.id.btn_yes);
        LinearLayout llRoot = (LinearLayout) mDialogFragmentView.findViewById(R.id.ll);
        ImageButton ibtnClose = (ImageButton) mDialogFragmentView.findViewById(R.id.ibtn_close);

        //是否显示右上角关闭按钮
        if (isShiwClose) {
            ibtnClose.setVisibility(View.VISIBLE);
            ibtnClose.setOnClickListener(v -> dismissAllowingStateLoss());
        }

        if (isBanner) {
            // The banner layout fixes the root width at 300dp, converted to pixels for the current
            // screen density.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(), 300), RelativeLayout.LayoutParams.WRAP_CONTENT);
            llRoot.setLayoutParams(layoutParams);

            FrameLayout bannerContainer = (FrameLayout) mDialogFragmentView.findViewById(R.id.bannerview);
            mBannerView = new BannerView(getActivity(), ADSize.BANNER, TencentAdHelper.APPID, TencentAdHelper.NATIVEPOSID_EXIT);
            bannerContainer.setVisibility(View.VISIBLE);
            // The ad is refreshed at an interval of 30 units; load failures and successes are
            // ignored, so the dialog looks the same either way.
            mBannerView.setRefresh(30);
            mBannerView.setADListener(new AbstractBannerADListener() {
                @Override
                public void onNoAD(AdError adError) {
                }

                @Override
                public void onADReceiv() {
                }
            });
            bannerContainer.addView(mBannerView);
            mBannerView.loadAD();
        }

        // An empty message, or an empty label, leaves the text already defined in the layout.
        if (!TextUtils.isEmpty(msg)) {
            mTvContent.setText(msg);
        }

        if (!TextUtils.isEmpty(yes)) {
            mBtnYes.setText(yes);
        }

        if (!TextUtils.isEmpty(no)) {
            mBtnNo.setText(no);
        }

        mBtnYes.setOnClickListener(this);
        mBtnNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Yes reports to the listener before dismissing, while No dismisses first; the
            // isVisible checks skip dismissing a dialog that is not currently shown.
            case R.id.btn_yes:
                if (mIDialogClickListener != null) {
                    mIDialogClickListener.onClickYes(mTag);
                }
                if (isVisible()) {
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.btn_no:
                if (isVisible()) {
                    dismissAllowingStateLoss();
                }
                if (mIDialogClickListener != null) {
                    mIDialogClickListener.onClickNo(mTag);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 对话框按钮点击的监听
     */
    public interface IDialogClickListener {
        void onClickYes(String tag);

        void onClickNo(String tag);
    }

    /**
     * Call this before the user can press a button; with no listener, both buttons only dismiss
     * the dialog.
     */
    public void setIDialogClickListener(IDialogClickListener iDialogClickListener) {
        mIDialogClickListener = iDialogClickListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the banner only if afterCreate created it, and clears the field so it is not
        // destroyed twice.
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
    }
}
