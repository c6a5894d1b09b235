/*
 * Hosts an UpgradeFragment under the title 游戏升级, passing the launching intent's extras as the
 * fragment's arguments so an UPDATE flag reaches checkUpdates. Without extras the arguments are
 * null and the flag is false.
 */
package com.garveno.sjxyx.app.personal;

import android.os.Bundle;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

public class UpgradeGamesActivity extends BaseActivity {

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
        setTitle("游戏升级");
        Bundle args = this.getIntent().getExtras();
        UpgradeFragment upgradeFragment = new UpgradeFragment();
        upgradeFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, upgradeFragment).commit();
    }
}
