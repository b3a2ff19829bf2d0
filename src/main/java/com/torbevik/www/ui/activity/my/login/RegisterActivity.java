/*
 * Drives one screen that serves two flows, chosen by the intent extra BUNDLE_KEY_ACTION:
 * registering a new account with a phone number and password, or changing the password of the
 * account stored under "user_name". afterCreate fixes mAction and reshapes the layout to match. A
 * tap on the register button goes through onViewClicked, which checks the network and then runs
 * the matching validator. A validator that passes posts the request through HttpworkUtils and
 * shows the waiting dialog. The outcome comes back as main-thread EventBus events: a GlobalEvent
 * tagged "tag_action" on success, or an ErrorCodeEvent tagged "http_tag_user_account" on failure.
 */
package com.torbevik.www.ui.activity.my.login;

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
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.webview.WebviewActivity;
import com.torbevik.www.util.AppUtils;
import com.torbevik.www.util.NetStateUtils;
import com.torbevik.www.util.NoFastClickUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BaseEventbusActivity {

    /**
     * The value of this extra must be ACTION_REG or ACTION_UPDATEPWD. The same two strings are
     * sent as the request action and compared with the msg of the success event.
     */
    public static final String BUNDLE_KEY_ACTION = "bundle_key_action";
    //注册
    public static final String ACTION_REG = "reg";
    //修改密码
    public static final String ACTION_UPDATEPWD = "updatepwd";

    private static final String TOAST_NO_NET_TEXT = "网络未连接, 请检查网络";


    // 密码验证
    private static final String HINT_PWD_1 = "密码不能为空";
    /**
     * A failed check puts one of these hints in place of the field's hint. Except for the empty
     * case, it also clears the field so the red hint shows.
     */
    private static final String HINT_PWD_2 = "密码(字母,数字,下划线)";
    private static final String HINT_PWD_3 = "密码长度6-16位";
    private static final String HINT_PWD_NEW_1 = "新密码不能为空";
    private static final String HINT_PWD_NEW_2 = "新密码(字母,数字,下划线)";
    private static final String HINT_PWD_NEW_3 = "新密码长度6-16位";


    private static final String HINT_USERNAME_1 = "手机号码不能为空";
    private static final String HINT_USERNAME_2 = "手机号码格式错误";
    private static final String HINT_USERNAME_3 = "用户名长度6-16位";




    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_toptitle)
    TextView mTvToptitle;
    @BindView(R.id.edit_account)
    EditText mEditUserName;
    @BindView(R.id.rl_user_name)
    RelativeLayout mRlName;
    @BindView(R.id.edit_pwd1)
    EditText mEditPwd1;
    @BindView(R.id.edit_pwd2)
    EditText mEditPwd2;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_find_pwd_btn)
    TextView mTvFindPwdBtn;

    /**
     * Stays null when the extra is missing or matches neither action. The layout then keeps its
     * defaults, and the register button does nothing after the network check.
     */
    private String mAction = null;
    /**
     * register or updatePwd fills these before sending. handlerNetState reads them after the
     * request returns to build the "tag_register" message, so they must hold the values that were
     * sent.
     */
    private String mUserName;
    private String mPwd2;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        String action = intent.getStringExtra(BUNDLE_KEY_ACTION);

        if (ACTION_REG.equals(action)) {
            mAction = ACTION_REG;
        } else if (ACTION_UPDATEPWD.equals(action)) {
            mAction = ACTION_UPDATEPWD;
        }

        // The isEmpty test covers a null mAction, which would throw if equals were called on it
        // directly.
        if (!TextUtils.isEmpty(mAction) && mAction.equals(ACTION_REG)) {
            mBtnRegister.setText("立即注册");
            mTvToptitle.setText(getResources().getString(R.string.RegisterActivity_title1));
        } else if (!TextUtils.isEmpty(mAction) && mAction.equals(ACTION_UPDATEPWD)) {
            mTvToptitle.setText(getResources().getString(R.string.RegisterActivity_title2));
            // Password change takes the account from stored preferences, so the user name row is
            // hidden together with the find-password link.
            mRlName.setVisibility(View.GONE);
            mTvFindPwdBtn.setVisibility(View.GONE);

            mBtnRegister.setText("确认更改");
            mEditPwd1.setHint("请输入新密码");
            mEditPwd2.setHint("请再次输入新密码");
        }
    }

    @OnClick({R.id.rl_topback, R.id.btn_register, R.id.tv_find_pwd_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:
                finish();
                break;
            case R.id.btn_register:
                // Taps that NoFastClickUtils treats as too quick are dropped, so one burst of taps
                // sends only one request.
                if (NoFastClickUtils.isFastClick()) {
                    return;
                }

                if (!NetStateUtils.isNetworkConnected(this)) {
                    ToastUtils.showShort(TOAST_NO_NET_TEXT);
                    return;
                }

                if (!TextUtils.isEmpty(mAction) && mAction.equals(ACTION_REG)) {
                    register();
                } else if (!TextUtils.isEmpty(mAction) && mAction.equals(ACTION_UPDATEPWD)) {
                    updatePwd();
                }
                break;
            case R.id.tv_find_pwd_btn:
                // The find-password page address is read from preferences under "retrievalpwdurl".
                // When nothing is stored, the tap does nothing.
                String url = (String) SpUtils.get("retrievalpwdurl", "");
                if (!TextUtils.isEmpty(url)) {
                    WebviewActivity.startToWebviewActivity(this, "找回密码",url +"", "0", "fromtype_no_dialog", "", "", "");
                }
                break;
        }
    }

    /**
     * 修改密码
     */
    private void updatePwd() {
        String pwd1 = mEditPwd1.getText().toString();
        mPwd2 = mEditPwd2.getText().toString();
        // The stored user name is the account being changed, because the name row is hidden in
        // this mode.
        mUserName = (String) SpUtils.get("user_name", "");

        // 判断密码
        if (TextUtils.isEmpty(pwd1)) {
            // The checks run in a fixed order and return at the first failure, so each tap changes
            // only one hint. For each field the order is empty, then characters, then length;
            // equality comes last. For example, "abc-12" fails the character check and shows
            // HINT_PWD_NEW_2, while "abc12" passes it but has length 5 and shows HINT_PWD_NEW_3.
            mEditPwd1.setHint(HINT_PWD_NEW_1);
            // 0xffff0000 is opaque red as an Android ARGB color int.
            mEditPwd1.setHintTextColor(0xffff0000);
            return;
        }
        if (!isAccordWith(pwd1)) {
            mEditPwd1.setText("");
            mEditPwd1.setHint(HINT_PWD_NEW_2);
            mEditPwd1.setHintTextColor(0xffff0000);
            return;
        }
        // isAccordWith accepts a string of any length, so the 6 to 16 bound is enforced here on
        // its own.
        if (pwd1.length() < 6 || pwd1.length() > 16) {
            mEditPwd1.setText("");
            mEditPwd1.setHint(HINT_PWD_NEW_3);
            mEditPwd1.setHintTextColor(0xffff0000);
            return;
        }

        if (TextUtils.isEmpty(mPwd2)) {
            mEditPwd2.setHint(HINT_PWD_NEW_1);
            mEditPwd2.setHintTextColor(0xffff0000);
            return;
        }
        if (!isAccordWith(mPwd2)) {
            mEditPwd2.setText("");
            mEditPwd2.setHint(HINT_PWD_NEW_2);
            mEditPwd2.setHintTextColor(0xffff0000);
            return;
        }
        if (mPwd2.length() < 6 || mPwd2.length() > 16) {
            mEditPwd2.setText("");
            mEditPwd2.setHint(HINT_PWD_NEW_3);
            mEditPwd2.setHintTextColor(0xffff0000);
            return;
        }
        // Both fields have passed the same checks, so only equality remains. A mismatch keeps both
        // texts and shows a toast instead of a hint.
        if (!pwd1.equals(mPwd2)) {
            ToastUtils.showShort("两次新密码输入不同");
            return;
        }

        // The second field's text is sent; at this point it equals the first.
        HttpworkUtils.postUserAccount(ACTION_UPDATEPWD, mUserName, mPwd2, "", "");
        // The dialog stays up until a success or error event closes it.
        showWaitingDialog();
    }

    /**
     * 注册
     */
    private void register() {
        String pwd1 = mEditPwd1.getText().toString();
        mPwd2 = mEditPwd2.getText().toString();
        mUserName = mEditUserName.getText().toString();


        //判断用户名
        if (TextUtils.isEmpty(mUserName)) {
            // The phone number is checked before either password, so a bad number hides any
            // password problem until it is corrected.
            mEditUserName.setHint(HINT_USERNAME_1);
            mEditUserName.setHintTextColor(0xffff0000);
            return;
        }
        // AppUtils.isMobileNO decides which phone formats are accepted; a rejected value is
        // cleared from the field.
        if (!AppUtils.isMobileNO(mUserName)) {
            mEditUserName.setText("");
            mEditUserName.setHint(HINT_USERNAME_2);
            mEditUserName.setHintTextColor(0xffff0000);
            return;
        }
        // 判断密码
        if (TextUtils.isEmpty(pwd1)) {
            mEditPwd1.setHint(HINT_PWD_1);
            mEditPwd1.setHintTextColor(0xffff0000);
            return;
        }
        if (!isAccordWith(pwd1)) {
            mEditPwd1.setText("");
            mEditPwd1.setHint(HINT_PWD_2);
            mEditPwd1.setHintTextColor(0xffff0000);
            return;
        }
        if (pwd1.length() < 6 || pwd1.length() > 16) {
            mEditPwd1.setText("");
            mEditPwd1.setHint(HINT_PWD_3);
            mEditPwd1.setHintTextColor(0xffff0000);
            return;
        }

        if (TextUtils.isEmpty(mPwd2)) {
            mEditPwd2.setHint(HINT_PWD_1);
            mEditPwd2.setHintTextColor(0xffff0000);
            return;
        }
        if (!isAccordWith(mPwd2)) {
            mEditPwd2.setText("");
            mEditPwd2.setHint(HINT_PWD_2);
            mEditPwd2.setHintTextColor(0xffff0000);
            return;
        }
        if (mPwd2.length() < 6 || mPwd2.length() > 16) {
            mEditPwd2.setText("");
            mEditPwd2.setHint(HINT_PWD_3);
            mEditPwd2.setHintTextColor(0xffff0000);
            return;
        }
        if (!pwd1.equals(mPwd2)) {
            ToastUtils.showShort("两次密码输入不同");
            return;
        }

        // Sends the same request as updatePwd, but with ACTION_REG and the typed phone number as
        // the account.
        HttpworkUtils.postUserAccount(ACTION_REG, mUserName, mPwd2, "", "");
        showWaitingDialog();
    }

    /**
     * Runs on the main thread so it can show toasts and finish the activity. Only the "tag_action"
     * tag is handled, and msg tells which flow succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerNetState(GlobalEvent stringEvent) {
        if (stringEvent == null) {
            return;
        }
        String tag = stringEvent.tag;

        switch (tag) {
            case "tag_action":
                if (stringEvent.msg.equals(ACTION_REG)) {
                    //注册成功
                    ToastUtils.showShort("恭喜您! 注册成功! ");

                    // Joins name and password with "&": name "u1" and password "abc123" give
                    // "u1&abc123". The event is posted sticky, so a subscriber that registers
                    // after this screen closes still receives it.
                    String msg = mUserName + "&" + mPwd2;
                    EventBus.getDefault().postSticky(new GlobalEvent("tag_register", msg));
                    finish();
                } else if (stringEvent.msg.equals(ACTION_UPDATEPWD)) {
                    //修改密码成功
                    ToastUtils.showShort("密码更改成功!  请使用新密码重新登录");
                    // Only the password-change path closes the waiting dialog before finishing.
                    dismissWaitingDialog();

                    finish();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerErrorCodeEvent(ErrorCodeEvent errorCodeEvent) {
        // Shows errors only for the account request tag, with errorCode itself as the toast text.
        if (errorCodeEvent.errorTag.equals("http_tag_user_account")) {
            ToastUtils.showShort(errorCodeEvent.errorCode);
            dismissWaitingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests under the same tag that handlerErrorCodeEvent listens for.
        HttpworkUtils.cancelHttp("http_tag_user_account");
    }

    /**
     * 判断是否同正则表达式相符
     *
     * @param validStr 用来判断的字符串
     * @return boolean 如果相符则返回true, 否则返回false
     */
    private boolean isAccordWith(String validStr) {
        // An empty or null input is rejected before any matching.
        if (TextUtils.isEmpty(validStr)) {
            return false;
        }

        // Allows letters, digits and underscore, one or more of them. The pattern is compiled
        // again on every call.
        String regex = "[a-zA-Z_0-9]+";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(validStr);
        return m.matches();
    }

}
