/*
 * Retrofit service for uploads. One method sends a PUT of raw file bytes to an absolute signed
 * URL, and the other asks for signed upload URLs for a batch of file names.
 */
package com.obreno.salesman.base.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UploadImageApi {
    @PUT
    Call<ResponseBody> uploadFile(@Header("Content-Type") String contentType, @Header("User-Agent") String UA, @Url String url, @Body RequestBody data);

    @GET("file/getBatchUploadSignedUrl")
    Call<HttpResult> getDownloadSignedUrl(@Header("authToken") String authToken, @Query("projectName") String projectName, @Query("moduleName") String moduleName, @Query("fileNames") String... fileNames);
}
