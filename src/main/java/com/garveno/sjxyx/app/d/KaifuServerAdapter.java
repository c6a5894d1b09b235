/*
 * Supplies the server list's row layout and creates a KaifuServerViewHolder for each row view. It
 * passes the fragment so rows can reach its format string, start-time check and click listener.
 */
package com.garveno.sjxyx.app.d;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

class KaifuServerAdapter extends FooterLoadingAdapter {

    final KaifuFragment fragment;

    public KaifuServerAdapter(KaifuFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kaifu_list;
    }

    @Override
    public ViewHolderBase createHolder(View view) {
        return new KaifuServerViewHolder(fragment, view);
    }
}
