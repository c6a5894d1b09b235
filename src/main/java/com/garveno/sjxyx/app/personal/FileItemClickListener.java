/*
 * Toggles a file's membership in the file manager's selection when its row is tapped, then
 * refreshes the selection UI. A second tap on the same file removes it again.
 */
package com.garveno.sjxyx.app.personal;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class FileItemClickListener implements AdapterView.OnItemClickListener {

    final FileManagerFragment fragment;

    FileItemClickListener(FileManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = (File) this.fragment.adapter.getItem(position);
        // The map is used as a set: a file that is present is removed, and an absent file is added
        // with the value true.
        if (this.fragment.selectedFiles.containsKey(file)) {
            this.fragment.selectedFiles.remove(file);
        } else {
            this.fragment.selectedFiles.put(file, true);
        }

        this.fragment.updateSelectionUi();
    }
}
