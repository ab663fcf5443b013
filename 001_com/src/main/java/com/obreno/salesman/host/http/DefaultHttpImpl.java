package com.obreno.salesman.host.http;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * IHttp built on DefaultHttpRequest. The callback variants go to the CPU pool and return at once.
 * The variants that return a value block the caller and report failure as null.
 */
public class DefaultHttpImpl implements IHttp {

    @Override
    public void get(String url, final HttpCallback callback) {
        DefaultHttpRequest request = DefaultHttpRequest.newBuilder()
                .withUrl(url)
                .withMethod("GET")
                .withCallback(new DefaultHttpRequest.Callback<String>() {
                    @Override
                    public String onProcessData(DefaultHttpRequest request, InputStream is) throws Exception {
                        // readLine strips line breaks, so the lines are joined with nothing
                        // between them.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        StringBuffer buffer = new StringBuffer();
                        String data;
                        while ((data = reader.readLine()) != null) {
                            buffer.append(data);
                        }
                        return buffer.toString();
                    }

                    @Override
                    public void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(DefaultHttpRequest request, Exception e) {
                        callback.onError(e);
                    }
                })
                .build();
        ThreadUtils.executeByCpu(request);
    }

    @Override
    public String get(String url) {
        DefaultHttpRequest request = DefaultHttpRequest.newBuilder()
                .withUrl(url)
                .withMethod("GET")
                .withCallback(new DefaultHttpRequest.Callback<String>() {
                    @Override
                    public String onProcessData(DefaultHttpRequest request, InputStream is) throws Exception {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        StringBuffer buffer = new StringBuffer();
                        String data;
                        while ((data = reader.readLine()) != null) {
                            buffer.append(data);
                        }
                        return buffer.toString();
                    }

                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(DefaultHttpRequest request, Exception e) {
                    }
                })
                .build();
        try {
            // Runs on the calling thread, and Android rejects network calls on the main thread. A
            // non-200 status comes back as its code in text, e.g. "404".
            return request.doInBackground().toString();
        } catch (Throwable throwable) {
            // Any failure, including a malformed URL, becomes null.
            return null;
        }
    }

    @Override
    public void post(String url, String params, final HttpCallback callback) {
        DefaultHttpRequest request = DefaultHttpRequest.newBuilder()
                .withUrl(url)
                .withParams(params)
                .withMethod("POST")
                .withCallback(new DefaultHttpRequest.Callback<String>() {
                    @Override
                    public String onProcessData(DefaultHttpRequest request, InputStream is) throws Exception {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        StringBuffer buffer = new StringBuffer();
                        String data;
                        while ((data = reader.readLine()) != null) {
                            buffer.append(data);
                        }
                        return buffer.toString();
                    }

                    @Override
                    public void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(DefaultHttpRequest request, Exception e) {
                        callback.onError(e);
                    }
                })
                .build();
        ThreadUtils.executeByCpu(request);
    }

    @Override
    public String post(String url, String params) {
        DefaultHttpRequest request = DefaultHttpRequest.newBuilder()
                .withUrl(url)
                .withParams(params)
                .withMethod("POST")
                .withCallback(new DefaultHttpRequest.Callback<String>() {
                    @Override
                    public String onProcessData(DefaultHttpRequest request, InputStream is) throws Exception {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        StringBuffer buffer = new StringBuffer();
                        String data;
                        while ((data = reader.readLine()) != null) {
                            buffer.append(data);
                        }
                        return buffer.toString();
                    }

                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(DefaultHttpRequest request, Exception e) {
                    }
                })
                .build();
        try {
            // Blocking, like the get variant; a non-200 status yields the code as text.
            return request.doInBackground().toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    @Override
    public void download(String url, File file, DownloadCallback callback) {
        try {
            // Opening the stream truncates the file. If the file can't be opened, downloadError
            // is called.
            download(url, new FileOutputStream(file), callback);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.downloadError(e);
        }
    }

    /**
     * Blocking download with no result. Every failure is swallowed here.
     */
    @Override
    public void download(String url, final File file) {
        final FileOutputStream os;
        try {
            os = new FileOutputStream(file);
            DefaultHttpRequest request = DefaultHttpRequest.newBuilder()
                    .withUrl(url)
                    .withMethod("GET")
                    .withCallback(new DefaultHttpRequest.Callback() {

                        // Copies in 2048-byte chunks, then flushes and closes the file stream.
                        @Override
                        public Object onProcessData(DefaultHttpRequest request, InputStream is) throws Exception {
                            byte[] buffer = new byte[2048];
                            request.getContentLength();
                            int len;
                            while ((len = is.read(buffer)) != -1) {
                                os.write(buffer, 0, len);
                            }
                            os.flush();
                            os.close();
                            return null;
                        }

                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onError(DefaultHttpRequest request, Exception e) {
                        }
                    })
                    .build();
            try {
                request.doInBackground();
            } finally {
                os.close();
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void download(String url, final OutputStream os, final DownloadCallback callback) {
        DefaultHttpRequest request = DefaultHttpRequest.newBuilder()
                .withUrl(url)
                .withMethod("GET")
                .withCallback(new DefaultHttpRequest.Callback() {

                    @Override
                    public Object onProcessData(DefaultHttpRequest request, InputStream is) throws Exception {
                        byte[] buffer = new byte[2048];
                        // Content length in bytes, taken from the response header.
                        long total = request.getContentLength();
                        long count = 0;
                        int lastProgress = 0;
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            count += len;
                            os.write(buffer, 0, len);
                            //计算下载的百分比
                            int progress = (int) (1.0f * count / total * 100);
                            // Reports only when the whole percent changes, so at most once per
                            // percent step.
                            if (total > 0 && progress != lastProgress) {
                                publishProgress(progress,(int)total);
                            }
                            lastProgress = progress;
                        }
                        os.flush();
                        // The caller's stream is closed here and can't be written to afterwards.
                        os.close();
                        // Returning null makes doInBackground hand back the stream instead, so
                        // onSuccess and then downloadSuccess still fire.
                        return null;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        callback.downloadSuccess();
                    }

                    public void publishProgress(final int progress, final int total){
                        // The progress call is handed to ThreadUtils.Deliver rather than made on
                        // the download thread.
                        ThreadUtils.Deliver.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        callback.download(progress, total);
                                                    }
                                                });
                    }

                    @Override
                    public void onError(DefaultHttpRequest request, Exception e) {
                        try {
                            os.close();
                        } catch (Exception ignored) {
                        }
                        callback.downloadError(e);
                    }
                })
                .build();
        ThreadUtils.executeByCpu(request);
    }
}
