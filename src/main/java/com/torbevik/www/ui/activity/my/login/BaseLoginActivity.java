/*
 * Shared base for login screens. It starts QQ or WeChat authorization through the UMeng share SDK,
 * turns the returned profile into a signed login request, and handles the login result from the
 * event bus. onActivityResult forwards results to UMShareAPI so the SDK can finish its
 * authorization callback. mUserName and mUserPwd are not set in this class; handlerLoginEntity
 * reads them to decide whether to store a salted password hash. On each non-null LoginEntity it
 * also requests the friends list and sends message 1 to mHandler.
 */
package com.torbevik.www.ui.activity.my.login;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.http.LoginEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.util.CommonUtils;
import com.torbevik.www.util.NetStateUtils;
import com.torbevik.www.util.NoFastClickUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录相关基类
 */
public abstract class BaseLoginActivity extends BaseEventbusActivity {
    /**
     * Shown when openWXQQ finds no network connection.
     */
    protected static final String TOAST_NO_NET_TEXT = "网络未连接, 请检查网络";

    /**
     * Read only by handlerLoginEntity for logintype "5"; both values must be non-empty for
     * anything to be stored.
     */
    protected String mUserName;
    protected String mUserPwd;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("aaaaaaaa onActivityResult requestCode = " + requestCode);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 统一打开微信qq登录
     */
    protected void openWXQQ(final SHARE_MEDIA share_media) {
        // The fast-click guard runs before the network check, so a repeated tap returns silently
        // without showing a toast.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }

        if (!NetStateUtils.isNetworkConnected(this)) {
            ToastUtils.showShort(TOAST_NO_NET_TEXT);
            return;
        }
        // Asks the SDK to authorize again on each profile request.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                showWaitingDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // With no profile data, the dialog is closed and no request is sent.
                if (data == null) {
                    dismissWaitingDialog();
                    return;
                }
                showWaitingDialog();

                String openId = "";
                // The default is "2". A platform other than QQ or WeChat keeps an empty openId and
                // type "2".
                String logintype = "2";
                if (platform.toString().equals(SHARE_MEDIA.QQ.toString())) {
                    //QQ
                    openId = data.get("uid");
                    logintype = "3";
                } else if (platform.toString().equals(SHARE_MEDIA.WEIXIN.toString())) {
                    //微信
                    openId = data.get("openid");
                    logintype = "2";
                }

                String nickname = data.get("name");

                String sex = data.get("gender");

                // Any gender value other than exactly "男", including null, maps to "2".
                if (sex != null && sex.equals("男")) {
                    sex = "1";
                } else {
                    sex = "2";
                }
                String icon = data.get("iconurl");
                String city = data.get("city");
                String province = data.get("province");

                // Falls back to "0" when no channel id has been saved.
                String channel_id = (String) SpUtils.get("channel_id", "0");
                String phoneModel = Build.BRAND + "_" + android.os.Build.MODEL;
                String syversion = android.os.Build.VERSION.RELEASE;
                String devtype = "1";
                String iemi = HttpworkUtils.getIemi();
                String timestamp = HttpworkUtils.getTimeStamp();
                String randCode = CommonUtils.getRandomString(6);


                // Fallback values used when the Build fields are empty.
                if (TextUtils.isEmpty(phoneModel)) {
                    phoneModel = "HUAWEI_P10Plus";
                }

                if (TextUtils.isEmpty(syversion)) {
                    syversion = "VKYAL00C00B137";
                }


                StringBuilder signBuf = new StringBuilder();
                // The signature input joins channel_id, openId, the literal "1", timestamp, a
                // fixed salt literal and randCode with no separators, and the result is
                // MD5-hashed. For example, channel "0", openId "abc" and timestamp "123" give
                // "0abc1123", followed by the salt and the six random characters.
                signBuf.append(channel_id).append(openId).append("1").append(timestamp).append("YOUR_SIGN_SALT").append(randCode);
                String sign = CommonUtils.md5(signBuf.toString());
                //开始请求登录
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("logintype", logintype);
                map.put("channel_id", channel_id);
                map.put("openid", openId);
                map.put("nickname", nickname);
                map.put("sex", sex);
                map.put("headimgurl", icon);
                map.put("province", province);
                map.put("city", city);
                map.put("model", phoneModel);
                map.put("imei", iemi);
                map.put("syversion", syversion);
                map.put("devtype", devtype);
                map.put("timestamp", timestamp);
                map.put("randcode", randCode);
                map.put("sign", sign);
                map.put("umeng_version", MyApp.sUmengChannelName);
                map.put("version_code", String.valueOf(MyApp.sVersionCode));

                // Sent under the "login" tag; the waiting dialog shown above is not dismissed in
                // this method.
                HttpworkUtils.doHttpWork(map, "http://api.appserver.example/api/user/login/", "login");


            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Errors close the dialog and show a toast; a cancel only closes the dialog.
                dismissWaitingDialog();
                ToastUtils.showShort("抱歉,请重新尝试登录或者更换登录方式");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                dismissWaitingDialog();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerLoginEntity(LoginEntity event) {
        LogUtils.i("aaaaaaaa handlerLoginEntity event = " + event);
        if (event != null) {
            // Runs for every non-null login result, whatever the login type.
            HttpworkUtils.postNewsFriendsList();


            String logintype = event.logintype;
            // The name itself is used as the preference key, so a later login with the same name
            // overwrites the stored hash.
            if (!TextUtils.isEmpty(logintype)
                    && logintype.equals("5")
                    && !TextUtils.isEmpty(mUserName)
                    && !TextUtils.isEmpty(mUserPwd)) {
                //保存账号与密码的加盐哈希, 不存明文密码
                SpUtils.put(mUserName, passwordHash(mUserPwd));
            }

            // mHandler is defined outside this class, and message 1 is sent only when it is not
            // null.
            if (mHandler != null) {
                mHandler.sendEmptyMessage(1);
            }

        }
    }

    /**
     * PBKDF2 hash of the password with a random salt, stored as "salt:hash" in Base64.
     */
    private static String passwordHash(String pwd) {
        // Each call draws a fresh 16-byte salt, so hashing the same password twice gives different
        // strings. To check a password, split on ":" and rehash with the stored salt using
        // PBKDF2WithHmacSHA1, 10000 iterations and a 256-bit key.
        try {
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // If the algorithm is unavailable, an empty string is returned, and the caller stores
            // that.
            return "";
        }
    }


}
