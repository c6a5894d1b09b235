/*
 * Syncs the drawer toggle's indicator after layout; setUp posts this only after assigning
 * drawerToggle.
 */
package com.garveno.sjxyx.app;

class DrawerSyncRunnable implements Runnable {

    final NavigationDrawerFragment fragment;

    DrawerSyncRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
