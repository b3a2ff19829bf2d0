package com.torbevik.www.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbevik.www.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileReader;

/** Steps the start and shell tests share. */
final class StartSteps {

    private StartSteps() {
    }

    /** The launcher's intent to the splash, not yet created (so a test can set things first). */
    static ActivityController<SplashActivity> launcher(Application app) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        return Robolectric.buildActivity(SplashActivity.class, intent);
    }

    /** The user leaves the screen (another screen, or home) and comes back to it. */
    static void awayAndBack(Activity activity) {
        pause(activity);
        AppHost.idleUntil(() -> true);
        resume(activity);
        AppHost.idleUntil(() -> true);
    }

    /** Another screen covers this one, as the system pauses it. */
    static void pause(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    }

    /** The screen is shown again, as the system resumes it (its fragments too). */
    static void resume(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
    }

    /** The view under root that shows exactly this text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until root shows this text, then taps it (or the row/button holding it). */
    static void tapText(View root, String text) {
        View[] found = new View[1];
        AppHost.idleUntil(() -> (found[0] = withText(root, text)) != null);
        View target = found[0];
        while (!target.hasOnClickListeners() && !target.isClickable() && target != root && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        AppHost.idleUntil(() -> true);
    }

    /** The showing dialog of this class (the newest one), or null. */
    static <T extends Dialog> T showing(Class<T> type) {
        T found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                found = type.cast(dialog);
            }
        }
        return found;
    }

    /** The showing dialog fragment with this tag, or null. */
    static DialogFragment showingFragment(FragmentActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing() ? fragment : null;
    }

    /** A copy of one part of the sample data with one value changed, as JSON for server.setData. */
    static String sampleWith(String part, String key, String jsonValue) throws Exception {
        try (FileReader in = new FileReader("stubs/server/sample-data.json")) {
            JsonObject copy = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject(part);
            copy.add(key, JsonParser.parseString(jsonValue));
            return copy.toString();
        }
    }

    /** Whether the app has asked to start an activity of this class (taking the asks off the list). */
    static boolean started(Application app, Class<? extends Activity> type) {
        for (Intent intent = nextStarted(app); intent != null; intent = nextStarted(app)) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The next activity the app asks to start, of any kind, or null. */
    static Intent nextStarted(Application app) {
        return shadowOf(app).getNextStartedActivity();
    }
}
