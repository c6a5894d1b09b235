/*
 * Shows the about screen with a version line: a string resource prefix followed by the installed
 * package's version name when the package info can be read.
 */
package com.garveno.sjxyx.app.setting;

import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

public class AboutActivity extends BaseActivity {

	private TextView versionText;

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_about;
	}

	@Override
	protected void initViews() {
		versionText = (TextView) findViewById(R.id.tv_version);
	}

	@Override
	protected void initData() {
		String value = getString(R.string.version_name_);
		PackageInfo pinfo = $.getPackageInfo(this);
		// If the package info is unavailable, the label shows only the prefix.
		if (pinfo != null) {
			value += pinfo.versionName;
		}
		versionText.setText(value);
	}

}
