/*
 * Opens game detail screens against the test server and checks the comment list of the
 * introduction tab. It covers the order and paging of comments, a row's fields, the placeholder of
 * an empty list, voice playback, picture taps into the gallery, and the ding and cai counts.
 * Comments are written and read on the server side with post, topics and topic, while openGame,
 * list, row and texts reach the screen's views. The h3000dp qualifier gives a 3000dp-tall screen
 * for the list's rows.
 */
package com.garveno.sjxyx.comment;

import static com.garveno.sjxyx.comment.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garveno.pkpk.model.Subject;
import com.garveno.pkpk.util.AudioPlayer;
import com.garveno.pkpk.util.StorageManager;
import com.garveno.pkpk.util.VoiceFileDownloader;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.GameDetailActivity;
import com.garveno.sjxyx.app.gamedetails.GalleryActivity;
import com.garveno.sjxyx.app.gamedetails.PostCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;

/** The comment list of a game's introduction tab, voice playback, pictures, ding and cai. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CommentListTest {

    @Test
    public void commentsShowNewestFirstAndPageInAtTheEnd() throws Exception {
        awaitAccount();
        // The count is read before posting, so the assertions hold however many comments game 104
        // already has.
        int before = topics(104).size();
        for (int i = 1; i <= 6; i++) {
            post(104, "page-" + i);
        }
        GameDetailActivity a = openGame(104);
        ViewGroup list = list(a);
        List<String> shown = texts(list, R.id.title);
        // The first page holds five rows, newest first, so page-6 leads and the older posts are
        // not shown yet.
        assertEquals("page-6", shown.get(0));
        assertEquals(5, shown.size());
        // The header counts every comment on the server, not only the loaded rows: before + 6.
        assertEquals("全部评论（" + (before + 6) + "）", texts(list, R.id.all_comments).get(0));

        // This loop runs at most 20 rounds of 200 ms idling plus a 100 ms settle, giving the next
        // page time to arrive. It stops as soon as page-1, the oldest post, appears.
        for (int i = 0; i < 20 && !texts(list, R.id.title).contains("page-1"); i++) {
            idleFor(200);
            TestServer.settle(100);
        }
        // Once paging is done every comment has a row, so the number of titles equals the server
        // total.
        assertEquals(before + 6, texts(list, R.id.title).size());
        assertTrue(texts(list, R.id.title).contains("page-1"));
    }

    @Test
    public void aRowShowsItsFieldsAndTheEmptyListInvitesAComment() throws Exception {
        GameDetailActivity a = openGame(101);
        // The seeded comment of game 101 carries a manager reply, a voice clip and a location,
        // each in its own view.
        View row = row(list(a), "画面很好，打击感不错！");
        assertEquals("管理员回复：感谢支持！", ((TextView) row.findViewById(R.id.tv_manager_reply)).getText().toString());
        assertEquals("2''", ((TextView) row.findViewById(R.id.voice_msg)).getText().toString());
        assertEquals("上海", ((TextView) row.findViewById(R.id.location)).getText().toString());

        // Game 107 has no comments, so its list holds a single placeholder row with this title.
        GameDetailActivity empty = openGame(107);
        View placeholder = row(list(empty), "暂无评论，快来抢沙发");
        View t = placeholder.findViewById(R.id.title);
        // The click goes to the placeholder's direct child that contains the title, found by
        // climbing parents until the parent is the row itself.
        while (t.getParent() != placeholder) {
            t = (View) t.getParent();
        }
        t.performClick();
        Intent editor = shadowOf(empty).getNextStartedActivity();
        assertEquals(PostCommentActivity.class.getName(), editor.getComponent().getClassName());
        // The editor learns which game to comment on through the game_id extra.
        assertEquals(107, editor.getIntExtra("game_id", 0));
    }

    @Test
    public void aVoiceCommentPlaysOnceItsFileIsFetched() throws Exception {
        // Every media source reports 2000 ms, which the voice label shows as 2'' before playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        GameDetailActivity a = openGame(101);
        TextView voice = row(list(a), "画面很好，打击感不错！").findViewById(R.id.voice_msg);
        voice.performClick();
        // The clip has to be fetched into the audio file StorageManager gives for voice1.amr
        // before it can play.
        File file = new StorageManager(a).getAudioFile("voice1.amr");
        TestServer.await(() -> AudioPlayer.getInstance().isPlaying());
        assertTrue(file.length() > 0);
        // While the clip plays the label counts down to 1''. A second tap stops playback and
        // restores the full 2''.
        TestServer.await(() -> ((TextView) row(list(a), "画面很好，打击感不错！").findViewById(R.id.voice_msg))
                .getText().toString().equals("1''"));

        row(list(a), "画面很好，打击感不错！").findViewById(R.id.voice_msg).performClick();
        assertTrue(!AudioPlayer.getInstance().isPlaying());
        assertEquals("2''", ((TextView) row(list(a), "画面很好，打击感不错！").findViewById(R.id.voice_msg)).getText().toString());
    }

    @Test
    public void aVoiceFileTheServerLacksIsNotKeptAsFetched() throws Exception {
        String missing = TestServer.start().baseUrl() + "files/voice404.amr";
        // The server has no voice404.amr. download returns null and no file is left under that
        // name, so the clip is not later taken as already fetched.
        assertNull(new VoiceFileDownloader(app()).download(missing));
        assertFalse(new StorageManager(app()).getAudioFile("voice404.amr").exists());
    }

    @Test
    public void aCommentPictureOpensTheGalleryAtIt() throws Exception {
        GameDetailActivity a = openGame(101);
        ViewGroup gallery = row(list(a), "画面很好，打击感不错！").findViewById(R.id.commentGallery);
        // The row shows one view per attached picture. Tapping the second one passes INDEX 1 and
        // the list of picture URLs in DATA.
        assertEquals(2, gallery.getChildCount());
        gallery.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("INDEX", -1));
        assertTrue(next.getStringArrayListExtra("DATA").get(1).endsWith("shot2.png"));
        GalleryActivity shown = start(GalleryActivity.class, next);
        // The position label counts from one, so index 1 of 2 pictures reads 2/2.
        assertEquals("2/2", ((TextView) shown.findViewById(R.id.position)).getText().toString());
    }

    @Test
    public void dingAndCaiCountOnceWithTheirAnimation() throws Exception {
        // A fresh post starts with ding at 0 and the +1 view GONE.
        post(102, "ding-me");
        GameDetailActivity a = openGame(102);
        View row = row(list(a), "ding-me");
        TextView ding = row.findViewById(R.id.ding);
        assertEquals("0", ding.getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ding_anim).getVisibility());
        ding.performClick();
        TestServer.await(() -> ((TextView) row(list(a), "ding-me").findViewById(R.id.ding)).getText().toString().equals("1"));
        // the +1 rose and was hidden again when its animation ended
        idleFor(1500);
        assertEquals(View.INVISIBLE, row(list(a), "ding-me").findViewById(R.id.ding_anim).getVisibility());
        // A second ding and a second cai on the same row do not count again: the server ends at
        // praise 1 and despise 1.
        row(list(a), "ding-me").findViewById(R.id.ding).performClick();
        row(list(a), "ding-me").findViewById(R.id.cai).performClick();
        TestServer.await(() -> ((TextView) row(list(a), "ding-me").findViewById(R.id.cai)).getText().toString().equals("1"));
        row(list(a), "ding-me").findViewById(R.id.cai).performClick();
        // The settle and the idle give any extra request and the cai animation time to finish
        // before the counts are checked.
        TestServer.settle(500);
        idleFor(1500);
        assertEquals(View.INVISIBLE, row(list(a), "ding-me").findViewById(R.id.cai_anim).getVisibility());

        Subject held = topic(102, "ding-me");
        assertEquals(1, held.getPraise());
        assertEquals(1, held.getDespise());
        assertEquals("1", ((TextView) row(list(a), "ding-me").findViewById(R.id.ding)).getText().toString());
    }
}
