/*
 * Decides whether automatic uploading can stop by totalling every pending scan record for the
 * logged-in user. doUpload does its work only when ActivityManager reports an empty activity list.
 * It then adds up greenDAO row counts from each scan table, filtered to rows neither uploaded nor
 * deleted. To that it adds pending counts reported by the message, question and intercept
 * services, which it fetches by name from AppSystemService. A total of zero calls
 * AutoUploadService.stop(), and any other total leaves uploading running; doDelete does nothing.
 */
package com.obreno.salesman.service.task;

import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.ActivityManager;
import com.obreno.salesman.basicdata.impl.InterceptProtocolImpl;
import com.obreno.salesman.greendao.gen.ArrialScanBillCodeDao;
import com.obreno.salesman.greendao.gen.AviationBillCodeDao;
import com.obreno.salesman.greendao.gen.CyclePackAllocationBillCodeDao;
import com.obreno.salesman.greendao.gen.CyclePackScanBillCodeDao;
import com.obreno.salesman.greendao.gen.DCDKBillCodeDao;
import com.obreno.salesman.greendao.gen.DFYTSendBillCodeDao;
import com.obreno.salesman.greendao.gen.DPYTBillCodeDao;
import com.obreno.salesman.greendao.gen.SRJScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SRFScanBillCodeDao;
import com.obreno.salesman.greendao.gen.ArriavalToSignCodeDao;
import com.obreno.salesman.greendao.gen.SignScanBillCodeDao;
import com.obreno.salesman.greendao.gen.CompleteVehicleCodeDao;
import com.obreno.salesman.greendao.gen.DeliveryScanBillCodeDao;
import com.obreno.salesman.greendao.gen.EnTruckingBillCodeDao;
import com.obreno.salesman.greendao.gen.EnTruckingSendBillCodeDao;
import com.obreno.salesman.greendao.gen.OnePackageCodeDao;
import com.obreno.salesman.greendao.gen.PackScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SealUpSendCarCodeDao;
import com.obreno.salesman.greendao.gen.SendGoodsBillCodeDao;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.greendao.gen.UnPackingScanBillCodeDao;
import com.obreno.salesman.greendao.gen.UnloadArrialBillCodeDao;
import com.obreno.salesman.greendao.gen.UnloadBillCodeDao;
import com.obreno.salesman.greendao.gen.UntieCarCodeDao;
import com.obreno.salesman.message.MessageProtocolImpl;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.questionregister.task.QuestionModuleProtocolImpl;
import com.obreno.salesman.service.AutoUploadService;

import java.util.List;

/**
 * 校验上传任务剩余量
 */
public class CheckUploadNumTask extends IUploadTask {
    /**
     * The id list passed in is never read, so every query covers all of the current user's rows
     * rather than a chosen subset. The work runs only when ActivityManager.activities is non-null
     * and empty. If the list is null, or any activity is still registered, the method returns
     * without counting and without stopping anything. LoginManager.get() is read again for each
     * query, so the counts assume the same login holds for the whole pass.
     */
    @Override
    public void doUpload(List<Long> turnTaskModleIds) {
        //判断全都没有activity
        if (ActivityManager.activities != null && ActivityManager.activities.size() == 0) {
            // Accumulator for every count. greenDAO count() returns long while this is an int;
            // Java's += on an int casts each sum back to int implicitly, so no cast is written.
            // Each table contributes rows where HasUpload and HasDelete are both false and the
            // owner matches the login. A row already uploaded, or marked deleted, adds nothing.
            // The three ArrialScanBillCode queries below differ only in their ScanTypeCode value,
            // so rows of that table carrying any other code value are never counted.
            int resutl = 0;
            /**
             * 检查快递到货扫码表
             */
            resutl += getDaoSession().getStorageScanBillCodeDao().queryBuilder()
                    .where(
                            StorageScanBillCodeDao.Properties.HasUpload.eq(false)
                            , StorageScanBillCodeDao.Properties.HasDelete.eq(false)
                            , StorageScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();
            /**
             * 检查快递的派件扫码码表
             */

            resutl += getDaoSession().getDeliveryScanBillCodeDao().queryBuilder()
                    .where(
                            DeliveryScanBillCodeDao.Properties.HasUpload.eq(false)
                            , DeliveryScanBillCodeDao.Properties.HasDelete.eq(false)
                            , DeliveryScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();
            /**
             * 检查网点到货扫码表
             */
            resutl += getDaoSession().getArrialScanBillCodeDao().queryBuilder()
                    .where(
                            ArrialScanBillCodeDao.Properties.HasUpload.eq(false)
                            , ArrialScanBillCodeDao.Properties.HasDelete.eq(false)
                            , ArrialScanBillCodeDao.Properties.ScanTypeCode.eq(91)
                            , ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            /**
             *网点货滞留
             */
            resutl += getDaoSession().getArrialScanBillCodeDao().queryBuilder()
                    .where(
                            ArrialScanBillCodeDao.Properties.HasUpload.eq(false)
                            , ArrialScanBillCodeDao.Properties.HasDelete.eq(false)
                            , ArrialScanBillCodeDao.Properties.ScanTypeCode.eq(90)
                            , ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();
            /**
             * 网点外发扫码表
             */
            resutl += getDaoSession().getArrialScanBillCodeDao().queryBuilder()
                    .where(
                            ArrialScanBillCodeDao.Properties.HasUpload.eq(false)
                            , ArrialScanBillCodeDao.Properties.HasDelete.eq(false)
                            , ArrialScanBillCodeDao.Properties.ScanTypeCode.eq(92)
                            , ArrialScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            // Send-goods rows are counted with only the three common filters. Further down, the
            // sign-scan table is the one exception to matching on UserId: it is matched on the
            // login's staff number. Its pending rows therefore count for any login that shares
            // that staff number, whatever their user id.
            resutl += getDaoSession().getSendGoodsBillCodeDao().queryBuilder()
                    .where(
                            SendGoodsBillCodeDao.Properties.HasUpload.eq(false)
                            , SendGoodsBillCodeDao.Properties.HasDelete.eq(false)
                            , SendGoodsBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            /**
             * 检查包裹扫码上传表
             */
            resutl += getDaoSession().getPackScanBillCodeDao().queryBuilder()
                    .where(
                            PackScanBillCodeDao.Properties.HasUpload.eq(false)
                            , PackScanBillCodeDao.Properties.HasDelete.eq(false)
                            , PackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();
            /**
             * 检查拆包扫码
             */
            resutl += getDaoSession().getUnPackingScanBillCodeDao().queryBuilder()
                    .where(
                            UnPackingScanBillCodeDao.Properties.HasUpload.eq(false)
                            , UnPackingScanBillCodeDao.Properties.HasDelete.eq(false)
                            , UnPackingScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();
            /**
             * 检查网点外发扫码表
             */
            resutl += getDaoSession().getEnTruckingSendBillCodeDao().queryBuilder()
                    .where(
                            EnTruckingSendBillCodeDao.Properties.HasUpload.eq(false)
                            , EnTruckingSendBillCodeDao.Properties.HasDelete.eq(false)
                            , EnTruckingSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();
            /**
             * 检查封车唛头
             */
            resutl += getDaoSession().getSealUpSendCarCodeDao().queryBuilder()
                    .where(
                            SealUpSendCarCodeDao.Properties.HasUpload.eq(false)
                            , SealUpSendCarCodeDao.Properties.HasDelete.eq(false)
                            , SealUpSendCarCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();
            /**
             * 检查解车扫码
             */
            resutl += getDaoSession().getUntieCarCodeDao().queryBuilder()
                    .where(
                            UntieCarCodeDao.Properties.HasUpload.eq(false)
                            , UntieCarCodeDao.Properties.HasDelete.eq(false)
                            , UntieCarCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();
            /**
             * 卸车到货扫描
             */
            resutl += getDaoSession().getUnloadArrialBillCodeDao().queryBuilder()
                    .where(
                            UnloadArrialBillCodeDao.Properties.HasUpload.eq(false)
                            , UnloadArrialBillCodeDao.Properties.HasDelete.eq(false)
                            , UnloadArrialBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();
            /**
             * 检查网点装车
             */
            resutl += getDaoSession().getEnTruckingBillCodeDao().queryBuilder()
                    .where(
                            EnTruckingBillCodeDao.Properties.HasUpload.eq(false)
                            , EnTruckingBillCodeDao.Properties.HasDelete.eq(false)
                            , EnTruckingBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();
            /**
             * 检查卸车扫码
             */
            resutl += getDaoSession().getUnloadBillCodeDao().queryBuilder()
                    .where(
                            UnloadBillCodeDao.Properties.HasUpload.eq(false)
                            , UnloadBillCodeDao.Properties.HasDelete.eq(false)
                            , UnloadBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            /**
             * 检查整车到货上传表
             */
            resutl += getDaoSession().getCompleteVehicleCodeDao().queryBuilder()
                    .where(
                            CompleteVehicleCodeDao.Properties.HasUpload.eq(false)
                            , CompleteVehicleCodeDao.Properties.HasDelete.eq(false)
                            , CompleteVehicleCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();


            //单件扫码表
            resutl += getDaoSession().getOnePackageCodeDao().queryBuilder()
                    .where(
                            OnePackageCodeDao.Properties.HasUpload.eq(false)
                            , OnePackageCodeDao.Properties.HasDelete.eq(false)
                            , OnePackageCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            //航空发件、航空到件
            resutl += getDaoSession().getAviationBillCodeDao().queryBuilder()
                    .where(
                            AviationBillCodeDao.Properties.HasUpload.eq(false)
                            , AviationBillCodeDao.Properties.HasDelete.eq(false)
                            , AviationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            //周转资材调拨
            resutl += getDaoSession().getCyclePackAllocationBillCodeDao().queryBuilder()
                    .where(
                            CyclePackAllocationBillCodeDao.Properties.HasUpload.eq(false)
                            , CyclePackAllocationBillCodeDao.Properties.HasDelete.eq(false)
                            , CyclePackAllocationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            //循环袋建包
            resutl += getDaoSession().getCyclePackScanBillCodeDao().queryBuilder()
                    .where(
                            CyclePackScanBillCodeDao.Properties.HasUpload.eq(false)
                            , CyclePackScanBillCodeDao.Properties.HasDelete.eq(false)
                            , CyclePackScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            //支线打卡
            resutl += getDaoSession().getDCDKBillCodeDao().queryBuilder()
                    .where(
                            DCDKBillCodeDao.Properties.HasUpload.eq(false)
                            , DCDKBillCodeDao.Properties.HasDelete.eq(false)
                            , DCDKBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            //短驳发车至中转
            resutl += getDaoSession().getDFYTSendBillCodeDao().queryBuilder()
                    .where(
                            DFYTSendBillCodeDao.Properties.HasUpload.eq(false)
                            , DFYTSendBillCodeDao.Properties.HasDelete.eq(false)
                            , DFYTSendBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            //卸车到件至派件
            resutl += getDaoSession().getDPYTBillCodeDao().queryBuilder()
                    .where(
                            DPYTBillCodeDao.Properties.HasUpload.eq(false)
                            , DPYTBillCodeDao.Properties.HasDelete.eq(false)
                            , DPYTBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            //收件建包
            resutl += getDaoSession().getSRJScanBillCodeDao().queryBuilder()
                    .where(
                            SRJScanBillCodeDao.Properties.HasUpload.eq(false)
                            , SRJScanBillCodeDao.Properties.HasDelete.eq(false)
                            , SRJScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            //收发一体
            resutl += getDaoSession().getSRFScanBillCodeDao().queryBuilder()
                    .where(
                            SRFScanBillCodeDao.Properties.HasUpload.eq(false)
                            , SRFScanBillCodeDao.Properties.HasDelete.eq(false)
                            , SRFScanBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            //卸车到件至派件签收
            resutl += getDaoSession().getArriavalToSignCodeDao().queryBuilder()
                    .where(
                            ArriavalToSignCodeDao.Properties.HasUpload.eq(false)
                            , ArriavalToSignCodeDao.Properties.HasDelete.eq(false)
                            , ArriavalToSignCodeDao.Properties.UserId.eq(LoginManager.get().getId()))
                    .count();

            //签收(按工号)
            resutl += getDaoSession().getSignScanBillCodeDao().queryBuilder()
                    .where(
                            SignScanBillCodeDao.Properties.HasUpload.eq(false)
                            , SignScanBillCodeDao.Properties.HasDelete.eq(false)
                            , SignScanBillCodeDao.Properties.StaffNo.eq(LoginManager.get().getStaffNo()))
                    .count();

            //揽收扫码数
            MessageProtocolImpl messageProtocol = (MessageProtocolImpl) AppSystemService.getService("MESSAGE");
            // From here on, the total also includes counts held by other modules. Each module is
            // looked up under a fixed service name and cast to its implementation class. If a
            // different type is registered under that name, the cast throws ClassCastException and
            // the method ends before the stop check.
            resutl += messageProtocol.getCollectionNoUploadCount();

            //质量问题数量
            QuestionModuleProtocolImpl questionModuleProtocol = (QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE");

            // The same question-module instance supplies two separate figures: unuploaded question
            // scans here and unuploaded retention records on the next call. Both are added to the
            // total, so either one being non-zero keeps uploading alive.
            resutl += questionModuleProtocol.getScanUnUploadQuestionCount();

            //质量问题留存数
            resutl += questionModuleProtocol.getScanUnUploadRetentionCount();

            //拦截扫码数
            InterceptProtocolImpl interceptProtocol = (InterceptProtocolImpl) AppSystemService.getService("INTERCEPT_DATA");
            // Intercept scans are the last contribution. After this addition the total covers
            // every table and service checked by this task.
            resutl += interceptProtocol.getScanNoUploadCount();

            // Only an exact zero stops uploading. Example: a user with 3 pending storage rows, 2
            // pending delivery rows and zero from every other source gives 5, so nothing is
            // stopped. If those five rows are later uploaded and every other source stays at zero,
            // the total becomes 0 and the stop call runs.
            if (resutl == 0) {
                // Each count is taken once, in order, so a record saved to a table after that
                // table was queried is not seen in this pass.
                AutoUploadService.stop();
            }

        }
    }

    /**
     * Left empty: this task only reads counts and writes no rows, so it has nothing to prune.
     */
    @Override
    public void doDelete() {

    }
}
