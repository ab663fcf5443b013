/*
 * Opens the base-data database for DaoManager and carries it across schema versions. Each open
 * ensures two indexes. An upgrade migrates every entity table for each version step the device
 * skipped. The step to version 36 also starts a background task that reads distribution-center
 * network codes from an asset file. It then flags the matching NetworkBean rows in batches of 300
 * through the shared DaoManager session.
 */
package com.obreno.salesman.basicdata.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.obreno.salesman.base.greendao.MigrationHelper;
import com.obreno.salesman.base.greendao.Utils;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.basicdata.model.NetworkBean;
import com.obreno.salesman.basicdata.model.gen.AbnormalPieceDao;
import com.obreno.salesman.basicdata.model.gen.AppSignTypeVOListBeanDao;
import com.obreno.salesman.basicdata.model.gen.AreaSendDao;
import com.obreno.salesman.basicdata.model.gen.ArrearsNetworkBeanDao;
import com.obreno.salesman.basicdata.model.gen.DaoMaster;
import com.obreno.salesman.basicdata.model.gen.InterceptBeanDao;
import com.obreno.salesman.basicdata.model.gen.InterceptUploadBeanDao;
import com.obreno.salesman.basicdata.model.gen.NetworkBeanDao;
import com.obreno.salesman.basicdata.model.gen.TownShipModelDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

class HMROpenHelper extends DaoMaster.OpenHelper {

    /**
     * Used only to open the asset file for the distribution-center update.
     */
    Context context;

    public HMROpenHelper(Context context, String name) {
        super(context, name, null);
        this.context = context;
    }


    @Override
    public void onOpen(org.greenrobot.greendao.database.Database db) {
        super.onOpen(db);
        // Runs on every open rather than only on creation, so upgraded databases get these indexes
        // as well as new ones.
        Utils.createDaoIndex(db, "ABNORMAL_PIECE", "CODE", "ID");
        Utils.createDaoIndex(db, "INTERCEPT_UPLOAD_BEAN", InterceptUploadBeanDao.Properties.WaybillNo.columnName, InterceptUploadBeanDao.Properties.UserId.columnName, InterceptUploadBeanDao.Properties.Id.columnName);
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        // The checks are independent and ordered by version. A device upgrading from 24 to 37 runs
        // all of them, from ArrearsNetworkBean through AreaSend. A device already at 36 runs only
        // the AreaSend migration.
        if (oldVersion < 25) {
            MigrationHelper.migrate(db, ArrearsNetworkBeanDao.class);
        }
        if (oldVersion < 27) {
            MigrationHelper.migrate(db, InterceptBeanDao.class);
        }

        if (oldVersion < 30) {
            MigrationHelper.migrate(db, InterceptUploadBeanDao.class);
        }

        if (oldVersion < 31) {
            MigrationHelper.migrate(db, AppSignTypeVOListBeanDao.class);
        }

        if (oldVersion < 32) {
            MigrationHelper.migrate(db, AbnormalPieceDao.class);
        }

        if (oldVersion < 34) {
            // Removing this version row makes getLocalVersion report 0 for abnormalPiece
            // afterwards.
            db.execSQL("delete from BASICS_VERSION where TABLE_NAME=?", new Object[]{"abnormalPiece"});
        }

        if (oldVersion < 35) {
            MigrationHelper.migrate(db, TownShipModelDao.class);
        }

        if (oldVersion < 36) {
            MigrationHelper.migrate(db, NetworkBeanDao.class);
            // The update runs on a CPU pool thread, so onUpgrade returns before any rows are
            // flagged.
            updateDistributionCenter(db);
        }

        if (oldVersion < 37) {
            MigrationHelper.migrate(db, AreaSendDao.class);
        }
    }

    // 读取assets中的分拨中心网点编码，分批标记为分拨中心
    private void updateDistributionCenter(org.greenrobot.greendao.database.Database db) {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                // The asset is read line by line and joined without separators. It is then parsed
                // as one JSON object holding a networkCodes array.
                StringBuilder stringBuilder = new StringBuilder();
                BufferedReader bf = null;
                AssetManager assetManager = context.getAssets();
                try {
                    bf = new BufferedReader(new InputStreamReader(assetManager.open("network_distribution_center.json"), "utf-8"));
                    String line;
                    while ((line = bf.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    JSONObject json = new JSONObject(stringBuilder.toString());
                    JSONArray jsonArray = json.getJSONArray("networkCodes");
                    List<String> codes = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String code = (String) jsonArray.get(i);
                        codes.add(code);
                    }
                    // Codes are sent in slices, so each IN query binds at most 300 values. A list
                    // of fewer than 300 codes goes in a single call.
                    int pageSize = 300;
                    if (codes.size() < pageSize) {
                        updateNetworkBean(codes);
                    } else {
                        // Ceiling division. 650 codes give 650 / 300 = 2 full pages plus 1, which
                        // yields slices 0–300, 300–600 and 600–650. Exactly 300 codes also take
                        // this branch, as a single page.
                        int pageCount = codes.size() / pageSize + (codes.size() % pageSize == 0 ? 0 : 1);
                        for (int k = 0; k < pageCount; k++) {
                            // Only the last page can run past the end, so its slice stops at
                            // codes.size().
                            if ((k + 1) * pageSize > codes.size()) {
                                updateNetworkBean(codes.subList(k * pageSize, codes.size()));
                            } else {
                                updateNetworkBean(codes.subList(k * pageSize, (k + 1) * pageSize));
                            }
                        }
                    }
                } catch (IOException e) {
                    // A read failure is printed and the task returns null. Other exceptions, such
                    // as JSON errors, leave doInBackground, which is declared to throw Throwable.
                    e.printStackTrace();
                } finally {
                    if (bf != null) {
                        bf.close();
                    }
                    // The app's own AssetManager stays open: closing it breaks every later
                    // resource and asset read of the process.
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
            }
        });

    }

    public void updateNetworkBean(List<String> codes) {
        // Works through the DaoManager singleton's session, not the db handed to onUpgrade.
        NetworkBeanDao networkBeanDao = DaoManager.getInstance().getDaoSession().getNetworkBeanDao();
        QueryBuilder<NetworkBean> builder = networkBeanDao.queryBuilder();
        builder.where(NetworkBeanDao.Properties.Code.in(codes));
        List<NetworkBean> networkBeans = builder.list();
        for (NetworkBean networkBean : networkBeans) {
            // Only existing rows with a listed code are flagged; codes with no row are skipped.
            // All changes are written in one transaction.
            networkBean.setIsEntrepot("1");
        }
        networkBeanDao.updateInTx(networkBeans);
    }

}
