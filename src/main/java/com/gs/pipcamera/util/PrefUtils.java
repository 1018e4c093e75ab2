/*
 * Static helpers that read and write int and boolean values in one private SharedPreferences file
 * named by AppConstants.PREF_NAME, so every caller shares the same store. Reads fall back to 0 and
 * false for missing keys; that fallback is what lets a never-written launch counter read as a
 * first launch.
 */
package com.gs.pipcamera.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {





    public static void setInt(Context context, String key,int count){
        final SharedPreferences prefs = context.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sp_editor = prefs.edit();
        sp_editor.putInt(key, count);
        // commit writes synchronously, so the value is stored before this method returns.
        sp_editor.commit();
    }


    public static void setBoolean(Context context, String key,boolean value){
        final SharedPreferences prefs = context.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sp_editor = prefs.edit();
        sp_editor.putBoolean(key, value);
        sp_editor.commit();
    }

    public static boolean getBoolean(Context context, String key){
        final SharedPreferences prefs = context.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false, so an unset rated flag counts as not yet rated.
        return prefs.getBoolean(key, false);
    }

    public static int getInt(Context context, String key){
        final SharedPreferences prefs = context.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }







}
