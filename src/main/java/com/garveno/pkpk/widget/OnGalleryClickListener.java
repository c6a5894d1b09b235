/*
 * Single-method interface; an implementation needs only onGalleryClick.
 */
package com.garveno.pkpk.widget;

/**
 * Receives the current gallery index when the gallery is tapped.
 */
public interface OnGalleryClickListener {

	void onGalleryClick(int index);
	
}
