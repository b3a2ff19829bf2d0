/*
 * Shows a full-width bottom popup where the user picks a share platform and chooses between two
 * options through a pair of checkboxes. Tapping a platform row posts an EventBus event tagged
 * "tag_click_share_main". The event carries whether the right checkbox is checked, plus the
 * platform, find_key and find_id, and then the popup closes. showpPopup dims the host activity's
 * window before showing the popup, and onDismiss restores full opacity however the popup is
 * closed. The reward entry opens SharePrizeActivity and is hidden when the stored
 * share_reward_style is "0".
 */
package com.torbevik.www.ui.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torbevik.www.R;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.ui.activity.my.SharePrizeActivity;
import com.torbevik.www.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享选择
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Host activity, used both to inflate the layout and to change the alpha of its window, so the
     * popup must not outlive it.
     */
    private Activity mContext;

    private TextView tv_content;
    private TextView tv_jump_btn;
    private ImageView tv_cance_btn;
    private ImageView iv_icon;
    private ImageView iv_pic;
    private LinearLayout rl_right_btn;
    private LinearLayout rl_left_btn;
    CheckBox checkbox_left, checkbox_rihgt;
    private LinearLayout ll_qqkj_btn;
    private LinearLayout ll_wx_btn;
    private LinearLayout ll_qq_btn;
    private LinearLayout ll_wxpyq_btn;
    private TextView tvShareHint;
    /**
     * find_key and find_id are never read here; they are only forwarded inside every share event
     * payload.
     */
    private String find_key;
    private String find_id;

    public SharePopupWindow(Activity mContext, String find_key, String find_id) {
        super(mContext);
        this.find_key = find_key;
        this.find_id = find_id;
        this.mContext = mContext;
        initView();
    }

    /**
     * Builds the whole popup once, from the constructor: it inflates the layout, binds the views,
     * wires every clickable view to this class's onClick and sets the window properties.
     */
    private void initView() {
        //获取infalter
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.popupwindows_share_new, null);
        // The reward style is read only once, here, so a later change to the stored value does not
        // affect a popup that is already built.
        final String shareRewardStyle = (String) SpUtils.get("share_reward_style", "0");
        tv_content = view.findViewById(R.id.tv_content);
        tv_jump_btn = view.findViewById(R.id.tv_jump_btn);
        tv_cance_btn = view.findViewById(R.id.tv_cance_btn);
        iv_icon = view.findViewById(R.id.iv_icon);
        iv_pic = view.findViewById(R.id.iv_pic);

        rl_right_btn = view.findViewById(R.id.rl_right_btn);
        rl_left_btn = view.findViewById(R.id.rl_left_btn);
        ll_qqkj_btn = view.findViewById(R.id.ll_qqkj_btn);
        ll_wx_btn = view.findViewById(R.id.ll_wx_btn);
        ll_qq_btn = view.findViewById(R.id.ll_qq_btn);
        ll_wxpyq_btn = view.findViewById(R.id.ll_wxpyq_btn);

        checkbox_left = view.findViewById(R.id.checkbox_left);
        checkbox_rihgt = view.findViewById(R.id.checkbox_rihgt);

        tvShareHint = view.findViewById(R.id.tv_share_hint);
        // The hint string is formatted with the application's display name as its argument.
        tvShareHint.setText(mContext.getString(R.string.share_hint_text, AppUtils.getAppName()));
        tv_jump_btn.setOnClickListener(this);
        tv_cance_btn.setOnClickListener(this);
        rl_right_btn.setOnClickListener(this);
        rl_left_btn.setOnClickListener(this);
        ll_qqkj_btn.setOnClickListener(this);
        ll_wx_btn.setOnClickListener(this);
        ll_qq_btn.setOnClickListener(this);
        ll_wxpyq_btn.setOnClickListener(this);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popupwindow_setting_header);
        // A non-null background together with focusable(true) lets outside taps and the back key
        // dismiss the popup, which then also reaches onDismiss.
        this.setBackgroundDrawable(new BitmapDrawable());
        // Registering this class as the dismiss listener means the dimmed background is restored
        // on every close path: cancel, share, outside tap or back key.
        this.setOnDismissListener(this);
        // With share_reward_style equal to "0", the reward button is removed from layout entirely
        // (GONE, not just invisible).
        if ("29".equals("30") || "0".equals(shareRewardStyle)) {
            tv_jump_btn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // Platform rows all go through share(); the two option rows only toggle the checkboxes;
        // the reward button opens a new screen but leaves the popup showing.
        switch (view.getId()) {
            case R.id.tv_cance_btn:
                dismiss();
                break;
            case R.id.tv_jump_btn:
                SharePrizeActivity.startSharePrizeActivity(mContext);
                break;
            case R.id.rl_right_btn:
                // Unchecking the other box keeps the two choices mutually exclusive once either
                // row has been tapped.
                checkbox_left.setChecked(false);
                checkbox_rihgt.setChecked(true);
                break;
            case R.id.rl_left_btn:
                checkbox_left.setChecked(true);
                checkbox_rihgt.setChecked(false);
                break;
            case R.id.ll_qqkj_btn:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.ll_wx_btn:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_qq_btn:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.ll_wxpyq_btn:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Link mode means the right checkbox is checked; if neither box is checked, this returns
     * false.
     */
    private boolean isShareLink() {
        return checkbox_rihgt.isChecked();
    }

    /**
     * Posts the same tag in both branches; only the boolean differs. Subscribers read the array by
     * position (platform, find_key, find_id), so that order must be kept.
     */
    private void share(SHARE_MEDIA shareMedia) {
        if (isShareLink()) {
            EventBus.getDefault().post(new EventObject(
                    "tag_click_share_main", true, new Object[]{shareMedia, find_key, find_id}));
        } else {
            EventBus.getDefault().post(new EventObject(
                    "tag_click_share_main", false, new Object[]{shareMedia, find_key, find_id}));
        }
        // Dismissing after posting triggers onDismiss, which brings the window alpha back to 1.
        dismiss();
    }


    @Override
    public void onDismiss() {
        setBackgroundAlpha(1);
    }

    /**
     * Changes the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque), to
     * dim the content behind the popup.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Dims through this instance's activity but shows the popup passed in; a null argument does
     * nothing, and the window is not dimmed.
     */
    public void showpPopup(SharePopupWindow popup, View view) {
        if (popup != null) {
            setBackgroundAlpha(0.7f);
            popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
