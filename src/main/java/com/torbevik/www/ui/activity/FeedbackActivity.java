/*
 * Lets the user type feedback and submit it over HTTP, then reacts to the outcome through EventBus
 * events. Submitting validates the text, shows a waiting dialog and calls
 * HttpworkUtils.getInfofeedback. A success event with the matching tag shows a thank-you toast and
 * closes the screen. An error event with the request tag shows a failure toast, and leaving the
 * screen cancels the request by that same tag.
 */
package com.torbevik.www.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.event.ErrorCodeEvent;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.util.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class FeedbackActivity extends BaseEventbusActivity {
    private static final String TOAST_CONTENT1 = "内容不能为空";
    private static final String TOAST_CONTENT2 = "内容字数不能少于5个";
    private static final String TOAST_SUCCSE = "提交成功, 非常感谢您反馈的意见";
    private static final String TOAST_FAIL = "抱歉, 提交失败, 请再次提交";
    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_toptitle)
    TextView mTvToptitle;
    @BindView(R.id.et_message)
    EditText mEtMessage;
    @BindView(R.id.btn_message)
    Button mBtnMessage;


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mTvToptitle.setText(R.string.FeedbackActivity_title);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        if ("tag_send_infofeedback_success".equals(eventObject.tag)) {
            // Acts only while isResume is set; otherwise the success event is ignored.
            if (isResume) {
                ToastUtils.showShort(TOAST_SUCCSE);
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerErrorCodeEvent(ErrorCodeEvent errorCodeEvent) {
        // Any error event dismisses the waiting dialog while isResume is set, but the failure
        // toast appears only for the feedback tag.
        if (isResume) {
            if (errorCodeEvent.errorTag.equals("http_tag_infofeedback")) {
                ToastUtils.showShort(TOAST_FAIL);
            }
            dismissWaitingDialog();
        }
    }

    @OnClick({R.id.rl_topback, R.id.btn_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:
                finish();
                break;
            case R.id.btn_message:
                String string = mEtMessage.getText().toString();
                // Empty input and input shorter than five characters each get their own toast.
                // Length is measured before line breaks are replaced and before trimming, so five
                // spaces pass the check and are sent as an empty string.
                if (string == null || TextUtils.isEmpty(string)) {
                    ToastUtils.showShort(TOAST_CONTENT1);
                } else {
                    if (string.length() < 5) {
                        ToastUtils.showShort(TOAST_CONTENT2);
                    } else {
                        // Each carriage return or newline becomes its own comma, so "\r\n" turns
                        // into ",,"; the text is then trimmed and sent with the other three
                        // arguments empty.
                        string = string.replaceAll("\r|\n", ",");
                        string = string.trim();
                        showWaitingDialog();
                        HttpworkUtils.getInfofeedback(string, "", "", "");
                    }
                }
                break;
        }
    }

    /**
     * Does nothing when activity is null.
     */
    public static void startActivity(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag the error handler checks, so a request still running when the screen
        // closes is cancelled.
        HttpworkUtils.cancelHttp("http_tag_infofeedback");
    }
}
