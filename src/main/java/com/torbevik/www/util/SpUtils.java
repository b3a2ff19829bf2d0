package com.torbevik.www.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbevik.www.app.MyApp;
import com.torbevik.www.global.GlobalData;

/**
 * 偏好设置工具类: values are stored by their runtime type, read back by the default's type.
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
     * Returns the stored value in the type of defaultValue (a value stored under another type is
     * converted when possible), or defaultValue when the key is missing.
     */
    public static Object get(String key, Object defaultValue) {
        Object value = sp().getAll().get(key);
        if (value == null || defaultValue == null) {
            return value == null ? defaultValue : value;
        }
        if (defaultValue.getClass().isInstance(value)) {
            return value;
        }
        try {
            String text = String.valueOf(value);
            if (defaultValue instanceof String) {
                return text;
            } else if (defaultValue instanceof Integer) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text.trim());
            } else if (defaultValue instanceof Long) {
                return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(text.trim());
            } else if (defaultValue instanceof Float) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(text.trim());
            } else if (defaultValue instanceof Boolean) {
                return Boolean.parseBoolean(text.trim());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
