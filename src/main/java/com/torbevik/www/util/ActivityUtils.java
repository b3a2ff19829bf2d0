package com.torbevik.www.util;

import android.app.Activity;

import com.torbevik.www.entity.event.EventObject;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理: BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
public class ActivityUtils {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (activity != null && !sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Finishes every tracked activity.
     */
    public static void removeAllActivity() {
        List<Activity> list = new ArrayList<>(sActivities);
        sActivities.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every tracked activity except those of the given class, and tells the home screen
     * (MainActivity) that it is shown again this way.
     */
    public static void finishOtherActivities(Class<?> cls) {
        EventBus.getDefault().post(new EventObject(EventObject.TAG_SEND_FINISHOTHERACTIVITIES_TO_HOME));
        List<Activity> list = new ArrayList<>(sActivities);
        for (Activity activity : list) {
            if (activity.getClass() != cls) {
                sActivities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
