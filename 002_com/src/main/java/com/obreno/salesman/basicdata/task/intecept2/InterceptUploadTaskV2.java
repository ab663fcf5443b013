/*
 * Uploads locally recorded intercept scans in batches. Each pass queries up to 150 beans for the
 * logged-in user that are complete but not yet uploaded, optionally limited to the given ids, and
 * sends their waybillNo and scanTime. On success the batch is marked uploaded with status 2 and
 * saved, the listener is told, doUpload runs again for the next batch, and an EventInterceptScan
 * is posted. The recursion ends once the query comes back empty. doDelete purges uploaded rows
 * whose intercept time is at least 7 days old.
 */
package com.obreno.salesman.basicdata.task.intecept2;

import com.obreno.salesman.base.event.EventInterceptScan;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.basicdata.model.InterceptUploadBean;
import com.obreno.salesman.basicdata.model.gen.InterceptUploadBeanDao;
import com.obreno.salesman.basicdata.task.IUploadTask;
import com.obreno.salesman.protocol.OnUploadListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;

public class InterceptUploadTaskV2 extends IUploadTask {

    public InterceptUploadTaskV2() {
        super();
    }

    public InterceptUploadTaskV2(List<Long> ids, OnUploadListener listener) {
        super(ids, listener);
    }

    @Override
    public boolean isCheckImageUpload() {
        // This task does not ask for an image-upload check.
        return false;
    }

    @Override
    public void doUpload(List<Long> ids) {
        QueryBuilder<InterceptUploadBean> queryBuilder = getDaoSession().getInterceptUploadBeanDao().queryBuilder();
        // The three conditions are combined with AND, and the limit caps each batch at 150 rows.
        queryBuilder.limit(150).where(
                InterceptUploadBeanDao.Properties.HasUpload.eq(false),
                InterceptUploadBeanDao.Properties.Complete.eq(true),
                InterceptUploadBeanDao.Properties.UserId.eq(LoginManager.get().getId()));
        // A null or empty ids list leaves the query covering all pending rows for the user.
        if (ids != null && !ids.isEmpty()) {
            queryBuilder.where(InterceptUploadBeanDao.Properties.Id.in(ids));
        }
        List<InterceptUploadBean> list = queryBuilder.list();
        if (list == null || list.isEmpty()) {
            return;
        }
        List<Map<String, Object>> results = new ArrayList<>();
        List<InterceptUploadBean> dataList = new ArrayList<>();
        for (InterceptUploadBean bean : list) {
            Map<String, Object> map = new HashMap<>();
            map.put("waybillNo", bean.getWaybillNo());
            map.put("scanTime", bean.getInterceptTime());
            results.add(map);
            dataList.add(bean);
        }

        if (!results.isEmpty()) {
            // The upload is handled with two callbacks, one for a server response and one for an
            // error.
            getApi().uploadInterceptDataNoId(results).subscribe(responseBody -> {
                HttpResult result = responseBody;
                if (result.isSuccess()) {
                    Long currentDate = new Date().getTime();
                    for (InterceptUploadBean real : list) {
                        real.setHasUpload(true);
                        real.setUploadTime(currentDate);
                        real.setStatus(2);
                    }
                    // Saves the whole batch in one transaction. With hasUpload now true, these
                    // rows drop out of the next query, which lets the recursive call below move on
                    // to new rows.
                    getDaoSession().getInterceptUploadBeanDao().updateInTx(list);
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadSuccess(null);
                    }
                    // upload the next batch
                    doUpload(ids);
                    EventBus.getDefault().post(new EventInterceptScan());
                } else {
                    // On failure the rows stay unmarked, so they are picked up again by the next
                    // run.
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadError(result.msg);
                    }
                }
            }, throwable -> {
                if (getOnUploadCallBack() != null) {
                    // Network or system errors report a fixed message instead of the throwable's
                    // text.
                    getOnUploadCallBack().onUploadError("网络不通或者系统接口异常");
                }
            });
        }
    }

    @Override
    public void doDelete() {
        // Removes only rows already uploaded (HasUpload=1) whose InterceptTime is at least 7 days
        // old.
        String sql = String.format("DELETE FROM %s WHERE %s=1 and julianday('now') - julianday(%s) >= 7;",
                "INTERCEPT_UPLOAD_BEAN",
                InterceptUploadBeanDao.Properties.HasUpload.columnName,
                InterceptUploadBeanDao.Properties.InterceptTime.columnName);
        getDaoSession().getDatabase().execSQL(sql);
    }
}
