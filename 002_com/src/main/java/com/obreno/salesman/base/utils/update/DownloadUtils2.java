/*
 * Downloads an update file with OkHttp into the app's external cache directory and opens the
 * package installer once the whole body is written. The constructor builds a client with 5-second
 * connect, read and write timeouts and the socket factory and trust manager from HttpsUtils, then
 * starts the asynchronous request at once. The response callback streams the body to the file in
 * chunks of up to 2 KB and reports percent progress when the length is known. It sets
 * downloadSuccess before launching the installer, and reInstall depends on that flag. Network
 * failure, a non-success status and any exception in the copy or the install launch are each
 * reported through onDownloadFail.
 */
package com.obreno.salesman.base.utils.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.obreno.salesman.base.fileprovider;
import com.obreno.salesman.base.http.HttpsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtils2 extends IUpdateDownload {

    private Context mContext;
    private final OkHttpClient okHttpClient;
    private File file;
    /**
     * Becomes true only after the body has been fully written and flushed.
     */
    private boolean downloadSuccess;

    public DownloadUtils2(Context context, String url, String fileName, DownloadCallback callback) {
        super(callback);

        // The context is stored as given and is later used to start the installer from OkHttp's
        // callback thread.
        mContext = context;
        //拿到okhttpclient
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        okHttpClient = new OkHttpClient.Builder()  //创建OkHttpClient对象
                .connectTimeout(5, TimeUnit.SECONDS)//设置超时时间
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                //证书处理
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();

        downloadAPK(url, fileName);
    }

    public File getFile() {
        return file;
    }

    private void downloadAPK(String url, String fileName) {
        //创建文件
        file=new File(mContext.getExternalCacheDir(), fileName);
        if(file.exists()){
            file.delete();
        }
        //创建请求
        Request request=new Request.Builder().url(url).build();
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks below run off
        // the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (getCallback() != null) {
                    getCallback().onDownloadFail();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A non-2xx response is closed without reading its body and is reported as a
                // failure.
                if (!response.isSuccessful()) {
                    response.close();
                    if (getCallback() != null) {
                        getCallback().onDownloadFail();
                    }
                    return ;
                }
                byte[] buff=new byte[2048];
                int len;
                //初始化输入流
                InputStream is=null;
                //记录目前写入的长度
                long length=0;
                //定义输出流
                FileOutputStream fileOutputStream=null;
                try{
                    //拿到输入流
                    is= response.body().byteStream();
                    //拿到长度
                    long contentLengthL=response.body().contentLength();
                    fileOutputStream=new FileOutputStream(file);
                    //开始读取流
                    while((len=is.read(buff))!=-1){
                        //在输出流缓冲区写入字节
                        fileOutputStream.write(buff,0,len);
                        //计算长度
                        length+=len;
                        //更新进度条
                        if (contentLengthL > 0) {
                            // This runs after every chunk, so the same percent is often repeated.
                            // For example, 1024 of 4096 bytes gives 0.25, and the int cast
                            // truncates that to 25.
                            getCallback().onDownloading((int)((length*1.0f/contentLengthL)*100));
                        }
                    }
                    //清空输出缓冲流
                    fileOutputStream.flush();
                    downloadSuccess = true;
                    // installAPK is inside the try, so an exception while launching the installer
                    // is still reported as onDownloadFail even though downloadSuccess is already
                    // true.
                    installAPK();
                }catch (Exception e){
                    DownloadCallback callback = getCallback();
                    if (callback != null) {
                        callback.onDownloadFail();
                    }
                }finally {
                    //收尾工作
                    try {
                        // Both streams are closed whether the copy succeeded or failed, and errors
                        // while closing are ignored.
                        if(is!=null){
                            is.close();
                        }
                        if(fileOutputStream!=null){
                            fileOutputStream.close();
                        }
                    }catch (IOException ee){

                    }
                }
            }
        });
    }


    private void installAPK() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = fileprovider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    @Override
    public void reInstall() {
        // Reopens the installer only for a download that finished writing and whose file is still
        // present. Otherwise the call does nothing.
        if (downloadSuccess && file != null && file.exists()) {
            installAPK();
        }
    }

    @Override
    public void onDestroy() {
        // Only the callback is dropped. The HTTP call already in progress is not cancelled.
        super.onDestroy();
    }
}
