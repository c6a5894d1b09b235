/*
 * Dialog button handler that only dismisses the dialog it is attached to; the activity it holds is
 * not used on click.
 */
package com.garveno.sjxyx.app.personal;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final UpdateUserInfoActivity activity;

    DismissDialogListener(UpdateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
