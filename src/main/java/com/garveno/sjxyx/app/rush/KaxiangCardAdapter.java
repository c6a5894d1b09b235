/*
 * List adapter for received cards that inflates item_kaxiang_list rows and gives each row a
 * KaxiangCardViewHolder. Each holder is tied to the owning fragment so its buttons can call back
 * into it.
 */
package com.garveno.sjxyx.app.rush;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class KaxiangCardAdapter extends FooterLoadingAdapter<SCard> {
    final KaxiangCardListFragment fragment;

    public KaxiangCardAdapter(KaxiangCardListFragment fragment, Context ctx) {
        super(ctx);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kaxiang_list;
    }

    @Override
    public ViewHolderBase createHolder(View itemView) {
        // The fragment handed to each holder is what its listeners use to reach the activity and
        // requestDelete.
        return new KaxiangCardViewHolder(fragment, itemView);
    }
}
