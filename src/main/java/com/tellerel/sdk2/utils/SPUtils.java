package com.tellerel.sdk2.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings, kept in the host app's SharedPreferences.
 */
public class SPUtils {

    public static SharedPreferences getSP() {
        // Needs CPResourceUtil.init first; the file name keeps SDK keys apart from the host's own.
        return CPResourceUtil.getContext().getSharedPreferences("kyzh_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Whether the float ball is shown; true until it is turned off.
     */
    public static void setFloatShow(boolean show) {
        // apply writes in the background, but a read right after already sees the new value.
        getSP().edit().putBoolean("float_show", show).apply();
    }

    public static boolean getFloatShow() {
        return getSP().getBoolean("float_show", true);
    }

    /**
     * Whether the last account logs in by itself; true until it is turned off.
     */
    public static void setSPAutoLogin(boolean autoLogin) {
        getSP().edit().putBoolean("auto_login", autoLogin).apply();
    }

    public static boolean getSPAutoLogin() {
        return getSP().getBoolean("auto_login", true);
    }
}
