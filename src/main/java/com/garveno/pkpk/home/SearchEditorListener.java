/*
 * Runs onSearch when the keyboard's search action fires and ignores other actions; it returns
 * false, so the editor still applies its own handling of the action.
 */
package com.garveno.pkpk.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public abstract class SearchEditorListener implements TextView.OnEditorActionListener {

    public abstract void onSearch();

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
            onSearch();
        return false;
    }

}
