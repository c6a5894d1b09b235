/*
 * Adapter for GiftFragment's list. It inflates the item_taohao_list row layout and builds each row
 * as a CardViewHolder bound to the fragment. GiftCallback supplies its items through setItems.
 */
package com.garveno.sjxyx.app.rush;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class GiftAdapter extends FooterLoadingAdapter<SCard> {
    final GiftFragment owner;

    public GiftAdapter(GiftFragment fragment, Context context) {
        super(context);
        this.owner = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_taohao_list;
    }

    @Override
    public ViewHolderBase createHolder(View view) {
        return new CardViewHolder(this.owner, view);
    }
}
