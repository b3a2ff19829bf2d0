package com.torbevik.www.ui.activity.my.setting;

import static com.torbevik.www.ui.UserSteps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.entity.db.NewsItemEntity;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Settings (J6): avatar, nickname, WeChat/QQ binding, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private SettingActivity settings(String phone) {
        main = myTab(host);
        login(host, main, phone);
        tap(main, R.id.rl_login_btn);
        return host.next(SettingActivity.class);
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndBecomesTheProfilePicture() throws Exception {
        SettingActivity settings = settings("13800000031");
        File png = new File(host.app.getFilesDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(settings, R.id.rl_setting_head);
        // the system's picker answers with the picture the user chose
        ShadowActivity.IntentForResult gallery = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(settings).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppHost.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // back on the My tab the profile the server keeps now points at the uploaded picture
        tap(settings, R.id.rl_topback);
        close(settings);
        comeBack(main);
        AppHost.idleUntil(() -> ((String) SpUtils.get("headimgurl", "")).contains("/files/avatar-"));
        Request get = new Request.Builder().url((String) SpUtils.get("headimgurl", "")).build();
        try (Response response = new OkHttpClient().newCall(get).execute()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), response.body().bytes());
        }
    }

    @Test
    public void nicknameIsChangedOnTheServer() {
        SettingActivity settings = settings("13800000032");
        assertEquals("昵称(用户" + SpUtils.get("uid", "") + ")", text(settings, R.id.tv_nickname));
        tap(settings, R.id.rl_setting_nickname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText("影迷阿明");
        dialog.findViewById(R.id.btn_submit).performClick();
        AppHost.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("昵称(影迷阿明)", text(settings, R.id.tv_nickname));
        // the code has no check here: an empty name is sent, the server keeps the old one
        ShadowToast.reset();
        tap(settings, R.id.rl_setting_nickname);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        AppHost.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("昵称(影迷阿明)", text(settings, R.id.tv_nickname));

        tap(settings, R.id.rl_topback);
        close(settings);
        comeBack(main);
        AppHost.idleUntil(() -> "影迷阿明".equals(text(main, R.id.tv_phone)));
    }

    @Test
    public void weChatAndQqBindingAreRefusedBySignInService() throws Exception {
        SettingActivity settings = settings("13800000033");
        tap(settings, R.id.rl_setting_wx);
        assertEquals("抱歉,请重新尝试登录或者更换登录方式", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        ShadowToast.reset();
        tap(settings, R.id.rl_setting_qq);
        assertEquals("抱歉,请重新尝试登录或者更换登录方式", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_binding_wx).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_binding_qq).getVisibility());
        assertEquals("", SpUtils.get("wx_nickname", ""));
    }

    @Test
    public void logoutAsksFirstThenForgetsTheAccount() {
        SettingActivity settings = settings("13800000034");
        AppHost.idleUntil(() -> DataSupport.findAll(NewsItemEntity.class).size() > 0 && text(main, R.id.tv_user_id).length() > 0);
        tap(settings, R.id.btn_exit);
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("AboutusAcvitity");
        assertEquals("确定要“退出登录”吗 ?", dialogText(confirm.getDialog(), R.id.tv_message));
        confirm.getDialog().findViewById(R.id.btn_yes).performClick();
        // the My tab resets at once on the logout event
        AppHost.idleUntil(() -> "点击登录".equals(text(main, R.id.tv_phone)));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_user_id).getVisibility());
        close(settings);
        assertEquals("", SpUtils.get("token", ""));
        assertEquals("", SpUtils.get("uid", ""));
        assertEquals(0, DataSupport.findAll(NewsItemEntity.class).size());
        comeBack(main);
        assertEquals("点击登录", text(main, R.id.tv_phone));
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip).getVisibility());
        // the account's rows are closed again
        tap(main, R.id.rl_my_tag);
        assertEquals("请登录账号", ShadowToast.getTextOfLatestToast());
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}
