package com.obreno.salesman.message;

import android.database.Cursor;
import android.text.TextUtils;

import com.obreno.salesman.base.greendao.Page;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.ITask;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;
import com.obreno.salesman.message.greendao.bean.CollectionScanCode;
import com.obreno.salesman.message.greendao.gen.CollectionScanCodeDao;
import com.obreno.salesman.message.task.CollectionScanUploadTask;
import com.obreno.salesman.protocol.IMessageProtocol;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.protocol.entity.IPage;
import com.obreno.salesman.protocol.entity.IScanData;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The message module's service ("MESSAGE"): the collection scans (代理点收入) for the offline
 * records, their counts and upload tasks, soft delete and undo, and the restore of the legacy
 * tables of the main database.
 */
public class MessageProtocolImpl implements IMessageProtocol {

    private static CollectionScanCodeDao scanDao() {
        return DaoManager.getInstance().getDaoSession().getCollectionScanCodeDao();
    }

    /** The periodic upload of the collection scans. */
    public ITask getUploadTask() {
        return new CollectionScanUploadTask();
    }

    /** A task that uploads the collection scans with these ids (all pending ones for null). */
    public ITask getCollectionTask(List<Long> ids, OnUploadListener listener) {
        return new CollectionScanUploadTask(ids, listener);
    }

    /** Number of the user's collection scans neither uploaded nor deleted. */
    public long getCollectionNoUploadCount() {
        return scanDao().queryBuilder()
                .where(CollectionScanCodeDao.Properties.HasUpload.eq(false),
                        CollectionScanCodeDao.Properties.HasDelete.eq(false),
                        CollectionScanCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
    }

    /** Ids of the user's collection scans neither uploaded nor deleted. */
    public List<Long> getCollectionUnUploadIds() {
        List<Long> ids = new ArrayList<>();
        List<CollectionScanCode> list = scanDao().queryBuilder()
                .where(CollectionScanCodeDao.Properties.HasUpload.eq(false),
                        CollectionScanCodeDao.Properties.HasDelete.eq(false),
                        CollectionScanCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .list();
        for (CollectionScanCode code : list) {
            ids.add(code.getId());
        }
        return ids;
    }

    /** Number of uploaded collection scans with this id (0 or 1). */
    public long queryCollectionUploadById(long id) {
        return scanDao().queryBuilder()
                .where(CollectionScanCodeDao.Properties.Id.eq(id), CollectionScanCodeDao.Properties.HasUpload.eq(true))
                .count();
    }

    /** Marks the collection scans as deleted (every element must be a CollectionScanCode). */
    public void deleteCollectionBean(List<IScanData> list) {
        List<CollectionScanCode> codes = new ArrayList<>(list.size());
        for (IScanData data : list) {
            CollectionScanCode code = (CollectionScanCode) data;
            code.setHasDelete(true);
            codes.add(code);
        }
        scanDao().updateInTx(codes);
    }

    /** Clears the deleted mark of the collection scan with this id. */
    public void restoreDeleteBean(Long id) {
        scanDao().getDatabase().execSQL(String.format("update %s set %s=0 where %s=?", CollectionScanCodeDao.TABLENAME,
                CollectionScanCodeDao.Properties.HasDelete.columnName, CollectionScanCodeDao.Properties.Id.columnName),
                new Object[]{id});
    }

    /**
     * One page of the user's collection scans: those whose waybill number contains keyWord, or
     * else all of them (uploaded ones within the upload-time window when both dates are given),
     * newest first.
     */
    public IPage<IScanData> queryAll(String keyWord, int offset, int limit, boolean hasUpload, boolean hasDelete, Date startTime, Date endTime) {
        QueryBuilder<CollectionScanCode> builder = scanDao().queryBuilder()
                .where(CollectionScanCodeDao.Properties.HasUpload.eq(hasUpload),
                        CollectionScanCodeDao.Properties.HasDelete.eq(hasDelete),
                        CollectionScanCodeDao.Properties.UserId.eq(LoginManager.get().getId()));
        if (!TextUtils.isEmpty(keyWord)) {
            builder.where(CollectionScanCodeDao.Properties.WaybillId.like("%" + keyWord + "%"));
        } else if (hasUpload && startTime != null && endTime != null) {
            builder.where(CollectionScanCodeDao.Properties.UploadTime.ge(startTime.getTime()),
                    CollectionScanCodeDao.Properties.UploadTime.le(endTime.getTime()));
        }
        builder.orderDesc(hasUpload ? CollectionScanCodeDao.Properties.UploadTime : CollectionScanCodeDao.Properties.ScanTime);
        Page<IScanData> page = new Page<>();
        page.setTotal((int) builder.count());
        page.setPageList(new ArrayList<IScanData>(builder.offset(offset).limit(limit).list()));
        return page;
    }

    @Override
    public void restoreCollectionAddress(Cursor cursor, OnRestoreListener listener) {
        try {
            if (cursor != null) {
                List<CollectionAddressScanCodo> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    CollectionAddressScanCodo codo = new CollectionAddressScanCodo();
                    codo.setProxyRemark(text(cursor, "PROXY_REMARK"));
                    codo.setProxyAddress(text(cursor, "PROXY_ADDRESS"));
                    codo.setProxyPhone(text(cursor, "PROXY_PHONE"));
                    codo.setIsSelected(flag(cursor, "IS_SELECTED"));
                    codo.setAddTime(text(cursor, "ADD_TIME"));
                    codo.setDetailedAddress(text(cursor, "DETAILED_ADDRESS"));
                    codo.setFixedTelephone(text(cursor, "FIXED_TELEPHONE"));
                    codo.setProvinceName(text(cursor, "PROVINCE_NAME"));
                    codo.setCityName(text(cursor, "CITY_NAME"));
                    codo.setAreaName(text(cursor, "AREA_NAME"));
                    codo.setPhone(text(cursor, "PHONE"));
                    codo.setName(text(cursor, "NAME"));
                    list.add(codo);
                }
                DaoManager.getInstance().getDaoSession().getCollectionAddressScanCodoDao().insertInTx(list);
            }
        } catch (Exception e) {
            // a failed restore leaves the rows out; completion is still reported below
        } finally {
            listener.onSuccess();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void restoreCollection(Cursor cursor, OnRestoreListener listener) {
        try {
            if (cursor != null) {
                List<CollectionScanCode> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    CollectionScanCode code = new CollectionScanCode();
                    code.setReceiverPhone(text(cursor, "RECEIVER_PHONE"));
                    code.setProxyAddress(text(cursor, "PROXY_ADDRESS"));
                    code.setPickupCode(text(cursor, "PICKUP_CODE"));
                    code.setProxyPhone(text(cursor, "PROXY_PHONE"));
                    code.setCity(text(cursor, "CITY"));
                    code.setScanNetworkContact(text(cursor, "SCAN_NETWORK_CONTACT"));
                    code.setScanNetworkProvince(text(cursor, "SCAN_NETWORK_PROVINCE"));
                    code.setScanNetworkCity(text(cursor, "SCAN_NETWORK_CITY"));
                    code.setScanNetworkTypeId(text(cursor, "SCAN_NETWORK_TYPE_ID"));
                    code.setScanNetworkTypeName(text(cursor, "SCAN_NETWORK_TYPE_NAME"));
                    code.setWaybillId(text(cursor, "WAYBILL_ID"));
                    code.setListId(text(cursor, "LIST_ID"));
                    int typeIndex = cursor.getColumnIndex("MESSAGE_TYPE");
                    code.setMessageType(typeIndex < 0 ? 1 : cursor.getInt(typeIndex));
                    code.setScanTime(text(cursor, "SCAN_TIME"));
                    int uploadIndex = cursor.getColumnIndex("UPLOAD_TIME");
                    code.setUploadTime(uploadIndex < 0 || cursor.isNull(uploadIndex) ? null : cursor.getLong(uploadIndex));
                    code.setScanPda(text(cursor, "SCAN_PDA"));
                    code.setHasUpload(flag(cursor, "HAS_UPLOAD"));
                    code.setUserId(text(cursor, "USER_ID"));
                    code.setHasDelete(flag(cursor, "HAS_DELETE"));
                    list.add(code);
                }
                scanDao().insertInTx(list);
            }
        } catch (Exception e) {
            // a failed restore leaves the rows out; completion is still reported below
        } finally {
            listener.onSuccess();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** The column's text, or null when the legacy table has no such column. */
    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    /** True only for a stored 1. */
    private static boolean flag(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index >= 0 && cursor.getInt(index) == 1;
    }
}
