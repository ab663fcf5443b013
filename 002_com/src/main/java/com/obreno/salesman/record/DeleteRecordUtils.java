package com.obreno.salesman.record;

import android.content.Context;
import android.text.TextUtils;

import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.record.greendao.bean.DeleteRecordBean;
import com.obreno.salesman.record.greendao.gen.DaoMaster;
import com.obreno.salesman.record.greendao.gen.DaoSession;
import com.obreno.salesman.record.greendao.gen.DeleteRecordBeanDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The record module's delete history: keeps an entry for every scan row deleted by the user, lists
 * the entries of one scan type by day, and restores an entry through the modules' restore
 * listeners.
 */
public class DeleteRecordUtils {
    /** Name of the record module's database file. */
    private static final String DB_NAME = "obreno-record.db";

    private static Context appContext;
    private static DaoSession daoSession;
    private static final List<IDeleteRecordProtocol.OnRestoreListener> RESTORE_LISTENERS = new CopyOnWriteArrayList<>();

    /**
     * Keeps the application context; the database is opened on first use. Runs once per start of
     * the program, before the modules register their restore listeners, so what an earlier start
     * left here is dropped.
     */
    static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        daoSession = null;
        RESTORE_LISTENERS.clear();
    }

    private static synchronized DeleteRecordBeanDao getDao() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.OpenHelper(appContext, DB_NAME).getWritableDb()).newSession();
        }
        return daoSession.getDeleteRecordBeanDao();
    }

    /** Writes one history entry per deleted row of the scan type, stamped with the time and user. */
    static void insertDeleteRecord(String scanType, List<? extends IScanData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        String addTime = U.date();
        String userId = LoginManager.get().getId();
        List<DeleteRecordBean> beans = new ArrayList<>();
        for (IScanData data : list) {
            beans.add(new DeleteRecordBean(null, scanType, data.getOperatorName(), getNo(data), data.getId(), addTime, userId));
        }
        getDao().insertInTx(beans);
    }

    /** The number shown for a row: waybill, else package, else car sign, else task number. */
    public static String getNo(IScanData data) {
        String no = data.getWaybillId();
        if (TextUtils.isEmpty(no)) {
            no = data.getPackageNumber();
        }
        if (TextUtils.isEmpty(no)) {
            no = data.getCarSignNumber();
        }
        if (TextUtils.isEmpty(no)) {
            no = data.getTaskCode();
        }
        return no;
    }

    static void registerOnRestoreListener(IDeleteRecordProtocol.OnRestoreListener listener) {
        if (listener != null) {
            RESTORE_LISTENERS.add(listener);
        }
    }

    /**
     * Loads one page (newest first) of the user's history of the scan type and hands it to the
     * listener on the main thread, with a date header row (a bean without id) before the first
     * entry of each day. listMap holds the days already shown by earlier pages (null for the first
     * page) and is handed back with this page's entries added.
     */
    public static void loadDeleteHistory(OnRecordLoadListener listener, String scanType, int offset, int limit,
                                         Map<String, List<DeleteRecordBean>> listMap) {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object[]>() {
            @Override
            public Object[] doInBackground() throws Throwable {
                QueryBuilder<DeleteRecordBean> builder = getDao().queryBuilder()
                        .where(DeleteRecordBeanDao.Properties.UserId.eq(LoginManager.get().getId()));
                if (scanType != null) {
                    builder.where(DeleteRecordBeanDao.Properties.ScanType.eq(scanType));
                }
                List<DeleteRecordBean> records = builder.orderDesc(DeleteRecordBeanDao.Properties.Id)
                        .offset(offset).limit(limit).list();
                Map<String, List<DeleteRecordBean>> map = listMap == null ? new LinkedHashMap<>() : listMap;
                List<DeleteRecordBean> dataList = new ArrayList<>();
                for (DeleteRecordBean record : records) {
                    String day = record.getAddTime().substring(0, 10);
                    List<DeleteRecordBean> dayList = map.get(day);
                    if (dayList == null) {
                        dayList = new ArrayList<>();
                        map.put(day, dayList);
                        DeleteRecordBean header = new DeleteRecordBean();
                        header.setAddTime(record.getAddTime());
                        dataList.add(header);
                    }
                    dayList.add(record);
                    dataList.add(record);
                }
                return new Object[]{map, dataList};
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object[] result) {
                listener.onLoad((Map<String, List<DeleteRecordBean>>) result[0], (List<DeleteRecordBean>) result[1]);
            }
        });
    }

    /**
     * Asks every module's restore listener to restore the entry; when none refuses, the entry
     * leaves the history and true is returned. A refusing listener shows its own message.
     */
    public static boolean restoreData(DeleteRecordBean bean) {
        if (RESTORE_LISTENERS.isEmpty()) {
            return false;
        }
        for (IDeleteRecordProtocol.OnRestoreListener listener : RESTORE_LISTENERS) {
            if (!listener.onRestore(bean)) {
                return false;
            }
        }
        getDao().delete(bean);
        return true;
    }

    /**
     * Receives a page of the delete history.
     */
    public interface OnRecordLoadListener {
        void onLoad(Map<String, List<DeleteRecordBean>> listMap, List<DeleteRecordBean> dataList);
    }
}
