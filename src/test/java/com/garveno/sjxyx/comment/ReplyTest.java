/*
 * Opens a comment's reply thread from the game detail list and checks what it shows and sends.
 * That covers the seeded replies, playback of the comment's voice, picture rows after view reuse,
 * text replies and a recorded voice reply. Like the posting tests, it first mounts storage, gives
 * every media source a 2000 ms length and waits for the account. openThread taps the row's
 * comment_layout and starts ReplyListActivity from the captured intent. reply types into
 * reply_content and taps reply_commit.
 */
package com.garveno.sjxyx.comment;

import static com.garveno.sjxyx.comment.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.pkpk.util.AudioPlayer;
import com.garveno.pkpk.util.StorageManager;
import com.garveno.pkpk.widget.VoiceMessageView;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.GameDetailActivity;
import com.garveno.sjxyx.app.gamedetails.ReplyListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A comment's reply thread, opened from its row, with text and voice replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ReplyTest {

    @Before
    public void device() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        awaitAccount();
    }

    /** The thread as a tap on the row's comment count opens it, with its replies loaded. */
    private static ReplyListActivity openThread(GameDetailActivity game, String title) throws Exception {
        row(list(game), title).findViewById(R.id.comment_layout).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(ReplyListActivity.class.getName(), intent.getComponent().getClassName());
        ReplyListActivity thread = start(ReplyListActivity.class, intent);
        // The 500 ms settle gives the replies time to load before the thread is handed to the
        // test.
        TestServer.settle(500);
        return thread;
    }

    private static void reply(ReplyListActivity thread, String text) {
        ((EditText) thread.findViewById(R.id.reply_content)).setText(text);
        thread.findViewById(R.id.reply_commit).performClick();
    }

    @Test
    public void theThreadShowsItsRepliesAndPlaysTheCommentVoice() throws Exception {
        ReplyListActivity thread = openThread(openGame(101), "画面很好，打击感不错！");
        View list = thread.findViewById(R.id.listview);
        assertTrue(texts(list, R.id.content).contains("同感"));
        // The comment itself is a row of the same list, above its replies.
        assertTrue(texts(list, R.id.title).contains("画面很好，打击感不错！"));

        TextView voice = (TextView) row((ViewGroup) list, "画面很好，打击感不错！").findViewById(R.id.voice_msg);
        voice.performClick();
        TestServer.await(() -> AudioPlayer.getInstance().isPlaying());
        // The comment's voice is fetched into the same voice1.amr file the comment list uses, and
        // it plays from there.
        assertTrue(new StorageManager(thread).getAudioFile("voice1.amr").length() > 0);
    }

    @Test
    public void aReusedRowShowsThePictureOfItsNewReply() throws Exception {
        ReplyListActivity thread = openThread(openGame(101), "画面很好，打击感不错！");
        ListView list = thread.findViewById(R.id.listview);
        Adapter adapter = list.getAdapter();
        // Each position gets a fresh row with no convertView, so every item is inspected whatever
        // the list has laid out. A row without a content view counts as empty text.
        int plain = -1, pictured = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView content = adapter.getView(i, null, list).findViewById(R.id.content);
            String text = content == null ? "" : content.getText().toString();
            plain = text.equals("同感") ? i : plain;
            pictured = text.equals("截图在此") ? i : pictured;
        }
        // the row of 同感, without pictures, is reused for the reply with one, as scrolling does
        View row = adapter.getView(pictured, adapter.getView(plain, null, list), list);
        // The reused row's gallery has to follow the new item, which has a picture, and not keep
        // the hidden state of the plain reply.
        assertEquals(View.VISIBLE, row.findViewById(R.id.commentGallery).getVisibility());
    }

    @Test
    public void aTextReplyJoinsTheThreadAndABlankOneIsRefused() throws Exception {
        post(108, "thread-text");
        ReplyListActivity thread = openThread(openGame(108), "thread-text");
        View list = thread.findViewById(R.id.listview);
        // A reply of only spaces is refused locally with a toast.
        reply(thread, "   ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        reply(thread, "回复-1");
        // Sending clears the input right away. The header's comment_count then reads 1, and the
        // server holds one reply.
        assertEquals("", ((EditText) thread.findViewById(R.id.reply_content)).getText().toString());
        TestServer.await(() -> texts(list, R.id.content).contains("回复-1"));
        assertEquals("1", texts(list, R.id.comment_count).get(0));
        assertEquals(1, topic(108, "thread-text").getReply());
    }

    @Test
    public void aVoiceReplyIsSentAndItsRecordingDropped() throws Exception {
        post(108, "thread-voice");
        ReplyListActivity thread = openThread(openGame(108), "thread-voice");
        thread.findViewById(R.id.reply_voice).performClick();
        idleFor(100);
        // the recorder, last on the screen, shares its id with the header's voice label
        ViewGroup screen = (ViewGroup) thread.findViewById(R.id.reply_voice).getParent().getParent().getParent();
        // Three getParent calls up from reply_voice reach the screen group, and its last child is
        // taken as the recorder.
        View voice = screen.getChildAt(screen.getChildCount() - 1);
        assertTrue(voice instanceof VoiceMessageView);
        record(voice, 1100);
        File audios = new StorageManager(thread).getSubDir("audios");
        // Recording leaves exactly one pkpk_audio_ file, and it is deleted once the voice reply
        // has been sent.
        assertEquals(1, audios.list((d, n) -> n.startsWith("pkpk_audio_")).length);

        // Empty text is accepted while a recorded voice is waiting. The second empty reply, with
        // no voice left, is refused.
        reply(thread, "");
        TestServer.await(() -> topic(108, "thread-voice").getReply() == 1);
        View list = thread.findViewById(R.id.listview);
        TestServer.await(() -> texts(list, R.id.voice_msg).size() == 1);
        assertEquals(0, audios.list((d, n) -> n.startsWith("pkpk_audio_")).length);
        reply(thread, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
