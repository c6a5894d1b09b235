/*
 * Shows one forum subject with its replies and lets the user add a text or voice reply. initData
 * reads the subject from the intent extra "comment", fills the header view, attaches the adapter
 * and loads page 1. Later pages come through loadReplies, which starts no query while an earlier
 * one is unfinished. The header's voice label starts VoicePlayTask through startPlayback. Playback
 * state lives in fields shared with the helper classes, the reply target travels in the commit
 * button's tag, and onStop tears down loading, timers and audio.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.ForumApi;
import com.garveno.pkpk.api.UrlUtils;
import com.garveno.pkpk.model.Reply;
import com.garveno.pkpk.model.Subject;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.model.response.forum.ReplysResponse;
import com.garveno.pkpk.request.RequestTask;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AudioUtils;
import com.garveno.pkpk.util.ClientSources;
import com.garveno.pkpk.util.RecordResult;
import com.garveno.pkpk.util.TimerManager;
import com.garveno.pkpk.util.VoiceMessageController;
import com.garveno.pkpk.widget.CommentGallery;
import com.garveno.pkpk.widget.LoadMoreListView;
import com.garveno.pkpk.widget.OnLoadMoreListener;
import com.garveno.pkpk.widget.VoiceMessageView;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Timer;

public class ReplyListActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	Subject subject;
	/**
	 * Starts from the subject's reply count and is shown in the header.
	 */
	int replyCount;
	private String subjectId;
	private View headerView;
	TextView commentCountView;
	ImageView voiceToggleButton;
	private View replyCommitButton;
	VoiceMessageView voiceMessageView;
	private EditText replyInput;
	RecordResult voiceData;
	TextView voiceTimeView;
	ProgressBar voiceProgress;

	LoadMoreListView replyList;
	ReplyListAdapter replyAdapter;

	int page = 1;
	String voiceUrl;
	List<Reply> replies;
	RequestTask<String> loadTask;
	/**
	 * Handle of the latest reply query; loadReplies checks it so a second query does not start.
	 */
	private com.loopj.android.http.RequestHandle loadHandle;
	int playLength;
	boolean isPlaying;
	boolean voiceLoaded;
	int elapsed;

	OnLoadMoreListener loadMoreListener = new ReplyListLoadMoreListener(
			this);
	private View.OnClickListener clickListener = new ReplyListRetryClickListener(this);

	VoiceMessageController voiceController = new VoiceMessageController(context);
	/**
	 * -1 means no reply row is playing, and only then is the header voice label restored.
	 */
	int playingVoiceId = -1;
	Handler uiHandler = new ReplyListPlaybackHandler(this);

	Timer playTimer;

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_reply_list;
	}

	@Override
	protected void initViews() {
		replyList = findView(R.id.listview);
		headerView = LayoutInflater.from(context).inflate(
				R.layout.layout_reply_list_header, null);

		replyInput = (EditText) findViewById(R.id.reply_content);
		replyCommitButton = findViewById(R.id.reply_commit);
		voiceToggleButton = (ImageView) findViewById(R.id.reply_voice);
		replyInput.setOnTouchListener(this);
		voiceToggleButton.setOnClickListener(this);
		replyCommitButton.setOnClickListener(this);
		voiceMessageView = (VoiceMessageView) findViewById(R.id.voice_msg);
		voiceMessageView
				.setOnRecompletedListener(new ReplyListRecordedListener(this));
		voiceMessageView.setOnRecResetListener(new ReplyListRecordResetListener(this));
		voiceMessageView.setOnErrorListener(new ReplyListVoiceRecordListener(this));
	}

	@Override
	protected void initData() {
		readSubject();
		bindHeader();
		setupReplyList();
		loadReplies(1);
	}

	private void setupReplyList() {
		// Added before setAdapter, which older Android versions require for header views, and
		// marked as not selectable.
		replyList.addHeaderView(headerView, null, false);
		replyAdapter = new ReplyListAdapter(this, context);
		replyList.setAdapter(replyAdapter);
		// Blocking descendant focus keeps views inside rows from taking focus away from the rows
		// themselves.
		replyList
				.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}

	@Override
	public void onBackPressed() {
		// A hint other than the default means a reply target is set. The first back press clears
		// the target, the text and the hint, and only a press with the default hint leaves the
		// screen.
		if (!replyInput.getHint().equals(
				getResources().getString(R.string.reply_content_hint))) {
			replyCommitButton.setTag(null);
			replyInput.setText("");
			replyInput.setHint(getResources().getString(
					R.string.reply_content_hint));
		} else {
			super.onBackPressed();
		}

	}
	
	/**
	 * Called from onStop. It restores the header voice label and clears playback state.
	 */
	final void resetState() {
		// Runs before playingVoiceId is reset, so the header label is restored only when no reply
		// row was playing.
		restoreHeaderVoiceLabel();
		playLength = 0;
		voiceUrl = null;
		playingVoiceId = -1;
		voiceLoaded = false;
		isPlaying = false;
	}

	private void restoreHeaderVoiceLabel() {
		if (playingVoiceId == -1) {
			voiceTimeView.setText(subject.getVoiceTime() + "''");
			voiceProgress.setVisibility(View.GONE);
		}
	}

	
	final void startPlayback() {
		if (!checkNetwork()) {
			return;
		}
		// Kept in loadTask so onStop can cancel it.
		loadTask = new VoicePlayTask(this);
		loadTask.execute();
	}

	private void submitReply() {
		if (!checkNetwork()) {
			return;
		}
		if (!$.isLogin(context)) {
			return;
		}
		// Trimmed, so whitespace alone counts as empty here.
		String content = this.replyInput.getText().toString().trim();
		voiceData = voiceMessageView.getVoiceMsg();
		// A voice message counts only when it, its duration and its file path are all non-null.
		boolean noVoice = (voiceData == null || voiceData.getDuration() == null || voiceData
				.getFilePath() == null);
		if (noVoice && $.isEmpty(content)) {
			showToast(getResources().getString(R.string.content_empty));
			return;
		}
		ApiParams requestParams = new ApiParams(context);
		requestParams.put("gameid", subject.getColumnid());
		requestParams.put("content", content);
		requestParams.put("topicid", subject.getId() + "");
		requestParams.put("rtype", "1");
		// "0" is sent when no reply target is set. Otherwise the tagged Reply supplies the id and
		// user name, and the tag is cleared so the next reply has no target unless a new one is
		// set.
		String replyId = "0";
		Object obj = replyCommitButton.getTag();
		if (obj != null) {
			Reply reply = (Reply) obj;
			replyId = reply.getId() + "";
			requestParams.put("replyname", reply.getUsername());
			replyCommitButton.setTag(null);
		}
		requestParams.put("replyid", replyId);
		if (!noVoice) {
			// If the voice file cannot be opened, the reply is still sent without voice, and the
			// callback still receives noVoice as false.
			try {
				requestParams
						.put("voice_file", new File(voiceData.getFilePath()));
				requestParams.put("voicetime", voiceData.getDuration());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		ForumApi forumApi = ForumApi.getInstance();
		forumApi.replyAdd(requestParams, new ReplyPostCallback(this, context, EmptyResponse.class,noVoice));

		// The input and the voice panel are reset right after sending, without waiting for the
		// callback.
		replyInput.setText("");
		replyInput.setHint(getResources().getString(R.string.reply_content_hint));
		$.hideSoftInput(replyInput);
		voiceMessageView.setVisibility(View.GONE);
		voiceToggleButton.setImageResource(R.drawable.reply_voice);
	}

	void loadReplies(int page) {
		if (!checkNetwork()) {
			return;
		}
		// A new query starts only when there is no earlier handle or its isFinished() returns true.
		// Otherwise the call does nothing.
		if (loadHandle == null || loadHandle.isFinished()) {
			ApiParams requestParams = new ApiParams(context);
			requestParams.put("subjectid", subjectId);
			requestParams.setPageIndex(page);

			loadHandle = ForumApi.getInstance().replyQuery(requestParams,
					new ReplyListCallback(this, context, ReplysResponse.class,page));
		}
	}

	private void readSubject() {
		subject = (Subject) getIntent().getExtras().getSerializable("comment");
		subjectId = String.valueOf(subject.getId());
	}

	private void bindHeader() {
		ImageView faceView = (ImageView) headerView
				.findViewById(R.id.user_face);
		TextView usernameView = (TextView) headerView
				.findViewById(R.id.username);
		TextView sourceView = (TextView) headerView.findViewById(R.id.source);
		TextView timeView = (TextView) headerView.findViewById(R.id.time);
		TextView cityView = (TextView) headerView.findViewById(R.id.location);
		TextView stateView = (TextView) headerView.findViewById(R.id.title);
		TextView managerView = (TextView) headerView
				.findViewById(R.id.tv_manager_reply);
		commentCountView = (TextView) headerView
				.findViewById(R.id.comment_count);
		voiceTimeView = (TextView) headerView.findViewById(R.id.voice_msg);
		voiceProgress = (ProgressBar) headerView
				.findViewById(R.id.progressbar);
		RelativeLayout voiceLayout = (RelativeLayout) headerView
				.findViewById(R.id.voice);
		CommentGallery gallery = (CommentGallery) headerView
				.findViewById(R.id.commentGallery);

		loadThumb(UrlUtils.resolveUrl(subject.getAvatar()), faceView);
		usernameView.setText(subject.getUsername());
		// The subject's rType is used directly as the index into the source name array.
		sourceView.setText(ClientSources.sourceNames[subject.getrType()]);

		String date = subject.getPostTime();
		if (!$.isEmpty(date)) {
			// Only the text before the first space is kept, so a post time with a date and a clock
			// part shows just the date.
			date = date.split(" ")[0];
			timeView.setText(date);
		}
		replyCount = subject.getReply();
		commentCountView.setText(replyCount + "");
		String city = subject.getFromCity();
		if ($.isEmpty(city)) {
			cityView.setVisibility(View.GONE);
		} else {
			cityView.setVisibility(View.VISIBLE);
			cityView.setText(city);
		}
		String title = subject.getContents();
		if ($.isEmpty(title)) {
			stateView.setVisibility(View.GONE);
		} else {
			stateView.setVisibility(View.VISIBLE);
			stateView.setText(subject.getContents());
		}

		String managerReply = subject.getReplyContent();
		if ($.isEmpty(managerReply)) {
			managerView.setVisibility(View.GONE);
		} else {
			managerView.setText("管理员回复：" + managerReply);
			managerView.setVisibility(View.VISIBLE);
		}
		if (!$.isEmpty(subject.getVoiceFile())) {
			voiceLayout.setVisibility(View.VISIBLE);
			// Seconds are shown with two apostrophes, so 12 becomes 12''.
			voiceTimeView.setText(subject.getVoiceTime() + "''");
			voiceTimeView.setOnClickListener(new ReplyListVoiceClickListener(this));
		} else {
			voiceLayout.setVisibility(View.GONE);
		}
		String attch = subject.getAttachment();
		if ($.isEmpty(attch)) {
			gallery.setVisibility(View.GONE);
		} else {
			gallery.setVisibility(View.VISIBLE);
			gallery.setData(attch);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Toggles the voice panel and hides the keyboard either way.
		case R.id.reply_voice:
			if (voiceMessageView.getVisibility() == View.GONE) {
				voiceMessageView.setVisibility(View.VISIBLE);
			} else {
				voiceMessageView.setVisibility(View.GONE);
			}
			$.hideSoftInput(v);
			break;
		case R.id.reply_commit:
			submitReply();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending playback messages so none reach this activity after it is destroyed.
		uiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onStop() {
		// Leaving the screen stops any loading, timers and audio, then resets playback
		// state.
		if (loadTask != null) {
			// cancel(true) lets the running voice task be interrupted.
			loadTask.cancel(true);
		}
		if (playTimer != null) {
			playTimer.cancel();
			playTimer = null;
		}
		AudioUtils.stop();
		TimerManager.getInstance().cancelAll();
		resetState();
		super.onStop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touching the reply input hides the voice panel. Returning false leaves the touch to the
		// input itself for focus and cursor.
		if (voiceMessageView.getVisibility() == View.VISIBLE) {
			voiceMessageView.setVisibility(View.GONE);
		}
		return false;
	}
}
