/*
 * Runs the fragment's search on tap and then hides the soft keyboard, whether or not the search
 * started.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;

import com.garveno.pkpk.util.$;

class SearchClickListener implements View.OnClickListener {

    final SearchBaseFragment fragment;

    SearchClickListener(SearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.doSearch();
        $.hideSoftInput(v);
    }
}
