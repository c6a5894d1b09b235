/*
 * Keeps FileManagerFragment's selectedFiles in step with each row checkbox. The File stored in the
 * checkbox tag by FileViewHolder is put in the map as true when checked and removed when
 * unchecked, then the fragment refreshes its selection UI.
 */
package com.garveno.sjxyx.app.personal;

import android.widget.CompoundButton;

import java.io.File;

class FileItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FileManagerFragment fragment;

    FileItemCheckListener(FileManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean selected) {
        File file = (File) checkBox.getTag();
        if (selected) {
            fragment.selectedFiles.put(file, true);
        } else {
            fragment.selectedFiles.remove(file);
        }
        fragment.updateSelectionUi();
    }

}
