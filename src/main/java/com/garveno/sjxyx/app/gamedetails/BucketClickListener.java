/*
 * Stores the tapped bucket's picture list on the activity before calling showBucket, so the field
 * is already set when showBucket runs.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import java.util.List;

class BucketClickListener implements View.OnClickListener {
    final BucketViewHolder holder;
    final List pictures;

    BucketClickListener(BucketViewHolder holder, List pictures) {
        this.holder = holder;
        this.pictures = pictures;
    }

    @Override
    public void onClick(View v) {
        holder.activity.bucketPictures = pictures;
        holder.activity.showBucket();
    }
}
