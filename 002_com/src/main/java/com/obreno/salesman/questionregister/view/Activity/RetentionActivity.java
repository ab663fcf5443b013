/*
 * Screen for registering retention scans of waybill and package codes, each tagged with a chosen
 * question type, a remark and up to three photos. initPresenter asks the presenter for question
 * types, and onQuestionTypesLoad then makes the type field open a selector screen. The selector
 * result sets selectedType and isSpecial, which verifyFieldRegular checks before scanning and
 * scanResult copies into every RetentionScanBillCode it saves. The upload button queues
 * RetentionScanCodeUploadTask, and EventRetentionScan events refresh the uploaded list.
 */
package com.obreno.salesman.questionregister.view.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.braveno.activityresult.library.ActivityResult;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.event.EventRetentionScan;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.scanphotoutils.QrManager;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.ui.fragment.SelectImageFragment;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.base.widget.RemarkEditView;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IAbnormalPieceInfoProtocol;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.protocol.entity.IAbnormalPieceInfo;
import com.obreno.salesman.protocol.entity.INetworkInfo;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.QuestionUtils;
import com.obreno.salesman.questionregister.R;
import com.obreno.salesman.questionregister.greendao.bean.BaseScanBean;
import com.obreno.salesman.questionregister.greendao.bean.RetentionScanBillCode;
import com.obreno.salesman.questionregister.greendao.gen.RetentionScanBillCodeDao;
import com.obreno.salesman.questionregister.model.QuestionType;
import com.obreno.salesman.questionregister.presenter.RetentionInterface;
import com.obreno.salesman.questionregister.presenter.RetentionPresenter;
import com.obreno.salesman.questionregister.task.RetentionScanCodeUploadTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

public class RetentionActivity extends BaseScanActivity<RetentionPresenter> implements RetentionInterface {


    InputEditView ievQuestionType;
    RemarkEditView etRemark;
    SelectImageFragment fragmentImages;
    TextView tvTakeText;
    /**
     * Set only in the selector callback in select(); scanResult reads its code, id and name for
     * every record, so scanning relies on verifyFieldRegular having seen a non-empty type field.
     */
    private QuestionType selectedType;
    /**
     * True when QuestionUtils.isNeedTakePicture reports that the chosen type code needs a photo;
     * verifyFieldRegular then demands at least one image, and infield builds scan through request
     * code 819.
     */
    private boolean isSpecial;
    private IAbnormalPieceInfoProtocol protocol;

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_PACKAGE_REGULAR;
    }

    @Override
    protected void initPresenter(RetentionPresenter presenter) {
        super.initPresenter(presenter);
        // Starts the type load; the presenter answers through onQuestionTypesLoad, and only then
        // does the type field become clickable.
        presenter.loadQuestionTypes();
    }

    /**
     * On every change to the selected images, passes the comma-joined image list to the
     * presenter's insertImageDao.
     */
    public DataSetObserver imageObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            getPresenter().insertImageDao(fragmentImages.getSelectImages(","));
        }
    };

    /**
     * Delivered on the main thread because it updates the list UI with the records carried in the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRetentionScan event) {
        updateUploadedList(event.getList());
    }

    @Override
    protected int getLayoutId() {
        // Infield builds use their own layout; other builds keep the base layout.
        return RePluginSupport.BuildConfig.isInfield() ? R.layout.activity_question_scan_in : super.getLayoutId();
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        protocol = (IAbnormalPieceInfoProtocol) AppSystemService.getService("ABNORMAL_PIECE_DATA_SERVICE");
        setTitle(R.string.stop_scan);

        // Swaps the base watcher for a retention-specific one, so the base wayBillChangeListener
        // no longer reacts to this field.
        ievWaybillno.getEtContent().removeTextChangedListener(wayBillChangeListener);
        ievWaybillno.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Input counts as valid if it has either the waybill or the package number format.
                boolean match = U.verifyWaybillNo(editable.toString()) || U.verifyPkgNo(editable.toString());
                if (match) {
                    String s = editable.toString();
                    // Codes starting with "JT" or "UT", or of at most 13 characters, are accepted
                    // as typed. Longer ones are trimmed to their first 13 characters, so a
                    // 16-character code keeps characters 0 to 12.
                    if (s.startsWith("JT") || s.startsWith("UT") || s.length() <= 13) {
                        tvRightTitleName.setText("确认");
                    } else {
                        String substring = s.substring(0, 13);
                        ievWaybillno.setContent(substring);
                    }
                } else {
                    // Input that matches neither format switches the right title to the
                    // delete-by-scan label.
                    tvRightTitleName.setText("扫描删除");
                }
            }
        });

        // Not every layout has this button, hence the null check.
        View tvOperationUpload = findViewById(R.id.tv_operation_upload);
        if (tvOperationUpload != null) {
            // throttleFirst drops any tap that comes within 3000 ms after an accepted one, so
            // repeated taps cannot queue several uploads.
            RxView.clicks(tvOperationUpload).throttleFirst(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
                // Offline: vibrate and show an error toast without queuing any task.
                if (!NetStatsUtils.isNetworkConnected(this)) {
                    U.vibrate();
                    ToastUtils.showErrorToast(getString(R.string.str_status_no_network));
                    return;
                }

                // A task is queued only when the adapter reports rows that have not been uploaded;
                // it is built with two null arguments.
                if (mAdapter != null && mAdapter.isExistNoUploadData()) {
                    ToastUtils.show("正在上传");
                    TaskManager.get().getService().execute(new RetentionScanCodeUploadTask(null, null));
                }
            });
        }
    }

    @Override
    protected boolean VerifyIntercept(List<Capture.ScanResult> result) {
        // Returns true after handing the results straight to scanHandleFunAfterIntercept.
        scanHandleFunAfterIntercept(result);
        return true;
    }

    @Override
    protected View getInputView() {
        // Inflated without a parent; the base class decides where the returned view goes.
        View inflate = LayoutInflater.from(this).inflate(R.layout.scan_top_retention, null);
        ievQuestionType = inflate.findViewById(R.id.iev_question_type);
        etRemark = inflate.findViewById(R.id.remark_view);
        tvTakeText = inflate.findViewById(R.id.tv_take_text);
        // Looked up through the activity's fragment manager rather than the inflated view. It is
        // capped at 3 images, and the observer forwards each change to the presenter.
        fragmentImages = (SelectImageFragment) getFragmentManager().findFragmentById(R.id.fragment_images);
        fragmentImages.setMaxCount(3);
        fragmentImages.registerDataSetObserver(imageObserver);
        return inflate;
    }

    @Override
    protected void scanWaybillNo(View view) {
        // Infield builds with a photo-required type check the fields first, then start a scan with
        // request code 819 and the waybill pattern; the result comes back in onActivityResult.
        if (RePluginSupport.BuildConfig.isInfield() && isSpecial) {
            if (verifyFieldRegular()) {
                startScanBackNotIntercept(819, getWaybillInputRagular());
            }
        } else {
            super.scanWaybillNo(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful 819 result clears the QrManager callback. It then wraps the single
        // SCAN_RESULT string in a one-element list and sends it to the same handler as other
        // scans. Any other result goes to the base class.
        if (requestCode == 819 && resultCode == Activity.RESULT_OK && data != null) {
            QrManager.get().setResultCallback(null);
            String result = data.getStringExtra("SCAN_RESULT");
            List<Capture.ScanResult> list = new ArrayList<>();
            list.add(new Capture.ScanResult(result));
            scanHandleFunAfterIntercept(list);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean verifyFieldRegular() {
        // Without a chosen type no scan proceeds: an error tip plays and a toast asks the user to
        // pick one.
        if (TextUtils.isEmpty(ievQuestionType.getContent())) {
            U.playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_tips_choose_retention_type));
            return false;
        }

        // For photo-required types, an empty image selection blocks the scan.
        if (isSpecial && fragmentImages.getSelectImages().size() <= 0) {
            U.playErrorTip();
            ToastUtils.showTextToast("请先拍照后再扫描");
            return false;
        }

        return true;
    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> resultList) {
        // Network details are read once before the loop, so every record in one batch shares them.
        List<BaseScanBean> scanBills = new ArrayList<>();
        String scanNetworkContact = LoginManager.get().getNetworkContact();
        String scanNetworkTypeName = LoginManager.get().getNetworkTypeName();
        String scanNetworkTypeId = LoginManager.get().getNetworkTypeId();
        String scanNetworkCity = LoginManager.get().getNetworkCity();
        String scanNetworkProvince = LoginManager.get().getNetworkProvince();

        for (Capture.ScanResult s : resultList) {
            RetentionScanBillCode retentionScanBillCode = new RetentionScanBillCode();
            retentionScanBillCode.setScanTime(s.date);
            // Codes matching SCAN_WAYBILL_REGULAR are stored as waybills with type "1". Any other
            // code is stored as a package number with type "2", cut to 13 characters. The cut is
            // written back into the ScanResult, so the caller's list sees it too.
            if (s.code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
                retentionScanBillCode.setWaybillId(s.code);
                retentionScanBillCode.setRemainScanType("1");
            } else {
                if (s.code.length() > 13) {
                    s.code = s.code.substring(0, 13);
                }
                retentionScanBillCode.setPackageNumber(s.code);
                retentionScanBillCode.setRemainScanType("2");
            }
            // Type, remark and images come from the current screen state, so all records in one
            // batch get the same values.
            retentionScanBillCode.setRemainStorageTypeCode(selectedType.code);
            retentionScanBillCode.setRemainStorageTypeId(selectedType.id);
            retentionScanBillCode.setRemainStorageTypeName(selectedType.name);
            retentionScanBillCode.setRemainStorageDec(etRemark.getRemark());
            retentionScanBillCode.setImgUrl(fragmentImages.getSelectImages(","));
            // The list id ties each record to the current list; checkDbRepeat filters on the same
            // id.
            retentionScanBillCode.setListId(getListId());
            retentionScanBillCode.setHasUpload(false);
            retentionScanBillCode.setUserId(LoginManager.get().getId());
            retentionScanBillCode.setScanPda(U.getScanPda());
            retentionScanBillCode.setScanNetworkContact(scanNetworkContact);
            retentionScanBillCode.setScanNetworkCity(scanNetworkCity);
            retentionScanBillCode.setScanNetworkProvince(scanNetworkProvince);
            retentionScanBillCode.setScanNetworkTypeId(scanNetworkTypeId);
            retentionScanBillCode.setScanNetworkTypeName(scanNetworkTypeName);
            scanBills.add(retentionScanBillCode);
        }

        // Records are saved through the presenter before they are returned; the raw List cast
        // passes the BaseScanBean list to save.
        getPresenter().save((List) scanBills);

        // In infield builds, photos and remark are cleared after each batch, so the next scan of a
        // photo-required type needs new photos.
        if (RePluginSupport.BuildConfig.isInfield()) {
            fragmentImages.clean();
            etRemark.setRemark("");
        }

        // Returns a new list holding the same records.
        return new ArrayList<>(scanBills);
    }

    @Override
    protected boolean displayRightText() {
        return false;
    }

    @Override
    protected boolean checkDbRepeat(String number) {
        // not deleted and in the current list, matching either the waybill or the package number
        return DaoManager.getInstance().getDaoSession().getRetentionScanBillCodeDao()
                .queryBuilder()
                .where(RetentionScanBillCodeDao.Properties.HasDelete.eq(false),
                        RetentionScanBillCodeDao.Properties.ListId.eq(getListId()))
                .whereOr(RetentionScanBillCodeDao.Properties.WaybillId.eq(number),
                        RetentionScanBillCodeDao.Properties.PackageNumber.eq(number)
                ).count() > 0;
    }

    @Override
    protected void deleteFromDB(BaseScanBean bean) {
        // A single bean is wrapped so it uses the same presenter delete as list deletes.
        getPresenter().delete(Arrays.asList(bean));
    }

    @Override
    protected String getScanType() {
        // The same "zhiscan" key is used when logging deletions in deleteListFromDB.
        return "zhiscan";
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> bean) {
        // After the presenter deletes the records, a copy of the list is logged under "zhiscan"
        // through DELETE_RECORD_SERVICE.
        getPresenter().delete(bean);
        IDeleteRecordProtocol protocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        protocol.insertDeleteRecord("zhiscan", new ArrayList<>(bean));
    }

    @Override
    public List<RetentionScanBillCode> getScanList() {
        return null;
    }

    @Override
    public void onQuestionTypesLoad(List<IAbnormalPieceInfo> list) {
        // The loaded list is not read here; finishing the load only enables the selector on the
        // type field.
        ievQuestionType.setOnClickListener(v -> {
            select();
        });
    }

    public void select() {
        // Asks the selector for "retention" entries with question data type 3.
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TYPE", "retention");
        bundle.putIntArray("EXTRA_QUESTION_DATA_TYPE", new int[]{3});
        ActivityResult.of(this)
                .className(SeleteQuestionTypeActivity.class)
                .params(bundle)
                .forResult((resultCode, data) -> {
                    // On a cancelled or failed selection the previous type, photo rule and icon
                    // stay as they were.
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }
                    // Choosing a new type clears the waybill field.
                    ievWaybillno.setContent("");
                    String id = data.getStringExtra("id");
                    String code = data.getStringExtra("code");
                    String name = data.getStringExtra("name");
                    selectedType = new QuestionType(id, code, name);
                    ievQuestionType.setContent(name);

                    // isSpecial is worked out again on each selection. The star icon marks photos
                    // as required and is removed for types that do not need them.
                    isSpecial = QuestionUtils.isNeedTakePicture(this, selectedType.code);
                    if (isSpecial) {
                        tvTakeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_icon_starred, 0);
                    } else {
                        tvTakeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                });
    }

    @Override
    public void onSubmitSuccess() {
        // Hides the loading dialog, shows a success toast and closes the screen.
        RetrofitFormNetwork.dismissLoading();
        ToastUtils.showTextToast(getString(R.string.str_submit_success));
        finish();
    }

    @Override
    public void onQuestionTypesLoad(String[] questionTypes, List<INetworkInfo> mNetwork) {

    }
}
