/*
 * Shows a screen where a waybill number, typed or scanned, is looked up through the presenter, its
 * sender and receiver details are displayed, and it is printed on a printer connected through
 * PrintHelper. getWaybillInfo fetches batch print info for one number and keeps the first result
 * in printModel. setPrintInfo renders printModel, and the print button sends it to the printer on
 * a background thread. The printer field's text serves as the connection flag: only
 * onConnectChange status 3 fills it, and the scan icon, the confirm menu's visibility and the
 * print button all test it for emptiness.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.arch.lifecycle.MutableLiveData;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.StringUtils;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.ui.network.presenter.PrinterPresenter;
import com.obreno.salesman.ui.printer.FreightModel;
import com.obreno.salesman.ui.printer.PrintHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 类描述：扫码打印
 */
public class ScanPrinterActivity extends BasePresenterToolbarActivity<PrinterPresenter> implements PrintHelper.OnConnectListener {

    @BindView(R.id.iev_printer)
    InputEditView ievPrinter;
    @BindView(R.id.iev_waybillno)
    InputEditView ievWaybillno;
    @BindView(R.id.tv_sender_name)
    TextView tvSenderName;
    @BindView(R.id.tv_sender_phone)
    TextView tvSenderPhone;
    @BindView(R.id.tv_sender_address)
    TextView tvSenderAddress;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.rl_address_info)
    LinearLayout rlAddressInfo;
    @BindView(R.id.tv_print)
    TextView tvPrinter;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    @BindView(R.id.view_loading)
    RelativeLayout viewLoading;

    /**
     * Created in onViewInit with this activity as the connect listener, so connection changes
     * arrive in onConnectChange; released in onDestroy.
     */
    PrintHelper printHelper;

    /**
     * Print data for the waybill last fetched. It is null until a fetch returns a result with a
     * receiver name, and reset to null on every edit of the waybill field, which makes the print
     * button refuse with a toast.
     */
    FreightModel printModel;
    /**
     * 是否正在获取打印信息
     */
    boolean isLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_printer;
    }

    @Override
    protected void initPresenter(PrinterPresenter presenter) {

    }

    @Override
    protected void onViewInit() {
        setTitle(getString(R.string.scan_print));
        printHelper = new PrintHelper(this, this);
        // Confirm fetches whatever is in the waybill field; the menu starts hidden (set further
        // down) and is shown only by the text watcher below.
        setRightMenu(getString(R.string.str_sure), v -> {
            getWaybillInfo(ievWaybillno.getContent().toString());
        });
        ievWaybillno.setRightIconClickListener(v -> {
            // Scanning is refused while the printer field is empty, that is, before
            // onConnectChange has reported a connection.
            if (TextUtils.isEmpty(ievPrinter.getContent().toString())) {
                ToastUtils.showErrorToast(R.string.printer_not_connect);
                U.playErrorTip();
                return;
            }
            // The result comes back through onScanResult, which fills the field and fetches at
            // once.
            startScanBack(1638);
        });
        ievWaybillno.getEtContent().addTextChangedListener(new TextWatchAdapter(){

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm menu shows only when a printer is connected and the number passes
                // verifyWaybillNo. Details and print info from the previous waybill are cleared on any edit.
                printModel = null;
                rlAddressInfo.setVisibility(View.GONE);
                flBottom.setVisibility(View.GONE);
                if (TextUtils.isEmpty(ievPrinter.getContent().toString())||!U.verifyWaybillNo(s.toString())) {
                    tvRightTitleName.setVisibility(View.GONE);
                } else {
                    tvRightTitleName.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the printer field starts Bluetooth and the connection; progress is reported
        // through onConnectChange.
        ievPrinter.setOnClickListener(v -> {
            printHelper.turnOnBluetoothAndConnect();
        });
        tvRightTitleName.setVisibility(View.GONE);
        flBottom.setVisibility(View.GONE);
        // If the helper is already connected nothing more is done; otherwise its onResume is
        // called here once during view setup.
        if (printHelper != null) {
            if (printHelper.isConnected()) {
                return;
            }
            printHelper.onResume();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onScanResult(int buttonType, String qr_code) {
        // Unlike onScan888Result, this path neither checks isLoading nor verifies the number
        // before fetching.
        super.onScanResult(buttonType, qr_code);
        ievWaybillno.setContent(qr_code);
        getWaybillInfo(qr_code);
    }

    @Override
    protected void onScan888Result(String result) {
        // Scans arriving while a fetch is in flight are dropped; isLoading is cleared by either
        // getWaybillInfo callback.
        if(isLoading){
            return;
        }
        if (!U.verifyWaybillNo(result, true)) {
            U.playErrorTip();
            return;
        }
        ievWaybillno.setContent(result);
        getWaybillInfo(result);
    }


    @OnClick(R.id.tv_print)
    public void onViewClicked() {
        // Checks run in order: waybill text, printer connection, then fetched data; only the first
        // two also play the error tip.
        if (TextUtils.isEmpty(ievWaybillno.getContent().toString())) {
            ToastUtils.showErrorToast(R.string.str_hint_input_waybillno);
            U.playErrorTip();
            return;
        }
        if (TextUtils.isEmpty(ievPrinter.getContent().toString())) {
            ToastUtils.showErrorToast(R.string.printer_not_connect);
            U.playErrorTip();
            return;
        }
        if (printModel == null) {
            ToastUtils.showErrorToast("打印信息异常，请重新进入界面");
            return;
        }
        // The button is disabled before the background job starts so repeated taps cannot queue
        // another print; each path in print enables it again, after 2000 ms on success.
        tvPrinter.setEnabled(false);
        print(printModel);
    }

    private void print(FreightModel printModel) {
        // The status check and printing run off the main thread, and every view change is posted
        // back through a view's post or postDelayed.
        new Thread(() -> {
            if (printHelper.checkPrinterStatus()) {
                viewLoading.post(() -> {
                    viewLoading.setVisibility(View.VISIBLE);
                    tvPrinter.setEnabled(false);
                });
                if (printHelper.Print(printModel)) {
                    ToastUtils.showTextToast("面单打印成功");
                    // On success the loading view stays up for 2000 ms before the button returns;
                    // the isFinishing check skips touching views once the activity is closing.
                    viewLoading.postDelayed(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        tvPrinter.setEnabled(true);
                        viewLoading.setVisibility(View.GONE);
                        ToastUtils.showTextToast("打印完成");
                    }, 2000);
                } else {
                    viewLoading.post(() -> {
                        viewLoading.setVisibility(View.GONE);
                        tvPrinter.setEnabled(true);
                    });
                }
            } else {
                // The status check failed, so the loading view was never shown and only the button
                // needs enabling again.
                tvPrinter.post(() -> {
                    tvPrinter.setEnabled(true);
                });
            }

        }).start();
    }

    @Override
    public void onConnectChange(int status) {
        // Statuses 1, 2 and 4 only show a toast; 3 also writes the device name into the printer
        // field that the other checks test. Any other value is ignored.
        switch (status) {
            case 1:
                ToastUtils.showErrorToast(R.string.printer_not_connect);
                break;
            case 2:
                ToastUtils.showErrorToast(R.string.title_connecting);
                break;
            case 3:
                ToastUtils.showTextToast(getString(R.string.title_connected_to) + printHelper.connectedDeviceName);
                ievPrinter.setContent(getString(R.string.title_connected_to) + printHelper.connectedDeviceName);
                break;
            case 4:
                ToastUtils.showErrorToast(R.string.connect_error);
                break;
            default:
                break;
        }
    }

    /**
     * 获取打印信息
     * @param waybillNo
     */
    private void getWaybillInfo(String waybillNo){
        // Both result panels are hidden while fetching and shown again only by setPrintInfo.
        isLoading = true;
        flBottom.setVisibility(View.GONE);
        rlAddressInfo.setVisibility(View.GONE);
        // The presenter takes a batch, so a one-element list is sent and only the first result is
        // used.
        List<String> waybillNos = Arrays.asList(waybillNo);
        // The lambda handles failure; success is delivered through the returned LiveData.
        MutableLiveData<List<FreightModel>> data = getPresenter().getBatchPrintInfo(waybillNos, o -> {
            isLoading = false;
            ToastUtils.showErrorToast("获取打印信息异常");
        });
        // Observers from this activity are removed first so that, if the same LiveData comes back
        // on a later call, only one of them stays attached.
        data.removeObservers(this);
        data.observe(this, o -> {
            isLoading = false;
            // A null value ends loading with no feedback, while an empty list shows an error
            // toast.
            if (o == null) {
                return;
            }
            if (o.isEmpty()) {
                ToastUtils.showErrorToast("打印信息异常");
                return;
            }
            printModel = o.get(0);
            // A result with an empty receiver name is discarded and a retry dialog is shown, so
            // printModel stays null and printing is refused.
            if (TextUtils.isEmpty(printModel.getReceiverName())) {
                printModel = null;
                DialogUtils.showOneButtonDialog(ScanPrinterActivity.this, "运单信息生成稍有延迟，请稍后重试", null);
                return;
            }
            setPrintInfo();
        });
    }

    /**
     * Needs printModel to be non-null; it is called only from the observer after the checks there.
     */
    private void setPrintInfo(){
        flBottom.setVisibility(View.VISIBLE);
        rlAddressInfo.setVisibility(View.VISIBLE);
        tvSenderName.setText(printModel.getSenderName());
        tvSenderPhone.setText(printModel.getSenderMobilePhone());
        // The parts are joined with no separator; a missing detailed address adds nothing.
        StringBuilder addressSender = new StringBuilder();
        addressSender.append(printModel.getSenderProvinceName());
        addressSender.append(printModel.getSenderCityName());
        addressSender.append(printModel.getSenderAreaName());
        addressSender.append(printModel.getSenderStreet());
        // Only the detailed address goes through wrapNull; the other parts are appended as
        // returned, and StringBuilder appends the text "null" for a null string.
        addressSender.append(StringUtils.wrapNull(printModel.getSenderDetailedAddress()));
        tvSenderAddress.setText(addressSender.toString());
        tvReceiverName.setText(printModel.getReceiverName());
        tvReceiverPhone.setText(printModel.getReceiverMobilePhone());
        // Built the same way as the sender address.
        StringBuilder addressReceiver = new StringBuilder();
        addressReceiver.append(printModel.getReceiverProvinceName());
        addressReceiver.append(printModel.getReceiverCityName());
        addressReceiver.append(printModel.getReceiverAreaName());
        addressReceiver.append(printModel.getReceiverStreet());
        addressReceiver.append(StringUtils.wrapNull(printModel.getReceiverDetailedAddress()));
        tvReceiverAddress.setText(addressReceiver.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper created in onViewInit.
        if (printHelper != null) {
            printHelper.onDestroy();
        }
    }
}
