/*
 * Robolectric tests of the card box, which lists the codes an account holds and lets the user
 * copy, delete and open them. Each test registers a fresh account through Gifts and receives codes
 * on the server with PackageApi calls. It then drives the box through MainActivity's codes screen
 * or through KaxiangActivity, waiting with TestServer until the list has the expected number of
 * rows. Rows are read with Gifts.rows, which draws them from the adapter. The h2000dp qualifier
 * runs every test on a 2000dp-tall screen.
 */
package com.garveno.sjxyx.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.garveno.pkpk.api.PackageApi;
import com.garveno.pkpk.util.SlotType;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.TestServer;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.card.CardDetailActivity;
import com.garveno.sjxyx.app.personal.KaxiangActivity;
import com.garveno.sjxyx.app.rush.KaxiangCardListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The card box: list, copy, delete and an owned card's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CardBoxTest {

    /** A new account holding a code of 星海征途豪华礼包 (1003) and then one of 龙城传奇新手卡 (1001). */
    private static void newAccountWithTwoCodes() throws Exception {
        // The order matters: 1003 is received first and 1001 second, so a newest-first box puts
        // the 1001 code on top.
        Gifts.register();
        Gifts.call((p, h) -> PackageApi.getInstance().receive(p, h), "packageid", "1003");
        Gifts.call((p, h) -> PackageApi.getInstance().receive(p, h), "packageid", "1001");
    }

    /** The card box as the user menu opens it, once its list has the given number of rows. */
    private static KaxiangCardListFragment box(int rows) throws Exception {
        KaxiangActivity activity = Robolectric.buildActivity(KaxiangActivity.class).setup().get();
        // The box is taken to be the activity's first fragment; the cast fails if another fragment
        // comes first.
        final KaxiangCardListFragment box = (KaxiangCardListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The rows arrive from the server, so this polls for the expected count instead of waiting
        // a fixed time.
        TestServer.await(() -> Gifts.rows(box.listView).size() == rows);
        return box;
    }

    /**
     * A dialog must already be showing; with none, getLatestAlertDialog gives null and the click
     * throws.
     */
    private static void confirm(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
    }

    @Test
    public void boxListsTheCodesNewestFirstCopiesOneAndOpensItsDetail() throws Exception {
        newAccountWithTwoCodes();
        MainActivity main = Gifts.main();
        // Tab 3 of the codes screen holds the card box.
        final KaxiangCardListFragment box = Gifts.tab(Gifts.fahao(main, 3), 3);
        TestServer.await(() -> Gifts.rows(box.listView).size() == 2);
        List<String> codes = Gifts.texts(box.listView, R.id.tv_code);
        // The prefixes tie rows to packages: LC-NEW- is the 1001 code received last, XH-GIFT- the
        // 1003 code, so this proves newest-first order.
        assertTrue(codes.toString(), codes.get(0).startsWith("LC-NEW-") && codes.get(1).startsWith("XH-GIFT-"));
        Gifts.rows(box.listView).get(1).findViewById(R.id.btn_copy).performClick();
        assertEquals(codes.get(1), Gifts.clipboard());

        Gifts.rows(box.listView).get(0).performClick();
        // getNextStartedActivity takes the start off the queue; the detail must be opened in
        // KAXIANG mode for an owned card.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SlotType.KAXIANG, next.getSerializableExtra("card_detail"));
        final CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class, next).setup().get();
        // The content layout turns visible only once the detail has loaded, so it serves as the
        // ready signal.
        TestServer.await(() -> detail.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        assertEquals(codes.get(0), Gifts.text(detail, R.id.tv_code));
        detail.findViewById(R.id.btn_copy).performClick();
        assertEquals(codes.get(0), Gifts.clipboard());

        // With the game missing, activating asks to install; after Gifts.install registers a
        // launcher activity, the same tap starts the game's package.
        detail.findViewById(R.id.btn_activate).performClick();
        assertEquals("您还未安装龙城传奇，是否要安装？",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Gifts.install("com.example.longcheng");
        detail.findViewById(R.id.btn_activate).performClick();
        assertEquals("com.example.longcheng", shadowOf(detail).getNextStartedActivity().getPackage());
    }

    @Test
    public void deleteAsksFirstRemovesTheRowTappedAndKeepsOneTheServerRefuses() throws Exception {
        newAccountWithTwoCodes();
        final KaxiangCardListFragment box = box(2);
        List<String> codes = Gifts.texts(box.listView, R.id.tv_code);
        Gifts.rows(box.listView).get(1).findViewById(R.id.btn_delete).performClick();
        confirm(DialogInterface.BUTTON_NEGATIVE);
        // Nothing should change, so there is no condition to poll; a fixed settle gives a wrongful
        // delete time to show.
        TestServer.settle(300);
        assertEquals(codes, Gifts.texts(box.listView, R.id.tv_code));

        Gifts.rows(box.listView).get(1).findViewById(R.id.btn_delete).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(() -> Gifts.rows(box.listView).size() == 1);
        assertEquals(Arrays.asList(codes.get(0)), Gifts.texts(box.listView, R.id.tv_code));
        // A box built afresh shows the same single row, so the delete reached the server and not
        // only the local list.
        assertEquals(Arrays.asList(codes.get(0)), Gifts.texts(box(1).listView, R.id.tv_code));

        // gone from the box on the server already (e.g. deleted on another device): the server says no
        Gifts.call((p, h) -> PackageApi.getInstance().delReceive(p, h), "packageid", "1001");
        // The server has already dropped 1001, so this delete is refused: a toast appears and the
        // local row stays.
        Gifts.rows(box.listView).get(0).findViewById(R.id.btn_delete).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(() -> "卡箱中没有该礼包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(codes.get(0)), Gifts.texts(box.listView, R.id.tv_code));
    }

    @Test
    public void pullingDownWithoutANetworkStopsTheSpinner() throws Exception {
        Gifts.register();
        // A newly registered account, so the box is expected to be empty.
        final KaxiangCardListFragment box = box(0);
        // Lets the first load finish before the network is taken away.
        TestServer.settle(300);
        // Clearing the active network info makes the device report no connection.
        shadowOf((ConnectivityManager) Gifts.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        box.refreshLayout.setRefreshing(true);
        box.onRefresh();
        // Checked right after onRefresh returns, with no waiting, so the spinner must be stopped
        // within the call itself when there is no network.
        assertFalse(box.refreshLayout.isRefreshing());
    }
}
