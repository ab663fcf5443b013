/*
 * Base for the upload tasks. run first checks that upload is allowed. Holding a lock on the
 * concrete subclass's Class object, it clears the shared DaoSession cache and calls doUpload with
 * the ids given at construction, then calls doDelete outside the lock. Subclasses reach the
 * database through getDaoSession and the network through getApi, and report through the optional
 * listener.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.ITask;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.greendao.gen.DaoSession;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.http.RetrofitInterface;
import com.obreno.salesman.protocol.OnUploadListener;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 上传任务
 */
public abstract class IUploadTask implements ITask {
    private OnUploadListener onUploadCallBack;
    protected RetrofitInterface api;
    private List<Long> ids;

    protected DaoSession daoSession;

    public IUploadTask() {
        api = ApiManager.get();
    }

    public IUploadTask(List<Long> ids, OnUploadListener onUploadCallBack) {
        api = ApiManager.get();
        this.ids = ids;
        this.onUploadCallBack = onUploadCallBack;
    }

    public OnUploadListener getOnUploadCallBack() {
        return onUploadCallBack;
    }

    public RetrofitInterface getApi() {
        return api;
    }

    @Override
    public void run() {
        try {
            if (checkAllowUpload()) {
                // Locking the Class object keeps two instances of the same task type from querying
                // the same pending rows at once; different task types do not block each other
                // here. Clearing the session makes the query read current rows rather than cached
                // entities.
                synchronized (this.getClass()) {
                    getDaoSession().clear();
                    doUpload(ids);
                }
                doDelete();
            }

        } catch (Exception e) {
            // Any exception is printed and reported to the listener, and run returns normally.
            e.printStackTrace();
            if (getOnUploadCallBack() != null) {
                getOnUploadCallBack().onUploadError(e.getMessage());
            }
        }
    }

    /**
     * Fetched from the application on first use and then kept.
     */
    protected DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = AppApplication.get().getDaoSession();
        }
        return daoSession;
    }

    public abstract void doUpload(List<Long> ids);

    public abstract void doDelete();

    @Override
    public boolean isCheckImageUpload() {
        return false;
    }

    @Override
    public long getPeriod() {
        return 0;
    }

    /**
     * Subscribes with the given success action and an error action that does nothing.
     */
    public void subscribe(Observable observable, Action1 callback) {
        // 错误被忽略
        Action1 action1 = new Action1() {
            @Override
            public void call(Object o) {

            }
        };
        observable.subscribe(callback, action1);
    }

    /**
     * A Wi-Fi proxy blocks upload and shows an error toast. Otherwise upload needs a logged-in
     * user.
     */
    protected boolean checkAllowUpload() {
        if (NetStatsUtils.isWifiProxy(BaseApplication.get())) {
            ToastUtils.showErrorToast("不可使用代理!");
            return false;
        } else {
            return LoginManager.get().isLogin();
        }
    }

}
