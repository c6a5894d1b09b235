/*
 * Forwards a clicked card row to RushFragment.openCard, which picks the detail screen.
 */
package com.garveno.sjxyx.app.rush;

import android.view.View;

import com.garveno.pkpk.model.SCard;
import com.garveno.sjxyx.R;

class CardClickListener implements View.OnClickListener {

    final RushFragment owner;

    CardClickListener(RushFragment rushFragment) {
        owner = rushFragment;
    }

    @Override
    public void onClick(View view) {
        // CardHolder.bind stores the row's SCard under this tag.
        SCard card = (SCard) view.getTag(R.id.data);
        owner.openCard(card);
    }
}
