/*
 * Callback that receives only the position of a newly selected page.
 */
package com.garveno.sjxyx.app;

public interface OnPageSelectedListener {

	void onPageSelected(int position);

}
