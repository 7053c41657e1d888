/*
 * Static helpers over two named SharedPreferences files. Most methods use the file held in
 * preferences, while clearBeanData, setBeanData and getBeanData use project_preferences. Each
 * method first re-fetches its file from the passed Context when that is non-null; otherwise it
 * keeps the instance fetched from HotApplication when the class loaded. Writes go through
 * commit(), which writes synchronously, and lists are stored as one Gson JSON array string and
 * read back element by element.
 */
package com.calmeto.smarthotwater.guangrebao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calmeto.smarthotwater.HotApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharedPreferencesUtils {
    public static final String TAG = "SharedPreferencesUtils";

    private static final String PROJECT_NAME = "com.ybyg.main";
    private static final String PREFS_NAME = "com.diwuyuansu.main";

    /**
     * Both files open with MODE_MULTI_PROCESS, under which each getSharedPreferences call checks
     * the file on disk for changes. setContext and setBeanContext repeat that call in the methods
     * below.
     */
    private static int MODE = Context.MODE_MULTI_PROCESS;

    /**
     * Initialised when the class loads, so HotApplication.getFrameApplication() must already
     * return the application before this class is first used.
     */
    private static SharedPreferences preferences = HotApplication.getFrameApplication()
            .getSharedPreferences(PREFS_NAME, MODE);


    private static SharedPreferences project_preferences = HotApplication.getFrameApplication()
            .getSharedPreferences(PROJECT_NAME, MODE);


    /**
     * Every member is static, so the constructor ignores its context and instances hold no state.
     */
    public SharedPreferencesUtils(Context context) {

    }

    /**
     * A null or empty key returns false without writing. Otherwise the result is commit()'s
     * success flag.
     */
    public static boolean save(Context context, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * All entries go onto one editor and are committed together. Keys are not checked, and a null
     * map throws NullPointerException at entrySet.
     */
    public static boolean save(Context context, Map<String, String> map) {
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        return editor.commit();
    }

    /**
     * An empty key yields null, while a missing key yields the empty string, so callers can tell
     * the two apart.
     */
    public static String get(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        setContext(context);
        return preferences.getString(key, "");
    }

    public static boolean getSplash(Context context, String key) {
        setContext(context);
        return preferences.getBoolean(key, false);
    }

    /**
     * Uses the same key guard as save, but the commit result is not returned to the caller.
     */
    public static void setSplash(Context context, String key, boolean string) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, string);
        editor.commit();
    }

    public static void setData(Context context, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getData(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        setContext(context);
        return preferences.getString(key, "");
    }

    public static void setsum(Context context, String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Returns -1 both for an empty key and for an absent key, so a stored -1 reads the same as no
     * value.
     */
    public static int getsum(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        setContext(context);
        return preferences.getInt(key, -1);
    }

    /**
     * Clears only the PREFS_NAME file. clearBeanData below clears only the PROJECT_NAME file.
     */
    public static void clearData(Context context) {
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    public static void clearBeanData(Context context) {
        setBeanContext(context);
        SharedPreferences.Editor editor = project_preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Behaves the same as save(Context, Map).
     */
    public static boolean commit(Context context, Map<String, String> map) {
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        return editor.commit();
    }

    /**
     * Removes just the listed keys in one commit; all other keys stay.
     */
    public static boolean clear(Context context, List<String> list) {
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : list) {
            editor.remove(key);
        }
        return editor.commit();
    }

    public static void removeData(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Reads the value, then removes the key through removeData with its own commit. An absent key
     * returns "" and the removal changes nothing.
     */
    public static String getWithClear(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        setContext(context);
        String value = preferences.getString(key, "");
        removeData(context, key);
        return value;
    }


    /**
     * A null or empty list returns before any write, so an earlier value for the key remains. For
     * example, two beans are stored as a JSON array string of two objects. A serialisation
     * exception is printed and the method returns without writing.
     */
    public static <T> void setListData(Context context, String key, List<T> datas) {
        if (TextUtils.isEmpty(key) || datas == null || datas.size() <= 0)
            return;
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String strJson = "";
        try {
            strJson = gson.toJson(datas);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        editor.putString(key, strJson);
        editor.commit();
    }

    public static <T> void setBeanData(Context context, String key, List<T> datas) {
        if (TextUtils.isEmpty(key) || datas == null || datas.size() <= 0)
            return;
        setBeanContext(context);
        SharedPreferences.Editor editor = project_preferences.edit();
        Gson gson = new Gson();
        String strJson = "";
        try {
            strJson = gson.toJson(datas);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        editor.putString(key, strJson);
        editor.commit();
    }

    /**
     * There are three outcomes: an empty key gives an empty list, an absent or empty stored string
     * gives null, and otherwise each array element is converted to cls by Gson. If an element
     * throws JsonSyntaxException, the elements parsed before it are still returned.
     */
    public static <T> List<T> getListData(Context context, String key, Class<T> cls) {
        List<T> dataList = new ArrayList<>();
        if (TextUtils.isEmpty(key))
            return dataList;
        setContext(context);
        String strJson = preferences.getString(key, null);
        if (null == strJson || strJson.length() <= 0) {
            return null;
        }

        Gson gson = new Gson();
        try {
            JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
            for (JsonElement elem : array) {
                dataList.add(gson.fromJson(elem, cls));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * Mirrors getListData against project_preferences, including the null return for a missing
     * key.
     */
    public static <T> List<T> getBeanData(Context context, String key, Class<T> cls) {
        List<T> dataList = new ArrayList<>();
        if (TextUtils.isEmpty(key))
            return dataList;
        setBeanContext(context);
        String strJson = project_preferences.getString(key, null);
        if (null == strJson || strJson.length() <= 0) {
            return null;
        }

        Gson gson = new Gson();
        try {
            JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
            for (JsonElement elem : array) {
                dataList.add(gson.fromJson(elem, cls));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * Replaces the shared static field, so every later call uses the file from the most recent
     * non-null context. A null context keeps the earlier instance.
     */
    private static void setContext(Context appContext) {
        if (appContext != null) {
            preferences = appContext.getSharedPreferences(
                    PREFS_NAME, MODE);
        }
    }

    private static void setBeanContext(Context appContext) {
        if (appContext != null) {
            project_preferences = appContext.getSharedPreferences(
                    PROJECT_NAME, MODE);
        }
    }

    /**
     * Returns early for a null or empty list. Otherwise each key is removed and all removals are
     * committed once.
     */
    public static void removeData(Context context, List<String> key) {
        if (key == null||key.size()<=0) {
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        for (String s : key) {
            editor.remove(s);
        }
        editor.commit();
    }

    /**
     * Chooses the put method by each value's runtime type, so {"n": 3, "s": "a"} stores an int and
     * a string. A Double, any other type, or a null value is skipped without error.
     */
    public static void setData( Context context,Map<String, Object> map){
        if(map==null ||map.size()<=0) {
            return;
        }
        setContext(context);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof String) {
                editor.putString(key, (String)value);
            }else if(value instanceof Boolean){
                editor.putBoolean(key, (Boolean) value);
            }else if(value instanceof Integer){
                editor.putInt(key, (Integer) value);
            }else if(value instanceof Long){
                editor.putLong(key, (Long) value);
            }else if(value instanceof Float){
                editor.putFloat(key, (Float) value);
            }
        }
        editor.commit();
    }
}
