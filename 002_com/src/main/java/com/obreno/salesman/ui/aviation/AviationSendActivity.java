/*
 * Screen for scanning waybills or packages onto an outbound air booking. The user picks a booking
 * in ChooseTankNoActivity, which fills in the airports and destination. The screen then either
 * reuses the total weight already stored for that booking or asks for a new weight that must be
 * confirmed, and verifyFieldRegular blocks scanning until both the booking and the weight are
 * settled. Each scan batch is saved through the presenter as send-type AviationBillCode rows
 * carrying the booking's details, uploads run as AviationSendScanUploadTask, and deletions are
 * soft deletes logged under the "aviationsend" scan type.
 */
package com.obreno.salesman.ui.aviation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braveno.activityresult.library.ActivityResult;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.greendao.bean.AviationBillCode;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.gen.AviationBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.service.event.EventAviation;
import com.obreno.salesman.service.task.AviationSendScanUploadTask;
import com.obreno.salesman.ui.aviation.model.TankNo;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;
import com.obreno.salesman.ui.network.view.Activity.BaseScanActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class AviationSendActivity extends BaseScanActivity<NetworkPresenter> {
    private LinearLayout order_ll;

    private InputEditView ievTankNo;
    private TankNo tankNo;

    //总重量
    private InputEditView weight;
    private TextView tvConfirm;

    private LinearLayout aviation_info_ll;
    private TextView airport_from;
    private TextView airport_to;

    private InputEditView destination;

    @Override
    protected void onViewInit() {
        super.onViewInit();
        setTitle("航空发件扫描");
    }

    @Override
    protected View getInputView() {


        View view = LayoutInflater.from(this).inflate(R.layout.activity_aviation_send, null);

        order_ll = (LinearLayout) view.findViewById(R.id.order_ll);
        // Tapping the order row opens AviationSendListActivity, which lists the outbound bookings.
        order_ll.setOnClickListener(v -> IntentUtils.startActivity(AviationSendActivity.this, AviationSendListActivity.class));


        ievTankNo = (InputEditView) view.findViewById(R.id.tankno);
        ievTankNo.setOnClickListener(v -> {

            // The picker is opened for a result. A result other than RESULT_OK leaves the current
            // booking and weight unchanged.
            ActivityResult.of(AviationSendActivity.this)
                    .className(ChooseTankNoActivity.class)
                    .forResult((resultCode, data) -> {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        tankNo = (TankNo) data.getSerializableExtra("data");

                        // Choosing a different booking unlocks the weight and shows the confirm
                        // button again. The stored-record lookup below then settles the final
                        // state.
                        if (!ievTankNo.getContent().toString().equals(tankNo.getBookingSpaceNo())) {
                            tvConfirm.setVisibility(View.VISIBLE);
                            weight.setEnabled(true);
                        }
                        ievTankNo.setContent(tankNo.getBookingSpaceNo());
                        aviation_info_ll.setVisibility(View.VISIBLE);
                        airport_from.setText(tankNo.getOriginAirport());
                        airport_to.setText(tankNo.getDestinationAirport());
                        destination.setContent(tankNo.getDestinationCenterName());

                        // Fetches at most one send record for the chosen booking number. It
                        // filters on neither user nor HasDelete, so any stored send row, including
                        // a soft-deleted one, supplies the weight.
                        List<AviationBillCode> aviationBillCodes = AppApplication.get().getDaoSession().getAviationBillCodeDao().queryBuilder()
                                .where(AviationBillCodeDao.Properties.AviationType.eq(AviationBillCode.TYPE_SEND),
                                        AviationBillCodeDao.Properties.AirNumber.eq(tankNo.getBookingSpaceNo())).limit(1).list();
                        // A weight that is already stored is shown and locked, so every scan on
                        // that booking carries the same total, and focus moves straight to the
                        // waybill field.
                        if (aviationBillCodes != null && !aviationBillCodes.isEmpty()) {
                            weight.setContent(aviationBillCodes.get(0).getWeight());
                            tvConfirm.setVisibility(View.GONE);
                            weight.setEnabled(false);
                            ievWaybillno.requestFocus();
                        } else {
                            weight.setContent("");
                            tvConfirm.setVisibility(View.VISIBLE);
                            weight.setEnabled(true);
                            weight.requestFocus();
                        }


                    });
        });

        weight = (InputEditView) view.findViewById(R.id.weight);

        tvConfirm = (TextView) view.findViewById(R.id.define);
        // verifyWeight returns true when it rejects the weight, so the warning dialog only opens
        // for a non-empty positive weight. The dialog's callback hides the button and locks the
        // field.
        tvConfirm.setOnClickListener(v -> {
            if (!verifyWeight()) {
                playErrorTip();
                DialogUtils.showDialog(AviationSendActivity.this, "总重量确定之后无法更改，请注意!", dialog -> {
                    tvConfirm.setVisibility(View.GONE);
                    weight.setEnabled(false);
                    ievWaybillno.requestFocus();
                });
            }
        });
        aviation_info_ll = (LinearLayout) view.findViewById(R.id.aviation_info_ll);

        airport_from = (TextView) view.findViewById(R.id.airport_from);
        airport_to = (TextView) view.findViewById(R.id.airport_to);
        destination = (InputEditView) view.findViewById(R.id.destination);


        return view;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAviation event) {
        updateUploadedList(event.getList());
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {

        // A soft delete: each row keeps its data but gets hasDelete set to true, and all rows are
        // written back in one transaction.
        AviationBillCodeDao aviationBillCodeDao = AppApplication.get().getDaoSession().getAviationBillCodeDao();

        List<AviationBillCode> aviationBillCodes = new ArrayList<>();
        for (BaseScanBean baseScanBean : list) {
            AviationBillCode aviationBillCode = (AviationBillCode) baseScanBean;
            aviationBillCode.setHasDelete(true);
            aviationBillCodes.add(aviationBillCode);
        }
        aviationBillCodeDao.updateInTx(aviationBillCodes);


        // The deleted rows are then handed to the delete-record service under this screen's scan
        // type.
        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        deleteRecordProtocol.insertDeleteRecord(getScanType(), new ArrayList<BaseScanBean>(aviationBillCodes));
    }

    @Override
    protected boolean checkDbRepeat(String waybill) {
        // Counts the current user's send records that are not deleted, so a soft-deleted scan can
        // be scanned again.
        QueryBuilder<AviationBillCode> builder = AppApplication.get().getDaoSession().getAviationBillCodeDao().queryBuilder()
                .where(
                        AviationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()),
                        AviationBillCodeDao.Properties.HasDelete.eq(false),
                        AviationBillCodeDao.Properties.AviationType.eq(AviationBillCode.TYPE_SEND)
                );
        // A string accepted by U.verifyWaybillNo is matched against WaybillId; any other string is
        // matched against PackageNumber.
        if (U.verifyWaybillNo(waybill)) {
            builder.where(AviationBillCodeDao.Properties.WaybillId.eq(waybill));
        } else {
            builder.where(AviationBillCodeDao.Properties.PackageNumber.eq(waybill));
        }


        boolean repeat = false;
        if (builder.count() > 0) {
            repeat = true;
        }

        return repeat;
    }


    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_PACKAGE_REGULAR;
    }

    @Override
    protected boolean verifyFieldRegular() {
        // The checks run in order: a booking is chosen, then the weight is valid, then the weight
        // is confirmed. For example, with a booking chosen and weight "12.5" but the confirm
        // button still visible, scanning is refused with the confirm-weight toast.
        if (TextUtils.isEmpty(ievTankNo.getContent())) {
            playErrorTip();
            ToastUtils.showErrorToast("请选择订舱号");
            return false;
        }
        if (verifyWeight()) {
            return false;
        }
        if (tvConfirm.getVisibility() == View.VISIBLE) {
            playErrorTip();
            ToastUtils.showErrorToast("请确认总重量");
            return false;
        }
        return true;
    }

    /**
     * Returns true when it rejects the weight, after showing a toast: for an empty field, or for a
     * value of zero or less. For example, "0" returns true and "3.2" returns false.
     */
    private boolean verifyWeight() {
        if (TextUtils.isEmpty(weight.getContent())) {
            playErrorTip();
            ToastUtils.showErrorToast("请输入总重量");
            return true;
        }

        if (Double.parseDouble(weight.getContent().toString()) <= 0) {
            playErrorTip();
            ToastUtils.showErrorToast("总重量必须大于0");
            return true;
        }
        return false;
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> results) {
        // Booking number, flight, destination, both airports, weight and network info come from
        // the last chosen booking and the form, and are saved with every scanned result.
        return getPresenter().saveAviation(
                results,
                ievTankNo.getContent().toString(),
                tankNo.getFlightNo(),
                destination.getContent().toString(),
                tankNo.getOriginAirport(),
                tankNo.getDestinationAirport(),
                weight.getContent().toString(),
                tankNo.getNetworkInfo(),
                AviationBillCode.TYPE_SEND
        );
    }

    @Override
    protected void executeUpload(List<Long> ids) {
        // The ids of the saved rows go to the upload task, which runs on the TaskManager's
        // executor.
        TaskManager.get().getService().execute(new AviationSendScanUploadTask(ids, null));
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int resultCode, String errorMsg) {
    }

    @Override
    protected String getScanType() {
        // Also the key under which deleted rows are recorded in deleteListFromDB.
        return "aviationsend";
    }
}
