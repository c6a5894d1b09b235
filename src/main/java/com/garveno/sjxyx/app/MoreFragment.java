/*
 * Shows the More screen as a list of string rows from MoreItemAdapter. MoreItemClickListener
 * dispatches taps by position, and the options menu adds a search action.
 */
package com.garveno.sjxyx.app;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseFragment;
import com.garveno.sjxyx.app.search.SearchGamesActivity;

public class MoreFragment extends BaseFragment {

    private ListView listView;
    private MoreItemAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener = new MoreItemClickListener(this);

    /**
     * Pairs with ClearCacheTask.handleResult, which dismisses this progress dialog and shows the
     * finish toast.
     */
    final void clearCacheAsync() {
        showProgress("");
        new ClearCacheTask(this).execute();
    }

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    protected void loadData() {
        // listView must already have been found by initView, or setAdapter fails.
        adapter = new MoreItemAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment does not receive the search action in onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                openActivity(SearchGamesActivity.class);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void initView(View view) {
        listView = findView(R.id.listview);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_more;
    }
}
