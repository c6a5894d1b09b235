/*
 * Keeps the slide indicator radio buttons in step with the gallery page and resets the auto scroll
 * delay after every page change, including those made by AutoScrollTask.
 */
package com.garveno.sjxyx.app.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class GalleryPageListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    GalleryPageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // checks the indicator of the shown page and restarts auto scrolling
    @Override
    public void onPageSelected(int position) {
        // Wraps the page to the indicator count; for example page 7 with five indicators checks
        // the third button.
        position = position % fragment.indicatorGroup.getChildCount();
        RadioButton rb = (RadioButton) fragment.indicatorGroup.getChildAt(position);
        rb.setChecked(true);
        fragment.stopAutoScroll();
        fragment.startAutoScroll();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
