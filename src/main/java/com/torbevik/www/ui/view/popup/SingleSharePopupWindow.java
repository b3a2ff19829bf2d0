/*
 * Shows a simpler bottom share popup with one share button and a two-way checkbox choice. Pressing
 * share posts a "tag_click_share_main" EventBus event carrying only whether the right checkbox is
 * checked, then dismisses. As in the multi-platform variant, showpPopup dims the host window to
 * 0.7 alpha and onDismiss restores it to 1.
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
import com.torbevik.www.R;
import com.torbevik.www.entity.event.EventObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享选择
 */
public class SingleSharePopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Host activity whose window alpha is dimmed and restored; it is also the inflation context.
     */
    private Activity mContext;

    private TextView tv_content;
    private TextView tv_cance_btn;
    private ImageView iv_cance_btn;
    private TextView tv_share_btn;
    private ImageView iv_icon;
    private ImageView iv_pic;
    private LinearLayout rl_right_btn;
    private LinearLayout rl_left_btn;
    CheckBox checkbox_left, checkbox_rihgt;
    private TextView tvShareHint;

    public SingleSharePopupWindow(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        initView();
    }

    /**
     * Called once from the constructor; binds the views of popupwindows_share_single and routes
     * all five clickable views to onClick.
     */
    private void initView() {
        //获取infalter
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.popupwindows_share_single, null);
        tv_content = view.findViewById(R.id.tv_content);
        tv_cance_btn = view.findViewById(R.id.tv_cance_btn);
        iv_cance_btn = view.findViewById(R.id.iv_cance_btn);
        tv_share_btn = view.findViewById(R.id.tv_share_btn);
        iv_icon = view.findViewById(R.id.iv_icon);
        iv_pic = view.findViewById(R.id.iv_pic);

        rl_right_btn = view.findViewById(R.id.rl_right_btn);
        rl_left_btn = view.findViewById(R.id.rl_left_btn);

        checkbox_left = view.findViewById(R.id.checkbox_left);
        checkbox_rihgt = view.findViewById(R.id.checkbox_rihgt);

        tvShareHint = view.findViewById(R.id.tv_share_hint);
        // The hint text is filled with the app name through a format argument of share_hint_text.
        tvShareHint.setText(mContext.getString(R.string.share_hint_text, AppUtils.getAppName()));
        tv_cance_btn.setOnClickListener(this);
        rl_right_btn.setOnClickListener(this);
        rl_left_btn.setOnClickListener(this);
        tv_share_btn.setOnClickListener(this);
        iv_cance_btn.setOnClickListener(this);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popupwindow_setting_header);
        // The background drawable plus focusability let outside touches and the back key close the
        // popup, which still reaches onDismiss.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(this);
    }


    @Override
    public void onClick(View view) {
        // Both cancel views close the popup; the option rows just swap which checkbox is checked;
        // the share button posts the event.
        switch (view.getId()) {
            case R.id.iv_cance_btn:
            case R.id.tv_cance_btn:
                dismiss();
                break;
            case R.id.rl_right_btn:
                // Setting one box and clearing the other keeps the choice exclusive after the
                // first tap on either row.
                checkbox_left.setChecked(false);
                checkbox_rihgt.setChecked(true);
                break;
            case R.id.rl_left_btn:
                checkbox_left.setChecked(true);
                checkbox_rihgt.setChecked(false);
                break;
            case R.id.tv_share_btn:
                share();
                break;
        }
    }

    /**
     * True only while the right checkbox is checked; false if neither has been checked yet.
     */
    private boolean isShareLink() {
        return checkbox_rihgt.isChecked();
    }

    /**
     * Unlike the multi-platform popup, the event carries no platform or ids, so subscribers must
     * tell the two apart by the payload they receive.
     */
    private void share() {

        if (isShareLink()) {
            EventBus.getDefault().post(new EventObject(
                    "tag_click_share_main", true));
        } else {
            EventBus.getDefault().post(new EventObject(
                    "tag_click_share_main", false));
        }
        dismiss();

    }


    @Override
    public void onDismiss() {
        setBackgroundAlpha(1);
    }

    /**
     * Public, so callers can also dim or restore the host window directly; the value is applied to
     * the entire activity window.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Dims the window only when popup is non-null, then anchors it to the bottom, horizontally
     * centred, with no offset.
     */
    public void showpPopup(SingleSharePopupWindow popup, View view) {
        if (popup != null) {
            setBackgroundAlpha(0.7f);
            popup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
