package com.torbevik.www.ui.activity.my;

import static com.torbevik.www.ui.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.NativeADActivity;
import com.torbevik.www.ui.fragment.my.getvip.CouponFragment;
import com.torbevik.www.ui.fragment.my.getvip.UseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Get VIP (J10): claim a free coupon, which is used at once, and see it among my cards. */
@RunWith(RobolectricTestRunner.class)
public class GetvipTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static View row(GetvipActivity getvip, Class<? extends Fragment> page, int position) {
        for (Fragment f : getvip.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerview);
                AppHost.idleUntil(() -> list.getChildCount() > position);
                return list.getChildAt(position);
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aClaimedCouponIsUsedAtOnceAndTheServerExtendsVip() {
        MainActivity main = myTab(host);
        login(host, main, "13800000041");
        tap(main, R.id.rl_my_tag);
        GetvipActivity getvip = host.next(GetvipActivity.class);
        View coupon = row(getvip, CouponFragment.class, 0);
        assertEquals("1天", rowText(coupon, R.id.tv_name));
        assertEquals("1天VIP", rowText(coupon, R.id.tv_title));
        assertEquals("领取", rowText(coupon, R.id.btn_in));
        coupon.findViewById(R.id.btn_in).performClick();
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareSuccesDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("卡券使用成功，vip有效期延长", ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已领取", rowText(coupon, R.id.btn_in));
        // only the page the user is on answers the use: my-cards does not open its own notice
        AppHost.idleUntil(() -> true);
        for (Intent i = shadowOf(host.app).getNextStartedActivity(); i != null; i = shadowOf(host.app).getNextStartedActivity()) {
            assertTrue(String.valueOf(i.getExtras()), !NativeADActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        done.dismiss();

        // my cards: the card is listed as used
        ((ViewPager) getvip.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppHost.idleUntil(() -> true);
        View card = row(getvip, UseFragment.class, 0);
        assertEquals("1天VIP", rowText(card, R.id.tv_title));
        assertEquals("已使用", rowText(card, R.id.btn_in));
        assertTrue(rowText(card, R.id.tv_time).startsWith("失效时间: "));

        // back on the My tab the server's new expiry shows as VIP
        tap(getvip, R.id.rl_topback);
        close(getvip);
        comeBack(main);
        AppHost.idleUntil(() -> text(main, R.id.tv_viptime).startsWith("VIP时长至: "));
        assertEquals(R.drawable.vip, shadowOf(((ImageView) main.findViewById(R.id.iv_vip)).getDrawable()).getCreatedFromResId());

        // the free coupon cannot be claimed a second time
        tap(main, R.id.rl_my_tag);
        GetvipActivity again = host.next(GetvipActivity.class);
        assertEquals("已领取", rowText(row(again, CouponFragment.class, 0), R.id.btn_in));
    }
}
