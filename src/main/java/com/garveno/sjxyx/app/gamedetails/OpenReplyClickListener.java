/*
 * Opens ReplyListActivity for one subject when its view is clicked. The subject goes in as a
 * serializable extra under "comment", the key ReplyListActivity reads back, and the fragment's
 * activity starts it.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garveno.pkpk.model.Subject;

class OpenReplyClickListener implements View.OnClickListener {
	final SubjectViewHolder owner;
	final Subject subject;

	OpenReplyClickListener(SubjectViewHolder row, Subject subject) {
		this.owner = row;
		this.subject = subject;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.fragment.activity, ReplyListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("comment", subject);
		intent.putExtras(bundle);
		owner.fragment.activity.startActivity(intent);
	}
}
