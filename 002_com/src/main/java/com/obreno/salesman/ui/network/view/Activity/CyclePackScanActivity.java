/*
 * Drives a scan screen that binds waybills to a pack. The operator fills in a pack number, then a
 * chip number, then scans waybills, and focus moves through those three fields in that order as
 * each becomes valid. A valid pack number sends queries to the presenter. The presenter keeps
 * repeat and print-network flags, and the scan paths read those flags before saving, together with
 * packUploadCount against packLimit. Saved rows are written to the database through the presenter,
 * shown in scanBottomView, and handed to CyclePackScanUploadTask. EventCyclePack events then
 * refresh the uploaded list.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.scanphotoutils.QrManager;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.DataSave;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.CyclePackScanBillCode;
import com.obreno.salesman.greendao.gen.CyclePackScanBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.scanphotoutils.CyclePackScanQRActivity;
import com.obreno.salesman.service.event.EventCyclePack;
import com.obreno.salesman.service.task.CyclePackScanUploadTask;
import com.obreno.salesman.ui.network.presenter.PackScanPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CyclePackScanActivity extends BaseScanActivity<PackScanPresenter> {
    InputEditView ievPackNo;
    TextView tvCheckTip;
    CheckBox cbCheckNetwork;
    InputEditView iev_chip;
    /**
     * Built lazily and reused by showTipDialog. tipMessage holds the text of the latest tip, so
     * the confirm button knows which tip it is closing.
     */
    CustomDialog tipDialog;
    // 当前提示框显示的内容
    private String tipMessage;
    /**
     * Running count for the current pack, kept as a decimal string. It is null until
     * onPackLimitCount answers after the pack number last became valid. While it is null, every
     * limit check, increment and decrement is skipped.
     */
    String packUploadCount;//包上传合计
    /**
     * Read once in onViewInit. The room left in the pack is packLimit minus packUploadCount, e.g.
     * 100 minus 97 leaves 3.
     */
    int packLimit;//建包上限
    //数据库操作工具
    private CyclePackScanBillCodeDao codeDao;
    DataSave dataSave;
    InputEditView ievUnPackLocation;//拆出分拨中心
    boolean stopUpload;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String getScanType() {
        return "cyclepack";
    }

    @Override
    protected void onDestroy() {
        stopUpload = true;
        // Rows still waiting for upload are passed to executeUpload, so they are queued for the
        // background task even though the screen is going away.
        List<Long> unUploadIds = scanBottomView.getAdapter().getUnUploadIds();
        if (unUploadIds != null
                && unUploadIds.size() > 0) {
            executeUpload(unUploadIds);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCyclePack eventCyclePack) {
        // Runs on the main thread because the list from the upload event goes to
        // updateUploadedList, which works on the bottom list view.
        updateUploadedList(eventCyclePack.getList());
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // The DAO is fetched here, before any scan, delete or count path can use it.
        codeDao = AppApplication.get().getDaoSession().getCyclePackScanBillCodeDao();
        setTitle(R.string.cycle_pack_scan);
        dataSave = new DataSave(CyclePackScanActivity.this);
        // The stored limit must be a decimal integer string; anything else makes parseInt throw
        // here.
        packLimit = Integer.parseInt(dataSave.getPackLimit());
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_REGULAR;
    }

    @Override
    protected View getInputView() {
        View inputView = LayoutInflater.from(this).inflate(R.layout.scan_top_cyclepack, null);
        ievPackNo = inputView.findViewById(R.id.iev_two);
        ievPackNo.setRightIconClickListener(this::scanPackageNo);
        ievPackNo.getEtContent().setFocusable(true);
        ievPackNo.getEtContent().setFocusableInTouchMode(true);
        ievPackNo.getEtContent().requestFocus();//获取焦点 光标出现

        iev_chip = inputView.findViewById(R.id.iev_chip);
        ievUnPackLocation = inputView.findViewById(R.id.iev_unpack_location);
        tvCheckTip = inputView.findViewById(R.id.tv_check_tip);
        cbCheckNetwork = inputView.findViewById(R.id.cb_check_network);
        cbCheckNetwork.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                tvCheckTip.setVisibility(View.VISIBLE);
            } else {
                tvCheckTip.setVisibility(View.GONE);
            }
        });

        ievPackNo.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Cleared on every edit, so a center name never stays beside a changed pack
                // number. It is filled again only by onCenterName after a valid number is queried.
                ievUnPackLocation.setContent("");//拆出分拨站点置空，规定输入正确包号后查询
                String packCode = s.toString();
                // Over-long input is cut to 13 characters. setContent fires this listener again
                // with the cut text, so the return stops the long value from being processed as
                // well. For example, a 15-character paste becomes its first 13 characters, which
                // the rerun then validates.
                if (packCode.length() > 13) {
                    String cutcontent = packCode.substring(0, 13);
                    ievPackNo.setContent(cutcontent);
                    return;
                }
                if (U.verifyPkgNo(s.toString())) {
                    ievPackNo.getEtContent().clearFocus();
                    iev_chip.getEtContent().requestFocus();
                    // Per-pack state is reset before the new queries, so answers about the
                    // previous pack number cannot gate scans for this one.
                    getPresenter().setPackageCode(null);
                    getPresenter().setPackRepeat(false);
                    getPresenter().setCheckPrintNetwork(true);
                    packUploadCount = null;
                    //有效包号，调接口
                    if (cbCheckNetwork.isChecked()) {
                        // The unpacking center is only looked up when the checkbox is ticked; its
                        // answer arrives in onCenterName.
                        getPresenter().getCenterName(packCode);//回调
                    }
                    // The repeat check runs whether or not the box is ticked.
                    getPresenter().checkPackRepeat(s.toString());
                }
            }
        });

        iev_chip.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String chipNumber = s.toString();
                // Same truncation as the pack field, at 16 characters; the rerun of the listener
                // checks the cut value.
                if (chipNumber.length() > 16) {
                    String cutcontent = chipNumber.substring(0, 16);
                    iev_chip.setContent(cutcontent);
                    return;
                }
                String content = iev_chip.getContent().toString().trim();
                // A chip number is 16 digits starting with 10 or 20, e.g. 20 followed by 14
                // digits. A match moves focus on to the waybill field.
                if (content.matches("(10\\d{14})|(20\\d{14})")) {
                    iev_chip.getEtContent().clearFocus();
                    ievWaybillno.getEtContent().requestFocus();
                }
            }
        });
        return inputView;
    }

    @Override
    protected boolean verifyFieldRegular() {
        // Checks run in order: empty pack, empty chip, bad pack format, bad chip format. The first
        // failure shows a toast, plays a sound and stops the rest.
        if (ievPackNo.getContent().toString().trim().length() <= 0) {
            ToastUtils.showTextToast(getString(R.string.str_input_packNo_tip));
            playErrorTip();
            return false;
        }
        if (iev_chip.getContent().toString().trim().length() <= 0) {
            ToastUtils.showTextToast("请扫描芯片号");
            playErrorTip();
            return false;
        }
        if (!U.verifyPkgNo(ievPackNo.getContent().toString().trim())) {
            ToastUtils.showTextToast(getString(R.string.pack_error));
            playErrorTip();
            return false;
        }
        if (!iev_chip.getContent().toString().trim().matches("(10\\d{14})|(20\\d{14})")) {
            ToastUtils.showTextToast("芯片号有误");
            playErrorTip();
            return false;
        }
        return true;
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> beans) {
        // Deletion is soft: rows are flagged with hasDelete, not removed, so checkDbRepeat and
        // onPackLimitCount stop counting them.
        List<CyclePackScanBillCode> codes = new ArrayList<>();
        for (BaseScanBean baseScanBean : beans) {
            CyclePackScanBillCode billCode = (CyclePackScanBillCode) baseScanBean;
            billCode.setHasDelete(true);
            codes.add(billCode);
        }
        // The flagged rows are written in one transaction on a CPU pool thread, away from the UI
        // thread.
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                codeDao.updateInTx(codes);
                return null;
            }

            @Override
            public void onSuccess(Void result) {
            }
        });
        // The deletion is also recorded under the same "cyclepack" type that getScanType returns.
        IDeleteRecordProtocol iDeleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        iDeleteRecordProtocol.insertDeleteRecord("cyclepack", new ArrayList<BaseScanBean>(codes));
        if (packUploadCount != null) {
            // The count drops by the number deleted, e.g. "25" with 2 deleted becomes "23".
            packUploadCount = (Integer.parseInt(packUploadCount) - beans.size()) + "";
        }
    }

    @Override
    protected void scanWaybillNo(View view) {
        if (!verifyFieldRegular()) {
            return;
        }
        // The same gates as scanResult run before the camera opens, so a repeated pack, a
        // print-network failure or a full pack never reaches the scan screen.
        if (getPresenter().isPackRepeat()) {
            showTipDialog(getString(R.string.pack_scan_repeat));
            U.playRepeatTip();
            return;
        }
        if (!getPresenter().isCheckPrintNetwork()) {
            showTipDialog(getString(R.string.pack_print_network_error));
            U.playErrorTip();
            return;
        }
        if (packUploadCount != null
                && packLimit - Integer.parseInt(packUploadCount) <= 0) {
            showTipDialog("包号" + ievPackNo.getContent().toString() + "已达到建包上限，请更换包牌号");
            U.playErrorTip();
            return;
        }
        //打开扫码界面
        Bundle bundle = new Bundle();
        // The multi-scan screen gets the pack, chip and checkbox state along with the remaining
        // room. For example, limit 100 and count 97 passes 3; with no count yet, the full limit is
        // passed.
        bundle.putString("Bundle", "SCAN_MUTI");
        bundle.putString("SCAN_REGULAR", Constant.SCAN_WAYBILL_REGULAR);
        bundle.putBoolean("IF_INTERCEPT", true);
        bundle.putBoolean("inputMode", false);
        bundle.putString("listId", getListId());
        bundle.putString("packageNumber", ievPackNo.getContent().toString());
        bundle.putBoolean("isCheckBoxOpen", cbCheckNetwork.isChecked());
        bundle.putString("chipCode", iev_chip.getContent().toString());
        if (packUploadCount != null) {
            bundle.putInt("packLimit", (packLimit - Integer.parseInt(packUploadCount)));
        } else {
            bundle.putInt("packLimit", packLimit);
        }
        // Request 1911; its result comes back through onActivityResult under the SCAN_MUTI key.
        QrManager.get().startScan(
                CyclePackScanActivity.this, CyclePackScanQRActivity.class, 1911, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //取消结果回调
        QrManager.get().setResultCallback(null);
        if (resultCode == RESULT_OK) {
            //判断是哪里的回调
            if (data != null && "SCAN_MUTI".equals(data.getStringExtra("Bundle"))) {
                // The multi-scan result carries row ids, not codes. The rows are read back by id
                // and only shown here; they are not saved again.
                List<Long> insertBeans = (List<Long>) data.getSerializableExtra("SCAN_RESULT");
                //根据id查询出扫描结果
                List<CyclePackScanBillCode> billCodes = codeDao.queryBuilder()
                        .where(CyclePackScanBillCodeDao.Properties.Id.in(insertBeans))
                        .list();
                scanBottomView.addData(new ArrayList<>(billCodes));
                if (packUploadCount != null) {
                    // The count grows by the number of rows read back, not by the number of ids
                    // sent.
                    packUploadCount = (Integer.parseInt(packUploadCount) + billCodes.size()) + "";
                }
                ievWaybillno.setContent("");
                return;
            }
        }
        // Other results (the package number's single camera scan) go to onScanResult(int, String).
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> list) {
        //查询是否重复
        if (getPresenter().isPackRepeat()) {
            showTipDialog(getString(R.string.pack_scan_repeat));
            U.playRepeatTip();
            return null;
        }
        if (!getPresenter().isCheckPrintNetwork()) {
            showTipDialog(getString(R.string.pack_print_network_error));
            U.playErrorTip();
            return null;
        }
        if (packUploadCount != null
                && packLimit - Integer.parseInt(packUploadCount) <= 0) {
            showTipDialog("包号" + ievPackNo.getContent().toString() + "已达到建包上限，请更换包牌号");
            U.playErrorTip();
            return null;
        }
        // While a presenter check is still pending, further scans are dropped.
        if (getPresenter().isWaiting()) {
            return null;
        }
        // When offline or with the box unticked, the codes are saved directly. Otherwise only the
        // first code goes to the presenter check, and onFirstCodeCorrect saves that single code if
        // it passes. The method always returns null; rows reach scanBottomView through saveData
        // instead.
        if (!isNetworkConnected || !cbCheckNetwork.isChecked()) {
            saveData(list);
        } else {
            getPresenter().checkPackageCode(ievPackNo.getContent().toString().trim(), list.get(0).code);
        }
        return null;
    }

    private void saveData(List<Capture.ScanResult> list) {
        if (packUploadCount != null) {
            // The count is raised by the number of codes before the rows are written.
            packUploadCount = (Integer.parseInt(packUploadCount) + list.size()) + "";
        }
        // The presenter writes the rows and returns them; they are shown in the list and the
        // waybill field is cleared for the next scan.
        List<CyclePackScanBillCode> bills = getPresenter().saveCyclePackScan(codeDao,
                list, ievPackNo.getContent().toString().trim(), iev_chip.getContent().toString().trim());
        scanBottomView.addData(new ArrayList<>(bills));
        ievWaybillno.setContent("");
    }

    private void scanPackageNo(View view) {
        // Request 1638 accepts 13 or more word characters or hyphens. Its result arrives in
        // onScanResult.
        startScanBack(1638, "([\\w-]{13,})");
    }

    @Override
    protected void onScanResult(int requestcode, String Result) {
        super.onScanResult(requestcode, Result);
        // setContent fires the pack listener, which truncates the value, validates it and starts
        // the pack queries.
        ievPackNo.setContent(Result);//将包号存入编辑框
        ievPackNo.getEtContent().clearFocus();
        iev_chip.getEtContent().requestFocus();
    }

    // 过滤扫码结果
    @Override
    protected boolean filterScan(String s) {
        // While a tip dialog is showing, every hardware scan is dropped.
        if (tipDialog != null && tipDialog.isShowing()) {
            return false;
        }
        // The focused field decides what a hardware scan means. Returning false keeps pack and
        // chip scans out of the base waybill handling.
        if (ievPackNo.getEtContent().isFocused()) {
            if (U.verifyPkgNo(s)) {
                U.playScanTip();
                ievPackNo.setContent(s);
                ievPackNo.getEtContent().clearFocus();
                iev_chip.getEtContent().requestFocus();
            } else {
                ToastUtils.showTextToast(getString(R.string.pack_error));
                playErrorTip();
            }
            return false;
        }
        if (iev_chip.getEtContent().isFocused()) {
            if (s.matches("(10\\d{14})|(20\\d{14})")) {
                U.playScanTip();
                iev_chip.setContent(s);
                iev_chip.getEtContent().clearFocus();
                ievWaybillno.getEtContent().requestFocus();
            } else {
                ToastUtils.showTextToast("芯片号有误");
                playErrorTip();
            }
            return false;
        }
        // Only when neither the pack nor the chip field has focus does the base class treat the
        // scan as a waybill.
        return super.filterScan(s);
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int requestcode, String Result) {
    }

    @Override
    public void onCenterName(String Result) {
        ievUnPackLocation.setContent(Result);
    }

    @Override
    public void onPackLimitCount(String Result) {
        // The count is the server count plus local rows for this pack not yet uploaded and not
        // deleted, e.g. 20 from the server and 5 local gives 25.
        int dbcount = (int) codeDao.queryBuilder()
                .where(CyclePackScanBillCodeDao.Properties.PackageNumber.eq(ievPackNo.getContent().toString())
                        , CyclePackScanBillCodeDao.Properties.HasUpload.eq(false)
                        , CyclePackScanBillCodeDao.Properties.HasDelete.eq(false))
                .count();
        packUploadCount = Integer.parseInt(Result) + dbcount + "";
    }

    @Override
    public void onPackRepeat() {
        // Focus returns to the pack field with the cursor at the end, so the operator can correct
        // the number.
        ievPackNo.getEtContent().requestFocus();
        ievPackNo.getEtContent().setSelection(ievPackNo.getEtContent().getText().length());
        U.playRepeatTip();
        showTipDialog(getString(R.string.pack_scan_repeat));
    }

    @Override
    public void onPackPrintNetworkError() {
        ievPackNo.getEtContent().requestFocus();
        ievPackNo.getEtContent().setSelection(ievPackNo.getEtContent().getText().length());
        U.playErrorTip();
        showTipDialog(getString(R.string.pack_print_network_error));
    }

    @Override
    public void onFirstCodeCorrect(boolean firstNo, String waybillCode) {
        // False means the presenter rejected the first code. True saves just that one waybill
        // through saveData.
        if (!firstNo) {
            ToastUtils.showErrorToast(R.string.pack_scan_error);
            U.playPackerrorip();
        } else {
            List<Capture.ScanResult> list = new ArrayList<>();
            list.add(new Capture.ScanResult(waybillCode));
            saveData(list);
        }
    }

    @Override
    public void onRequestFirstCodeError() {
        ToastUtils.showErrorToast("建包校验失败，请重新扫描");
        U.playErrorTip();
    }

    @Override
    protected boolean checkDbRepeat(String waybillNo) {
        // A repeat is the same pack and waybill among rows that are not deleted, whether uploaded
        // or not.
        long count = codeDao.queryBuilder()
                .where(CyclePackScanBillCodeDao.Properties.PackageNumber.eq(ievPackNo.getContent().toString()),
                        CyclePackScanBillCodeDao.Properties.WaybillId.eq(waybillNo),
                        CyclePackScanBillCodeDao.Properties.HasDelete.eq(false))
                .count();
        return count > 0;
    }

    @Override
    protected void showRepeatTip(String waybillNo) {
        ToastUtils.showErrorToast("建包重复");
    }

    @Override
    protected void executeUpload(List<Long> unUploadIds) {
        // The upload task is scheduled 500 ms later on TaskManager's service with the given ids.
        TaskManager.get().getService().schedule(new CyclePackScanUploadTask(unUploadIds, null), 500, TimeUnit.MILLISECONDS);
    }

    private void showTipDialog(final String contentStr) {
        // The message is stored before showing, so the confirm handler of the single reused dialog
        // sees the latest tip.
        tipMessage = contentStr;
        if (tipDialog == null) {
            // Built once. The text given to the builder is replaced with contentStr right after
            // each show.
            tipDialog = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setTextViewStr(R.id.tv_msg, getString(R.string.pack_scan_repeat))
                    .setCancelable(false)
                    .setVisibility(R.id.btn_cancle, View.GONE)
                    .addViewOnclick(R.id.btn_sure, dialog -> {
                        dialog.dismiss();
                        // Only the limit tip, whose text contains 上限, clears the pack number so a
                        // full pack must be replaced. Other tips just refocus the pack field.
                        if (tipMessage != null && tipMessage.contains("上限")) {
                            ievPackNo.setContent("");
                        }
                        ievPackNo.getEtContent().requestFocus();
                    })
                    .build();
        }
        // No dialog is shown once the activity is finishing.
        if (!CyclePackScanActivity.this.isFinishing()) {
            tipDialog.show();
            ((TextView) tipDialog.findViewById(R.id.tv_msg)).setText(contentStr);
        }
    }

}
