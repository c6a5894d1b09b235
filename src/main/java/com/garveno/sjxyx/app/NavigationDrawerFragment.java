/*
 * Hosts the navigation drawer list and keeps the selected page in sync with the action bar title
 * and the hosting activity, which must implement OnPageSelectedListener. onCreateView builds the
 * list, setUp wires the DrawerLayout and NavigationDrawerToggle, and selectItem records the
 * choice, closes the drawer and notifies the activity. The drawer opens by itself until
 * NavigationDrawerToggle marks it learned in shared preferences. The selected position survives
 * recreation through the saved state.
 */
package com.garveno.sjxyx.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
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
     * Starts at 1, so a fresh drawer checks and titles the second entry; selectItem never stores
     * position 0.
     */
    private int currentPosition = 1;
    private OnPageSelectedListener callbacks;

    private String[] titles;
    private ListView drawerList;
    private DrawerMenuAdapter adapter;
    private DrawerLayout drawerLayout;
    private View drawerView;
    /**
     * Package-visible so that DrawerSyncRunnable can sync it; null until setUp runs.
     */
    ActionBarDrawerToggle drawerToggle;

    /**
     * Package-visible because NavigationDrawerToggle sets it when the drawer first opens; onCreate
     * loads it from preferences.
     */
    boolean userLearnedDrawer;
    /**
     * True only when onCreate restored a saved state, which suppresses the automatic opening in
     * setUp.
     */
    private boolean fromSavedState;
    private AccountChangeReceiver accountReceiver;

    private ActionBar getActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        return activity.getSupportActionBar();
    }

    private void registerAccountReceiver() {
        accountReceiver = new DrawerAccountReceiver(this, getActivity()) ;
    }

    /**
     * Called by DrawerAccountReceiver; the adapter exists only after onCreateView.
     */
    final void refreshDrawerHeader() {
        if (adapter != null) {
            adapter.refreshHeader();
        }
    }

    private void unregisterAccountReceiver() {
        if (accountReceiver != null) {
            getActivity().unregisterReceiver(accountReceiver);
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * Unlike isDrawerOpen, this has no null check, so setUp must have run first.
     */
    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        } else {
            drawerLayout.openDrawer(drawerView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        drawerList = (ListView) inflater
                .inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        adapter = new DrawerMenuAdapter(getActivity());
        drawerList.setAdapter(adapter);
        // Checks the current or restored position, since onCreate runs before this.
        drawerList.setItemChecked(currentPosition, true);
        return drawerList;
    }

    public void refreshSelection() {
        selectItem(currentPosition);
    }

    /**
     * Must run after onCreateView and before any toggling, options handling or configuration
     * change, all of which use drawerLayout or drawerToggle. The activity must have an AppCompat
     * action bar.
     */
    public void setUp(int fragmentId, DrawerLayout layout) {
        drawerView = getActivity().findViewById(fragmentId);
        drawerLayout = layout;

        // set a custom shadow that overlays the main content when the drawer
        // opens
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
                Gravity.START);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // Zero is passed for both content description resources. The toggle is assigned before the
        // sync runnable is posted below, so that runnable never sees null.
        drawerToggle = new NavigationDrawerToggle(this,
                getActivity(), drawerLayout, 0, 0);

        // If the user hasn't 'learned' about the drawer and no state was
        // restored, open it to introduce them to the drawer.
        if (!userLearnedDrawer && !fromSavedState) {
            drawerLayout.openDrawer(drawerView);
        }

        // Sync the toggle state once the layout has been posted.
        drawerLayout.post(new DrawerSyncRunnable(this));
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The failed cast is rethrown with a message, so an activity lacking
            // OnPageSelectedListener fails at attach time.
            callbacks = (OnPageSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    "Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titles = getResources().getStringArray(R.array.main_titles);
        userLearnedDrawer = PreferenceManager
                .getDefaultSharedPreferences(getActivity()).getBoolean(
                        "navigation_drawer_learned", false);

        // A restored position also sets fromSavedState, so a recreated screen never auto-opens the
        // drawer.
        if (savedInstanceState != null) {
            // Key must match the one written in onSaveInstanceState(Bundle); a mismatch silently
            // falls back to 0.
            currentPosition = savedInstanceState.getInt(
                    "selected_navigation_drawer_position");
            fromSavedState = true;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (drawerLayout != null && isDrawerOpen()) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void selectItem(int position) {
        // Position 0 still closes the drawer and reaches the callback, but leaves currentPosition,
        // the title and the check mark unchanged. Other positions index titles, so they must lie
        // within main_titles.
        if (position != 0) {
            currentPosition = position;
            getActionBar().setTitle(titles[position]);
            if (drawerList != null) {
                drawerList.setItemChecked(position, true);
            }
        }

        // These guards let selectItem run before setUp or after onDetach without failing.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView);
        }
        if (callbacks != null) {
            callbacks.onPageSelected(position);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = getView().getLayoutParams();
        // The drawer width is 0.618 of the screen width, truncated; for example, 1080 px gives
        // 667.
        lp.width = (int) (width * 0.618f);
        getView().setLayoutParams(lp);
        registerAccountReceiver();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, which also sets fromSavedState.
        outState.putInt("selected_navigation_drawer_position", currentPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Needs setUp to have assigned drawerToggle.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onActivityCreated(Bundle). Does nothing if registration
        // never happened.
        unregisterAccountReceiver();
    }



}
