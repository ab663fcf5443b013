package com.obreno.salesman.protocol;

import android.database.Cursor;

import com.obreno.salesman.protocol.entity.IPage;
import com.obreno.salesman.protocol.entity.IScanData;

import java.util.Date;
import java.util.List;

/**
 * Question module service ("QUESTION_MODULE_SERVICE"): problem-piece and retention scans, their
 * images and their upload tasks.
 */
public interface IQuestionModuleProtocol {
    /** Copies the rows of the legacy image table into this module, then tells the listener. */
    void restoreImage(Cursor cursor, OnRestoreListener listener);

    /** Number of uploaded problem scans with this id (0 or 1). */
    long queryProblemUploadById(long id);

    /** Number of uploaded retention scans with this id (0 or 1). */
    long queryRetentionUploadById(long id);

    /** Whether a live (not deleted) problem scan has this waybill number. */
    boolean queryProblemHasDeleteByNo(String no);

    /** Whether a live (not deleted) retention scan has this waybill number. */
    boolean queryRetentionHasDeleteByNo(String no);

    /** Copies the rows of a legacy problem-scan table into this module, then tells the listener. */
    void restoreQuestion(Cursor cursor, OnRestoreListener listener);

    /** One page of the user's problem scans. */
    IPage<IScanData> queryScanQuestion(int pageNo, int pageSize, boolean hasUpload, boolean hasDelete, Date startTime, Date endTime);

    /** One page of the user's problem scans whose number contains no. */
    IPage<IScanData> queryScanQuestion(String no, int pageNo, int pageSize, boolean hasUpload, boolean hasDelete, Date startTime, Date endTime);

    /** Marks the problem scans as deleted. */
    void deleteQuestion(IScanData... scan);

    /** Marks the problem scans as deleted. */
    void deleteQuestion(List<IScanData> list);

    /** Number of the user's problem scans not yet uploaded. */
    long getScanUnUploadQuestionCount();

    /** Marks a problem scan as uploaded. */
    void updateQuestionUploadSuccess(IScanData problemScanCode);

    /** Marks a retention scan as uploaded. */
    void updateRetentionUploadSuccess(IScanData retentionScanBillCode);

    /** Copies the rows of a legacy retention table into this module, then tells the listener. */
    void restoreRetention(Cursor cursor, OnRestoreListener listener);

    /** One page of the user's retention scans. */
    IPage<IScanData> queryScanRetention(int pageNo, int pageSize, boolean hasUpload, boolean hasDelete, Date startTime, Date endTime);

    /** One page of the user's retention scans whose number contains no. */
    IPage<IScanData> queryScanRetention(String no, int pageNo, int pageSize, boolean hasUpload, boolean hasDelete, Date startTime, Date endTime);

    /** Marks the retention scans as deleted. */
    void deleteRetention(IScanData... scan);

    /** Marks the retention scans as deleted. */
    void deleteRetention(List<IScanData> list);

    /** Number of the user's retention scans not yet uploaded. */
    long getScanUnUploadRetentionCount();

    /** The module's periodic upload tasks. */
    List<? extends Runnable> getUploadTask();

    /** A task that uploads the problem scans with these ids. */
    Runnable getProblemUploadTask(List<Long> ids, OnUploadListener listener);

    /** A task that uploads the retention scans with these ids. */
    Runnable getRetentionUploadTask(List<Long> ids, OnUploadListener listener);

    /** Clears the deleted mark of a problem scan. */
    void undoDeleteQuestion(Long id);

    /** Clears the deleted mark of a retention scan. */
    void undoDeleteRetention(Long id);

    /** Ids of the user's problem scans not yet uploaded. */
    List<Long> getUnUploadQuestionIds();

    /** Ids of the user's retention scans not yet uploaded. */
    List<Long> getUnUploadRetentionIds();

    /**
     * Told when a legacy table has been restored.
     */
    interface OnRestoreListener {
        /** The restore is over; the legacy table may be dropped. */
        void onSuccess();
    }
}
