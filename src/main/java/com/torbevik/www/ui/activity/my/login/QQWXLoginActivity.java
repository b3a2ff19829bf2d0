/*
 * Shows a login screen with account-and-password, register, tourist, phone and QQ/WeChat sign-in.
 * Every tap goes through onViewClicked to a helper that first drops rapid repeat taps and checks
 * the network. Account login checks both fields with isAccordWith and length limits, then posts
 * the credentials through HttpworkUtils. Tourist login builds a signed parameter map and sends it
 * under the request tag "login". Replies come back over EventBus: an ErrorCodeEvent tagged "login"
 * shows a toast and closes the waiting dialog, and a sticky "tag_register" GlobalEvent fills both
 * fields. onDestroy releases the share API and cancels any pending "login" request.
 */
package com.torbevik.www.ui.activity.my.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.talsavel.commonlibrary.rx.RxViewHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torbevik.www.R;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.entity.event.ErrorCodeEvent;
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.AgreementActivity;
import com.torbevik.www.ui.activity.webview.WebviewActivity;
import com.torbevik.www.uimvp.helper.ChannelHelper;
import com.torbevik.www.util.CommonUtils;
import com.torbevik.www.util.NetStateUtils;
import com.torbevik.www.util.NoFastClickUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class QQWXLoginActivity extends BaseLoginActivity {

    /**
     * Account input; accountLogin rewrites its text, hint and hint colour when validation fails,
     * and handlerNetState fills it after a registration.
     */
    @BindView(R.id.edit_account)
    EditText mEditUserName;
    @BindView(R.id.edit_pwd)
    EditText mEditPwd;
    @BindView(R.id.btn_forget_psd)
    Button btnForgetPsd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_oldphone_btn)
    TextView mTvPhoneNotice;
    @BindView(R.id.tv_other_line)
    TextView mTvOtherLine;
    @BindView(R.id.btn_qq)
    Button mBtnQq;
    @BindView(R.id.btn_wx)
    Button mBtnWx;
    /**
     * Acts as tourist login, except on the channel that ChannelHelper.isHudieTeamChannel reports,
     * where afterCreate relabels it and onViewClicked sends it to phone login instead.
     */
    @BindView(R.id.btn_tourist)
    Button mBtnTourist;
    @BindView(R.id.tv_toptitle)
    TextView mTvToptitle;
    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.btn_phone)
    Button mBtnPhone;

    /**
     * 处理消息
     */
    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        // Only what == 1 is handled here: it closes the waiting dialog and then the screen, after
        // the superclass has already seen the message.
        switch (msg.what) {
            case 1:
                dismissWaitingDialog();
                finish();
                break;
        }
    }
    /**
     * 初始化
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mTvToptitle.setText(getResources().getString(R.string.QQWXLoginActivity_title));

        // 渠道号在编译时固定为 "29"
        // 29 和 34 渠道只用手机登录
        if("29".equals("29") || "34".equals("29")) {
            ActivityUtils.startActivity(MobileLoginActivity.class);
            finish();
            return;
        }

        // 32 和 33 渠道使用简易登录页
        if("32".equals("29") || "33".equals("29")) {
            ActivityUtils.startActivity(SimpleLoginActivity.class);
            finish();
            return;
        }

        // 找回密码
        RxViewHelper.clicks(btnForgetPsd, () -> {
            // The retrieval URL is read from SharedPreferences under "retrievalpwdurl"; when the
            // value is empty or absent, the tap does nothing.
            String url = (String)SpUtils.get("retrievalpwdurl", "");
            if (!TextUtils.isEmpty(url))
                WebviewActivity.startToWebviewActivity(this, this.getString(R.string.retrieve_password), url, "0", "fromtype_no_dialog", "", "", "");
        });

        // 如果没有第三方登录id，则隐藏微信和qq按钮
        if(TextUtils.isEmpty("YOUR_WX_APP_ID")) {
            mBtnWx.setVisibility(View.GONE);
            mBtnQq.setVisibility(View.GONE);
            mTvOtherLine.setVisibility(View.GONE);
        } else if(TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
            mBtnQq.setVisibility(View.GONE);
        } else {
            mBtnWx.setVisibility(View.VISIBLE);
            mBtnQq.setVisibility(View.VISIBLE);
        }

        // 登录方式为1或3时显示手机登录按钮,否则隐藏
        if("29".equals("1") || "29".equals("3")) {
            mBtnPhone.setVisibility(View.VISIBLE);
        } else {
            mBtnPhone.setVisibility(View.GONE);
        }

        // 该渠道下游客按钮改为手机登录(老用户)
        if(ChannelHelper.isHudieTeamChannel()) {
            // On this channel the tourist button opens phone login, so its label and colour are
            // changed to match that role.
            mBtnTourist.setText("手机登录(老用户)");
            mBtnTourist.setTextColor(getResources().getColor(R.color.colorRed));
        }else {
            // 显示游客登录按钮
            mBtnTourist.setVisibility(View.VISIBLE);
        }

    }
    /**
     * 绑定布局文件
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_qqwxlogin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onViewClicked through
        // QQWXLoginActivity_ViewBinding, which looks each view up in the window's decor view.
        ButterKnife.bind(this);
    }

    /**
     * 控件点击事件
     */
    @OnClick({R.id.rl_topback, R.id.btn_login, R.id.btn_phone, R.id.btn_qq, R.id.btn_register, R.id.btn_tourist, R.id.btn_wx, R.id.tv_oldphone_btn})
    public void onViewClicked(View view) {
        // Each listed id arrives here through the binding's debounced listeners, and the helpers
        // below add their own NoFastClickUtils check on top of that.
        switch (view.getId()) {
            case R.id.rl_topback:
                finish();
                break;

            case R.id.btn_login:
                accountLogin();
                break;

            case R.id.btn_register:
                register();
                break;

            case R.id.btn_tourist:
                // 该渠道下此按钮为手机登录
                if(ChannelHelper.isHudieTeamChannel()) {
                    // Returns instead of breaking so that touristLogin is skipped; phoneLogin also
                    // finishes this screen.
                    phoneLogin();
                    return;
                }
                touristLogin();
                break;

            case R.id.btn_wx:
                openWXQQ(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.tv_oldphone_btn:
                startActivity(new Intent(this, AgreementActivity.class));
                break;

            case R.id.btn_qq:
                openWXQQ(SHARE_MEDIA.QQ);
                break;

            case R.id.btn_phone:
                phoneLogin();
                break;

        }
    }

    /**
     *  开启这个页面
     */
    public static void startQQWXLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, QQWXLoginActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any waiting dialog still showing is closed each time the screen comes back to the
        // foreground, for example on return from another activity.
        dismissWaitingDialog();
    }

    /**
     * 注册
     */
    private void register() {
        // Ignores the tap when NoFastClickUtils reports it came too soon after the previous one.
        if(NoFastClickUtils.isFastClick()) return;

        // 1.如果无网络,提示没有网络
        if (!NetStateUtils.isNetworkConnected(this)) {
            ToastUtils.showShort("网络未连接, 请检查网络");
            return;
        }

        // 跳页面
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("bundle_key_action", "reg"); // 跳注册页
        startActivity(intent);
    }

    /**
     * 手机登录
     */
    private void phoneLogin() {
        if(NoFastClickUtils.isFastClick()) return;

        // 1.如果无网络,提示没有网络
        if (!NetStateUtils.isNetworkConnected(this)) {
            ToastUtils.showShort("网络未连接, 请检查网络");
            return;
        }

        // 跳手机页面
        Intent intent = new Intent(this, MobileLoginActivity.class);
        Bundle b = new Bundle();
        b.putString("bundle_key_type", "type_login");
        intent.putExtras(b);
        startActivity(intent);
        // Finishing here means pressing back on the phone login screen does not return to this
        // one.
        finish();
    }

    /**
     * 账户登录
     */
    private void accountLogin() {

        if(NoFastClickUtils.isFastClick()) return;

        // 1.如果无网络,提示没有网络
        if (!NetStateUtils.isNetworkConnected(this)) {
            ToastUtils.showShort("网络未连接, 请检查网络");
            return;
        }

        // Stops here if the input views are not bound.
        if(mEditUserName == null || mEditPwd == null) return;

        // Stores the raw input in inherited fields, so these keep the last entered values even
        // when a check below fails.
        mUserName =  mEditUserName.getText().toString();// 用户名
        mUserPwd =  mEditPwd.getText().toString();// 用户密码

        //-----------------------用户名规则校验----------------------//
        // 用户名不能为空
        if (TextUtils.isEmpty(mUserName)) {
            // An empty field keeps its text and shows the error as a red hint; the later checks
            // also clear the text so that the hint becomes visible.
            mEditUserName.setHint("用户名不能为空");
            mEditUserName.setHintTextColor(Color.RED);
            return;
        }

        // 用户名只能由大小写字母,数字,下划线组成
        if (!isAccordWith(mUserName)) {
            mEditUserName.setText("");
            mEditUserName.setHint("用户名由大小写字母,数字,下划线组成");
            mEditUserName.setHintTextColor(Color.RED);
            return;
        }

        // 用户名长度在6--16位之间
        if (mUserName.length() < 6 || mUserName.length() > 16) {
            // Runs after the character rule: "abc" passes isAccordWith and then fails here with 3
            // characters, as does any 17-character name.
            mEditUserName.setText("");
            mEditUserName.setHint("用户名长度6--16位");
            mEditUserName.setHintTextColor(Color.RED);
            return;
        }
        //-----------------------密码规则校验----------------------//
        // 密码不能为空
        if (TextUtils.isEmpty(mUserPwd)) {
            mEditPwd.setHint("密码不能为空");
            mEditPwd.setHintTextColor(Color.RED);
            return;
        }

        // 密码由大小写字母,数字,下划线组成
        if(!isAccordWith(mUserPwd)) {
            mEditPwd.setText("");
            mEditPwd.setHint("密码由大小写字母,数字,下划线组成");
            mEditPwd.setHintTextColor(Color.RED);
            return;
        }

        // 密码长度在6--16位之间
        if (mUserPwd.length() < 6 || mUserPwd.length() > 16) {
            // Uses the same 6 to 16 bounds as the user name. Once all six checks pass, the waiting
            // dialog stays up until handlerMsg, handlerErrorCodeEvent or onResume dismisses it.
            mEditPwd.setText("");
            mEditPwd.setHint("密码长度6--16位");
            mEditPwd.setHintTextColor(Color.RED);
            return;
        }

        // 提示对话框
        showWaitingDialog();
        // 正常的登录请求
        HttpworkUtils.postAccountLogin(mUserName, mUserPwd);
    }

    /**
     * 游客登录
     */
    private void touristLogin() {
        if (NoFastClickUtils.isFastClick()) return;
        // 1.如果无网络,提示没有网络
        if (!NetStateUtils.isNetworkConnected(this)) {
            ToastUtils.showShort("网络未连接, 请检查网络");
            return;
        }

        // 提示框
        showWaitingDialog();

        // Channel id from SharedPreferences, "0" when none is stored; it also starts the signed
        // string below.
        String channelId = (String) SpUtils.get("channel_id","0");// 渠道号
        // Brand and model joined by an underscore, e.g. brand "X" and model "Y" give "X_Y".
        String model = android.os.Build.BRAND + "_" + android.os.Build.MODEL;// 手机品牌
        String syversion = android.os.Build.VERSION.RELEASE; // 手机系统版本
        String Imei = HttpworkUtils.getIemi();
        String timestamp = HttpworkUtils.getTimeStamp();// 获取时间戳
        String randcode = CommonUtils.getRandomString(6);// 随机码
        // With channel "0", timestamp "T" and random code "R", the hashed input is "001T", then
        // the salt constant, then "R". The same timestamp and randcode go into the map, so the
        // signed values travel with the request.
        String md5pw = CommonUtils.md5(channelId + "01" + timestamp + "SIGN_SALT" + randcode);// 签名(渠道号+"01"+时间戳+盐+随机码)
        // 固定值
        String logintype = "4"; // 登录方式: 游客
        String devtype = "1"; // 设备类型

        // 取不到时用默认值
        if(TextUtils.isEmpty(model)) {
            model = "HUAWEI_P10Plus";
        }

        if(TextUtils.isEmpty(syversion)) {
            syversion = "VKYAL00C00B137";
        }

        // 把参数封装到map
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("logintype", logintype);
        map.put("channel_id", channelId);
        map.put("model", model);
        map.put("imei",  Imei);
        map.put("syversion", syversion);
        map.put("devtype", devtype);
        map.put("timestamp", timestamp);
        map.put("randcode", randcode);
        map.put("sign", md5pw);
        map.put("umeng_version", MyApp.sUmengChannelName); // 友盟渠道号
        map.put("version_code", String.valueOf(MyApp.sVersionCode)); //版本code

        // Sent under the tag "login", the same tag that handlerErrorCodeEvent listens for and
        // onDestroy cancels.
        HttpworkUtils.doHttpWork(map, "http://api.example/api/user/login/", "login");
    }

    // ####################################### EventBus消息处理 #################################################

    /**
     * 接收注册成功的消息,填入账号和密码
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handlerNetState(GlobalEvent msg) {
        // Because it is sticky, the latest GlobalEvent is also delivered when this subscriber
        // registers, not only when a new one is posted.
        if(msg == null) return;

        switch (msg.tag) {
            case "tag_register":

                // 拆分字符串
                String[] userinfo = msg.msg.split("&");
                // The message is read as "name&password": "alice_1&secret99" puts "alice_1" in the
                // account field and "secret99" in the password field, and any further parts are
                // ignored.
                mEditUserName.setText(userinfo[0]);
                mEditPwd.setText(userinfo[1]);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerErrorCodeEvent(ErrorCodeEvent info){
        // Only errors tagged "login" are handled, and the error code itself becomes the toast
        // text.
        if (info.errorTag.equals("login")){
            ToastUtils.showShort(info.errorCode);
            dismissWaitingDialog();
        }
    }
    /**
     * 判断是否只由大小写字母,数字,下划线组成
     */
    private boolean isAccordWith(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // matches() requires the whole string to fit, so only ASCII letters, digits and
            // underscores are accepted: "ab_12" passes, while "ab-12" and "ab 12" fail.
            String pattern = "[a-zA-Z_0-9]+"; // 正则匹配规则
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(str);
            return m.matches();
        }
    }
    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance tied to this activity and cancels any request still
        // running under the "login" tag.
        UMShareAPI.get(this).release();
        HttpworkUtils.cancelHttp("login");
    }
}
