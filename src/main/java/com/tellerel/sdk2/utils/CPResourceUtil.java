package com.tellerel.sdk2.utils;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the host app, where they are merged. The host app calls
 * init before it uses the SDK.
 */
public class CPResourceUtil {

    private static Context context;

    public static void init(Context context) {
        // The application context is kept, so this static field holds no Activity.
        CPResourceUtil.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    public static int getColorId(String name) {
        return getIdentifier(name, "color");
    }

    /**
     * Returns 0 when no resource of that name and type exists; init must come first or context is
     * null.
     */
    private static int getIdentifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
