/*
 * Uploads locally scanned intercept records that are complete, belong to the logged-in user, are
 * not yet uploaded and do not have status 3, in batches of at most 150. On success, each batch is
 * marked uploaded with status 2 and one upload time, saved in a transaction, and the listener is
 * told. doUpload then runs again for the next batch, and an EventInterceptScan is posted. doDelete
 * removes uploaded rows whose intercept time is at least 7 days old.
 */
package com.obreno.salesman.basicdata.task;

import com.obreno.salesman.base.event.EventInterceptScan;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.basicdata.model.InterceptBean;
import com.obreno.salesman.basicdata.model.gen.InterceptBeanDao;
import com.obreno.salesman.protocol.OnUploadListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import rx.functions.Action1;

public class InterceptUploadTask extends IUploadTask {

    public InterceptUploadTask() {
    }

    public InterceptUploadTask(List<Long> ids, OnUploadListener onUploadCallBack) {
        super(ids, onUploadCallBack);
    }


    @Override
    public void doUpload(List<Long> ids) {
        final InterceptBeanDao dao = getDaoSession().getInterceptBeanDao();
        final QueryBuilder<InterceptBean> builder = dao.queryBuilder();
        final WhereCondition[] orderAnd = new WhereCondition[]{
                InterceptBeanDao.Properties.Complete.eq(true),
                InterceptBeanDao.Properties.UserId.eq(LoginManager.get().getId()),
                InterceptBeanDao.Properties.Status.notEq(3),
        };
        // Conditions in both where calls are combined with AND.
        builder.limit(150).where(
                InterceptBeanDao.Properties.HasUpload.eq(false),
                orderAnd
        );
        // With null or empty ids, every row matching the other conditions is eligible.
        if (ids != null && !ids.isEmpty()) { //只上传指定数据库id的记录
            builder.where(InterceptBeanDao.Properties.Id.in(ids));
        }
        final List<InterceptBean> list = builder.list();
        if (list == null || list.size() <= 0)
            return;
        // Each record becomes one map holding its local id, waybill number and scan time.
        List<Map<String, Object>> map = new ArrayList<>();
        for (InterceptBean model : list) {
            Map<String, Object> params = new HashMap<>();
            params.put("interceptorPieceId", model.getId());
            params.put("waybillNo", model.getWaybillNo());
            params.put("scanTime", model.getInterceptTime());
            map.add(params);
        }
        getApi().uploadInterceptData(map).subscribe(new Action1<HttpResult>() {
            @Override
            public void call(HttpResult result) {
                if (result.isSuccess()) {
                    // The time is taken once so the whole batch shares the same upload timestamp.
                    final Long uploadTime = new Date().getTime();
                    for (InterceptBean model : list) {
                        model.setHasUpload(true);
                        model.setUploadTime(uploadTime);
                        model.setStatus(2);//设置成已上传状态
                    }
                    getDaoSession().getInterceptBeanDao().updateInTx(list);
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadSuccess(null);
                    }
                    // Uploaded rows no longer match HasUpload=false, so this call picks the
                    // following batch and stops once none remain; when ids were given, only those
                    // rows are considered.
                    doUpload(ids);
                    EventBus.getDefault().post(new EventInterceptScan());
                } else {
                    // On a failed result nothing is marked, so the same rows stay eligible for a
                    // later run.
                    if (getOnUploadCallBack() != null) {
                        getOnUploadCallBack().onUploadError(result.msg);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (getOnUploadCallBack() != null) {
                    getOnUploadCallBack().onUploadError("网络不通或者系统接口异常");
                }
            }
        });
    }

    @Override
    public void doDelete() {
        StringBuilder builder = new StringBuilder();
        String sql = builder.append("DELETE FROM %s WHERE %s=1 ")
                .append("and julianday('now') - julianday(%s) >= 7;")
                .toString();
        // Column names come from the DAO properties, while the table name is written out.
        String exeSql = String.format(sql, "INTERCEPT_BEAN", InterceptBeanDao.Properties.HasUpload.columnName, InterceptBeanDao.Properties.InterceptTime.columnName);
        getDaoSession().getDatabase().execSQL(exeSql);
    }
}
