package com.torbevik.www.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.torbevik.www.AppHost;
import com.torbevik.www.R;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Steps of the video tests: find what a screen shows by its text, tap it, go on to the next screen. */
public final class VideoSteps {

    private VideoSteps() {
    }

    /** The shown texts under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown TextView with exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until root shows this text, scrolling its lists down as a user would to find it. */
    public static TextView reveal(View root, String text) {
        AppHost.idleUntil(() -> find(root, text) != null || scrollDown(root));
        return find(root, text);
    }

    private static boolean scrollDown(View v) {
        if (v instanceof RecyclerView && v.isShown() && v.canScrollVertically(1)) {
            v.scrollBy(0, v.getHeight() / 2);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollDown(((ViewGroup) v).getChildAt(i));
            }
        }
        return false;
    }

    /** Waits until root shows this text on something tappable, then taps that (the row or button holding it). */
    public static void tap(View root, String text) {
        View[] target = new View[1];
        AppHost.idleUntil(() -> (target[0] = tappable(root, root, text)) != null || scrollDown(root));
        target[0].performClick();
        AppHost.idleUntil(() -> true);
    }

    private static View tappable(View root, View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View up = v; up != null; up = up == root || !(up.getParent() instanceof View) ? null : (View) up.getParent()) {
                if (up.hasOnClickListeners()) {
                    return up;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = tappable(root, ((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a view and lets the main looper run, as a device does before the next tap can come (ButterKnife's
     * click guard is taken on a tap and handed back by a message; a second tap before it runs is dropped).
     */
    public static void click(View v) {
        v.performClick();
        AppHost.idleUntil(() -> true);
    }

    /** The text of the toast shown last (also of a toast with its own view, as blankj's ToastUtils makes). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            List<String> shown = texts(toast.getView());
            text = shown.isEmpty() ? null : shown.get(0);
        }
        return text;
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The popup window shown last (its content is what the user sees of it). */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The app goes on from `from` to a new screen: `from` is paused and the new one started as the system does,
     * in one step (AppHost.next lets the main looper run between onCreate and onResume, so a quick reply to a
     * request sent in onCreate reaches a screen that is not resumed yet and is dropped; a device can't do that).
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        AppHost.idleUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        if (from != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]);
        shadowOf(Looper.getMainLooper()).runPaused(() -> controller.create().start().postCreate(null).resume());
        return controller.visible().get();
    }

    /** The home category page (HomeFragment, tab ll_tab1) this top tab shows, once tapped. */
    public static View homePage(MainActivity main, String tabName) {
        click(main.findViewById(R.id.ll_tab1));
        AppHost.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("HomeFragment") != null);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        tap(home.getView().findViewById(R.id.tabLayout), tabName);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return page.getView();
            }
        }
        throw new AssertionError("no page shown for " + tabName);
    }

    /** From the start: the detail screen of a video on a home category page. */
    public static MovieDetailActivity detail(MainActivity main, String tabName, String videoName) {
        View page = homePage(main, tabName);
        tap(page, videoName);
        return next(main, MovieDetailActivity.class);
    }
}
