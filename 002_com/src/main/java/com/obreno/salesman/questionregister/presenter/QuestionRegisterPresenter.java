/*
 * Submits question-piece registrations. Each submit first waits for the view's image upload to
 * emit its path string, then builds a request body from the view's scan records and posts it, all
 * inside one subscribe chain. A loading indicator is shown at the start and dismissed on success,
 * on failure and on error.
 */
package com.obreno.salesman.questionregister.presenter;

import android.app.Activity;

import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IAbnormalPieceInfoProtocol;
import com.obreno.salesman.protocol.IDeliverProtocol;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.http.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionRegisterPresenter extends BasePresenter<QuestionRegisterInterface> {


    /**
     * Looked up by service name in the constructor; no method here uses it.
     */
    IAbnormalPieceInfoProtocol protocol;

    public QuestionRegisterPresenter(Activity activity, QuestionRegisterInterface callback) {
        super(activity, callback);
        protocol = (IAbnormalPieceInfoProtocol) AppSystemService.getService("ABNORMAL_PIECE_DATA_SERVICE");
    }

   /**
    * Waybill route: every scan record becomes one map in a single batch upload, and every map
    * carries the same uploaded image path string.
    */
   public void questionRegister() {
       RetrofitFormNetwork.showLoading();
       // flatMap makes the data request start only after the image upload emits, so the paths
       // value already exists.
       subscribe(getCallback().getUpload().flatMap(s -> {
           List<Map<String, Object>> dataList = new ArrayList<>();
           List<ProblemScanCode> problemScanCodes = getCallback().getScanList();
           List<String> waybillNos = new ArrayList<>(problemScanCodes.size());
           int size = problemScanCodes.size();
           // Network details come from the logged-in user and are read once, then copied into
           // every record.
           String networkContact = LoginManager.get().getNetworkContact();
           String networkTypeName = LoginManager.get().getNetworkTypeName();
           String networkTypeId = LoginManager.get().getNetworkTypeId();
           String networkCity = LoginManager.get().getNetworkCity();
           String networkProvince = LoginManager.get().getNetworkProvince();

           for (int i = 0; i < size; i++) {
               Map<String, Object> map = new HashMap<>();
               ProblemScanCode scanCode = problemScanCodes.get(i);
               // Both abnormalPieceCode and probleTypeSubjectCode take the same record code.
               map.put("waybillNo", scanCode.getWaybillId());
               map.put("abnormalPieceCode", scanCode.getAbnormalPieceCode());
               map.put("probleTypeSubjectId", scanCode.getAbnormalPieceId());
               map.put("probleTypeSubjectCode", scanCode.getAbnormalPieceCode());
               map.put("probleTypeSubjectName", scanCode.getAbnormalPieceName());
               map.put("scanNetworkContact", networkContact);
               map.put("scanNetworkTypeName", networkTypeName);
               map.put("scanNetworkTypeId", networkTypeId);
               map.put("scanNetworkCity", networkCity);
               map.put("scanNetworkProvince", networkProvince);
               map.put("probleTypeId", scanCode.getAbnormalTypeCode());
               map.put("probleTypeName", scanCode.getAbnormalTypeName());
               map.put("scanTime", scanCode.getScanTime());
               map.put("scanPda", scanCode.getScanPda());
               map.put("probleDescription", scanCode.getRemark());
               map.put("listId", scanCode.getListId());
               map.put("paths", s);
               waybillNos.add(scanCode.getWaybillId());
               dataList.add(map);
           }
           // After a successful batch, the waybill numbers are recorded with the deliver service
           // using a fixed code, before the result reaches the subscriber.
           return ApiManager.get().uploadAbnormalPieceData(dataList)
                   .map(httpResult -> {
                       if (httpResult.isSuccess()) {
                           IDeliverProtocol deliverProtocol = (IDeliverProtocol) AppSystemService.getService("DELIVER_OPERATOR_RECORD_SERVICE");
                           deliverProtocol.save(536870912, waybillNos);
                       }
                       return httpResult;
                   });
       }), httpResult -> {
           if (httpResult.isSuccess()) {
               // On success the loading indicator stays up another 2000 ms, then it is dismissed
               // and the view is notified.
               BaseApplication.getHandler().postDelayed(() -> {
                   RetrofitFormNetwork.dismissLoading();
                   getCallback().onSubmitSuccess();
               }, 2000);
           } else {
               RetrofitFormNetwork.dismissLoading();
               // The indicator is dismissed before a non-success result is turned into an
               // exception that carries the server message.
               throw new RuntimeException(httpResult.msg);
           }
       }, (Throwable e) -> {
           RetrofitFormNetwork.dismissLoading();
       });
    }

    /**
     * Order route: only the first scan record is sent, so the list must not be empty, and that
     * record's waybill id goes out as the orderId.
     */
    public void questionRegisterByOrder() {
        RetrofitFormNetwork.showLoading();
        subscribe(getCallback().getUpload().flatMap(s -> {

            ProblemScanCode problemScanCode = getCallback().getScanList().get(0);
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", problemScanCode.getWaybillId());
            map.put("exceptionRegTypeId", problemScanCode.getAbnormalPieceId());
            map.put("exceptionRegTypeName", problemScanCode.getAbnormalPieceName());
            map.put("exceptionRegTypeCode", problemScanCode.getAbnormalPieceCode());
            // The uploaded image path string goes out as the photo address field.
            map.put("exceptionRegUrl", s);
            map.put("remarks", problemScanCode.getRemark());
            map.put("listId", problemScanCode.getListId());
            return ApiManager.get().uploadOrderAbnormal(map);

        }), httpResult -> {
            // The indicator is dismissed before the result is checked, so both branches leave it
            // closed.
            RetrofitFormNetwork.dismissLoading();
            if (httpResult != null && httpResult.isSuccess()) {
                getCallback().onSubmitSuccess();
            } else {
                throw new RuntimeException(httpResult.msg);
            }
        }, (Throwable e) -> {
            RetrofitFormNetwork.dismissLoading();
        });
    }
}
