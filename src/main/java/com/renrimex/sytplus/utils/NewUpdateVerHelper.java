/*
 * Runs an in-app update flow. checkUpdate copies the update model's URL and status into fields on
 * the calling thread, and a worker thread then posts READ_XML to a Handler. The Handler shows a
 * dialog that cannot be cancelled when the status is 0, and an optional dialog otherwise. Choosing
 * to update opens a progress dialog and passes the save location, file name, URL and this Handler
 * to HttpDownLoad. The Handler turns DOWNLOAD messages into progress updates and DOWNLOAD_FINISH
 * into installing the APK. Installation goes ahead only if the APK's package name and signing set
 * match the installed app.
 */
package com.renrimex.sytplus.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.AlertDialog;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.module.login.model.UpdateModel;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class NewUpdateVerHelper{

    /**
     * Used for every dialog, the package manager and starting the installer, so it must be set
     * before checkUpdate when the no-argument constructor is used.
     */
    public  Context context;

    public int progress;

    private Dialog downloadDialog;

    public UpdateModel updateModels; //升级备注信息
    /**
     * Copied from the update model; the value 0 selects the notice dialog that has only an update
     * button and cannot be cancelled.
     */
    public int downLoadStatus=-1; //为0时强制升级

    /* 从服务器获取的版本信息 */
    public String downLoadPath;
    /**
     * Assigned only in downloadApk, so installApk works only after a download has been started.
     */
    public String savePath;
    private boolean isTip;
    /**
     * Message code the worker thread posts so that the notice dialog is built on the Handler's
     * thread.
     */
    public final int READ_XML = 3;
    public static final int DOWNLOAD = 1; // 更新进度条
    public static final int DOWNLOAD_FINISH = 2; //下载完毕的标志
    /**
     * File name of the downloaded APK inside savePath; installApk looks up the same name.
     */
    public String appName = "gzjj";
    private String mUserType;
    /* 更新条 */
    private ProgressBar progressBar;
    private TextView tvTitle;
    /*取消更新*/
    public boolean cancelUpdate = false;


    public NewUpdateVerHelper(){
    }

    public NewUpdateVerHelper(Context context){
        this.context=context;
    }
    public NewUpdateVerHelper(Context context, boolean isTip){
        this.context=context;
        this.isTip=isTip;
    }

    public void  checkUpdate(UpdateModel update){
        new checkUpate(update).start();
    }

    /**
     * The constructor runs on the thread that calls checkUpdate, so the fields are filled before
     * the thread starts; run only posts a message.
     */
    private class checkUpate extends Thread {
        public checkUpate(UpdateModel updateModelss){
            updateModels=updateModelss;
            downLoadPath=updateModels.url;
            downLoadStatus=updateModels.status;
        }
        public void run(){
            try {
                handler.sendEmptyMessage(READ_XML);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:  //更新进度条
                    // progressBar and tvTitle are assigned only in showDownloadDialog, so progress
                    // messages must come after it; arg1 is a percentage, and 42 shows "(42%)".
                    progressBar.setProgress(msg.arg1);
                    tvTitle.setText("正在更新,请稍后 ("+(msg.arg1)+"%)");
                    break;
                case DOWNLOAD_FINISH:    //下载完毕并提示安装
                    // 取消下载对话框显示
                    downloadDialog.dismiss();
                    installApk();
                    break;
                case READ_XML:      //发现更新
                    if(downLoadStatus==0){
                        showNoticeDialogNoCannel();
                    }else{
                        showNoticeDialog();
                    }
                    break;
                case 4: //如果是最新版本
                    AlertDialog dialogs = new AlertDialog(context);
                    dialogs.setContent("已经是最新版本");
                    dialogs.setTitle("提示");
                    dialogs.setSingleMode("确定");
                    dialogs.show();
                    break;
            }
        }
    };



    /**
     * 安装APK文件
     */
    private void installApk() {
        // The path is savePath plus appName, for example external storage root + "/download/gzjj".
        File apkfile = new File(savePath, appName);
        if (!apkfile.exists()) {
            return;
        }
        // An APK whose package name or signing set differs from the running app is deleted and not
        // offered for install.
        if (!hasSameSigner(apkfile)) {
            apkfile.delete();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Needed because context may not be an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            uri = FileProvider.getUriForFile(context, "com.renrimex.sytplus.fileprovider", apkfile);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkfile);
        }
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(i);
    }

    private boolean hasSameSigner(File apkfile) {
        PackageManager pm = context.getPackageManager();
        // Reads the signatures and package name straight from the APK file; this returns null if
        // the file cannot be parsed, which counts as a mismatch.
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // The comparison uses sets, so the order of the signatures is ignored, but both sides
            // must have exactly the same signatures.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    private void showNoticeDialog() {
        AlertDialog dialogs = new AlertDialog(context);
        dialogs.setTitle("发现新版本");
        dialogs.setContent(updateModels.remarks+"");
        dialogs.setLeftRightMode("更新", "暂不更新");
        dialogs.setListener(new AlertDialogBase.DialogListener() {
            @Override
            public boolean onClick(Dialog dialog, int v) {
                // Only button 1 starts the download; other buttons just close the dialog.
                if(v==1){//下载按钮
                    showDownloadDialog();//升级弹框
                }
                return true;
            }

            @Override
            public void onDialogCancel() {

            }
        });
        dialogs.show();
    }


    private void showNoticeDialogNoCannel() {
        AlertDialog dialogs = new AlertDialog(context);
        // The dialog cannot be cancelled and has a single button, so the only way out is to start
        // the download.
        dialogs.setCancelable(false);
        dialogs.setTitle("发现新版本");
        dialogs.setContent(updateModels.remarks+"");
        dialogs.setSingleMode("更新");
        dialogs.setListener(new AlertDialogBase.DialogListener() {
            @Override
            public boolean onClick(Dialog dialog, int v) {
                showDownloadDialog();//升级弹框
                return true;
            }

            @Override
            public void onDialogCancel() {
            }
        });
        dialogs.show();
    }


    /**
     * 显示软件下载对话框
     */
    @SuppressLint("InflateParams")
    private void showDownloadDialog() {
        // 构造软件下载对话框
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        // The layout supplies the progress bar and title that the Handler updates while
        // downloading.
        View v = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        builder.setView(v);
        // The progress dialog cannot be dismissed by the user; it closes only when DOWNLOAD_FINISH
        // arrives.
        builder.setCancelable(false);
        downloadDialog = builder.create();
        downloadDialog.show();
        // 下载文件
        downloadApk();
    }

    private void downloadApk() {
        HttpDownLoad mainService = new HttpDownLoad();
        // 手机上存储的路径
        String rootDir = Environment.getExternalStorageDirectory() + "/";
        // Sets savePath before the download starts, because installApk later reads this same path.
        savePath = rootDir + "download";
        // Passes this Handler so the downloader can post DOWNLOAD and DOWNLOAD_FINISH messages
        // back to it.
        mainService.setMessage(savePath, appName, downLoadPath, handler, progress);

    }

}
