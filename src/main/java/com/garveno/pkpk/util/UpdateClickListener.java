/*
 * Routes clicks in the update prompt shown by UpdateManager, reading its forceUpdate flag, context
 * and appUpdate fields. Closing or choosing later dismisses the prompt, and first broadcasts an
 * app-exit action when the update is forced. Updating starts the download. Ignoring stores the
 * offered version code under a shared preference key.
 */
package com.garveno.pkpk.util;

import android.content.Intent;
import android.view.View;

import com.garveno.sjxyx.R;

class UpdateClickListener implements View.OnClickListener {
    final UpdateManager dialog;

    UpdateClickListener(UpdateManager dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
            case R.id.btn_update_later:
                if (dialog.forceUpdate) {
                    dialog.context
                            .sendBroadcast(new Intent("com.garveno.pkpk.APP_EXIT"));
                }
                dialog.dismissDialog();
                break;
            case R.id.btn_update:
                dialog.startDownload();
                // A forced update keeps the prompt open during the download, so only an optional
                // update dismisses it here.
                if (!dialog.forceUpdate) {
                    dialog.dismissDialog();
                }
                break;
            case R.id.btn_ignore:
                // Persists the ignored version so later checks skip its prompt.
                $.saveIntByKey(dialog.context,
                        "ignore_update_version", dialog.appUpdate.getVersionCode());
                dialog.dismissDialog();
                break;
            default:
                break;
        }
    }
}
