/*
 * Reads and writes typed values in one shared preferences file, using the context given at
 * construction. Each call fetches the preferences again, and each setter saves with commit, which
 * writes to disk before returning.
 */
package com.cynerix.aoyouframework.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Data saving management tools
 */
public class SharePreferenceHelper {
	private Context context;

	public SharePreferenceHelper(Context context) {
		this.context = context;
	}

	/**
	 * Static, so every instance uses the same file no matter which context it holds.
	 */
	private static String _preferenceName = "cynerix";

	/**
	 * Every accessor opens the same file, "cynerix", in multi-process mode.
	 */
	private SharedPreferences getAppplicationPreference() {
		return this.context.getSharedPreferences(_preferenceName,
				Context.MODE_MULTI_PROCESS);
	}

	public String getSharedPreference(String key, String defaultValue) {
		SharedPreferences sp = getAppplicationPreference();
		return sp.getString(key, defaultValue);
	}

	/**
	 * Any exception from the read, such as the key holding a value that is not an int, is
	 * swallowed and the default is returned; the string, long and boolean getters let such an
	 * exception propagate.
	 */
	public int getInt(String key, int defaultValue) {
		int value = defaultValue;
		try {
			SharedPreferences sp = getAppplicationPreference();
			value = sp.getInt(key, defaultValue);
		} catch (Exception e) {
		}

		return value;
	}

	public void setInt(String key, int value) {
		SharedPreferences sp = getAppplicationPreference();
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		// commit blocks until the write is done, and its boolean result is ignored here.
		editor.commit();
	}

	/**
	 * Behaves the same as getInt.
	 */
	public int getSharedPreferenceAsInt(String key, int defaultValue) {
		int value = defaultValue;
		try {
			SharedPreferences sp = getAppplicationPreference();
			value = sp.getInt(key, defaultValue);
		} catch (Exception e) {
		}

		return value;
	}

	public long getSharedPreferenceAsLong(String key, long defaultValue) {
		SharedPreferences sp = getAppplicationPreference();
		return sp.getLong(key, defaultValue);
	}

	public boolean getSharedPreferenceAsBoolean(String key, boolean defaultValue) {
		SharedPreferences sp = getAppplicationPreference();
		return sp.getBoolean(key, defaultValue);
	}

	public void setSharedPreference(String key, String value) {
		SharedPreferences sp = getAppplicationPreference();
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Same as setInt; both write to the same keys, so either int getter can read an int saved by
	 * either setter.
	 */
	public void setSharedPreferenceAsInt(String key, int value) {
		SharedPreferences sp = getAppplicationPreference();
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void setSharedPreferenceAsLong(String key, long value) {
		SharedPreferences sp = getAppplicationPreference();
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public void setSharedPreferenceAsBoolean(String key, boolean value) {
		SharedPreferences sp = getAppplicationPreference();
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
