/*
 * Reads and writes strings in the private "ObdevikAccess" preferences through one shared instance.
 */
package com.obdevik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdevik.ObdeVikApplication;

/**
 * Small settings kept across sign-outs (e.g. the last account typed, key "tel").
 */
public class SharedPreferencesAccess {
    private static final SharedPreferencesAccess INSTANCE = new SharedPreferencesAccess();

    public static SharedPreferencesAccess getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // Looked up on every call through the application's static context, which must be set
        // before first use.
        return ObdeVikApplication.applicationContext.getSharedPreferences("ObdevikAccess", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        // apply returns at once; getString sees the value immediately, and it is written to disk
        // later.
        sp().edit().putString(key, value).apply();
    }
}
