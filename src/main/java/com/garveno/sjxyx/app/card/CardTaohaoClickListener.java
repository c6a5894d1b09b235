/*
 * Routes clicks from the card screen's buttons to the fragment by view id: open the game detail,
 * request a code, or copy the last received code.
 */
package com.garveno.sjxyx.app.card;

import android.view.View;

import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

class CardTaohaoClickListener implements View.OnClickListener {

    final CardTaohaoFragment fragment;

    CardTaohaoClickListener(CardTaohaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // One instance serves every button, and any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_zhuanqu:
                fragment.openGameDetail();
                break;
            case R.id.btn_taohao:
                fragment.requestPackageCode();
                break;
            case R.id.btn_copy:
                $.copyText(fragment.getActivity(), fragment.code);
                break;
        }
    }
}
