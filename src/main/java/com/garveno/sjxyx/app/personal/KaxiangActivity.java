/*
 * Hosts a KaxiangCardListFragment on a swipe-back activity, giving it an argument bundle with
 * delay_init set to false and adding it with an empty tag.
 */
package com.garveno.sjxyx.app.personal;

import android.os.Bundle;

import com.garveno.sjxyx.app.base.FragmentContainerActivity;
import com.garveno.sjxyx.app.rush.KaxiangCardListFragment;

public class KaxiangActivity extends FragmentContainerActivity {

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        KaxiangCardListFragment fragment = KaxiangCardListFragment.create();
        Bundle bundle = new Bundle();
        bundle.putBoolean("delay_init", false);
        fragment.setArguments(bundle);
        addFragment(fragment, "");
    }
}
