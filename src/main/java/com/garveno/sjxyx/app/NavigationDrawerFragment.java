package com.garveno.sjxyx.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.e;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.receiver.AccountChangeReceiver;

public class NavigationDrawerFragment extends Fragment {


    /**
     * Starts at 1 because selectItem never stores position 0, so 0 can never be the restored or
     * checked row.
     */
    private int currentPosition = 1;
    private OnPageSelectedListener callbacks;

    private String[] titles;
    private ListView drawerList;
    private DrawerMenuAdapter adapter;
    private DrawerLayout drawerLayout;
    private View drawerView;
    ActionBarDrawerToggle drawerToggle;

    /**
     * Package-visible so NavigationDrawerToggle can set it once the flag is persisted under
     * "navigation_drawer_learned".
     */
    boolean userLearnedDrawer;
    private boolean fromSavedState;
    private AccountChangeReceiver accountReceiver;

    private ActionBar getActionBar() {
        e activity = (e) i();
        return activity.g();
    }

    private void registerAccountReceiver() {
        accountReceiver = new DrawerAccountReceiver(this, i()) ;
    }

    /**
     * Safe to call before the list view exists: it does nothing until the adapter has been
     * created.
     */
    final void refreshDrawerHeader() {
        if (adapter != null) {
            adapter.refreshHeader();
        }
    }

    private void unregisterAccountReceiver() {
        if (accountReceiver != null) {
            i().unregisterReceiver(accountReceiver);
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.j(drawerView);
    }

    /**
     * Unlike isDrawerOpen, this assumes setUp has already run; a null drawerLayout here throws.
     */
    public void toggleDrawer() {
        if (drawerLayout.j(drawerView)) {
            drawerLayout.i(drawerView);
        } else {
            drawerLayout.h(drawerView);
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        drawerList = (ListView) inflater
                .inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        adapter = new DrawerMenuAdapter(i());
        drawerList.setAdapter(adapter);
        drawerList.setItemChecked(currentPosition, true);
        return drawerList;
    }

    public void refreshSelection() {
        selectItem(currentPosition);
    }

    /**
     * Must run after the fragment view exists. The toggle is created before it is installed as the
     * drawer listener, and its state is synced only after the layout posts.
     */
    public void setUp(int fragmentId, DrawerLayout layout) {
        drawerView = i().findViewById(fragmentId);
        drawerLayout = layout;

        // set a custom shadow that overlays the main content when the drawer
        // opens
        drawerLayout.a(R.drawable.drawer_shadow,
                Gravity.START);

        ActionBar actionBar = getActionBar();
        actionBar.a(true);
        actionBar.c(true);

        drawerToggle = new NavigationDrawerToggle(this,
                i(), drawerLayout, 0, 0);

        // If the user hasn't 'learned' about the drawer and no state was
        // restored, open it to introduce them to the drawer.
        if (!userLearnedDrawer && !fromSavedState) {
            drawerLayout.h(drawerView);
        }

        // Sync the toggle state once the layout has been posted.
        drawerLayout.post(new DrawerSyncRunnable(this));
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        try {
            // The host activity must implement OnPageSelectedListener; any other host fails right
            // away with a clearer message.
            callbacks = (OnPageSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Indexes into titles come straight from list positions, so this array must have an entry
        // for every selectable drawer row.
        titles = j().getStringArray(R.array.main_titles);
        userLearnedDrawer = PreferenceManager
                .getDefaultSharedPreferences(i()).getBoolean(
                        "navigation_drawer_learned", false);

        if (savedInstanceState != null) {
            // Key must match the one written in e(Bundle); a mismatch silently falls back to 0.
            currentPosition = savedInstanceState.getInt(
                    "selected_navigation_drawer_position");
            fromSavedState = true;
        }
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        if (drawerLayout != null && isDrawerOpen()) {
        }
    }

    @Override
    public boolean a(MenuItem item) {
        if (drawerToggle.a(item)) {
            return true;
        }
        return super.a(item);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Position 0 changes neither the current position, the title nor the checked row. The drawer
     * still closes and the callback still receives 0. Any other position must be within titles.
     */
    public void selectItem(int position) {
        if (position != 0) {
            currentPosition = position;
            getActionBar().a(titles[position]);
            if (drawerList != null) {
                drawerList.setItemChecked(position, true);
            }
        }

        if (drawerLayout != null) {
            drawerLayout.i(drawerView);
        }
        if (callbacks != null) {
            callbacks.updateDownloadIcon(position);
        }
    }

    @Override
    public void c() {
        super.c();
        callbacks = null;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        c(true);
        // The drawer width is 0.618 of the screen width, truncated. Example: 1080 px gives 667 px.
        int width = j().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = q().getLayoutParams();
        lp.width = (int) (width * 0.618f);
        q().setLayoutParams(lp);
        registerAccountReceiver();
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        // Persisted so that a restore reselects the same row and suppresses the automatic drawer
        // opening.
        outState.putInt("selected_navigation_drawer_position", currentPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.a(newConfig);
    }

    @Override
    public void t() {
        super.t();
        // Paired with the registration in d(Bundle). Does nothing if registration never happened.
        unregisterAccountReceiver();
    }



}
