/*
 * Shows a game's introduction: a data-size note, a collapsible summary, a thumbnail gallery, a
 * download/share view and a paged comment list whose header holds all of these. loadData reads the
 * GameDetail argument, builds the header, wires the adapter and listeners, requests comment page 1
 * and registers the post-success receiver, which onDestroy unregisters. Comment paging state
 * (comments, nextPage, requestHandle) is shared with CommentsCallback, LoadMoreListener and
 * RetryClickListener. Voice state (voiceUrl, isPlaying, elapsed, playLength, playTimer) is shared
 * with VoiceUrlTask, PlayTickTask and VoiceTimerHandler, and onPause stops playback and clears
 * that state.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.ForumApi;
import com.garveno.pkpk.api.UrlUtils;
import com.garveno.pkpk.model.GameDetail;
import com.garveno.pkpk.model.Subject;
import com.garveno.pkpk.model.response.forum.SubjectsResponse;
import com.garveno.pkpk.request.RequestTask;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AudioUtils;
import com.garveno.pkpk.util.ImageLoaderHelper;
import com.garveno.pkpk.util.Logger;
import com.garveno.pkpk.util.TimerManager;
import com.garveno.pkpk.util.VoiceMessageController;
import com.garveno.pkpk.widget.GameDownloadView;
import com.garveno.pkpk.widget.OnLoadMoreListener;
import com.garveno.pkpk.widget.RoundedImageView;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.receiver.CommentSuccessReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class GameIntroduceFragment extends ScrollListFragment {
    CommentListAdapter commentAdapter;
    /**
     * Loaded comments: set by CommentsCallback on page 1 and appended to on later pages. This is
     * the same list object the adapter shows.
     */
    List<Subject> comments;
    Drawable despiseIcon;
    /**
     * Placeholder shown inside the header when there are no comments; it is null before it is
     * first shown and after CommentsCallback removes it.
     */
    View emptyCommentView;
    /**
     * Full-size image URLs parsed from the attachments; sent to GameImageActivity on a thumbnail
     * tap.
     */
    ArrayList<String> galleryImages;
    LinearLayout headerLayout;
    String voiceUrl;
    RequestTask<String> voiceTask;
    boolean isPlaying;
    /**
     * Seconds counted since playback began; VoiceTimerHandler adds one per tick.
     */
    int elapsed;
    Timer playTimer;
    Handler timerHandler;
    TextView allCommentsText;
    Drawable praiseIcon;
    View.OnClickListener retryListener;
    OnLoadMoreListener loadMoreListener;
    /**
     * -1 means no voice item is selected; resetPlayState restores it.
     */
    int currentVoiceIndex;
    VoiceMessageController voicePlayer;
    /**
     * Page to request next; CommentsCallback sets it to the last loaded page + 1.
     */
    int nextPage;
    /**
     * Clip length in seconds; tick counting stops when elapsed equals it.
     */
    int playLength;
    boolean isCounting;
    private ImageView summaryMoreIcon;
    private TextView summaryText;
    private LinearLayout galleryContainer;
    private Button commitButton;
    ForumApi forumApi;
    private int columnId;
    private TextView dataSizeText;
    private GameDetail gameDetail;
    private GameDownloadView downloadView;
    /**
     * In-flight comment request; it blocks overlapping requests and is cancelled on destroy.
     */
    private com.loopj.android.http.RequestHandle requestHandle;
    private CommentSuccessReceiver commentReceiver;
    /**
     * One thumbnail per galleryImages entry, in the same order, so a thumbnail's index selects its
     * full-size image.
     */
    private ArrayList<String> thumbnails;
    private View.OnClickListener summaryClickListener;
    private boolean isSpecialType;

    /**
     * Creates the listeners and handler that point back to this fragment. nextPage starts at 1 and
     * no voice item is selected.
     */
    public GameIntroduceFragment() {
        retryListener = new RetryClickListener(this);
        commentReceiver = new CommentPostedReceiver(this);
        loadMoreListener = new LoadMoreListener(this);
        nextPage = 1;
        currentVoiceIndex = -1;
        voicePlayer = new VoiceMessageController(activity);
        timerHandler = new VoiceTimerHandler(this);
        summaryClickListener = new SummaryClickListener(this);
    }

    /**
     * One SummaryClickListener serves all three views and dispatches on the view id.
     */
    private void bindClickListeners() {
        commitButton.setOnClickListener(summaryClickListener);
        summaryMoreIcon.setOnClickListener(summaryClickListener);
        summaryText.setOnClickListener(summaryClickListener);
    }

    private void setupCommentList() {
        // The header is added before setAdapter, which older ListView versions require. Passing
        // false makes it not selectable.
        listView.addHeaderView(headerLayout, null, false);
        commentAdapter = new CommentListAdapter(this, activity);
        listView.setAdapter(commentAdapter);
        // Blocking descendant focus lets whole rows stay clickable even when they contain
        // focusable children.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Creates the placeholder once, inside the header rather than as a list row. It fills a
     * SubjectViewHolder with fixed system-message text, hides the face, location, voice, comment
     * and progress views, and makes a tap open the comment editor. Later calls only make it
     * visible again.
     */
    final void showEmptyComments() {
        if(emptyCommentView == null) {
            emptyCommentView = inflater.inflate(R.layout.item_introduce_list, null);
            headerLayout.addView(emptyCommentView);
            SubjectViewHolder emptyHolder = new SubjectViewHolder(this, emptyCommentView);
            emptyHolder.username.setText("管理员");
            emptyHolder.source.setText("系统消息");
            emptyHolder.time.setText("刚刚");
            emptyHolder.title.setText("暂无评论，快来抢沙发");
            emptyHolder.managerReply.setText("发表点评就有机会获得礼包及话费");
            emptyHolder.userFace.setVisibility(View.GONE);
            emptyHolder.location.setVisibility(View.GONE);
            emptyHolder.voiceLayout.setVisibility(View.GONE);
            emptyHolder.commentLayout.setVisibility(View.GONE);
            emptyHolder.progressBar.setVisibility(View.GONE);
            emptyCommentView.setOnClickListener(new CommentButtonListener(this));
        } else {
            emptyCommentView.setVisibility(View.VISIBLE);
        }
    }

    public static GameIntroduceFragment newInstance() {
        return new GameIntroduceFragment();
    }

    /**
     * Clears the voice selection and play flags; onPause calls it after stopping playback.
     */
    final void resetPlayState() {
        playLength = 0;
        voiceUrl = null;
        currentVoiceIndex = -1;
        isPlaying = false;
        isCounting = false;
    }

    /**
     * Starts downloading voiceUrl through VoiceUrlTask, only when checkNetwork passes.
     */
    final void loadVoice() {
        if(checkNetwork()) {
            voiceTask = new VoiceUrlTask(this);
            voiceTask.execute();
        }
    }

    /**
     * Page 1 makes CommentsCallback replace the list instead of appending to it.
     */
    final void loadComments() {
        loadCommentPage(1);
    }

    void loadCommentPage(int page) {
        // Only one comment request at a time
        if(checkNetwork()) {
            // If the previous request is still running, the new one is dropped rather than queued,
            // so repeated load-more triggers do not overlap.
            if(requestHandle == null || requestHandle.isFinished()) {
                ApiParams params = new ApiParams(activity);
                params.put("columnid", columnId);
                params.setPageIndex(page);
                requestHandle = forumApi.topicQuery(params, new CommentsCallback(this, activity, SubjectsResponse.class, page));
            }
        }
    }

    private void bindViews(View view) {
        dataSizeText = (TextView) view.findViewById(R.id.tvDataSize);
        summaryText = (TextView) view.findViewById(R.id.game_summary);
        summaryMoreIcon = (ImageView) view.findViewById(R.id.summary_more);
        galleryContainer = (LinearLayout) view.findViewById(R.id.game_image_gallery);
        allCommentsText = (TextView) view.findViewById(R.id.all_comments);
        commitButton = (Button) view.findViewById(R.id.commit_view);
    }

    /**
     * Order matters here. The header must be inflated and its views bound before setupCommentList
     * adds it and before bindClickListeners and bindGameInfo use those views. parseGalleryImages
     * must run before addGalleryViews reads thumbnails.
     */
    @Override
    protected void loadData() {
        super.loadData();
        gameDetail = (GameDetail) getArguments().getSerializable("game_detail");
        isSpecialType = gameDetail.iType == 2;
        headerLayout = (LinearLayout) inflater.inflate(R.layout.fragment_introduce_header, null);
        bindViews(headerLayout);
        forumApi = ForumApi.getInstance();
        praiseIcon = getResources().getDrawable(R.drawable.ding_s);
        despiseIcon = getResources().getDrawable(R.drawable.cai_s);
        setupCommentList();
        bindClickListeners();
        // The game id is also the comment column id and the game_id passed to the comment editor.
        columnId = gameDetail.gid;
        bindGameInfo(gameDetail);
        parseGalleryImages(gameDetail.attachments);
        addGalleryViews();
        downloadView.setGame(gameDetail);
        String shareUrl = "http://m.gamesite.example/game/" + gameDetail.uri;
        String shareText = activity.getString(R.string.share_game_msg_format, gameDetail.gameName, shareUrl);
        downloadView.setShare(shareText);
        loadComments();
        IntentFilter filter = new IntentFilter("com.garveno.pkpk.POST_SUCCESS");
        // The receiver stays registered until onDestroy, so each post-success broadcast reloads
        // page 1.
        activity.registerReceiver(commentReceiver, filter);
    }

    /**
     * Adds one rounded, center-cropped view per thumbnail, sized from the dimension resources with
     * 10px margins.
     */
    protected void addGalleryViews() {
        int width = getResources().getDimensionPixelSize(R.dimen.game_detail_center_image_width);
        int height = getResources().getDimensionPixelSize(R.dimen.game_detail_center_image_height);
        int size = thumbnails.size();
        for (int i = 0; i < size; i++) {
            String thumbUrl = thumbnails.get(i);
            RoundedImageView imageView = new RoundedImageView(activity);
            LayoutParams params = new LayoutParams(width, height);
            params.setMargins(10, 10, 10, 10);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ScaleType.CENTER_CROP);
            // The tag holds the index of the full-size image
            imageView.setTag(i);
            imageView.setOnClickListener(new ThumbnailClickListener(this));
            ImageLoaderHelper.displayRotated(thumbUrl, imageView);
            galleryContainer.addView(imageView);
        }
    }

    /**
     * Passes the game id, name and current rating status; onActivityResult reads back an updated
     * rating status.
     */
    protected void openCommentEditor() {
        Intent intent = new Intent(activity, PostCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", columnId);
        bundle.putString("game_name", gameDetail.getGameName());
        bundle.putInt("rating_status", gameDetail.Praises_Despise_status);
        intent.putExtras(bundle);
        startActivityForResult(intent, 21);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a RESULT_OK result that carries data changes the status. Otherwise the old status is kept
        // as the default.
        if(resultCode == Activity.RESULT_OK && intent != null)
            gameDetail.Praises_Despise_status = intent.getIntExtra("rating_status", gameDetail.Praises_Despise_status);
    }

    /**
     * A blank dataSize hides the note. The summary height is reset to WRAP_CONTENT so the text
     * sets its own height, and toggleSummary controls the line limit.
     */
    protected void bindGameInfo(GameDetail gameDetail) {
        if($.isEmpty(gameDetail.dataSize)) {
            dataSizeText.setVisibility(View.GONE);
        } else {
            dataSizeText.setVisibility(View.VISIBLE);
            dataSizeText.setText("该游戏含" + gameDetail.dataSize + "数据包");
        }

        LayoutParams layoutParams = (LayoutParams) summaryText.getLayoutParams();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        summaryText.setLayoutParams(layoutParams);
        String intro = gameDetail.intro;
        summaryText.setText(intro);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        downloadView = findView(R.id.gameDownloadView);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_game_detail_introduce;
    }

    /**
     * The collapsed flag lives in the tag of the clicked view, so the summary text and the arrow
     * each keep their own flag. Example: a first tap finds no tag, so it expands to unlimited
     * lines and stores false; the next tap on the same view collapses to 3 lines.
     */
    protected void toggleSummary(View view) {
        // A missing tag means the summary is still collapsed
        boolean isCollapsed;
        if(view.getTag() == null) {
            isCollapsed = true;
        } else {
            isCollapsed = (Boolean) view.getTag();
        }

        if(isCollapsed) {
            summaryMoreIcon.setImageResource(R.drawable.ic_arrow_up_grey);
            view.setTag(false);
            summaryText.setMaxLines(Integer.MAX_VALUE);
        } else {
            summaryMoreIcon.setImageResource(R.drawable.ic_arrow_down_grey);
            view.setTag(true);
            summaryText.setMaxLines(3);
        }
    }

    /**
     * Refreshes the download view and rebinds visible comment rows each time the fragment resumes.
     */
    @Override
    public void onResume() {
        downloadView.refresh();
        commentAdapter.notifyDataSetChanged();
        super.onResume();
    }

    /**
     * Splits the comma-separated attachment string and keeps only entries UrlUtils accepts as
     * image URLs; an empty string leaves both lists empty.
     */
    protected void parseGalleryImages(String gallery) {
        galleryImages = new ArrayList<String>();
        if(!TextUtils.isEmpty(gallery)) {
            String imageArray[] = gallery.split(",");
            int length = imageArray.length;
            for(int i = 0; i < length; i++) {
                String image = imageArray[i];
                if(UrlUtils.isImageUrl(image)) {
                    galleryImages.add(image);
                }
            }
        } else {
            Logger.debug("getGalleryList", "gallery images in gameIntroduce is null");
        }

        // Thumbnails carry an "_s" suffix before the file extension
        thumbnails = new ArrayList<String>();
        if(!$.isEmpty(galleryImages)) {
            Iterator<String> iterator = galleryImages.iterator();
            while(iterator.hasNext()) {
                String url = iterator.next();
                if(!UrlUtils.isImageUrl(url)) {
                    continue;
                }
                // Example: ".../a.jpg" becomes ".../a_s.jpg". lastIndexOf picks the final dot, so
                // earlier dots in the URL are kept.
                int dotIndex = url.lastIndexOf(".");
                String thumbUrl = url.substring(0, dotIndex) + "_s" + url.substring(dotIndex);
                thumbnails.add(thumbUrl);
            }
        }
    }

    /**
     * Cancels the voice download and the tick timer, stops all audio and managed timers, then
     * clears play state so playback starts fresh after resume.
     */
    @Override
    public void onPause() {
        if(voiceTask != null) {
            voiceTask.cancel(true);
        }
        if(playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        AudioUtils.stopAll();
        TimerManager.getInstance().cancelAll();
        resetPlayState();
        super.onPause();
    }

    /**
     * Unregisters the receiver from loadData, cancels an unfinished comment request and drops
     * pending handler messages, so queued ticks do not reach the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        activity.unregisterReceiver(commentReceiver);
        if(requestHandle != null && !requestHandle.isFinished()) {
            requestHandle.cancel(true);
            requestHandle = null;
        }
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler = null;
        super.onDestroy();
    }

}
