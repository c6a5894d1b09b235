/*
 * Fills the search header with hot keywords once GameSearchManager reports success: a title chip
 * followed by one clickable chip per game, added to the fragment's float layout. The game list is
 * kept on the fragment as hotKeys. An empty result leaves the header section as it was, and a
 * failure does nothing.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;
import android.widget.TextView;

import com.garveno.pkpk.game.CallbackListener;
import com.garveno.pkpk.game.GameSearchManager;
import com.garveno.pkpk.model.GameSearch;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

class HotKeysCallback extends CallbackListener {
    final GameSearchFragment fragment;
    final GameSearchManager loader;

    HotKeysCallback(GameSearchFragment fragment, GameSearchManager loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public void onSuccess() {
        fragment.hotKeys = loader.getGames();
        if (!$.isEmpty(fragment.hotKeys)) {
            fragment.floatParentView.setVisibility(View.VISIBLE);
            // 热门搜索
            View titleView = fragment.inflater.inflate(R.layout.float_text_item,
                    null);
            // The title reuses the chip layout but drops its background and gets no tag or click
            // listener.
            titleView.setBackgroundDrawable(null);
            TextView tv = (TextView) titleView.findViewById(R.id.tv_name);
            tv.setText("热门搜索");
            tv.setTextColor(fragment.getResources().getColor(R.color.text_color_green));
            fragment.floatLayout.addView(titleView);

            int size = fragment.hotKeys.size();
            for (int i = 0; i < size; i++) {
                GameSearch game = fragment.hotKeys.get(i);
                View v = fragment.inflater.inflate(R.layout.float_text_item, null);
                ((TextView) v.findViewById(R.id.tv_name)).setText(game.gameName);
                // HotKeyClickListener reads this tag as a GameSearch, so each chip must carry its
                // game.
                v.setTag(game);
                v.setOnClickListener(fragment.hotKeyClickListener);
                fragment.floatLayout.addView(v);
            }
        }
    }

    @Override
    public void onFailure() {
    }
}
