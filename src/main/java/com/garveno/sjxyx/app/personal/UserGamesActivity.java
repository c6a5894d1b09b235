/*
 * Hosts an InstalledGamesFragment, created through newInstance with no arguments, in the fragment
 * container of the user-games layout. initViews has nothing to find because the content lives in
 * the fragment.
 */
package com.garveno.sjxyx.app.personal;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

public class UserGamesActivity extends BaseActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_games;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        InstalledGamesFragment installedGames = InstalledGamesFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, installedGames).commit();
    }
}
