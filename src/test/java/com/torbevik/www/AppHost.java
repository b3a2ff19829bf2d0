package com.torbevik.www;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.global.MyappUtils;
import com.torbevik.www.server.StubServer;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.SplashActivity;
import com.torbevik.www.ui.activity.my.login.MobileLoginActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.util.SpUtils;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import zlc.season.rxdownload2.RxDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Plays the host for the tests and the start: runs the server stand-in with the sample data and
 * points the app at it through settings (the JVM's proxy, the saved protocol), then launches the
 * app as the system does and hands on the activities it starts.
 */
public final class AppHost {

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    public final StubServer server;
    public final Application app;
    private boolean configured;

    public AppHost() throws Exception {
        freshStatics();
        server = StubServer.start("stubs/server/sample-data.json");
        server.useAsProxy();
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("key_cur_protocal", "http");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // the system's sticky connectivity broadcast, which a registered receiver gets at once
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Robolectric keeps statics between tests, while each test has a new application, as a new
     * process would: a new default EventBus (an earlier test's screens would still get this test's
     * events), no FileProvider roots cached from an earlier test's folders, clicks let through.
     */
    private static void freshStatics() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // ButterKnife's click guard, left shut when a test ends right after a click
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // blankj's cached preferences of an earlier test's application, and the download manager
        // bound to it
        Field prefs = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        prefs.setAccessible(true);
        ((Map<?, ?>) prefs.get(null)).clear();
        MyappUtils.sRxDownload = RxDownload.getInstance(RuntimeEnvironment.getApplication());
        STARTED.clear();
    }

    public void stop() {
        server.stop();
    }

    /** Launches SplashActivity from the launcher and follows it to the main screen. */
    public MainActivity startApp() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        STARTED.add(Robolectric.buildActivity(SplashActivity.class, launcher).setup());
        // as on a quick network, the start report's settings are stored within the splash's second
        // (its clock held still): the main screen reads some as it opens, e.g. the friends poll's time
        idleUntil(() -> configured, Duration.ZERO);
        return next(MainActivity.class);
    }

    /** The start report's reply has been stored (HttpworkUtils posts this after it, on the main thread). */
    @Subscribe
    public void onStartReportStored(EventObject event) {
        if (EventObject.TAG_INIT_COMPLETE.equals(event.tag)) {
            configured = true;
        }
    }

    /** Waits for the app to start an activity of this class, and starts it as the system does. */
    public <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(app).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** Logs in from the My tab through the app's own SMS login screen, with the code the server sent. */
    public MobileLoginActivity login(MainActivity main, String phone) {
        main.findViewById(R.id.ll_tab4).performClick();
        idleUntil(() -> main.findViewById(R.id.rl_login_btn) != null);
        main.findViewById(R.id.rl_login_btn).performClick();
        next(QQWXLoginActivity.class);
        MobileLoginActivity login = next(MobileLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phonenum)).setText(phone);
        login.findViewById(R.id.btn_code).performClick();
        idleUntil(() -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_codenum)).setText(server.lastSmsCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> !"".equals(SpUtils.get("token", "")) && login.isFinishing());
        return login;
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 20 s. */
    public static void idleUntil(BooleanSupplier condition) {
        idleUntil(condition, Duration.ofMillis(100));
    }

    /** As idleUntil, the clock moving by step each round (zero: held still). */
    private static void idleUntil(BooleanSupplier condition, Duration step) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            // as the system does, a finished screen is destroyed
            for (ActivityController<?> controller : new ArrayList<>(STARTED)) {
                if (controller.get().isFinishing()) {
                    STARTED.remove(controller);
                    controller.pause().stop().destroy();
                }
            }
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Writes what the activity's window shows to target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
