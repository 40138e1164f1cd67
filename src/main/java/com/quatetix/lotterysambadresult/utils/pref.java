package com.quatetix.lotterysambadresult.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads values, such as the ad IDs, from the app's SharedPreferences.
 */
public class pref {

    private SharedPreferences sharedPreferences;

    public pref(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // Returns null when nothing is stored under key.
    public String read_pref(String key) {
        return sharedPreferences.getString(key, null);
    }
}
