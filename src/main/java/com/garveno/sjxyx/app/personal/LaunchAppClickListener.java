/*
 * Click handler that opens the given package with $.launchApp. It reaches the Context through the
 * holder's fragment activity when clicked.
 */
package com.garveno.sjxyx.app.personal;

import android.view.View;

import com.garveno.pkpk.util.$;

class LaunchAppClickListener implements View.OnClickListener {
    final GameViewHolder holder;
    final String packageName;

    LaunchAppClickListener(GameViewHolder holder, String packageName) {
        this.holder = holder;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        $.launchApp(holder.fragment.activity, packageName);
    }
}
