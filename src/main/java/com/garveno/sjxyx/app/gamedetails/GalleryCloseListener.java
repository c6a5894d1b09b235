/*
 * Click listener that finishes the GalleryActivity it was built with, closing the gallery.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

class GalleryCloseListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryCloseListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
