package com.garveno.pkpk.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Treats a short horizontal movement as a tap on the current item, and keeps swipe-refresh off
 * while a drag is in progress.
 */
class GalleryTouchListener implements OnTouchListener {

	private float downX;
	private float upX;
	final Gallery gallery;

	GalleryTouchListener(Gallery gallery) {
		this.gallery = gallery;
		this.downX = 0;
		this.upX = 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// Stops parents, including the refresh layout, from taking over horizontal drags.
			gallery.requestDisallowInterceptTouchEvent(true);
			downX = event.getX();
			if (gallery.swipeRefreshLayout != null) {
				gallery.swipeRefreshLayout.setEnabled(false);
			}
			// Returning false lets the gallery still handle the gesture.
			return false;

		case MotionEvent.ACTION_UP:
			upX = event.getX();
			float deltaX = downX - upX;
			// Under 35 pixels of horizontal travel counts as a tap. Returning true consumes the up
			// event, after the refresh layout is enabled again.
			if (Math.abs(deltaX) < 35 && gallery.itemClickListener != null) {
				gallery.itemClickListener.onGalleryClick(gallery
						.getCurrentItem());
				if (gallery.swipeRefreshLayout != null) {
					gallery.swipeRefreshLayout.setEnabled(true);
				}
				return true;
			} else {
				downX = 0;
				upX = 0;
			}
			// falls through to re-enable the refresh layout

		case MotionEvent.ACTION_CANCEL:
			if (gallery.swipeRefreshLayout != null) {
				gallery.swipeRefreshLayout.setEnabled(true);
			}
			break;
		}

		return false;
	}

}
