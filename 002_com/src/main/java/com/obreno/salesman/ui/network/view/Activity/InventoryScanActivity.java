/*
 * Runs an inventory scanning screen. Scanned waybill codes are saved by the presenter into the
 * inventory DAO table, stamped with this screen's start time, and listed in the bottom list
 * inherited from BaseScanActivity. The confirm button stays disabled until the first scan arrives.
 * When pressed, it gathers every listed code with no upload time, stamps an end time and uploads
 * them in batches of at most 200, moving on to the remainder after each accepted batch. Accepted
 * batches are written back through the DAO and marked uploaded in the list, and the last batch
 * closes the screen. An EventBus subscriber applies uploaded lists sent from elsewhere.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.view.LayoutInflater;
import android.view.View;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.InventoryCode;
import com.obreno.salesman.greendao.gen.InventoryCodeDao;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.service.event.EventInventory;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InventoryScanActivity extends BaseScanActivity<com.obreno.salesman.ui.network.presenter.NetworkPresenter> {
    private View viewConfirm;
    SalemanButton salemanButton;
    private InventoryCodeDao codeDao;
    String startTime;

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // The DAO is fetched here, before any scan can arrive, because scanResult and
        // uploadInventory both write through it.
        codeDao = AppApplication.get().getDaoSession().getInventoryCodeDao();
        viewConfirm = findViewById(R.id.view_confirm);
        viewConfirm.setVisibility(View.VISIBLE);
        salemanButton = findViewById(R.id.btn_confirm);
        // Starts disabled; scanResult enables it on the first saved scan, and deleteListFromDB
        // disables it again once the list is empty.
        salemanButton.disable();
        salemanButton.setText(getString(R.string.str_end_inventory));
        salemanButton.setOnClickListener(v -> commit(v));
        findViewById(R.id.tv_operation_upload).setVisibility(View.GONE);
        setTitle(R.string.inventory);
        // One start time is taken per screen session and passed with every save, so all codes
        // scanned here share it.
        startTime = U.date();
        // This delete only changes the in-memory list: rows are dropped from the adapter data when
        // their waybill id matches any selected row, and no DAO call is made here.
        scanBottomView.findViewById(R.id.tv_operation_delete).setOnClickListener(view -> {
            if (scanBottomView.getAdapter().getSelecedPositions().size() > 0) {
                new CustomDialog.Builder(this).view(R.layout.dialog_tip_common).setTextViewStr(R.id.tv_msg, "是否确认删除？")
                        .setTextViewColor(R.id.btn_cancle, getResources().getColor(R.color.FF5454))
                        .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.ff333333))
                        .addViewOnclick(R.id.btn_cancle, dialog -> dialog.dismiss()).addViewOnclick(R.id.btn_sure, dialog -> {
                            List<BaseScanBean> selectedList = scanBottomView.getAdapter().getSelectedList();
                            // Removing through the iterator keeps the walk over the adapter's own
                            // list valid. The inner loop breaks on the first match, so each row is
                            // removed at most once.
                            Iterator<BaseScanBean> iterator = scanBottomView.getAdapter().getDatas().iterator();
                            while (iterator.hasNext()) {
                                BaseScanBean data = iterator.next();

                                for (BaseScanBean sel : selectedList) {
                                    if (data.getWaybillId().equals(sel.getWaybillId())) {
                                        iterator.remove();
                                        break;
                                    }
                                }

                            }
                            scanBottomView.getAdapter().clearSelect();
                            if (scanBottomView.cbSelectAll.isChecked()) {
                                scanBottomView.cbSelectAll.setChecked(false);
                            }
                            scanBottomView.updateSizeTitle();
                            ToastUtils.showTextToast(R.string.delete_success);
                            // When the list has just become empty and the panel is collapsed, the
                            // panel is scrolled by one item height in the negative direction.
                            if (scanBottomView.getAdapter().getDatas().size() == 0 && !scanBottomView.isExpand()) {
                                scanBottomView.scroll2Offset(-scanBottomView.getAdapterItemViewHeight());
                            }
                            dialog.dismiss();
                        }).build().show();

            } else {
                // With nothing selected, the user gets a vibration and an error toast instead of
                // the dialog.
                U.vibrate();
                ToastUtils.showErrorToast("请选择要删除的条目");
            }
        });
    }

    @Override
    protected View getInputView() {
        return LayoutInflater.from(this).inflate(R.layout.scan_top_inventory, null);
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_REGULAR;
    }

    /**
     * Always passes, so scanWaybillNo always starts the multi-scan.
     */
    @Override
    protected boolean verifyFieldRegular() {
        return true;
    }

    @Override
    protected void scanWaybillNo(View view) {
        if (verifyFieldRegular()) {
            scanBottomView.setVisibility(View.GONE);
            // The bottom list is hidden while the camera scan runs.
            startScanMutiNotIntercept(getWaybillInputRagular());
        }
    }

    @Override
    protected boolean VerifyIntercept(List<Capture.ScanResult> results) {
        return scanHandleFunAfterIntercept(results);
    }

    @Override
    protected void executeUpload(List<Long> list) {

    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {
        if (scanBottomView.getAdapter().getItemCount() == 0) salemanButton.disable();
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int position, String codeId) {

    }

    @Override
    protected String getScanType() {
        return "inventory";
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> results) {
        // The presenter persists the results and returns InventoryCode rows. Copying them into a
        // new ArrayList gives the base class the BaseScanBean list it expects.
        List<InventoryCode> saveInventory = getPresenter().saveInventory(codeDao, results, startTime);
        if (!salemanButton.isActive()) {
            salemanButton.active();
        }
        return new ArrayList<>(saveInventory);
    }

    @Override
    public void onBottomViewExpand(boolean expan) {
        if (expan) {
            viewConfirm.setVisibility(View.GONE);
            scanBottomView.scroll2Offset(getResources().getDimensionPixelSize(R.dimen.dp_69));
        } else {
            viewConfirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean checkDbRepeat(String codeId) {
        // Duplicates are checked against the on-screen list, not the database, so a code removed
        // from the list can be scanned again.
        List<BaseScanBean> beans = scanBottomView.getAdapter().getDatas();
        for (BaseScanBean bean : beans) {
            if (codeId.equals(bean.getWaybillId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // 点击返回按钮
        if (scanBottomView.isExpand())
            scanBottomView.contract();
        else if (scanBottomView.getAdapter().getUnUploadSize() > 0) {
            // Leaving is blocked while any listed item is not uploaded. The dialog has only a
            // confirm button, which just dismisses it.
            new CustomDialog.Builder(this).view(R.layout.dialog_tip_common).setTextViewStr(R.id.tv_msg, R.string.str_inventory_finish_tip)
                    .setVisibility(R.id.btn_cancle, View.GONE).addViewOnclick(R.id.btn_sure,
                            dialog -> dialog.dismiss())
                    .build().show();
        } else {
            finish();
        }
    }

    private void commit(View view) {
        // Only items whose upload time is null or zero are sent: if three of five rows were
        // uploaded earlier, just two go out. If none qualify, nothing is shown and nothing is
        // sent.
        List<InventoryCode> datas = new ArrayList<>();
        for (BaseScanBean item : scanBottomView.getAdapter().getDatas()) {
            // The cast requires every list item to be an InventoryCode, which is what scanResult
            // adds.
            InventoryCode code = (InventoryCode) item;
            if (null == code.getUploadTime() || code.getUploadTime() == 0) {
                code.setHasDelete(true);
                code.setEndTime(U.date());
                datas.add(code);
            }
        }
        if (datas.size() > 0) {
            RetrofitFormNetwork.showLoading();
            uploadInventory(datas);
        }
    }

    // 接口上传盘存数据
    private void uploadInventory(List<InventoryCode> list) {
        List<InventoryCode> splitList = null;
        // Batches are capped at 200. With 450 items, the first call sends 0 to 199 and keeps 200
        // to 449. The next sends 200 to 399 and keeps 400 to 449, and the third sends the last 50
        // with no remainder.
        if (list.size() > 200) {
            splitList = list.subList(200, list.size());
            list = list.subList(0, 200);
        }
        // The lambda below needs effectively final copies of the reassigned list and the
        // remainder.
        List<InventoryCode> finalList = list;
        List<InventoryCode> finalSplitList = splitList;
        ApiManager.get().uploadInventory(list).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            HttpResult httpResult = s;
            // A result code of 1 is treated as success; any other code shows the server message
            // and stops, leaving later batches unsent.
            if (httpResult.code == 1) {
                // One timestamp is shared by the whole batch, so a later commit skips these rows
                // through its upload-time filter.
                long uploadTime = new Date().getTime();
                for (InventoryCode bean : finalList) {
                    bean.setHasUpload(true);
                    bean.setUploadTime(uploadTime);
                }
                // The batch's flags are written in one transaction before the list is refreshed.
                codeDao.updateInTx(finalList);
                updateUploadedList(new ArrayList<>(finalList));
                // The loading indicator stays up across batches and is dismissed only after the
                // last batch or on a failure.
                if (null != finalSplitList) {
                    uploadInventory(finalSplitList);
                } else {
                    RetrofitFormNetwork.dismissLoading();
                    ToastUtils.showTextToast(R.string.inventory_finish);
                    finish();
                }
            } else {
                RetrofitFormNetwork.dismissLoading();
                ToastUtils.showErrorToast(httpResult.msg);
            }
        }, throwable -> {
            // On a network error, batches already accepted stay uploaded, and a new commit sends
            // only the rest.
            RetrofitFormNetwork.dismissLoading();
            ToastUtils.showErrorToast(R.string.networkAnomaly_sistem_error);
        });
    }

    /**
     * Delivered on the main thread, so the list can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventInventory eventInventory) {
        //发送事件后更新UI
        updateUploadedList(eventInventory.getList());
    }
}
