/*
 * Callback fired when a picked-image list becomes empty after a removal.
 */
package com.garveno.pkpk.widget;

public interface OnEmptyListener {
	public void onEmpty();
}
