package com.obreno.salesman.questionregister.greendao.gen;

import com.obreno.salesman.questionregister.greendao.bean.Image;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.greendao.bean.RetentionScanBillCode;

import java.util.Map;

import org.greenrobot.a.a_2;
import org.greenrobot.a.c.d_2;
import org.greenrobot.a.c_2;
import org.greenrobot.a.d.a;

public class DaoSession extends c_2 {

    private final a imageDaoConfig;
    private final a problemScanCodeDaoConfig;
    private final a retentionScanBillCodeDaoConfig;

    private final ImageDao imageDao;
    private final ProblemScanCodeDao problemScanCodeDao;
    private final RetentionScanBillCodeDao retentionScanBillCodeDao;

    public DaoSession(org.greenrobot.a.b.a db, d_2 type, Map<Class<? extends a_2<?, ?>>,
            a> daoConfigMap) {
        super(db);

        // Relies on DaoMaster having registered ImageDao. Otherwise get returns null and this line
        // throws.
        imageDaoConfig = daoConfigMap.get(ImageDao.class).mT();
        imageDaoConfig.a(type);

        problemScanCodeDaoConfig = daoConfigMap.get(ProblemScanCodeDao.class).mT();
        problemScanCodeDaoConfig.a(type);

        retentionScanBillCodeDaoConfig = daoConfigMap.get(RetentionScanBillCodeDao.class).mT();
        retentionScanBillCodeDaoConfig.a(type);

        // The DAOs are built only after every config has been prepared with the session type.
        imageDao = new ImageDao(imageDaoConfig, this);
        problemScanCodeDao = new ProblemScanCodeDao(problemScanCodeDaoConfig, this);
        retentionScanBillCodeDao = new RetentionScanBillCodeDao(retentionScanBillCodeDaoConfig, this);

        // Maps each entity class to its DAO for this session.
        registerDao(Image.class, imageDao);
        registerDao(ProblemScanCode.class, problemScanCodeDao);
        registerDao(RetentionScanBillCode.class, retentionScanBillCodeDao);
    }
    
    public void clear() {
        imageDaoConfig.mV();
        problemScanCodeDaoConfig.mV();
        retentionScanBillCodeDaoConfig.mV();
    }

    /**
     * Returns the same DAO instance for the whole life of this session. The field is final.
     */
    public ImageDao getImageDao() {
        return imageDao;
    }

    public ProblemScanCodeDao getProblemScanCodeDao() {
        return problemScanCodeDao;
    }

    public RetentionScanBillCodeDao getRetentionScanBillCodeDao() {
        return retentionScanBillCodeDao;
    }

}
