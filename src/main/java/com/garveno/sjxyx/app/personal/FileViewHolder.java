/*
 * Fills one file row with the name, modified time, formatted size and an icon chosen from the
 * file's extension. The row's checkbox mirrors the fragment's selectedFiles map. The File is
 * stored both as the row's data tag and as the checkbox tag, which FileItemCheckListener reads
 * back on toggle.
 */
package com.garveno.sjxyx.app.personal;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveno.pkpk.home.ViewHolderBase;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.FileSizeFormatter;
import com.garveno.pkpk.util.TimeFormatUtils;
import com.garveno.sjxyx.R;

import java.io.File;

class FileViewHolder extends ViewHolderBase<File> {
    private final FileManagerFragment fragment;

    ImageView thumbView;
    TextView titleView;
    TextView sizeView;
    TextView timeView;
    CheckBox checkBox;


    public FileViewHolder(FileManagerFragment fragment, View parent) {
        super(parent);
        this.fragment = fragment;
        thumbView = findView(R.id.ivThumb);
        titleView = findView(R.id.tvTitle);
        sizeView = findView(R.id.tvSize);
        timeView = findView(R.id.tvTime);
        checkBox = findView(R.id.cbSelected);
    }

    @Override
    public void bind(File file) {
        itemView.setTag(R.id.data, file);
        titleView.setText(file.getName());
        timeView.setText(TimeFormatUtils.formatDateTime(file.lastModified()));
        sizeView.setText(FileSizeFormatter.formatSize(file.length()));
        // For "game.apk" this gives "apk". The suffix compare ignores case while the endsWith
        // checks on the raw name do not, so either test matching is enough to pick the icon.
        String suffix = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String name = file.getName();
        if (suffix != null && (!$.isEmpty(suffix) || !$.isEmpty(name))) {
            if (suffix.equalsIgnoreCase("apk") || name.endsWith(".apk")) {
                Drawable icon = FileManagerFragment.loadApkIcon(fragment.activity, file.getAbsolutePath());
                // When loadApkIcon returns null, the bundled APK drawable is shown instead.
                if (icon == null) {
                    thumbView.setImageResource(R.drawable.ic_file_apk);
                } else {
                    thumbView.setImageDrawable(icon);
                }
            } else if (suffix.equalsIgnoreCase("zip") || name.endsWith(".zip")) {
                thumbView.setImageResource(R.drawable.ic_file_zip);
            } else {
                thumbView.setImageResource(R.drawable.ic_file_unkown);
            }
        } else {
            thumbView.setImageResource(R.drawable.ic_file_unkown);
        }
        checkBox.setTag(file);
        // The listener is detached before setChecked so that restoring a recycled row's state does
        // not fire FileItemCheckListener and rewrite selectedFiles. It is attached again at the
        // end.
        checkBox.setOnCheckedChangeListener(null);
        Boolean selected = fragment.selectedFiles.get(file);
        // A file with no map entry counts as unchecked, so unselected files need no entry.
        if (selected != null && selected) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnCheckedChangeListener(fragment.itemCheckListener);
    }
}
