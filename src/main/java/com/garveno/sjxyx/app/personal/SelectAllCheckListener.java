/*
 * Handler for FileManagerFragment's select-all checkbox. Checking it marks every listed file in
 * selectedFiles and shows the selected count as the box label. Unchecking it empties the selection
 * and finishes any action mode. Either way the list is redrawn so row checkboxes follow the map.
 */
package com.garveno.sjxyx.app.personal;

import android.widget.CompoundButton;

import com.garveno.pkpk.util.$;

import java.io.File;

class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FileManagerFragment fragment;

    SelectAllCheckListener(FileManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean selected) {
        if (selected) {
            if (!$.isEmpty(fragment.files)) {
                for (File file : fragment.files) {
                    fragment.selectedFiles.put(file, true);
                }
            }
            checkBox.setText(fragment.selectedFiles.size() + "已选择");
        } else {
            fragment.selectedFiles.clear();
            if (fragment.actionMode != null) {
                fragment.actionMode.finish();
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

}
