/*
 * Shows a card whose number is already known, loads its full details, and offers buttons to open
 * the game detail, copy the number and launch the game. loadData reads the SCard from the
 * arguments, shows its number at once and starts loadCard; KaxiangCardCallback stores the result
 * in card and calls bindCard, which reveals the content and the download view.
 * KaxiangClickListener and KaxiangDialogListener read the package-visible fields card, cardNumber
 * and gameDownloadView. loadArguments writes to tvCode, so it relies on initView having found the
 * views first.
 */
package com.garveno.sjxyx.app.card;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.pkpk.model.Card;
import com.garveno.pkpk.model.CardDetail;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.pkpk.widget.GameDownloadView;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseFragment;

/**
 * 礼包卡详情页
 */
public class KaxiangCardFragment extends BaseFragment {
    private TextView tvName, tvCardType, tvCode, tvIntroduction;
    private ImageView ivThumb;
    private View layoutContent;
    private View btnZhuanqu, btnCopy, btnActivate;
    private int cardId;
    /**
     * Taken from the SCard in the arguments rather than from the loaded details, so the copy
     * button works before the load finishes.
     */
    String cardNumber;

    GameDownloadView gameDownloadView;

    /**
     * Null until the detail load succeeds; the click paths and onStart check it before use.
     */
    Card card;

    private BaseLoader<CardDetail> cardTask;

    /**
     * One listener serves all three buttons and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new KaxiangClickListener(this);

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            SCard sCard = (SCard) args.getSerializable("card");
            // Without an SCard no request starts and cardId stays 0.
            if (sCard != null) {
                cardId = sCard.id;
                cardNumber = sCard.cardNumber;
                tvCode.setText(cardNumber);
                loadCard(cardId);
            }
        }
    }

    final void openGameDetail() {
        // A gid of 0 or less means there is no game to open, so the click does nothing.
        if (card != null && card.gid > 0) {
            $.showGameDetail(activity, card.gid, card.gameName);
        }
    }

    public static KaxiangCardFragment newInstance() {
        return new KaxiangCardFragment();
    }

    void bindCard(Card card) {
        layoutContent.setVisibility(View.VISIBLE);
        gameDownloadView.setVisibility(View.VISIBLE);
        getActivity().setTitle(card.gameName);
        // For a ServerRange of "S1" and a cardName of "Gift" the name shows as "S1 Gift".
        tvName.setText(card.ServerRange + " " + card.cardName);
        tvCardType.setText(card.getTypeName());
        tvIntroduction.setText(card.Intro);
        showThumb(card.icon, ivThumb);
        CardDetailActivity.bindDownloadView(card, gameDownloadView);
    }

    /**
     * Returns true when the package is installed; otherwise it shows a prompt whose OK button
     * starts the download through KaxiangDialogListener, and returns false so the caller does not
     * launch. The prompt reads card.gameName, so card must already be loaded.
     */
    boolean checkInstalled(String packageName) {
        boolean installed = UpgradeNotifier.getAppInfo(packageName) != null;
        if (!installed) {
            new AlertDialog.Builder(activity).setTitle("下载" + card.gameName)
                    .setMessage("您还未安装" + card.gameName + "，是否要安装？")
                    .setPositiveButton(R.string.ok, new KaxiangDialogListener(this))
                    .setNegativeButton(R.string.cancel, null).create().show();
        }
        return installed;
    }

    private void loadCard(final int cardId) {
        // One loader is reused; a running load is cancelled before the new callback is set, so a
        // retry does not leave two loads writing to card.
        if (cardTask == null) {
            cardTask = new BaseLoader<CardDetail>(activity);
        } else {
            cardTask.cancel();
        }
        cardTask.setCallback(new KaxiangCardCallback(this, cardId));
        cardTask.start();
    }

    @Override
    protected void loadData() {
        loadArguments();
        // The listeners are attached before the details arrive, which is why each click path
        // checks card itself.
        btnZhuanqu.setOnClickListener(clickListener);
        btnCopy.setOnClickListener(clickListener);
        btnActivate.setOnClickListener(clickListener);
    }

    @Override
    protected boolean usesLoadingLayout() {
        return true;
    }

    @Override
    protected void initView(View v) {
        // The content and the download view stay hidden until bindCard shows them.
        layoutContent = v.findViewById(R.id.layout_content);
        layoutContent.setVisibility(View.GONE);
        ivThumb = (ImageView) v.findViewById(R.id.iv_thumb);
        tvName = (TextView) v.findViewById(R.id.tv_name);
        btnZhuanqu = v.findViewById(R.id.btn_zhuanqu);
        btnCopy = v.findViewById(R.id.btn_copy);
        btnActivate = v.findViewById(R.id.btn_activate);
        tvCardType = (TextView) v.findViewById(R.id.tv_card_type);
        tvCode = (TextView) v.findViewById(R.id.tv_code);
        tvIntroduction = (TextView) v.findViewById(R.id.tv_introduction);
        gameDownloadView = (GameDownloadView) v.findViewById(R.id.gameDownloadView);
        gameDownloadView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_card_kaxiang;
    }

    @Override
    protected void onRetry() {
        // Retries with the id that loadArguments took from the arguments.
        loadCard(cardId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The download view only has a Game after bindCard, so it is refreshed only once a card is
        // loaded.
        if (card != null) {
            gameDownloadView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the load keeps its callback from touching the views after the fragment is
        // destroyed.
        BaseLoader.cancelAll(new BaseLoader[]{cardTask});
    }
}
