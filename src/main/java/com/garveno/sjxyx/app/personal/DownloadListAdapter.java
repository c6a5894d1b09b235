/*
 * Adapts DownloadTask lists for the download screen. It supplies the item_download row layout and
 * creates a DownloadViewHolder for each inflated row; all other list behaviour is inherited from
 * GenericListAdapter.
 */
package com.garveno.sjxyx.app.personal;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.home.GenericListAdapter;
import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.sjxyx.R;

class DownloadListAdapter extends GenericListAdapter<DownloadTask> {

    public DownloadListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_download;
    }

    @Override
    public ViewHolderBase createHolder(View view) {
        return new DownloadViewHolder(this.context, view);
    }
}
