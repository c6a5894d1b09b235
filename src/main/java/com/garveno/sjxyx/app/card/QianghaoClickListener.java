/*
 * Routes clicks by view id; bindCard registers it on copy and claim only for cards that have not
 * ended, and on the game detail button always.
 */
package com.garveno.sjxyx.app.card;

import android.view.View;

import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

class QianghaoClickListener implements View.OnClickListener {

    final QianghaoCardFragment fragment;

    QianghaoClickListener(QianghaoCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_zhuanqu:
                fragment.openGameDetail();
                break;
            case R.id.btn_copy:
                // cardKey stays null until a claim succeeds.
                $.copyText(fragment.getActivity(), fragment.cardKey);
                break;
            case R.id.btn_qianghao:
                fragment.requestPackage();
                break;
        }
    }

}
