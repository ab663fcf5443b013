/*
 * Records inbound storage scans. Each scanned waybill gets a salesman (chosen by scanning a staff
 * code or from a picker), a weight from the weight selector and optional length, width and height,
 * and is saved through the presenter into the storage DAO and scheduled for upload. The base scan
 * activity drives the flow: filterScan diverts staff-code scans, scanHandleFunAfterIntercept
 * checks the weight, and scanResult builds and saves the rows. selectStaff and the dimension
 * fields are shared state read at save time. Deletions only flag rows and log a delete record, and
 * EventStorage events refresh the uploaded list.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braveno.activityresult.library.ActivityResult;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.ui.activity.SelectNetWorkActivity;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.EditTextCompat;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.basicdata.impl.StaffProtocolImpl;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.IStaff;
import com.obreno.salesman.service.event.EventStorage;
import com.obreno.salesman.service.task.StorageScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;
import com.obreno.salesman.ui.network.view.Adapter.BaseScanAdapter;
import com.obreno.salesman.ui.network.view.Adapter.StorageScanAdapter;
import com.obreno.salesman.ui.settings.MyEvent;
import com.obreno.salesman.widget.WeightTypeSelectView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the weight selector's lock listener so that locking the weight moves input focus to
 * the waybill field (see onLocked).
 */
public class StorageScanActivity extends BaseScanActivity<NetworkPresenter> implements WeightTypeSelectView.OnLockedListener {
    private RadioButton lock;
    private RadioButton unlock;
    EditText etLen;
    EditText etWidth;
    EditText etHeight;
    WeightTypeSelectView weightTypeSelectView;
    InputEditView ievSalesman, ievVolume;
    /**
     * Staff chosen by scan or from the picker; null until then, and while null, saved rows carry
     * no salesman id, code or name. scanResult does not reset it, so one choice applies to every
     * following scan.
     */
    IStaff selectStaff;
    StorageScanBillCodeDao codeDao;
    StaffProtocolImpl staffProtocol = (StaffProtocolImpl) AppSystemService.getService("STAFF_DATA_SERVICE");
    /**
     * Kept so that another over-weight scan made while the warning is still showing returns early
     * instead of opening a second dialog.
     */
    CustomDialog customDialog;

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Keeps the soft keyboard hidden on entry and pans the window, rather than resizing it,
        // when the keyboard does open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        codeDao = AppApplication.get().getDaoSession().getStorageScanBillCodeDao();
        setTitle(R.string.entry_scan);
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_REGULAR;
    }

    @Override
    protected void initPresenter(NetworkPresenter iPresenter) {

    }

    @Override
    protected View getInputView() {
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.scan_top_storage, null);
        ievSalesman = inflate.findViewById(R.id.iev_one);
        // The salesman field cannot be typed into: the soft keyboard is suppressed and the key
        // listener removed below. Its text is set only by a staff-code scan in filterScan or by
        // the picker in select.
        EditTextCompat.setSoftInputHide(ievSalesman.getEtContent());
        ievSalesman.setRightIconClickListener(this::select);
        ievSalesman.getEtContent().setKeyListener(null);
        // Shows the main colour while focused; focus on this field is also what makes filterScan
        // treat the next scan as a staff code.
        ievSalesman.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ievSalesman.setContentHintTextColor(getResources().getColor(R.color.main));
                ievSalesman.getEtContent().setTextColor(getResources().getColor(R.color.main));
            } else {
                ievSalesman.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                ievSalesman.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        etLen = inflate.findViewById(R.id.xet_len);
        etWidth = inflate.findViewById(R.id.xet_width);
        etHeight = inflate.findViewById(R.id.xet_high);

        ievVolume = inflate.findViewById(R.id.iev_volume);

        // Wires the clear icon and the three dimension fields to the volume field; the constructor
        // takes width before length, so the argument order matters.
        new LenWidthHeightAdapter(inflate.findViewById(R.id.iv_clear_text), etWidth, etLen, etHeight, ievVolume.getEtContent());
        weightTypeSelectView = inflate.findViewById(R.id.select_weight_view);
        weightTypeSelectView.setOnLockedListener(this);

        lock = inflate.findViewById(R.id.lock);
        unlock = inflate.findViewById(R.id.unlock);
        // Locking freezes the current dimensions by disabling the fields and hiding the clear
        // icon, and scanResult then keeps them after each save. Only the checked transition acts,
        // so the unchecked callback of the pair does nothing.
        lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etLen.setEnabled(false);
                    etWidth.setEnabled(false);
                    etHeight.setEnabled(false);
                    inflate.findViewById(R.id.iv_clear_text).setVisibility(View.INVISIBLE);
                }
            }
        });
        unlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etLen.setEnabled(true);
                    etWidth.setEnabled(true);
                    etHeight.setEnabled(true);
                    // The clear icon comes back only if some dimension still has text, the same
                    // rule afterTextChanged applies.
                    if (!TextUtils.isEmpty(etLen.getText()) || !TextUtils.isEmpty(etWidth.getText()) || !TextUtils.isEmpty(etHeight.getText())) {
                        inflate.findViewById(R.id.iv_clear_text).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        return inflate;
    }


    /**
     * Recomputes the volume whenever any of the three dimension fields changes, and shows or hides
     * the clear icon.
     */
    public class LenWidthHeightAdapter extends TextWatchAdapter {
        private View viewDel;

        private TextView etL;

        private TextView etH;

        private TextView etW;

        private TextView etVolume;

        public LenWidthHeightAdapter(View view, TextView etW, TextView etL, TextView etH, TextView etVolume) {
            this.viewDel = view;
            this.etW = etW;
            this.etL = etL;
            this.etH = etH;
            this.etVolume = etVolume;
            // One watcher instance is registered on all three fields, so a change in any of them
            // reruns afterTextChanged.
            etH.addTextChangedListener(this);
            etW.addTextChangedListener(this);
            etL.addTextChangedListener(this);
            // Each setText fires afterTextChanged, so once all three are empty the volume is
            // blanked and this icon hidden.
            view.setOnClickListener(v -> {
                etH.setText("");
                etW.setText("");
                etL.setText("");
            });
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Volume is filled only when all three are present: width × height × length / 8000,
            // formatted to two decimals. For example, 40, 30 and 20 give 24000 / 8000 = 3.00; if
            // any one field is empty, the volume is blanked.
            if (!TextUtils.isEmpty(etW.getText()) && !TextUtils.isEmpty(etH.getText()) && !TextUtils.isEmpty(etL.getText())) {
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                String num = df.format(Double.parseDouble(etW.getText().toString()) * Double.parseDouble(etH.getText().toString()) * Double.parseDouble(etL.getText().toString()) / 8000);
                etVolume.setText(num);
            } else {
                etVolume.setText("");
            }

            // The icon is hidden only when all three are empty; one non-empty field is enough to
            // show it.
            if (TextUtils.isEmpty(etW.getText()) && TextUtils.isEmpty(etH.getText()) && TextUtils.isEmpty(etL.getText())) {
                viewDel.setVisibility(View.INVISIBLE);
            } else {
                viewDel.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public String getOtherTitle() {
        return getResources().getString(R.string.str_weight);
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int requestCode, String content) {

    }

    @Override
    protected boolean verifyFieldRegular() {
        // Rejects a save when the weight is empty or not above zero; scanHandleFunAfterIntercept
        // runs the same check before a scan is handled.
        String weigth = weightTypeSelectView.getWeight();

        if (TextUtils.isEmpty(weigth) || Double.parseDouble(weigth) <= 0) {
            U.playErrorTip();
            ToastUtils.showErrorToast(getString(R.string.str_weight_input));
            return false;
        }
        return true;
    }

    @Override
    protected BaseScanAdapter getScanAdapter() {
        return new StorageScanAdapter(this, new ArrayList<>(), R.layout.item_base_scan);
    }

    @Override
    protected void deleteListFromDB(final List<BaseScanBean> list) {
        // Rows are only flagged hasDelete, which checkDbRepeat then excludes, and are written back
        // in one transaction on a background thread.
        List<StorageScanBillCode> stList = new ArrayList<>();
        for (BaseScanBean t : list) {
            StorageScanBillCode temp = (StorageScanBillCode) t;
            temp.setHasDelete(true);
            stList.add(temp);
        }

        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                codeDao.updateInTx(stList);
                return null;
            }

            @Override
            public void onSuccess(Void result) {

            }
        });

        // The delete record is inserted on the calling thread at once, without waiting for the
        // background update, under the same type string that getScanType returns.
        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        deleteRecordProtocol.insertDeleteRecord("storange", new ArrayList(stList));
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> result) {
        // Builds one row per scan result, stamped with the current list id, device, user, scan
        // time and chosen salesman. It saves the batch through the presenter and returns the saved
        // rows.
        List<StorageScanBillCode> scanList = new ArrayList<>();
        String weight = weightTypeSelectView.getWeight();
        int inputWeightType = weightTypeSelectView.getInputWeightType();
        for (Capture.ScanResult item : result) {
            StorageScanBillCode temp = new StorageScanBillCode();
            temp.setWaybillId(item.code);
            temp.setListId(getListId());
            temp.setScanPda(U.getScanPda());
            temp.setScanTime(item.date);
            temp.setUserId(LoginManager.get().getId());
            temp.setIsProtocol(0);
            if (selectStaff != null) {
                temp.setSalesmanId(selectStaff.getId() + "");
                temp.setSalesmanCode(selectStaff.getCode());
                temp.setSalesmanName(selectStaff.getName());
            }
            // weight is only recorded when a single waybill is scanned
            if (result.size() <= 1) {
                // The text is parsed and turned back into a string, so an entry of "2" is stored
                // as "2.0".
                if (!TextUtils.isEmpty(weight)) {
                    temp.setWeight(Double.parseDouble(weight) + "");
                    temp.setWeightFlag(inputWeightType);
                }
            }

            String l = etLen.getText().toString().trim();
            String w = etWidth.getText().toString().trim();
            String h = etHeight.getText().toString().trim();
            // If any one dimension is filled, all three are stored as they stand, empty ones
            // included; if all are empty, the row's dimensions stay unset.
            if (!TextUtils.isEmpty(l) || !TextUtils.isEmpty(w) || !TextUtils.isEmpty(h)) {
                temp.setLength(l);
                temp.setWide(w);
                temp.setHigh(h);
            }
            // Inserting at index 0 reverses the batch, so the last entry of result is first in the
            // list passed to saveStorage.
            scanList.add(0, temp);
        }
        List<StorageScanBillCode> list = getPresenter().saveStorage(codeDao, scanList);
        //清空数据
        if (unlock.isChecked()) {
            etLen.setText("");
            etWidth.setText("");
            etHeight.setText("");
            ievVolume.setContent("");
        }
        weightTypeSelectView.clearWeightText();
        return new ArrayList(list);
    }

    @Override
    protected void executeUpload(List<Long> list) {
        // Uploads the saved row ids after a 500 ms delay on the task manager's executor;
        // onMessageEvent refreshes the uploaded list when an EventStorage arrives.
        TaskManager.get().getService().schedule(new StorageScanUploadTask(list, null), 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected boolean filterScan(String content) {
        // While the salesman field has focus, every scan returns false whether or not a staff
        // member matched. A match selects that staff, fills the field and moves focus to the
        // weight if it is empty, otherwise to the waybill field; no match gives an error tip.
        // Scans made elsewhere return true.
        if (ievSalesman.getEtContent().isFocused()) {
            boolean b = false;
            IStaff iStaff = staffProtocol.findByCode(content);
            if (iStaff != null) {
                b = true;
                U.playScanTip();
                selectStaff = iStaff;
                ievSalesman.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
                ievSalesman.getEtContent().clearFocus();
                if (TextUtils.isEmpty(weightTypeSelectView.getWeight())) {
                    weightTypeSelectView.focus();
                } else {
                    ievWaybillno.getEtContent().requestFocus();
                }
            }
            if (!b) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_staff_code_error));
            }
            return false;
        }
        return true;
    }

    /**
     * Opens the staff picker. On RESULT_OK the returned entry's code is looked up again in the
     * staff service so selectStaff holds an IStaff, and focus then moves on the same way as after
     * a staff-code scan.
     */
    public void select(View view) {
        Bundle params = new Bundle();
        params.putString("hint", getString(R.string.str_adjust_receipt_staff));
        params.putString("type", "staff");//网点 staff 人员
        ActivityResult.of(this).className(SelectNetWorkActivity.class).params(params).forResult((resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                INetworkInfo iNetworkInfo = (INetworkInfo) data.getSerializableExtra("data");
                selectStaff = staffProtocol.findByCode(iNetworkInfo.getCode());
                ievSalesman.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
                if (TextUtils.isEmpty(weightTypeSelectView.getWeight())) {
                    weightTypeSelectView.focus();
                } else {
                    ievWaybillno.getEtContent().requestFocus();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeightEvent(MyEvent myEvent) {
        // Every reading is logged, but only events whose type flag is true are passed to the
        // weight selector.
        Log.i("读数到件===", myEvent.bean.getWeigh());
        if (myEvent.type) {
            weightTypeSelectView.onReadWeight(myEvent.bean.getWeigh());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventStorage event) {
        updateUploadedList(event.getList());
    }

    @Override
    protected boolean checkDbRepeat(String waybillNo) {
        // The duplicate check spans all non-deleted storage rows with this waybill id in any list,
        // so a waybill that was deleted earlier can be scanned again.
        return codeDao.queryBuilder()
                .where(StorageScanBillCodeDao.Properties.HasDelete.eq(false), StorageScanBillCodeDao.Properties.WaybillId.eq(waybillNo))
                .count() > 0;
    }

    @Override
    protected String getScanType() {
        return "storange";
    }

    @Override
    protected boolean scanHandleFunAfterIntercept(List<Capture.ScanResult> result) {
        String weight = weightTypeSelectView.getWeight();
        if (TextUtils.isEmpty(weight) || Double.parseDouble(weight) <= 0) {
            U.playErrorTip();
            ToastUtils.showErrorToast(getString(R.string.str_weight_input));
            return false;
        }
        if (!TextUtils.isEmpty(weight) && Double.parseDouble(weight) > 30) {
            if (customDialog != null && customDialog.isShowing()) {
                return false;
            } else {
                U.playErrorTip();
            }
            customDialog = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setTextViewStr(R.id.tv_msg, "重量超过30KG，请注意！")
                    .setCancelable(false)
                    .addViewOnclick(R.id.btn_cancle, dialog -> {
                        dialog.dismiss();
                    })
                    .addViewOnclick(R.id.btn_sure, dialog -> {
                        dialog.dismiss();
                        super.scanHandleFunAfterIntercept(result);
                    }).build();
            customDialog.show();
            return false;
        }

        return super.scanHandleFunAfterIntercept(result);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // weightTypeSelectView is assigned in getInputView, so this check covers a resume before
        // that view exists.
        if (weightTypeSelectView != null) {
            weightTypeSelectView.onResume();
        }
    }

    @Override
    public void onLocked(boolean isLock) {
        if (isLock) {
            ievWaybillno.getEtContent().requestFocus();
        }
    }
}
