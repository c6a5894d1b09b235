/*
 * Adapter for RushFragment's card list. It inflates the item_qianghao_list row layout and binds
 * each row through a CardHolder tied to the fragment. RushFragment.refreshList sets its items and
 * toggles its footer.
 */
package com.garveno.sjxyx.app.rush;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class CardsAdapter extends FooterLoadingAdapter<SCard> {
    final RushFragment owner;

    public CardsAdapter(RushFragment rushFragment, Context context) {
        super(context);
        owner = rushFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_qianghao_list;
    }

    @Override
    public ViewHolderBase createHolder(View view) {
        return new CardHolder(owner, view);
    }
}
