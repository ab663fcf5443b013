/*
 * Loads notice lists from one of two endpoints, picked by RePluginSupport.BuildConfig.isInfield().
 * It regroups the notices by publish date into one flat list, in which a header item holding only
 * the date comes before that date's notices, and hands that list to the callback. The grouping
 * carries across pages in loadedMap and is reset when page 1 is requested, so groups merge only
 * when pages are requested in order. queryFile opens an attachment kept in the external cache dir,
 * downloading it first if it is absent, and startPreview hands the file to another app through a
 * FileProvider URI. QueryNoticeDetailMsg fetches one notice's content for a separate callback.
 */
package com.obreno.salesman.opquery.freight.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RequestDataErrorInterface;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.utils.FileContentTypeUtil;
import com.obreno.salesman.base.utils.StringUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.opquery.freight.model.NoticeModel;
import com.obreno.salesman.opquery.freight.model.NoticeModelContent;
import com.obreno.salesman.opquery.freight.model.NoticeModelList;
import com.obreno.salesman.opquery.freight.view.Activity.NoticeDetailActivityCallBack;
import com.obreno.salesman.opquery.http.ApiManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NoticeManagerPresenter extends BasePresenter<NoticeManagerPresenter.NoticeManagerCallback> {
    /**
     * Maps each date key to that date's notices, in the order the dates were first seen, and is
     * shared across calls of loadNoticeList. Each page's notices are added to it, and it is
     * assigned the same map again once regrouping finishes.
     */
    private volatile Map<String, List<NoticeModel>> loadedMap;

    public NoticeManagerPresenter(Fragment fragment, NoticeManagerPresenter.NoticeManagerCallback noticeManagerCallback) {
        super(fragment, noticeManagerCallback);
    }

    public NoticeManagerPresenter(Activity activity, NoticeManagerPresenter.NoticeManagerCallback patrolRecordCallback) {
        super(activity, patrolRecordCallback);
    }

    public void loadNoticeList(int page, int size, int menuType) {
        // Requesting page 1 starts the grouping afresh; without this a refresh would append the
        // new notices to the groups left from before.
        if (page == 1 && loadedMap != null) {
            loadedMap.clear();
        }

        Map<String, Object> queryMap = new HashMap<>(4);
        queryMap.put("current", page);
        queryMap.put("size", size);
        queryMap.put("pushSetting", RePluginSupport.BuildConfig.isInfield() ? 3 : 2);
        // menuTypes is sent as a one-element array holding the single requested type.
        int[] menuTypes = {menuType};
        queryMap.put("menuTypes", menuTypes);
        subscribe((RePluginSupport.BuildConfig.isInfield() ? ApiManager.get().getInnerNoticeList(queryMap) : ApiManager.get().getNoticeList(queryMap))
                        .map(httpResult -> {
                            assetHttpResult(httpResult);
                            NoticeModelList noticeModelList = httpResult.data;
                            List<NoticeModel> content = noticeModelList.records;
                            // Reusing the accumulated map means a date that spans two pages keeps
                            // one header, with the later page's notices appended to its group.
                            Map<String, List<NoticeModel>> contentMap = loadedMap != null ? loadedMap : new LinkedHashMap<>();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(U.FORMAT_YYYY_MM_DD);
                            // Any exception inside this block, such as an unparsable publishTime,
                            // is swallowed. records then stay as the server sent them and
                            // loadedMap is not reassigned.
                            try {
                                for (int i = 0; i < content.size(); i++) {
                                    NoticeModel noticeModel = content.get(i);
                                    // Parsing reads only what the pattern covers from the start of
                                    // publishTime, and formatting with the same pattern gives a
                                    // plain date string, so notices published on the same day
                                    // share one key.
                                    String date = U.formatDate(U.FORMAT_YYYY_MM_DD, simpleDateFormat.parse(noticeModel.publishTime));
                                    // HTML tags are stripped from content so the list shows plain
                                    // text.
                                    noticeModel.content = StringUtils.delHTMLTag(noticeModel.content);
                                    List<NoticeModel> itemList = contentMap.get(date);
                                    if (itemList == null) {
                                        itemList = new ArrayList<>();
                                        contentMap.put(date, itemList);
                                    }
                                    itemList.add(noticeModel);
                                }
                                // The flat list is rebuilt from every accumulated group, not only
                                // this page. Example: page 1 with a1 and a2 on day A and b1 on day
                                // B gives [A, a1, a2, B, b1]; page 2 with b2 on B and c1 on C then
                                // gives [A, a1, a2, B, b1, b2, C, c1].
                                List<NoticeModel> itemList = new ArrayList<>();
                                for (Map.Entry<String, List<NoticeModel>> entry3 : contentMap.entrySet()) {
                                    // A header item has only updateTime set, and it holds the date
                                    // key.
                                    NoticeModel noticeModel = new NoticeModel();
                                    noticeModel.updateTime = entry3.getKey();
                                    itemList.add(noticeModel);
                                    List<NoticeModel> models = entry3.getValue();
                                    for (int i = 0; i < models.size(); i++) {
                                        itemList.add(models.get(i));
                                    }
                                }
                                loadedMap = contentMap;
                                noticeModelList.records = itemList;
                            } catch (Exception e) {
                            }
                            return httpResult;
                        }),
                httpResult -> {
                    assetHttpResult(httpResult);
                    NoticeModelList  noticeModelList  = httpResult.data;
                    // The callback receives records already replaced by the regrouped list.
                    getCallback().onLoadNoticeList(noticeModelList);

                });

    }

    /**
     * fileName is resolved under the external cache dir. If the canonical check finds it outside
     * that dir, for example "../x", the method returns without doing anything.
     */
    public void queryFile(String fileName, String url) {
        File file = new File(getActivity().getExternalCacheDir(), fileName);
        if (!isInsideDir(getActivity().getExternalCacheDir(), file)) {
            return;
        }
        // A file already present is previewed without downloading it again.
        if (file.exists()) {
            startPreview(file);
        } else {
            // The loading indicator shown here is dismissed by both the success handler and the
            // error handler below.
            RetrofitFormNetwork.showLoading();
            subscribe(Observable.create(subscriber -> {
                        // If the presenter is already destroyed, this returns without emitting any
                        // event.
                        if (isDestroy()) {
                            return;
                        }
                        // 访问网络，下载文件
                        try {
                            // Cache files older than 30 days are pruned before each download.
                            delete30AfterDayFile(getActivity().getExternalCacheDir());
                            Call<ResponseBody> call = ApiManager.get().downloadNoticeFile(url);
                            // execute() is a blocking call that runs on whatever thread the
                            // subscription runs on.
                            Response<ResponseBody> response = call.execute();
                            if (response.isSuccessful()) {
                                ResponseBody responseBody = response.body();
                                Source source = Okio.source(responseBody.byteStream());
                                try {
                                    BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
                                    try {
                                        bufferedSink.writeAll(source);
                                    } finally {
                                        bufferedSink.close();
                                    }
                                } catch (IOException e) {
                                    // A partial file is removed when writing fails, so a later
                                    // queryFile does not find an incomplete file and preview it.
                                    file.delete();
                                    throw e;
                                } finally {
                                    // Closing the source and the body here releases the response
                                    // whether or not the write succeeded.
                                    source.close();
                                    responseBody.close();
                                }
                                // Emitting the file triggers the success handler, which previews
                                // it.
                                subscriber.onNext(file);
                                subscriber.onCompleted();
                            } else {
                                // A non-success response is reported as an error, so no preview runs.
                                subscriber.onError(new IOException("HTTP " + response.code()));
                            }
                        } catch (IOException e) {
                            subscriber.onError(e);
                        }
                    }),
                    (Action1<Object>) o -> {
                        RetrofitFormNetwork.dismissLoading();
                        startPreview(file);
                    },
                    throwable -> RetrofitFormNetwork.dismissLoading());
        }
    }

    /**
     * Compares canonical paths, so ".." segments are resolved first. A separator is appended to
     * the base so that a sibling such as "cache2" does not pass as being inside "cache". A null
     * dir falls back to the current directory, and any IOException yields false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = (dir != null ? dir : new File("")).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 只保留最近30天的文件
     */
    private void delete30AfterDayFile(File externalCacheDir) {
        // Selects entries last modified at least 30 days ago, that is 30 × 86,400,000 =
        // 2,592,000,000 ms.
        File[] files = externalCacheDir.listFiles(pathname -> {
            long time2 = System.currentTimeMillis() - pathname.lastModified();
            return time2 >= 30L * 1000 * 60 * 60 * 24;
        });
        if (files != null) {
            int length = files.length;
            // At most 30 matching entries are handled per call, taken in listFiles order, and
            // directories among them are skipped.
            if (length > 30) {
                length = 30;
            }
            File file;
            for (int i = 0; i < length; i++) {
                file = files[i];
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    private void startPreview(File file) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority, package name plus ".fileProvider", must match a FileProvider
            // registered for the app, or getUriForFile throws.
            Uri pathUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileProvider", file);
            // The MIME type is derived from the file name.
            intent.setDataAndType(pathUri, FileContentTypeUtil.getContentType(file.getName()));
            getActivity().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showErrorToast("没有找到可以打开文件的应用");
        }
    }

    /**
     * Errors are reported through the inherited RequestDataErrorInterface.
     */
    public interface NoticeManagerCallback extends RequestDataErrorInterface {
        void onLoadNoticeList(NoticeModelList noticeModelList);
    }

    public void QueryNoticeDetailMsg(String userNetworkId, String noticeId, NoticeDetailActivityCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("userNetworkId", userNetworkId);
        map.put("noticeId", noticeId);
        // This call subscribes on its own with io and main-thread schedulers instead of using
        // subscribe. When it fails, nothing is called, so callBack only ever receives successful
        // data.
        ApiManager.getLoading().getNoticeContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> {
                    assetHttpResult(httpResult);
                    callBack.getNoticeDetailMsg(httpResult.data);
                }, throwable -> {

                });
    }
}
