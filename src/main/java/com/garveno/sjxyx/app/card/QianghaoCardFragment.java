/*
 * Shows a card the user can claim, loads its details, and sends a claim request that returns a
 * key. loadArguments takes the id from an SCard or falls back to a "card_id" int, and
 * QianghaoCardCallback stores the loaded card and calls bindCard, which fills the views and wires
 * the buttons unless the card has ended. Pressing claim goes through QianghaoClickListener to
 * requestPackage, whose reply PackageResponseHandler writes into cardKey, tvCode, btnCopy and
 * btnQianghao, which is why those fields are package-visible.
 */
package com.garveno.sjxyx.app.card;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.pkpk.api.ApiParams;
import com.garveno.pkpk.api.PackageApi;
import com.garveno.pkpk.model.Card;
import com.garveno.pkpk.model.CardDetail;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.model.response.PackageResponse;
import com.garveno.pkpk.request.loader.BaseLoader;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.pkpk.widget.GameDownloadView;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseFragment;

/**
 * 礼包卡详情页
 */
public class QianghaoCardFragment extends BaseFragment {
    private TextView tvName, tvCardType, tvFahaoTime, tvIntroduction;
    /**
     * Filled with the claimed key by PackageResponseHandler.
     */
    TextView tvCode;
    private ImageView ivThumb;
    private View layoutContent;
    Button btnQianghao;
    private View btnZhuanqu;
    View btnCopy;
    private int cardId;
    /**
     * Null until a claim succeeds; the copy button copies this value.
     */
    String cardKey;

    Card card;

    GameDownloadView gameDownloadView;
    private BaseLoader<CardDetail> cardTask;

    private View.OnClickListener clickListener = new QianghaoClickListener(this);

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            SCard sCard = (SCard) args.getSerializable("card");
            if (sCard != null) {
                cardId = sCard.id;
            } else {
                // A missing "card_id" gives -1, so with neither key present no load starts.
                cardId = args.getInt("card_id", -1);
            }
            // Only positive ids load; 0 or -1 leaves the content hidden.
            if (cardId > 0) {
                loadCard(cardId);
            }
        }
    }

    final void openGameDetail() {
        if (card != null && card.gid > 0) {
            $.showGameDetail(activity, card.gid, card.gameName);
        }
    }

    final void requestPackage() {
        // The checks short-circuit in order: network, login, a loaded card, then the installed
        // package, so the install prompt appears only when the earlier checks pass.
        if (checkNetwork() && $.isLogin(activity) && card != null && checkInstalled(card.packageName)) {
            PackageApi api = PackageApi.getInstance();
            ApiParams params = new ApiParams(activity);
            params.setSignature();
            // The id is sent as text, so 345 becomes "345".
            params.put("packageid", "" + cardId);
            api.receive(params, new PackageResponseHandler(this, activity, PackageResponse.class));
        }
    }

    public static QianghaoCardFragment newInstance() {
        return new QianghaoCardFragment();
    }

    void bindCard(Card card) {
        layoutContent.setVisibility(View.VISIBLE);
        gameDownloadView.setVisibility(View.VISIBLE);
        getActivity().setTitle(card.gameName);
        tvName.setText(card.ServerRange + " " + card.cardName);
        tvCardType.setText(card.getTypeName());
        // The format string receives the start time first and the end time second.
        String fahaoTime = String.format(getString(R.string.fahao_time_format), card.sTime, card.eTime);
        tvFahaoTime.setText(fahaoTime);
        tvIntroduction.setText(card.Intro);
        showThumb(card.icon, ivThumb);
        CardDetailActivity.bindDownloadView(card, gameDownloadView);
        // For status 3 the claim button is greyed and relabelled, and neither it nor the copy
        // button gets a listener, so both ignore clicks.
        if (card.status == 3) {//已过期
            btnQianghao.setBackgroundResource(R.drawable.btn_inset_disable);
            btnQianghao.setText(R.string.has_ended);
        } else {
            btnCopy.setOnClickListener(clickListener);
            btnQianghao.setOnClickListener(clickListener);
        }
        // The game detail button is wired whatever the status.
        btnZhuanqu.setOnClickListener(clickListener);
    }

    private void loadCard(final int cardId) {
        if (cardTask == null) {
            cardTask = new BaseLoader<CardDetail>(activity);
        } else {
            cardTask.cancel();
        }
        cardTask.setCallback(new QianghaoCardCallback(this, cardId));
        cardTask.start();
    }

    /**
     * Returns false and shows a prompt with fixed title and message resources when the package is
     * missing; OK starts the download through QianghaoDialogListener.
     */
    private boolean checkInstalled(String packageName) {
        boolean installed = UpgradeNotifier.getAppInfo(packageName) != null;
        if (!installed) {
            new AlertDialog.Builder(activity).setTitle(R.string.no_download_pkpk_game_title)
                    .setMessage(R.string.no_download_pkpk_game_msg)
                    .setPositiveButton(R.string.ok, new QianghaoDialogListener(this))
                    .setNegativeButton(R.string.cancel, null).create().show();
        }
        return installed;
    }

    @Override
    protected void loadData() {
        loadArguments();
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
        btnQianghao = (Button) v.findViewById(R.id.btn_qianghao);
        btnCopy = v.findViewById(R.id.btn_copy);
        tvCardType = (TextView) v.findViewById(R.id.tv_card_type);
        tvCode = (TextView) v.findViewById(R.id.tv_code);
        tvFahaoTime = (TextView) v.findViewById(R.id.tv_fahao_time);
        tvIntroduction = (TextView) v.findViewById(R.id.tv_introduction);
        gameDownloadView = (GameDownloadView) v.findViewById(R.id.gameDownloadView);
        gameDownloadView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_card_qianghao;
    }

    @Override
    protected void onRetry() {
        // Retries with the id that loadArguments resolved.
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
