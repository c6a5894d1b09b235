/*
 * Robolectric tests of the card detail screen in its two modes: grabbing a code (QIANGHAO) and
 * picking a leftover one (TAOHAO). detail() opens the screen for a card id as a list row would and
 * waits until it has loaded. The tests then tap the grab or pick button and check the code shown,
 * the clipboard, the card box and any dialogs, toasts or started login screen. The preconditions
 * for a grab are covered one at a time: being logged in, having the game installed and the card
 * still being open.
 */
package com.garveno.sjxyx.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garveno.pkpk.api.PackageApi;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.util.SlotType;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.card.CardDetailActivity;
import com.garveno.sjxyx.app.personal.KaxiangActivity;
import com.garveno.sjxyx.app.rush.KaxiangCardListFragment;
import com.garveno.sjxyx.app.setting.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Grab a code and pick a leftover code on the card detail screen. */
@RunWith(RobolectricTestRunner.class)

public class GrabCodeTest {

    /** The card detail screen as a list row opens it (CardDetailActivity.startQianghao / startTaohao). */
    static CardDetailActivity detail(int cardId, SlotType type) throws Exception {
        // Only the id is set; the screen loads the rest of the card from the server.
        SCard card = new SCard();
        card.id = cardId;
        Intent intent = new Intent(Gifts.app(), CardDetailActivity.class).putExtra("card", card).putExtra("card_detail", type);
        final CardDetailActivity activity = Robolectric.buildActivity(CardDetailActivity.class, intent).setup().get();
        // The content layout turns visible once the card has loaded, so callers can tap its
        // buttons right away.
        TestServer.await(() -> activity.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void grabShowsTheCodeCopiesItAndPutsItInTheCardBoxOnce() throws Exception {
        Gifts.register();
        // 1007 is a mengchong card, so installing that game clears the installed-game check before
        // the grab.
        Gifts.install("com.example.mengchong");
        KaxiangActivity box = Robolectric.buildActivity(KaxiangActivity.class).setup().get();
        // The box is opened before the grab, so the later wait shows it picks up the new code
        // without being reopened.
        final KaxiangCardListFragment boxList = (KaxiangCardListFragment) box.getSupportFragmentManager().getFragments().get(0);
        final CardDetailActivity activity = detail(1007, SlotType.QIANGHAO);
        activity.findViewById(R.id.btn_qianghao).performClick();
        TestServer.await(() -> Gifts.text(activity, R.id.tv_code).startsWith("MC-"));
        String code = Gifts.text(activity, R.id.tv_code);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_copy).getVisibility());
        // After a grab, the copy button replaces the grab button.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_qianghao).getVisibility());
        activity.findViewById(R.id.btn_copy).performClick();
        assertEquals(code, Gifts.clipboard());
        // The box must hold exactly this one code: one grab, one row.
        TestServer.await(() -> Gifts.texts(boxList.listView, R.id.tv_code).equals(Arrays.asList(code)));

        final CardDetailActivity again = detail(1007, SlotType.QIANGHAO);
        again.findViewById(R.id.btn_qianghao).performClick();
        TestServer.await(() -> "您已领取过该礼包".equals(ShadowToast.getTextOfLatestToast()));
        // A refused second grab keeps the code masked and leaves the grab button showing.
        assertEquals("******", Gifts.text(again, R.id.tv_code));
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_qianghao).getVisibility());
    }

    @Test
    public void grabNeedsALoginAndTheGameInstalledAndAnOpenCard() throws Exception {
        Gifts.register();
        CardDetailActivity notInstalled = detail(1004, SlotType.QIANGHAO);
        notInstalled.findViewById(R.id.btn_qianghao).performClick();
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Card 1004's game is not installed, so the grab offers a download instead of contacting
        // the server.
        assertEquals(notInstalled.getString(R.string.no_download_pkpk_game_msg), shadowOf(offer).getMessage().toString());

        CardDetailActivity ended = detail(1006, SlotType.QIANGHAO);
        assertEquals(ended.getString(R.string.has_ended), Gifts.text(ended, R.id.btn_qianghao));
        // Dialogs are cleared first, so a null below proves the tap on an ended card opened none.
        ShadowAlertDialog.reset();
        ended.findViewById(R.id.btn_qianghao).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Gifts.account().logout();
        // 1007 is the card that was grabbed while logged in, so only the missing login can block
        // it here.
        CardDetailActivity loggedOut = detail(1007, SlotType.QIANGHAO);
        loggedOut.findViewById(R.id.btn_qianghao).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        // A toast explains the redirect to the login screen.
        assertEquals(loggedOut.getString(R.string.no_login_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterLogoutLeftoverCodesAndTheCardBoxAskForALoginAsGrabbingDoes() throws Exception {
        Gifts.register();
        // A code is received before logging out, so the empty box below proves nothing is shown
        // without a login.
        Gifts.call((p, h) -> PackageApi.getInstance().receive(p, h), "packageid", "1003");
        Gifts.account().logout();
        CardDetailActivity leftover = detail(1001, SlotType.TAOHAO);
        leftover.findViewById(R.id.btn_taohao).performClick();
        // Nothing can be polled for here, so a fixed settle gives any request time to come back
        // before checking.
        TestServer.settle(300);
        assertEquals(LoginActivity.class.getName(), shadowOf(leftover).getNextStartedActivity().getComponent().getClassName());
        assertEquals(leftover.getString(R.string.no_login_hint), ShadowToast.getTextOfLatestToast());
        // The code stays masked because no pick took place.
        assertEquals("******", Gifts.text(leftover, R.id.tv_code));

        MainActivity main = Gifts.main();
        KaxiangCardListFragment box = Gifts.tab(Gifts.fahao(main, 3), 3);
        TestServer.settle(300);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Without a login the box shows no rows, even though the account holds a code.
        assertEquals(0, Gifts.rows(box.listView).size());
    }

    @Test
    public void pickingALeftoverCodeShowsOneHandedOutBeforeAndCopiesIt() throws Exception {
        // Only the startup account is needed; picking a leftover code is tested here without
        // registering.
        Gifts.ready();
        final CardDetailActivity activity = detail(1001, SlotType.TAOHAO);
        activity.findViewById(R.id.btn_taohao).performClick();
        // A leftover of card 1001 carries the LC-NEW- prefix.
        TestServer.await(() -> Gifts.text(activity, R.id.tv_code).startsWith("LC-NEW-"));
        String code = Gifts.text(activity, R.id.tv_code);
        activity.findViewById(R.id.btn_copy).performClick();
        assertEquals(code, Gifts.clipboard());

        // 星海征途激活码 has handed out no code yet
        final CardDetailActivity none = detail(1004, SlotType.TAOHAO);
        none.findViewById(R.id.btn_taohao).performClick();
        TestServer.await(() -> "暂无可淘的号".equals(ShadowToast.getTextOfLatestToast()));
        // With no code to give, the code stays masked and no copy button is offered.
        assertEquals("******", Gifts.text(none, R.id.tv_code));
        assertTrue(none.findViewById(R.id.btn_copy).getVisibility() != View.VISIBLE);
    }
}
