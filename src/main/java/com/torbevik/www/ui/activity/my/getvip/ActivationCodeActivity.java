/*
 * Lets the user submit an activation code and handles the server's reply, which arrives later as
 * an event-bus message. Tapping the action button checks that the field is not empty, shows a
 * waiting dialog and calls HttpworkUtils.getExchangeCode. The reply comes back as a GlobalEvent or
 * an ErrorCodeEvent tagged "http_tag_activationcode", and either one dismisses the dialog. Both
 * handlers act on that tag only while isResume is true, and onDestroy cancels HTTP work under the
 * same tag.
 */
package com.torbevik.www.ui.activity.my.getvip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.event.ErrorCodeEvent;
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.global.MyappUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.NativeADActivity;
import com.torbevik.www.util.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 激活码页面
 */
public class ActivationCodeActivity extends BaseEventbusActivity {
    /**
     * Messages for the four server error codes matched in handlerErrorCodeEvent; any other code is
     * shown as its raw text.
     */
    private static final String TOAST_CONTENT6 = "激活码已过期";
    private static final String TOAST_CONTENT5 = "激活码错误";
    private static final String TOAST_CONTENT4 = "非法激活码";
    private static final String TOAST_CONTENT3 = "分享错误,  账号异常, 请尝试重新退出登录";
    private static final String TOAST_CONTENT1 = "内容不能为空";


    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_toptitle)
    TextView mTvToptitle;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_activ_btn)
    TextView mTvActivBtn;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_activationcode;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mTvToptitle.setText(getResources().getString(R.string.ActivationCodeActivity_title));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(GlobalEvent event) {
        if (event != null) {
            String tag = event.tag;
            if (tag != null && tag.equals("http_tag_activationcode") && isResume) {

                initAppData();

                //关闭等待dialog
                dismissWaitingDialog();

                NativeADActivity.startNativeADActivity5(ActivationCodeActivity.this, event.msg);
            } else if (tag != null && tag.equals("tag_native_ad")) {
                onBackPressed();
            }
        }
    }

    /**
     * Called only from the success branch, before the ad screen is opened.
     */
    private void initAppData() {
        MyappUtils.initMyappVersion();

        HttpworkUtils.postAppStartData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerErrorCodeEvent(ErrorCodeEvent event) {

        // isResume is checked first, so errorTag is dereferenced only while the screen is resumed,
        // and it must then be non-null.
        if (isResume && event.errorTag.equals("http_tag_activationcode")) {
            //关闭等待dialog
            dismissWaitingDialog();


            if (event.errorCode.equals("40004")) {
                ToastUtils.showShort(TOAST_CONTENT3);
            } else if (event.errorCode.equals("40006")) {
                ToastUtils.showShort(TOAST_CONTENT4);
            } else if (event.errorCode.equals("40007")) {
                ToastUtils.showShort(TOAST_CONTENT5);
            } else if (event.errorCode.equals("40008")) {
                ToastUtils.showShort(TOAST_CONTENT6);
            } else {
                // Unknown codes, for example "50000", are toasted as the code string itself.
                ToastUtils.showShort(event.errorCode);
            }
        }


    }

    @OnClick({R.id.rl_topback, R.id.tv_activ_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:
                finish();
                break;
            case R.id.tv_activ_btn:

                // Only emptiness is checked, so a code made of spaces passes and is sent exactly
                // as typed.
                String content = mEtCode.getText().toString();

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(TOAST_CONTENT1);
                } else {
                    showWaitingDialog();
                    // The dialog is dismissed only in the two subscribers, and only while isResume
                    // is true.
                    HttpworkUtils.getExchangeCode(content);
                }

                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Uses the same tag that both handlers filter on.
        HttpworkUtils.cancelHttp("http_tag_activationcode");

    }


}
