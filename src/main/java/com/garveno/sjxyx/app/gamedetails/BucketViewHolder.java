/*
 * Binds one row of the picture-bucket list. The constructor finds the row's views, gives the
 * thumbnail and click area the activity's shared static itemLayoutParams, and tags the view with
 * itself. bind then fills the row from one bucket's picture list and counts how many of its
 * pictures are selected.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.pkpk.model.Picture;
import com.garveno.pkpk.util.Logger;
import com.garveno.sjxyx.R;

import java.util.List;

final class BucketViewHolder {
    final PictureAlbumActivity activity;

    View itemView;
    TextView bucketName;
    TextView selectedCount;
    ImageView thumb;
    View itemClickArea;

    public BucketViewHolder(PictureAlbumActivity activity, View itemView) {
        this.activity = activity;

        this.itemView = itemView;
        bucketName = (TextView) this.itemView.findViewById(R.id.tv_name);
        selectedCount = (TextView) this.itemView.findViewById(R.id.tv_selected);
        thumb = (ImageView) this.itemView.findViewById(R.id.iv_thumb);
        thumb.setLayoutParams(PictureAlbumActivity.itemLayoutParams);
        itemClickArea = this.itemView.findViewById(R.id.v_item);
        itemClickArea.setLayoutParams(PictureAlbumActivity.itemLayoutParams);

        // PictureBucketAdapter reads this tag back from a recycled view instead of building a new
        // holder.
        itemView.setTag(this);
    }

    public void bind(List<Picture> pictures) {
        // The first picture supplies the bucket name and thumbnail, so an empty list throws
        // IndexOutOfBoundsException here.
        Picture picture = pictures.get(0);
        // A new listener is set on every bind, so a reused row opens the bucket it now shows
        // rather than an earlier one.
        itemClickArea.setOnClickListener(new BucketClickListener(this, pictures));

        int selected = activity.countSelected(pictures);
        if (selected > 0) {
            selectedCount.setVisibility(View.VISIBLE);
            selectedCount.setText(activity.getString(R.string.item_seleted_pictures_format, selected));
        } else {
            selectedCount.setVisibility(View.GONE);
        }

        // For example, a bucket named Camera with 12 pictures shows as "Camera (12)".
        String name = picture.bucketName + " (" + pictures.size() + ")";
        bucketName.setText(name);

        String path = picture.path;
        activity.displayImage(thumb, path);
        Logger.info("thumb " + path);
    }
}
