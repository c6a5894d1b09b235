/*
 * Maps a gallery click index back to a slide by taking it modulo the slide count, then lets
 * SlideAdapter open it; clicks are ignored while no slides are loaded.
 */
package com.garveno.pkpk.home;

import com.garveno.pkpk.model.Slide;
import com.garveno.pkpk.util.Logger;
import com.garveno.pkpk.widget.OnGalleryClickListener;

class SlideClickListener implements OnGalleryClickListener {

    final SlideAdapter owner;

    SlideClickListener(SlideAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onGalleryClick(int idx) {
        Logger.verbose("gallery", "click " + idx);
        if (owner.slideCount > 0) {
            Slide item = owner.slides.get(idx % owner.slideCount);
            owner.openSlide(item);
        }
    }

}
