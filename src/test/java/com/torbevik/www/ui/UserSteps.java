package com.torbevik.www.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.login.MobileLoginActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.util.SpUtils;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Small steps the My-tab tests share: taps, the next screen started, and the system's part when a
 * screen closes (the one below it comes back).
 */
public final class UserSteps {

    private UserSteps() {
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view and lets the app answer. */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHost.idleUntil(() -> true);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The app's start, then the My tab. */
    public static MainActivity myTab(AppHost host) {
        MainActivity main = host.startApp();
        main.findViewById(R.id.ll_tab4).performClick();
        AppHost.idleUntil(() -> main.findViewById(R.id.rl_login_btn) != null);
        return main;
    }

    /** The intent of the next screen the app started of this class (it is not started). */
    public static Intent started(AppHost host, Class<?> type) {
        Intent[] found = new Intent[1];
        AppHost.idleUntil(() -> {
            for (Intent i = shadowOf(host.app).getNextStartedActivity(); i != null; i = shadowOf(host.app).getNextStartedActivity()) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static ActivityController<?> controller(Activity activity) {
        return ReflectionHelpers.getField(shadowOf(activity), "controller");
    }

    /** Waits for a screen to finish (AppHost then destroys it, as the system does). */
    public static void close(Activity activity) {
        AppHost.idleUntil(activity::isFinishing);
        AppHost.idleUntil(() -> true);
    }

    /** The screen below comes back once the one in front of it has closed. */
    public static void comeBack(Activity activity) {
        controller(activity).pause().stop().restart().start().resume();
        AppHost.idleUntil(() -> true);
    }

    /** host.login, with the login screens destroyed once they finish and the My tab shown again. */
    public static void login(AppHost host, MainActivity main, String phone) {
        tap(main, R.id.ll_tab4);
        tap(main, R.id.rl_login_btn);
        close(host.next(QQWXLoginActivity.class));
        MobileLoginActivity login = host.next(MobileLoginActivity.class);
        type(login, R.id.et_phonenum, phone);
        tap(login, R.id.btn_code);
        AppHost.idleUntil(() -> host.server.lastSmsCode(phone) != null);
        type(login, R.id.et_codenum, host.server.lastSmsCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        AppHost.idleUntil(() -> !"".equals(SpUtils.get("token", "")));
        close(login);
        comeBack(main);
    }
}
