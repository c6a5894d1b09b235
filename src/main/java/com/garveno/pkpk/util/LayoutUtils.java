/*
 * Builds RelativeLayout params as wide as the x value of $.getScreenWH and 225/480 as tall,
 * truncated, so a width of 1080 gives a height of 506.
 */
package com.garveno.pkpk.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class LayoutUtils {

    public static ViewGroup.LayoutParams createLayoutParams(Context context) {
        int widthPixels = $.getScreenWH(context).x;
        int heightPixels = widthPixels * 225 / 480;
        return new RelativeLayout.LayoutParams(widthPixels, heightPixels);
    }
}
