/*
 * Opens a swipe-back article list inside a fragment container, titled and configured from the TJ
 * passed as the "data" extra.
 */
package com.garveno.sjxyx.app;

import android.content.Intent;

import com.garveno.pkpk.model.TJ;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

public class NewsListActivity extends BaseActivity {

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
        // The extra must be present, or data.title throws a NullPointerException. Its url becomes
        // the ArticleFragment's articleType.
        TJ data = (TJ) intent.getSerializableExtra("data");
        setTitle(data.title);
        ArticleFragment fragment = new ArticleFragment();
        fragment.articleType = data.url;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit();
    }

}
