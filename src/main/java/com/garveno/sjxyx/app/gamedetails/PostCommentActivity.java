/*
 * Screen for posting a review of a game, with text, an optional recorded voice message and picked
 * photos. initData reads the game id, name and rating status from the intent, then wires the
 * rating buttons, the submit view and the voice and photo panels to their listeners. postComment
 * checks network and login, builds the request and hands it to ForumApi with a
 * PostCommentCallback. praiseGame and despiseGame each start a separate loader for the rating. On
 * leaving, the current rating status is returned to the caller.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.ForumApi;
import com.garveno.pkpk.model.response.EmptyResponse;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.pkpk.util.ImageUtils;
import com.garveno.pkpk.util.RecordResult;
import com.garveno.pkpk.widget.ImagePickView;
import com.garveno.pkpk.widget.VoiceMessageView;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class PostCommentActivity extends BaseActivity {

    int gameId;
    private String gameName;
    int ratingStatus;//0-->评论 1-->好评 2-->差评

    TextView ratingGoodView;
    TextView ratingBadView;
    private EditText contentInput;
    private View commentView;
    ImageView voiceButton;
    VoiceMessageView voiceMessageView;
    /**
     * Refreshed from the voice view on every postComment call.
     */
    private RecordResult voiceData;
    ImageView photoButton;
    ImagePickView imagePickView;
    /**
     * Attached to the rating buttons only when the screen opens unrated.
     */
    private View.OnClickListener ratingClickListener = new PostRatingClickListener(this);
    private View.OnTouchListener contentTouchListener = new PostTouchListener(
            this);

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_post_comment;
    }

    @Override
    protected void initViews() {
        ratingGoodView = (TextView) findViewById(R.id.tvRatingGood);
        ratingBadView = (TextView) findViewById(R.id.tvRatingBad);
        contentInput = (EditText) findViewById(R.id.content);
        contentInput.setOnTouchListener(contentTouchListener);
        commentView = findView(R.id.post_comment);
        voiceButton = (ImageView) findViewById(R.id.reply_voice);
        voiceMessageView = (VoiceMessageView) findViewById(R.id.voice_msg);
        imagePickView = (ImagePickView) findViewById(R.id.pick_photo);
        photoButton = (ImageView) findViewById(R.id.reply_photo);
    }

    @Override
    protected void initData() {
        readExtras();
        // An unrated screen makes both rating buttons clickable. An existing good or bad rating is
        // only shown with the pressed icon and gives the buttons no click listener, and any other
        // value leaves both as laid out.
        if (ratingStatus == 0) {
            ratingGoodView.setOnClickListener(ratingClickListener);
            ratingBadView.setOnClickListener(ratingClickListener);
        } else if (ratingStatus == 1) {
            ratingGoodView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rating_good_pressed, 0, 0, 0);
        } else if (ratingStatus == 2) {
            ratingBadView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rating_bad_pressed, 0, 0, 0);
        }
        commentView.setOnClickListener(new PostSubmitListener(this));
        voiceButton.setOnClickListener(new VoicePanelToggleListener(this));
        voiceMessageView.setOnRecompletedListener(new ReplyedVoiceIconListener(this));
        voiceMessageView.setOnRecResetListener(new ReplyVoiceIconListener(this));
        voiceMessageView.setOnErrorListener(new VoiceRecordResultListener(this));
        imagePickView.setOnPickedListener(new CameraPickedIconListener(this));
        imagePickView.setOnNoPickedListener(new CameraIconListener(this));
        photoButton.setOnClickListener(new PhotoPanelToggleListener(this));
    }

    private void readExtras() {
        Bundle infoBundle = getIntent().getExtras();
        // A missing rating_status reads as 0 through getInt's default, so the screen then opens
        // unrated.
        gameId = infoBundle.getInt("game_id");
        gameName = infoBundle.getString("game_name");
        ratingStatus = infoBundle.getInt("rating_status");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request 1 delivers a list of picked image paths
        // under result_urls, request 2 tells the picker a photo has been taken, and other codes
        // are ignored.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case 1:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        ArrayList<String> photos = bundle
                                .getStringArrayList("result_urls");
                        imagePickView.setPickedList(photos);
                    }
                    break;
                case 2:
                    imagePickView.onPhotoTaken();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through goBack so the back key also reports the rating status.
        goBack();
    }

    @Override
    protected void goBack() {
        Intent resultIntent = getIntent();
        // The starting intent is reused as the result, so the caller gets its own extras back,
        // with rating_status set to the current value.
        resultIntent.putExtra("rating_status", ratingStatus);
        setResult(Activity.RESULT_OK, resultIntent);
        super.goBack();
    }

    /**
     * Builds and sends the post. It returns without posting when there is no network or no login.
     * Text is required when there is no complete voice message, meaning duration and path are both
     * non-null, or when its file cannot be opened. Text is not trimmed, so whitespace alone counts
     * as content.
     */
    final void postComment() {
        if (!checkNetwork()) {
            return;
        }
        if (!$.isLogin(context)) {
            return;
        }
        ApiParams requestParams = new ApiParams(context);
        String content = contentInput.getText().toString();
        voiceData = voiceMessageView.getVoiceMsg();
        if (voiceData != null && voiceData.getDuration() != null
                && voiceData.getFilePath() != null) {
            // If the voice file cannot be opened, the post goes out without voice, and only when
            // there is text.
            try {
                requestParams
                        .put("voice_file", new File(voiceData.getFilePath()));
                requestParams.put("voicetime", voiceData.getDuration());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if ($.isEmpty(content)) {
                    showToastRes(R.string.post_comment_no_content);
                    return;
                }
            }
        } else {
            if ($.isEmpty(content)) {
                showToastRes(R.string.post_comment_no_content);
                contentInput.requestFocus();
                return;
            }
        }
        // The game name travels as the post title; ftype and rtype are the same fixed strings for
        // every post from this screen.
        requestParams.put("columnid", gameId);
        requestParams.put("title", gameName);
        requestParams.put("content", content);
        requestParams.put("ftype", "0");
        requestParams.put("rtype", "1");
        List<String> photosData = imagePickView.getImagesList();
        List<File> compressedPhotos = new ArrayList<>();
        if (!$.isEmpty(photosData)) {
            for (String imgPath : photosData) {
                if (imgPath.startsWith("file://")) {
                    imgPath = imgPath.substring("file://".length());
                }
                File imgFile = new File(imgPath);
                // An oversized image is swapped for a thumbnail and remembered in
                // compressedPhotos, which goes to the callback together with the request.
                if (isOverSize(imgFile)) {
                    imgFile = ImageUtils.createThumbnail(imgFile);
                    compressedPhotos.add(imgFile);
                }
                // A missing file or a null thumbnail is skipped without notice; each attached
                // image is keyed by its own file name.
                if (imgFile != null && imgFile.exists()) {
                    try {
                        requestParams.put(imgFile.getName(), imgFile);
                    } catch (FileNotFoundException fnfe) {
                        fnfe.printStackTrace();
                    }
                }
            }
        }
        // The callback receives both this activity and the application context.
        Context appContext = getApplicationContext();
        ForumApi.getInstance().topicAdd(requestParams, new PostCommentCallback(this, context, EmptyResponse.class, compressedPhotos, appContext));
    }

    void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private boolean isOverSize(File file) {
        // The limit is 500 * 1000 = 500000 bytes, so a file of 512000 bytes counts as oversize
        // while one of exactly 500000 does not.
        final long imageSize = file.length();
        // 图片大于500K
        return imageSize > (500 * 1000);
    }

    final void praiseGame() {
        // Each call starts a fresh loader for the current account id, and no reference to it is
        // kept here.
        int uid = AccountManager.getInstance(context).getAccountID();
        BaseLoader loader = new BaseLoader<>(context);
        loader.setCallback(new PraiseGameTask(this, uid));
        loader.start();
    }

    final void despiseGame() {
        // Same as praiseGame, but with DespiseGameTask.
        int uid = AccountManager.getInstance(context).getAccountID();
        BaseLoader loader = new BaseLoader<>(context);
        loader.setCallback(new DespiseGameTask(this, uid));
        loader.start();
    }
}
