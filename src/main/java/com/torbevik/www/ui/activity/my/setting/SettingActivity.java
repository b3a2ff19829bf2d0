/*
 * Shows the signed-in user's settings screen, where the user can change the avatar and nickname,
 * bind a phone number, user name, QQ or WeChat account, and log out. afterCreate fills the rows
 * from values cached in SpUtils, and onViewClicked sends each tap to a dialog, another activity,
 * the picture selector or the UMeng social authorization. Results come back three ways:
 * onActivityResult for the picked picture, EventBus events for the account-binding request sent
 * through HttpworkUtils, and the inherited handler for the delayed logout. The screen relies on
 * the base class for mHandler, the waiting dialog and the handlerMsg hook.
 */
package com.torbevik.www.ui.activity.my.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.talsavel.commonlibrary.toast.BamCustomToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torbevik.www.R;
import com.torbevik.www.api.ApiHelper;
import com.torbevik.www.api.CommonCallback;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.dialog.GlobalDialogFragment;
import com.torbevik.www.entity.event.ErrorCodeEvent;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.global.MyappUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.model.user.UploadAvatar;
import com.torbevik.www.model.user.UserUpdate;
import com.torbevik.www.ui.activity.my.login.MobileLoginActivity;
import com.torbevik.www.ui.activity.my.login.RegisterActivity;
import com.torbevik.www.util.NetStateUtils;
import com.torbevik.www.util.NoFastClickUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.view.CircleImageView;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置
 */
public class SettingActivity extends BaseEventbusActivity {

    protected static final int CHOOSE_PICTURE = 0;
    protected static final int TAKE_PICTURE = 1;
    private static final int CROP_SMALL_PICTURE = 2;
    protected static Uri sTempUri;

    private static final String TOAST_TEXT_NO_NET = "网络未连接, 请检查网络";

    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_toptitle)
    TextView mTvToptitle;
    @BindView(R.id.ll_root)
    LinearLayout mLLRootView;
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @BindView(R.id.rl_setting_head)
    RelativeLayout mRlHeaderBtn;
    @BindView(R.id.iv_circle)
    CircleImageView mCircleImageView;

    @BindView(R.id.rl_setting_nickname)
    RelativeLayout mRlNacknameBtn;
    @BindView(R.id.tv_nickname)
    TextView mTvNackname;

    @BindView(R.id.rl_user_name)
    RelativeLayout mRlUsernameBtn;

    @BindView(R.id.tv_user_name)
    TextView mTvUsername;
    @BindView(R.id.tv_binding_user_name)
    TextView mTvBindingUserName;

    @BindView(R.id.rl_setting_phone)
    RelativeLayout mRlPhoneBtn;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_binding_phone)
    TextView mTvPhoneBind;

    @BindView(R.id.rl_setting_qq)
    RelativeLayout mRlQqBtn;
    @BindView(R.id.iv_qq)
    ImageView mIvQq;
    @BindView(R.id.tv_qq)
    TextView mTvQq;

    @BindView(R.id.tv_binding_qq)
    TextView mTvQQBind;

    @BindView(R.id.rl_setting_wx)
    RelativeLayout mRlWxBtn;
    @BindView(R.id.tv_wx)
    TextView mTvWx;

    @BindView(R.id.tv_binding_wx)
    TextView mTvWxBind;

    /**
     * =====================
     *   处理其他线程传递过来的数据段
     */
    private static final int WHAT_EXIT_LOGIN = 0;
    /**
     * Receives WHAT_EXIT_LOGIN about one second after logout is confirmed. It closes the waiting
     * dialog, resets app state through MyappUtils and finishes the screen. Any other message code
     * is left to the superclass.
     */
    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        switch (msg.what) {
            case WHAT_EXIT_LOGIN:
                dismissWaitingDialog();
                MyappUtils.initMyappVersion();
                MyappUtils.initExitMyappData();
                finish();
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Starts the screen with no extras, because afterCreate reads everything it needs from
     * SpUtils.
     */
    public static void startSettingActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mTvToptitle.setText(getResources().getString(R.string.SettingActivity_title));

        // Each value defaults to the empty string, so a missing key leaves the matching row at its
        // layout text with its bind hint still visible.
        String logintype = (String) SpUtils.get("logintype", "");
        String headimgurl = (String) SpUtils.get("headimgurl", "");
        String nickname = (String) SpUtils.get("nickname", "");
        String wx_nickname = (String) SpUtils.get("wx_nickname", "");
        String qq_nickname = (String) SpUtils.get("qq_nickname", "");
        String mobile = (String) SpUtils.get("mobile", "");

        if(!TextUtils.isEmpty(nickname)){
            mTvNackname.setText("昵称("+nickname+")");
        }
        if(!TextUtils.isEmpty(headimgurl)){
            ShowImageUtils.showHeaderImageView(this, headimgurl, mCircleImageView);
        }
        if (!TextUtils.isEmpty(wx_nickname)) {
            mTvWxBind.setVisibility(View.INVISIBLE);
            mTvWx.setText("微信账号("+wx_nickname+")");
        }
        if (!TextUtils.isEmpty(qq_nickname)) {
            mTvQQBind.setVisibility(View.INVISIBLE);
            mTvQq.setText("QQ账号("+qq_nickname+")");
        }
        // A mobile value of "****" counts as not bound, so the phone bind hint stays visible.
        if (!TextUtils.isEmpty(mobile)&&!mobile.equals("****")) {
            mTvPhoneBind.setVisibility(View.INVISIBLE);
            mTvPhone.setText("手机号("+mobile+")");
        }
        // logintype names the account the user signed in with, and that account's bind hint is
        // hidden even when its nickname is empty. "1" is phone, "2" WeChat and "3" QQ, the same
        // codes openWXQQ sends and handlerStringEnent receives. "5" reveals the user-name row, "4"
        // changes nothing, and any other value falls through untouched.
        if (!TextUtils.isEmpty(logintype)) {
            switch (logintype){
                case "1":
                    mTvPhoneBind.setVisibility(View.INVISIBLE);
                    break;
                case "2":
                    mTvWxBind.setVisibility(View.INVISIBLE);
                    break;
                case "3":
                    mTvQQBind.setVisibility(View.INVISIBLE);
                    break;
                case "5":
                    mRlUsernameBtn.setVisibility(View.VISIBLE);
                    String user_name = (String) SpUtils.get("user_name", "");
                    if (!TextUtils.isEmpty(user_name)) {
                        mTvUsername.setText("用户名("+user_name+")");
                    }
                    break;
                case "4":
                    break;
            }
        }
        String WxappId = "YOUR_WX_APP_ID";
        String QqappId = "YOUR_QQ_APP_ID";
        // An empty WeChat id hides both social rows. A non-empty WeChat id with an empty QQ id
        // hides only the QQ row, and the WeChat row keeps its layout visibility. When both ids are
        // set, both rows are shown.
        if (TextUtils.isEmpty(WxappId)) {
            mRlQqBtn.setVisibility(View.GONE);
            mRlWxBtn.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(QqappId)) {
                mRlQqBtn.setVisibility(View.GONE);
            } else {
                mRlQqBtn.setVisibility(View.VISIBLE);
                mRlWxBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * All eight clickable rows share this dispatcher. The QQ and WeChat rows are checked here,
     * while the other targets run their own fast-click and network checks inside their methods.
     */
    @OnClick({R.id.rl_topback, R.id.rl_setting_wx, R.id.rl_setting_qq, R.id.rl_user_name, R.id.rl_setting_phone, R.id.rl_setting_nickname, R.id.rl_setting_head, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:
                finish();
                break;
            case R.id.rl_setting_head:
                selectPicOrCapture();
                break;
            case R.id.rl_setting_nickname:
                showModifyNicknameDialog();
                break;
            case R.id.rl_user_name:
                settingUserName();
                break;
            case R.id.rl_setting_phone:
                settingPhone();
                break;
            case R.id.rl_setting_qq:
                // A repeated tap within the fast-click window returns early, so a second
                // authorization flow is not started on top of the first.
                if (NoFastClickUtils.isFastClick()) return;
                if (!NetStateUtils.isNetworkConnected(this)) {
                    ToastUtils.showShort(TOAST_TEXT_NO_NET);
                    return;
                }
                openWXQQ(SHARE_MEDIA.QQ);
                break;
            case R.id.rl_setting_wx:
                if (NoFastClickUtils.isFastClick()) return;
                if (!NetStateUtils.isNetworkConnected(this)) {
                    ToastUtils.showShort(TOAST_TEXT_NO_NET);
                    return;
                }
                openWXQQ(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_exit:
                showDialogBox();
                break;
        }
    }


    /**
     * Submitting dismisses the dialog first, then sends the typed nickname with an empty avatar
     * argument. An empty nickname is still sent, but the label is only rewritten when the text is
     * non-empty. An error_code of "0" means success; any other code is shown as the toast text.
     */
    private void showModifyNicknameDialog() {
        final MaterialDialog dialog = new MaterialDialog(this);
        View phoneView = View.inflate(this, R.layout.layout_modify_nickname, null);
        EditText edit = (EditText) phoneView.findViewById(R.id.et_nickname);
        Button btn_submit = (Button) phoneView.findViewById(R.id.btn_submit);
        // Kept in a local so the anonymous callback can reach the activity's nickname view.
        SettingActivity activity=this;
        btn_submit.setOnClickListener(v -> {
            dialog.dismiss();
            String nickname=edit.getText().toString();
            ApiHelper.userUpdate("",nickname,new CommonCallback() {
                @Override
                public void onSuccess(Object o) {
                    UserUpdate userUpdate= (UserUpdate) o;
                    if("0".equals(userUpdate.getError_code())){
                        BamCustomToast.show("修改成功",true);
                        if(!TextUtils.isEmpty(nickname)){
                            activity.mTvNackname.setText("昵称("+nickname+")");
                        }
                    } else {
                        BamCustomToast.show(userUpdate.getError_code());
                    }
                }

                @Override
                public void onFail(String msg) {
                    BamCustomToast.show(msg);
                }
            });
        });

        dialog.setContentView(phoneView).setCanceledOnTouchOutside(true).show();
    }


    /**
     * Opens the gallery for a single image with compression on; images below the
     * minimumCompressSize threshold are left uncompressed. Request code 188 must match the check
     * in onActivityResult.
     */
    private void selectPicOrCapture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .compress(true)   // 是否需要压缩图片
                .minimumCompressSize(400)
                .forResult(188);
    }

    /**
     * Holds the compressed file path from the most recent pick, used as the upload source.
     */
    private String ticketPicPath;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI before the 188 filter, so a QQ or WeChat
        // authorization started in openWXQQ can finish here too.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (null != images && images.size() > 0) {
                // getCompressPath is read because compress(true) was requested. The preview is set
                // before the upload runs, so it changes even if the upload later fails.
                ticketPicPath = images.get(0).getCompressPath();
                mCircleImageView.setImageBitmap(BitmapFactory.decodeFile(ticketPicPath));

                if (TextUtils.isEmpty(ticketPicPath)) {
                    BamCustomToast.show("请先点击上方选择图片后再上传");
                    return;
                } else {
                    LogUtils.i("需要被上传的图片：" + ticketPicPath);
                    // The avatar change takes two requests. First the file is uploaded, and a msg
                    // of "200" counts as success. Then userUpdate is called with the returned URL
                    // and an empty nickname, where an error_code of "0" counts as success. A
                    // failure at either step shows the server's msg or code as a toast.
                    ApiHelper.uploadAvatar(new File(ticketPicPath), new CommonCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            UploadAvatar uploadAvatar= (UploadAvatar) o;
                            String msg=uploadAvatar.getMsg();
                            if("200".equals(msg)){
                                ApiHelper.userUpdate(uploadAvatar.getUrl(),"",new CommonCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        UserUpdate userUpdate= (UserUpdate) o;
                                        if("0".equals(userUpdate.getError_code())){
                                            BamCustomToast.show("修改成功",true);
                                        } else {
                                            BamCustomToast.show(userUpdate.getError_code());
                                        }
                                    }
                                    @Override
                                    public void onFail(String msg) {
                                        BamCustomToast.show(msg);
                                    }
                                });
                            }else {
                                BamCustomToast.show(msg);
                            }
                        }
                        @Override
                        public void onFail(String msg) {
                            BamCustomToast.show(msg);
                        }
                    });
                }

            }
        }
    }

    /**
     * Opens MobileLoginActivity with bundle_key_type set to "type_bind", after the same fast-click
     * and network checks as the social rows.
     */
    private void settingPhone() {
        if (NoFastClickUtils.isFastClick()) return;
        if (!NetStateUtils.isNetworkConnected(this)) {
            ToastUtils.showShort(TOAST_TEXT_NO_NET);
            return;
        }
        Intent intent = new Intent(this, MobileLoginActivity.class);
        
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_type", "type_bind");
        intent.putExtras(bundle);
        
        startActivity(intent);
    }

    /**
     * Opens RegisterActivity with bundle_key_action set to "updatepwd", guarded like settingPhone.
     */
    private void settingUserName() {
        if (NoFastClickUtils.isFastClick()) return;
        if (!NetStateUtils.isNetworkConnected(this)) {
            ToastUtils.showShort(TOAST_TEXT_NO_NET);
            return;
        }
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("bundle_key_action", "updatepwd");
        startActivity(intent);
    }

    /**
     * Sets a config on the shared UMShareAPI instance that forces authorization when fetching user
     * info, then requests the profile from the chosen platform. The result arrives through the
     * listener, with onActivityResult forwarding the platform's reply.
     */
    private void openWXQQ(SHARE_MEDIA type) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // A null profile ends the flow silently; the waiting dialog has not been shown yet
                // at this point.
                if (data == null) {
                    return;
                }

                String uid = "";
                String type = "";
                String nickname = data.get("name");       //名称
                String iconurl = data.get("iconurl");     //头像
                
                // Platforms are compared by their string form. For example, a QQ reply maps to its
                // "uid" with type "3", and a WeChat reply maps to its "openid" with type "2". Any
                // other platform leaves uid and type empty but still posts.
                if (platform.toString().equals(SHARE_MEDIA.QQ.toString())) {
                    uid = data.get("uid");
                    type = "3";
                } else if (platform.toString().equals(SHARE_MEDIA.WEIXIN.toString())) {
                    uid = data.get("openid");
                    type = "2";
                }

                // The waiting dialog stays up until an http_tag_user_interflow result or error
                // event reaches handlerStringEnent.
                showWaitingDialog();
                HttpworkUtils.postAccountInterflow(type, uid, nickname, iconurl);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // On failure or cancel the dialog is dismissed and, on error only, the user is
                // asked to retry.
                dismissWaitingDialog();
                ToastUtils.showShort("抱歉,请重新尝试登录或者更换登录方式");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                dismissWaitingDialog();
            }
        });
    }

    /**
     * Asks for confirmation before logging out; repeated taps and an offline network stop here
     * before the dialog is built.
     */
    private void showDialogBox() {
        if (NoFastClickUtils.isFastClick()) return;
        if (!NetStateUtils.isNetworkConnected(this)) {
            ToastUtils.showShort(TOAST_TEXT_NO_NET);
            return;
        }

        final GlobalDialogFragment globalDialogFragment = new GlobalDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content","确定要“退出登录”吗 ?");
        globalDialogFragment.setArguments(bundle);
        globalDialogFragment.show(getSupportFragmentManager(), "AboutusAcvitity");
        globalDialogFragment.setIDialogClickListener(new GlobalDialogFragment.IDialogClickListener() {
            @Override
            public void onClickYes(String yesStr) {
                // Confirming shows the waiting dialog, schedules WHAT_EXIT_LOGIN after 1000 ms and
                // posts the logout tag for other subscribers. If mHandler is null, neither step
                // happens and the waiting dialog stays open.
                showWaitingDialog();
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(WHAT_EXIT_LOGIN, 1000);
                    EventBus.getDefault().post(new EventObject("tag_send_exitlogin__success"));
                }
            }

            @Override
            public void onClickNo(String noStr) {
                // Declining dismisses the dialog only while it is visible.
                // dismissAllowingStateLoss lets this run even after state has been saved.
                if (globalDialogFragment.isVisible()) {
                    globalDialogFragment.dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * 通知退出登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject event) {
        // Any logout posted with this tag schedules the same delayed exit on this screen's
        // handler.
        if ("tag_send_exitlogin__success".equals(event.tag)) {
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(WHAT_EXIT_LOGIN, 1000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEnent(GlobalEvent event) {
        // Handles the reply to postAccountInterflow, where msg "1", "2" or "3" means phone, WeChat
        // or QQ was bound. The new value is read back from SpUtils rather than from the event, so
        // the row only changes when that key is non-empty. The success toast only appears when the
        // bind hint view is non-null.
        if (event.tag.equals("http_tag_user_interflow")) {
            dismissWaitingDialog();
            String result = event.msg;
            // Any other result string only dismisses the waiting dialog and leaves every row as it
            // was.
            if (result.equals("1")) {
                String mobile = (String) SpUtils.get("mobile", "");
                if (mTvPhone != null && !TextUtils.isEmpty(mobile)) {
                    mTvPhone.setText("手机号("+mobile+")");
                    if (mTvPhoneBind != null) {
                        mTvPhoneBind.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (result.equals("2")) {
                String wx_nickname = (String) SpUtils.get("wx_nickname", "");
                if (mTvWx != null && !TextUtils.isEmpty(wx_nickname)) {
                    mTvWx.setText("微信账号("+wx_nickname+")");
                    if (mTvWxBind != null) {
                        mTvWxBind.setVisibility(View.INVISIBLE);
                        ToastUtils.showShort("微信绑定成功");
                    }
                }
            } else if (result.equals("3")) {
                String qq_nickname = (String) SpUtils.get("qq_nickname", "");
                if (mTvQq != null && !TextUtils.isEmpty(qq_nickname)) {
                    mTvQq.setText("QQ账号("+qq_nickname+")");
                    if (mTvQQBind != null) {
                        mTvQQBind.setVisibility(View.INVISIBLE);
                        ToastUtils.showShort("QQ绑定成功");
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEnent(ErrorCodeEvent event) {
        // A null event is ignored. For the interflow tag, the waiting dialog is closed and the
        // error code itself is shown as the toast.
        if (event == null) return;
        if (event.errorTag.equals("http_tag_user_interflow")) {
            dismissWaitingDialog();
            ToastUtils.showShort(event.errorCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance held for this activity and cancels the request tagged
        // http_tag_user_interflow that openWXQQ started through HttpworkUtils.
        UMShareAPI.get(SettingActivity.this).release();
        HttpworkUtils.cancelHttp("http_tag_user_interflow");
    }
}
