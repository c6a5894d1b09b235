/*
 * Gives a TextView one of three fixed button looks, each a set of background drawable, text color
 * and text resource. The colors are read once from the application's resources when the class is
 * first loaded, so AppApplication.getInstance() must already return the running application by
 * then.
 */
package com.garveno.pkpk.util;

import android.content.res.Resources;
import android.widget.TextView;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.AppApplication;

public final class ButtonStyles {

    /**
     * Static fields initialize in textual order, so this must stay above the color fields, which
     * read from it.
     */
    public static Resources resources = AppApplication.getInstance().getResources();

    public static final int colorGreen = resources.getColor(R.color.text_color_green);

    public static final int colorBlue = resources.getColor(R.color.text_color_blue);

    public static final int colorWhite = resources.getColor(R.color.text_color_white);

    public static final int colorLightGray = resources.getColor(R.color.text_color_light_gray);

    public static void applyGrabStyle(TextView btnView) {
        btnView.setBackgroundResource(R.drawable.btn_inset_line_normal);
        btnView.setTextColor(colorGreen);
        btnView.setText(R.string.qianghao);
    }

    public static void applyEndedStyle(TextView btnView) {
        btnView.setBackgroundResource(R.drawable.btn_inset_gray_line_normal);
        btnView.setTextColor(colorLightGray);
        btnView.setText(R.string.has_ended);
    }

    public static void applyTaohaoStyle(TextView btnView) {
        // blue
        btnView.setBackgroundResource(R.drawable.btn_inset_blue_line_normal);
        btnView.setTextColor(colorBlue);
        btnView.setText(R.string.taohao);
    }
}
