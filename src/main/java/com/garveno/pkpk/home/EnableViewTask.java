/*
 * Runnable that turns a view back on; ThrottledClickListener posts it to restore a view it
 * disabled on click.
 */
package com.garveno.pkpk.home;

import android.view.View;

class EnableViewTask implements Runnable {

    final View view;
    final ThrottledClickListener owner;

    EnableViewTask(ThrottledClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }

}
