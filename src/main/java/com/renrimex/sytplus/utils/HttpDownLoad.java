/*
 * Fetches a URL to a file with support for resuming. Bytes go to a temporary file named after the
 * target plus ".tp", and only a finished download is renamed to the target name. setMessage stores
 * the target, URL and handler and starts the thread, whose run method calls download once.
 * download first reads Content-Length from the server. It then either writes the whole body to a
 * new temporary file or appends a ranged body to an existing one, posting progress after each
 * read.
 */
package com.renrimex.sytplus.utils;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads fileUrl to filePath/fileName on its own thread and posts to handler: what=1 with arg1
 * as a percent from 0 to 100, and what=2 when the download ends, also when it fails or stops short.
 */
public class HttpDownLoad extends Thread{
    String fileName;
    String filePath;
    String fileUrl;
    Handler handler;
    int progress;

    //文件是否存在
    private boolean FileExist(String fileName){
        File file = new File(fileName);
        return file.exists();
    }

    //获取文件大小
    private long FileSize(String fileName){
        File file = new File(fileName);
        return file.length();
    }

    //文件名改变
    private void FileRename(String fileName_new,String fileName_old){
        // Moves the file at the first path to the second path.
        File file = new File(fileName_new);
        File file2 = new File(fileName_old);
        file.renameTo(file2);
        file.delete();
    }

    //下载
    public void download(){
        String filePath_str = filePath + "/" +fileName;
        String filePath_str_temp = filePath_str + ".tp" ;
        // A second instance used only to call the file helpers, which work on their arguments and
        // read no fields.
        HttpDownLoad httpDownLoad = new HttpDownLoad();
        URL url;
        int percent = 0;
        int ch;
        int downByte = 1024;

        long time_start = System.currentTimeMillis();
        byte[] buffer = new byte[downByte];
        RandomAccessFile randomAccessFile = null;
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        DataOutputStream dos = null;

        try {
            HttpURLConnection httpURLConnection_size;
            HttpURLConnection httpURLConnection_down;
            url = new URL(fileUrl);


            httpURLConnection_size = (HttpURLConnection) url.openConnection();

            // A missing or non-numeric Content-Length throws here and goes to the catch block.
            long totalSize = Long.parseLong(httpURLConnection_size.getHeaderField("Content-Length"));

            System.out.println("下载文件大小为:" + totalSize);
            httpURLConnection_size.disconnect();

            // A separate connection is opened for the body because the first one was disconnected
            // after the header was read.
            httpURLConnection_down = (HttpURLConnection) url.openConnection();

            // Only the presence of the temporary file decides the branch, so a leftover from an
            // interrupted run is resumed.
            if (!httpDownLoad.FileExist(filePath_str_temp)){            //初次下载

                fos = new FileOutputStream(filePath_str_temp);
                dos = new DataOutputStream(fos);

                bis = new BufferedInputStream(httpURLConnection_down.getInputStream());
                randomAccessFile = null;
                System.out.println("正在接收文件...");
                while ((ch = bis.read(buffer)) > 0){
                    percent += ch ;
                    Message msg = new Message();
                    // percent counts bytes received, not a percentage: 500,000 of 2,000,000 bytes
                    // gives 0.25 * 100 = 25 in arg1. A message is sent for every read of up to
                    // 1024 bytes.
                    msg.arg1 = (int)(((float)percent / totalSize) * 100);
                    msg.what = 1;
                    handler.sendMessage(msg);
                    dos.write(buffer,0,ch);
                }

            }else{                                      //文件续传

                System.out.println("文件续传中...");
                long fileSize = httpDownLoad.FileSize(filePath_str_temp);
                System.out.println("fileSize:" + fileSize);

                httpURLConnection_down.setRequestProperty("User-Agent","NetFox");
                // Requests the bytes from the current temporary length onward, for example
                // bytes=40960- after 40,960 bytes were saved.
                httpURLConnection_down.setRequestProperty("RANGE","bytes=" + fileSize + "-");
                httpURLConnection_down.setRequestProperty("Accept","image/gif,image/x-xbitmap,application/msword,*/*");

                randomAccessFile = new RandomAccessFile(filePath_str_temp,"rw");
                // Mode "rw" keeps the existing contents, and seeking to the end makes the writes
                // append.
                randomAccessFile.seek(fileSize);

                bis = new BufferedInputStream(httpURLConnection_down.getInputStream());

                // Without a partial-content reply the body is the whole file, so start it over.
                if (httpURLConnection_down.getResponseCode() != HttpURLConnection.HTTP_PARTIAL){
                    randomAccessFile.setLength(0);
                    fileSize = 0;
                }

                // Starting from the bytes already on disk keeps progress continuous: with
                // 1,000,000 of 2,000,000 saved, the first new read reports just over 50.
                percent = (int)fileSize;
                while ( (ch = bis.read(buffer)) > 0 ){
                    percent += ch ;
                    Message msg = new Message();
                    msg.arg1 = (int)(((float)percent / totalSize) * 100);
                    msg.what = 1;
                    handler.sendMessage(msg);
                    randomAccessFile.write(buffer,0,ch);
                }

                System.out.println("文件续传接收完毕！");
            }

            long time_end = System.currentTimeMillis();
            System.out.println("共用时：" + (time_end - time_start) / 1000);

            if (bis != null)
                bis.close();
            if (dos != null)
                dos.close();
            if (fos != null)
                fos.close();
            if (randomAccessFile != null)
                randomAccessFile.close();
            System.out.println("localFile_bak:" + httpDownLoad.FileSize(filePath_str_temp));
            // Any length other than Content-Length, such as after a stream that ended early,
            // leaves the temporary file in place for the next call to resume.
            if (httpDownLoad.FileSize(filePath_str_temp) == totalSize)
                httpDownLoad.FileRename(filePath_str_temp,filePath_str);

        }catch (Exception e){
            // Closes whatever the try block opened before the failure, and the temporary file
            // stays for a later resume.
            try{
                if (bis != null)
                    bis.close();
                if (dos != null)
                    dos.close();
                if (fos != null)
                    fos.close();
                if (randomAccessFile != null)
                    randomAccessFile.close();
            }catch (IOException e2){
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
        handler.sendEmptyMessage(2);
    }



    //设置下载文件相关信息
    public boolean setMessage(String file_path,String file_name,String file_url,Handler h,int pro){
        filePath = file_path;
        fileName = file_name;
        fileUrl = file_url;
        handler = h;
        progress = pro;
        this.start();
        return true;
    }

    @Override
    public void run() {
        super.run();
        try {
            download();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
