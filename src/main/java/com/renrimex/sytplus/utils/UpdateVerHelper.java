/*
 * Compares a server version file with the installed versionCode and, when the server is newer,
 * drives the update dialogs, the APK download and the install. checkUpdate starts a worker thread
 * that fetches and parses the file into hashMap. Results and download progress reach the handler
 * as messages, so dialogs and views change on the thread that built this object. hashMap, savePath
 * and progress are shared between threads, so each must be set before the step that reads it.
 */
package com.renrimex.sytplus.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public  class UpdateVerHelper {


    /**
     * Set by the checkUpate constructor and read on the worker thread when the file is parsed.
     */
    private String mUserType;
    /**
     * When false, a check that finds no newer version ends silently instead of showing the
     * up-to-date dialog.
     */
    private boolean isTip;

    public Context context;

    public  UpdateVerHelper(){

    }
	public UpdateVerHelper(Context context,boolean isTip){
		this.context = context;
		this.isTip = isTip;
	}

	public UpdateVerHelper(Context context){
		this.context = context;
	}
	/**
	 * Returns at once; the network check and the version comparison run on a new checkUpate
	 * thread.
	 */
	public  void checkUpdate(String xmlPath,String userType){
		new checkUpate(xmlPath,userType).start();
	}
	private class  checkUpate extends Thread{
		private String xmlPath;
		public checkUpate(String xmlPath,String userType){
			this.xmlPath = xmlPath;
            mUserType = userType;
		}
		@Override
		public void run() {
			try {
                // Any exception from the fetch or the parse is only printed below, and then no
                // message reaches the handler.
                boolean flag = getVersionFromXML(xmlPath, mUserType);
                if(flag){
                    handler.sendEmptyMessage(READ_XML);
                }else if(!flag&&!isTip){
					// Message 5 has no case in the handler and falls into its default branch, so
					// nothing is shown.
					handler.sendEmptyMessage(5);
				} else {
					handler.sendEmptyMessage(4);
				}
			  } catch (Exception e)
					{
						e.printStackTrace();
					}
		}
	}
	//获取服务器上版本信息
    public  boolean getVersionFromXML(String xmlPath ,String userType)throws Exception{
    	// Fetches the file with a 5 second read timeout; only a 200 response is parsed, any other
    	// code counts as no update, and the stream and connection are closed on every path.
    	URL url = new URL(xmlPath);
    	HttpURLConnection conn = (HttpURLConnection) url.openConnection();
    	try {
    	conn.setReadTimeout(5000);
    	conn.setRequestMethod("GET");
		if(200 == conn.getResponseCode()){
			InputStream is =conn.getInputStream();
			try {
			return isUpdate(is,userType);
			} finally {
				is.close();
			}
			}
		return false;
    	} finally {
    		conn.disconnect();
    	}
	}


	private  boolean isUpdate(InputStream is,String userType){
    	 // If the package can't be found, getVersionCode yields 0, so any positive server version
    	 // then counts as newer.
    	 int versionCode = getVersionCode(context);
        System.out.println("版本号："+versionCode);
    	ParseXmlService service = new ParseXmlService();
    	try {
			 // Stores the parsed map in the shared field, where the handler and the download
			 // thread later read the update, updateState, url and name keys; parse errors surface
			 // as a RuntimeException.
			 hashMap = service.parseXml(is,userType );
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
    	if(null != hashMap){
    		// Strict greater-than: server 12 against installed 11 returns true, while equal codes
    		// return false.
    		int serviceCode = Integer.valueOf(hashMap.get("version"));
    		if(serviceCode > versionCode){
    			return true;
    		}
    	}
		return false;
    }



	//获取版本号
	private  int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			//获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().
					getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}


/**
 * Built when this object is constructed, so messages are handled on the Looper of the constructing
 * thread, which lets the worker threads update views and show dialogs here.
 */
@SuppressLint("HandlerLeak")
private Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case DOWNLOAD:
					// progressBar and tvTitle are set by showDownloadDialog before it starts the
					// thread that sends DOWNLOAD.
					progressBar.setProgress(progress);
                    tvTitle.setText("正在更新,请稍后 ("+progress+"%)");

					break;
				case DOWNLOAD_FINISH:
					installApk();
					break;
				case READ_XML:
					    // An update value containing true gives the dialog with no cancel choice;
					    // anything else lets the user postpone.
					    if(hashMap.get("update").contains("true")){
                            showNoticeDialogNoCannel();
                        }else{
                            showNoticeDialog();
                        }


					break;
				case 4:
                    AlertDialog  dialog4 = new AlertDialog(context);
                    dialog4.setContent("已经是最新版本");
                    dialog4.setTitle("提示");
                    dialog4.setSingleMode("确定");
                    dialog4.show();
					break;
				default:
					break;
				}
			}
		};


	public HashMap<String, String> hashMap;
	public  final  int DOWNLOAD =1;//正在下载
	public  final  int DOWNLOAD_FINISH = 2;//下载完毕
	public  final int READ_XML = 3;//解析xml
	private Dialog downloadDialog;//下载对话框
	private ProgressBar progressBar;//下载进度条
	private TextView tvTitle;

	public int progress;//下载进度
	public  boolean cancelUpdate = false;//是否取消下载
	   //下载APK路径
    public String savePath;


/**
	 * 显示提示对话框
	 */
	private  void showNoticeDialog(){
        // Colons in updateState become line breaks, with none after the last part: a:b:c is shown
        // as a, b and c on three lines.
        String[] updateStateArr =  hashMap.get("updateState").split(":");
        String updateStateStr="";
        for(int i = 0; i < updateStateArr.length;i++){
            if(updateStateArr.length == i+1){
                updateStateStr += updateStateArr[i];
}else{
                updateStateStr += updateStateArr[i]+"\n";
            }
        }
        AlertDialog dialog5 = new AlertDialog(context);
        dialog5.setTitle("");
        dialog5.setContent("更新内容：\n" +updateStateStr);
        dialog5.setLeftRightMode("更新","暂不更新");
        dialog5.setListener(new AlertDialogBase.DialogListener() {
            @Override
            public void onDialogCancel() {

            }

            @Override
            public boolean onClick(Dialog dialog, int which) {
                // Only which equal to 1 starts the download.
                if (which == 1) {
                    showDownloadDialog();
                }
                return true;
            }
        });
		dialog5.show();
	}

    private  void showNoticeDialogNoCannel(){
        String[] updateStateArr =  hashMap.get("updateState").split(":");
        String updateStateStr="";
        for(int i = 0; i < updateStateArr.length;i++){
            if(updateStateArr.length == i+1){
                updateStateStr += updateStateArr[i];
            }else{
                updateStateStr += updateStateArr[i]+"\n";
            }
        }
        AlertDialog dialog5 = new AlertDialog(context);
		// Made non-cancelable with a single update button, whose click always starts the download.
		dialog5.setCancelable(false);
        dialog5.setTitle("");
        dialog5.setContent("更新内容：\n" +updateStateStr);
        dialog5.setSingleMode("更新");
        dialog5.setListener(new AlertDialogBase.DialogListener() {
            @Override
            public void onDialogCancel() {

            }

            @Override
            public boolean onClick(Dialog dialog, int which) {
                showDownloadDialog();
                return true;
            }
        });
        dialog5.show();
	}


/**
	 * 显示下载进度对话框
	 */
	@SuppressLint("InflateParams")
	private  void showDownloadDialog(){
		// The layout is inflated before the download thread starts, so the progress views exist by
		// the first progress message; the user can't dismiss this dialog.
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        View v = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        tvTitle = (TextView)v.findViewById(R.id.tvTitle);

        builder.setView(v);
        builder.setCancelable(false);//设置用户是否可以取消在屏幕上触摸对话框中。

		downloadDialog = builder.create();
		downloadDialog.show();
		downloadApk();
	}


	private  void downloadApk(){
		new downloadApkThread().start();
	}

	//下载apk文件
	private  class downloadApkThread extends Thread{

		public void run() {
			try {
				// Runs only when external storage is mounted; otherwise nothing downloads, yet the
				// dialog is still dismissed below.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					String sDCPath = Environment.getExternalStorageDirectory()+"/";  //获取文件存储位置
					savePath = sDCPath +"download";
					URL url = new URL(hashMap.get("url"));

					//连接到服务器
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						try {
						conn.setRequestMethod("POST");
						// Identity encoding keeps the body uncompressed, so getContentLength
						// matches the bytes counted for the percentage.
						conn.setRequestProperty("Accept-Encoding", "identity");
						conn.connect();
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					try {

					
					File file = new File(savePath);
					if(!file.exists()){
						file.mkdir();
					}
					// The file name is the last path part of the name key, the same one that
					// installApk looks up.
					String apkFile = savePath +"/" +apkFileName() ;
					File apk = new File(apkFile);
					FileOutputStream fos = new FileOutputStream(apk);
					try {
					int count = 0;
					byte[] buf = new byte[1024];
					//实时记录并写入文件
					while (true) {
						int numRead = is.read(buf);
						count += numRead;
						// Percentage of bytes read so far: 512000 of 1024000 gives 50.
						progress =(int) (((float)count / length) * 100);
						//更新进度
						handler.sendEmptyMessage(DOWNLOAD);
						// A read of zero or less ends the loop and requests the install; a cancel
						// leaves the loop without DOWNLOAD_FINISH.
						if(numRead <= 0){
							//下载完毕通知安装
							handler.sendEmptyMessage(DOWNLOAD_FINISH);
							break;
						}
						fos.write(buf,0,numRead);
						if(cancelUpdate) break;
					}
					} finally {
					fos.close();
					}
					} finally {
					is.close();
					}
						} finally {
							conn.disconnect();
						}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			//取消下载对话框显示
			downloadDialog.dismiss();
		}
	}
	/**
	 * Keeps only the final path part, so dir/app.apk becomes app.apk.
	 */
	private  String apkFileName(){
		return new File(hashMap.get("name")).getName();
	}
	private  void installApk(){
		File apkFile = new File(savePath,apkFileName());
		if(!apkFile.exists()){
			return;
		}
		//通过intent安装 apk 文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets startActivity work when the context is not an Activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		// From Android N, file URIs can't be handed to other apps, so a FileProvider content URI
		// with a read grant is used; older versions get a plain file URI.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context,"com.renrimex.sytplus.fileprovider", apkFile);
			i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}else{
			uri = Uri.fromFile(apkFile);
		}
		i.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(i);
	}
}
