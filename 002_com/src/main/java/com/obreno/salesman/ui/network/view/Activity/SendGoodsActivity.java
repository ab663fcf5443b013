/*
 * Runs the dispatch scan screen, where each scanned code is tied to a next network and a transport
 * type. The network is set by scanning its code while the next-stop field has focus, or by
 * choosing it on a selection screen. The transport type is chosen from presenter-loaded types and
 * defaults to the one named "公路运输". Codes are checked for duplicates by waybill or package number
 * among undeleted rows of the current list, saved through the presenter and uploaded by a delayed
 * task. Touches outside the next-stop field remove its focus, so later scans take the waybill
 * path.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.ui.activity.SelectNetWorkActivity;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.EditTextCompat;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomBottomSheet;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.basicdata.impl.NetWorkProtocolImpl;
import com.obreno.salesman.basicdata.impl.TransportTypeProtocolImpl;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.bean.SendGoodsBillCode;
import com.obreno.salesman.greendao.gen.SendGoodsBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.protocol.entity.ITransportType;
import com.obreno.salesman.service.event.EventSendGood;
import com.obreno.salesman.service.task.SendScanUploadTask;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendGoodsActivity extends BaseScanActivity<NetworkPresenter> {

    private InputEditView ievNextStop;
    InputEditView ievTransportType;
    /**
     * onActivityResult uses this code to recognise a result from the network selection screen.
     */
    final int REQUEST_CODE_SELECT_NETWORK = 33;
    private SendGoodsBillCodeDao codeDao;
    NetWorkProtocolImpl netWorkProtocol;
    TransportTypeProtocolImpl transportTypeProtocol;
    INetworkInfo networkBean;
    ITransportType selectedType;
    private String[] texts;
    private List<ITransportType> transportTypes;

    @Override
    protected void initPresenter(NetworkPresenter presenter) {
        // Transport types start loading as soon as the presenter is attached.
        presenter.loadTransportType();
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // filterScan uses netWorkProtocol to look up a scanned network code.
        netWorkProtocol = (NetWorkProtocolImpl) AppSystemService.getService("NETWORK_DATA_SERVICE");
        transportTypeProtocol = (TransportTypeProtocolImpl) AppSystemService.getService("TRANSPORT_TYPE_SERVICE");
        // The DAO is shared by checkDbRepeat, scanResult and the background delete.
        codeDao = AppApplication.get().getDaoSession().getSendGoodsBillCodeDao();

        setTitle(R.string.fa_scan);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSendGood event) {
        updateUploadedList(event.getList());
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_PACKAGE_REGULAR;
    }

    @Override
    protected String getScanType() {
        return "sendgoods";
    }

    @Override
    protected View getInputView() {
        View linearInput = LayoutInflater.from(this)
                .inflate(R.layout.scan_top_send, null);
        ievNextStop = linearInput.findViewById(R.id.iev_one);
        // The colours show whether the next-stop field is the one that will take the next scan.
        ievNextStop.getEtContent().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ievNextStop.setContentHintTextColor(getResources().getColor(R.color.main));
                ievNextStop.getEtContent().setTextColor(getResources().getColor(R.color.main));
            } else {
                ievNextStop.setContentHintTextColor(getResources().getColor(R.color.c1c1c1));
                ievNextStop.getEtContent().setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        // The soft keyboard is hidden and the key listener removed, so the field cannot be typed
        // in. Its text comes only from a scan or from the selection screen.
        EditTextCompat.setSoftInputHide(ievNextStop.getEtContent());
        ievNextStop.setRightIconClickListener(v -> {
            selectNetworkType(v);
        });
        ievNextStop.getEtContent().setKeyListener(null);
        // Starting with focus here makes the first scan be read as a network code.
        ievNextStop.getEtContent().requestFocus();

        ievTransportType = linearInput.findViewById(R.id.iev_two);
        return linearInput;
    }

    /**
     * The chosen network comes back through onActivityResult under REQUEST_CODE_SELECT_NETWORK.
     */
    private void selectNetworkType(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "network");
        bundle.putString("hint", getString(R.string.str_hint_input_network));
        IntentUtils.startActivityforResultAndParms(this, SelectNetWorkActivity.class, REQUEST_CODE_SELECT_NETWORK, bundle);
    }

    @Override
    protected boolean verifyFieldRegular() {
        // Only the next-stop text is checked here. The transport type is checked later in
        // scanResult.
        if (TextUtils.isEmpty(ievNextStop.getContent().toString())) {
            playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_input_next_network_tip));
            return false;
        }
        return true;
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> uploadList) {
        // The list must hold only SendGoodsBillCode items. Rows are soft-deleted with a flag in
        // the background, and the delete record is written without waiting for that update.
        List<SendGoodsBillCode> deleteWaybillCodeList = new ArrayList<>();
        SendGoodsBillCode waybillCode;
        for (BaseScanBean baseWaybillCode : uploadList) {
            waybillCode = (SendGoodsBillCode) baseWaybillCode;
            waybillCode.setHasDelete(true);
            deleteWaybillCodeList.add(waybillCode);
        }
        ThreadUtils.executeByCpu(
                new ThreadUtils.SimpleTask<Void>() {
                    @Override
                    public Void doInBackground() {
                        codeDao.updateInTx(deleteWaybillCodeList);
                        return null;
                    }

                    @Override
                    public void onSuccess(Void result) {
                    }
                }
        );
        final IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        deleteRecordProtocol.insertDeleteRecord("sendgoods", new ArrayList<>(deleteWaybillCodeList));
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> scanResultList) {
        // Without a transport type nothing is saved and null is returned.
        if (selectedType == null) {
            ToastUtils.showTextToast("请选择运输方式");
            return null;
        }
        // The network fields come from networkBean, which is set together with the next-stop text
        // on both the scan path and the selection path.
        List<SendGoodsBillCode> addmodels = getPresenter().saveSendGoods
                (codeDao, scanResultList, networkBean.getId(), networkBean.getCode(), networkBean.getName(),
                        networkBean.getTypeDesc(), networkBean.getTypeId(), selectedType);
        return new ArrayList<>(addmodels);
    }

    @Override
    protected void executeUpload(List<Long> taskParams) {
        TaskManager.get().getService()
                .schedule(new SendScanUploadTask(taskParams, null), 500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int result, String content) {

    }

    @Override
    public void onTransportTypesLoad(List<ITransportType> transportTypes) {
        // The default is the first type named "公路运输". If no type has that name, selectedType stays
        // null until the user picks one. An empty or null list leaves the field without a click
        // listener.
        this.transportTypes = transportTypes;
        if (this.transportTypes == null || this.transportTypes.isEmpty()) {
            return;
        }
        int size = this.transportTypes.size();
        for (int i = 0; i < size; i++) {
            if ("公路运输".equals(this.transportTypes.get(i).getName())) {
                ievTransportType.setContent("公路运输");
                selectedType = this.transportTypes.get(i);
                break;
            }
        }
        ievTransportType.setOnClickListener(v -> {
            // The picker shows texts from the other onTransportTypesLoad overload but looks up the
            // index which in transportTypes. Both lists must therefore be in the same order and
            // the same size.
            CustomBottomSheet.show(getSupportFragmentManager(), getString(R.string.type_shipping), texts, 2, (which, text) -> {
                selectedType = transportTypes.get(which);
                ievTransportType.setContent(text);
            });
        });
    }

    @Override
    public void onTransportTypesLoad(String[] texts) {
        // These labels are what the bottom sheet shows.
        this.texts = texts;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. The "data" extra is assumed to be present and to
        // hold an INetworkInfo.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_SELECT_NETWORK:
                        networkBean = (INetworkInfo) data.getSerializableExtra("data");
                        ievNextStop.setContent(networkBean.getName());
                        ievNextStop.getEtContent().clearFocus();
                        break;
                }
                break;
        }
    }

    @Override
    protected boolean filterScan(String content) {
        // With the next-stop field focused, a scan is only ever treated as a network code. A match
        // fills the field and moves focus to the waybill field, and false is returned on both
        // outcomes so the scan is never saved as a waybill.
        if (ievNextStop.getEtContent().isFocused()) {
            INetworkInfo bean = netWorkProtocol.findNetworkByCode(content);
            boolean isVerifySuccess = false;
            if (bean != null) {
                isVerifySuccess = true;
                U.playScanTip();
                networkBean = bean;
                ievNextStop.setContent(networkBean.getName());
                ievNextStop.getEtContent().clearFocus();
                ievWaybillno.getEtContent().requestFocus();
            }
            if (!isVerifySuccess) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.str_network_scan_error));
            }
            return false;
        }
        // Any other scan goes through the base class filter.
        return super.filterScan(content);
    }

    @Override
    protected boolean checkDbRepeat(String wno) {
        // A row counts as a repeat when it is undeleted, belongs to the current list, and has the
        // code as either its waybill ID or its package number. So a code stored as a package
        // number also blocks the same code scanned as a waybill.
        long count = codeDao.queryBuilder()
                .where(SendGoodsBillCodeDao.Properties.HasDelete.eq(false),
                        new WhereCondition[]{SendGoodsBillCodeDao.Properties.ListId.eq(getListId())})
                .whereOr(SendGoodsBillCodeDao.Properties.WaybillId.eq(wno),
                        SendGoodsBillCodeDao.Properties.PackageNumber.eq(wno),
                        new WhereCondition[0]
                )
                .count();
        return count > 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down event is tested against the area from x 0 to the field's right edge and from its
        // top to its bottom, using the field's own position values.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        //点击下一站输入框之外的区域时让其失去焦点
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (x < 0 ||
                    x >= ievNextStop.getLeft() + ievNextStop.getWidth() ||
                    y < ievNextStop.getTop() ||
                    y >= ievNextStop.getTop() + ievNextStop.getHeight()) {
                // Every branch still calls super, so touch handling is unchanged. The only effect
                // is that the next-stop field loses focus.
                ievNextStop.getEtContent().clearFocus();
                return super.dispatchTouchEvent(ev);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            // A touch outside the window also clears focus from the next-stop field.
            ievNextStop.getEtContent().clearFocus();
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
