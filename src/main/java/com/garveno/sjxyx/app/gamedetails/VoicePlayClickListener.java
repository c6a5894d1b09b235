/*
 * Toggles voice playback for one subject row, with all playback state kept on the owning fragment
 * and shared by every row. A click on another row, or on an idle one, cancels any running task and
 * timer, records this row and loads its voice. A second click on the row that is counting stops
 * playback and restores that row's label.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import com.garveno.pkpk.api.UrlUtils;
import com.garveno.pkpk.model.Subject;
import com.garveno.pkpk.util.$;

class VoicePlayClickListener implements View.OnClickListener {
	final SubjectViewHolder owner;
	final Subject subject;
	final int position;

	VoicePlayClickListener(SubjectViewHolder row, Subject subject, int position) {
		owner = row;
		this.subject = subject;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (!$.isEmpty(subject.getVoiceFile())) {
			// Switching rows clears isCounting, so the branch below starts this row instead of
			// stopping the other one.
			if (position != owner.fragment.currentVoiceIndex) {
				owner.fragment.isCounting = false;
			}
			if (!owner.fragment.isCounting) {
				if (owner.fragment.voiceTask != null) {
					owner.fragment.voiceTask.cancel(true);
				}
				if (owner.fragment.playTimer != null) {
					owner.fragment.playTimer.cancel();
					owner.fragment.playTimer = null;
				}
				owner.fragment.currentVoiceIndex = position;
				owner.fragment.playLength = subject.getVoiceTime();
				owner.fragment.voiceUrl = UrlUtils.resolveAssetUrl(subject.getVoiceFile());
				owner.fragment.elapsed = 0;
				owner.fragment.isCounting = true;
				owner.fragment.loadVoice();
				return;
			}
			// Reached only when this same row is already counting.
			if (owner.fragment.voiceTask != null) {
				owner.fragment.voiceTask.cancel(true);
			}
			if (owner.fragment.playTimer != null) {
				owner.fragment.playTimer.cancel();
				owner.fragment.playTimer = null;
			}
			owner.fragment.resetPlayState();
			owner.fragment.voicePlayer.stopPlaying();
			owner.fragment.isCounting = false;
			owner.voiceMsg.setText(subject.getVoiceTime() + "''");
			owner.progressBar.setVisibility(View.GONE);
		}
	}
}
