package com.tellerel.sdk2.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tellerel.sdk2.beans.Nav;

public class NavUtils {

    /**
     * Opens the entry's address as a web page.
     */
    public static void navH5Utils(Activity activity, Nav nav) {
        // A null url makes Uri.parse throw; the system picks the app that opens it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nav.getUrl())));
    }
}
