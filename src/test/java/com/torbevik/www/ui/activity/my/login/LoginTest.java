package com.torbevik.www.ui.activity.my.login;

import static com.torbevik.www.ui.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.talsavel.commonlibrary.dialog.MaterialDialogOneButton;
import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.setting.SettingActivity;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login entry (J4), phone login and binding (J5), WeChat/QQ sign-in (J5b), change password (J7). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static String hint(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getHint());
    }

    /** The guarded buttons drop a second tap within half a second. */
    private static void pause() throws InterruptedException {
        Thread.sleep(600);
    }

    private MobileLoginActivity phoneLogin(MainActivity main) {
        tap(main, R.id.rl_login_btn);
        QQWXLoginActivity entry = host.next(QQWXLoginActivity.class);
        assertTrue(entry.isFinishing());
        close(entry);
        return host.next(MobileLoginActivity.class);
    }

    private SettingActivity settings(MainActivity main, String phone) {
        login(host, main, phone);
        tap(main, R.id.rl_login_btn);
        return host.next(SettingActivity.class);
    }

    @Test
    public void loginEntryGoesOnToPhoneLoginWhichChecksTheNumberAndCode() {
        MobileLoginActivity login = phoneLogin(myTab(host));
        assertEquals("登录", text(login, R.id.tv_toptitle));
        tap(login, R.id.btn_code);
        assertEquals("手机号码不能为空", hint(login, R.id.et_phonenum));
        type(login, R.id.et_phonenum, "12345");
        tap(login, R.id.btn_code);
        assertEquals("手机号码格式不正确", hint(login, R.id.et_phonenum));
        assertEquals("", text(login, R.id.et_phonenum));
        type(login, R.id.et_phonenum, "13800000021");
        tap(login, R.id.btn_login);
        assertEquals("请输入验证码", hint(login, R.id.et_codenum));
        assertNull(host.server.lastSmsCode("13800000021"));
        // a good number: the server sends a code, the app says so and counts down
        tap(login, R.id.btn_code);
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialogOneButton);
        Dialog sent = ShadowDialog.getLatestDialog();
        assertTrue(sent.isShowing());
        assertEquals("短信验证码发送成功, 请查收 !",
                ((TextView) sent.findViewById(com.talsavel.commonlibrary.R.id.common_dialog_message)).getText().toString());
        assertTrue(host.server.lastSmsCode("13800000021") != null);
        assertFalse(login.findViewById(R.id.btn_code).isEnabled());
        assertTrue(text(login, R.id.btn_code).endsWith("秒"));
        assertEquals("", SpUtils.get("token", ""));
    }

    @Test
    public void weChatAndQqSignInAreRefusedBySignInService() throws Exception {
        MobileLoginActivity login = phoneLogin(myTab(host));
        tap(login, R.id.btn_wx);
        assertEquals("抱歉,请重新尝试登录或者更换登录方式", ShadowToast.getTextOfLatestToast());
        pause();
        ShadowToast.reset();
        tap(login, R.id.btn_qq);
        assertEquals("抱歉,请重新尝试登录或者更换登录方式", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtils.get("token", ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void bindingAPhoneFromSettingsNeedsTheCodeSentToIt() throws Exception {
        MainActivity main = myTab(host);
        SettingActivity settings = settings(main, "13800000022");
        assertEquals("手机号(13800000022)", text(settings, R.id.tv_phone));
        tap(settings, R.id.rl_setting_phone);
        MobileLoginActivity bind = host.next(MobileLoginActivity.class);
        assertEquals("绑定手机号", text(bind, R.id.tv_toptitle));
        assertEquals("立即绑定", text(bind, R.id.btn_login));
        type(bind, R.id.et_phonenum, "13800000023");
        tap(bind, R.id.btn_code);
        AppHost.idleUntil(() -> host.server.lastSmsCode("13800000023") != null);
        String code = host.server.lastSmsCode("13800000023");
        type(bind, R.id.et_codenum, code.equals("000000") ? "111111" : "000000");
        tap(bind, R.id.btn_login);
        AppHost.idleUntil(() -> "40005".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        type(bind, R.id.et_codenum, code);
        tap(bind, R.id.btn_login);
        AppHost.idleUntil(() -> "手机绑定成功 !".equals(ShadowToast.getTextOfLatestToast()));
        close(bind);
        assertEquals("13800000023", SpUtils.get("mobile", ""));
        assertEquals("手机号(13800000023)", text(settings, R.id.tv_phone));
    }

    @Test
    public void changePasswordChecksBothFieldsThenAsksTheServer() throws Exception {
        MainActivity main = myTab(host);
        SettingActivity settings = settings(main, "13800000024");
        // the user-name row is for account logins; a phone login does not show it
        assertEquals(View.GONE, settings.findViewById(R.id.rl_user_name).getVisibility());
        tap(settings, R.id.rl_user_name);
        RegisterActivity change = host.next(RegisterActivity.class);
        assertEquals("修改密码", text(change, R.id.tv_toptitle));
        assertEquals("确认更改", text(change, R.id.btn_register));
        pause();
        tap(change, R.id.btn_register);
        assertEquals("新密码不能为空", hint(change, R.id.edit_pwd1));
        type(change, R.id.edit_pwd1, "ab-123");
        pause();
        tap(change, R.id.btn_register);
        assertEquals("新密码(字母,数字,下划线)", hint(change, R.id.edit_pwd1));
        assertEquals("", text(change, R.id.edit_pwd1));
        type(change, R.id.edit_pwd1, "abc");
        pause();
        tap(change, R.id.btn_register);
        assertEquals("新密码长度6-16位", hint(change, R.id.edit_pwd1));
        type(change, R.id.edit_pwd1, "abc123");
        pause();
        tap(change, R.id.btn_register);
        assertEquals("新密码不能为空", hint(change, R.id.edit_pwd2));
        type(change, R.id.edit_pwd2, "abc124");
        pause();
        tap(change, R.id.btn_register);
        assertEquals("两次新密码输入不同", ShadowToast.getTextOfLatestToast());
        // a phone account has no user name, so the server refuses the change with its code
        type(change, R.id.edit_pwd2, "abc123");
        pause();
        tap(change, R.id.btn_register);
        AppHost.idleUntil(() -> "40005".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
    }
}
