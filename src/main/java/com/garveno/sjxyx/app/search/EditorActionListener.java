/*
 * Routes the keyboard's search action to the search button's click, so both go through
 * SearchClickListener.
 */
package com.garveno.sjxyx.app.search;

import com.garveno.pkpk.home.SearchEditorListener;

class EditorActionListener extends SearchEditorListener {

    final SearchBaseFragment fragment;

    EditorActionListener(SearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearch() {
        fragment.searchButton.performClick();
    }

}
