/*
 * Empties the search box on tap. The text watcher then hides this button and disables search.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final SearchBaseFragment fragment;

    ClearClickListener(SearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchEdit.setText("");
    }
    
}
