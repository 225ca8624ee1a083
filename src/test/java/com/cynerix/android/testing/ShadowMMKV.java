/*
 * Each store id gets a numeric handle through handle(), and getMMKVWithID and getDefaultMMKV hand
 * that handle back to MMKV, which passes it to every encode and decode call. Those calls look up
 * the handle's map in STORES and read or write one entry by key. A decode returns the caller's
 * default unless the stored value has the right type. Both maps are static and nothing here clears
 * them.
 */
package com.cynerix.android.testing;

import com.tencent.mmkv.MMKV;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric shadow of MMKV's native half: the JVM that hosts the app here cannot load libmmkv.so,
 * so the key-value stores live in memory, one map per store id, for the life of the test JVM.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    private static final Map<Long, Map<String, Object>> STORES = new HashMap<>();
    private static final Map<String, Long> HANDLES = new HashMap<>();

    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader,
            com.tencent.mmkv.MMKVLogLevel logLevel) {
        // what the real method keeps once the native library is up
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    /**
     * Handles count up from 1 in order of first request, so the first id gets 1 and the second
     * gets 2. A repeated id gets back its existing handle. The size-based numbering stays unique
     * only because entries are never removed.
     */
    private static synchronized long handle(String id) {
        Long h = HANDLES.get(id);
        if (h == null) {
            h = (long) HANDLES.size() + 1;
            HANDLES.put(id, h);
            STORES.put(h, new HashMap<>());
        }
        return h;
    }

    /**
     * For a handle that handle() never issued this returns null, so any encode or decode with that
     * handle throws NullPointerException.
     */
    private static Map<String, Object> store(long h) {
        return STORES.get(h);
    }

    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath) {
        return handle(id);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default store shares the id space, so getMMKVWithID("mmkv.default") returns this
        // same handle.
        return handle("mmkv.default");
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected boolean encodeString(long h, String key, String value) {
        store(h).put(key, value);
        return true;
    }

    @Implementation
    protected String decodeString(long h, String key, String defaultValue) {
        Object v = store(h).get(key);
        // A missing key or a value of another type gives the default. For example, a key written
        // by encodeInt and read by decodeLong gets the default, because an Integer is not a Long.
        return v instanceof String ? (String) v : defaultValue;
    }

    @Implementation
    protected boolean encodeSet(long h, String key, String[] value) {
        // The array is copied into a HashSet, so duplicates collapse and order is lost. A null
        // array stores null, so containsKey is then true but decodeStringSet returns null.
        store(h).put(key, value == null ? null : new HashSet<>(java.util.Arrays.asList(value)));
        return true;
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected String[] decodeStringSet(long h, String key) {
        Object v = store(h).get(key);
        return v instanceof Set ? ((Set<String>) v).toArray(new String[0]) : null;
    }

    @Implementation
    protected boolean encodeBool(long h, String key, boolean value) {
        store(h).put(key, value);
        return true;
    }

    @Implementation
    protected boolean decodeBool(long h, String key, boolean defaultValue) {
        Object v = store(h).get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    @Implementation
    protected boolean encodeInt(long h, String key, int value) {
        store(h).put(key, value);
        return true;
    }

    @Implementation
    protected int decodeInt(long h, String key, int defaultValue) {
        Object v = store(h).get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    @Implementation
    protected boolean encodeLong(long h, String key, long value) {
        store(h).put(key, value);
        return true;
    }

    @Implementation
    protected long decodeLong(long h, String key, long defaultValue) {
        Object v = store(h).get(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    @Implementation
    protected boolean containsKey(long h, String key) {
        return store(h).containsKey(key);
    }

    @Implementation
    protected void removeValueForKey(long h, String key) {
        // Removing an absent key changes nothing.
        store(h).remove(key);
    }
}
