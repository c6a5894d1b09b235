/*
 * Shows one card's details and lets the user request a code for it. loadData reads the card id
 * from the arguments and starts a CardLoadTask, which calls bindCard on success to fill the views
 * and reveal the content that initView hid. Clicks go through one shared CardTaohaoClickListener.
 * Requesting a code sends a randomPackage request, and its PackageLoadHandler writes the key into
 * code and codeText. The fields code, card, codeText and copyButton are package-private because
 * those helper classes read or write them.
 */
package com.garveno.sjxyx.app.card;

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
import com.garveno.pkpk.widget.GameDownloadView;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseFragment;

public class CardTaohaoFragment extends BaseFragment {

    private BaseLoader<CardDetail> loader;

    private View contentLayout;

    private ImageView thumbView;
    private TextView nameText;
    private TextView cardTypeText;
    TextView codeText;
    private TextView introText;
    private GameDownloadView downloadView;

    private View transferButton;
    private Button taohaoButton;
    View copyButton;

    /**
     * Kept so onRetry and requestPackageCode reuse the id taken from the arguments; stays 0 when
     * there are no arguments.
     */
    private int cardId;

    String code;
    Card card;

    private View.OnClickListener clickListener=new CardTaohaoClickListener(this);

    private void loadArguments() {
        Bundle bundle=getArguments();
        // A serialized "card" wins over the "card_id" int. With neither, the id is -1 and nothing
        // loads, so the content stays hidden; only ids above 0 start a load.
        if (bundle!=null){
            SCard card= (SCard) bundle.getSerializable("card");
            if (card!=null) cardId=card.id;
            else cardId=bundle.getInt("card_id",-1);
            if (cardId>0){
                loadCard(cardId);

            }
        }
    }

    final void openGameDetail() {
        // Does nothing until a card has been bound, or when the card has no positive game id.
        if (card != null && card.gid > 0) {
            $.showGameDetail(activity, card.gid, card.gameName);
        }
    }

    final void requestPackageCode() {
        if (!checkNetwork()){
            return ;
        }
        // Without a login the request is dropped and the login screen opens instead.
        if (!$.isLogin(activity)){
            return ;
        }

        PackageApi api=PackageApi.getInstance();
        ApiParams params=new ApiParams(activity);
        // The card id is sent as a decimal string under packageid.
        params.put("packageid",cardId+"");
        api.randomPackage(params, new PackageLoadHandler(this, activity, PackageResponse.class));
    }

    public static CardTaohaoFragment newInstance() {
        return new CardTaohaoFragment();
    }

    void bindCard(Card card) {
        contentLayout.setVisibility(View.VISIBLE);
        downloadView.setVisibility(View.VISIBLE);

        getActivity().setTitle(card.gameName);

        nameText.setText(card.ServerRange + " " + card.cardName);
        cardTypeText.setText(card.getTypeName());
        introText.setText(card.Intro);

        showThumb(card.icon, thumbView);
        CardDetailActivity.bindDownloadView(card,downloadView);
        // Status 3 marks the card ended: the taohao button gets the disabled background and the
        // ended text, and neither it nor the copy button is given the click listener. The transfer
        // button is wired either way.
        if (card.status==3){
            taohaoButton.setBackgroundResource(R.drawable.btn_inset_disable);
            taohaoButton.setText(R.string.has_ended);
        }else {
            taohaoButton.setOnClickListener(clickListener);
            copyButton.setOnClickListener(clickListener);
        }

        transferButton.setOnClickListener(clickListener);
    }

    private void loadCard(int id) {
        // One loader is reused per fragment, and any earlier one is cancelled before the new
        // callback is set.
        if (loader == null) {
            loader = new BaseLoader<>(activity);
        } else {
            loader.cancel();
        }

        loader.setCallback(new CardLoadTask(this, id));
        loader.start();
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
    protected void initView(View view) {

        // Everything starts hidden, and bindCard makes the content and the download view visible
        // once a card arrives.
        loadingLayout.hide();
        contentLayout = view.findViewById(R.id.layout_content);
        contentLayout.setVisibility(View.GONE);

        thumbView = (ImageView) view.findViewById(R.id.iv_thumb);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        transferButton = view.findViewById(R.id.btn_zhuanqu);
        taohaoButton = (Button) view.findViewById(R.id.btn_taohao);
        copyButton = view.findViewById(R.id.btn_copy);
        cardTypeText = (TextView) view.findViewById(R.id.tv_card_type);
        codeText = (TextView) view.findViewById(R.id.tv_code);
        introText = (TextView) view.findViewById(R.id.tv_introduction);
        downloadView = (GameDownloadView) view.findViewById(R.id.gameDownloadView);

        downloadView.setVisibility(View.GONE);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_card_taohao;
    }

    @Override
    protected void onRetry() {
        loadCard(cardId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // downloadView is bound only after a card loads, so refresh is skipped before that.
        if (card!=null){
            downloadView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseLoader.cancelAll(loader);
    }
}
