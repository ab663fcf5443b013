/*
 * Upgrades the message database step by step. Each block runs when the stored version is below its
 * threshold, so an older database replays every later step.
 */
package com.obreno.salesman.message;

import android.content.Context;

import com.obreno.salesman.base.greendao.MigrationHelper;
import com.obreno.salesman.base.greendao.Utils;
import com.obreno.salesman.message.greendao.gen.CollectionAddressScanCodoDao;
import com.obreno.salesman.message.greendao.gen.DaoMaster;

class HMROpenHelper extends DaoMaster.OpenHelper {
    public HMROpenHelper(Context context, String name) {
        super(context, name, null);
    }

    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        // Indexes the waybill id and deletion flag columns, the two columns the restore check in
        // InitProvider filters on.
        if (oldVersion < 2) {

            Utils.createDaoIndex(db, "COLLECTION_SCAN_CODE",
                    "WAYBILL_ID",
                    "HAS_DELETE");
        }
        // A database at version 2 or 3 only gets this migration; one at version 1 gets both steps.
        if (oldVersion < 4) {

            MigrationHelper.migrate(db, CollectionAddressScanCodoDao.class);
        }
    }
}
