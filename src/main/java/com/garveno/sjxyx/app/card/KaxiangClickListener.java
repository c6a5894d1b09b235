/*
 * Routes clicks from the fragment's three buttons by view id to game detail, copying the card
 * number, or launching the installed game.
 */
package com.garveno.sjxyx.app.card;

import android.view.View;

import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

class KaxiangClickListener implements View.OnClickListener {

    final KaxiangCardFragment fragment;

    KaxiangClickListener(KaxiangCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_zhuanqu:
                fragment.openGameDetail();
                break;
            case R.id.btn_copy:
                // Copies the number from the arguments, which is present even before the details
                // load.
                $.copyText(fragment.getActivity(), fragment.cardNumber);
                break;
            case R.id.btn_activate:
                // checkInstalled shows the install prompt and returns false when the package is
                // missing, so the app is launched only when it is installed.
                if (fragment.card != null && fragment.checkInstalled(fragment.card.packageName)) {
                    $.launchApp(fragment.activity, fragment.card.packageName);
                }
                break;
        }
    }

}
