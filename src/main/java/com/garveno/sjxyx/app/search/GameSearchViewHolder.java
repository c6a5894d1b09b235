/*
 * Binds one game to a search row. It tags the action button with the item so the fragment's shared
 * click listener can tell which game was tapped.
 */
package com.garveno.sjxyx.app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.GameSearch;
import com.garveno.sjxyx.R;

class GameSearchViewHolder extends ViewHolderBase<GameSearch> {

    final SearchResultFragment fragment;
    ImageView thumb;
    TextView nameView;
    TextView descView;
    RatingBar ratingBar;
    View actionButton;

    public GameSearchViewHolder(SearchResultFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        thumb = findView(R.id.iv_thumb);
        nameView = findView(R.id.game_name);
        descView = findView(R.id.game_desc);
        ratingBar = findView(R.id.game_rating);
        ratingBar.setMax(100);
        actionButton = findView(R.id.btn_push);
    }

    @Override
    public void bind(GameSearch item) {
        SearchResultFragment.showThumb(item.icon, thumb);
        nameView.setText(item.gameName);
        // Share of praise among all votes: 30 praise and 10 despise gives 75. When both are zero
        // the double division yields NaN, which the int cast turns into 0.
        int progress = (int) (item.praise * 100.0 / (item.praise + item.despise));
        ratingBar.setProgress(progress);
        // Size and download count are shown as given, for example 45MB/1200次下载.
        String desc = item.packageSize + "MB";
        desc += "/" + item.downloads + "次下载";
        descView.setText(desc);
        actionButton.setTag(R.id.data, item);
        actionButton.setOnClickListener(fragment.tagClickListener);
    }

}
