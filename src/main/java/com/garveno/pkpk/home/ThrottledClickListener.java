/*
 * Disables a clicked view for 200 milliseconds to absorb repeated taps, then re-enables it through
 * a posted EnableViewTask.
 */
package com.garveno.pkpk.home;

import android.view.View;

public class ThrottledClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        v.postDelayed(new EnableViewTask(this, v), 200);
    }

}
