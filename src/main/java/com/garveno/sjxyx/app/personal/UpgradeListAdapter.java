/*
 * Adapts Game lists for the upgrade screen. It supplies the item_upgrade row layout and creates
 * UpgradeViewHolders that share the owning fragment, which gives them its download helper and
 * activity.
 */
package com.garveno.sjxyx.app.personal;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.GenericListAdapter;
import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.Game;
import com.garveno.sjxyx.R;

class UpgradeListAdapter extends GenericListAdapter<Game> {

    final UpgradeFragment fragment;

    public UpgradeListAdapter(UpgradeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_upgrade;
    }

    @Override
    public ViewHolderBase createHolder(View view) {
        return new UpgradeViewHolder(this.fragment, view);
    }
}
