/*
 * Opens the screen for one TJ item according to its type: a game list or a news list receiving the
 * whole item, or a web page receiving its title and url.
 */
package com.garveno.sjxyx.app.fragment;

import android.content.Intent;
import android.view.View;

import com.garveno.pkpk.model.TJ;
import com.garveno.sjxyx.app.GameListActivity;
import com.garveno.sjxyx.app.NewsListActivity;
import com.garveno.sjxyx.app.WebSiteActivity;

class TjClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final TJ tj;
    final Intent intent;

    TjClickListener(HomeFragment fragment, TJ tj, Intent intent) {
        this.fragment = fragment;
        this.tj = tj;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // Types other than 1, 2 and 3 do nothing.
        switch (tj.type) {
            case 1:
                // The same Intent is reused on each click; setClass and putExtra overwrite the
                // previous values.
                intent.setClass(fragment.activity, GameListActivity.class);
                intent.putExtra("data", tj);
                fragment.startActivity(intent);
                break;
            case 2:
                intent.setClass(fragment.activity, NewsListActivity.class);
                intent.putExtra("data", tj);
                fragment.startActivity(intent);
                break;
            case 3:
                intent.setClass(fragment.activity, WebSiteActivity.class);
                intent.putExtra("title", tj.title);
                intent.putExtra("url", tj.url);
                fragment.startActivity(intent);
                break;
        }
    }
}
