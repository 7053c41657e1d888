/*
 * Stores and reads key-value data in one private preferences file through static methods. Each
 * method first calls setContext, which refreshes a shared static SharedPreferences handle from the
 * given context, and then reads or writes through it. Every write goes through an Editor and ends
 * with a synchronous commit, so the value is on disk when the method returns. Empty keys are
 * turned away first with a log line and a fixed fallback result. Lists are kept as Gson JSON
 * strings, and maps are split into typed entries in one commit.
 */
package com.calmeto.network.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
* 存到当前应用独立的 xml 文件
**/
public class SharedPreferencesUtils {
    private static String TAG = SharedPreferencesUtils.class.getSimpleName();

    private Context mContext;
    /**
     * Both the constructor and setContext open this name, so every method reads and writes the
     * same file.
     */
    private static final String PREFS_NAME = "com.calmeto.smarthotwater";
    private static int MODE = Context.MODE_PRIVATE;
    /**
     * Static, so one handle serves all calls; setContext replaces it on each call with a non-null
     * context, and a null context keeps whatever an earlier call stored.
     */
    private static SharedPreferences preferences;

    /**
     * Also sets the static handle, so building an instance prepares later static calls; no static
     * method reads mContext.
     */
    public SharedPreferencesUtils(Context mContext) {
        this.mContext = mContext;
        preferences = mContext.getSharedPreferences(PREFS_NAME, MODE);
    }

    public static void save(Context context, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "save => " + " key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns a success flag, which is dropped here.
        editor.commit();
    }

    public static String get(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "get => " + " key is empty");
            return null;
        }
        setContext(context);
        // A missing key gives "" rather than null; null comes back only for an empty key.
        return preferences.getString(key, "");
    }

    public static boolean getSplash(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "getSplash => " + " key is empty");
            return false;
        }
        setContext(context);
        // getBoolean with a false default already covers a missing key, so both paths give false
        // when the key is absent.
        if (preferences.contains(key)) {
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    public static void setSplash(Context context, String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "setSplash => " + " key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Same steps as save, writing the value as a string under the key.
     */
    public static void setData(Context context, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "save => " + " key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static <T> void setList(Context context, String key, List<T> list) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "save => " + " key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);//把对象存到本机
        editor.commit();
    }

    /**
     * All entries go into one commit; values that are not String, Boolean, Integer, Long or Float
     * are skipped without a log, e.g. {"a":1,"b":2.5} stores "a" as an int and drops "b" because
     * 2.5 boxes to Double.
     */
    public static void setData(Context context, Map<String, Object> map) {
        if (null == map || map.size() <= 0) {
            Log.e(TAG, "setData => " + " key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        Object value;
        String key;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            value = entry.getValue();
            key = entry.getKey();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            }
        }
        editor.commit();
    }

    /**
     * Same lookup as get: "" for a missing key and null for an empty key.
     */
    public static String getData(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "getData => " + " key is empty");
            return null;
        }
        setContext(context);
        return preferences.getString(key, "");
    }

    public static <T> List<T> getList(Context context, String key, Class<T> clazz) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "getList => " + " key is empty");
            return null;
        }
        setContext(context);
        // The default is null, so a missing key hands null to Gson, which returns null instead of
        // an empty list.
        String listJson = preferences.getString(key, null);
        // The element class is passed in, as a type variable is erased and Gson would give maps.
        Type type = TypeToken.getParameterized(List.class, clazz).getType();
        return new Gson().fromJson(listJson, type);
    }

    /**
     * Returns one entry per key, in the same order as the keys; empty keys and missing keys both
     * give "", e.g. ["a", "", "b"] gives [value of a, "", value of b].
     */
    public static List<String> getData(Context context, List<String> list) {
        if (null == list || list.size() <= 0) {
            Log.e(TAG, "getData => " + "list is empty");
            return null;
        }
        List<String> data = new ArrayList();
        setContext(context);
        for (String key : list) {
            if (!TextUtils.isEmpty(key)) {
                data.add(preferences.getString(key, ""));
            } else {
                data.add("");
            }
        }
        return data;
    }

    public static void setsum(Context context, String key, int value) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "setsum => " + " key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    /**
     * Both an empty key and a missing key give -1, so a stored -1 looks the same as no value.
     */
    public static int getsum(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "getsum => " + " key is empty");
            return -1;
        }
        setContext(context);
        return preferences.getInt(key, -1);
    }
    /**
     * 清空xml文件
     */
    public static void clearData(Context context) {
        // Removes every key in this file only; files opened under other names keep their data.
        setContext(context);
        Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 清除某个
     */
    public static void removeData(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "removeData => " + " key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 获取键值 并删除键
     */
    public static String getWithClear(Context context, String key) {
        // Reading and removing are separate steps: removeData calls setContext again and does its
        // own commit. A missing key returns "", and the remove then changes nothing.
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "getWithClear => " + " context is null or key is empty");
            return null;
        }
        setContext(context);
        String value = preferences.getString(key, "");
        removeData(context, key);
        return value;
    }

    /**
     * 取出想删除的key
     *
     * @param list 传入的key list
     */
    public static void removeData(Context context, List<String> list) {
        // Every key is removed in one editor and one commit, so the removals are stored together.
        if (null == list || list.size() <= 0) {
            Log.e(TAG, "removeData => " + " key is empty");
            return;
        }
        setContext(context);
        Editor editor = preferences.edit();
        for (String key : list) {
            editor.remove(key);
        }
        editor.commit();
    }

    /**
     * A null context leaves the handle from the last non-null call in place, which is why every
     * public method calls this before using preferences.
     */
    private static void setContext(Context context) {
        if (null != context) {
            preferences = context.getSharedPreferences(PREFS_NAME, MODE);
        }
    }
}
