/*
 * Tracks a waybill. The number comes from typing, a scan, or an entry picked from the query
 * history. Each of these triggers the same two presenter requests, and their results arrive
 * through the interface callbacks to fill the tracking list, the dispatch code and the masked
 * receiver details. A successful, non-empty tracking result adds the number to a per-staff history
 * of at most 20 entries. That history is loaded from shared preferences at start and written back
 * on stop. The field no remembers the last 888-scan number so repeated scans are skipped, and it
 * is cleared whenever a query fails or finds nothing.
 */
package com.obreno.salesman.opquery.freight.view.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.obreno.salesman.base.http.HttpEncryptUtils;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.StringUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.utils.Watermark;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.PreviewDialog;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.opquery.R;
import com.obreno.salesman.opquery.R2;
import com.obreno.salesman.opquery.freight.model.ExpressTrackingModel;
import com.obreno.salesman.opquery.freight.model.WaybillInfoModel;
import com.obreno.salesman.opquery.freight.presenter.ExpressTrackingInterface;
import com.obreno.salesman.opquery.freight.presenter.ExpressTrackingPresenter;
import com.obreno.salesman.opquery.freight.view.Adapter.ExpressTrackingAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快件跟踪
 */

public class ExpressTrackingActivity extends BasePresenterToolbarActivity<ExpressTrackingPresenter>
        implements View.OnClickListener, ExpressTrackingInterface, ExpressTrackingAdapter.OnReviewImageClickListener {
    /**
     * The preference key, built in onViewInit from the logged-in staff number so each staff member
     * keeps a separate history.
     */
    public static String KEY_RECORDS;

    @BindView(R2.id.iev_no)
    InputEditView ievNo;
    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R2.id.iev_dispatchcode)
    InputEditView ievDispatchCode;
    @BindView(R2.id.btn_confirm)
    SalemanButton btnConfirm;

    private ExpressTrackingAdapter adapter;
    /**
     * Entries have the form "number#date", newest first; the list stays null until something is
     * stored or recorded.
     */
    private List<String> records;
    /**
     * The extra name under which the history screen returns the chosen number.
     */
    public static final String EXTRA_ID = "waybillNo";

    @Override
    protected void initPresenter(ExpressTrackingPresenter mPresenter) {

    }


    @Override
    protected void onViewInit() {
        Watermark.getInstance().show(this);
        KEY_RECORDS = "records" + LoginManager.get().getStaffNo();
        setRightMenu(getString(R.string.str_query) + getString(R.string.str_records), this::onQueryRecords);
        // With nothing stored the default "" is returned and records stays null.
        String str = SharePreferenceUitls.get(this, KEY_RECORDS, "").toString();

        if (!TextUtils.isEmpty(str)) {
            records = RetrofitFormNetwork.gson.fromJson(str, new TypeToken<List<String>>() {
            }.getType());
        }
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        btnConfirm.setOnClickListener(this);
        ievNo.setRightIconClickListener(v -> startScanBack(1638));
        // Every edit revalidates the number. A valid one activates and reveals the confirm button,
        // and an invalid one disables and hides it.
        ievNo.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (U.verifyWaybillNo(s.toString())) {
                    btnConfirm.active();
                    show();
                } else {
                    btnConfirm.disable();
                    hide();
                }
            }
        });
    }

    /**
     * Toggles the button's parent, so the whole container around it appears or disappears.
     */
    void show() {
        ((View) btnConfirm.getParent()).setVisibility(View.VISIBLE);
    }

    void hide() {
        ((View) btnConfirm.getParent()).setVisibility(View.GONE);
    }

    private void onQueryRecords(View view) {
        IntentUtils.startActivityforResultAndParms(this, ExpressTrackingHistoryActivity.class, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A history pick fills the input and runs the confirm query directly; onClick ignores its
        // view, so null is fine.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            ievNo.setContent(data.getStringExtra(EXTRA_ID));
            onClick(null);
        }
    }

    @Override
    protected boolean filterScan(String content) {
        // Content not matching the waybill pattern is rejected with a vibration and a toast.
        if (!content.matches(Constant.SCAN_WAYBILL_REGULAR)) {
            U.vibrate();
            ToastUtils.showTextToast(getString(R.string.waybill_error));
            return false;
        }
        return true;
    }

    String no = "";

    @Override
    protected void onScan888Result(String content) {
        if (filterScan(content)) {
            // A repeat of the last accepted 888 scan is dropped before the tip sound, so it causes
            // no second request.
            if (no.equals(content)) return;
            U.playScanTip();
            no = content;
            ievNo.setContent(no);
            getPresenter().getDetailByWaybillId(content);
            getPresenter().getWaybillDetail(content);
        }
    }

    @Override
    protected void onScanResult(int requestCode, String content) {
        super.onScanResult(requestCode, content);
        if (filterScan(content)) {
            U.playScanTip();
            getPresenter().getDetailByWaybillId(content);
            getPresenter().getWaybillDetail(content);
            ievNo.setContent(content);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_tracking;
    }

    @Override
    public void requestDataError(Throwable error) {
        // Clearing no first lets the same number be scanned again after a failure.
        no = "";
        super.requestDataError(error);
    }

    @Override
    public void onExpressTrackingSuccess(List<ExpressTrackingModel> data) {
        // No events is treated like a miss: toast, reset no and clear any earlier list.
        if (data == null || data.size() < 1) {
            ToastUtils.showTextToast(getString(R.string.str_tips_no_express));
            no = "";
            if (adapter != null) adapter.clear();
        } else {
            hide();
            hideSoftInput();
            // The record is taken from the current input text, and only after a non-empty result.
            createRecord();
            // The adapter is created on the first result and reused afterwards.
            if (adapter == null) {
                adapter = new ExpressTrackingAdapter(this, data);
                adapter.setOnReviewImageClickListener(this);
                rv.setAdapter(adapter);
            } else {
                adapter.setmDatas(data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onExpressNoExist() {
        no = "";
        ToastUtils.showTextToast(getString(R.string.str_express_does_not_exist));
        if (adapter != null) adapter.clear();
    }

    @Override
    public void onDispatchCodeQuerySuccess(WaybillInfoModel data) {
        // Multiple codes separated by commas are shown spaced apart, so "A1,B2" becomes "A1   B2".
        // Blank or whitespace-only codes hide the field.
        String terminalDispatchCode = StringUtils.wrapNull(data.terminalDispatchCode).replace(",", "   ");
        if (!TextUtils.isEmpty(terminalDispatchCode.trim())) {
            ievDispatchCode.setContent(terminalDispatchCode);
            ievDispatchCode.setVisibility(View.VISIBLE);
        } else {
            ievDispatchCode.setVisibility(View.GONE);
        }
        // The receiver block is shown only when a name is present, and the phone is decrypted
        // before it is masked.
        if (!TextUtils.isEmpty(data.receiverName)) {
            rlInfo.setVisibility(View.VISIBLE);
            setNameAndPhone(data.receiverName, HttpEncryptUtils.decrypt(data.receiverMobilePhone));
            ((TextView) rlInfo.findViewById(R.id.tv_address)).setText(data.receiverDetailedAddress);
        } else {
            rlInfo.setVisibility(View.GONE);
        }

    }

    /**
     * Masks everything after the first character of the name: "AB" becomes "A*" and "ABCD" becomes
     * "A***", while a one-character name is unchanged. Phones longer than 7 characters have
     * positions 3 to 6 starred, so "13812345678" becomes "138****5678". Shorter phones are shown
     * as they are.
     */
    public void setNameAndPhone(String name, String phone) {
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 1) {
                if (name.length() == 2) {//两个字
                    name = name.substring(0, 1) + "*";
                } else {
                    name = new StringBuilder(name).replace(1, name.length(), StringUtils.genStr("*", name.substring(1).length())).toString();
                }
            }
        }
        ((TextView) rlInfo.findViewById(R.id.tv_name)).setText(name);
        if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
            phone = new StringBuilder(phone).replace(3, 7, "****").toString();
        }
        ((TextView) rlInfo.findViewById(R.id.tv_phone)).setText(phone);
    }

    @Override
    public void onDispatchCodeQueryError() {
        ievDispatchCode.setVisibility(View.GONE);
        rlInfo.setVisibility(View.GONE);
    }

    @Override
    public void onReviewImage(String[] data) {

    }

    @Override
    public void showImagesReview(String[] data) {
        // Shows the given image URLs in a preview dialog.
        PreviewDialog.showDialog(this, Arrays.asList(data));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // An empty or null history is not written, so any stored value is left as it was.
        if (records == null || records.isEmpty()) return;
        SharePreferenceUitls.put(getApplicationContext(), KEY_RECORDS, records);
    }

    /**
     * Entries are matched on the part before "#", so a number already in the history is not added
     * again. New entries go to the front, and a 21st entry pushes out the oldest one at the end.
     */
    private void createRecord() {
        if (records == null) records = new ArrayList<>();
        for (String record : records) {
            if (record.split("#")[0].equals(ievNo.getContent().toString())) return;
        }
        records.add(0, ievNo.getContent().toString() + "#" + U.date());
        if (records.size() > 20) {
            records.remove(records.size() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Queries whatever is in the input field, which is why callers may pass a null view.
        getPresenter().getDetailByWaybillId(ievNo.getContent().toString());
        getPresenter().getWaybillDetail(ievNo.getContent().toString());
    }

    /**
     * Expects at least four arguments, in the order waybill number, scan time, scanner code and
     * image type, and sends them to the presenter as a named map.
     */
    @Override
    public void onReview(String... args) {
        Map<String, String> map = new HashMap<>();
        map.put("waybillNo", args[0]);
        map.put("scanTime", args[1]);
        map.put("scanByCode", args[2]);
        map.put("imgType", args[3]);
        getPresenter().getPodImgUrls(map);

    }
}
