/*
 * Keeps the local intercept table in step with the server by pulling records changed since the
 * last download time, and prunes old rows. doUpload first checks the protocol's pull permission
 * and the network, then sends the stored start time. It either rebuilds the table from a full list
 * (isAll == 1) or applies an incremental list, inserting waybills and collecting those with status
 * 3 for deletion. After a successful non-empty pull, the newest time seen and the server's pull
 * interval are saved on the protocol, which supplies the next request's startTime. doDelete trims
 * rows older than seven days in batches.
 */
package com.obreno.salesman.basicdata.task;

import android.text.TextUtils;
import android.util.Log;

import com.talrelin.src.sqliteplus.InterceptUtils;
import com.obreno.salesman.applog.greendao.SystemLog;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.basicdata.impl.InterceptProtocolImpl;
import com.obreno.salesman.basicdata.model.InterceptBean;
import com.obreno.salesman.basicdata.model.InterceptBean2;
import com.obreno.salesman.basicdata.model.InterceptDownloadBean;
import com.obreno.salesman.basicdata.task.intecept2.Utils;
import com.obreno.salesman.protocol.AppSystemService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class DownloadInterceptTask extends IUploadTask {

    /**
     * 200,000 ms, that is 3 minutes 20 seconds between runs.
     */
    final long period = 1000 * 60 * 3 + 20 * 1000;

    @Override
    public long getPeriod() {
        return period;
    }

    @Override
    public void doDelete() {
        //删除创建时间超过7天的拦截件，每次最多500条
        StringBuilder builder = new StringBuilder();
        // The 500-row cap sits in a rowid subquery because SQLite's DELETE takes no LIMIT in a
        // default build. Each run removes at most 500 rows whose CREATE_DATE is more than 7 days
        // old, so a larger backlog shrinks over several runs.
        String sql = builder.append("DELETE FROM %s WHERE rowid in")
                .append("(select rowid from %s where julianday('now') - julianday(%s) > 7 limit 500);")
                .toString();
        // The table name fills both table slots and CREATE_DATE fills the third.
        String exeSql = String.format(sql, "INTERCEPT", "INTERCEPT", "CREATE_DATE");
        InterceptUtils.getInstance().execSQL(exeSql);
    }

    @Override
    public void doUpload(List<Long> task) {
        final InterceptProtocolImpl protocol = (InterceptProtocolImpl) AppSystemService.getService("INTERCEPT_DATA");
        if (!protocol.isAllowPull())
            return;
        if (!NetStatsUtils.isNetworkConnected(BaseApplication.get()))
            return;
        Map<String, String> map = new HashMap<>(1);
        // The start time is read before saveUpdateTime is called, and that call happens on every
        // attempt, even one whose request later fails.
        final String lastDownloadTime = protocol.getLastDownloadTime();
        map.put("startTime", lastDownloadTime);
        protocol.saveUpdateTime();
        // retry(3) resubscribes up to three more times on error before the error action runs.
        getApi().downloadInterceptBean(map).retry(3).subscribe(new Action1<HttpResult<InterceptDownloadBean>>() {
            @Override
            public void call(HttpResult<InterceptDownloadBean> response) {
                long start = System.currentTimeMillis();
                if (response.isDataSuccess()) {
                    // A full download drops and recreates the table before the empty check, so an
                    // empty full list leaves the table empty.
                    if (response.data.isAll == 1) {
                        InterceptUtils.getInstance().dropTable();
                        InterceptUtils.getInstance().createTable();
                    }
                    final List<InterceptBean> list = response.data.interceptorPieceList;
                    SystemLog.log(BaseApplication.get(), String.format("用户：%s(%s)拦截件下载成功%s,更新%d条记录", LoginManager.get().getStaffNo(), LoginManager.get().getPhone(), lastDownloadTime, list.size()));
                    // An empty list ends here without calling saveLastDownloadTime, so the stored
                    // download time is not advanced.
                    if (list.isEmpty())
                        return;
                    final int size = list.size();
                    if (response.data.isAll == 1) {
                        // globeMax starts at the first record's registration time and is raised to
                        // any later create date from convertNewInterceptBean, so it ends as the
                        // latest of them; for example, dates 10:00, 12:00, 11:00 give 12:00.
                        String globeMax = list.get(0).getRegistrationTime();
                        try {
                            // All inserts share one transaction, which is ended in finally even if
                            // an insert throws.
                            InterceptUtils.getInstance().beginTransaction();
                            for (int i = 0; i < size; i++) {
                                final InterceptBean intercept = list.get(i);
                                final InterceptBean2 newIntercept = convertNewInterceptBean(intercept);
                                if (U.formatDate(U.FORMAT_YYYY, globeMax).before(U.formatDate(U.FORMAT_YYYY, newIntercept.getCreateDate()))) {
                                    globeMax = newIntercept.getCreateDate();
                                }
                                InterceptUtils.getInstance().insert(intercept.getWaybillNo(), intercept.getRegistrationTime());
                            }
                        } finally {
                            InterceptUtils.getInstance().endTransaction();
                        }
                        SystemLog.log(BaseApplication.get(), String.format("用户：%s(%s)拦截件下载成功%s,全量新增%d条记录", LoginManager.get().getStaffNo(), LoginManager.get().getPhone(), lastDownloadTime, list.size()));
                        // The interval from the response is multiplied by 60,000, so a value of 5
                        // is passed as 300,000.
                        protocol.saveLastDownloadTime(globeMax, response.data.pullDataInterval * 60 * 1000);
                        ToastUtils.showTextToast("拦截件数据下载成功");
                        Log.e("-----------", String.format("拦截件更新%d,耗时:%d", list.size(), System.currentTimeMillis() - start));
                        return;
                    }
                    // Sorts oldest first by cancel time, or by registration time when no cancel
                    // time exists, so the last element holds the newest change.
                    Collections.sort(list, new Comparator<InterceptBean>() {
                        @Override
                        public int compare(InterceptBean lhs, InterceptBean rhs) {
                            String leftTime = lhs.getCancalTime();
                            if (TextUtils.isEmpty(leftTime)) {
                                leftTime = lhs.getRegistrationTime();
                            }
                            String rightTime = rhs.getCancalTime();
                            if (TextUtils.isEmpty(rightTime)) {
                                rightTime = rhs.getRegistrationTime();
                            }
                            return U.formatDate(U.FORMAT_YYYY, leftTime).compareTo(U.formatDate(U.FORMAT_YYYY, rightTime));
                        }
                    });
                    // Keyed by waybill id, a newer record replaces an older one for the same id
                    // while the key keeps its first position, so each waybill is applied once with
                    // its newest state. maxIntercept ends as the last sorted element, and since
                    // the list is non-empty here it is not null below.
                    final LinkedHashMap<String, InterceptBean> maps = new LinkedHashMap<>();
                    InterceptBean maxIntercept = null;
                    for (int i = 0; i < size; i++) {
                        maxIntercept = list.get(i);
                        maps.put(maxIntercept.getWaybillId(), maxIntercept);
                    }
                    List<String> deleteWaybillNo = new ArrayList<>();
                    int count = 0;
                    try {
                        InterceptUtils.getInstance().beginTransaction();
                        for (String id : maps.keySet()) {
                            final InterceptBean intercept = maps.get(id);
                            // Records with status 3 are collected and passed to
                            // deleteInterceptData after the transaction instead of being inserted.
                            if (intercept.getStatus() == 3) {//拦截件状态为已删除
                                deleteWaybillNo.add(intercept.getWaybillNo());
                                continue;
                            }
                            InterceptUtils.getInstance().insert(intercept.getWaybillNo(), intercept.getRegistrationTime());//新增
                            count++;
                        }
                    } finally {
                        InterceptUtils.getInstance().endTransaction();
                    }
                    Utils.deleteInterceptData(deleteWaybillNo);
                    SystemLog.log(BaseApplication.get(), String.format("用户：%s(%s)拦截件下载成功%s,增量更新：新增%d条记录，删除%d条记录", LoginManager.get().getStaffNo(), LoginManager.get().getPhone(), lastDownloadTime, count, deleteWaybillNo.size()));
                    // The newest record's cancel time, or its registration time when it has none,
                    // becomes the next start time.
                    protocol.saveLastDownloadTime(TextUtils.isEmpty(maxIntercept.getCancalTime()) ? maxIntercept.getRegistrationTime() : maxIntercept.getCancalTime(), response.data.pullDataInterval * 60 * 1000);
                    ToastUtils.showTextToast("拦截件数据下载成功");
                } else {
                    // On a failed response nothing is written and no new download time is saved.
                    ToastUtils.showTextToast(String.format("拦截件数据下载异常:%s", response.msg));
                    SystemLog.log(BaseApplication.get(), String.format("用户：%s(%s)拦截件下载失败,原因：%s", LoginManager.get().getStaffNo(), LoginManager.get().getPhone(), response.msg));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                ToastUtils.showTextToast("拦截件数据下载异常");
                SystemLog.log(BaseApplication.get(), String.format("用户：%s(%s)拦截件下载失败,%s", LoginManager.get().getStaffNo(), LoginManager.get().getPhone(), e.getMessage()));
                e.printStackTrace();
            }
        });
    }

    /**
     * Picks the create date as the cancel time only when it exists and is later than the
     * registration time; otherwise the registration time is used. For example, registered 09:00
     * and cancelled 10:00 gives 10:00, while cancelled 08:00 gives 09:00.
     */
    private InterceptBean2 convertNewInterceptBean(InterceptBean intercept) {
        final InterceptBean2 data = new InterceptBean2();
        final String registrationTime = intercept.getRegistrationTime();
        final String cancalTime = intercept.getCancalTime();
        String createDate;
        if (!TextUtils.isEmpty(cancalTime)) {
            if (U.formatDate(U.FORMAT_YYYY, cancalTime).after(U.formatDate(U.FORMAT_YYYY, registrationTime))) {
                createDate = cancalTime;
            } else createDate = registrationTime;
        } else createDate = registrationTime;
        data.setCreateDate(createDate);
        data.setWaybillNo(intercept.getWaybillNo());
        return data;
    }
}
