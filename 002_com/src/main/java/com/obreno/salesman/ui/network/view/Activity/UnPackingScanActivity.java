/*
 * Runs an unpacking scan screen: the user fills in a package number, by typing or scanning, then
 * scans waybills that are saved against it. Scans are routed by focus: while the package field has
 * focus a scan fills that field, otherwise the base class handles it as a waybill. Each batch is
 * stored through the presenter with this screen's DAO and uploaded by a delayed background task.
 * Deletes only flag rows and log a delete record. EventUnPack events carry lists that refresh the
 * uploaded list on the main thread.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.view.LayoutInflater;
import android.view.View;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.UnPackingScanBillCode;
import com.obreno.salesman.greendao.gen.UnPackingScanBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.service.event.EventUnPack;
import com.obreno.salesman.service.task.UnPackScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnPackingScanActivity extends BaseScanActivity<NetworkPresenter> {

    /**
     * Package-number field, assigned only in getInputView, so the validation, scan and save
     * methods that read it rely on that view having been built first.
     */
    InputEditView ievPackNo;

    private UnPackingScanBillCodeDao codeDao;

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // The DAO is fetched after the base setup and is shared by the duplicate check, the soft
        // delete and the save path.
        codeDao = AppApplication.get().getDaoSession().getUnPackingScanBillCodeDao();
        setTitle(R.string.unpacking_scan);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUnPack event) {
        updateUploadedList(event.getList());
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_REGULAR;
    }

    @Override
    protected View getInputView() {
        View inputView = LayoutInflater.from(this).inflate(R.layout.scan_top_unpack, null);
        ievPackNo = inputView.findViewById(R.id.iev_one);
        ievPackNo.setRightIconClickListener(this::scanPackageNo);
        ievPackNo.getEtContent().setFocusableInTouchMode(true);
        ievPackNo.getEtContent().requestFocus();
        return inputView;
    }

    private void scanPackageNo(View view) {
        // Starts a camera scan with the 1638 code and a pattern of at least 13 word characters or
        // hyphens; the result arrives in onScanResult.
        startScanBack(1638, "([\\w-]{13,})");
    }

    @Override
    protected boolean verifyFieldRegular() {
        // An empty or blank entry is rejected with its own message before the format check, so the
        // user is told what is missing rather than that the format is wrong.
        if (ievPackNo.getContent().toString().trim().length() <= 0) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_input_packNo_tip));
            return false;
        }
        if (!U.verifyPkgNo(ievPackNo.getContent().toString())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.pack_error));
            return false;
        }
        return true;
    }

    @Override
    protected void onScanResult(int exceptionCode, String decodeResult) {
        // Keeps only the first 13 characters, so a 15-character code is stored by its first 13.
        // Focus then moves to the waybill field, so the next scan is treated as a waybill.
        if (decodeResult.length() > 13) {
            decodeResult = decodeResult.substring(0, 13);
        }
        ievPackNo.setContent(decodeResult);
        ievPackNo.getEtContent().clearFocus();
        ievWaybillno.getEtContent().requestFocus();
    }

    @Override
    protected boolean filterScan(String scanResultString) {
        // Both branches here return false without calling the base filter, so a scan taken while
        // the package field has focus never enters the waybill path.
        if (ievPackNo.getEtContent().isFocused()) {
            if (U.verifyPkgNo(scanResultString)) {
                U.playScanTip();
                if (scanResultString.length() > 13) {
                    scanResultString = scanResultString.substring(0, 13);
                }
                ievPackNo.setContent(scanResultString);
                ievPackNo.getEtContent().clearFocus();
                ievWaybillno.getEtContent().requestFocus();
            } else {
                playErrorTip();
                ToastUtils.showTextToast(getString(R.string.pack_error));
            }
            return false;
        } else {
            return super.filterScan(scanResultString);
        }
    }

    @Override
    protected boolean checkDbRepeat(String waybillId) {
        // Counts as a duplicate only within the current list and only among rows not flagged
        // deleted, so a waybill that was deleted can be scanned again.
        return codeDao.queryBuilder().where(
            UnPackingScanBillCodeDao.Properties.ListId.eq(getListId()),
            UnPackingScanBillCodeDao.Properties.WaybillId.eq(waybillId),
            UnPackingScanBillCodeDao.Properties.HasDelete.eq(false)
        ).count() > 0;
    }

    /**
     * 标记删除数据库数据
     *
     * @param list 需要删除的记录
     */
    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {
        final List<UnPackingScanBillCode> deleteList = new ArrayList<>();
        for (BaseScanBean scanBean : list) {
            UnPackingScanBillCode code = (UnPackingScanBillCode) scanBean;
            // Flags are set on the same in-memory objects the caller passed in, before the
            // background write runs.
            code.setHasDelete(true);
            deleteList.add(code);
        }
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                // updateInTx writes every flagged row in one transaction.
                codeDao.updateInTx(deleteList);
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });
        // The delete record is written right away on the calling thread, without waiting for the
        // background update, and is given a copy of the list.
        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        deleteRecordProtocol.insertDeleteRecord("unpacking", new ArrayList<>(deleteList));
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> scanResultList) {
        // Applies the same 13-character cut as the scan paths, so a longer typed number is saved
        // the same way as a scanned one.
        String packNo = ievPackNo.getContent().toString().trim();
        if (packNo.length() > 13) {
            packNo = packNo.substring(0, 13);
        }
        List<UnPackingScanBillCode> unpackScanCodeList = getPresenter().saveUnPackage(codeDao, scanResultList, packNo);
        return new ArrayList<BaseScanBean>(unpackScanCodeList);
    }

    @Override
    protected void executeUpload(List<Long> lists) {
        UnPackScanUploadTask task = new UnPackScanUploadTask(lists, null);
        // The upload is scheduled 500 ms later on the task manager's service rather than run
        // inline.
        TaskManager.get().getService().schedule(task, 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int exceptionCode, String decodeResult) {

    }

    @Override
    protected String getScanType() {
        // The same tag is used for the delete record written in deleteListFromDB.
        return "unpacking";
    }
}
