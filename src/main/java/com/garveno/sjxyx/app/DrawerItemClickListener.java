/*
 * Forwards a tap in the navigation drawer list to NavigationDrawerFragment.selectItem, passing the
 * list position unchanged.
 */
package com.garveno.sjxyx.app;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    final NavigationDrawerFragment fragment;

    DrawerItemClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        fragment.selectItem(position);
    }
}
