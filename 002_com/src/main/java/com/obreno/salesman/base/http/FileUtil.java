/*
 * Uploads files through pre-signed URLs and returns a bean that maps each input path to its server
 * path. uploadFile splits the inputs into files that exist locally and everything else. Any other
 * string is stored straight away, reduced by getImageServerUrl. The names of the local files go to
 * the batch signing endpoint through getDownloadSignedUrl, and each returned url then receives a
 * PUT of the file at the same index. Both calls go through the shared uploadInterface, which is
 * built once with no loading dialog and no token check.
 */
package com.obreno.salesman.base.http;

import android.net.Uri;
import android.os.Build;
import android.webkit.URLUtil;

import com.google.gson.internal.LinkedTreeMap;
import com.obreno.salesman.base.FileUploadBean;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.FileContentTypeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class FileUtil {

    public static String FILE_TYPE = "goods_pic";
    public static String FILE_TYPE_PROBLEM = "chat_pic";
    //order问题件图片模块名称
    public static String DOCUMENT_ORDER_PROBLEM_REGISTER = "ABNORMAL_PIECES_SCAN_LIST";
    public static String DOCUMENT_SIGNING_SCAN_LIST = "SIGNING_SCAN_LIST";
    public static String DOCUMENT_REMAIN_STORAGE_SCAN_LIST = "REMAIN_STORAGE_SCAN_LIST";
    //运单问题件
    public static String DOCUMENT_WAYBILL_PROBLEM_REGISTER = "PROBLEM_REGISTER";
    public static String DOCUMENT_WAYBILL = "WAYBILL";
    /**
     * Created when the class loads, so the base URL is read only once and later configuration
     * changes do not reach this client.
     */
    static UploadImageApi uploadInterface = RetrofitFormNetwork.get(RePluginSupport.BuildConfig.baseUrl(), UploadImageApi.class, false, false);
    public static String MODULE_NAME_OMS = "OMS";
    public static String MODULE_NAME_OPS = "OPS";
    public static String MODULE_NAME_CSS = "CSS";

    /**
     * 上传文件
     *
     * @param projectName   项目名称
     * @param documentLevel 模块名称
     * @param localPaths    本地文件路径或网络图片地址
     */
    public static FileUploadBean uploadFile(String projectName, String documentLevel, String... localPaths) throws IOException {
        // A null varargs array gives null. An array holding only nulls gives an empty bean through
        // the early return below.
        if (localPaths == null) return null;
        List<File> files = new ArrayList<>();
        List<String> fileNames = new ArrayList<>();
        FileUploadBean fileUploadBean = new FileUploadBean();
        for (int i = 0; i < localPaths.length; i++) {
            if (localPaths[i] != null) {
                File file = new File(localPaths[i]);
                if (!file.exists()) {
                    fileUploadBean.put(localPaths[i], getImageServerUrl(localPaths[i]));
                } else {
                    files.add(file);
                    fileNames.add(file.getName());
                }
            }
        }
        //如果传的全部都是网络图片
        if (files.isEmpty()) {
            return fileUploadBean;
        }
        //拿到图片签名url
        ArrayList<LinkedTreeMap<String, String>> result = getDownloadSignedUrl(projectName, documentLevel, fileNames.toArray(new String[fileNames.size()]));
        if (result == null) {
            throw new IOException("get signed url failed");
        }
        //上传图片到签名url
        for (int i = 0, len = result.size(); i < len; i++) {
            LinkedTreeMap<String, String> oossurl = result.get(i);
            String serverPath = oossurl.get("path");
            String uploadUrl = oossurl.get("url");
            File file = files.get(i);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse(FileContentTypeUtil.getContentType(file.getAbsolutePath())),
                    file
            );
            // This user agent also carries the version name, which the shared header built in
            // RetrofitFormNetwork leaves out.
            String UA = "Android-" + Build.BRAND + " " + Build.MODEL + "/" + RePluginSupport.BuildConfig.appUpdateId() + "/" + RePluginSupport.BuildConfig.versionName();
            // execute() blocks until the PUT finishes, so this method has to run off the Android
            // main thread.
            Response<ResponseBody> response = uploadInterface.uploadFile(FileContentTypeUtil.getContentType(file.getAbsolutePath()), UA, uploadUrl, requestBody).execute();
            if (response.isSuccessful()) {
                fileUploadBean.put(files.get(i).getAbsolutePath(), serverPath);
            } else {
                // The first failed PUT ends the method, and the bean holding any earlier
                // successful uploads is not returned.
                throw new IOException("upload failed: " + response.code());
            }
        }
        return fileUploadBean;
    }

    /**
     * The file names go out as repeated fileNames query parameters. On a non-2xx reply body() is
     * null, so any failure, or a code other than success, returns null.
     */
    static ArrayList<LinkedTreeMap<String, String>> getDownloadSignedUrl(String projectName, String documentLevel, String... fileName) throws IOException {
        String token = LoginManager.get().getToken();
        Response<HttpResult> httpResultResponse = uploadInterface.getDownloadSignedUrl(token, projectName, documentLevel, fileName).execute();
        HttpResult result = httpResultResponse.body();
        if (result != null && result.isSuccess()) {
            // Unchecked cast: Gson fills the raw HttpResult's data as a list of LinkedTreeMap,
            // each expected to hold "path" and "url".
            return (ArrayList) result.data;
        } else {
            return null;
        }
    }

    //http(s)地址只保留去掉开头斜杠的路径，其它原样返回
    public static String getImageServerUrl(String url) {
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            Uri uri = Uri.parse(url);
            return uri.getPath().replaceFirst("/", "");
        }
        return url;
    }
}
