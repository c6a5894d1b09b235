/*
 * Drives the multi-select action mode for FileManagerFragment's file list. Starting the mode
 * inflates the file action menu and, when the host is a TabsActivity, turns off tab scrolling.
 * Ending the mode turns scrolling back on, empties the fragment's selection map, clears its
 * actionMode reference and redraws the list. The delete item removes the selected files while the
 * fragment's receiver is unregistered, reloads via onRetry, re-registers the receiver and finishes
 * the mode, which triggers that teardown.
 */
package com.garveno.sjxyx.app.personal;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.TabsActivity;

import java.io.File;
import java.util.LinkedList;

class FileActionModeCallback implements ActionMode.Callback {
    private final FileManagerFragment fragment;

    FileActionModeCallback(FileManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        if (fragment.activity instanceof TabsActivity) {
            ((TabsActivity) fragment.activity).setScrollEnabled(false);
        }
        MenuInflater inflater = actionMode.getMenuInflater();
        inflater.inflate(R.menu.file_action_menu, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        if (fragment.activity instanceof TabsActivity) {
            ((TabsActivity) fragment.activity).setScrollEnabled(true);
        }
        fragment.selectedFiles.clear();
        fragment.actionMode = null;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false reports that the menu was not changed, so the menu inflated at creation
        // stays as it is.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        boolean handled = false;
        switch (menuItem.getItemId()) {
            case R.id.action_delete:
                synchronized (fragment.selectedFiles) {
                    // The keys are copied into a separate list so deletion walks a snapshot rather
                    // than the map that the selection listeners edit.
                    LinkedList<File> toDelete = new LinkedList<>();
                    for (File file : fragment.selectedFiles.keySet()) {
                        toDelete.add(file);
                    }
                    fragment.unregisterReceiver();
                    if (toDelete.size() > 0) {
                        while (toDelete.size() > 0) {
                            File file = toDelete.removeFirst();
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                    fragment.onRetry();
                    fragment.registerReceiver();
                    // The null check is needed because onDestroyActionMode sets actionMode to
                    // null, and calling finish() here is what leads to that callback.
                    if (fragment.actionMode != null) {
                        fragment.actionMode.finish();
                    }
                    handled = true;
                }
                break;
            default:
        }
        return handled;
    }
}
