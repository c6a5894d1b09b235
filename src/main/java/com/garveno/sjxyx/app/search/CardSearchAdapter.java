/*
 * Supplies card search rows to the list. The footer-loading base inflates the row layout given
 * here and asks createHolder for a holder per row, and each holder is built with the owning
 * fragment.
 */
package com.garveno.sjxyx.app.search;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class CardSearchAdapter extends FooterLoadingAdapter<SCard> {

    final CardSearchFragment fragment;

    public CardSearchAdapter(CardSearchFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_qianghao_list;
    }

    @Override
    public ViewHolderBase createHolder(View view) {
        return new CardSearchViewHolder(fragment, view);
    }
}
