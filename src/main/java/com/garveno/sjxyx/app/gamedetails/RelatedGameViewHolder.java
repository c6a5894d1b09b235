/*
 * Fills one related-game row with the icon, the name plus version, the rating and a size/download
 * line. It also tags the row with its Game and gives it the fragment's shared click listener,
 * which reads that tag.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.Game;
import com.garveno.sjxyx.R;

class RelatedGameViewHolder extends ViewHolderBase<Game> {
    final RelatedGamesAdapter adapter;

    public RelatedGameViewHolder(RelatedGamesAdapter adapter, View convertView) {
        super(convertView);
        this.adapter = adapter;
        // Field initializers run after super(convertView) and before this line, so ratingBar is
        // already found here; getRating() is read against a maximum of 100.
        ratingBar.setMax(100);
    }

    ImageView icon = findView(R.id.game_icon);

    TextView nameText = findView(R.id.game_name);

    TextView descText = findView(R.id.game_desc);

    RatingBar ratingBar = findView(R.id.game_rating);

    @Override
    public void bind(Game data) {
        RelatedGamesFragment.showThumb(data.getIcoUrl(), icon);

        nameText.setText(data.getGameName() + " " + data.versions);

        ratingBar.setProgress(data.getRating());
        // Example: size 12M and 300 downloads give "12M/300次下载".
        String desc = data.getSize() + "/" + data.downloads + "次下载";
        descText.setText(desc);

        itemView.setTag(R.id.data, data);
        itemView.setOnClickListener(adapter.fragment.itemClickListener);
    }
}
