package com.torbevik.www.ui.activity.my.getvip;

import static com.torbevik.www.ui.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Activation code (J9): an empty code is refused by the app, any code by the server. */
@RunWith(RobolectricTestRunner.class)
public class ActivationCodeActivityTest {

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
    public void activationCodeIsCheckedByTheServer() {
        MainActivity main = myTab(host);
        login(host, main, "13800000051");
        tap(main, R.id.rl_bind_btn);
        ActivationCodeActivity activation = host.next(ActivationCodeActivity.class);
        assertEquals("激活码", text(activation, R.id.tv_toptitle));
        tap(activation, R.id.tv_activ_btn);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(activation, R.id.et_code, "VIP-2024-ABCD");
        tap(activation, R.id.tv_activ_btn);
        AppHost.idleUntil(() -> "激活码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activation.isFinishing());
        assertFalse(HttpworkUtils.isVip((String) SpUtils.get("expiretime", "")));
    }
}
