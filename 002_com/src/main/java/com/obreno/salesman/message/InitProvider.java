/*
 * Uses ContentProvider start-up, which Android runs when the process is created, to set up the
 * message module. It opens the database, registers the message service and hooks the delete-record
 * service's restore path. The provider serves no data: its query, type, insert, delete and update
 * methods return null or zero.
 */
package com.obreno.salesman.message;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.message.greendao.gen.CollectionScanCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.IDeleteRecordBean;

/**
 * A {@link ContentProvider} to initialize various components at process creation.
 */
public class InitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Runs first, so the DAO session exists before any restore callback queries it.
        DaoManager.getInstance().init(getContext());

        AppSystemService.registerService("MESSAGE", new MessageProtocolImpl());
        // A separate instance from the one registered above; the restore listener uses this one.
        MessageProtocolImpl messageProtocol = new MessageProtocolImpl();
        ((IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE")).registerOnRestoreListener(new IDeleteRecordProtocol.OnRestoreListener() {
            @Override
            public boolean onRestore(IDeleteRecordBean bean) {
                // Only records carrying this operator label are checked; any other operator skips
                // the block and returns true untouched.
                if ("代理点收入".equals(bean.getOperator())) {
                    // Counts rows that are not deleted and have the same waybill id. If a waybill
                    // was scanned again after deletion, the count is 1, so the restore is refused
                    // with a toast and false. A count of 0 restores the record by its foreign key
                    // id.
                    long count = DaoManager.getInstance().getDaoSession().getCollectionScanCodeDao().queryBuilder().where(CollectionScanCodeDao.Properties.WaybillId.eq(bean.getNo()),
                            CollectionScanCodeDao.Properties.HasDelete.eq(false)).count();
                    if (count > 0) {
                        ToastUtils.showErrorToast("此记录已存在，无法恢复");
                        return false;
                    } else
                        messageProtocol.restoreDeleteBean(bean.getForeignKeyId());

                }
                return true;
            }
        });
        return false;
    }

    @Override
    public Cursor query(Uri url, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri url) {
        return null;
    }

    @Override
    public Uri insert(Uri url, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri url, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri url, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
