/*
 * Uploads the logged-in user's problem-piece scan records in batches of up to 150 and purges old
 * ones. doUpload loads a batch. If any of its photos are still pending, it sends them through
 * ImageUploadTask and starts over; otherwise it posts the batch to uploadAbnormalPieceData, marks
 * the rows uploaded, frees their photos for purging and posts an EventProblemScan. uploadedData
 * carries records across passes when an explicit id list is longer than one batch, so the listener
 * gets a single success with all of them. doDelete then removes old uploaded or deleted records.
 */
package com.obreno.salesman.questionregister.task;

import com.obreno.salesman.base.event.EventProblemScan;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.greendao.bean.Image;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.greendao.gen.ImageDao;
import com.obreno.salesman.questionregister.greendao.gen.ProblemScanCodeDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import rx.functions.Action1;

public class ProblemScanCodeUploadTask extends IUploadTask {

    /** Records uploaded by earlier passes of the current run, reported together at its end. */
    private final List<IScanData> uploadedData = new ArrayList<>();

    public ProblemScanCodeUploadTask(){
        super();
    }

    /**
     * With ids, a run uploads only those records; the no-argument constructor leaves them null, so
     * a run picks any pending records.
     */
    public ProblemScanCodeUploadTask(List<Long> uploadIds, OnUploadListener onUploadCallBack){
        super(uploadIds, onUploadCallBack);
    }

    /**
     * Maps one record to the request fields. The abnormal piece code is sent under both
     * probleTypeSubjectCode and abnormalPieceCode, and paths carries getUploadImages.
     */
    private void buildParams(Map<String, Object> params, ProblemScanCode problemScanCode) {
        // 面单号
        params.put("waybillNo", problemScanCode.getWaybillId());
        // 问题件类型
        params.put("probleTypeSubjectId", problemScanCode.getAbnormalPieceId());
        params.put("probleTypeSubjectCode", problemScanCode.getAbnormalPieceCode());
        params.put("probleTypeSubjectName", problemScanCode.getAbnormalPieceName());
        params.put("abnormalPieceCode", problemScanCode.getAbnormalPieceCode());
        // 问题件细类id
        params.put("probleTypeId", problemScanCode.getAbnormalTypeCode());
        // 操作类型
        params.put("opType", problemScanCode.getOpType());
        // 问题件细类名称
        params.put("probleTypeName", problemScanCode.getAbnormalTypeName());
        // 扫描网点联系人
        params.put("scanNetworkContact", problemScanCode.getScanNetworkContact());
        // 扫描网点类型名称
        params.put("scanNetworkTypeName", problemScanCode.getScanNetworkTypeName());
        // 扫描网点类型id
        params.put("scanNetworkTypeId", problemScanCode.getScanNetworkTypeId());
        // 扫描网点所在地区
        params.put("scanNetworkCity", problemScanCode.getScanNetworkCity());
        params.put("scanNetworkProvince", problemScanCode.getScanNetworkProvince());
        // 扫描时间
        params.put("scanTime", problemScanCode.getScanTime());
        params.put("scanPda", problemScanCode.getScanPda());
        params.put("listId", problemScanCode.getListId());
        // 现场描述
        params.put("probleDescription", problemScanCode.getRemark());
        // 扫描现场照片
        params.put("paths", problemScanCode.getUploadImages());
    }

    @Override
    public void doUpload(List<Long> uploadIds) {
        // Every pass, the recursive ones included, starts from an empty session cache, so entities
        // are loaded again from the database.
        getDaoSession().clear();
        ProblemScanCodeDao problemScanCodeDao = getDaoSession().getProblemScanCodeDao();
        List<ProblemScanCode> problemScanCodeList = null;
        // Without ids, records whose ids TaskTempData lists under "problemscan" are skipped; with
        // ids, only those ids are considered. Both queries take at most 150 rows.
        if(uploadIds == null || uploadIds.isEmpty()){
            QueryBuilder<ProblemScanCode> builder = problemScanCodeDao.queryBuilder();
            builder.where(ProblemScanCodeDao.Properties.HasUpload.eq(false),
                            ProblemScanCodeDao.Properties.HasDelete.eq(false),
                            ProblemScanCodeDao.Properties.UserId.eq(LoginManager.get().getId()),
                            ProblemScanCodeDao.Properties.Id.notIn(TaskTempData.getTempIds("problemscan")));
            builder.offset(0).limit(150);
            problemScanCodeList = builder.list();
        }else{
            problemScanCodeList = problemScanCodeDao.queryBuilder()
                    .where(ProblemScanCodeDao.Properties.HasUpload.eq(false),
                            ProblemScanCodeDao.Properties.HasDelete.eq(false),
                            ProblemScanCodeDao.Properties.UserId.eq(LoginManager.get().getId())
                            ,ProblemScanCodeDao.Properties.Id.in(uploadIds))
                    .offset(0).limit(150).list();
        }

        // An empty result reports the records of earlier passes, or success with a null list if none.
        if(problemScanCodeList == null || problemScanCodeList.isEmpty()){
            callUploadSuccess(takeUploaded(null));
            return;
        }

        List<Map<String,Object>> mapParams = new ArrayList<>();
        int problemScanCodeCount = problemScanCodeList.size();

        final List<ProblemScanCode> uploadList = new ArrayList<>();
        List<Image> noUploadImages = new ArrayList<>();
        // A record with any photo still pending is held back and its images are gathered. Only
        // records whose photos are all uploaded are sent in this pass.
        for(int i=0; i<problemScanCodeCount; i++) {
            Map<String, Object> params = new HashMap<>();
            ProblemScanCode problemScanCode = problemScanCodeList.get(i);
            if(problemScanCode.isExistNoUploadImage()){
                noUploadImages.addAll(problemScanCode.getImageList(problemScanCode.getImages()));
            }else{
                buildParams(params, problemScanCode);
                uploadList.add(problemScanCode);
                mapParams.add(params);
            }
        }

        // Photos go first. Once the image upload succeeds, doUpload runs again from the query,
        // inside ImageUploadTask's class lock, and picks up the held-back records. Records that
        // were ready in this pass are queried again rather than sent now. An image error drops the
        // records saved by earlier passes and reports the error.
        if(!noUploadImages.isEmpty()){
            ImageUploadTask imageUploadTask = new ImageUploadTask();
            imageUploadTask.uploadImages(noUploadImages, new OnUploadListener() {
                @Override
                public void onUploadSuccess(List<IScanData> images) {
                    doUpload(uploadIds);
                }

                @Override
                public void onUploadError(String errorMsg) {
                    uploadedData.clear();
                    callUploadError(errorMsg);
                }
            });
            return;
        }

        if(mapParams.isEmpty()){
            return;
        }
        // Network errors reach callUploadError through the inherited subscribe. A reply that is
        // not a success is reported with its message.
        subscribe(getApi().uploadAbnormalPieceData(mapParams), new Action1<HttpResult>() {
            @Override
            public void call(HttpResult httpResult) {
                if (httpResult.isSuccess()) {
                    // Every record in the batch gets the same upload time.
                    Long uploadTime = new Date().getTime();
                    for(int i=0, uploadCount=uploadList.size(); i<uploadCount; i++){
                        ProblemScanCode problemScanCode = uploadList.get(i);
                        problemScanCode.setHasUpload(true);
                        problemScanCode.setUploadTime(uploadTime);
                        changeImageTable(problemScanCode);
                    }

                    problemScanCodeDao.updateInTx(uploadList);
                    // The event gets a copy, so later changes to uploadList do not reach
                    // subscribers.
                    EventBus.getDefault().post(new EventProblemScan(new ArrayList<>(uploadList)));

                    //有剩余未上传的记录，则继续上传
                    if(uploadIds != null && uploadIds.size() > 150){
                        uploadedData.addAll(uploadList);
                        doUpload(uploadIds);
                    }else {
                        callUploadSuccess(takeUploaded(new ArrayList<IScanData>(uploadList)));
                    }
                } else {
                    uploadedData.clear();
                    callUploadError(httpResult.msg);
                }
            }
        });
    }

    @Override
    public void doDelete() {
        deleteProblemScanCodeData();
    }

    /**
     * Merges last into uploadedData and empties the buffer. Example: earlier passes [a, b] and
     * last [c] give a new list [a, b, c]. With nothing saved, a null last stays null and an empty
     * last is returned as is.
     */
    private List<IScanData> takeUploaded(List<IScanData> last) {
        if (last != null) {
            uploadedData.addAll(last);
        }
        if (uploadedData.isEmpty()) {
            return last;
        }
        List<IScanData> all = new ArrayList<>(uploadedData);
        uploadedData.clear();
        return all;
    }

    /**
     * Sets allowDelete on each of the record's images, which lets the ImageUploadTask purge remove
     * those Image rows once they are uploaded and seven days old. Null entries and images already
     * marked are skipped.
     */
    private void changeImageTable(ProblemScanCode problemScanCode) {
        List<Image> imageList = problemScanCode.getImageList(problemScanCode.getImages());
        int size = imageList.size();
        for (int i = 0; i < size; i++) {
            Image image = imageList.get(i);
            if(image != null) {
                if (!image.getAllowDelete()) {
                    image.setAllowDelete(true);
                    getDaoSession().getImageDao().update(image);
                }
            }

        }
    }

    /**
     * Purges records that are uploaded or soft-deleted and whose ScanTime is seven or more days
     * back. julianday must be able to parse the stored ScanTime, or the row stays.
     */
    void deleteProblemScanCodeData() {
        String format = "DELETE FROM %s WHERE (%s=1 or %s = 1) and julianday('now') - julianday(%s) >= 7;";
        String sql = String.format(format,"PROBLEM_SCAN_CODE"
                ,ProblemScanCodeDao.Properties.HasUpload.columnName,ProblemScanCodeDao.Properties.HasDelete.columnName
                ,ProblemScanCodeDao.Properties.ScanTime.columnName);
        getDaoSession().getDatabase().execSQL(sql);
    }

    private void removeImage(List<Image> images) {
        ImageDao imageDao = DaoManager.getInstance().getDaoSession().getImageDao();
        if(images != null && !images.isEmpty()){
            for(int i=0,count=images.size();i<count;i++){
                imageDao.delete(images.get(i));
            }
        }
    }

    @Override
    public long getPeriod() {
        return 0;
    }

    @Override
    public boolean isCheckImageUpload() {
        return true;
    }
}
