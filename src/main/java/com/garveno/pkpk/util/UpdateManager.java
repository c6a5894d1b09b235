/*
 * Checks the server for a newer build of this app, offers it in a dialog, and downloads or opens
 * the APK. checkUpdate starts a single shared UpdateTask. When the task finishes, it stores the
 * result in appUpdate and calls handleUpdate. handleUpdate compares version codes and either
 * builds the dialog or shows a "no update" toast. startDownload runs its network, URL and storage
 * checks and then calls download. download reuses an existing GameDownloadManager task found by
 * the update's key, or creates one from appUpdate, so appUpdate must already be set by the task.
 */
package com.garveno.pkpk.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.providers.downloads.DownloadInfo;
import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.model.AppUpdate;
import com.garveno.pkpk.request.RequestTask;
import com.garveno.sjxyx.R;

import java.io.File;

/**
 * 检查更新，如果有更新，弹出提示信息
 */


public class UpdateManager
{
    Context context;
    private Dialog dialog;
    private String apkUrl;
    /**
     * Server version code, copied from the AppUpdate in handleUpdate; 0 until a check has
     * completed.
     */
    private int latestVersionCode=0;
    private GameDownloadManager downloadHelper;
    /**
     * Set by UpdateTask just before handleUpdate runs; download() dereferences it to find or build
     * the task.
     */
    AppUpdate appUpdate;
    /**
     * Copied from the AppUpdate in handleUpdate and read later by showUpdateDialog to choose the
     * dialog size and whether it can be cancelled.
     */
    boolean forceUpdate=false;
    public UpdateManager(Context context){
        this.context=context;
        downloadHelper=GameDownloadManager.getInstance(context);
    }

    /**
     * If the app's own package info cannot be read, nothing is shown at all, not even the toast.
     * Example: installed 12, server 13, ignored version 13 and not forced gives the toast; the
     * same values with forceUpdate true open the dialog.
     */
    final void handleUpdate(AppUpdate appUpdate){
        PackageManager packageManager=context.getPackageManager();
        forceUpdate=appUpdate.isForceUpdate;
        PackageInfo packageInfo=null;
        try {
            packageInfo=packageManager.getPackageInfo(context.getPackageName(),0);
            Logger.verbose("app package information: " + packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int localVersionCode=0;
        if(packageInfo!=null){
            localVersionCode=packageInfo.versionCode;
            latestVersionCode=appUpdate.getVersionCode();
            // A version the user chose to ignore is not offered again unless the update is forced.
            if(latestVersionCode>localVersionCode&&(forceUpdate||latestVersionCode!=$.getIntByKey(context,"ignore_update_version"))) {
                 apkUrl = appUpdate.getApkUrl();
                showUpdateDialog(appUpdate);
            }else {
                showNoUpdate();
            }
        }
    }

    /**
     * Returns silently when there is no network or no APK URL; a missing SD card or a set
     * downloading flag only shows a toast.
     */
    final void startDownload(){
        if($.isNetworkAvailable(context)) {
            if(!$.isEmpty(apkUrl)) {
                if (!$.checkSDCardIsAvailable()) {
                   $.toastS(context,R.string.no_sdcard_msg);
                } else {
                    if(downloading){
                        $.toastS(context,R.string.app_is_downloading);
                    }else {
                        download();
                    }
                }
            }
        }
    }

    final void dismissDialog(){
        if(dialog!=null) {
            dialog.dismiss();
        }
    }
//下载新版本
    private  static boolean downloading=false;
    /**
     * Finds this update's earlier task by key. A finished task whose file exists and passes the
     * archive check is opened instead of downloaded again.
     */
    private void download(){
        DownloadTask downloadTask=downloadHelper.findByKey(appUpdate.getKey());
        if(downloadTask!=null){
            DownloadInfo downloadInfo=downloadHelper.getDownloadInfo(downloadTask.downloadId);
            if(downloadInfo!=null&&!TextUtils.isEmpty(downloadInfo.filePath)){
                File file=new File(downloadInfo.filePath);
                // 200: 下载完成，192: 正在下载
                if(file.exists()&&downloadInfo.status==200){
                    if(UpgradeNotifier.isArchiveValid(context, downloadInfo.filePath)){
                        downloadHelper.openTask(downloadTask);
                        return;
                    }

                }else{
                    // While status is 192 the existing task is left alone, and any other value restarts
                    // it. Either way no new task is started.
                    if(downloadInfo.status!=192) {
                        downloadHelper.resumeTasks(downloadTask);
                    }
                    return;
                }
            }
        }else{
            downloadTask=appUpdate.toDownloadTask();
        }

        // Reached when no task existed (new one built above), when its info or file path is
        // missing, or when a finished file fails the archive check; in the last two cases the old
        // task object is started again.
        downloadHelper.startTask(downloadTask);
    }
    //检测版本更新
    volatile static RequestTask<AppUpdate> task;
    public  synchronized void checkUpdate(){
        if(task==null||task.isCancelled()){
            task=new UpdateTask(this);
            task.execute();
        }
    }

    /**
     * One listener serves the close icon and all three buttons, so it must tell them apart by the
     * clicked view.
     */
    private View.OnClickListener clickListener=new UpdateClickListener(this);

    //显示更新对话框
    public void showUpdateDialog(AppUpdate update) {
        Point screen=$.getScreenWH(context);
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_update,null);
        dialog=new Dialog(context, R.style.update_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Both sides are MATCH_PARENT until one is overridden below.
        ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Forced: full screen width and the default full height, and the back key cannot dismiss
        // it. Otherwise the width stays full and the height is half the screen, e.g. 1920 px tall
        // gives 960.
        if(forceUpdate){
            layoutParams.width=screen.x;
            dialog.setCancelable(false);
        }else{
            layoutParams.height=screen.y/2;
        }
        dialog.setContentView(view, layoutParams);
        View ivClose = view.findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvVersion = (TextView) view.findViewById(R.id.tv_version_name);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        Button btnUpdate = (Button) view.findViewById(R.id.btn_update);
        Button btnIgnore = (Button) view.findViewById(R.id.btn_ignore);
        Button btnUpdateLater = (Button) view.findViewById(R.id.btn_update_later);

        tvTitle.setText(update.getTitle());
        tvVersion.setText(update.getVersionName());
        tvContent.setText(update.getContent());
        String pictureUrl=update.getPictureUrl();
        // Without a picture URL the image view keeps whatever its layout defines.
        if(!$.isEmpty(pictureUrl)){
            ImageLoaderHelper.displayWithDefault(pictureUrl, (ImageView) view.findViewById(R.id.iv_image));
        }
        ivClose.setOnClickListener(clickListener);
        btnUpdate.setOnClickListener(clickListener);
        btnIgnore.setOnClickListener(clickListener);
        btnUpdateLater.setOnClickListener(clickListener);

        dialog.show();
    }
    public void showNoUpdate(){
       $.toastS(context, R.string.no_update_msg);
    }
}
