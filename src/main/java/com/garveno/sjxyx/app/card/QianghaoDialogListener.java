package com.garveno.sjxyx.app.card;

import android.content.DialogInterface;

/**
 * Positive button of the install prompt; it hands off to the download view's startDownloadIfNeeded.
 */
class QianghaoDialogListener implements DialogInterface.OnClickListener {

    final QianghaoCardFragment fragment;

    QianghaoDialogListener(QianghaoCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.gameDownloadView.startDownloadIfNeeded();
    }
}
