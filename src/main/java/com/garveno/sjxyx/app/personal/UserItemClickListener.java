/*
 * Converts a clicked list position into a menu index by subtracting the header count captured at
 * construction. With one header, position 1 becomes index 0 for handleMenuClick.
 */
package com.garveno.sjxyx.app.personal;

import android.view.View;
import android.widget.AdapterView;

class UserItemClickListener implements AdapterView.OnItemClickListener {

    final int headerCount;
    final UserFragment fragment;

    UserItemClickListener(UserFragment fragment, int headerCount) {
        this.fragment = fragment;
        this.headerCount = headerCount;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include the header views
        position -= this.headerCount;
        fragment.handleMenuClick(position);
    }
}
