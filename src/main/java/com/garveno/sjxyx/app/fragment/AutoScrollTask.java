/*
 * Runnable posted by HomeFragment.startAutoScroll that moves the slide gallery one page forward;
 * it does not repost itself, so the gallery's page listener restarts the timer.
 */
package com.garveno.sjxyx.app.fragment;

class AutoScrollTask implements Runnable {
    final HomeFragment fragment;

    AutoScrollTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int current = fragment.gallery.getCurrentItem();
        // At or past the adapter's last page, this jumps without animation to the index the slide
        // adapter reports as current.
        if (current >= (fragment.galleryAdapter.getCount() - 1)) {
            fragment.gallery.setCurrentItem(fragment.galleryAdapter.getCurrentIndex(), false);
        } else {
            fragment.gallery.setCurrentItem(current + 1, true);
        }
    }
}
