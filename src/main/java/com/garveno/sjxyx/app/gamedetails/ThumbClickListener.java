/*
 * Toggles a thumbnail's selection in the picker and refuses to add one more when the activity
 * reports its selection full.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import com.garveno.pkpk.model.Picture;
import com.garveno.sjxyx.R;

class ThumbClickListener implements View.OnClickListener {
    final ThumbViewHolder holder;
    final Picture picture;

    ThumbClickListener(ThumbViewHolder holder, Picture picture) {
        this.holder = holder;
        this.picture = picture;
    }

    @Override
    public void onClick(View v) {
        // Deselecting is always allowed; only a new selection is blocked once the selection is
        // full.
        if (!picture.isSelected && holder.activity.isSelectionFull()) {
            // The limit in the toast is fixed at 6 here and is not read from the bound that
            // isSelectionFull checks.
            int max = 6;
            String toast = holder.activity.getString(R.string.seleted_pictures_too_many_toast, max);
            holder.activity.showToast(toast);
        } else {
            picture.isSelected = !picture.isSelected;
            // Refreshes thumbAdapter so the visible grid shows the new check mark.
            holder.activity.thumbAdapter.notifyDataSetChanged();
            // updateSelection runs after the flag flips, so it sees the new state.
            holder.activity.updateSelection();
        }
    }
}
