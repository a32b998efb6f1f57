package com.tellerel.sdk2.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads images from addresses through Picasso. Picasso throws on an empty path, so an empty
 * address leaves the view's placeholder.
 */
public class ImageUtils {

    public static void loadImage(String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            // The load finishes later; the view keeps its current drawable until then.
            Picasso.with(view.getContext()).load(url).into(view);
        }
    }

    public static void loadImage(Activity activity, String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            // Ties the request to the activity rather than the view's context.
            Picasso.with(activity).load(url).into(view);
        }
    }
}
