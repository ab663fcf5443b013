/*
 * Base for periodic tasks. run() checks login, then, under a lock on the concrete class, clears
 * the DAO session and calls doUpload followed by doDelete, both supplied by subclasses. Shared
 * state is the API taken from ApiManager, a lazily fetched DaoSession, and the optional ids and
 * listener given to the two-argument constructor. The listener receives the message of any
 * exception caught in run().
 */
package com.obreno.salesman.basicdata.task;

import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.ITask;
import com.obreno.salesman.basicdata.http.Api;
import com.obreno.salesman.basicdata.http.ApiManager;
import com.obreno.salesman.basicdata.model.gen.DaoSession;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.protocol.OnUploadListener;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public abstract class IUploadTask implements ITask {
    /**
     * Null when the no-argument constructor is used, in which case run() passes null to doUpload.
     */
    protected List<Long> ids;
    protected OnUploadListener onUploadCallBack;
    protected Api api;
    protected DaoSession daoSession;

    public IUploadTask(List<Long> ids, OnUploadListener onUploadCallBack) {
        // Chains to the no-argument constructor so the API is set here as well.
        this();
        this.ids = ids;
        this.onUploadCallBack = onUploadCallBack;
    }

    public IUploadTask() {
        api = ApiManager.get();
    }

    public OnUploadListener getOnUploadCallBack() {
        return onUploadCallBack;
    }

    public Api getApi() {
        return api;
    }

    @Override
    public void run() {
        try {
            if (checkAllowUpload()) {
                // Locks on the Class object, so runs of the same subclass are serialized across
                // instances while different subclasses may run in parallel.
                synchronized (getClass()) {
                    // Clears the session's cached entities so this run reads rows fresh from the
                    // database.
                    getDaoSession().clear();
                    doUpload(ids);
                    doDelete();
                }
            }
        } catch (Exception e) {
            // Any exception is printed and reported to the listener; it never propagates out of run().
            e.printStackTrace();
            if (getOnUploadCallBack() != null) {
                getOnUploadCallBack().onUploadError(e.getMessage());
            }
        }
    }

    protected DaoSession getDaoSession() {
        if (daoSession == null)
            daoSession = DaoManager.getInstance().getDaoSession();
        return daoSession;
    }

    public abstract void doUpload(List<Long> ids);

    public abstract void doDelete();

    @Override
    public long getPeriod() {
        return 0;
    }

    @Override
    public boolean isCheckImageUpload() {
        return false;
    }

    /**
     * Subscribes with an error action that does nothing, so errors are discarded.
     */
    public void subscribe(Observable observable, Action1 action) {
        observable.subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


    protected boolean checkAllowUpload() {
        return LoginManager.get().isLogin();
    }
}
