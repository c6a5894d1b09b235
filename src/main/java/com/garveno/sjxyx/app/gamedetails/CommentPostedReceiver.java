/*
 * Broadcast receiver that reloads the first page of comments whenever a comment post succeeds;
 * GameIntroduceFragment registers it for the post-success action.
 */
package com.garveno.sjxyx.app.gamedetails;

import com.garveno.sjxyx.app.receiver.CommentSuccessReceiver;

class CommentPostedReceiver extends CommentSuccessReceiver {
	final GameIntroduceFragment fragment;

	CommentPostedReceiver(GameIntroduceFragment introduceFragment) {
	    fragment = introduceFragment;
	}

	@Override
	public void onCommentPosted() {
	    fragment.loadComments();
	}
}
