/*
 * Wraps one SharedPreferences file, named by the static prefsName, with typed getters and setters
 * plus alias methods that only forward to them. Each call fetches the file anew through prefs(),
 * opened with MODE_MULTI_PROCESS, and every write commits synchronously on the calling thread.
 * Getters return the caller's default when a key is absent.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 对SharedPreferences进行简单的API封装
 */
public class PreferenceStore {
    /**
     * 当前上下文
     */
    private Context context;

    /**
     * The context is used on every later call, so a null one makes most getters and setters throw
     * NullPointerException; the int getters catch it and return the default instead.
     */
    public PreferenceStore(Context ctx) {
        this.context = ctx;
    }

    //取得SharedPreferences参数
    private SharedPreferences prefs() {
        // Looked up by name on every call rather than held in a field; all instances share the
        // same file because prefsName is static.
        return context.getSharedPreferences(prefsName, android.content.Context.MODE_MULTI_PROCESS);
    }

    /**
     * Preference存取名
     */
    private static String prefsName = "cynerix";

    /**
     * 本地保存的Int值，如果找不到则返回默认值
     */
    public int getIntOrDefault(String name, int def) {
        // Any exception, such as the ClassCastException thrown when the key holds a non-int value,
        // is swallowed and def returned; a key stored as the string "5" yields def.
        try {
            return prefs().getInt(name, def);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 返回SharedPreferences中的字符串
     */
    public String getString2(String name, String def) {
        // No exception handling here, unlike the int getters: a key stored under another type
        // throws ClassCastException to the caller.
        SharedPreferences pre = prefs();
        return pre.getString(name, def);
    }


    /**
     * 返回SharedPreferences中的字符串（同getString2）
     */
    public String getString(String name, String def) {
        return getString2(name, def);
    }

    /**
     * 返回SharedPreferences中的字符串（同getString2）
     */
    public String getSharedPreference(String name, String def) {
        return getString2(name, def);
    }

    /**
     * 保存SharedPreferences字符串参数（同putString）
     */
    public void setSharedPreference(String name, String val) {
        putString(name, val);
    }

    /**
     * 本地保存的Int值，如果找不到则返回默认值（同getIntOrDefault）
     */
    public int getStoredValue(String name, int def) {
        return getIntOrDefault(name, def);
    }

    /**
     * 返回SharedPreferences中的布尔值
     */
    public boolean getBoolean2(String name, boolean def) {
        SharedPreferences pre = prefs();
        return pre.getBoolean(name, def);
    }

    /**
     * 返回SharedPreferences中的布尔值（同getBoolean2）
     */
    public boolean getBoolean(String name, boolean def) {
        return getBoolean2(name, def);
    }

    /**
     * 返回SharedPreferences中的整型值
     */
    public int getIntSafe(String name, int def) {
        // Same behaviour as getIntOrDefault: read the int, and fall back to def on any exception.
        try {
            SharedPreferences pre = prefs();

            return pre.getInt(name, def);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 返回SharedPreferences中的整型值（同getIntSafe）
     */
    public int getInt(String name, int def) {
        return getIntSafe(name, def);
    }

    /**
     * 返回SharedPreferences中的长整型值
     */
    public long getLong2(String name, long def) {
        SharedPreferences pre = prefs();
        return pre.getLong(name, def);
    }

    /**
     * 返回SharedPreferences中的长整型值（同getLong2）
     */
    public long getLong(String name, long def) {
        return getLong2(name, def);
    }

    /**
     * 保存SharedPreferences整形参数
     */
    public void putInt(String name, int val) {
        SharedPreferences pre = prefs();
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(name, val); // value to store
        // commit() writes to disk before returning, and its boolean success result is discarded,
        // so the caller is not told of a failed write.
        editor.commit();
    }

    /**
     * 保存SharedPreferences整形参数（同putInt）
     */
    public void putValue(String name, int val) {
        putInt(name, val);
    }

    /**
     * 保存SharedPreferences字符串参数
     */
    public void putString(String name, String val) {
        SharedPreferences pre = prefs();
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(name, val); // value to store
        editor.commit();
    }

    /**
     * 保存SharedPreferences字符串参数（同putString）
     */
    public void putString2(String name, String val) {
        putString(name, val);
    }


    /**
     * 保存SharedPreferences BOOLEAN参数
     */
    public void putBoolean(String name, boolean val) {
        SharedPreferences pre = prefs();
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(name, val); // value to store
        editor.commit();
    }

    /**
     * Preference Int存储值
     */
    public void saveInt(String name, int val) {
        // Identical to putInt: a fresh editor, one putInt and a synchronous commit.
        SharedPreferences pre = prefs();
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(name, val); // value to store
        editor.commit();
    }

    /**
     * 保存Long型的参数
     */
    public void putLong(String name, long val) {
        SharedPreferences pre = prefs();
        SharedPreferences.Editor editor = pre.edit();
        editor.putLong(name, val);
        editor.commit();
    }
}
