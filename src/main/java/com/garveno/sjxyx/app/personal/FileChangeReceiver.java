package com.garveno.sjxyx.app.personal;

import android.content.Context;
import android.content.Intent;

import com.garveno.pkpk.util.Logger;
import com.garveno.sjxyx.app.receiver.DownloadFileChangeReceiver;

class FileChangeReceiver extends DownloadFileChangeReceiver {

    final FileManagerFragment fragment;

    FileChangeReceiver(FileManagerFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Logger.info("receiver " + intent.getAction());
        // The flag is always set first; if isAdded() is false the reload is left to onResume(),
        // which checks this flag.
        this.fragment.pendingRefresh = true;
        if (this.fragment.isAdded()) {
            this.fragment.reloadFiles();
        }
    }
}
