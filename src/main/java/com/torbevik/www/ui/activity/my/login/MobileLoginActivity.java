/*
 * Drives sign-in by phone number and SMS code, and also binding a phone to an account. The launch
 * extras choose login or bind mode in afterCreate, and that mode sets the title, the submit
 * button, and which HttpworkUtils request code() and login() send. Results come back as EventBus
 * events handled on the main thread: a LoginEntity schedules a delayed close through the inherited
 * handler, a GlobalEvent ends binding, and an ErrorCodeEvent is routed by its request tag. A
 * 60-second countdown locks the SMS button after each request, and onDestroy cancels it along with
 * requests under three tags.
 */
package com.torbevik.www.ui.activity.my.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsavel.commonlibrary.dialog.MaterialDialogOneButton;
import com.talsavel.commonlibrary.toast.BamCustomToast;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torbevik.www.R;
import com.torbevik.www.entity.db.PhoneLoginEntity;
import com.torbevik.www.entity.event.ErrorCodeEvent;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.entity.http.LoginEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.AgreementActivity;
import com.torbevik.www.util.AppUtils;
import com.torbevik.www.util.NetStateUtils;
import com.torbevik.www.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

public class MobileLoginActivity extends BaseLoginActivity {

    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_toptitle)
    TextView mTvToptitle;
    @BindView(R.id.et_phonenum)
    EditText mEtPhoneNum;
    @BindView(R.id.et_codenum)
    EditText mEtCodeNum;
    @BindView(R.id.btn_code)
    Button mBtnCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_wx)
    Button btnWx;
    @BindView(R.id.btn_qq)
    Button btnQq;
    /**
     * Created in afterCreate and nulled in onDestroy, which is why every use checks for null
     * first.
     */
    private MyCountDownTimer mMyCountDownTimer = null;
    /**
     * Stays null when the activity starts with no extras. Only TYPE_BIND selects the bind path;
     * null or any other value behaves as login.
     */
    private String mType = null;
    public static final String TOAST_PHONE_BIND_SUCCESS = "手机绑定成功 !";
    public static final String TOAST_SEND_CODE_SUCCESS = "短信验证码发送成功, 请查收 !";
    public static final String BTN_LOGIN_TEXT = "立即绑定";
    public static final String BUNDLE_KEY_TYPE = "bundle_key_type";
    public static final String TYPE_BIND = "type_bind";
    public static final String TYPE_LOGIN = "type_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mobile_login;
    }

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        // Message 0 is posted with a 1500 ms delay by handlerLoginEntity. It closes the waiting
        // dialog opened by login() before leaving the screen.
        if (msg.what == 0) {
            dismissWaitingDialog();
            finish();
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The TYPE_LOGIN default applies only when extras exist but lack the key.
            mType = bundle.getString(BUNDLE_KEY_TYPE, TYPE_LOGIN);
        }
        // Runs 60000 ms in total with a tick every 1000 ms. onTick divides by 1000 with integer
        // division, so 42700 ms left shows 42秒.
        mMyCountDownTimer = new MyCountDownTimer(60000, 1000);
        if (!TextUtils.isEmpty(mType) && mType.equals(TYPE_BIND)) {
            mBtnLogin.setText(BTN_LOGIN_TEXT);
            mBtnLogin.setBackgroundResource(R.drawable.shape_btn_solid_blue);
            mBtnLogin.setTextColor(Color.WHITE);
            mTvToptitle.setText(getResources().getString(R.string.MobileLoginActivity_title1));
        } else {
            mTvToptitle.setText(getResources().getString(R.string.login));
        }
        btnQq.setVisibility("32".equals("29") ? View.GONE : View.VISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEventBus(EventObject event) {
        if (event != null) {
            // Only the successful-send tag reacts; it shows a one-button dialog that just
            // dismisses itself.
            if (event.tag.equals("tag_send_sms_success")) {
                MaterialDialogOneButton dialog = new MaterialDialogOneButton(this);
                dialog.setConfirm(getString(R.string.dialog_ok))
                        .setConfirmListener(view -> dialog.dismiss())
                        .setMessage(TOAST_SEND_CODE_SUCCESS)
                        .show();
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handlerLoginEntity(LoginEntity entity) {
        // Refreshes the friends list before the screen closes. The close comes 1.5 s later through
        // message 0 in handlerMsg.
        if (entity != null) {
            HttpworkUtils.postNewsFriendsList();
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(0, 1500);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerErrorCodeEvent(ErrorCodeEvent event) {
        // Events that arrive while the screen is not resumed are dropped entirely, including the
        // dismissWaitingDialog call at the end.
        if (!isResume) {
            return;
        }
        if (event.errorTag != null && event.errorTag.equals("http_tag_sendSms")) {
            // Code 40007 gets a short toast; any other code is shown verbatim in a dialog.
            if (event.errorCode.equals("40007")) {
                ToastUtils.showShort("短信验证码发送失败");
            } else {
                MaterialDialogOneButton dialog = new MaterialDialogOneButton(this);
                dialog.setConfirm(getString(R.string.dialog_ok))
                        .setConfirmListener(view -> dialog.dismiss())
                        .setMessage(event.errorCode)
                        .show();
            }
            // Stops the countdown early and re-enables the button, so the user can request a new
            // code at once instead of waiting out the 60 s.
            if (mMyCountDownTimer != null) {
                mMyCountDownTimer.cancel();
                if (mBtnCode != null) {
                    mBtnCode.setText("重新验证");
                    mBtnCode.setEnabled(true);
                }
            }
        } else if (event.errorTag != null && event.errorTag.equals("login")) {
            // Codes 40005 and 40006 share one wrong-code toast; any other code is shown as raw
            // text.
            if (event.errorCode.equals("40005") || event.errorCode.equals("40006")) {
                ToastUtils.showShort("验证码错误");
            } else {
                ToastUtils.showShort(event.errorCode);
            }
        } else if (event.errorTag != null && event.errorTag.equals("http_tag_user_interflow")) {
            BamCustomToast.show(event.errorCode);
        }
        // Runs for every tag once resumed, so the waiting dialog closes even for errors from other
        // requests.
        dismissWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEnent(GlobalEvent event) {
        if (event.tag.equals("http_tag_user_interflow")) {
            dismissWaitingDialog();
            // Only the message "1" counts as success and closes the screen. Any other message just
            // dismisses the dialog and keeps the user here.
            if (event.msg.equals("1")) {
                ToastUtils.showShort(TOAST_PHONE_BIND_SUCCESS);
                finish();
            }
        }
    }

    /**
     * The generated binding wires these ids to debounced listeners that all call this method.
     */
    @OnClick({R.id.rl_topback, R.id.btn_code, R.id.btn_login, R.id.tv_oldphone_btn, R.id.btn_wx, R.id.btn_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:
                finish();
                break;
            case R.id.btn_code:
                code();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_oldphone_btn:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.btn_wx:
                openWXQQ(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_qq:
                openWXQQ(SHARE_MEDIA.QQ);
                break;
        }
    }

    /**
     * Checks run in order (empty, format, network), and each failure returns before the timer
     * starts, so a rejected number never locks the button.
     */
    private void code() {
        String phoneNum = mEtPhoneNum.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            HintInit("手机号码不能为空");
            return;
        }
        if (!AppUtils.isMobileNO(phoneNum)) {
            HintInit("手机号码格式不正确");
            return;
        }
        if (!NetStateUtils.isNetworkConnected(this)) {
            ToastUtils.showShort("网络未连接, 请打开网络");
            return;
        }
        PhoneLoginEntity entity = DataSupport.where("mobile =?", phoneNum).findLast(PhoneLoginEntity.class);
        // Both branches start the countdown before sending. They differ only in the second
        // argument, "2" for bind and "1" for login.
        if (!TextUtils.isEmpty(mType) && mType.equals(TYPE_BIND)) {
            if (null != mMyCountDownTimer) {
                mMyCountDownTimer.start();
            }
            HttpworkUtils.getCheckCode(phoneNum, "2");
        } else {
            if (mMyCountDownTimer != null) {
                mMyCountDownTimer.start();
            }
            HttpworkUtils.getCheckCode(phoneNum, "1");
        }

    }

    /**
     * Uses the same phone checks as code(), then requires a code and a network. An empty code
     * marks the code field's hint in red and leaves the typed number in place.
     */
    private void login() {
        String phoneNum = mEtPhoneNum.getText().toString();
        String code = mEtCodeNum.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            HintInit("手机号码不能为空");
            return;
        }
        if (!AppUtils.isMobileNO(phoneNum)) {
            HintInit("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mEtCodeNum.setHint("请输入验证码");
            mEtCodeNum.setHintTextColor(getResources().getColor(android.R.color.holo_red_light));
            return;
        }
        if (!NetStateUtils.isNetworkConnected(this)) {
            ToastUtils.showShort("网络未连接, 请打开网络");
            return;
        }
        if (!TextUtils.isEmpty(mType) && mType.equals(TYPE_BIND)) {
            HttpworkUtils.postAccountInterflow("1", phoneNum, code, "");
        } else {
            HttpworkUtils.getPhoneNumber(phoneNum, code);
        }
        // Shown only after a request is sent. It is closed by the event handlers above or by
        // message 0.
        showWaitingDialog();
    }

    /**
     * An inner class, so it can reach the activity's mBtnCode, isFinishing and its own field
     * reference.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // While the activity is finishing, the timer cancels itself rather than touching views
            // that may be gone.
            if (!isFinishing()) {
                mBtnCode.setEnabled(false);
                mBtnCode.setText(millisUntilFinished / 1000 + "秒");
            } else {
                if (null != mMyCountDownTimer) {
                    mMyCountDownTimer.cancel();
                }
            }
        }

        @Override
        public void onFinish() {
            // Reached after the full 60 s; it restores the button exactly as the send-failure path
            // does.
            if (!isFinishing()) {
                mBtnCode.setText("重新验证");
                mBtnCode.setEnabled(true);
            } else {
                if (null != mMyCountDownTimer) {
                    mMyCountDownTimer.cancel();
                }
            }
        }
    }


    /**
     * Clears the typed number so the red hint can show in the empty field.
     */
    private void HintInit(String hint) {
        mEtPhoneNum.setText("");
        mEtPhoneNum.setHint(hint);
        mEtPhoneNum.setHintTextColor(getResources().getColor(android.R.color.holo_red_light));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and then nulls the timer, so the null checks in code() and the error handler
        // skip it afterwards.
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
            mMyCountDownTimer = null;
        }
        HttpworkUtils.cancelHttp("http_tag_user_interflow");
        HttpworkUtils.cancelHttp("login");
        HttpworkUtils.cancelHttp("http_tag_sendSms");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A single back press finishes directly. Repeat events from holding the key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
