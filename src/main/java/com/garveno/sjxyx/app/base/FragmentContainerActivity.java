/*
 * Activity whose layout holds one fragment_container; addFragment puts a fragment there under a
 * tag, replacing any current one.
 */
package com.garveno.sjxyx.app.base;

import android.support.v4.app.Fragment;

import com.garveno.sjxyx.R;

public class FragmentContainerActivity extends BaseActivity {
	protected void addFragment(Fragment fragment, String tag) {
		// Not added to the back stack, so Back finishes the activity.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment, tag)
				.commit();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_container;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}
}
