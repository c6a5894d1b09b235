/*
 * List adapter for FileManagerFragment's files. It inflates item_file for each row and gives each
 * row a FileViewHolder sharing the fragment. The holder uses the fragment for the selection map,
 * the checkbox listener and APK icon loading.
 */
package com.garveno.sjxyx.app.personal;

import android.content.Context;
import android.view.View;

import com.garveno.pkpk.home.GenericListAdapter;
import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.sjxyx.R;

import java.io.File;

class FileListAdapter extends GenericListAdapter<File> {
    final FileManagerFragment fragment;

    public FileListAdapter(FileManagerFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_file;
    }

    @Override
    public ViewHolderBase createHolder(View itemView) {
        return new FileViewHolder(fragment, itemView);
    }
}
