/*
 * Footer-loading list adapter for game comments. Each row gets a SubjectViewHolder tied to
 * GameIntroduceFragment, and that fragment supplies the item list and drives footer and title
 * changes through CommentsCallback.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

/**
 * Comment rows use item_introduce_list, the same layout as the empty placeholder.
 * SubjectViewHolder binds both.
 */
class CommentListAdapter extends FooterLoadingAdapter {
    final GameIntroduceFragment fragment;

    public CommentListAdapter(GameIntroduceFragment gameIntroduceFragment, Context context) {
        super(context);
        fragment = gameIntroduceFragment;
    }

    @Override
    public ViewHolderBase createHolder(View view) {
        return new SubjectViewHolder(fragment, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_introduce_list;
    }

}
