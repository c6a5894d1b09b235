/*
 * Supplies the picture grid. getView reuses the ThumbViewHolder kept in a recycled view's tag, or
 * inflates item_thumb and builds a new one, then binds the picture at that index.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.garveno.pkpk.model.Picture;
import com.garveno.sjxyx.R;

final class PictureThumbAdapter extends ArrayAdapter<Picture> {
    final PictureAlbumActivity activity;

    public PictureThumbAdapter(PictureAlbumActivity activity, Context context) {
        // Resource id 0 is given to ArrayAdapter because getView inflates every row itself.
        super(context, 0);
        this.activity = activity;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ThumbViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(activity.context).inflate(R.layout.item_thumb, null);
            holder = new ThumbViewHolder(activity, view);
        } else {
            holder = (ThumbViewHolder) view.getTag();
        }
        Picture picture = getItem(index);
        holder.bind(picture);
        return view;
    }
}
