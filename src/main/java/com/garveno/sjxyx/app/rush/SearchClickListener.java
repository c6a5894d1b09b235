/*
 * Header search button handler that opens the reservation search screen through the fragment,
 * which reloads when the search returns RESULT_OK.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final ReservedGamesFragment fragment;

    SearchClickListener(ReservedGamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSearch();
    }
}
