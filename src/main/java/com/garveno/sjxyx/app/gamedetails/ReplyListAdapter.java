/*
 * Adapter for the reply list of ReplyListActivity. Rows use item_reply_list, and each
 * ReplyViewHolder gets the activity so it can read playback state and load avatars.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.model.Reply;
import com.garveno.pkpk.widget.FooterLoadingAdapter;
import com.garveno.sjxyx.R;

/**
 * 评论列表的数据适配器对象。
 */
class ReplyListAdapter extends FooterLoadingAdapter<Reply> {
    final ReplyListActivity activity;

    public ReplyListAdapter(ReplyListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reply_list;
    }

    @Override
    public ViewHolderBase createHolder(View convertView) {
        return new ReplyViewHolder(activity, convertView);
    }
}
