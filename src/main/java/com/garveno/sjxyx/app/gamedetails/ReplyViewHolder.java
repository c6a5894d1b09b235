/*
 * Binds one reply row: the nickname with an optional reply target, the client source, avatar,
 * text, date, city, voice and attachments. The voice part reads the activity's playingVoiceId,
 * voiceLoaded and elapsed fields. When the playback handler calls notifyDataSetChanged, the row at
 * the playing position shows either a spinner or the elapsed seconds. Each bind gives the voice
 * label a new VoiceClickListener that carries the row's position and reply.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garveno.pkpk.api.UrlUtils;
import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.Reply;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.ClientSources;
import com.garveno.pkpk.util.DateFormatter;
import com.garveno.pkpk.widget.CommentGallery;
import com.garveno.sjxyx.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 显示回复详情条目。
 */
class ReplyViewHolder extends ViewHolderBase<Reply> {
    final ReplyListActivity activity;

    CommentGallery attachmentView;
    ImageView avatarView;
    RelativeLayout voiceLayout;
    TextView contentView;
    TextView dateView;
    LinearLayout itemLayout;
    TextView locationView;
    TextView nicknameView;
    ProgressBar progressView;
    TextView sourceView;
    TextView voiceMsgView;

    public ReplyViewHolder(ReplyListActivity activity, View convertView) {
        super(convertView);
        this.activity = activity;
        // Clears any click listener on the whole row; taps are handled on the voice label set up
        // in bind.
        itemView.setOnClickListener(null);

        avatarView = findView(R.id.headshow);
        nicknameView = findView(R.id.nickname);
        sourceView = findView(R.id.source);
        locationView = findView(R.id.location);
        dateView = findView(R.id.date);
        contentView = findView(R.id.content);
        itemLayout = findView(R.id.item);
        voiceMsgView = findView(R.id.voice_msg);
        voiceLayout = findView(R.id.voice);
        progressView = findView(R.id.progressbar);
        attachmentView = findView(R.id.commentGallery);
    }

    @Override
    public void bind(Reply data) {
        // The position from ViewHolderBase is compared with activity.playingVoiceId and passed to
        // the VoiceClickListener.
        final int index = position;
        Reply reply = data;
        String nickname = reply.getUsername();
        String replyName = reply.getReplyName();
        if ($.isEmpty(replyName)) {
            nicknameView.setText(nickname);
        } else {
            // Shows "nickname 回复: replyName" when the reply answers someone.
            nicknameView.setText(nickname + " 回复: " + replyName);
        }
        // getrType() indexes sourceNames directly, so it must lie within that array's bounds.
        sourceView.setText(ClientSources.sourceNames[reply.getrType()]);

        String thumb = UrlUtils.resolveUrl(reply.getAvatar());
        activity.loadThumb(thumb, avatarView);

        String content = reply.getContents();
        if ($.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        String replyTime = reply.getReplyTime();
        // Reply times are parsed in the yyyy-MM-dd HH:mm:ss form. On a parse failure, the
        // exception is only printed and the date view keeps the text it already held.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(replyTime);
            String formatTime = new DateFormatter("@",
                    "yyyy-MM-dd").format(date);
            dateView.setText(formatTime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        String city = reply.getFromCity();
        if ($.isEmpty(city)) {
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setVisibility(View.VISIBLE);
            locationView.setText(city);
        }

        if (!$.isEmpty(reply.getVoiceFile())) {
            voiceLayout.setVisibility(View.VISIBLE);
            // The voice length shows in seconds with two apostrophes, so 8 reads as 8''.
            voiceMsgView.setText(reply.getVoiceTime() + "''");
        } else {
            voiceLayout.setVisibility(View.GONE);
        }

        // Only the row whose position equals playingVoiceId shows a spinner or elapsed time,
        // depending on whether the download has finished.
        if (index == activity.playingVoiceId) {
            if (activity.voiceLoaded) {
                progressView.setVisibility(View.GONE);
                voiceMsgView.setText(activity.elapsed + "''");
            } else {
                voiceMsgView.setText("");
                progressView.setVisibility(View.VISIBLE);
            }
        } else {
            // Other rows hide the spinner, since a recycled view may have shown it for the playing
            // row.
            progressView.setVisibility(View.GONE);
        }

        voiceMsgView.setOnClickListener(
                new VoiceClickListener(this, index, reply));

        // 显示评论附件
        if (reply.getAttachment() == null) {
            attachmentView.setVisibility(View.GONE);
        } else {
            attachmentView.setVisibility(View.VISIBLE);
            attachmentView.setData(reply.getAttachment());
        }
    }
}
