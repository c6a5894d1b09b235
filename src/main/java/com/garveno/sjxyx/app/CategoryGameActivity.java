/*
 * Screen that shows one GameListFragment in its container, titled by the intent's title extra.
 */
package com.garveno.sjxyx.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

public class CategoryGameActivity extends BaseActivity {
    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean hasSearch() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_container;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitle(title);
        // Every intent extra, the title included, is handed on as the fragment's arguments; when
        // the intent has no extras, the arguments are null.
        Bundle bundle = intent.getExtras();

        GameListFragment fragment = new GameListFragment();
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(R.id.fragment_container, fragment).commit();
    }
}
