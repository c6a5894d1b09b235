/*
 * Dialog item handler in UpdateUserInfoActivity. It starts one of two system activities to get a
 * new avatar image and leaves all result handling to the activity.
 */
package com.garveno.sjxyx.app.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Avatar source chooser: item 0 picks from the gallery (request 1), item 1 takes a photo into
 * user-photo.jpg (request 2). Both results come back to onActivityResult, which crops them.
 */
class AvatarSourceListener implements DialogInterface.OnClickListener {
    final UpdateUserInfoActivity activity;

    AvatarSourceListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other which value starts nothing, including the negative dialog-button codes.
        if (which == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 1);
        } else if (which == 1) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera writes its full-size image to this file rather
            // than returning it in the result data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.getPhotoFile("user-photo.jpg")));
            activity.startActivityForResult(intent, 2);
        }
    }
}
