package com.garveno.sjxyx.app.rush;

class AutoScrollTask implements Runnable {
	final RushFragment owner;

	AutoScrollTask(RushFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void run() {
		int currentIndex = this.owner.gallery.getCurrentItem();
		// Any index at or beyond getCount() - 1 takes the first branch, never the +1 branch.
		if (currentIndex >= this.owner.galleryAdapter.getCount() - 1) {
			this.owner.gallery
					.setCurrentItem(this.owner.galleryAdapter.getCurrentIndex(), false);
		} else {
			this.owner.gallery.setCurrentItem(currentIndex + 1, true);
		}
	}
}
