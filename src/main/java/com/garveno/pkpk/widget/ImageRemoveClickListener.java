/*
 * Removes one picked image. It drops the image's index from imagesList and its path from
 * pickedList and newImagesList where present. It then refreshes the adapter and fires onEmpty once
 * imagesList is empty and a listener is set.
 */
package com.garveno.pkpk.widget;

import android.view.View;

class ImageRemoveClickListener implements View.OnClickListener {
	final ImagePickAdapter adapter;
	final int position;
	final String path;

	ImageRemoveClickListener(ImagePickAdapter adapter, int position,
			String path) {
		this.adapter = adapter;
		this.position = position;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		// Removal by index relies on rows being rebound after every change.
		this.adapter.pickView.imagesList.remove(this.position);

		if (this.adapter.pickView.pickedList.contains(this.path)) {
			this.adapter.pickView.pickedList.remove(this.path);
		}

		if (this.adapter.pickView.newImagesList.contains(this.path)) {
			this.adapter.pickView.newImagesList.remove(this.path);
		}

		this.adapter.notifyDataSetChanged();

		if (this.adapter.pickView.imagesList.size() == 0
				&& this.adapter.pickView.onNoPickedListener != null) {
			this.adapter.pickView.onNoPickedListener.onEmpty();
		}
	}
}
