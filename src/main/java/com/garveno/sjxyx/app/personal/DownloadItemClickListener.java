/*
 * Opens the download fragment's detail dialog for the tapped row. The adapter item at the clicked
 * position is cast to a DownloadTask before it is passed on.
 */
package com.garveno.sjxyx.app.personal;

import android.view.View;
import android.widget.AdapterView;

import com.garveno.pkpk.download.DownloadTask;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {

    final DownloadListFragment fragment;

    DownloadItemClickListener(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadTask task = (DownloadTask) fragment.adapter.getItem(position);
        this.fragment.showDetailDialog(task);
    }
}
