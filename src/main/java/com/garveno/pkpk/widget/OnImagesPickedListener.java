/*
 * Takes no arguments, so an implementer must fetch the images elsewhere.
 */
package com.garveno.pkpk.widget;

/**
 * ImagePickView calls this when its rebuilt image list is not empty.
 */
public interface OnImagesPickedListener {
	public void onImagesPicked();
}
