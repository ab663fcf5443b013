/*
 * Runs a customer pickup scan screen on top of the base scan activity: the user picks a sending
 * customer and a receiving staff member, sets a weight, then scans waybills that become
 * StorageScanBillCode rows saved through the presenter and shown in the bottom list. The
 * overridden hooks split the work: filterScan can take a scan as a staff code,
 * verifyWaybillRegular and scanHandleFunAfterIntercept reject or confirm it, and scanResult builds
 * the records and saves them, after an optional server check. The fields sendCompany, selectStaff
 * and weightTypeSelectView supply the values copied into each record. isLoading blocks new batches
 * while a server check is pending, and EventBus events refresh the uploaded list and weight
 * readings.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.braveno.activityresult.library.ActivityResult;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.HttpResult;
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
import com.obreno.salesman.basicdata.impl.CustomerProtocolImpl;
import com.obreno.salesman.basicdata.impl.StaffProtocolImpl;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.ICustomer;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.IStaff;
import com.obreno.salesman.service.event.EventCustomerStorage;
import com.obreno.salesman.service.task.CustomerStorageScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;
import com.obreno.salesman.ui.network.view.Adapter.BaseScanAdapter;
import com.obreno.salesman.ui.network.view.Adapter.StorageScanAdapter;
import com.obreno.salesman.ui.settings.MyEvent;
import com.obreno.salesman.widget.WeightTypeSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收件扫描
 */

public class CustomerReceivingScanActivity extends
    BaseScanActivity<NetworkPresenter> {
  InputEditView ievSender;
  InputEditView ievRecever;
  WeightTypeSelectView weightTypeSelectView;
  /**
   * Customer chosen in selectCompany; stays null until one is picked, and scanResult then leaves
   * the customer fields unset.
   */
  private ICustomer sendCompany;
  /**
   * Staff member set by a staff-code scan, by selectRecever, or automatically from the chosen
   * customer's staff id; copied into every new record.
   */
  private IStaff selectStaff;
  /**
   * greenDAO access to the stored scan rows, used for soft deletes, duplicate checks and saving.
   */
  StorageScanBillCodeDao codeDao;
  CheckBox cbCheckNetwork;
  TextView tvCheckNetworkTip;
  StaffProtocolImpl staffProtocol;
  CustomerProtocolImpl customerProtocol;
  /**
   * True while a batch is being built or checked online; scanResult drops any new batch until the
   * server call finishes.
   */
  boolean isLoading = false;
  /**
   * Kept so a second over-30 scan does not open another warning while one is still showing.
   */
  CustomDialog customDialog;

  @Override
  protected void onViewInit() {
    super.onViewInit();
    // Both services are cast to concrete implementations because the code calls their lookup
    // methods such as findByCode and findByStaffId.
    staffProtocol = (StaffProtocolImpl) AppSystemService.getService("STAFF_DATA_SERVICE");
    customerProtocol = (CustomerProtocolImpl) AppSystemService.getService("CUSTOMER_DATA_SERVICE");
    getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // Fetched here so deleteListFromDB, checkDbRepeat and saveData can use the same DAO.
    codeDao = AppApplication.get().getDaoSession().getStorageScanBillCodeDao();
    setTitle(R.string.customer_receiving_scan);
  }

  @Override
  protected String getScanType() {
    return "customer";
  }

  @Override
  protected void initPresenter(NetworkPresenter presenter) {

  }

  @Override
  protected void onQrWithoutWaybillItemScanResult(int position, String description) {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventCustomerStorage event) {
    updateUploadedList(event.getList());
  }

  @Override
  public String getOtherTitle() {
    return getResources().getString(R.string.str_weight);
  }

  @Override
  protected String getWaybillInputRagular() {
    return Constant.SCAN_WAYBILL_REGULAR;
  }

  @Override
  protected View getInputView() {
    // The receiver field has no key listener and a hidden soft keyboard, so it can only be filled
    // by a staff-code scan or the picker opened from its right icon.
    LinearLayout view = (LinearLayout) LayoutInflater.from(this)
        .inflate(R.layout.scan_top_customer_receving, null);
    ievSender = view.findViewById(R.id.iev_sender);
    ievRecever = view.findViewById(R.id.iev_recever);
    EditTextCompat.setSoftInputHide(ievRecever.getEtContent());
    ievRecever.setRightIconClickListener(this::selectRecever);
    ievRecever.getEtContent().setKeyListener(null);
    // Focus colouring shows when the next scan will be read as a staff code (see filterScan).
    ievRecever.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        ievRecever.setContentHintTextColor(getResources().getColor(R.color.main));
        ievRecever.getEtContent().setTextColor(getResources().getColor(R.color.main));
      } else {
        ievRecever.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
        ievRecever.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
      }
    });
    // Starts with the receiver focused so the first scan is taken as a staff code.
    ievRecever.getEtContent().requestFocus();
    weightTypeSelectView = view.findViewById(R.id.select_weight_view);
    // throttleFirst drops repeated taps within 500 ms, so a double tap does not open two pickers.
    RxView.clicks(ievSender).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
      selectCompany();
    }, throwable -> {

    });
    cbCheckNetwork = view.findViewById(R.id.cb_check_network);
    tvCheckNetworkTip = view.findViewById(R.id.tv_check_network_tip);
    // The tip is shown only while online checking is enabled.
    cbCheckNetwork.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        tvCheckNetworkTip.setVisibility(View.VISIBLE);
      } else {
        tvCheckNetworkTip.setVisibility(View.GONE);
      }
    });
    return view;
  }

  @Override
  protected boolean verifyFieldRegular() {
    // A record needs a receiver and a positive weight; for example a weight of "0" or "-1" fails
    // the second check.
    if (TextUtils.isEmpty(ievRecever.getContent().toString())) {
      U.playErrorTip();
      ToastUtils.showErrorToast(getString(R.string.str_receiver_input));
      return false;
    }
    String weigh = weightTypeSelectView.getWeight();
    if (TextUtils.isEmpty(weigh) || Double.parseDouble(weigh) <= 0) {
      U.playErrorTip();
      ToastUtils.showErrorToast(getString(R.string.str_weight_input));
      return false;
    }
    return true;
  }

  @Override
  protected void deleteListFromDB(List<BaseScanBean> deleteList) {
    // Rows are soft-deleted by setting hasDelete and updating them, not removed, so checkDbRepeat
    // ignores them afterwards.
    List<StorageScanBillCode> dbDeleteList = new ArrayList<>();
    for (BaseScanBean billCode : deleteList) {
      StorageScanBillCode bean = (StorageScanBillCode) billCode;
      bean.setHasDelete(true);
      dbDeleteList.add(bean);
    }
    // The DAO update runs on a background thread, while the delete record is written right away on
    // the calling thread.
    ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
      @Override
      public Void doInBackground() {
        codeDao.updateInTx(dbDeleteList);
        return null;
      }

      @Override
      public void onSuccess(Void result) {

      }
    });
    IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
    // The list is copied before it is handed to the delete-record service, tagged with the same
    // "customer" type that getScanType returns.
    deleteRecordProtocol.insertDeleteRecord("customer", new ArrayList<>(dbDeleteList));
  }

  @Override
  protected BaseScanAdapter getScanAdapter() {
    return new StorageScanAdapter(this, new ArrayList<>(), R.layout.item_base_scan);
  }

  /**
   * @param scanResults 扫描条码或者扫码照片获取得到的实体
   * @return java.util.List<com.obreno.salesman.greendao.bean.BaseScanBean>
   */
  @Override
  protected List<BaseScanBean> scanResult(List<Capture.ScanResult> scanResults) {
    // Always returns null: records reach the list later through saveData, either here or in the
    // server callback, so the base class gets nothing back to add.
    if (isLoading) {
      return null;
    }
    isLoading=true;
    String weight = weightTypeSelectView.getWeight();
    int inputWeightType = weightTypeSelectView.getInputWeightType();
    List<StorageScanBillCode> scanList = new ArrayList<>();
    // Each record is inserted at index 0, so the newest scan comes first; for results A,B the list
    // becomes B,A.
    for (Capture.ScanResult scanResult : scanResults) {
      StorageScanBillCode billCode = new StorageScanBillCode();
      billCode.setIsProtocol(1);
      billCode.setWaybillId(scanResult.code);
      billCode.setListId(getListId());
      billCode.setScanPda(U.getScanPda());
      billCode.setScanTime(scanResult.date);
      billCode.setUserId(LoginManager.get().getId());
      billCode.setWeightFlag(inputWeightType);
      if (sendCompany != null) {
        billCode.setCustomerId(sendCompany.getId() + "");
        billCode.setCustomerName(sendCompany.getName());
      }
      if (selectStaff != null) {
        billCode.setSalesmanId(selectStaff.getId() + "");
        billCode.setSalesmanCode(selectStaff.getCode());
        billCode.setSalesmanName(selectStaff.getName());
      }
      //手机扫描可以多个单号，只有设置一个重量
      if (scanResults.size() <= 1 && !TextUtils.isEmpty(weight)) {
        double weightD = Double.parseDouble(weight);
        billCode.setWeight(weightD + "");
      }
      scanList.add(0, billCode);
    }


    // Offline mode, which means either no connection or the checkbox unticked, saves straight away
    // and clears isLoading first.
    if (!isCheckNetwork()) {//当前是离线扫描
      isLoading=false;
      //直接保存数据，不需要进行网点校验
      saveData(scanList);
      return null;
    }
    //只对第一次执行网络校验
    Capture.ScanResult scanResult0 = scanResults.get(0);
    //联网校验
    HashMap<String, String> map = new HashMap<>();
    map.put("listId",getListId() );
    map.put("waybillId", scanResult0.code);
    map.put("scanTime", scanResult0.date);
    map.put("scanPda", U.getScanPda());
    List<HashMap<String, String>> beanList = new ArrayList<>();
    beanList.add(map);
    ApiManager.getLoading().uploadExpressOnline(beanList)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((HttpResult<Boolean> httpResult) -> {
          if (httpResult.isSuccess()) {
            Boolean result = httpResult.data;
            if (result) {
              saveData(scanList);
            }
          } else {
            ToastUtils.showErrorToast(httpResult.msg);
            U.playErrorTip();
          }
          isLoading = false;
        }, throwable -> {
          saveData(scanList);
          isLoading = false;
        });

    return null;
  }


  /**
   * Clears the weight for the next parcel, lets the presenter store the rows and return the stored
   * list, adds a copy to the bottom list, and empties the waybill input.
   */
  private void saveData(List<StorageScanBillCode> scanList) {
    weightTypeSelectView.clearWeightText();
    List<StorageScanBillCode> resultList = getPresenter().saveCustomerStorage(codeDao, scanList);
    scanBottomView.addData(new ArrayList<>(resultList));
    if (ievWaybillno != null) {
      ievWaybillno.setContent("");
    }
  }

  @Override
  protected void executeUpload(List<Long> ids) {
    // Uploads the given row ids in a background task scheduled to start after 500 ms.
    TaskManager.get().getService().schedule(new CustomerStorageScanUploadTask(ids, null), 500, TimeUnit.MILLISECONDS);
  }

  /**
   * 收件员输入框有焦点时，把扫描内容当作员工编号处理
   *
   * @param data
   * @return boolean
   */
  @Override
  protected boolean filterScan(String data) {
    // Returns false when the scan was used as a staff code, true when it should go on as a
    // waybill. A code with no match still returns false, so the scan is not taken as a waybill.
    boolean mayScan = false;
    if (ievRecever.getEtContent().isFocused()) {
      IStaff staff = staffProtocol.findByCode(data);
      if (staff != null) {
        mayScan = true;
        U.playScanTip();
        selectStaff = staff;
        ievRecever.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
        ievRecever.getEtContent().clearFocus();
        // After a staff match, focus goes to the weight field if it is empty, otherwise to the
        // waybill field, so the next scan or entry lands in the right place.
        if (TextUtils.isEmpty(weightTypeSelectView.getWeight())) {
          weightTypeSelectView.focus();
        } else {
          ievWaybillno.getEtContent().requestFocus();
        }
      }
      if (!mayScan) {
        playErrorTip();
        ToastUtils.showErrorToast(getString(R.string.str_staff_code_error));
      }
      return false;
    }
    return true;
  }

  @Override
  protected boolean scanHandleFunAfterIntercept(List<Capture.ScanResult> scanResults) {
    // A weight that is empty or not positive rejects the scan before any other check.
    String weight = weightTypeSelectView.getWeight();
    if (TextUtils.isEmpty(weight) || Double.parseDouble(weight) <= 0) {
      U.playErrorTip();
      ToastUtils.showErrorToast(getString(R.string.str_weight_input));
      return false;
    }
    // Over 30 the scan is held back: this method returns false, and only the dialog's confirm
    // button sends the same results on to the base handling, while cancel drops them. Example:
    // weight "31" opens the dialog, "30" passes straight through.
    if (Double.parseDouble(weight) > 30.0) {
      // While a warning is still showing, further scans are ignored rather than queued.
      if (customDialog != null && customDialog.isShowing()) {
        return false;
      }
      U.playErrorTip();
      customDialog = new CustomDialog.Builder(this)
          .view(R.layout.dialog_tip_common)
          .setTextViewStr(R.id.tv_msg, "重量超过30KG，请注意！")
          .setCancelable(false)
          .addViewOnclick(R.id.btn_cancle, new CustomDialog.OnViewClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
              customDialog.dismiss();
            }
          })
          .addViewOnclick(R.id.btn_sure, new CustomDialog.OnViewClickListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
              customDialog.dismiss();
              CustomerReceivingScanActivity.super.scanHandleFunAfterIntercept(scanResults);
            }
          }).build();
      customDialog.show();
      return false;
    }
    return super.scanHandleFunAfterIntercept(scanResults);
  }

  @Override
  protected boolean checkDbRepeat(String data) {
    // A waybill counts as a duplicate only if a row with that id has not been soft-deleted, so a
    // deleted waybill can be scanned again.
    return codeDao.queryBuilder()
        .where(StorageScanBillCodeDao.Properties.HasDelete.eq(false),
            StorageScanBillCodeDao.Properties.WaybillId.eq(data))
        .count() > 0;
  }

  public void selectCompany() {
    Bundle bundle = new Bundle();
    // The picker is opened in customer mode; the returned id is looked up again through the
    // customer service to get the full customer.
    bundle.putString("type", "custom");
    bundle.putString("hint", getString(R.string.str_hint_input_company));
    ActivityResult
        .of(this)
        .className(SelectNetWorkActivity.class)
        .params(bundle)
        .forResult((resultCode, result) -> {
          if (resultCode != RESULT_OK) return;
          INetworkInfo obj = (INetworkInfo) result.getSerializableExtra("data");
          sendCompany = customerProtocol.findById(obj.getId());
          ievSender.setContent(sendCompany.getName());
          ievRecever.getEtContent().requestFocus();
          // If the customer has a staff id, that staff member is filled in as receiver, and focus
          // moves on as in filterScan. If no match is found, the receiver text is cleared.
          if (!TextUtils.isEmpty(sendCompany.getStaffId())) {
            List<IStaff> iStaffs = staffProtocol.loadAll();
            if (iStaffs != null) {
              boolean find = false;
              // The staff id is stored as a string on the customer and parsed to an int for the
              // lookup.
              IStaff staff = staffProtocol.findByStaffId(Integer.parseInt(sendCompany.getStaffId()));
              if (staff != null) {
                find = true;
                selectStaff = staff;
                ievRecever.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
                if (TextUtils.isEmpty(weightTypeSelectView.getWeight())) {
                  weightTypeSelectView.focus();
                } else {
                  ievWaybillno.getEtContent().requestFocus();
                }
              }
              if (!find) {
                ievRecever.setContent("");
              }
            }
          }
        });
  }

  public void selectRecever(View view) {
    Bundle bundle = new Bundle();
    bundle.putString("hint", getString(R.string.str_adjust_receipt_staff));
    bundle.putString("type", "staff");
    ActivityResult
        .of(this)
        .className(SelectNetWorkActivity.class)
        .params(bundle)
        .forResult((resultCode, result) -> {
          if (resultCode != RESULT_OK) return;
          INetworkInfo obj = (INetworkInfo) result.getSerializableExtra("data");
          // The picker returns a network-info object; its code is used to look up the full staff
          // entry.
          selectStaff = staffProtocol.findByCode(obj.getCode());
          ievRecever.setContent(selectStaff.getName() + "(" + selectStaff.getCode() + ")");
          if (TextUtils.isEmpty(weightTypeSelectView.getWeight())) {
            weightTypeSelectView.focus();
          } else {
            ievWaybillno.getEtContent().requestFocus();
          }
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWeightEvent(MyEvent event) {
    Log.i("读数到件===", event.bean.getWeigh());
    // Only events whose type flag is true carry a reading for this screen; others are only logged.
    if (event.type) {
      weightTypeSelectView.onReadWeight(event.bean.getWeigh());

    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // weightTypeSelectView is assigned only in getInputView, so it is checked before the call is
    // forwarded.
    if (weightTypeSelectView != null) {
      weightTypeSelectView.onResume();
    }
  }

  /**
   * desc(处理特殊校验)
   * *
   *
   * @param scanData
   * @return boolean
   */
  @Override
  protected boolean verifyWaybillRegular(String scanData) {
    // Adds one rule on top of the base pattern check: for waybills starting with "JT2000", the
    // digits between that prefix and the last character are parsed. Values above 10000000 and up
    // to 60000000 are rejected. For example "JT2000123456785" gives 12345678, which is rejected.
    boolean isValid = super.verifyWaybillRegular(scanData);
    if (isValid) {
      //屏蔽二维码运单
      if (scanData.startsWith("JT2000")) {
        int value = Integer.parseInt(scanData.substring("JT2000"
            .length(), scanData.length() - 1));
        boolean interceptQR = value > 10000000
            && value <= 60000000;
        if (interceptQR) {
          ToastUtils.showTextToast("面单为二维码寄件单号，不能进行收件扫描");
          U.playErrorTip();
          isValid = false;
        }
      }
    }
    return isValid;
  }

  private boolean isCheckNetwork() {
    // Online checking needs both a connection and the ticked checkbox; either one missing means
    // offline saving in scanResult.
    if (isNetworkConnected && cbCheckNetwork.isChecked()) {
      return true;
    } else {
      return false;
    }
  }
}
