/*
 * Opens GalleryActivity for the tapped image, passing all of the gallery's image URLs under DATA
 * and the view's Integer tag under INDEX as the start position.
 */
package com.garveno.pkpk.widget;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.garveno.sjxyx.app.gamedetails.GalleryActivity;

class CommentGalleryClickListener implements OnClickListener {

	final CommentGallery gallery;

	CommentGalleryClickListener(CommentGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(gallery.context, GalleryActivity.class);
		i.putStringArrayListExtra("DATA", gallery.imageUrls);
		i.putExtra("INDEX", ((Integer) v.getTag()).intValue());
		gallery.context.startActivity(i);
	}
}
