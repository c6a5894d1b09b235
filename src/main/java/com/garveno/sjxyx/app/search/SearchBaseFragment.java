/*
 * Shared search bar for the card and game search screens. The bar lives in the options menu's
 * action view, so its views are wired only when onCreateOptionsMenu runs, which loadData enables
 * with setHasOptionsMenu. Typing updates keyword through SearchTextWatcher, which toggles the
 * clear and search buttons and calls onEmptyStateChanged. The search button and the keyboard's
 * search action both end in doSearch. Subclasses supply doSearch, the hint and the reaction to the
 * empty state.
 */
package com.garveno.sjxyx.app.search;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseFragment;

/**
 * 礼包、游戏搜索基类
 */

public abstract class SearchBaseFragment extends BaseFragment {
    protected String keyword;
    /**
     * Next page to request; the load tasks set it to the loaded page plus one.
     */
    protected int page = 1;
    protected EditText searchEdit;
    View clearButton;
    View searchButton;
    private View.OnClickListener clearListener = new ClearClickListener(this);
    private View.OnClickListener searchListener = new SearchClickListener(this);
    private TextWatcher textWatcher = new SearchTextWatcher(this);

    private void initSearchView(View view) {
        searchEdit = (EditText) view.findViewById(R.id.et_search);
        clearButton = view.findViewById(R.id.iv_clear);
        searchButton = view.findViewById(R.id.btn_search);

        clearButton.setOnClickListener(clearListener);
        // Starts disabled; the text watcher enables it once the trimmed text is non-empty.
        searchButton.setEnabled(false);
        searchButton.setOnClickListener(searchListener);

        searchEdit.requestFocus();
        searchEdit.setHint(getSearchHint());
        // The watcher is added before the keyword is restored below, so that setText also updates
        // the buttons and the keyword.
        searchEdit.addTextChangedListener(textWatcher);

        // A keyword set before the menu existed, for example from the arguments, is searched now.
        if (keyword != null) {
            searchEdit.setText(keyword);
            doSearch();
        }
        searchEdit.setOnEditorActionListener(new EditorActionListener(this));
    }

    @Override
    protected boolean usesLoadingLayout() {
        return true;
    }

    @Override
    protected void loadData() {
        setHasOptionsMenu(true);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_light_actionbar));
            }
        }
    }

    protected abstract void doSearch();

    protected abstract String getSearchHint();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_view, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        View actionView = MenuItemCompat.getActionView(item);
        initSearchView(actionView);
        super.onCreateOptionsMenu(menu, inflater);
    }

    protected abstract void onEmptyStateChanged(boolean empty);

    protected void setSearchText(CharSequence keyword) {
        searchEdit.setText(keyword);
        searchEdit.setSelection(searchEdit.length());
    }
}
