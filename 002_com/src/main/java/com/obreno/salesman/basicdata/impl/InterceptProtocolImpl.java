package com.obreno.salesman.basicdata.impl;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.obreno.salesman.base.greendao.Page;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.basicdata.http.ApiManager;
import com.obreno.salesman.basicdata.model.InterceptUploadBean;
import com.obreno.salesman.basicdata.model.gen.InterceptUploadBeanDao;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.protocol.IInterceptProtocol;
import com.obreno.salesman.protocol.entity.IIntercept;
import com.obreno.salesman.protocol.entity.IPage;
import com.obreno.salesman.protocol.entity.IScanData;
import com.talrelin.src.sqliteplus.InterceptUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Intercepted waybills ("INTERCEPT_DATA"): the lookup of a scanned number in the downloaded
 * intercept list (and online), the records the user makes when a scan hits one
 * (INTERCEPT_UPLOAD_BEAN, uploaded by InterceptUploadTaskV2), and the pull schedule of the list.
 */
public class InterceptProtocolImpl implements IInterceptProtocol {

    /** Start time of the next pull: the time of the last list downloaded. */
    private static final String KEY_LAST_DOWNLOAD_TIME = "intercept_last_download_time";
    /** Milliseconds the server asks to wait between pulls. */
    private static final String KEY_PULL_INTERVAL = "intercept_pull_interval";
    /** Local time (ms) of the last pull. */
    private static final String KEY_UPDATE_TIME = "intercept_update_time";

    /** Interception state of a record made here: intercepted. */
    private static final int STATUS_INTERCEPT = 1;

    /**
     * The user's record of this waybill when it is in the intercept list: the stored one if the
     * user has recorded it already (complete), else a new unsaved one. Null when not intercepted.
     */
    @Override
    public IIntercept isIntercept(String waybillNo) {
        if (TextUtils.isEmpty(waybillNo) || !InterceptUtils.getInstance().isIntercept(waybillNo)) {
            return null;
        }
        String userId = LoginManager.get().getId();
        List<InterceptUploadBean> records = getDao().queryBuilder()
                .where(InterceptUploadBeanDao.Properties.WaybillNo.eq(waybillNo),
                        InterceptUploadBeanDao.Properties.UserId.eq(userId))
                .orderDesc(InterceptUploadBeanDao.Properties.Id)
                .limit(1)
                .list();
        if (!records.isEmpty()) {
            return records.get(0);
        }
        InterceptUploadBean bean = new InterceptUploadBean();
        bean.setWaybillNo(waybillNo);
        bean.setStatus(STATUS_INTERCEPT);
        bean.setUserId(userId);
        return bean;
    }

    /**
     * Asks the server whether the waybill is intercepted; the callback gets 1 (intercepted), 0
     * (not) or -1 (the question failed), on the main thread.
     */
    @Override
    public void isIntercept(String waybillNo, InterceptCallback callback) {
        ApiManager.get().isInterceptWaybillNo(waybillNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccess()) {
                        callback.onInterceptResult(-1);
                    } else {
                        callback.onInterceptResult(result.data != null && result.data == 1 ? 1 : 0);
                    }
                }, throwable -> callback.onInterceptResult(-1));
    }

    @Override
    public void updateInterceptStatus(List<IIntercept> list) {
        updateInterceptStatus(list, U.formatDate(U.FORMAT_YYYY, new Date()));
    }

    /**
     * Records the interceptions the user confirmed at the given time (one record per waybill);
     * records made already are left as they are.
     */
    @Override
    public void updateInterceptStatus(List<IIntercept> list, String time) {
        if (list == null || list.isEmpty()) {
            return;
        }
        String userId = LoginManager.get().getId();
        Map<String, InterceptUploadBean> records = new LinkedHashMap<>();
        for (IIntercept intercept : list) {
            if (intercept.isComplete() || records.containsKey(intercept.getWaybillNo())) {
                continue;
            }
            InterceptUploadBean bean = intercept instanceof InterceptUploadBean
                    ? (InterceptUploadBean) intercept : new InterceptUploadBean();
            bean.setWaybillNo(intercept.getWaybillNo());
            bean.setComplete(true);
            bean.setHasUpload(false);
            bean.setStatus(STATUS_INTERCEPT);
            bean.setInterceptTime(time);
            bean.setUserId(userId);
            records.put(intercept.getWaybillNo(), bean);
        }
        if (!records.isEmpty()) {
            getDao().insertOrReplaceInTx(records.values());
        }
    }

    /** Records an interception of the waybill by the user, now. */
    @Override
    public void generateInterceptRecord(String waybillNo) {
        InterceptUploadBean bean = new InterceptUploadBean(null, true, false, waybillNo, STATUS_INTERCEPT,
                U.formatDate(U.FORMAT_YYYY, new Date()), LoginManager.get().getId(), null, null, null);
        getDao().insert(bean);
    }

    /** Number of the user's intercept records waiting for their upload. */
    @Override
    public long getScanNoUploadCount() {
        return getDao().queryBuilder()
                .where(InterceptUploadBeanDao.Properties.HasUpload.eq(false),
                        InterceptUploadBeanDao.Properties.Complete.eq(true),
                        InterceptUploadBeanDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
    }

    /**
     * Copies the intercept records of the app database's former INTERCEPT_BEAN table (the cursor
     * over it) into INTERCEPT_UPLOAD_BEAN, then tells the listener, which drops the old table.
     */
    @Override
    public void restoreIntercept(Cursor cursor, OnRestoreListener listener) {
        if (cursor == null) {
            return;
        }
        List<InterceptUploadBean> records = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                records.add(new InterceptUploadBean(null,
                        getInt(cursor, "COMPLETE") != 0,
                        getInt(cursor, "HAS_UPLOAD") != 0,
                        getString(cursor, "WAYBILL_NO"),
                        getInt(cursor, "STATUS"),
                        getString(cursor, "INTERCEPT_TIME"),
                        getString(cursor, "USER_ID"),
                        getLong(cursor, "UPLOAD_TIME"),
                        getString(cursor, "REGISTRATION_TIME"),
                        getString(cursor, "CANCAL_TIME")));
            }
        } finally {
            cursor.close();
        }
        if (!records.isEmpty()) {
            getDao().insertInTx(records);
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Whether the intercept list may be pulled now: the interval the server asked for has passed
     * since the last pull.
     */
    public boolean isAllowPull() {
        long updateTime = (Long) SharePreferenceUitls.get(getContext(), KEY_UPDATE_TIME, 0L);
        long interval = (Long) SharePreferenceUitls.get(getContext(), KEY_PULL_INTERVAL, 0L);
        return System.currentTimeMillis() - updateTime >= interval;
    }

    /** Start time of the next pull; empty before the first list, which asks for the full list. */
    public String getLastDownloadTime() {
        return (String) SharePreferenceUitls.get(getContext(), KEY_LAST_DOWNLOAD_TIME, "");
    }

    /** Marks a pull as made now. */
    public void saveUpdateTime() {
        SharePreferenceUitls.put(getContext(), KEY_UPDATE_TIME, System.currentTimeMillis());
    }

    /** Keeps the time of the list just imported and the interval to wait before the next pull. */
    public void saveLastDownloadTime(String time, long interval) {
        SharePreferenceUitls.put(getContext(), KEY_LAST_DOWNLOAD_TIME, time);
        SharePreferenceUitls.put(getContext(), KEY_PULL_INTERVAL, interval);
        saveUpdateTime();
    }

    /**
     * One page of the user's intercept records for the offline-records screen: uploaded or not, by
     * waybill keyword, or (uploaded ones) by upload time.
     */
    public IPage<IScanData> queryComplete(String keyWord, int offset, int limit, boolean uploaded, Date startDate, Date endDate) {
        QueryBuilder<InterceptUploadBean> builder = getDao().queryBuilder()
                .where(InterceptUploadBeanDao.Properties.HasUpload.eq(uploaded),
                        InterceptUploadBeanDao.Properties.Complete.eq(true),
                        InterceptUploadBeanDao.Properties.UserId.eq(LoginManager.get().getId()))
                .orderDesc(InterceptUploadBeanDao.Properties.UploadTime, InterceptUploadBeanDao.Properties.Id);
        if (!TextUtils.isEmpty(keyWord)) {
            builder.where(InterceptUploadBeanDao.Properties.WaybillNo.like("%" + keyWord + "%"));
        } else if (uploaded && startDate != null && endDate != null) {
            builder.where(InterceptUploadBeanDao.Properties.UploadTime.ge(startDate.getTime()),
                    InterceptUploadBeanDao.Properties.UploadTime.le(endDate.getTime()));
        }
        Page<IScanData> page = new Page<>((int) builder.count());
        page.setPageList(new ArrayList<>(builder.offset(offset).limit(limit).list()));
        return page;
    }

    private InterceptUploadBeanDao getDao() {
        return DaoManager.getInstance().getDaoSession().getInterceptUploadBeanDao();
    }

    private Context getContext() {
        return DaoManager.getInstance().getContext();
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static int getInt(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    private static Long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getLong(index);
    }
}
