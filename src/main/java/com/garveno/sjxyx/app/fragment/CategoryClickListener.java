/*
 * Shared click handler for category cells: it reads the GameCategory that CategoryViewHolder
 * stored under R.id.data on the clicked view and asks ClassifyFragment to open it.
 */
package com.garveno.sjxyx.app.fragment;

import android.view.View;

import com.garveno.pkpk.model.GameCategory;
import com.garveno.sjxyx.R;

class CategoryClickListener implements View.OnClickListener {
    final ClassifyFragment fragment;

    CategoryClickListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameCategory category = (GameCategory) v.getTag(R.id.data);
        fragment.openCategory(category);
    }
}
