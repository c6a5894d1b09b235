/*
 * Game list adapter built on FooterLoadingAdapter: it supplies the row layout and a GameViewHolder
 * per row, and installs its own click listener on the ListView.
 */
package com.garveno.pkpk.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

public class GameListAdapter extends FooterLoadingAdapter<Game> {

    public GameListAdapter(Context context, ListView listView) {
        super(context);
        // The header count is read once here, so headers must already be on the list when this
        // adapter is built for clicks to map to the right game.
        int headers = listView.getHeaderViewsCount();
        listView.setOnItemClickListener(new GameItemClickListener(this, headers));
    }

    static void loadGameIcon(String iconUrl, ImageView iv) {
        // A missing or empty icon URL shows the bundled default icon instead of starting a load.
        if ($.isEmpty(iconUrl))
            iv.setImageResource(R.drawable.app_default_icon);
        else
            ImageLoaderHelper.displayImage(iconUrl, iv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_list;
    }

    @Override
    public ViewHolderBase createHolder(View view) {
        return new GameViewHolder(context, view);
    }

}
