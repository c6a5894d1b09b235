package com.garveno.sjxyx.app.search;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final SearchBaseFragment activity;

    ClearClickListener(SearchBaseFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing fires the text watcher, which hides this button and reports the empty state.
        activity.searchEdit.setText("");
    }
    
}
