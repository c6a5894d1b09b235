/*
 * Caches a history row's name TextView so bindHistory can put another entry's name into a recycled
 * row.
 */
package com.garveno.pkpk.home;

import android.view.View;
import android.widget.TextView;

import com.garveno.pkpk.model.GameSearchHistory;
import com.garveno.sjxyx.R;

class SearchHistoryViewHolder {

    TextView textView;

    public void bindView(View v) {
        textView = (TextView) v.findViewById(R.id.tv_name);
    }

    public void bindHistory(GameSearchHistory history) {
        textView.setText(history.getName());
    }

}
