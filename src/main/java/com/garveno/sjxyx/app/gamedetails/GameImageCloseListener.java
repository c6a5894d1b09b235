package com.garveno.sjxyx.app.gamedetails;

import com.garveno.pkpk.widget.OnGalleryClickListener;

class GameImageCloseListener implements OnGalleryClickListener {
    final GameImageActivity activity;

    GameImageCloseListener(GameImageActivity activity) {
        this.activity = activity;
    }

    /**
     * A tap on any picture closes the activity; the index value is not used.
     */
    @Override
    public void onGalleryClick(int index) {
        activity.finish();
    }
}
