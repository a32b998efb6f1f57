/*
 * Shows a view, or hides it with GONE so it takes no layout space.
 */
package com.tellerel.sdk2.utils;

import android.view.View;

public class ViewUtils {

    public static void setVisibility(boolean visible, View view) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
