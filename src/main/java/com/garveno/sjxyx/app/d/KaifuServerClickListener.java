/*
 * Opens the game detail for a clicked server row, reading the Server that the view holder stored
 * under R.id.data.
 */
package com.garveno.sjxyx.app.d;

import android.view.View;

import com.garveno.pkpk.model.Server;
import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

class KaifuServerClickListener implements View.OnClickListener {
    final KaifuFragment fragment;

    KaifuServerClickListener(KaifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Server server = (Server) v.getTag(R.id.data);
        // Rows for the game already shown open nothing.
        if (server.gid != fragment.gameDetail.gid) {
            $.showGameDetail(fragment.activity, server.gid, server.gameName);
        }
    }
}
