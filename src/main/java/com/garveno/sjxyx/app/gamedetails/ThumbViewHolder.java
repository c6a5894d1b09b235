/*
 * Binds one cell of the picture picker grid. The constructor sizes the thumbnail and check overlay
 * with the activity's shared itemLayoutParams and tags the view with itself for reuse. bind draws
 * the checked or unchecked overlay from isSelected, attaches a ThumbClickListener for that
 * picture, and loads the image.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;
import android.widget.ImageView;

import com.garveno.pkpk.model.Picture;
import com.garveno.sjxyx.R;

final class ThumbViewHolder {
    final PictureAlbumActivity activity;

    View itemView;
    ImageView thumb;
    ImageView checkView;

    public ThumbViewHolder(PictureAlbumActivity activity, View itemView) {
        this.activity = activity;

        this.itemView = itemView;
        thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
        thumb.setLayoutParams(PictureAlbumActivity.itemLayoutParams);
        checkView = (ImageView) itemView.findViewById(R.id.v_item);
        checkView.setLayoutParams(PictureAlbumActivity.itemLayoutParams);

        itemView.setTag(this);
    }

    public void bind(Picture picture) {
        if (picture.isSelected) {
            checkView.setBackgroundResource(R.drawable.bg_item_grid_checked);
            checkView.setImageResource(R.drawable.ic_thumb_checked);
        } else {
            checkView.setBackgroundResource(R.drawable.bg_item_grid);
            // Clearing the drawable matters for recycled cells, which may still show the check
            // mark of a picture that was selected.
            checkView.setImageDrawable(null);
        }
        checkView.setOnClickListener(new ThumbClickListener(this, picture));

        String path = picture.path;
        activity.displayImage(thumb, path);
    }
}
