/*
 * Opens GameImageActivity at the tapped thumbnail. It sends the index set in addGalleryViews as
 * "INDEX" and the full-size URL list as "DATA".
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Intent;
import android.view.View;

class ThumbnailClickListener implements android.view.View.OnClickListener {

    final GameIntroduceFragment fragment;

    ThumbnailClickListener(GameIntroduceFragment gameIntroduceFragment) {
        fragment = gameIntroduceFragment;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer; a view without one would throw here.
        int index = ((Integer) view.getTag()).intValue();
        Intent intent = new Intent(fragment.activity, GameImageActivity.class);
        intent.putStringArrayListExtra("DATA", fragment.galleryImages);
        intent.putExtra("INDEX", index);
        fragment.activity.startActivity(intent);
    }
}
