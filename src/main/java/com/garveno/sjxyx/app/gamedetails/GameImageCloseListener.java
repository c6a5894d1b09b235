package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnIndexChangedListener;

class GameImageCloseListener implements OnIndexChangedListener {
    final GameImageActivity activity;

    GameImageCloseListener(GameImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Any index change closes the activity; the index value is not used.
     */
    @Override
    public void onIndexChanged(int index) {
        activity.finish();
    }
}
