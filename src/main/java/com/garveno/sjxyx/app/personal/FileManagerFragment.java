/*
 * Lists the entries of the game download directory and the game cache directory, lets the user
 * multi-select them through a support action mode, and lets a context menu delete one.
 * onActivityCreated wires the list, starts two observer services, creates the change receiver and
 * runs the first scan. onRetry is the single rescan path, and it first ends any action mode and
 * clears the selection. FileChangeReceiver sets pendingRefresh, and onResume honours that flag
 * when the fragment was not added at the time.
 */
package com.garveno.sjxyx.app.personal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.util.Logger;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseFragment;
import com.garveno.sjxyx.app.receiver.DownloadFileChangeReceiver;
import com.garveno.sjxyx.app.receiver.FileObserverService;
import com.garveno.sjxyx.app.receiver.FileObserverService2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileManagerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the latest scan result, with games-directory entries first and then cache-directory
     * entries; each scan replaces the list rather than editing it.
     */
    List<File> files;
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyView;
    FileListAdapter adapter;
    private ListView listView;
    private CheckBox selectAllBox;
    /**
     * Holds the current selection as a set: keys are stored with the value true and removed on a
     * second tap, so only the key set matters.
     */
    final HashMap<File, Boolean> selectedFiles = new HashMap();
    /**
     * Stays null while no selection mode is open; updateSelectionUi starts it on demand.
     */
    android.support.v7.view.ActionMode actionMode;
    private DownloadFileChangeReceiver fileChangeReceiver;
    /**
     * Cleared by reloadFiles, so a change that arrived while the fragment was not added is
     * rescanned once in onResume.
     */
    boolean pendingRefresh = false;
    private android.support.v7.view.ActionMode.Callback actionModeCallback = new FileActionModeCallback(this);
    CompoundButton.OnCheckedChangeListener itemCheckListener = new FileItemCheckListener(this);
    private CompoundButton.OnCheckedChangeListener selectAllListener = new SelectAllCheckListener(this);

    public FileManagerFragment() {
    }

    public static FileManagerFragment newInstance() {
        return new FileManagerFragment();
    }

    /**
     * Both services are started by explicit intent; under Android's startService rules, starting a
     * service that is already running does not create a second instance.
     */
    private void startFileObservers() {
        Intent service1 = new Intent(this.activity, FileObserverService.class);
        this.activity.startService(service1);
        Intent service2 = new Intent(this.activity, FileObserverService2.class);
        this.activity.startService(service2);
    }

    /**
     * Creates at most one receiver; a call made while one already exists does nothing.
     */
    final void registerReceiver() {
        if (this.fileChangeReceiver == null) {
            this.fileChangeReceiver = new FileChangeReceiver(this, this.activity);
        }

    }

    /**
     * Nulls the field after releasing the receiver, so that a later registerReceiver call can
     * create a new one.
     */
    final void unregisterReceiver() {
        if (this.fileChangeReceiver != null) {
            this.fileChangeReceiver.unregister(this.activity);
            this.fileChangeReceiver = null;
        }

    }

    /**
     * An empty selection with an open action mode goes to actionMode.finish(); otherwise the action
     * mode and its select-all box are created once and reused.
     */
    final void updateSelectionUi() {
        if (this.selectedFiles.isEmpty() && this.actionMode != null) {
            this.actionMode.finish();
        } else {
            if (this.actionMode == null) {
                this.actionMode = ((android.support.v7.app.AppCompatActivity) this.getActivity()).startSupportActionMode(this.actionModeCallback);
                this.selectAllBox = (CheckBox) this.inflater.inflate(R.layout.view_checkbox, null);
                this.actionMode.setCustomView(this.selectAllBox);
            }

            // The label is the selection count followed by a fixed suffix, so selecting 3 files
            // gives a label that starts with 3.
            this.selectAllBox.setText(this.selectedFiles.size() + "已选择");
            // Select-all is checked only when every row is selected: 5 of 5 checks it, while 4 of
            // 5 leaves it unchecked.
            boolean isSelectAll = this.selectedFiles.size() == this.adapter.getCount();
            // Update the check state without firing the select-all listener
            this.selectAllBox.setOnCheckedChangeListener(null);
            this.selectAllBox.setChecked(isSelectAll);
            this.selectAllBox.setOnCheckedChangeListener(this.selectAllListener);
            // Redraws the rows so they reflect the updated selection.
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Rescans and then clears the flag set by FileChangeReceiver, so onResume does not repeat the
     * scan.
     */
    final void reloadFiles() {
        this.onRetry();
        this.pendingRefresh = false;
    }

    @Override
    protected boolean usesLoadingLayout() {
        return true;
    }

    @Override
    public void onRefresh() {
        this.onRetry();
    }

    @Override
    protected void initView(View view) {
        refreshLayout = this.findView(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.brand_color);
        emptyView = this.findView(R.id.tvInfo);
        listView = this.findView(R.id.listview);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info carries the list position of the row that was long-pressed.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Logger.info("selected position: " + menuInfo.position);
        File file = (File) this.adapter.getItem(menuInfo.position);
        // Every item in this menu deletes the pressed file. A file that is null or already gone
        // skips the rescan, and true is returned in all cases so the event is consumed.
        if (file != null && file.exists()) {
            file.delete();
            this.onRetry();
        }

        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_file_manager;
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        if (this.actionMode != null) {
            this.actionMode.finish();
        }

        // Selections point into the old list, so they are dropped before the rescan.
        synchronized (this.selectedFiles) {
            this.selectedFiles.clear();
        }

        File gamesDir = GameDownloadManager.getInstance(this.activity).getGamesDir();
        File cacheDir = GameDownloadManager.getInstance(this.activity).getCacheGamesDir();
        // The empty branch runs only when neither directory exists, and a null directory counts as
        // missing. If either directory exists, the scan branch runs even when that directory is
        // empty.
        if ((gamesDir == null || !gamesDir.exists()) && (cacheDir == null || !cacheDir.exists())) {
            if (!this.adapter.isEmpty()) {
                this.adapter.setItems((List) null);
                this.adapter.notifyDataSetChanged();
            }

            this.loadingLayout.setMessage("暂无文件").show();
            // The separate empty text view is hidden and blanked because the loading layout shows
            // the message instead.
            this.emptyView.setVisibility(View.GONE);
            this.emptyView.setText("");
            this.refreshLayout.setRefreshing(false);
        } else {
            // Entries are appended in the order games directory, then cache directory; for
            // example, 2 entries and 1 entry give a 3-item list.
            this.files = new ArrayList();
            File[] children;
            if (gamesDir != null && gamesDir.exists()) {
                children = gamesDir.listFiles();

                // listFiles returns null when the path cannot be listed, so the loop condition
                // checks for null before indexing.
                for (int i = 0; children != null && i < children.length; ++i) {
                    this.files.add(children[i]);
                }
            }

            if (cacheDir != null && cacheDir.exists()) {
                children = cacheDir.listFiles();

                for (int i = 0; children != null && i < children.length; ++i) {
                    this.files.add(children[i]);
                }
            }

            Logger.info("files " + this.files.toString());
            this.adapter.setItems(this.files);
            this.adapter.notifyDataSetChanged();
            // Both directories can exist but contain nothing, and that case shows the same empty
            // message.
            if (this.adapter.isEmpty()) {
                this.loadingLayout.setMessage("暂无文件").show();
            } else {
                this.loadingLayout.hide();
            }

            // Stops the pull-to-refresh spinner when this scan was started by a swipe.
            if (this.refreshLayout.isRefreshing()) {
                this.refreshLayout.setRefreshing(false);
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.registerForContextMenu(this.listView);
        this.refreshLayout.setOnRefreshListener(this);
        // The adapter must exist before onRetry runs, because onRetry reads and fills it.
        this.adapter = new FileListAdapter(this, this.activity);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new FileItemClickListener(this));
        // The observers and the receiver are set up before the first scan, so file changes from
        // then on trigger rescans.
        this.startFileObservers();
        this.registerReceiver();
        this.onRetry();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        this.activity.getMenuInflater().inflate(R.menu.file_context_menu, menu);
    }

    /**
     * Reads an APK that does not need to be installed and returns its icon. It returns null when
     * the archive cannot be parsed or when loading the icon runs out of memory.
     */
    public static Drawable loadApkIcon(Context context, String apkFilePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pack = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        if (pack != null) {
            ApplicationInfo appInfo = pack.applicationInfo;
            // The archive is not installed, so point the app info at the file to load its icon
            appInfo.sourceDir = apkFilePath;
            appInfo.publicSourceDir = apkFilePath;

            try {
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                Logger.debug(e.toString());
            }
        }

        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a file change that was received while the fragment was not added.
        if (this.pendingRefresh) {
            this.reloadFiles();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver lives until the fragment is destroyed, not merely until it is paused.
        this.unregisterReceiver();
    }
}
