/*
 * Runs the collection-point scanning screen: the user enters a collection-point address and phone,
 * and optionally a receiver phone, then scans or types waybill numbers. The top form is built in
 * getInputView, and its address field searches stored address/phone pairs as the user types. Scans
 * come back either through scanResult, one code at a time, or through onActivityResult from the
 * scanner screen as a list. Each saved CollectionScanCode goes to the local database and to the
 * top of the adapter list. The loading flag and two dialogs make scans wait while a receiver-phone
 * lookup or a manual phone entry is still open.
 */
package com.obreno.salesman.message.view.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.scanphotoutils.QrManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.base.utils.InputFilterUtil;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomBottomSheet;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.CustomProgressDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.base.widget.XEditText;
import com.obreno.salesman.message.DaoManager;
import com.obreno.salesman.message.R;
import com.obreno.salesman.message.greendao.bean.BaseScanBean;
import com.obreno.salesman.message.greendao.bean.CollectionAddressScanCodo;
import com.obreno.salesman.message.greendao.bean.CollectionScanCode;
import com.obreno.salesman.message.greendao.gen.CollectionAddressScanCodoDao;
import com.obreno.salesman.message.greendao.gen.CollectionScanCodeDao;
import com.obreno.salesman.message.http.ApiManager;
import com.obreno.salesman.message.presenter.NetworkInterface;
import com.obreno.salesman.message.presenter.NetworkPresenter;
import com.obreno.salesman.message.view.Adapter.BaseScanAdapter;
import com.obreno.salesman.message.view.Adapter.CollectionScanAdapter;
import com.obreno.salesman.message.weight.SearchPopupDialog;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Desc 代收件扫描
 */
public class CollectionScanActivity extends BaseScanActivity<NetworkPresenter> implements NetworkInterface, CollectionScanAdapter.OnReciveChangeLister {

    /**
     * Created lazily in scanResult and reused; release() dismisses it.
     */
    CustomProgressDialog loadingDialog;
    /**
     * Set in scanResult and cleared only by release() or a failed lookup; while true, every
     * further scan is dropped.
     */
    boolean loading = false;
    InputEditView ievReceverPhone,ievCollectionAddress;
    XEditText etCollectionPhoneInput,etAreaCode;
    TextView tvCollectionPhone;
    View viewAreaCode;
    SearchPopupDialog searchPopupDialog;
    /**
     * Read by getCollectionPhoneNumber: when false, the area code is joined in front of the
     * number. changePhoneInputType flips it, so after fillCollectionPhoneAuto a landline number
     * leaves it false.
     */
    boolean isPhoneNumberInput = true;
    /**
     * Receiver-phone dialog; kept non-null while open so scanResult can drop scans, and nulled on
     * cancel or confirm.
     */
    CustomDialog pwdDialog;
    private NetworkPresenter presenter;
    CollectionScanCodeDao codeDao;
    /**
     * Receives a copy of soft-deleted rows in deleteListFromDB.
     */
    IDeleteRecordProtocol appProtocol;

    public CollectionScanActivity() {
        super();
        // Looked up once per activity by a fixed service key; the cast assumes that service
        // implements IDeleteRecordProtocol.
        appProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Keeps the keyboard hidden on entry and pans instead of resizing, so the scan list layout
        // is not squeezed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Shared DAO for inserts in saveBean, the repeat check and the soft delete.
        codeDao = DaoManager.getInstance().getDaoSession().getCollectionScanCodeDao();
        setTitle(R.string.collection_scan);
        ((CollectionScanAdapter) mAdapter).setOnReciveCodeChangeLister(this);
        presenter = new NetworkPresenter(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String getWaybillInputRagular() {
        // Pattern that a typed waybill number must match.
        return Constant.SCAN_WAYBILL_REGULAR;
    }

    @Override
    protected View getInputView() {
        LinearLayout llInputView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.scan_top_collection, null);
        ievCollectionAddress = llInputView.findViewById(R.id.iev_collection_address);
        // The same filter instance restricts both the address field and the phone field.
        InputFilter filter = InputFilterUtil.createSpecialString();
        ievCollectionAddress.setInputFilters(filter);
        ievReceverPhone = llInputView.findViewById(R.id.iev_recever_phone);
        etCollectionPhoneInput = llInputView.findViewById(R.id.et_collection_phone);
        etCollectionPhoneInput.setFilters(new InputFilter[]{filter});
        tvCollectionPhone = llInputView.findViewById(R.id.tv_phone_select);
        viewAreaCode = llInputView.findViewById(R.id.view_area_code);
        etAreaCode = llInputView.findViewById(R.id.et_area_code);
        // The label opens a two-choice sheet, mobile or landline, with index 1 preselected.
        tvCollectionPhone.setOnClickListener(view -> {//选择拨号类型
            CustomBottomSheet.show(getSupportFragmentManager(), "请选择", new String[]{"手机号", "固话"}
                    , 1, (index, item) -> {
                        // Index 0 sets the flag false with the phone-number label, and index 1
                        // sets it true with the landline label. Neither branch changes the
                        // area-code view. changePhone then refills the number from a picked
                        // address, if there is one.
                        if (index == 0) {
                            isPhoneNumberInput = false;
                            tvCollectionPhone.setText(getString(R.string.phone_number));
                            changePhone();
                        } else {
                            isPhoneNumberInput = true;
                            tvCollectionPhone.setText(getString(R.string.fixed_telephone));
                            changePhone();
                        }
                    });
        });
        llInputView.findViewById(R.id.iv_select_address).setOnClickListener(v -> {
            // Set before leaving so that the setContent in onActivityResult neither clears the
            // picked address nor opens the search popup.
            back = true;
            startActivityForResult(new Intent(this, AgentPointAddressActivity.class), REQUEST_ADDRESS);
        });
        TextView tvMsg = llInputView.findViewById(R.id.tv_msg);
        tvMsg.setText(Html.fromHtml(getString(R.string.msg_template_hint)));
        CollectionAddressScanCodoDao collectionAddressScanCodoDao = DaoManager.getInstance().getDaoSession().getCollectionAddressScanCodoDao();
        // Autocomplete over stored address/phone pairs. The back flag tells a user edit apart from
        // text set in code.
        ievCollectionAddress.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // A change the user makes (not a pick's) drops the picked address, so the
                // typed text is used.
                if (!back) {
                    addressScanCodo = null;
                }
                if (!TextUtils.isEmpty(s) && !back) {
                    // Substring match on the stored address, at most three rows. Example: typing
                    // "Road" lists up to three saved addresses that contain "Road".
                    List<CollectionAddressScanCodo> list =
                            collectionAddressScanCodoDao.queryBuilder()
                                    .where(CollectionAddressScanCodoDao.Properties.ProxyAddress.like("%" + s.toString() + "%"))
                                    .offset(0)
                                    .limit(3).list();
                    if (list.isEmpty()) {
                        closePopup();
                    } else {
                        // Only one popup is kept: an open one is closed before a new one is shown.
                        if (searchPopupDialog != null && searchPopupDialog.isShowing()) {
                            closePopup();
                        }
                        searchPopupDialog = SearchPopupDialog.show(CollectionScanActivity.this, ievCollectionAddress, list, data -> {
                            // Marks the next text change as coming from code, so setContent does
                            // not search again or drop the pick.
                            back = true;
                            ievCollectionAddress.setContent(data.getProxyAddress());
                            fillCollectionPhoneAuto(data.getProxyPhone());
                        });
                    }
                } else {
                    // back is one-shot: the change it marked consumes it here. Empty text also
                    // lands here and closes the popup.
                    back = false;
                    closePopup();
                }
            }
        });
        return llInputView;
    }

    @Override
    public View getTableTitleView() {
        return LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_scan_top_collection, null);
    }

    public String getCollectionPhoneNumber() {
        // Example: with the flag false, area "010" and number "12345678" give "010-12345678". With
        // an empty area code, or with the flag true, only the number is returned.
        String phone = etCollectionPhoneInput.getText().toString();
        if (!isPhoneNumberInput) {
            String areaCode = etAreaCode.getText().toString();
            phone = TextUtils.isEmpty(areaCode) ? phone : areaCode + "-" + phone;
        }
        return phone;
    }


    /**
     * Saved address chosen from the picker screen; null means the typed address is used as is.
     */
    private CollectionAddressScanCodo addressScanCodo;
    /**
     * One-shot marker set before text is put into the address field in code; the address watcher
     * reads and resets it.
     */
    boolean back;
    /**
     * Request code that separates the address picker result from scanner results in
     * onActivityResult.
     */
    int REQUEST_ADDRESS = 102;

    public void fillCollectionPhoneAuto(String phoneNumber) {
        // phoneNumber must not be null. Eleven digits starting with 1 count as mobile. Example:
        // "13800000000" gives the mobile layout with the whole number in the phone field.
        if (phoneNumber.matches("1\\d{10}")) {
            isPhoneNumberInput = false;
            // changePhoneInputType clears both fields and inverts the flag, so it must run before
            // the fields are filled. The flag set just above picks the branch it takes.
            changePhoneInputType();
            etCollectionPhoneInput.setText(phoneNumber);
        } else {
            isPhoneNumberInput = true;
            changePhoneInputType();
            // Splits at the first dash. Example: "010-88886666" puts "010" in the area code and
            // "88886666" in the number; without a dash the whole string goes into the number
            // field.
            if (phoneNumber.contains("-")) {
                etAreaCode.setText(phoneNumber.substring(0, phoneNumber.indexOf("-")));
                etCollectionPhoneInput.setText(phoneNumber.substring(phoneNumber.indexOf("-") + 1));
            } else {
                etCollectionPhoneInput.setText(phoneNumber);
            }
        }
    }


    /**
     * 切换手机号和固话
     */
    private void changePhoneInputType() {
        // Fields are cleared first because the two layouts expect different input. On exit the
        // flag holds the opposite of its value on entry: true shows the landline layout and leaves
        // the flag false.
        etCollectionPhoneInput.setText("");
        etAreaCode.setText("");
        if (isPhoneNumberInput) {
            tvCollectionPhone.setText(getString(R.string.fixed_telephone));
            viewAreaCode.setVisibility(View.VISIBLE);
            etCollectionPhoneInput.setHint(R.string.input_area_phone);
            isPhoneNumberInput = false;
        } else {
            viewAreaCode.setVisibility(View.GONE);
            tvCollectionPhone.setText(getString(R.string.phone_number));
            etCollectionPhoneInput.setHint(R.string.input_phone_number);
            isPhoneNumberInput = true;
        }
    }

    private void changePhone() {
        // Does nothing unless an address was picked. The label text chooses the picked row's
        // mobile proxy phone or its fixed telephone.
        if (addressScanCodo != null) {
            if ("手机号".equals(tvCollectionPhone.getText().toString())) {
                etCollectionPhoneInput.setText(addressScanCodo.getProxyPhone());
            } else {
                etCollectionPhoneInput.setText(addressScanCodo.getFixedTelephone());
            }
        }
    }

    final void closePopup() {
        // Nulled after dismiss so later isShowing checks and repeat calls do nothing.
        if (searchPopupDialog != null) {
            searchPopupDialog.dismiss();
            searchPopupDialog = null;
        }
    }

    @Override
    protected boolean verifyFieldRegular() {
        // Address and collection-point phone are required. Each failure plays the error tip, shows
        // a toast and returns false before the next check.
        if (TextUtils.isEmpty(ievCollectionAddress.getContent().toString())) {
            U.playErrorTip();
            ToastUtils.showTextToast("代理点地址不能为空");
            return false;
        }
        if (TextUtils.isEmpty(etCollectionPhoneInput.getText().toString())) {
            U.playErrorTip();
            ToastUtils.showTextToast("代理点电话不能为空");
            return false;
        }
        // The receiver phone is optional, but when present it must pass the logged-in user's phone
        // pattern.
        if (!TextUtils.isEmpty(ievReceverPhone.getContent().toString())) {
            if (!LoginManager.get().getRegular().isPhone(ievReceverPhone.getContent().toString())) {
                U.playErrorTip();
                ToastUtils.showTextToast("收件人手机号不能为空");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void scanWaybillNo(View v) {
        if (verifyFieldRegular()) {
            // The scanner screen gets the form values, the list id and the last pickup code. It
            // returns its results with "Bundle" set to "SCAN_MUTI", which onActivityResult checks.
            Bundle myBundle = new Bundle();
            myBundle.putString("Bundle", "SCAN_MUTI");
            myBundle.putString("SCAN_REGULAR", Constant.SCAN_WAYBILL_REGULAR);
            myBundle.putBoolean("inputMode", false);
            myBundle.putString("listId", getListId());
            myBundle.putString("lastCode", ((CollectionScanAdapter)mAdapter).getLastCode());
            // A picked address sends its detailed address; otherwise the typed address is sent.
            myBundle.putString("collectionAddress", addressScanCodo != null
                    ? addressScanCodo.getDetailedAddress() : ievCollectionAddress.getContent().toString());
            if (isPhoneNumberInput) {
                myBundle.putString("collectionPhone", etCollectionPhoneInput.getText().toString());
            } else {
                myBundle.putString("collectionPhone", etCollectionPhoneInput.getText().toString());
            }
            myBundle.putString("receverPhone", ievReceverPhone.getContent().toString());
            QrManager.get().startScan(this, CollectionScanQRActivity.class, 1911, myBundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored. The address picker result is
        // handled first and returns early.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_ADDRESS) {
                addressScanCodo = (CollectionAddressScanCodo) data.getSerializableExtra("data");
                // back is still true from the picker click, so this setContent keeps
                // addressScanCodo and closes any popup.
                ievCollectionAddress.setContent(addressScanCodo.getProxyAddress());
                changePhone();
                return;
            }
            // Clears the scanner callback before the returned list is used.
            QrManager.get().setResultCallback(null);
            String title = data.getStringExtra("Bundle");
            if ("SCAN_MUTI".equals(title)) {
                // Stores the current address/phone pair only if no row matches both exactly, so
                // each pair is saved once. saveBean does the same.
                List<CollectionAddressScanCodo> list =
                        DaoManager.getInstance().getDaoSession().getCollectionAddressScanCodoDao().queryBuilder()
                                .where(CollectionAddressScanCodoDao.Properties.ProxyAddress.eq(ievCollectionAddress.getContent().toString()),
                                        CollectionAddressScanCodoDao.Properties.ProxyPhone.eq(getCollectionPhoneNumber())).list();
                if (list != null && list.size() <= 0) {
                    CollectionAddressScanCodo codoo = new CollectionAddressScanCodo();
                    codoo.setAddTime(U.date());
                    codoo.setProxyAddress(ievCollectionAddress.getContent().toString());
                    codoo.setProxyPhone(getCollectionPhoneNumber());
                    DaoManager.getInstance().getDaoSession().getCollectionAddressScanCodoDao().insert(codoo);
                }
                // The scanner returns ready-made beans; they go to the top of the list in their
                // returned order.
                List<BaseScanBean> collectionScanCodes = (List<BaseScanBean>) data.getSerializableExtra("SCAN_RESULT");
                mAdapter.getDatas().addAll(0, collectionScanCodes);
                mAdapter.notifyDataSetChanged();
                mTvScanNum.setText(getString(R.string.scan_list_num, mAdapter.getDatas().size() + ""));
                ievWaybillno.setContent(null);
                // Scrolls the bottom sheet only when the first items have just appeared.
                if (slideBottomLayout != null && mAdapter.getDatas().size() == collectionScanCodes.size()) {
                    // Scrolls by one row height so the new rows show.
                    slideBottomLayout.scroll2Offset(getAdapterItemViewHeight());
                }
            }
        }
    }

    @Override
    protected BaseScanAdapter getScanAdapter() {
        // Starts empty; rows are added only by scans in this screen.
        return new CollectionScanAdapter(this, new ArrayList<>(), R.layout.item_scan_collection);
    }

    @Override
    protected boolean supportAllUpload() {
        return false;
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {
        List<CollectionScanCode> codes = new ArrayList<>();
        for(BaseScanBean bean:list){
            CollectionScanCode codeBean = (CollectionScanCode)bean;
            codeBean.setHasDelete(true);
            codes.add(codeBean);
        }
        // One transaction for the whole batch, then the same rows are reported to the
        // delete-record service under "collection_scan".
        codeDao.updateInTx(codes);
        appProtocol.insertDeleteRecord("collection_scan", new ArrayList<>(codes));
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> list) {
        // Only list.get(0) is used, and a scan arriving while loading or while either dialog is
        // open is dropped without a tip.
        if (loading) {
            return null;
        }
        if ((loadingDialog != null && loadingDialog.isShowing())||(pwdDialog!=null&&pwdDialog.isShowing())) {
            return null;
        }
        playSuccessTip();
        // Stays true until saveBean, release or a failed lookup clears it.
        loading = true;
        String codeLast = ((CollectionScanAdapter)mAdapter).getLastCode();
        // The last pickup code must be all digits or parseInt throws; empty means no previous
        // code.
        int lastPickupCode = TextUtils.isEmpty(codeLast)?0:Integer.parseInt(codeLast);
        CollectionScanCode scanCode = new CollectionScanCode();
        scanCode.setMessageType(1);
        String result = list.get(0).code;
        scanCode.setWaybillId(result);
        scanCode.setUserId(LoginManager.get().getId());
        scanCode.setListId(getListId());
        scanCode.setProxyAddress(addressScanCodo != null
                ? addressScanCodo.getDetailedAddress() : ievCollectionAddress.getContent().toString());
        scanCode.setProxyPhone(etCollectionPhoneInput.getText().toString());
        scanCode.setReceiverPhone(ievReceverPhone.getContent().toString());
        scanCode.setScanNetworkCity(LoginManager.get().getNetworkCity());
        scanCode.setScanNetworkContact(LoginManager.get().getNetworkContact());
        scanCode.setScanNetworkProvince(LoginManager.get().getNetworkProvince());
        scanCode.setScanNetworkTypeId(LoginManager.get().getNetworkTypeId());
        scanCode.setScanNetworkTypeName(LoginManager.get().getNetworkTypeName());
        scanCode.setScanPda(U.getScanPda());
        scanCode.setScanTime(U.date());
        // Example: last code "000123" gives 124, printed with "%06d" as "000124". Past 999999 it
        // wraps to 1. With no previous code the new row gets no pickup code.
        if(!TextUtils.isEmpty(codeLast)){
            int newPickupCode = lastPickupCode+1;
            if(newPickupCode>999999){
                newPickupCode = 1;
            }
            String format = "%0" + codeLast.length() + "d";
            scanCode.setPickupCode(String.format(format,newPickupCode));
        }
        // Assumes the waybill has at least three characters and that the third is a digit;
        // otherwise an exception is thrown.
        char c = result.charAt(2);
        String strChar = new String(new char[]{c});
        int i = Integer.parseInt(strChar);
        if (i >= 5 && i <= 9) {//第三位为5-9时直接保存，不查询收件人电话
            saveBean(scanCode);
        } else {
            if (loadingDialog == null) {
                loadingDialog = new CustomProgressDialog(CollectionScanActivity.this, getString(R.string.loading_data), R.drawable.loading_animation);
                // Cancelable, so touching outside dismisses the dialog. Dismissing it alone does
                // not clear the loading flag.
                loadingDialog.setCanceledOnTouchOutside(true);
                loadingDialog.setCancelable(true);
            }
            loadingDialog.show();

            // The lookup runs on the IO thread and its result is handled on the main thread, where
            // the views and DAO are used.
            ApiManager.get().getReceiverPhone(result)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(body -> {
                                HttpResult result1 = (HttpResult) body;
                                if (result1.isDataSuccess()) {
                                    LinkedTreeMap data = (LinkedTreeMap) result1.data;
                                    // The response data is a map keyed by waybill number; the
                                    // receiver phone is read under the scanned code.
                                    String reciverPhone = (String) data.get(list.get(0).code);
                                    // Only an 11-digit number starting with 1 is accepted.
                                    // Anything else opens the manual entry dialog, and loading
                                    // stays true until that dialog ends.
                                    if (!TextUtils.isEmpty(reciverPhone)&&reciverPhone.matches("1\\d{10}")) {
                                        release();
                                        scanCode.setReceiverPhone(reciverPhone);
                                        saveBean(scanCode);
                                    } else {
                                        showPhoneEdit(scanCode);
                                    }
                                } else {
                                    // A failed response drops this scan, and the loading flag is
                                    // cleared so scanning can go on.
                                    ToastUtils.showErrorToast(result1.msg);
                                    loading = false;
                                    loadingDialog.dismiss();
                                }
                            }, throwable -> {
                        // A network error gets the shared error handling and then unblocks
                        // scanning.
                        requestDataError(throwable);
                        release();
                    });
        }
        return null;
    }

    /**
     * Ends a scan cycle: dismisses the progress dialog and lets scanResult accept the next code.
     */
    private void release() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loading = false;
    }
    protected void playSuccessTip() {
        // A build flag chooses which of two success sounds plays.
        if (RePluginSupport.BuildConfig.isInfield()) {
            U.playScanTip();
        } else {
            U.playBeedTip();
        }
    }
    private void showPhoneEdit(CollectionScanCode scanCode) {
        // The progress dialog stays on underneath. The phone dialog is built only when none
        // exists, and its button handlers keep the scanCode from the call that built it.
        U.vibrate();
        if(pwdDialog==null){
            pwdDialog = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_phone_input)
                    .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454))
                    .setTextViewColor(R.id.btn_cancle, getResources().getColor(R.color.ff333333))
                    .addViewOnclick(R.id.btn_cancle, (dialog)->{
                        // Cancel drops this scan and unblocks scanning. Nulling the dialog makes
                        // the next call build a new one for the next waybill.
                        release();
                        dialog.dismiss();
                        pwdDialog = null;
                    })
                    .addViewOnclick(R.id.btn_sure, (dialog)->{
                        EditText view = (EditText)dialog.findViewById(R.id.et_code);
                        // The dialog stays open until the input is 11 digits starting with 1.
                        if(!view.getText().toString().matches("1\\d{10}")){//非有效收件人手机号
                            U.vibrate();
                            ToastUtils.showErrorToast("请输入正确的手机号");
                            return;
                        }
                        scanCode.setReceiverPhone(view.getText().toString());
                        // Saved with the typed receiver phone; release() runs last, after the
                        // dialog is dismissed.
                        saveBean(scanCode);
                        DisplayUtils.hideSoftKeyboard(dialog);
                        dialog.dismiss();
                        pwdDialog = null;
                        release();
                    })
                    .build();
        }
        pwdDialog.show();
        // Looked up after show() and titled with the waybill number.
        TextView tv = (TextView)pwdDialog.findViewById(R.id.tv_title);
        tv.setText("运单号:"+scanCode.getWaybillId());
    }


    private void saveBean(CollectionScanCode scanCode) {
        // Remembers the address/phone pair for autocomplete. The typed address text is stored,
        // even when the bean holds a picked row's detailed address.
        List<CollectionAddressScanCodo> list =
                DaoManager.getInstance().getDaoSession().getCollectionAddressScanCodoDao().queryBuilder()
                        .where(CollectionAddressScanCodoDao.Properties.ProxyAddress.eq(ievCollectionAddress.getContent().toString()),
                                CollectionAddressScanCodoDao.Properties.ProxyPhone.eq(getCollectionPhoneNumber())).list();
        if (list != null && list.size() <= 0) {
            CollectionAddressScanCodo codoo = new CollectionAddressScanCodo();
            codoo.setAddTime(U.date());
            codoo.setProxyAddress(ievCollectionAddress.getContent().toString());
            codoo.setProxyPhone(getCollectionPhoneNumber());
            DaoManager.getInstance().getDaoSession().getCollectionAddressScanCodoDao().insert(codoo);
        }
        // insertOrReplace returns the row id, which the bean needs for later updates and soft
        // deletes.
        long id = codeDao.insertOrReplace(scanCode);
        scanCode.setId(id);
        mAdapter.getDatas().add(0, scanCode);
        mAdapter.notifyDataSetChanged();
        // Registers the new row id under "collection_scan" in the shared task data.
        TaskTempData.addIds("collection_scan", Arrays.asList(id));
        mTvScanNum.setText(getString(R.string.scan_list_num, mAdapter.getDatas().size() + ""));
        ievWaybillno.setContent(null);
        // Scrolls only for the first row, and only when the bottom sheet is not already expanded.
        if (slideBottomLayout != null && mAdapter.getDatas().size() == 1&&!isExpand) {
            slideBottomLayout.scroll2Offset(getAdapterItemViewHeight());
        }
        // Always the last step, so the next scan is accepted only after the row is in the list.
        release();
    }

        @Override
    protected boolean checkDbRepeat(String code) {
        // Soft-deleted rows are left out, so a deleted waybill can be scanned again.
        long repeatCount = codeDao.queryBuilder()
                .where(CollectionScanCodeDao.Properties.WaybillId.eq(code), CollectionScanCodeDao.Properties.HasDelete.eq(false))
                .count();
        return repeatCount > 0;
    }



    @Override
    public void onChange(int position) {//修改收件码
        // Edits one row's receiver code. The adapter applies the new code at the position, with
        // the checkbox state passed along, and writes through codeDao.
        new CustomDialog.Builder(this)
                .view(R.layout.dialog_receive_code)
                .setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454))
                .setTextViewColor(R.id.btn_cancle, getResources().getColor(R.color.ff333333))
                .addViewOnclick(R.id.btn_cancle, (dialog)->{
                    dialog.dismiss();
                })
                .addViewOnclick(R.id.btn_sure, (dialog)->{
                    EditText view = (EditText)dialog.findViewById(R.id.et_code);
                    CheckBox cb = (CheckBox)dialog.findViewById(R.id.cb_auto);
                    String receiverCode = view.getText().toString();
                    // Empty input keeps the dialog open without a message.
                    if(TextUtils.isEmpty(receiverCode)){
                        return;
                    }
                    ((CollectionScanAdapter)mAdapter).updateReceiverCode(codeDao,cb.isChecked(),position,receiverCode);
                    DisplayUtils.hideSoftKeyboard(dialog);
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    @Override
    public void keyBoardShow(int height) {

    }
}
