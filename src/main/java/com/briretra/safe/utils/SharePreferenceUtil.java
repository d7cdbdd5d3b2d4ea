/*
 * Wraps one private SharedPreferences file, named by SHARE_PREFERENCE_NAME, behind static calls.
 * put picks the typed setter from the runtime type of the value. get picks the typed getter from
 * the type of the default, so a key must be read back with a default of the type it was written
 * with. Every write goes through SharedPreferencesCompat, which calls Editor.apply found by
 * reflection and falls back to commit.
 */
package com.briretra.safe.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.briretra.safe.StringFog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharePreferenceUtil {

    public static final String SHARE_PREFERENCE_NAME = StringFog.decrypt("");

    private SharePreferenceUtil(){
        throw new IllegalStateException(StringFog.decrypt("") + SharePreferenceUtil.class.getName());
    }

    /**
     * String, Integer, Boolean, Float and Long are stored natively, and any other object is stored
     * as its toString text. A Double 2.5 therefore becomes the String "2.5" and must be read back
     * with a String default.
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp =
                context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {

            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {

            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {

            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp =
                context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // the hidden keys of this build all read "", so one key may hold a value of another type
        Object stored = sp.getAll().get(key);
        // When the stored value's class differs from the default's, the default is returned
        // instead of letting the typed getter throw ClassCastException. Example: a key holding
        // Boolean true, read with the default "", yields "".
        if (stored != null && defaultObject != null && stored.getClass() != defaultObject.getClass()) {
            return defaultObject;
        }

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // Reached when the default is null or of an unsupported type such as Double. In that case
        // null is returned even if a value is stored.
        return null;
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp =
                context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static void clear(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sp =
                context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);

        return sp.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);

        return sp.getAll();
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used, and reused for every later write.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod(StringFog.decrypt(""));
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * apply updates the in-memory map at once and writes to disk in the background, while
         * commit writes synchronously. commit also runs when the reflective call throws, so the
         * edit is still saved.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }
}
