/*
 * Login screen whose main path is a third-party login through openWXQQ from BaseLoginActivity,
 * with links to mobile login and the user agreement. Results arrive as main-thread EventBus
 * events. A LoginEntity starts a friends-list request and schedules message 0 on mHandler 1500 ms
 * later; handlerMsg then closes the waiting dialog and the screen. Error events are shown only
 * while isResume is true. onDestroy cancels the three request tags whose errors this class
 * reports.
 */
package com.torbevik.www.ui.activity.my.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.talsavel.commonlibrary.dialog.MaterialDialogOneButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torbevik.www.R;
import com.torbevik.www.entity.event.ErrorCodeEvent;
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.entity.http.LoginEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.AgreementActivity;
import com.torbevik.www.util.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class SimpleLoginActivity extends BaseLoginActivity {

    public static final String BUNDLE_KEY_TYPE = "bundle_key_type";
    public static final String TYPE_LOGIN = "type_login";


    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_toptitle)
    TextView mTvToptitle;

    @BindView(R.id.btn_wx)
    TextView btnWx;
    @BindView(R.id.tv_exception_login)
    TextView tvExceptionLogin;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_simple_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);

        switch (msg.what) {
            // Only handlerLoginEntity sends message 0, 1.5 s after a login result arrives.
            case 0://登录成功后延时1.5秒关闭页面
                dismissWaitingDialog();
                finish();
                break;
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        mTvToptitle.setText(getResources().getString(R.string.login));

    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerLoginEntity(LoginEntity mLoginEntity) {
        if (mLoginEntity != null) {
            //获取好友列表
            HttpworkUtils.postNewsFriendsList();

            // When mHandler is null, nothing schedules the automatic close.
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(0, 1500);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerErrorCodeEvent(ErrorCodeEvent codeEvent) {
        // Errors are ignored unless isResume marks the screen as resumed.
        if (!isResume) {
            return;
        }

        if (codeEvent.errorTag != null && codeEvent.errorTag.equals("http_tag_sendSms")) {
            // For the SMS tag, "40007" gets a fixed toast. Any other code appears in a one-button
            // dialog that closes on confirm.
            if (codeEvent.errorCode.equals("40007")) {
                ToastUtils.showShort("短信验证码发送失败");
            } else {
                MaterialDialogOneButton mdOne = new MaterialDialogOneButton(SimpleLoginActivity.this);
                mdOne.setConfirm(getString(R.string.dialog_ok))
                        .setConfirmListener(view -> mdOne.dismiss())
                        .setMessage(codeEvent.errorCode)
                        .show();
            }

        } else if (codeEvent.errorTag != null && codeEvent.errorTag.equals("login")) {
            // For the login tag, "40005" and "40006" both show the same verification-code toast;
            // other codes are shown as they are.
            if (codeEvent.errorCode.equals("40005") || codeEvent.errorCode.equals("40006")) {
                ToastUtils.showShort("验证码错误");
            } else {
                ToastUtils.showShort(codeEvent.errorCode);
            }
        } else if (codeEvent.errorTag != null && codeEvent.errorTag.equals("http_tag_user_interflow")) {
            ToastUtils.showShort(codeEvent.errorCode);
        }
        // Every error event that gets past the isResume check closes the dialog, including tags
        // not matched above.
        dismissWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEnent(GlobalEvent globalEvent) {
        // A "http_tag_user_interflow" event always closes the dialog, but closes the screen only
        // when msg is "1".
        if (globalEvent.tag.equals("http_tag_user_interflow")) {
            dismissWaitingDialog();
            if (globalEvent.msg.equals("1")) {
                finish();
            }
        }

    }

    @OnClick({R.id.rl_topback, R.id.btn_wx, R.id.tv_exception_login, R.id.tv_oldphone_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:
                finish();
                break;
            case R.id.btn_wx:
                // Starts third-party login for SHARE_MEDIA.WEIXIN. The outcome returns through
                // handlerLoginEntity or handlerErrorCodeEvent.
                openWXQQ(SHARE_MEDIA.WEIXIN);

                break;
            case R.id.tv_exception_login:
                ActivityUtils.startActivity(MobileLoginActivity.class);
                break;
            // tv_oldphone_btn has no field here; it is bound only as a click target, and it opens
            // AgreementActivity.
            case R.id.tv_oldphone_btn://用户协议
                Intent intent = new Intent(this, AgreementActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the same three tags that handlerErrorCodeEvent reports on.
        HttpworkUtils.cancelHttp("http_tag_user_interflow");
        HttpworkUtils.cancelHttp("login");
        HttpworkUtils.cancelHttp("http_tag_sendSms");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first back-key event finishes the screen. Repeated events from a held key
            // fall through to the default handling.
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
