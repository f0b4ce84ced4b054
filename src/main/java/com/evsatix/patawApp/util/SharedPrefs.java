/*
 * Thin wrapper over the app's default SharedPreferences that saves and reads ints, strings and
 * booleans by key, with a helper for storing a token. Every save uses commit, so it writes
 * synchronously and blocks the calling thread until the value is stored.
 */
package com.evsatix.patawApp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefs {
    public final static String TOKEN = "token";
    public final static String LATEST_POSITION = "latest_position";
    private SharedPreferences sPrefs;

    public SharedPrefs(Context context) {
        sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void saveIntToSharedPrefs(String key, int val) {
        sPrefs.edit().putInt(key, val).commit();

    }

    public void saveStringToSharedPrefs(String key, String val) {
        sPrefs.edit().putString(key, val).commit();
    }

    public String getStringFromSharedPrefs(String key) {
        // A missing key reads as an empty string, so getToken returns "" before any token has been
        // set.
        return sPrefs.getString(key, "");
    }

    public String getStringFromSharedPrefs(String key, String defValue) {
        return sPrefs.getString(key, defValue);
    }

    public void saveBooleanToSharedPrefs(String key, boolean bool) {
        sPrefs.edit().putBoolean(key, bool).commit();
    }

    public int getIntFromSharedPrefs(String key) {
        // A missing int reads as -1 unless the overload with a default is used.
        return sPrefs.getInt(key, -1);
    }

    public int getIntFromSharedPrefs(String key, int defValue) {
        return sPrefs.getInt(key, defValue);
    }

    public Boolean getBooleanFromSharedPrefs(String key) {
        // A missing boolean reads as false, and the result is boxed into a Boolean.
        return sPrefs.getBoolean(key, false);
    }

    public Boolean getBooleanFromSharedPrefs(String key, boolean def) {
        return sPrefs.getBoolean(key, def);
    }

    /**
     * Returns a fresh editor whose changes are saved only when the caller commits or applies them.
     */
    public SharedPreferences.Editor edit(){
        return sPrefs.edit();
    }

    public void setToken(String token) {
        saveStringToSharedPrefs(TOKEN, token);
    }

    public String getToken() {
        return getStringFromSharedPrefs(TOKEN);
    }
}
