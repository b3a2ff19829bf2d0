/*
 * Shows a yes/no prompt with a caller-supplied message, built on BaseDialog with the dialog_public
 * layout and ButterKnife bindings. The from-type chosen at construction decides what the yes
 * button does. For FROM_TYPE_IS_PHONE, it posts a tag event on the default EventBus before
 * closing. For the other types, both buttons only close the dialog.
 */
package com.torbevik.www.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbevik.www.R;
import com.torbevik.www.entity.event.EventObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页的 提示 对话框
 */

public class PublicDialog extends BaseDialog {
    public static final int FROM_TYPE_HOME_URL_NULL = 1;//首页 地址为空 提示
    public static final int FROM_TYPE_IS_PHONE = 2; //首页 是否用手机 提示

    /**
     * Package-private so that the generated PublicDialog_ViewBinding can assign it.
     */
    @BindView(R.id.tv_message)
    TextView tvMessage;

    private int mFromType = FROM_TYPE_HOME_URL_NULL;
    private CharSequence mCharSequence = "";

    /**
     * Private, so callers always go through the public constructor and supply the message.
     */
    private PublicDialog(Context context, int fromType) {
        super(context, true);
        mFromType = fromType;
    }

    public PublicDialog(Context context, int fromType, final CharSequence charSequence) {
        this(context, fromType);
        mCharSequence = charSequence;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_public;
    }

    @Override
    protected void configView(View view) {
        super.configView(view);
        // Both known types show the same message; any other type leaves the layout text.
        switch (mFromType) {
            case FROM_TYPE_HOME_URL_NULL: {
                tvMessage.setText(mCharSequence);
            }
            break;
            case FROM_TYPE_IS_PHONE: {
                tvMessage.setText(mCharSequence);
            }
            break;
        }
    }

    @OnClick({R.id.btn_no, R.id.btn_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_no: {
                dismiss();
            }
            break;
            case R.id.btn_yes: {
                // The event is posted before dismiss, so listeners receive it while the dialog is
                // still open.
                postYesEvent();
                dismiss();
            }
            break;
        }
    }

    private void postYesEvent() {
        switch (mFromType) {
            case FROM_TYPE_IS_PHONE: {
                EventBus.getDefault().post(new EventObject("tag_click_vip_fragment_is_use_phone"));
            }
            break;
        }
    }
}
