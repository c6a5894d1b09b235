/*
 * Keeps the page indicators in step with the image pager. On each selected page it checks the
 * RadioButton at the same index in the activity's indicators group. Scroll callbacks are ignored.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class GameImagePageListener implements ViewPager.OnPageChangeListener {
    final GameImageActivity activity;

    GameImagePageListener(GameImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        RadioButton indicator = (RadioButton) activity.indicators.getChildAt(position);
        indicator.setChecked(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
