package com.torbevik.www.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;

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

    /** Picks an item of the pop-up menu the app is showing (androidx PopupMenu shows it as a list). */
    public static void pickMenuItem(AppHost host, String title) {
        AppHost.idleUntil(() -> shadowOf(host.app).getLatestPopupWindow() != null
                && shadowOf(host.app).getLatestPopupWindow().isShowing());
        ListView list = find(shadowOf(host.app).getLatestPopupWindow().getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                AppHost.idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ActivityController<?> controller(Activity activity) {
        return ReflectionHelpers.getField(shadowOf(activity), "controller");
    }

    /** Waits for a screen to finish (AppHost then destroys it, as the system does). */
    public static void close(Activity activity) {
        AppHost.idleUntil(activity::isFinishing);
        AppHost.idleUntil(() -> true);
    }

    /** Another screen now covers this one: the system pauses and stops it. */
    public static void leave(Activity activity) {
        controller(activity).pause().stop();
        AppHost.idleUntil(() -> true);
    }

    /** The screen below comes back once the one in front of it has closed. */
    public static void comeBack(Activity activity) {
        ActivityController<?> controller = controller(activity);
        if (((FragmentActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            controller.pause().stop();
        }
        controller.restart().start().resume();
        AppHost.idleUntil(() -> true);
    }

    /** host.login, then the My tab is shown again as the login screen closes. */
    public static void login(AppHost host, MainActivity main, String phone) {
        host.login(main, phone);
        comeBack(main);
    }
}
