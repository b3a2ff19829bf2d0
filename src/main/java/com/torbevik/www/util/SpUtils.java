package com.torbevik.www.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevik.www.app.MyApp;
import com.torbevik.www.global.GlobalData;

/**
 * 偏好设置工具类: values are stored by their runtime type.
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return MyApp.getContext().getSharedPreferences(GlobalData.SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, so the reader gets its default.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Returns the stored value, or defaultValue when the key is missing.
     */
    public static Object get(String key, Object defaultValue) {
        Object value = sp().getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
