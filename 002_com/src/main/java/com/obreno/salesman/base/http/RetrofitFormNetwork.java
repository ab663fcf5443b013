/*
 * Builds Retrofit service instances whose OkHttp client adds common device headers and the auth
 * token to every request. When a login encryption key is present, the client signs POST bodies
 * with an MD5 digest and a timestamp. It then rewrites URLs through UrlReplace and can check the
 * response for the token-invalid code. The same interceptor can show and hide one progress dialog,
 * held in the static shapeLoadingDialo. Each call to get creates a new client and Retrofit, so
 * callers keep the returned service instead of calling get per request.
 */
package com.obreno.salesman.base.http;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.obreno.jmsproject.base.JniKeyUtil;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.R;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.base.utils.MD5Utils;
import com.obreno.salesman.base.utils.RSAUtil;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomProgressDialog;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFormNetwork {
    public static final int DEFAULT_TIMEOUT = 20;
    /**
     * Filled once in the static block, so every client sends the same values, including a
     * Device-ID computed at class load.
     */
    private static Map<String, String> headerMap;

    public static CustomProgressDialog shapeLoadingDialo;
    public static Gson gson = new Gson();

    private static String userAgent = "Android-" + Build.BRAND + " " + Build.MODEL + "/" + RePluginSupport.BuildConfig.appUpdateId();

    static {
        buildCommonHeader();
    }

    private static void buildCommonHeader() {
        headerMap = new HashMap<>(8);
        headerMap.put("User-Agent", userAgent);
        headerMap.put("devicefrom", "android");
        headerMap.put("App-Channel", "Internal Deliver");
        headerMap.put("App-Platform", "Android_" + RePluginSupport.BuildConfig.applicationId());
        headerMap.put("Device-ID", U.generateUniqueDeviceId());
        headerMap.put("Device-Version", "Android-" + Build.VERSION.SDK_INT);
        headerMap.put("Device-Name", Build.BRAND + " " + Build.MODEL);
        headerMap.put("App-Version", RePluginSupport.BuildConfig.versionName());
    }

    /**
     * 创建接口实例
     */
    public static <T> T get(final Class<T> clazz, boolean needLoadingDialog, boolean needJudgeTokenValid) {
        return get(RePluginSupport.BuildConfig.baseUrl(), clazz, DEFAULT_TIMEOUT, needLoadingDialog, needJudgeTokenValid);
    }

    public static <T> T get(final Class<T> clazz, int timeOut, boolean needLoadingDialog, boolean needJudgeTokenValid) {
        return get(RePluginSupport.BuildConfig.baseUrl(), clazz, timeOut, needLoadingDialog, needJudgeTokenValid);
    }

    public static <T> T get(String baseUrl, final Class<T> clazz, boolean needLoadingDialog, boolean needJudgeTokenValid) {
        return get(baseUrl, clazz, DEFAULT_TIMEOUT, needLoadingDialog, needJudgeTokenValid);
    }

    /**
     * The HTTP logger is added first, so it sees each request before this interceptor adds
     * headers. It sees each response after the interceptor has run.
     */
    public static <T> T get(String baseUrl, final Class<T> clazz, int timeOut, boolean needLoadingDialog, boolean needJudgeTokenValid) {
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (BaseApplication.isAppDebug()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.e("Network", message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        OkHttpClient.Builder clientBuilder = builder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS).addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = null;
                        try {
                            // The finally block below hides the dialog again, even when proceed or
                            // signing throws.
                            if (needLoadingDialog) {
                                showLoading();
                            }
                            String token = LoginManager.get().getToken();
                            // OkHttp rejects a null header value, so a missing token is sent as an
                            // empty authToken header.
                            if (token == null) {
                                token = "";
                            }
                            Request request = chain.request();
                            Request.Builder requestBuilder = request.newBuilder();
                            // addHeader appends rather than replaces, so a header that a service
                            // also sets through @Header, such as User-Agent or authToken in
                            // UploadImageApi, is sent twice.
                            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                                requestBuilder.addHeader(entry.getKey(), entry.getValue());
                            }
                            requestBuilder.addHeader("authToken", token);

                            // POST请求在有加密密钥时附加摘要签名
                            if (request.method().equals("POST") && !TextUtils.isEmpty(LoginManager.get().getEncryptSecretKey())) {
                                RequestBody requestBody = request.body();
                                StringBuilder digestStringBuilder = new StringBuilder();
                                if (requestBody != null) {
                                    Buffer buffer = new Buffer();
                                    // The body is copied into a buffer to read its text. The
                                    // charset comes from the content type's parameter, falling
                                    // back to UTF-8.
                                    requestBody.writeTo(buffer);
                                    Charset charset = Charset.forName("UTF-8");
                                    MediaType contentType = requestBody.contentType();
                                    if (contentType != null) {
                                        charset = contentType.charset(Charset.forName("UTF-8"));
                                    }
                                    digestStringBuilder.append(buffer.readString(charset));
                                    buffer.close();
                                }
                                String timeEpoch = System.currentTimeMillis() + "";
                                // Digest input is the body text, then the millisecond timestamp,
                                // then RSAUtil.decryptByPub applied to the stored secret key. For
                                // example, body "{}" at time 1234 is hashed as "{}1234" followed
                                // by that value. The same timestamp goes in the timeEpoch header
                                // so the value can be recomputed on receipt.
                                digestStringBuilder.append(timeEpoch).append(RSAUtil.decryptByPub(LoginManager.get().getEncryptSecretKey(), JniKeyUtil.getRequestKey()));
                                requestBuilder.addHeader("timeEpoch", timeEpoch);
                                String digestStr = MD5Utils.MD5Encode(digestStringBuilder.toString());
                                requestBuilder.addHeader("digestv", digestStr);
                            }

                            Request newRequest = requestBuilder.build();
                            //request处理
                            newRequest = UrlReplace.urlMapping(newRequest);
                            response = chain.proceed(newRequest);
                            //response处理 验证token是否有效
                            verifyHttpResult(response, needJudgeTokenValid, needLoadingDialog);
                        } catch (Exception e) {
                            // Every exception, runtime ones included, is rethrown as IOException,
                            // so it reaches the caller as a failed call.
                            throw new IOException(e);
                        } finally {
                            if (needLoadingDialog) {
                                dismissLoading();
                            }
                        }
                        return response;
                    }
                });

        OkHttpClient client = clientBuilder.build();
        RxJavaCallAdapterFactory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
        // A baseUrl that is not a valid URL is treated as Base64 of URL-encoded text. It is
        // decoded in that order before Retrofit sees it, and Retrofit then requires the result to
        // end in "/".
        if (!URLUtil.isValidUrl(baseUrl)) {
            baseUrl = URLDecoder.decode(new String(Base64.decode(baseUrl, Base64.DEFAULT), Charset.defaultCharset()));
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        T t = retrofit.create(clazz);
        return t;
    }

    /**
     * 验证token 是否有效？
     */
    private static void verifyHttpResult(Response response, boolean needJudgeTokenValid, boolean needLoadingDialog) {
        // Only clients created with needJudgeTokenValid inspect the body.
        if (!needJudgeTokenValid) {
            return;
        }
        try {
            // request(Long.MAX_VALUE) loads the whole body into the source's buffer. Reading a
            // clone leaves that buffer intact, so the Gson converter later still reads the full
            // body.
            response.body().source().request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = response.body().source().buffer();
            Charset UTF8 = Util.UTF_8;
            String result = buffer.clone().readString(UTF8);
            //判断免登陆是否失效
            HttpResult httpResult = gson.fromJson(result, HttpResult.class);
            // A body that is not HttpResult JSON makes fromJson throw. That error is only printed,
            // and the response passes through unchanged.
            if (httpResult != null && httpResult.isTokenInValid()) {
                if (needLoadingDialog) {
                    // This dismiss runs directly on the network thread rather than through the
                    // main handler. The re-login dialog is then left to LoginManager.
                    dismiss();
                }
                LoginManager.get().showReLoginDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载对话框
     */
    public static void dismissLoading() {
        // The 20 ms delay on the main handler puts the dismiss after any show that was posted
        // earlier.
        BaseApplication.getHandler().postDelayed(() -> dismiss(), 20);
    }

    /**
     * synchronized because both the main handler and the network thread in verifyHttpResult call
     * it. The field is cleared only when the dialog was showing.
     */
    private static synchronized void dismiss() {
        if (shapeLoadingDialo != null && shapeLoadingDialo.isShowing()) {
            try {
                shapeLoadingDialo.dismiss();
                shapeLoadingDialo = null;
            } catch (Exception e) {
            }
        }
    }

    public static void showLoading() {
        showLoading(true);
    }

    public static void showLoading(boolean cancel) {
        showLoading(ActivityManager.getTopActivity(), cancel);
    }

    /**
     * Posted to the main thread. It replaces any current dialog, so with several calls running at
     * once there is only one dialog, and the first call to finish hides it. A null or finishing
     * activity shows nothing, and a show that throws leaves the field null.
     */
    public static void showLoading(Activity activity, boolean cancel) {
        BaseApplication.getHandler().post(() -> {
            if (activity != null && !activity.isFinishing()) {
                dismiss();
                shapeLoadingDialo = new CustomProgressDialog(activity, BaseApplication.get().getString(R.string.loading_data), R.drawable.loading_animation);
                shapeLoadingDialo.setCanceledOnTouchOutside(cancel);
                shapeLoadingDialo.setCancelable(cancel);
                try {
                    shapeLoadingDialo.show();
                } catch (Throwable throwable) {
                    shapeLoadingDialo = null;
                }
            }
        });
    }
}
