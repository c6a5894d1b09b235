/*
 * Finishes the picture picker with RESULT_OK and an Intent that carries the selected pictures'
 * paths under result_urls, in the order of the activity's selectedPictures.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garveno.pkpk.model.Picture;

import java.util.ArrayList;

class PictureConfirmListener implements View.OnClickListener {
    final PictureAlbumActivity activity;

    PictureConfirmListener(PictureAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        ArrayList<String> urls = new ArrayList<String>();
        // With nothing selected, an empty list is still returned as a successful result.
        for (Picture picture : activity.selectedPictures) {
            urls.add(picture.path);
        }
        data.putStringArrayListExtra("result_urls", urls);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
