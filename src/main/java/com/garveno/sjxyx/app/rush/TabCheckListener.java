/*
 * Switches RushFragment to the checked tab's type and shows that tab's cached cards. It requests
 * page 1 only if the tab has none yet.
 */
package com.garveno.sjxyx.app.rush;

import android.widget.RadioGroup;

import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final RushFragment owner;

	TabCheckListener(RushFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = 0;
		// Any id not listed maps to index 0, which is type 1. For example, rb_newcomer_card gives
		// index 2, which is type 3.
		switch (checkedId) {
		case R.id.rb_activation_code:
			index = 1;
			break;
		case R.id.rb_newcomer_card:
			index = 2;
			break;
		case R.id.rb_privileged_code:
			index = 3;
			break;
		default:
			break;
		}
		this.owner.currentType = RushFragment.tabTypes[index];
		this.owner.refreshList();
		if ($.isEmpty(this.owner.currentList)) {
			this.owner.loadCards(this.owner.currentType, 1);
		}
	}

}
