package com.torbevik.www.ui.fragment;

import static com.torbevik.www.ui.fragment.find.RecommendTabTest.row;
import static com.torbevik.www.ui.fragment.find.RecommendTabTest.started;
import static com.torbevik.www.ui.fragment.find.RecommendTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.UserSteps;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.setting.SettingActivity;
import com.torbevik.www.ui.activity.webview.WebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: the user-class rows of the My tab (UserclassAdapter) and the page a row opens. */
@RunWith(RobolectricTestRunner.class)
public class UserClassRowsTest {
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
    public void userClassRowShowsTheLevelAndOpensItsPage() {
        MainActivity main = host.startApp();
        host.login(main, "13800000751");
        UserSteps.comeBack(main);
        RecyclerView classes = main.findViewById(R.id.recycler_userclass);
        View first = row(classes, 0);
        assertEquals(3, classes.getAdapter().getItemCount());
        assertEquals("普通会员", text(first, R.id.tv_user_class_name));
        assertEquals("签到领积分", text(first, R.id.tv_user_class_title));
        assertTrue(first.findViewById(R.id.tv_user_class_name).isSelected());
        assertFalse(row(classes, 1).findViewById(R.id.tv_user_class_name).isSelected());

        row(classes, 1).performClick();
        Intent page = started(WebviewActivity.class);
        assertEquals("http://help.streamhub.example/level2.html", page.getStringExtra("url"));
    }

    @Test
    public void twoClassesFillThePartnerRowUntilLogout() {
        host.server.setData("user", "{\"user_class\": [{\"name\": \"合伙人介绍\", \"url\": \"http://help.streamhub.example/partner.html\"},"
                + " {\"name\": \"合伙人后台\", \"url\": \"http://help.streamhub.example/backstage.html\"}]}");
        MainActivity main = host.startApp();
        UserSteps.login(host, main, "13800000752");
        View partner = main.findViewById(R.id.ll_partner);
        AppHost.idleUntil(() -> partner.getVisibility() == View.VISIBLE);
        assertEquals("合伙人介绍", text(partner, R.id.tv_partner_intro));
        main.findViewById(R.id.rl_login_btn).performClick();
        SettingActivity settings = host.next(SettingActivity.class);
        UserSteps.tap(settings, R.id.btn_exit);
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("AboutusAcvitity");
        confirm.getDialog().findViewById(R.id.btn_yes).performClick();
        AppHost.idleUntil(() -> "点击登录".equals(UserSteps.text(main, R.id.tv_phone)));
        assertEquals(View.GONE, partner.getVisibility());
    }
}
