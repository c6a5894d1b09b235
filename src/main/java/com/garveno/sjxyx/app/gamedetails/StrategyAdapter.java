/*
 * Footer-loading adapter for GameArticleFragment's article list. Rows use item_game_strategy, and
 * each row gets an ArticleViewHolder that binds the article and its click-through.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class StrategyAdapter extends FooterLoadingAdapter {
    final GameArticleFragment fragment;

    public StrategyAdapter(GameArticleFragment gameArticleFragment, Context context) {
        super(context);
        fragment = gameArticleFragment;
    }

    @Override
    public ViewHolderBase createHolder(View view) {
        return new ArticleViewHolder(fragment, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_strategy;
    }
}
