/*
 * Single click listener for the introduce header. The summary text and its arrow both toggle the
 * summary, the commit button opens the comment editor, and any other view id is ignored.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import com.garveno.sjxyx.R;

class SummaryClickListener
    implements android.view.View.OnClickListener {

	final GameIntroduceFragment fragment;
	SummaryClickListener(GameIntroduceFragment introduceFragment) {
        fragment = introduceFragment;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
        case R.id.game_summary:
            fragment.toggleSummary(view);
            return;
        case R.id.summary_more:
            fragment.toggleSummary(view);
            return;
        case R.id.commit_view:
            fragment.openCommentEditor();
            return;
        }
    }
}
