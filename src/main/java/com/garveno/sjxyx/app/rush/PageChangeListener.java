/*
 * Keeps the slide indicators and the auto-scroll timer in step with the gallery's selected page.
 */
package com.garveno.sjxyx.app.rush;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final RushFragment owner;

    PageChangeListener(RushFragment rushFragment) {
        owner = rushFragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Wraps the page index onto the indicator buttons: page 7 with 3 indicators checks button
        // 1.
        position %= owner.indicatorGroup.getChildCount();
        ((RadioButton) owner.indicatorGroup.getChildAt(position)).setChecked(true);
        // Stopping and then starting reposts the task, so each page change restarts the 8-second
        // wait.
        owner.stopAutoScroll();
        owner.startAutoScroll();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
