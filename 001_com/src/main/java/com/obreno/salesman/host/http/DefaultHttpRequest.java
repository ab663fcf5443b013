package com.obreno.salesman.host.http;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.qihoo360.replugin.utils.CloseableUtils;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * One HTTP call run as a ThreadUtils task. On 200 the result is the callback's data; otherwise it
 * is the status code as an Integer.
 */
public class DefaultHttpRequest extends ThreadUtils.Task<Object> {
    private String url;
    private String params;
    private String method;
    private Callback callback;

    private HttpURLConnection urlConnection;

    /**
     * Attempts left after a failure. The default of 2 gives three attempts in all.
     */
    private int retryCount;

    private DefaultHttpRequest(final Builder builder) {
        url = builder.url;
        method = builder.method;
        callback = builder.callback;
        params = builder.params;
        retryCount = builder.retryCount;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Copies every field, including the retry count still left.
     */
    public static Builder newBuilder(DefaultHttpRequest request) {
        Builder builder = new Builder();
        builder.url = request.url;
        builder.method = request.method;
        builder.callback = request.callback;
        builder.params = request.params;
        builder.retryCount = request.retryCount;
        return builder;
    }

    /**
     * Valid only after doInBackground has opened the connection.
     */
    public Map<String, List<String>> getHeaderList() {
        return urlConnection.getHeaderFields();
    }

    @Override
    public Object doInBackground() throws Throwable {
        URL reqUrl = new URL(url);
        urlConnection = (HttpURLConnection) reqUrl.openConnection();
        urlConnection.setDoInput(true);
        urlConnection.setUseCaches(false);
        // 3-second limits for both connecting and reading.
        urlConnection.setConnectTimeout(3000);
        urlConnection.setReadTimeout(3000);
        urlConnection.setInstanceFollowRedirects(true);
        urlConnection.setRequestMethod(method);
        if ("POST".equals(method)) {
            urlConnection.setRequestProperty("content-type", " application/json");
            urlConnection.setDoOutput(true);
            // The body is written before connect(). writeBytes sends only the low byte of each
            // char, so params must be ASCII.
            DataOutputStream dataOutputStream = new DataOutputStream(urlConnection.getOutputStream());
            dataOutputStream.writeBytes(params);
            dataOutputStream.flush();
            dataOutputStream.close();
        }
        Log.e("---------",String.format("request: url=%s,params=%s",url,params));
        urlConnection.connect();
        int responseCode = urlConnection.getResponseCode();
        if (responseCode == HttpURLConnection.HTTP_OK) {
            InputStream is = urlConnection.getInputStream();
            Object o = callback.onProcessData(this, is);
            CloseableUtils.closeQuietly(is);
            // Null data is replaced by the stream, so onSuccess still reaches the callback.
            if (o == null) {
                o = is;
            }
            return o;
        }
        return responseCode;
    }

    @Override
    public void onSuccess(Object o) {
        disconnect();
        boolean isError = false;
        if (o instanceof Integer) {
            int responseCode = (int) o;
            // Any status above 200 goes to onError, with the code as the message.
            if (responseCode > 200) {
                isError = true;
                callback.onError(this, new NetworkErrorException(String.valueOf(responseCode)));
            }
        }
        if (!isError) {
            if (o != null) {
                callback.onSuccess(o);
            }
        }
    }

    protected void disconnect() {
        if (urlConnection != null) {
            urlConnection.disconnect();
        }
    }

    @Override
    public void onFail(Throwable throwable) {
        disconnect();
        // With 2 left: a failure leaves 1 and retries, then 0 and retries, then -1 and reports the
        // error. Each retry queues this same task again.
        retryCount--;
        if (retryCount < 0) {
            callback.onError(this, new NetworkErrorException(throwable));
            return;
        }
        ThreadUtils.executeByCpu(this);
    }

    @Override
    public void onCancel() {
    }

    /**
     * HttpURLConnection gives -1 when the server sends no length.
     */
    public long getContentLength() {
        return urlConnection.getContentLength();
    }

    public interface Callback<T> {
        T onProcessData(final DefaultHttpRequest request, InputStream is) throws Exception;

        void onSuccess(T t);

        void onError(final DefaultHttpRequest request, Exception e);
    }

    public static final class Builder {
        private String url;
        private String params;
        private String method;
        private Callback callback;
        /**
         * Retries after the first attempt.
         */
        private int retryCount = 2;

        private Builder() {
        }

        public Builder withUrl(String val) {
            url = val;
            return this;
        }

        public Builder withMethod(String val) {
            method = val;
            return this;
        }

        public Builder withCallback(Callback val) {
            callback = val;
            return this;
        }

        public Builder withParams(String val) {
            params = val;
            return this;
        }

        public Builder withRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }


        public DefaultHttpRequest build() {
            return new DefaultHttpRequest(this);
        }
    }
}
