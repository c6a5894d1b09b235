package com.garveno.sjxyx.app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garveno.pkpk.util.$;

class SearchTextWatcher implements TextWatcher {

    final SearchBaseFragment activity;

    SearchTextWatcher(SearchBaseFragment activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The keyword is stored trimmed, so whitespace-only input counts as empty: clear hides and
        // search is disabled.
        activity.keyword = s.toString().trim();
        boolean empty = $.isEmpty(activity.keyword);
        activity.clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.searchButton.setEnabled(!empty);

        activity.onEmptyStateChanged(empty);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
