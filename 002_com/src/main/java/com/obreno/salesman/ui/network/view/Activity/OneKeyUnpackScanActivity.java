/*
 * Runs a one-key unpack screen. A single package number is scanned or typed, confirmed, saved by
 * the presenter into the OnePackageCode DAO table, and shown in the bottom list. Scanning only
 * fills the input field and enables the confirm button; the row itself is created in commit.
 * Commit first looks up earlier records of the same package for the logged-in user and asks for
 * confirmation when one exists. Deleting list rows flags them in the DAO on a background thread
 * and reports them to the delete-record service. Uploads are handed to a scheduled OnePackageTask,
 * and an EventBus subscriber applies upload results to the list.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.view.LayoutInflater;
import android.view.View;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.OnePackageCode;
import com.obreno.salesman.greendao.gen.OnePackageCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.service.event.EventOnePackage;
import com.obreno.salesman.service.task.OnePackageTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneKeyUnpackScanActivity extends BaseScanActivity<NetworkPresenter> {
    OnePackageCodeDao codeDao;
    SalemanButton salemanButton;
    View viewConfirm;

    @Override
    protected void onViewInit() {
        super.onViewInit();
        setTitle(R.string.onekey_unpack_scan);
        viewConfirm = findViewById(R.id.view_confirm);
        viewConfirm.setVisibility(View.VISIBLE);
        salemanButton = findViewById(R.id.btn_confirm);
        salemanButton.setText("确认拆包");
        salemanButton.setOnClickListener(v -> commit(v));
        // Used by checkDbRepeat, deleteListFromDB and commit, all of which run after this setup.
        codeDao = AppApplication.get().getDaoSession().getOnePackageCodeDao();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOnePackage eop) {
        //发送事件后更新UI
        updateUploadedList(eop.getList());
    }

    @Override
    protected View getInputView() {
        return LayoutInflater.from(this).inflate(R.layout.scan_top_onekey_unpack, null);
    }

    @Override
    protected boolean checkDbRepeat(String codeId) {
        // A code counts as a repeat only when a row with this package number exists for the
        // current list id and is not flagged deleted, so a deleted package can be scanned again.
        long count = codeDao.queryBuilder().where(OnePackageCodeDao.Properties.ListId.eq(getListId()),
                OnePackageCodeDao.Properties.PackageNumber.eq(codeId), OnePackageCodeDao.Properties.HasDelete.eq(false)).count();
        return count > 0;
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {
        List<OnePackageCode> deletList = new ArrayList<>();
        for (BaseScanBean item : list) {
            OnePackageCode code = (OnePackageCode) item;
            // Rows are flagged rather than removed, so their records stay in the table.
            code.setHasDelete(true);
            deletList.add(code);
        }
        // The DAO write runs off the main thread and nothing waits for it; the delete record below
        // is sent without waiting for the write.
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                codeDao.updateInTx(deletList);
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });
        ((IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE")).insertDeleteRecord("one_package", new ArrayList<>(deletList));
    }

    @Override
    protected void scanWaybillNo(View view) {
        startScanBack(11, getWaybillInputRagular());
    }

    @Override
    protected String getWaybillInputRagular() {
        // Matches a run of at least 13 word characters or hyphens; commit later cuts longer input
        // down to 13.
        return "([\\w-]{13,})";
    }

    @Override
    protected boolean verifyFieldRegular() {
        return true;
    }

    @Override
    protected void onScanResult(int position, String codeId) {
        super.onScanResult(position, codeId);
        // A scanned code is copied into the input field so commit can read it.
        ievWaybillno.setContent(codeId);
    }

    @Override
    protected String getScanType() {
        return " complete_vehicle";
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> results) {
        // Returns null rather than rows, because the scan only fills the field and enables the
        // button; the row is saved when commit runs.
        U.playScanTip();
        ievWaybillno.setContent(results.get(0).code);
        salemanButton.active();
        return null;
    }

    @Override
    protected void executeUpload(List<Long> ids) {
        // The upload runs 500 ms later on the TaskManager service rather than on the calling
        // thread.
        TaskManager.get().getService().schedule(new OnePackageTask(ids, null), 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int position, String ImageUrl) {

    }

    private void commit(View view) {
        String content = ievWaybillno.getContent().toString();
        // Input longer than 13 characters is cut to its first 13, so "ABC1234567890XY" becomes
        // "ABC1234567890", and the field is updated to match.
        if (content.length() > 13) {
            content = content.substring(0, 13);
            ievWaybillno.setContent(content);
        }
        // Earlier records are looked up by package number and user id across all lists, deleted or
        // not, whereas checkDbRepeat is limited to the current list.
        List<OnePackageCode> codes = codeDao.queryBuilder().where(OnePackageCodeDao.Properties.PackageNumber.eq(content), OnePackageCodeDao.Properties.UserId.eq(LoginManager.get().getId())).list();
        if (null == codes || codes.size() == 0) {
            // The active check stops a second tap from saving the same package twice, since the
            // button is disabled right after the row is added.
            if (salemanButton.isActive()) {
                List<OnePackageCode> beans = getPresenter().saveOneKeyUnpack(codeDao, Arrays.asList(new Capture.ScanResult(content)));
                scanBottomView.addData(new ArrayList<>(beans));
                salemanButton.disable();
            }
        } else {
            List<Capture.ScanResult> list = new ArrayList<>();
            list.add(new Capture.ScanResult(content));
            // Only continues when filterDBList keeps the code; otherwise commit ends silently.
            List<Capture.ScanResult> filterDBList = filterDBList(list);
            if (null != filterDBList && filterDBList.size() != 0) {
                // A package already in the on-screen list is rejected with a repeat toast and
                // sound before any dialog appears.
                for (BaseScanBean data : scanBottomView.getAdapter().getDatas()) {
                    if (data.getPackageNumber().equals(content)) {
                        ToastUtils.showErrorToast(String.format(getString(R.string.package_repeat), content));
                        U.playRepeatTip();
                        return;
                    }
                }
                // The date in the prompt comes from the first matching record's scan time, parsed
                // with U.FORMAT_YYYY and reformatted as year, month and day.
                String timeDesc = "包号" + content + "在" + new SimpleDateFormat("yyyy年MM月dd日").
                        format(U.formatDate(U.FORMAT_YYYY, codes.get(0).getScanTime())) + "进行过拆包扫描，请确认是否拆包？";

                U.vibrate();
                CustomDialog dialog = new CustomDialog.Builder(this).view(R.layout.dialog_tip_common).
                        setTextViewStr(R.id.tv_msg, timeDesc).
                        setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454)).
                        setTextViewColor(R.id.btn_cancle, getResources().getColor(R.color.ff333333)).
                        addViewOnclick(R.id.btn_cancle, dialog1 -> {
                            dialog1.dismiss();
                        }).addViewOnclick(R.id.btn_sure, dialog1 -> {
                            dialog1.dismiss();
                            if (salemanButton.isActive()) {
                                // The save reads the field again, which holds the trimmed value
                                // commit wrote back.
                                List<OnePackageCode> beans = getPresenter().saveOneKeyUnpack(codeDao,
                                        Arrays.asList(new Capture.ScanResult(ievWaybillno.getContent().toString())));
                                scanBottomView.addData(new ArrayList<>(beans));
                                salemanButton.disable();
                            }
                        }).build();
                dialog.show();
            }
        }
    }

    @Override
    protected boolean displayRightText() {
        // Confirm is enabled only while U.verifyPkgNo accepts the field's text, and disabled
        // otherwise. The null checks cover calls made before onViewInit has set the button.
        if (salemanButton != null && U.verifyPkgNo(ievWaybillno.getContent().toString())) {
            salemanButton.active();
        } else if (salemanButton != null && salemanButton.isActive()) {
            salemanButton.disable();
        }
        return false;
    }

    @Override
    public void onBottomViewExpand(boolean expan) {
        // While the list is expanded, the confirm bar is hidden and the list is scrolled by the
        // dp_69 dimension.
        if (expan) {
            viewConfirm.setVisibility(View.GONE);
            scanBottomView.scroll2Offset(getResources().getDimensionPixelSize(R.dimen.dp_69));
        } else {
            viewConfirm.setVisibility(View.VISIBLE);
        }
    }
}
