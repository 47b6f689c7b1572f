/*
 * Reads and writes single values in one private SharedPreferences file named by
 * Constant.SHARED_PREFRENCE, opened afresh on every call. Writes use apply, so the in-memory value
 * changes at once while the disk write happens in the background.
 */
package com.live.cricket.match.worldcup2019.score.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {

    public static void saveSettings(Context mContext, String key, String value) {
        SharedPreferences settings = mContext.getSharedPreferences(
                Constant.SHARED_PREFRENCE, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getSettings(Context mContext, String key) {
        SharedPreferences settings = mContext.getSharedPreferences(
                Constant.SHARED_PREFRENCE, mContext.MODE_PRIVATE);
        // A missing key reads as "0", so a stored "0" cannot be told apart from an absent one.
        String data = settings.getString(key, "0");
        return data;
    }

    public static void saveboolean(Context mContext, String key, boolean value) {
        SharedPreferences settings = mContext.getSharedPreferences(
                Constant.SHARED_PREFRENCE, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getboolean(Context mContext, String key) {
        SharedPreferences settings = mContext.getSharedPreferences(
                Constant.SHARED_PREFRENCE, mContext.MODE_PRIVATE);
        // A key never saved reads as true, so boolean settings count as on until set to false.
        boolean data = settings.getBoolean(key, true);
        return data;
    }

}
