/*
 * Reports every touch as handled, so the view it is set on swallows each gesture instead of
 * passing it on.
 */
package com.garveno.pkpk.widget;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    final CenterLoadingLayout layout;

    ConsumeTouchListener(CenterLoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
