/*
 * Styles a text view as selected by tinting its background with the kyzh_btn_bg colour and making
 * its text white; CPResourceUtil.init must have run first.
 */
package com.tellerel.sdk2.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The SDK's selected look: the button colour behind white text.
 */
public class StyleUtil {

    public static int getBtnBgColor() {
        return CPResourceUtil.getContext().getColor(CPResourceUtil.getColorId("kyzh_btn_bg"));
    }

    public static void setTextStyle(TextView textView) {
        textView.setBackgroundTintList(ColorStateList.valueOf(getBtnBgColor()));
        textView.setTextColor(Color.WHITE);
    }
}
