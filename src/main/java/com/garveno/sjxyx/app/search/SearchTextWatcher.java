/*
 * Keeps the fragment's keyword and button states in step with the search box on every edit.
 */
package com.garveno.sjxyx.app.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garveno.pkpk.util.$;

class SearchTextWatcher implements TextWatcher {

    final SearchBaseFragment fragment;

    SearchTextWatcher(SearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed, so text of only spaces counts as empty. In that case the clear
        // button hides, search is disabled and the subclass is told.
        fragment.keyword = s.toString().trim();
        boolean empty = $.isEmpty(fragment.keyword);
        fragment.clearButton.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.searchButton.setEnabled(!empty);

        fragment.onEmptyStateChanged(empty);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
