/*
 * Periodically replaces the locally stored material sales price list with the records from one
 * server response, when the basic-data config enables it. The request is subscribed on the io
 * scheduler and its result is observed on the Android main thread. The table update therefore
 * happens in a later callback, not inside run()'s locked section. Errors are dropped without
 * changing the table.
 */
package com.obreno.salesman.basicdata.task;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.basicdata.impl.BasicDataInitProtocolImpl;
import com.obreno.salesman.basicdata.model.AppMaterialVOListBean;
import com.obreno.salesman.basicdata.model.MaterialModel;
import com.obreno.salesman.basicdata.model.gen.AppMaterialVOListBeanDao;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DownloadMaterialTask extends IUploadTask {

    /**
     * 18,000,000 ms, that is 5 hours.
     */
    final long period = 5 * 1000 * 60 * 60;

    @Override
    public long getPeriod() {
        return period;
    }

    @Override
    public void doUpload(List<Long> task) {
        if (!BasicDataInitProtocolImpl.getConfig().isLoadMaterial())
            return;
        // Only one request is made, so every stored record comes from this single response.
        getApi().downloadMaterialSalesPrice(100, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HttpResult<MaterialModel>>() {
                    @Override
                    public void call(HttpResult<MaterialModel> response) {
                        if (response.isDataSuccess()) {
                            final AppMaterialVOListBeanDao dao = getDaoSession().getAppMaterialVOListBeanDao();
                            // All rows are deleted before the empty check, so an empty successful
                            // result leaves the table empty; a failed response leaves it
                            // untouched.
                            dao.deleteAll();
                            final List<AppMaterialVOListBean> list = response.data.records;
                            if (list.isEmpty())
                                return;
                            dao.insertInTx(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void doDelete() {

    }
}
