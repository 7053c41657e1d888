/*
 * Keeps app settings in two private preferences files: "hot_config" for general values and
 * "ble_hot_config" for the Ble-named methods, each opened into its own static handle on first use.
 * Objects, lists and maps are turned into bytes by Java serialization, Base64-encoded and stored
 * as strings in the general file through saveString. Reads go back through getString, decode and
 * deserialize, then cast to the caller's type. The object helpers catch every exception, print its
 * trace, and then either return null or write nothing.
 */
package com.calmeto.network.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Covers the unchecked casts from Object to generic types in the object, list and map getters.
 */
@SuppressWarnings("unchecked")
public class SharedPrefrenceUtils {

    /**
     * Set from whichever context is used first and then kept; later context arguments are not used
     * to open the file again.
     */
    private static SharedPreferences sp ;
    /**
     * A separate file, so the same key name can hold different values here and in "hot_config".
     */
    private static SharedPreferences ble_sp ;


    //Boolean
    public static void saveBoolean(Context context, String name, boolean obj)
    {
        if (sp == null) {
            sp = context.getSharedPreferences("hot_config", Context.MODE_PRIVATE);
        }
        // commit writes synchronously before returning; its result is not checked.
        sp.edit().putBoolean(name, obj).commit();
    }

    // Return Boolean
    public static boolean getBoolean(Context context, String name, boolean defaultvalue)
    {

        if(sp==null){
            sp =context.getSharedPreferences("hot_config", Context.MODE_PRIVATE);
        }
        return sp.getBoolean(name, defaultvalue);
    }
    // Return Boolean
    public static boolean getBoolean(Context context, String name)
    {

        if(sp==null){
            sp =context.getSharedPreferences("hot_config", Context.MODE_PRIVATE);
        }
        return sp.getBoolean(name, false);
    }

    //Save  string
    public static void saveString(Context context, String name, String string)
    {
        if (sp == null) {
            sp =context.getSharedPreferences("hot_config", Context.MODE_PRIVATE);

        }
        sp.edit().putString(name, string).commit();
    }

    /**
     * The Integer is unboxed for putInt, so a null value throws NullPointerException.
     */
    public static void saveInteger(Context context, String name, Integer integer){
        if(sp==null){
            sp =context.getSharedPreferences("hot_config", Context.MODE_PRIVATE);

        }
        sp.edit().putInt(name,integer).commit();
    }

    public static void saveBleString(Context context, String name, String string)
    {
        if (ble_sp == null) {
            ble_sp =context.getSharedPreferences("ble_hot_config", Context.MODE_PRIVATE);

        }
        ble_sp.edit().putString(name, string).commit();
    }

    /**
     * The default is unboxed as well, so a null default throws NullPointerException.
     */
    public static int getInteger(Context context,String name,Integer vlaue){

        if(sp==null){
            sp =context.getSharedPreferences("hot_config", Context.MODE_PRIVATE);
        }

        return sp.getInt(name,vlaue);
    }

    //Return string
    public static String getString(Context context, String name, String defaultvalue)
    {

        if(sp==null){
            sp =context.getSharedPreferences("hot_config", Context.MODE_PRIVATE);
        }
        return sp.getString(name, defaultvalue);
    }

    /**
     * A missing key gives "", which the private get treats as no object.
     */
    public static String getString(Context context, String name)
    {
        if(sp==null){
            sp =context.getSharedPreferences("hot_config", Context.MODE_PRIVATE);
        }
        return sp.getString(name, "");
    }

    public static String getBleString(Context context, String name)
    {
        if(ble_sp==null){
            ble_sp =context.getSharedPreferences("ble_hot_config", Context.MODE_PRIVATE);
        }
        return ble_sp.getString(name, "");
    }

    //Clear one
    public static void clear(Context context, String name)
    {
        if (sp == null) {
            sp =context.getSharedPreferences("hot_config", Context.MODE_PRIVATE);
        }
        sp.edit().remove(name).commit();
    }

    //Clear one
    public static void clearBle(Context context, String name)
    {
        if (ble_sp == null) {
            ble_sp =context.getSharedPreferences("ble_hot_config", Context.MODE_PRIVATE);
        }
        ble_sp.edit().remove(name).commit();
    }


    // save Object
    public static <T extends Serializable> void putObject(Context context, String key, T object) {
        try {
            put(context, key, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // return Object
    public static <T extends Serializable> T getObject(Context context, String key) {
        // Under erasure this cast checks only against Serializable, so a stored object of a
        // different class passes here and fails where the caller uses it.
        try {
            return (T)get(context, key);
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    public static void putStringList(Context context, String key, List<String> list) {
        try {
             put(context, key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static List<String> getStringList(Context context, String key) {
        try {
            // Only the List type is checked at run time; the element type is not, so a list of
            // other elements still comes back.
            return (List<String>)get(context, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stored the same way as putStringList; the list's own class must be serializable for
     * writeObject to succeed.
     */
    public static void putSerializableList(Context context, String key, List<? extends Serializable> list) {
        try {
            put(context, key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static <E extends Serializable> List<E> getSerializableList(Context context, String key) {
        try {
            return (List<E>)get(context, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    // <? extends Serializable>以确定Map一定是序列化类型
    public static <K extends Serializable,V extends Serializable> void putMap(Context context, String key, Map<K, V> map) {
        try {
            put(context, key, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gives null when the key is missing or when any read or cast fails.
     */
    public static <K extends Serializable,V extends Serializable> Map<K, V> getMap(Context context, String key) {
        try {
            return (Map<K, V>)get(context, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null object returns without writing, so any older value under the key stays in place.
     */
    private static void put(Context context, String key, Object object) throws IOException {

        if(object == null)
            return ;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(object);
        // Base64 makes the serialized bytes fit in a string preference; decode in get reverses the
        // same DEFAULT flags.
        String base64String = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        byteArrayOutputStream.close();
        objectOutputStream.close();
        // Goes into the general "hot_config" file, so objects share the key space with plain
        // strings saved there.
        SharedPrefrenceUtils.saveString(context,key,base64String);
    }

    /**
     * A missing or empty value gives null; a string that did not come from put makes decoding or
     * ObjectInputStream throw, and the public getters turn that into null.
     */
    private static Object get(Context context, String key) throws IOException, ClassNotFoundException {

        String base64String =getString(context,key);
        if(TextUtils.isEmpty(base64String))
            return null;

        byte[] base64Bytes = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream objectInputStream =new ObjectInputStream(byteArrayInputStream);

        Object ret = objectInputStream.readObject();
        byteArrayInputStream.close();
        objectInputStream.close();
        return ret;
    }


}
