/*
 * Wraps the preferences file named after the package plus "_preferences". Getters default to
 * false, 0 or null, and each putter applies its own change. It also carries the imported-theme
 * flag and loads drawables by name from the app stored under "pref_is_other_app_name".
 */
package com.ixvoro.smart.emojikeyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The app's settings, kept in its default SharedPreferences file.
 */
public class AppSettings {

    private final Context context;
    private final SharedPreferences prefs;

    public AppSettings(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // Each put applies a separate edit in the background, while reads through this file see
        // the new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    /**
     * A null value removes the key, so getString returns its default again.
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * True while a theme imported from another app is in use.
     */
    public void setOtherAppTheme(boolean otherAppTheme) {
        putBoolean("pref_is_other_app_theme", otherAppTheme);
    }

    public boolean isOtherAppTheme() {
        return getBoolean("pref_is_other_app_theme");
    }

    /**
     * The drawable of this name in the app whose theme was imported, or null when that app, or
     * the drawable in it, can't be had.
     */
    public Drawable getDrawable(String name) {
        String packageName = getString("pref_is_other_app_name");
        // With no imported app name, or no drawable name, it returns null without touching the
        // package manager.
        if (packageName == null || name == null) {
            return null;
        }
        try {
            Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
            // getIdentifier returns 0 when the app has no drawable of that name, and that maps to
            // null.
            int id = resources.getIdentifier(name, "drawable", packageName);
            return id == 0 ? null : resources.getDrawable(id, null);
        } catch (Exception e) {
            // A missing package or a failed load also ends in null, so callers only have to check
            // for null.
            return null;
        }
    }
}
