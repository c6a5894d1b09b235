/*
 * Drives PostCommentActivity from a game's detail screen and checks what reaches the test server:
 * the rating, text, a recorded voice, and pictures from the album or the camera. The @Before step
 * mounts external storage, gives every media source a 1000 ms length and waits for the account, so
 * each test starts with a recorder that can write its files. openEditor, recorder and type
 * reproduce the user's taps. Media serves the picture rows a test sets, and image writes JPEG
 * files of a chosen size.
 */
package com.garveno.sjxyx.comment;

import static com.garveno.sjxyx.comment.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.garveno.pkpk.model.Subject;
import com.garveno.pkpk.widget.VoiceMessageView;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.GameDetailActivity;
import com.garveno.sjxyx.app.gamedetails.PictureAlbumActivity;
import com.garveno.sjxyx.app.gamedetails.PostCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/** Posting a comment with text, voice, pictures and the game rating, from a game's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class PostCommentTest {

    @Before
    public void device() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        awaitAccount();
    }

    /** The editor as the game's "write comment" button opens it. */
    private static PostCommentActivity openEditor(GameDetailActivity game) {
        // The shadow records the started intent instead of launching it, so the editor is started
        // by hand with that same intent and its extras.
        game.findViewById(R.id.commit_view).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(PostCommentActivity.class.getName(), intent.getComponent().getClassName());
        return start(PostCommentActivity.class, intent);
    }

    /** The editor's recorder, as its voice button shows it. */
    private static VoiceMessageView recorder(PostCommentActivity editor) {
        editor.findViewById(R.id.reply_voice).performClick();
        // The 100 ms idle lets the revealed recorder be laid out, so its width and height are
        // non-zero when touches are aimed at them.
        idleFor(100);
        return editor.findViewById(R.id.voice_msg);
    }

    private static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.content)).setText(text);
    }

    @Test
    public void aRatedTextCommentIsPostedAndAppearsInTheList() throws Exception {
        GameDetailActivity game = openGame(106);
        PostCommentActivity editor = openEditor(game);
        // The good rating is returned as rating_status 1 in the editor's result once the post
        // finishes.
        editor.findViewById(R.id.tvRatingGood).performClick();
        type(editor, "好玩-106");
        editor.findViewById(R.id.post_comment).performClick();
        TestServer.await(editor::isFinishing);
        assertEquals(1, shadowOf(editor).getResultIntent().getIntExtra("rating_status", 0));
        TestServer.await(() -> texts(list(game), R.id.title).contains("好玩-106"));
        // The new comment appears first in the list, as the newest.
        assertEquals("好玩-106", texts(list(game), R.id.title).get(0));

        // the rating reached the server: a fresh detail hands it to the editor, which offers no choice
        GameDetailActivity again = openGame(106);
        PostCommentActivity second = openEditor(again);
        // Once rated, the detail hands rating_status 1 to the next editor, and the bad-rating view
        // gets no click listener.
        assertEquals(1, second.getIntent().getIntExtra("rating_status", 0));
        assertFalse(second.findViewById(R.id.tvRatingBad).hasOnClickListeners());
    }

    @Test
    public void anEmptyCommentIsRefusedByTheAppAndABlankOneByTheServer() throws Exception {
        PostCommentActivity editor = openEditor(openGame(108));
        int before = topics(108).size();
        // With nothing typed, the editor refuses locally: a toast appears and the editor stays
        // open.
        editor.findViewById(R.id.post_comment).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // Two spaces pass the app's empty check, but the server refuses them. The editor still
        // finishes, a failure toast follows, and the topic count is unchanged.
        type(editor, "  ");
        editor.findViewById(R.id.post_comment).performClick();
        TestServer.await(editor::isFinishing);
        TestServer.await(() -> "评论发表失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, topics(108).size());
    }

    @Test
    public void aRecordedVoiceIsSentButNotOneDiscardedOrTooShort() throws Exception {
        PostCommentActivity editor = openEditor(openGame(105));
        View voice = recorder(editor);
        assertTrue(voice.getWidth() > 0);

        // A recording held for 0 ms gets the too-short toast and is not kept.
        record(voice, 0);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        record(voice, 1100);
        // re-record: the reset icon sits right of the centre, just below it
        int iconWidth = android.graphics.BitmapFactory.decodeResource(editor.getResources(), R.drawable.voice_normal).getWidth();
        // The x value is the centre plus half the icon width, minus 35 px. For example, with a
        // width of 500 and an icon 100 wide, x = 250 + 50 - 35 = 265. The y value is 5 px below
        // the centre.
        touch(voice, android.view.MotionEvent.ACTION_DOWN, voice.getWidth() / 2f + iconWidth / 2f - 35, voice.getHeight() / 2f + 5);
        TestServer.settle(100);
        editor.findViewById(R.id.post_comment).performClick();
        // After the reset there is neither text nor voice, so the post is refused as empty.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // A fresh 1100 ms recording with no text is enough to post. The server gets empty
        // contents, a duration of at least 1 and a file name matching pkpk_audio_*.amr.
        record(voice, 1100);
        editor.findViewById(R.id.post_comment).performClick();
        TestServer.await(editor::isFinishing);
        // The wait ends only when the newest topic has a voice file name.
        TestServer.await(() -> !topics(105).isEmpty() && topics(105).get(0).getVoiceFile() != null);
        Subject sent = topics(105).get(0);
        assertEquals("", sent.getContents());
        assertTrue(sent.getVoiceTime() >= 1);
        assertTrue(sent.getVoiceFile(), sent.getVoiceFile().matches(".*pkpk_audio_.*\\.amr"));
    }

    @Test
    public void aCancelledGestureEndsTheRecordingAndARecordingThatNeverStartedIsTooShort() throws Exception {
        VoiceMessageView voice = recorder(openEditor(openGame(105)));
        // The test presses, holds 1100 ms, then cancels. The cancel ends the recording and leaves
        // a voice message with result code 0.
        touch(voice, MotionEvent.ACTION_DOWN, voice.getWidth() / 2f, voice.getHeight() / 2f);
        TestServer.settle(1100);
        touch(voice, MotionEvent.ACTION_CANCEL, voice.getWidth() / 2f, voice.getHeight() / 2f);
        assertNotNull(voice.getVoiceMsg());
        assertEquals(0, voice.getVoiceMsg().getResultCode());

        // without mounted storage the recorder never starts
        VoiceMessageView second = recorder(openEditor(openGame(105)));
        // Storage is unmounted after the recorder is shown but before the press. Recording never
        // starts, so even 1100 ms counts as too short.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        record(second, 1100);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVoiceViewMadeInCodeMeasuresWithoutASizeFromItsParent() {
        VoiceMessageView voice = new VoiceMessageView(app());
        // With UNSPECIFIED specs the parent offers no size, and the view measures itself as 500 by
        // 500.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        voice.measure(unspecified, unspecified);
        assertEquals(500, voice.getMeasuredWidth());
        assertEquals(500, voice.getMeasuredHeight());
    }

    @Test
    public void picturesFromTheAlbumAndTheCameraAreSentByName() throws Exception {
        // This makes BitmapFactory fail on bytes that are not an image, so the zero-filled
        // broken.jpg cannot be decoded.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File dir = new File(app().getCacheDir(), "dcim");
        dir.mkdirs();
        File small = image(new File(dir, "small.jpg"), 2000);
        // small is about 2000 bytes and big about 600000. Only big is sent as a tmp_ copy, which
        // is removed after posting, while big.jpg itself stays.
        File big = image(new File(dir, "big.jpg"), 600000);
        // as big, but no picture at all: it is left out
        File broken = new File(dir, "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[600000]);
        }
        // There are four rows in two buckets. b1 holds three pictures, broken.jpg among them, and
        // b2 holds other.jpg, which is never written to disk.
        Media.rows = new MatrixCursor(new String[]{"_id", "bucket_id", "bucket_display_name", "_display_name", "_data"});
        Media.rows.addRow(new Object[]{1L, "b1", "Camera", "small.jpg", small.getPath()});
        Media.rows.addRow(new Object[]{2L, "b1", "Camera", "big.jpg", big.getPath()});
        Media.rows.addRow(new Object[]{4L, "b1", "Camera", "broken.jpg", broken.getPath()});
        Media.rows.addRow(new Object[]{3L, "b2", "Other", "other.jpg", dir + "/other.jpg"});
        // Registering Media under MediaStore.AUTHORITY makes the album's picture queries return
        // these rows.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

        PostCommentActivity editor = openEditor(openGame(103));
        editor.findViewById(R.id.reply_photo).performClick();
        editor.findViewById(R.id.from_photo).performClick();
        Intent albumIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        PictureAlbumActivity album = start(PictureAlbumActivity.class, albumIntent);
        idleFor(100);
        GridView buckets = album.findViewById(R.id.bucket_grid);
        // The album shows one cell per bucket. b1 opens onto its three thumbnails, and all three
        // are picked.
        assertEquals(2, buckets.getChildCount());
        buckets.getChildAt(0).findViewById(R.id.v_item).performClick();
        idleFor(100);
        GridView thumbs = album.findViewById(R.id.thumb_grid);
        assertEquals(3, thumbs.getChildCount());
        thumbs.getChildAt(0).findViewById(R.id.v_item).performClick();
        thumbs.getChildAt(1).findViewById(R.id.v_item).performClick();
        thumbs.getChildAt(2).findViewById(R.id.v_item).performClick();
        // btn_setting finishes the album with the picks as its result, which is handed back to the
        // editor by hand.
        album.findViewById(R.id.btn_setting).performClick();
        assertTrue(album.isFinishing());
        shadowOf(editor).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());

        editor.findViewById(R.id.from_camera).performClick();
        Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT names the file the camera should write. The test writes a 3000-byte JPEG
        // there and returns RESULT_OK with no data.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        image(photo, 3000);
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);

        type(editor, "带图-103");
        editor.findViewById(R.id.post_comment).performClick();
        TestServer.await(() -> topic(103, "带图-103") != null);
        String all = topic(103, "带图-103").getAttachment();
        // The attachment is a comma list of exactly three names: small.jpg unchanged, big.jpg as
        // tmp_big.jpg, and the camera photo. broken.jpg is absent although it was picked. Each
        // name is matched after an underscore, so some prefix comes before it.
        assertTrue(all, all.contains("_small.jpg") && all.contains("_tmp_big.jpg") && all.contains("_" + photo.getName()) && all.split(",").length == 3);
        // The tmp_ copy is deleted after sending, and the original big.jpg is kept.
        TestServer.await(() -> !new File(dir, "tmp_big.jpg").exists());
        assertTrue(big.exists());
    }

    @Test
    public void theAlbumClosesItsPictureQuery() throws Exception {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // The album is opened once on an empty cursor and once on a cursor with one row, so the
        // close is checked on both paths.
        for (int rows = 0; rows < 2; rows++) {
            Media.rows = new MatrixCursor(new String[]{"_id", "bucket_id", "bucket_display_name", "_display_name", "_data"});
            if (rows > 0) {
                Media.rows.addRow(new Object[]{1L, "b1", "Camera", "a.jpg", app().getCacheDir() + "/a.jpg"});
            }
            start(PictureAlbumActivity.class, new Intent(app(), PictureAlbumActivity.class));
            assertTrue(Media.rows.isClosed());
        }
    }

    /** The device's picture store, holding the rows a test gives it. */
    public static class Media extends ContentProvider {
        /**
         * The field is static so a test can set the rows before Robolectric creates the provider.
         * Every query returns this same cursor, which is why isClosed can be checked afterwards.
         */
        static MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The projection, selection and order are ignored, so every URI gets all rows.
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** A JPEG file of about the given size. */
    private static File image(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        // The 40x30 bitmap is compressed to JPEG first. The file is then padded with random bytes
        // up to size, with no padding when the JPEG alone is already that large.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            byte[] pad = new byte[Math.max(0, size - (int) file.length())];
            // The fixed seed 1 makes the padding identical on every run.
            new Random(1).nextBytes(pad);
            out.write(pad);
        }
        return file;
    }
}
