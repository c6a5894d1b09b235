/*
 * Hosts UserFragment in a swipe-back container with a transparent action bar.
 */
package com.garveno.sjxyx.app;

import android.support.v7.app.ActionBar;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.FragmentContainerActivity;
import com.garveno.sjxyx.app.personal.UserFragment;

public class UserActivity extends FragmentContainerActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        // super.initData runs first. The action bar may be absent, which is why it is
        // null-checked, and the same title text is passed to addFragment.
        super.initData();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
        }
        setTitle("个人中心");
        addFragment(UserFragment.newInstance(), "个人中心");
    }

}
