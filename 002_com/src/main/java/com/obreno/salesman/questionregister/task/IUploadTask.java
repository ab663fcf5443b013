/*
 * Shared base for upload tasks. It holds the optional id list and listener given at construction,
 * a DaoSession fetched on first use and the Api client. Both thrown exceptions and Rx error events
 * are turned into callUploadError. Subclasses fill in doUpload and doDelete and report results
 * through callUploadSuccess or callUploadError.
 */
package com.obreno.salesman.questionregister.task;

import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.ITask;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.greendao.gen.DaoSession;
import com.obreno.salesman.questionregister.http.Api;
import com.obreno.salesman.questionregister.http.ApiManager;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Base for background upload tasks. run() requires a login, then clears the session cache and
 * calls doUpload under a lock. doDelete runs outside that lock, and any exception goes to callUploadError.
 */
abstract class IUploadTask implements ITask{
    private OnUploadListener onUploadCallBack;
    /**
     * Null when built with the no-argument constructor; ProblemScanCodeUploadTask then picks
     * pending records itself.
     */
    private List<Long> uploadIds;
    private Api api = ApiManager.get();
    /**
     * Fetched once on first use and reused for the life of the task.
     */
    private DaoSession daoSession;

    public IUploadTask() {
        super();
    }

    public IUploadTask(List<Long> uploadIds, OnUploadListener onUploadCallBack){
        super();
        this.uploadIds = uploadIds;
        this.onUploadCallBack = onUploadCallBack;
    }

    @Override
    public long getPeriod() {
        return 0;
    }

    @Override
    public boolean isCheckImageUpload() {
        return false;
    }

    protected void callUploadError(String errorMsg) {
        if (onUploadCallBack != null) {
            onUploadCallBack.onUploadError(errorMsg);
        }
    }

    protected void callUploadSuccess(List<IScanData> uploadList) {
        if (onUploadCallBack != null) {
            onUploadCallBack.onUploadSuccess(uploadList);
        }
    }

    public Api getApi() {
        return api;
    }

    @Override
    public void run(){
        try {
            if(!checkAllowUpload()){
                return;
            }

            // The lock is the concrete subclass's Class object, so runs of the same task type
            // never overlap, while different task types can run at the same time.
            synchronized (this.getClass()){
                getDaoSession().clear();
                doUpload(uploadIds);
            }
            doDelete();
        } catch (Exception e) {
            callUploadError(e.getMessage());
        }
    }

    public abstract void doUpload(List<Long> uploadIds);

    public abstract void doDelete();

    protected DaoSession getDaoSession(){
        if(daoSession == null){
            daoSession = DaoManager.getInstance().getDaoSession();
        }

        return daoSession;
    }

    /**
     * An error from the observable reaches callUploadError with its message, or with an empty
     * string when the error is null. The caller's action handles each emitted item.
     */
    public void subscribe(final Observable observable, final Action1 action){
        observable.subscribe(action, new Action1<Object>() {
            @Override
            public void call(Object ex) {
                callUploadError(ex != null?((Exception) ex).getMessage() : "");
            }
        });
    }

    protected boolean checkAllowUpload() {
        return LoginManager.get().isLogin();
    }
}
