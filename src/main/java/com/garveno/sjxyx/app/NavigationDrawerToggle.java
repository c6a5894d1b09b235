/*
 * Extends the action bar drawer toggle to record that the user has learned the drawer the first
 * time it opens. The flag goes both into NavigationDrawerFragment.userLearnedDrawer and into the
 * navigation_drawer_learned preference that the fragment reads in onCreate. Opening and closing
 * both invalidate the options menu, but only while the fragment is added, when getActivity is
 * available.
 */
package com.garveno.sjxyx.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class NavigationDrawerToggle extends ActionBarDrawerToggle {

    final NavigationDrawerFragment fragment;

    NavigationDrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes,
                                  int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes,
                closeDrawerContentDescRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (fragment.isAdded()) {
            if (!fragment.userLearnedDrawer) {
                fragment.userLearnedDrawer = true;
                SharedPreferences sp = PreferenceManager
                        .getDefaultSharedPreferences(fragment.
                                getActivity());
                // commit writes synchronously, so the flag is stored before this method returns.
                sp.edit()
                        .putBoolean(
                                "navigation_drawer_learned",
                                true).commit();
            }
            fragment.getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (fragment.isAdded()) {
            fragment.getActivity().supportInvalidateOptionsMenu();
        }
    }


}
