/*
 * Opens a card detail screen in one of three modes and fills it with the fragment for that mode.
 * The static start methods go through launch, which packs the card and the mode into the intent
 * extras. initData reads them back, picks the fragment, hands it the same extras bundle as its
 * arguments, and adds it to the container. bindDownloadView is shared by the fragments: it copies
 * the card's game fields into the download view and sets a share message built with the
 * application context that initData stored.
 */
package com.garveno.sjxyx.app.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garveno.pkpk.model.Card;
import com.garveno.pkpk.model.Game;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.util.SlotType;
import com.garveno.pkpk.widget.GameDownloadView;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;
import com.garveno.sjxyx.app.base.BaseFragment;

/**
 * 礼包详情页面，页面内容为Fragment
 */
public class CardDetailActivity extends BaseActivity {
    /**
     * Set by initData and read by bindDownloadView to build the share message, so it is null until
     * a CardDetailActivity has run initData. It holds the application context, so a closed screen
     * is not kept.
     */
    private static Context appContext;

    public static void startQianghao(Context context, SCard card) {
        launch(context, card, SlotType.QIANGHAO);
    }

    /**
     * The card travels under "card" and the mode under "card_detail"; initData and the fragments
     * read these same keys, so renaming one side breaks the other.
     */
    private static void launch(Context context, SCard card, SlotType slotType) {
        Intent intent = new Intent(context, CardDetailActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("card_detail", slotType);
        context.startActivity(intent);
    }

    /**
     * Builds a Game from the card for the download view. This must run after initData has set
     * appContext, because the share message is resolved through it.
     */
    public static void bindDownloadView(Card card, GameDownloadView gameView) {
        // A new Game is built from the card's fields on every call, so rebinding replaces whatever
        // the view held before.
        Game game = new Game();
        game.setGameId(card.gid);
        game.setGameName(card.gameName);
        game.setComPName(card.packageName);
        game.setVersionCode(card.getVersionCode());
        game.setIcoUrl(card.icon);
        game.downUrl = card.getApkUrl();
        gameView.setGame(game);
        // The link path joins the game id and the card id; for gid 12 and id 345 it ends in
        // /12/345.
        String shareUrl = "http://k.m.gamecards.example/" + card.gid + "/" + card.id;
        // The format string receives the game name first and the link second.
        gameView.setShare(appContext.getString(R.string.share_card_msg_format, card.gameName, shareUrl));
    }

    public static void startTaohao(Context context, SCard card) {
        launch(context, card, SlotType.TAOHAO);
    }

    private void showFragment(Fragment fragment) {
        // The fragment is added into R.id.fragment_container, which comes from the layout that
        // getLayoutRes returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    public static void startKaxiang(Context context, SCard card) {
        launch(context, card, SlotType.KAXIANG);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Stored before the fragment is created, so a fragment that binds its download view later
        // can already build the share text.
        appContext = getApplicationContext();
        Bundle args = getIntent().getExtras();
        // The mode alone chooses the fragment; the card read next is only used here for the title,
        // and the fragment reads it again from its arguments.
        SlotType cardType = (SlotType) args.getSerializable("card_detail");
        SCard card = (SCard) args.getSerializable("card");
        if (card != null) {
            setTitle(card.gameName);
        }
        BaseFragment fragment = null;
        switch (cardType) {
            case QIANGHAO:
                fragment = QianghaoCardFragment.newInstance();
                break;
            case TAOHAO:
                fragment = CardTaohaoFragment.newInstance();
                break;
            case KAXIANG:
                fragment = KaxiangCardFragment.newInstance();
                break;
        }
        // A mode outside the three cases leaves fragment null, and nothing is added to the
        // container.
        if (fragment != null) {
            // The whole extras bundle is passed on, so the fragment finds the card under the same
            // "card" key.
            fragment.setArguments(args);
            showFragment(fragment);
        }
    }
}
