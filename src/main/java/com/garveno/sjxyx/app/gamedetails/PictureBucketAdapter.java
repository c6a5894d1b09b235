/*
 * Lists picture buckets, with each item being one bucket's picture list. getView inflates
 * item_bucket and creates a BucketViewHolder only when no recycled view is given. Otherwise it
 * takes the holder back from the view's tag, and in both cases it binds the bucket at that index.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garveno.pkpk.model.Picture;
import com.garveno.sjxyx.R;

import java.util.List;

final class PictureBucketAdapter extends ArrayAdapter<List<Picture>> {
    final PictureAlbumActivity activity;

    public PictureBucketAdapter(PictureAlbumActivity activity, Context context) {
        // Resource id 0 is passed because getView inflates the rows itself and never uses
        // ArrayAdapter's default row.
        super(context, 0);
        this.activity = activity;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        BucketViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity.context).inflate(R.layout.item_bucket, null);
            holder = new BucketViewHolder(activity, view);
        } else {
            holder = (BucketViewHolder) view.getTag();
        }
        List<Picture> bucket = getItem(index);
        holder.bind(bucket);
        return view;
    }
}
