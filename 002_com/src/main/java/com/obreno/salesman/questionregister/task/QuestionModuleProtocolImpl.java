/*
 * Moves question-module records between Android cursors, greenDAO tables and the callers of
 * IQuestionModuleProtocol, for three tables: problem scan codes, retention scan bill codes and
 * images. The restore methods copy cursor rows into beans and save them in one transaction. The
 * query and count methods filter by the logged-in user's id and by hasUpload and hasDelete flags.
 * Deletion only sets hasDelete to true; undo sets the column back to 0 with raw SQL. Upload tasks
 * are handed out as objects for the caller to run, and the upload-success methods set hasUpload on
 * the given bean and write it back.
 */
package com.obreno.salesman.questionregister.task;

import android.database.Cursor;
import android.text.TextUtils;

import com.obreno.salesman.base.greendao.Page;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.ITask;
import com.obreno.salesman.protocol.IQuestionModuleProtocol;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.protocol.entity.IPage;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.greendao.bean.Image;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.greendao.bean.RetentionScanBillCode;
import com.obreno.salesman.questionregister.greendao.gen.ProblemScanCodeDao;
import com.obreno.salesman.questionregister.greendao.gen.RetentionScanBillCodeDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class QuestionModuleProtocolImpl implements IQuestionModuleProtocol {
    /**
     * Taken once from the shared DaoSession in the constructor and used by most problem-code
     * methods; queryProblemUploadById instead asks the session for the DAO on each call.
     */
    private final ProblemScanCodeDao problemScanCodeDao;
    /**
     * Same role as problemScanCodeDao, for the retention table.
     */
    private final RetentionScanBillCodeDao retentionScanBillCodeDao;

    /**
     * DaoManager must already hold a DaoSession when this object is built, because both DAOs are
     * looked up here and never refreshed.
     */
    public QuestionModuleProtocolImpl() {
        problemScanCodeDao = DaoManager.getInstance().getDaoSession().getProblemScanCodeDao();
        retentionScanBillCodeDao = DaoManager.getInstance().getDaoSession().getRetentionScanBillCodeDao();
    }

    @Override
    public void restoreImage(Cursor cursor, OnRestoreListener listener) {
        // Every row is read before anything is written, so an exception on any row or in saveInTx
        // lands in the catch and nothing from this cursor is saved.
        try {
            if (cursor != null) {
                // The cursor's row count is only the starting capacity; the loop below still
                // decides how many beans are added.
                List<com.obreno.salesman.questionregister.greendao.bean.Image> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Image image = new com.obreno.salesman.questionregister.greendao.bean.Image();
                    image.setListId(cursor.getString(cursor.getColumnIndex("LIST_ID")));
                    // Only the stored value 1 becomes true; 0, 2 or any other integer gives false.
                    image.setHasUpload(cursor.getInt(cursor.getColumnIndex("HAS_UPLOAD")) == 1);
                    image.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                    image.setLocalPath(cursor.getString(cursor.getColumnIndex("LOCAL_PATH")));
                    image.setServerPath(cursor.getString(cursor.getColumnIndex("SERVER_PATH")));
                    image.setCreateTime(cursor.getString(cursor.getColumnIndex("CREATE_TIME")));
                    image.setDocument(cursor.getString(cursor.getColumnIndex("DOCUMENT")));
                    image.setModuleName(cursor.getString(cursor.getColumnIndex("MODULE_NAME")));
                    image.setAllowDelete(cursor.getInt(cursor.getColumnIndex("ALLOW_DELETE")) == 1);
                    list.add(image);
                }
                // One transaction for the whole list, so a failure partway through does not leave
                // some images saved and others not.
                DaoManager.getInstance().getDaoSession().getImageDao().saveInTx(list);
            }
        } catch (Exception e) {
            // restore failures are ignored; completion is still reported below
        } finally {
            // Runs from finally, so the listener hears onSuccess for a null cursor, for a failed
            // read and for a failed save alike. The cursor is closed only after the listener
            // returns.
            listener.onSuccess();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public long queryProblemUploadById(long id) {
        // Counts rows that have this id and hasUpload true. A result of 0 means no such row
        // exists, or the row exists but is not yet uploaded.
        return DaoManager.getInstance().getDaoSession().getProblemScanCodeDao().queryBuilder()
                .where(ProblemScanCodeDao.Properties.Id.eq(id), ProblemScanCodeDao.Properties.HasUpload.eq(true))
                .count();
    }

    @Override
    public long queryRetentionUploadById(long id) {
        return DaoManager.getInstance().getDaoSession().getRetentionScanBillCodeDao().queryBuilder()
                .where(RetentionScanBillCodeDao.Properties.Id.eq(id), RetentionScanBillCodeDao.Properties.HasUpload.eq(true))
                .count();
    }

    @Override
    public boolean queryProblemHasDeleteByNo(String id) {
        // Returns true when at least one row with this waybill id still has hasDelete false, that
        // is, a row that is not soft-deleted.
        return problemScanCodeDao.queryBuilder()
                .where(ProblemScanCodeDao.Properties.WaybillId.eq(id), ProblemScanCodeDao.Properties.HasDelete.eq(false))
                .count() > 0;
    }

    @Override
    public boolean queryRetentionHasDeleteByNo(String id) {
        return retentionScanBillCodeDao.queryBuilder()
                .where(RetentionScanBillCodeDao.Properties.WaybillId.eq(id), RetentionScanBillCodeDao.Properties.HasDelete.eq(false))
                .count() > 0;
    }

    @Override
    public void restoreQuestion(Cursor cursor, OnRestoreListener listener) {
        try {
            if (cursor != null) {
                List<ProblemScanCode> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The bean is a ProblemScanCode despite the variable name. ID, HAS_DELETE and
                    // upload time are not read from the cursor, so those fields keep the bean's
                    // defaults.
                    ProblemScanCode image = new ProblemScanCode();
                    image.setWaybillId(cursor.getString(cursor.getColumnIndex("WAYBILL_ID")));
                    // ABNORMAL_PIECE_ID is read as an int, while the network and type ids are read
                    // as strings.
                    image.setAbnormalPieceId(cursor.getInt(cursor.getColumnIndex("ABNORMAL_PIECE_ID")));
                    image.setAbnormalPieceCode(cursor.getString(cursor.getColumnIndex("ABNORMAL_PIECE_CODE")));
                    image.setAbnormalPieceName(cursor.getString(cursor.getColumnIndex("ABNORMAL_PIECE_NAME")));
                    image.setScanTime(cursor.getString(cursor.getColumnIndex("SCAN_TIME")));
                    image.setScanPda(cursor.getString(cursor.getColumnIndex("SCAN_PDA")));
                    image.setRemark(cursor.getString(cursor.getColumnIndex("REMARK")));
                    image.setListId(cursor.getString(cursor.getColumnIndex("LIST_ID")));
                    image.setAbnormalTypeCode(cursor.getString(cursor.getColumnIndex("ABNORMAL_TYPE_CODE")));
                    image.setAbnormalTypeName(cursor.getString(cursor.getColumnIndex("ABNORMAL_TYPE_NAME")));
                    image.setHasUpload(cursor.getInt(cursor.getColumnIndex("HAS_UPLOAD")) == 1);
                    image.setScanNetworkContact(cursor.getString(cursor.getColumnIndex("SCAN_NETWORK_CONTACT")));
                    image.setScanNetworkTypeName(cursor.getString(cursor.getColumnIndex("SCAN_NETWORK_TYPE_NAME")));
                    image.setScanNetworkTypeId(cursor.getString(cursor.getColumnIndex("SCAN_NETWORK_TYPE_ID")));
                    image.setScanNetworkCity(cursor.getString(cursor.getColumnIndex("SCAN_NETWORK_CITY")));
                    image.setScanNetworkProvince(cursor.getString(cursor.getColumnIndex("SCAN_NETWORK_PROVINCE")));
                    image.setUserId(cursor.getString(cursor.getColumnIndex("USER_ID")));
                    list.add(image);
                }
                problemScanCodeDao.saveInTx(list);

            }
        } catch (Exception e) {
            // restore failures are ignored; completion is still reported below
        } finally {
            // As in restoreImage, completion is reported and the cursor is closed whether or not
            // the rows were saved.
            listener.onSuccess();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public IPage<IScanData> queryScanQuestion(int pageNo, int pageSize, boolean hasUpload, boolean hasDelete, Date startTime, Date endTime) {
        // A null search text sends the call down the date-range or scan-time branch of the full
        // overload.
        return queryScanQuestion(null, pageNo, pageSize, hasUpload, hasDelete, startTime, endTime);
    }

    @Override
    public IPage<IScanData> queryScanQuestion(String no, int pageNo, int pageSize, boolean hasUpload, boolean hasDelete, Date startTime, Date endTime) {
        String userId = LoginManager.get().getId();
        // These three conditions are ANDed and apply to every branch below, so another user's rows
        // never appear. The user id is read at call time, so a login change between calls changes
        // the result.
        QueryBuilder queryBuilder = problemScanCodeDao.queryBuilder()
                .where(ProblemScanCodeDao.Properties.HasDelete.eq(hasDelete), ProblemScanCodeDao.Properties.UserId.eq(userId),
                        ProblemScanCodeDao.Properties.HasUpload.eq(hasUpload));
        if (!TextUtils.isEmpty(no)) {
            // A search text matches any waybill id that contains it. In this branch no order is
            // set and the date range is ignored, even when hasUpload is true.
            queryBuilder.where(ProblemScanCodeDao.Properties.WaybillId.like("%" + no + "%"));
        } else {
            // The range applies only to uploaded records and only when both dates are given. The
            // bounds compare as millisecond values and include both ends; otherwise records are
            // listed newest scan first.
            if (hasUpload && startTime != null && endTime != null) {
                queryBuilder.orderDesc(ProblemScanCodeDao.Properties.UploadTime);
                queryBuilder.where(ProblemScanCodeDao.Properties.UploadTime.ge(startTime.getTime()),
                        ProblemScanCodeDao.Properties.UploadTime.le(endTime.getTime()));
            } else {
                queryBuilder.orderDesc(ProblemScanCodeDao.Properties.ScanTime);
            }
        }
        Page<IScanData> mPage = new Page<>();
        // The total is counted before offset and limit are applied, so it covers every matching
        // row, not just this page.
        mPage.setTotal((int) queryBuilder.count());
        // pageNo is passed straight through as a row offset, not multiplied by pageSize. For
        // example, pageNo 20 and pageSize 10 return matching rows 21 to 30.
        List<ProblemScanCode> list = queryBuilder.offset(pageNo).limit(pageSize).list();
        // Copies the beans into a new IScanData list; the elements are the same objects the DAO
        // returned.
        mPage.setPageList(new ArrayList<IScanData>(list));
        return mPage;
    }

    @Override
    public void deleteQuestion(IScanData... scan) {
        // Wraps the varargs in a fixed-size list view so both overloads share one path.
        deleteQuestion(Arrays.asList(scan));
    }

    @Override
    public void deleteQuestion(List<IScanData> list) {
        for (int i = 0; i < list.size(); i++) {
            // Each element must really be a ProblemScanCode; any other IScanData implementation
            // throws ClassCastException here, before any row is written.
            ProblemScanCode problemScanCode = (ProblemScanCode) list.get(i);
            problemScanCode.setHasDelete(true);
        }
        // The flags are set in memory first and then written in one transaction. The raw ArrayList
        // copy lets the IScanData list pass where the DAO expects its own entity type.
        problemScanCodeDao.updateInTx(new ArrayList(list));
    }

    @Override
    public long getScanUnUploadQuestionCount() {
        // Uses the same three conditions as getUnUploadQuestionIds, so with no writes in between
        // the count equals the size of that id list.
        return problemScanCodeDao.queryBuilder()
                .where(ProblemScanCodeDao.Properties.HasDelete.eq(false),
                        ProblemScanCodeDao.Properties.HasUpload.eq(false),
                        ProblemScanCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
    }

    @Override
    public void updateQuestionUploadSuccess(IScanData problemScanCode) {
        ProblemScanCode question = (ProblemScanCode) problemScanCode;
        // The flag is changed on the caller's object before update, so the caller sees hasUpload
        // true even if the update then throws.
        question.setHasUpload(true);
        problemScanCodeDao.update(question);
    }

    @Override
    public void updateRetentionUploadSuccess(IScanData retentionScanBillCode) {
        ((RetentionScanBillCode) retentionScanBillCode).setHasUpload(true);
        // The argument must be a RetentionScanBillCode, or the cast throws before anything is
        // saved.
        retentionScanBillCodeDao.update((RetentionScanBillCode) retentionScanBillCode);
    }

    @Override
    public void restoreRetention(Cursor cursor, OnRestoreListener listener) {
        try {
            if (cursor != null) {
                List<RetentionScanBillCode> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // ID, HAS_DELETE, upload time, package number and task code are not read, so
                    // those fields keep the bean's defaults.
                    RetentionScanBillCode image = new RetentionScanBillCode();
                    image.setWaybillId(cursor.getString(cursor.getColumnIndex("WAYBILL_ID")));
                    image.setRemainStorageTypeId(cursor.getString(cursor.getColumnIndex("REMAIN_STORAGE_TYPE_ID")));
                    image.setRemainStorageTypeCode(cursor.getString(cursor.getColumnIndex("REMAIN_STORAGE_TYPE_CODE")));
                    image.setRemainStorageTypeName(cursor.getString(cursor.getColumnIndex("REMAIN_STORAGE_TYPE_NAME")));
                    image.setScanTime(cursor.getString(cursor.getColumnIndex("SCAN_TIME")));
                    image.setScanPda(cursor.getString(cursor.getColumnIndex("SCAN_PDA")));
                    image.setRemainStorageDec(cursor.getString(cursor.getColumnIndex("REMAIN_STORAGE_DEC")));
                    image.setListId(cursor.getString(cursor.getColumnIndex("LIST_ID")));
                    image.setProductTypeId(cursor.getString(cursor.getColumnIndex("PRODUCT_TYPE_ID")));
                    image.setProductTypeCode(cursor.getString(cursor.getColumnIndex("PRODUCT_TYPE_CODE")));
                    image.setProductTypeName(cursor.getString(cursor.getColumnIndex("PRODUCT_TYPE_NAME")));
                    image.setHasUpload(cursor.getInt(cursor.getColumnIndex("HAS_UPLOAD")) == 1);
                    image.setScanNetworkContact(cursor.getString(cursor.getColumnIndex("SCAN_NETWORK_CONTACT")));
                    image.setScanNetworkTypeName(cursor.getString(cursor.getColumnIndex("SCAN_NETWORK_TYPE_NAME")));
                    image.setScanNetworkTypeId(cursor.getString(cursor.getColumnIndex("SCAN_NETWORK_TYPE_ID")));
                    image.setScanNetworkCity(cursor.getString(cursor.getColumnIndex("SCAN_NETWORK_CITY")));
                    image.setScanNetworkProvince(cursor.getString(cursor.getColumnIndex("SCAN_NETWORK_PROVINCE")));
                    image.setUserId(cursor.getString(cursor.getColumnIndex("USER_ID")));
                    list.add(image);
                }
                // Saved in one transaction after the loop, so a failure saves none of the rows.
                retentionScanBillCodeDao.saveInTx(list);
            }
        } catch (Exception e) {
            // restore failures are ignored; completion is still reported below
        } finally {
            // Completion is reported and the cursor closed even when the cursor is null or the
            // save failed.
            listener.onSuccess();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public IPage<IScanData> queryScanRetention(int pageNo, int pageSize, boolean hasUpload, boolean hasDelete, Date startTime, Date endTime) {
        return queryScanRetention(null, pageNo, pageSize, hasUpload, hasDelete, startTime, endTime);
    }

    @Override
    public IPage<IScanData> queryScanRetention(String no, int pageNo, int pageSize, boolean hasUpload, boolean hasDelete, Date startTime, Date endTime) {
        String userId = LoginManager.get().getId();
        // The user, upload and delete conditions are ANDed with whichever branch follows.
        QueryBuilder queryBuilder = retentionScanBillCodeDao.queryBuilder()
                .where(RetentionScanBillCodeDao.Properties.HasDelete.eq(hasDelete), RetentionScanBillCodeDao.Properties.UserId.eq(userId),
                        RetentionScanBillCodeDao.Properties.HasUpload.eq(hasUpload));
        if (!TextUtils.isEmpty(no)) {
            // whereOr builds one bracketed OR over waybill id, package number and task code, ANDed
            // with the conditions above. The text "123" matches a record whose package number
            // contains 123, even if its waybill id does not. No order is set in this branch.
            queryBuilder.whereOr(RetentionScanBillCodeDao.Properties.WaybillId.like("%" + no + "%"),
                    RetentionScanBillCodeDao.Properties.PackageNumber.like("%" + no + "%"),
                    RetentionScanBillCodeDao.Properties.TaskCode.like("%" + no + "%"));
        } else if (hasUpload && startTime != null && endTime != null) {
            queryBuilder.orderDesc(RetentionScanBillCodeDao.Properties.UploadTime);
            // Same inclusive millisecond range as the question query, applied only when hasUpload
            // is true and both dates are present.
            queryBuilder.where(RetentionScanBillCodeDao.Properties.UploadTime.ge(startTime.getTime()),
                    RetentionScanBillCodeDao.Properties.UploadTime.le(endTime.getTime()));
        } else {
            queryBuilder.orderDesc(RetentionScanBillCodeDao.Properties.ScanTime);
        }
        Page<IScanData> mPage = new Page<>();
        // The total counts all matching rows before paging.
        mPage.setTotal((int) queryBuilder.count());
        // As in queryScanQuestion, pageNo is used directly as the row offset.
        List<RetentionScanBillCode> list = queryBuilder.offset(pageNo)
                .limit(pageSize).list();
        mPage.setPageList(new ArrayList<IScanData>(list));
        return mPage;
    }

    @Override
    public void deleteRetention(IScanData... scan) {
        deleteRetention(Arrays.asList(scan));
    }

    @Override
    public void deleteRetention(List<IScanData> list) {
        for (int i = 0; i < list.size(); i++) {
            // Elements must be RetentionScanBillCode instances, or the cast fails before any
            // update runs.
            RetentionScanBillCode retentionScanBillCode = (RetentionScanBillCode) list.get(i);
            retentionScanBillCode.setHasDelete(true);
        }
        // One transaction writes all the soft-delete flags; the rows stay in the table.
        retentionScanBillCodeDao.updateInTx(new ArrayList(list));
    }

    @Override
    public long getScanUnUploadRetentionCount() {
        // Same filter as getUnUploadRetentionIds, so the two agree when no writes happen between
        // the calls.
        return retentionScanBillCodeDao.queryBuilder()
                .where(RetentionScanBillCodeDao.Properties.HasUpload.eq(false),
                        RetentionScanBillCodeDao.Properties.HasDelete.eq(false),
                        RetentionScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .count();
    }

    @Override
    public List<ITask> getUploadTask() {
        // Returns a new mutable list each call, with the four task objects in the order given
        // here.
        return new ArrayList<ITask>(Arrays.asList(
                new ImageUploadTask(), //图片统一上传
                new ProblemScanCodeUploadTask(),//订单问题件上传
                new RetentionScanCodeUploadTask(), //滞留件上传
                new ImageDeleteTask()//图片删除task
        ));
    }

    @Override
    public Runnable getProblemUploadTask(List<Long> list, OnUploadListener onUploadListener) {
        // Builds a task limited to the given ids that reports through the listener. It is returned
        // as a Runnable, so nothing runs until the caller executes it.
        return new ProblemScanCodeUploadTask(list, onUploadListener);
    }

    @Override
    public Runnable getRetentionUploadTask(List<Long> list, OnUploadListener uploadListener) {
        return new RetentionScanCodeUploadTask(list, uploadListener);
    }

    @Override
    public void undoDeleteQuestion(Long id) {
        // Raw SQL that sets only the hasDelete column back to 0 for the row with this id. Bean
        // objects already in memory are not changed by this statement.
        problemScanCodeDao.getDatabase().execSQL(
                String.format("update %s SET %s=0   where  %s = %d",
                        problemScanCodeDao.getTablename(), ProblemScanCodeDao.Properties.HasDelete.columnName,
                        ProblemScanCodeDao.Properties.Id.columnName, id));
    }

    @Override
    public void undoDeleteRetention(Long id) {
        // Same raw update as undoDeleteQuestion, on the retention table.
        retentionScanBillCodeDao.getDatabase().execSQL(
                String.format("update %s SET %s=0   where  %s = %d",
                        retentionScanBillCodeDao.getTablename(), RetentionScanBillCodeDao.Properties.HasDelete.columnName,
                        RetentionScanBillCodeDao.Properties.Id.columnName, id));
    }

    @Override
    public List<Long> getUnUploadQuestionIds() {
        List<Long> questions = new ArrayList<>();
        // Loads every matching bean just to collect its id, so memory use grows with the number of
        // pending records.
        List<ProblemScanCode> list = problemScanCodeDao.queryBuilder()
                .where(ProblemScanCodeDao.Properties.HasDelete.eq(false),
                        ProblemScanCodeDao.Properties.HasUpload.eq(false),
                        ProblemScanCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .list();
        for (ProblemScanCode question : list) {
            // Ids keep the list's order; no ordering is set on this query.
            questions.add(question.getId());
        }
        return questions;
    }

    @Override
    public List<Long> getUnUploadRetentionIds() {
        List<Long> retenionIds = new ArrayList<>();
        // Unuploaded, not deleted and owned by the current user; the order of the conditions does
        // not change the result.
        List<RetentionScanBillCode> list = retentionScanBillCodeDao.queryBuilder()
                .where(RetentionScanBillCodeDao.Properties.HasUpload.eq(false),
                        RetentionScanBillCodeDao.Properties.HasDelete.eq(false),
                        RetentionScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                .list();
        for (RetentionScanBillCode retentionScanBillCode : list) {
            // Each id is added once per loaded row.
            retenionIds.add(retentionScanBillCode.getId());
        }
        return retenionIds;
    }
}
