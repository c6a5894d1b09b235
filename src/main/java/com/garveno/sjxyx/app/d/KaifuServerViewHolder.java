/*
 * Binds one Server to a row: the game name, the start time, a server name built from the
 * fragment's format, a tag showing whether the server has opened, and the icon.
 */
package com.garveno.sjxyx.app.d;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.Server;
import com.garveno.sjxyx.R;

class KaifuServerViewHolder extends ViewHolderBase<Server> {

    final KaifuFragment fragment;

    /**
     * Java runs these initializers right after super(view) returns, before fragment is assigned.
     */
    ImageView thumbView = findView(R.id.iv_thumb);
    TextView nameText = findView(R.id.tv_name);

    TextView timeText = findView(R.id.tv_time);
    TextView serverText = findView(R.id.tv_server);

    TextView tagText = findView(R.id.tv_tag);

    public KaifuServerViewHolder(KaifuFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public void bind(Server data) {

        String stime = data.sTime;

        Boolean isStarted = fragment.isStarted(stime);
        // Unparseable times hide the tag. Otherwise started servers get the grey tag and upcoming
        // ones the blue tag.
        if (isStarted == null) {
            tagText.setVisibility(View.GONE);
        } else {
            tagText.setVisibility(View.VISIBLE);
            if (isStarted) {
                tagText.setText("已开服");
                tagText.setBackgroundColor(KaifuFragment.GREY_COLOR);
            } else {
                tagText.setText("即将开服");
                tagText.setBackgroundColor(KaifuFragment.BLUE_COLOR);
            }
        }

        nameText.setText(data.gameName);
        timeText.setText(stime);
        String serverName = String.format(fragment.serverFormat, data.ServerRange);
        serverText.setText(serverName);

        // The Server is stored on the row so KaifuServerClickListener can read it back on click.
        itemView.setTag(R.id.data, data);
        itemView.setOnClickListener(fragment.itemClickListener);

        KaifuFragment.showThumb(data.icon, thumbView);
    }
}
