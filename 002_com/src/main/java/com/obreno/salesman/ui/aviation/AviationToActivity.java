/*
 * Screen for scanning arrivals against an air booking. Tapping either the booking field or the
 * order row opens AviationToListActivity, and the chosen AviationTo fills in the airports, the
 * expected piece count and the number of arrival records already stored for that booking. Scans
 * are saved as to-type AviationBillCode rows without destination, weight or network info. The
 * to_count label is raised on save and lowered on delete so it follows the stored arrivals;
 * uploads run as AviationToScanUploadTask and deletions are soft deletes logged under
 * "aviationto".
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
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.greendao.bean.AviationBillCode;
import com.obreno.salesman.greendao.bean.BaseScanBean;
import com.obreno.salesman.greendao.gen.AviationBillCodeDao;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.service.event.EventAviation;
import com.obreno.salesman.service.task.AviationToScanUploadTask;
import com.obreno.salesman.ui.aviation.model.AviationTo;
import com.obreno.salesman.ui.network.presenter.NetworkPresenter;
import com.obreno.salesman.ui.network.view.Activity.BaseScanActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class AviationToActivity extends BaseScanActivity<NetworkPresenter> {
    private LinearLayout order_ll;

    private InputEditView ievTankNo;
    private AviationTo tankNo;

    private LinearLayout aviation_info_ll;
    private TextView airport_from;
    private TextView airport_to;

    private TextView send_count;
    private TextView to_count;

    @Override
    protected void onViewInit() {
        super.onViewInit();
        setTitle("航空到件扫描");
    }

    @Override
    protected View getInputView() {

        View view = LayoutInflater.from(this).inflate(R.layout.activity_aviation_to, null);

        order_ll = (LinearLayout) view.findViewById(R.id.order_ll);

        ievTankNo = (InputEditView) view.findViewById(R.id.tankno);

        // One listener serves both the booking field and the order row, so either of them opens
        // the picker.
        View.OnClickListener listener = v -> {


            ActivityResult.of(AviationToActivity.this)
                    .className(AviationToListActivity.class)
                    .forResult((resultCode, data) -> {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        // A result other than RESULT_OK returns above, leaving the booking that
                        // was shown before.
                        tankNo = (AviationTo) data.getSerializableExtra("data");

                        ievTankNo.setContent(tankNo.getBookingSpaceNo());
                        aviation_info_ll.setVisibility(View.VISIBLE);
                        airport_from.setText(tankNo.getOriginAirport());
                        airport_to.setText(tankNo.getDestinationAirport());
                        // send_count shows the booking's goods quantity, the pieces expected to
                        // arrive.
                        send_count.setText(String.valueOf(tankNo.getGoodsQuantity()));

                        // Counts arrival rows for this booking number that are not deleted, across
                        // all users since there is no UserId filter. The count is the starting
                        // value that scanResult and deleteListFromDB then adjust.
                        long count = AppApplication.get().getDaoSession().getAviationBillCodeDao().queryBuilder()
                                .where(AviationBillCodeDao.Properties.AviationType.eq(AviationBillCode.TYPE_TO),
                                        AviationBillCodeDao.Properties.HasDelete.eq(false),
                                        AviationBillCodeDao.Properties.AirNumber.eq(tankNo.getBookingSpaceNo())).count();
                        to_count.setText(String.valueOf(count));

                    });

        };
        ievTankNo.setOnClickListener(listener);
        order_ll.setOnClickListener(listener);


        aviation_info_ll = (LinearLayout) view.findViewById(R.id.aviation_info_ll);

        airport_from = (TextView) view.findViewById(R.id.airport_from);
        airport_to = (TextView) view.findViewById(R.id.airport_to);

        send_count = (TextView) view.findViewById(R.id.send_count);
        to_count = (TextView) view.findViewById(R.id.to_count);


        return view;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAviation event) {
        updateUploadedList(event.getList());
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {

        AviationBillCodeDao aviationBillCodeDao = AppApplication.get().getDaoSession().getAviationBillCodeDao();

        List<AviationBillCode> aviationBillCodes = new ArrayList<>();
        for (BaseScanBean baseScanBean : list) {
            AviationBillCode aviationBillCode = (AviationBillCode) baseScanBean;
            aviationBillCode.setHasDelete(true);
            aviationBillCodes.add(aviationBillCode);
        }
        // A soft delete: the flag is set and all rows are written back in one transaction.
        aviationBillCodeDao.updateInTx(aviationBillCodes);

        // The counter drops by the number of deleted rows. For example, 7 shown with 2 deleted
        // gives 5.
        int count = Integer.parseInt(to_count.getText().toString());
        to_count.setText(String.valueOf(count - aviationBillCodes.size()));

        IDeleteRecordProtocol deleteRecordProtocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        deleteRecordProtocol.insertDeleteRecord(getScanType(), new ArrayList<BaseScanBean>(aviationBillCodes));
    }

    @Override
    protected boolean checkDbRepeat(String waybill) {
        // Counts the current user's arrival records that are not deleted, matched by WaybillId
        // when U.verifyWaybillNo accepts the string and by PackageNumber otherwise.
        QueryBuilder<AviationBillCode> builder = AppApplication.get().getDaoSession().getAviationBillCodeDao().queryBuilder()
                .where(
                        AviationBillCodeDao.Properties.UserId.eq(LoginManager.get().getId()),
                        AviationBillCodeDao.Properties.HasDelete.eq(false),
                        AviationBillCodeDao.Properties.AviationType.eq(AviationBillCode.TYPE_TO)
                );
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
        // Only the booking is required here; arrivals carry no weight to check.
        if (TextUtils.isEmpty(ievTankNo.getContent())) {
            playErrorTip();
            ToastUtils.showErrorToast("请选择订舱号");
            return false;
        }

        return true;
    }


    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> results) {

        // Destination, weight and network info are passed as null, and the type marks the rows as
        // arrivals.
        List<BaseScanBean> saved = getPresenter().saveAviation(
                results,
                ievTankNo.getContent().toString(),
                tankNo.getFlightNo(),
                null,
                tankNo.getOriginAirport(),
                tankNo.getDestinationAirport(),
                null,
                null,
                AviationBillCode.TYPE_TO
        );

        // The on-screen arrival counter is raised by the number of records saved.
        int count = Integer.parseInt(to_count.getText().toString());
        to_count.setText(String.valueOf(count + saved.size()));
        return saved;
    }

    @Override
    protected void executeUpload(List<Long> ids) {
        // The saved row ids go to the arrival upload task, which runs on the TaskManager's
        // executor.
        TaskManager.get().getService().execute(new AviationToScanUploadTask(ids, null));
    }

    @Override
    protected void onQrWithoutWaybillItemScanResult(int resultCode, String errorMsg) {
    }

    @Override
    protected String getScanType() {
        // Also the key under which deleted rows are recorded in deleteListFromDB.
        return "aviationto";
    }
}
