/*
 * Stores each value as its toString() text in the private ofa_preferences file; a null value
 * removes the key, and apply() writes in the background.
 */
package com.SyraLor.application;

import android.content.Context;

/**
 * The app's stored settings.
 */
public class OfaSharedPreferences {
    private static final String NAME = "ofa_preferences";

    public static void putObject(String key, Object value) {
        OFAApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString(key, value == null ? null : value.toString()).apply();
    }
}
