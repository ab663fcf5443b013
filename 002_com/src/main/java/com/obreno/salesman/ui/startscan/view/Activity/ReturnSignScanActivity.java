/*
 * Runs return-sign scanning: the user picks a sign type, then scans or types waybill codes, and
 * each code is checked for interception and for already-signed status on the server before the
 * inherited scan handling takes it. onViewInit resolves the sign-type and intercept services and
 * the DAO, and the other methods use them, so it must run first. VerifyIntercept starts an
 * asynchronous chain of an intercept check and then a customer-waybill lookup, and only that chain
 * calls scanHandleFunAfterIntercept; scanResult saves codes with the chosen sign type and
 * executeUpload schedules their upload. Deleted codes are flagged rather than removed, and upload
 * results come back as EventReturnSign events.
 */
package com.obreno.salesman.ui.startscan.view.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.braveno.activityresult.library.ActivityResult;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.scanphotoutils.QrManager;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.ui.activity.SelectNetWorkActivity;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.basicdata.model.AppSignTypeVOListBean;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.SignScanBillCode;
import com.obreno.salesman.greendao.gen.SignScanBillCodeDao;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.IInterceptProtocol;
import com.obreno.salesman.protocol.ISignTypeProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.ISignType;
import com.obreno.salesman.protocol.entity.ITransportType;
import com.obreno.salesman.scanphotoutils.QRActivity;
import com.obreno.salesman.scanphotoutils.ReturnSignQRActivity;
import com.obreno.salesman.service.event.EventReturnSign;
import com.obreno.salesman.service.task.ReturnSignScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;
import com.obreno.salesman.ui.network.view.Activity.BaseScanActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReturnSignScanActivity extends BaseScanActivity<NetworkPresenter> {
    InputEditView ievSalesman;
    InputEditView ievCustomer;
    /**
     * Set only by select(); it stays null until a valid type is picked and is passed unchanged to
     * the presenter when codes are saved.
     */
    ISignType selectSignType;
    private SignScanBillCodeDao codeDao;
    ISignTypeProtocol signTypeProtocol;
    IInterceptProtocol interceptProtocol;

    /**
     * Guards against overlapping intercept queries: a new latch with count 1 is made per query,
     * and it is counted down when the query chain ends or the intercept dialog is dismissed.
     */
    CountDownLatch latch=null;

    @Override
    protected void onViewInit() {
        super.onViewInit();
        signTypeProtocol = (ISignTypeProtocol) AppSystemService.getService("SIGN_TYPE");
        interceptProtocol=(IInterceptProtocol) AppSystemService.getService("INTERCEPT_DATA");
        codeDao = AppApplication.get().getDaoSession()
                .getSignScanBillCodeDao();
        setTitle(R.string.return_scan);

        // Inserts a sign type with code "10" into local storage only when findByCode returns null,
        // so repeated starts do not add duplicates.
        if(signTypeProtocol.findByCode("10")==null){
            signTypeProtocol.saveSignType(new AppSignTypeVOListBean(null,304,"客户要求退回","10"));
        }
    }

    /**
     * Runs on the main thread because it refreshes the uploaded-list UI from the event's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventReturnSign eventReturnSign) {
        updateUploadedList(eventReturnSign.getList());
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_REGULAR;
    }

    @Override
    protected View getInputView() {
        View view = LayoutInflater.from(this).inflate(R.layout.scan_top_reutrn_sign, null);
        ievSalesman = (InputEditView) view.findViewById(R.id.iev_one);
        ievCustomer=(InputEditView)view.findViewById(R.id.iev_customer);
        // The sign-type field is filled through the picker in select, not by typing.
        ievSalesman.setOnClickListener(this::select);
        return view;
    }

    @Override
    protected boolean verifyFieldRegular() {
        // The label is empty both before any pick and after select rejects an unknown code, so
        // either case stops the scan with an error tone and toast.
        if (ievSalesman.getContent().toString().trim().length()<=0) {
            playErrorTip();
            ToastUtils.showTextToast("请先选择签收类型");
            return false;
        }
        return true;
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> postList) {
        // Clears the customer name left from the last lookup.
        ievCustomer.setContent("");
        final List<SignScanBillCode> list = new ArrayList<>();
        // Each bean is cast to SignScanBillCode, so postList must hold only that type; rows are
        // flagged hasDelete instead of removed, which lets checkDbRepeat accept the same code
        // again.
        for (BaseScanBean baseScanBean : postList) {
            SignScanBillCode tmpScanPackage = (SignScanBillCode) baseScanBean;
            tmpScanPackage.setHasDelete(true);
            list.add(tmpScanPackage);
        }
        // The update runs off the main thread and onSuccess does nothing, so no UI refresh follows
        // it here.
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() {
                codeDao.updateInTx(list);
                return null;
            }

            @Override
            public void onSuccess(Void result) {
            }
        });
        // The record key matches getScanType, and the protocol gets its own copy of the list.
        IDeleteRecordProtocol protocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        protocol.insertDeleteRecord("returnscan", new ArrayList<>(list));

    }

    @Override
    protected void startScanMutiIntercept(String attributeSet) {
        // Opens the continuous-scan screen with interception on and manual input off, passing the
        // waybill pattern as SCAN_REGULAR.
        Bundle bundle = new Bundle();
        bundle.putString("Bundle", "SCAN_MUTI");
        bundle.putString("SCAN_REGULAR", attributeSet);
        bundle.putBoolean("inputMode",false);
        bundle.putBoolean(QRActivity.IF_INTERCEPT, true);
        // Each camera result is wrapped in a one-element list and sent through onScanResult with
        // the same request code 1911, so camera scans take the same path as other input; the
        // boolean goes back to the scanner.
        QrManager.get().startScan(this, ReturnSignQRActivity.class, 1911, bundle, new QrManager.OnScanResultCallback() {
            @Override
            public boolean onScanSuccess(Capture.ScanResult result) {
                List<Capture.ScanResult> list = new ArrayList<>();
                list.add(result);
                return onScanResult(1911, list);
            }
        });

    }

    @Override
    protected boolean VerifyIntercept(List<Capture.ScanResult> list) {
        // Only the first result is examined here and in the query below; a result already marked
        // as checked skips the network and is handled at once.
        if (list.get(0).isCheckIntercept) {
            ievCustomer.setContent("");
            scanHandleFunAfterIntercept(list);
            return true;
        }

        List<Capture.ScanResult> haveList = filterDBList(list);

        // With nothing left after filterDBList, no query is made.
        if (haveList.isEmpty()) {
            return false;
        }

        // 上一次拦截查询尚未结束
        if (null != latch&&latch.getCount()!=0) {
            return false;
        }

        // Loading is shown before the latch is created; every branch below dismisses it.
        RetrofitFormNetwork.showLoading();
        latch = new CountDownLatch(1);
        // Result 1 shows a dialog and releases the latch only when its button is tapped, so scans
        // stay blocked until then; -1 releases it and reports an error; any other value goes on to
        // the customer lookup.
        interceptProtocol.isIntercept( list.get(0).code, new IInterceptProtocol.InterceptCallback() {
            @Override
            public void onInterceptResult(int interceptResult) {
                if(interceptResult==1){
                    RetrofitFormNetwork.dismissLoading();
                    playErrorTip();
                    DialogUtils.showOneButtonDialog(ReturnSignScanActivity.this, getString(R.string.str_intercept_tip, list.get(0).code), v -> latch.countDown());
                }else if(interceptResult==-1) {
                  latch.countDown();
                  RetrofitFormNetwork.dismissLoading();
                    requestDataError(null);
                }else{
                    // Requested on the io scheduler and observed on the main thread, so the UI
                    // updates below are made on the main thread; the latch is released as soon as
                    // a response arrives.
                    ApiManager.get().getSignCustomerWaybill( list.get(0).code)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            httpResult -> {
                                RetrofitFormNetwork.dismissLoading();
                                latch.countDown();
                                if (httpResult.isDataSuccess()) {
                                    Map<String,String> map= (Map<String, String>) httpResult.data;
                                    // A non-empty waybillNo in the response is treated as already
                                    // signed, so the code is rejected; otherwise the customer name
                                    // is shown, grey when present and in orange with a fixed label
                                    // when empty, and the code is handled.
                                    if(TextUtils.isEmpty(map.get("waybillNo"))){
                                        String customerName=map.get("customerName");
                                        if(TextUtils.isEmpty(customerName)){
                                            ievCustomer.setContent("非协议客户");
                                            ievCustomer.setContentTextColor(Color.parseColor("#FA6400"));
                                        }else{
                                            ievCustomer.setContentTextColor(Color.parseColor("#818181"));
                                            ievCustomer.setContent(customerName);
                                        }
                                        scanHandleFunAfterIntercept(list);
                                    }else{
                                        playErrorTip();
                                        ToastUtils.showErrorToast("运单已签收，请注意");
                                    }
                                } else {
                                    playErrorTip();
                                    ToastUtils.showErrorToast(httpResult.msg);
                                }
                            }
                            , throwable -> {
                                latch.countDown();
                                playErrorTip();
                                RetrofitFormNetwork.dismissLoading();
                                requestDataError(throwable);
                            });

                }
            }
        });
        // The network path always returns false at once; acceptance happens later through
        // scanHandleFunAfterIntercept in the callbacks.
        return false;
    }


    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> list) {
        // The presenter saves the codes with the current sign type; the input is cleared for the
        // next scan and the result is copied into a List of BaseScanBean to fit the return type.
        List<SignScanBillCode> results=getPresenter().saveReturnSign(codeDao,list,selectSignType);
        ievWaybillno.setContent("");
        return new ArrayList<>(results);
    }

    @Override
    protected void executeUpload(List<Long> uploadIds) {
        // Upload runs as a background task after a 500 ms delay on the TaskManager scheduler.
        TaskManager.get().getService().schedule(new ReturnSignScanUploadTask(uploadIds, null), 500, TimeUnit.MILLISECONDS);

    }

    /**
     * Nothing is done for this case.
     */
    @Override
    protected void onQrWithoutWaybillItemScanResult(int requestCode, String billCode) {

    }

    //判断是否重复
    @Override
    protected boolean checkDbRepeat(String billCode) {

        // A code counts as a duplicate only if a row with that WaybillId is not flagged deleted;
        // for example, a code deleted earlier gives a count of 0 and may be scanned again.
        return codeDao.queryBuilder().where(SignScanBillCodeDao.Properties.WaybillId.eq(billCode), new WhereCondition[]{SignScanBillCodeDao.Properties.HasDelete.eq(false)}).count() > 0;

    }

    public void select(View view) {
      // The picker is opened in sign-type mode with a query hint.
      Bundle bundle=new Bundle();
      bundle.putString("hint",getString(R.string.str_please_query_delivery_Sign_type));
      bundle.putString("type","signType");
        ReturnSignScanActivity activity = this;
        ActivityResult.of(this).className(SelectNetWorkActivity.class).params(bundle)
                .forResult((resultCode, data) -> {
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            // Only the returned item's code is used; it is looked up again through
                            // signTypeProtocol to get the full sign type.
                            INetworkInfo network = (INetworkInfo) data.getSerializableExtra("data");
                            // An unknown code sets selectSignType to null and clears the label,
                            // so verifyFieldRegular blocks scans until a valid type is picked.
                            activity.selectSignType=signTypeProtocol.findByCode(network.getCode());
                            if(null==activity.selectSignType){
                                activity.ievSalesman.setContent("");
                                ToastUtils.showErrorToast("签收类型有误，请重新选择");
                                break;
                            }
                            // On a valid pick the name fills the field and focus moves to the
                            // waybill input, ready for the next scan.
                            activity.ievSalesman.setContent(activity.selectSignType.getName());
                            activity.ievSalesman.getEtContent().clearFocus();
                            activity.ievWaybillno.getEtContent().requestFocus();
                            break;
                        // Cancelling keeps the previous selection.
                        case Activity.RESULT_CANCELED:
                            break;
                        default:
                            break;
                    }
                });
    }

    @Override
    protected String getScanType() {
        // Same key as used for delete records in deleteListFromDB.
        return "returnscan";
    }

    /**
     * The presenter needs no extra setup for this screen.
     */
    @Override
    protected void initPresenter(NetworkPresenter presenter) {

    }

    /**
     * Transport-type results are ignored here, in both overloads.
     */
    @Override
    public void onTransportTypesLoad(String[] networks) {

    }

    @Override
    public void onTransportTypesLoad(List<ITransportType> networks) {

    }
}
