/*
 * Starts uninstalling the package named by the clicked view's String tag, which
 * GamePopupDialog.bindGame sets, then dismisses the dialog.
 */
package com.garveno.pkpk.widget;

import android.view.View;

import com.garveno.pkpk.util.$;

class UninstallClickListener implements View.OnClickListener {
    final GamePopupDialog dialog;

    UninstallClickListener(GamePopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String packageName = (String) v.getTag();

        $.uninstallAPK(dialog.context, packageName);

        dialog.dismiss();

    }
}
