/*
 * Toggles voice playback for one reply row, using play state kept on the holder's activity. A tap
 * when nothing plays, or on a row other than the one playing, cancels any pending load and tick
 * timer. It then records this row's position, clip length and resolved voice URL, resets elapsed
 * and starts playback. Tapping the playing row again stops it, restores the row's duration label
 * and hides its progress view.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import com.garveno.pkpk.api.UrlUtils;
import com.garveno.pkpk.model.Reply;

class VoiceClickListener implements View.OnClickListener {
    final ReplyViewHolder holder;
    final int position;
    final Reply reply;

    VoiceClickListener(ReplyViewHolder holder, int position, Reply reply) {
        this.holder = holder;
        this.position = position;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        // A different position clears isPlaying, so this tap starts the new clip instead of
        // stopping the other one.
        if(position != holder.activity.playingVoiceId)
            holder.activity.isPlaying = false;
        if(!holder.activity.isPlaying) {
            if(holder.activity.loadTask != null)
                holder.activity.loadTask.cancel(true);
            if(holder.activity.playTimer != null) {
                holder.activity.playTimer.cancel();
                holder.activity.playTimer = null;
            }
            holder.activity.playingVoiceId = position;
            holder.activity.playLength = reply.getVoiceTime();
            holder.activity.voiceUrl = UrlUtils.resolveAssetUrl(reply.getVoiceFile());
            holder.activity.elapsed = 0;
            holder.activity.isPlaying = true;
            holder.activity.startPlayback();
        } else {
            if(holder.activity.loadTask != null)
                holder.activity.loadTask.cancel(true);
            if(holder.activity.playTimer != null) {
                holder.activity.playTimer.cancel();
                holder.activity.playTimer = null;
            }
            holder.activity.resetState();
            holder.activity.voiceController.stopPlaying();
            holder.activity.isPlaying = false;
            // Example: a 12-second clip shows 12''.
            holder.voiceMsgView.setText(reply.getVoiceTime() + "''");
            holder.progressView.setVisibility(View.GONE);
        }
    }
}
