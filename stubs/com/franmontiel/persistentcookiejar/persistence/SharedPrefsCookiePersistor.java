// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, JitPack only, not served
// here): stores persistent cookies in SharedPreferences, one entry per cookie, as Set-Cookie text.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {

    private static final String PREFS_NAME = "CookiePersistence";

    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            Cookie cookie = value instanceof String ? decode(entry.getKey(), (String) value) : null;
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            // The library stores each cookie as a serialized, hex-encoded object, but this stub
            // stores Cookie.toString() Set-Cookie text, so entries written by one are not readable
            // by the other.
            editor.putString(SetCookieCache.keyOf(cookie), cookie.toString());
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(SetCookieCache.keyOf(cookie));
        }
        editor.apply();
    }

    /** Parses the stored Set-Cookie text against the URL kept in its key. */
    private static Cookie decode(String key, String text) {
        int bar = key.indexOf('|');
        if (bar <= 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse(key.substring(0, bar));
        return url == null ? null : Cookie.parse(url, text);
    }
}
