/*
 * Looks up a subject row's views once, then fills them from a Subject on each bind: avatar,
 * counts, source, post time, text, admin reply, voice state, ding and cai icons and attachments.
 * Each bind also installs fresh click listeners that capture this holder and the bound subject.
 * After a server reply, those listeners reach back through the package-private view fields and the
 * owning GameIntroduceFragment to update the row. Voice playback state is read from fields on that
 * fragment, so its current index and flags decide what the voice row shows.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garveno.pkpk.api.UrlUtils;
import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.Subject;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.ClientSources;
import com.garveno.pkpk.util.DateFormatter;
import com.garveno.pkpk.widget.CommentGallery;
import com.garveno.sjxyx.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class SubjectViewHolder extends ViewHolderBase<Subject> {

	ImageView userFace;
	TextView username;
	TextView title;
	TextView time;
	TextView managerReply;
	TextView voiceMsg;
	TextView location;

	TextView caiButton;
	TextView dingButton;
	TextView caiAnim;
	TextView dingAnim;

	TextView commentCount;

	TextView source;
	LinearLayout commentLayout;
	RelativeLayout voiceLayout;
	ProgressBar progressBar;
	CommentGallery gallery;
	/**
	 * Owning fragment, used for its icons, API, adapter, resources and voice playback state.
	 */
	final GameIntroduceFragment fragment;

	public SubjectViewHolder(GameIntroduceFragment fragment, View view) {
		super(view);
		this.fragment = fragment;
		userFace = findView(R.id.user_face);
		username = findView(R.id.username);
		source = findView(R.id.source);
		time = findView(R.id.time);
		title = findView(R.id.title);
		managerReply = findView(R.id.tv_manager_reply);
		voiceMsg = findView(R.id.voice_msg);
		location = findView(R.id.location);

		caiButton = findView(R.id.cai);
		dingButton = findView(R.id.ding);

		caiAnim = findView(R.id.cai_anim);
		dingAnim = findView(R.id.ding_anim);

		commentCount = findView(R.id.comment_count);

		commentLayout = findView(R.id.comment_layout);
		voiceLayout = findView(R.id.voice);
		progressBar = findView(R.id.progressbar);
		gallery = findView(R.id.commentGallery);
	}

	@Override
	public void bind(Subject data) {
		// 绑定用户头像
		int position = this.position;
		String avatarUrl = data.getAvatar();
		avatarUrl = UrlUtils.resolveUrl(avatarUrl);
		GameIntroduceFragment.showThumb(avatarUrl, userFace);

		// 绑定用户名
		username.setText(data.getUsername());

		// 评论数量
		commentCount.setText(data.getReply() + "");

		// 顶数量
		dingButton.setText(data.getPraise() + "");

		// 踩数量
		caiButton.setText(data.getDespise() + "");

		// 来源
		int rType = data.getrType();
		// rType is used directly as an index into ClientSources.sourceNames.
		source.setText(ClientSources.sourceNames[rType]);

		// 位置
		location.setText(data.getFromCity());

		// 时间
		String postTime = data.getPostTime();
		// postTime must match yyyy-MM-dd HH:mm:ss. If parsing fails, the stack trace is printed
		// and the time text keeps whatever it held before.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = sf.parse(postTime);
			DateFormatter formatter = new DateFormatter("@", "yyyy-MM-dd");
			String format = formatter.format(date);
			time.setText(format);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// 内容
		String content = data.getContents();
		// Each optional block sets visibility in both branches, so a holder bound again to another
		// subject does not keep the previous subject's state.
		if ($.isEmpty(content)) {
			title.setVisibility(View.GONE);
		} else {
			title.setText(content);
			title.setVisibility(View.VISIBLE);
		}

		// 管理员回复
		String replyContent = data.getReplyContent();
		if ($.isEmpty(replyContent)) {
			managerReply.setVisibility(View.GONE);
		} else {
			managerReply.setText("管理员回复：" + replyContent);
			managerReply.setVisibility(View.VISIBLE);
		}

		// 语音
		String voiceFile = data.getVoiceFile();
		if (!$.isEmpty(voiceFile)) {
			voiceLayout.setVisibility(View.VISIBLE);
			// A voice time of 12 shows as 12''.
			voiceMsg.setText(data.getVoiceTime() + "''");
		} else {
			voiceLayout.setVisibility(View.GONE);
		}

		// 语音播放状态
		if (position == fragment.currentVoiceIndex) {
			if (fragment.isPlaying) {
				progressBar.setVisibility(View.GONE);
				voiceMsg.setText(fragment.elapsed + "''");
			} else {
				voiceMsg.setText("");
				progressBar.setVisibility(View.VISIBLE);
			}
		} else {
			progressBar.setVisibility(View.GONE);
		}

		// 是否已经顶过
		if (data.isDing()) {
			Drawable drawable = fragment.getResources().getDrawable(R.drawable.ding_s);
			dingButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
					null, null);
		} else {
			Drawable drawable = fragment.getResources().getDrawable(R.drawable.ding);
			dingButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
					null, null);
		}

		// 是否已经踩过
		if (data.isCai()) {
			Drawable drawable = fragment.getResources().getDrawable(R.drawable.cai_s);
			caiButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
					null, null);
		} else {
			Drawable drawable = fragment.getResources().getDrawable(R.drawable.cai);
			caiButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
					null, null);
		}

		// 图片
		if ($.isEmpty(data.getAttachment())) {
			gallery.setVisibility(View.GONE);
		} else {
			gallery.setVisibility(View.VISIBLE);
			gallery.setData(data.getAttachment());
		}

		// 点击事件
		dingButton.setOnClickListener(new DingClickListener(this, data));

		// New listeners on every bind make taps act on the subject bound last, not one bound
		// earlier to this holder.
		caiButton.setOnClickListener(new CaiClickListener(this, data));
		commentLayout.setOnClickListener(new OpenReplyClickListener(this, data));

		voiceMsg.setOnClickListener(new VoicePlayClickListener(this, data,
				position));
	}

}
