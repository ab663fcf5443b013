package com.obreno.salesman.basicdata.impl;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.ITask;
import com.obreno.salesman.basicdata.model.InterceptUploadBean;
import com.obreno.salesman.basicdata.model.gen.InterceptUploadBeanDao;
import com.obreno.salesman.basicdata.presenter.DataInitPresenter;
import com.obreno.salesman.basicdata.task.DownloadArrearsNetworkTask;
import com.obreno.salesman.basicdata.task.DownloadMaterialTask;
import com.obreno.salesman.basicdata.task.intecept2.DownloadInterceptTask2;
import com.obreno.salesman.basicdata.task.intecept2.InterceptUploadTaskV2;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.basicdata.view.fragment.UpdateBasicsFragment;
import com.obreno.salesman.protocol.IBasicDataInitProtocol;
import com.obreno.salesman.protocol.OnUploadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The basic-data module's entry for the app ("BASIC_DATA_INIT_SERVICE"): which sets the app
 * loads, the start-up cache fill, the version check with its update dialog, the module's periodic
 * download and upload tasks, and the upload of the intercept records on demand.
 */
public class BasicDataInitProtocolImpl implements IBasicDataInitProtocol {

    /** What the app loads; nothing until preBasicDataInit hands the app's choice over. */
    private static Config config = Config.ConfigBuilder.aConfig().build();

    public static Config getConfig() {
        return config;
    }

    /**
     * Keeps the app's choice of sets and fills the start-up caches (address picker trees, staff,
     * customers, networks) from the stored tables.
     */
    @Override
    public void preBasicDataInit(Config config) {
        BasicDataInitProtocolImpl.config = config;
        new DataInitPresenter((Activity) null).init();
    }

    /** Compares the server's set versions with the stored ones and downloads the changed sets. */
    public void updateBasicData(FragmentManager fragmentManager) {
        UpdateBasicsFragment.show(fragmentManager);
    }

    /** The module's periodic tasks, run by the upload service. */
    public List<ITask> getUploadTasks() {
        List<ITask> tasks = new ArrayList<>();
        tasks.add(new DownloadInterceptTask2());
        tasks.add(new InterceptUploadTaskV2());
        tasks.add(new DownloadMaterialTask());
        tasks.add(new DownloadArrearsNetworkTask());
        return tasks;
    }

    /** A one-off upload of the intercept records (all pending ones when ids is null or empty). */
    public ITask getInterceptTask(List<Long> ids, OnUploadListener listener) {
        return new InterceptUploadTaskV2(ids, listener);
    }

    /** Ids of the user's finished intercept records not uploaded yet. */
    public List<Long> getUnUploadInterceptIds() {
        List<InterceptUploadBean> list = getDao().queryBuilder()
                .where(InterceptUploadBeanDao.Properties.HasUpload.eq(false),
                        InterceptUploadBeanDao.Properties.Complete.eq(true),
                        InterceptUploadBeanDao.Properties.UserId.eq(LoginManager.get().getId()))
                .list();
        List<Long> ids = new ArrayList<>(list.size());
        for (InterceptUploadBean bean : list) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /** 1 when the intercept record of this id has been uploaded, else 0. */
    public long queryInterceptUploadById(long id) {
        return getDao().queryBuilder()
                .where(InterceptUploadBeanDao.Properties.Id.eq(id),
                        InterceptUploadBeanDao.Properties.HasUpload.eq(true))
                .count();
    }

    private InterceptUploadBeanDao getDao() {
        return DaoManager.getInstance().getDaoSession().getInterceptUploadBeanDao();
    }
}
