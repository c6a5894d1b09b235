/*
 * Retry action shown after a failed comment load. It re-requests nextPage, which is still the page
 * that failed because nextPage only advances on success.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

class RetryClickListener
    implements android.view.View.OnClickListener {
	
	final GameIntroduceFragment fragment;
	RetryClickListener(GameIntroduceFragment introduceFragment) {
        fragment = introduceFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadCommentPage(fragment.nextPage);
    }
}
