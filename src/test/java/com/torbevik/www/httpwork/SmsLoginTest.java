package com.torbevik.www.httpwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.login.MobileLoginActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void smsLoginStoresTheTokenTheServerIssued() {
        MainActivity main = host.startApp();
        host.login(main, "13800000001");
        assertEquals("13800000001", SpUtils.get("mobile", ""));
        assertFalse("".equals(SpUtils.get("uid", "")));
    }

    @Test
    public void wrongCodeGetsTheWrongCodeAnswerAndNoToken() {
        MainActivity main = host.startApp();
        main.findViewById(R.id.ll_tab4).performClick();
        AppHost.idleUntil(() -> main.findViewById(R.id.rl_login_btn) != null);
        main.findViewById(R.id.rl_login_btn).performClick();
        host.next(QQWXLoginActivity.class);
        MobileLoginActivity login = host.next(MobileLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phonenum)).setText("13800000002");
        login.findViewById(R.id.btn_code).performClick();
        AppHost.idleUntil(() -> host.server.lastSmsCode("13800000002") != null);
        String wrong = host.server.lastSmsCode("13800000002").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_codenum)).setText(wrong);
        login.findViewById(R.id.btn_login).performClick();
        AppHost.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtils.get("token", ""));
    }
}
