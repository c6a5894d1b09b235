/*
 * Lists the image paths in the owning ImagePickView's imagesList and loads each one through the
 * view into a freshly inflated item. Clicking an image removes it through
 * ImageRemoveClickListener. The item and the id are both just the position.
 */
package com.garveno.pkpk.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garveno.sjxyx.R;

class ImagePickAdapter extends BaseAdapter {

	final ImagePickView pickView;

	ImagePickAdapter(ImagePickView pickView) {
		super();
		this.pickView = pickView;
	}

	@Override
	public int getCount() {
		return this.pickView.imagesList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not used, so each row gets a
		// listener holding its current index.
		View view = LayoutInflater.from(this.pickView.context)
				.inflate(R.layout.item_image_pick_view, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.image);

		String imagePath = this.pickView.imagesList.get(position);
		this.pickView.loadImage(imagePath, imageView);
		// The listener calls notifyDataSetChanged after removing, which makes the rows rebind with
		// fresh indices and paths.
		imageView.setOnClickListener(new ImageRemoveClickListener(this,
				position, imagePath));
		return view;
	}
}
