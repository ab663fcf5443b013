/*
 * Screen where the user picks a retention type, may add up to three photos and a remark, then
 * scans or types waybill, package or main task numbers to record them as retention scans. Each
 * number is checked against the required fields and the three number formats. Unless it is a main
 * task number or starts with JT or UT, it is cut to 13 characters, then stored as a
 * RetentionScanBillCode with the user's network details through the presenter. When the chosen
 * type needs a photo (isSpecial), scanning is refused until an image is selected. The upload
 * button runs a RetentionScanCodeUploadTask, whose EventRetentionScan events refresh uploaded rows
 * in the list.
 */
package com.obreno.salesman.questionregister.view.Activity;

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
import com.obreno.salesman.base.DeleteScanManager;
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
import rx.functions.Action1;

/**
 * 车滞留机包扫描
 */

public class CarRetentionActivity extends BaseScanActivity<RetentionPresenter> implements RetentionInterface {


    /**
     * Assigned in getInputView from the inflated retention header, and null before that runs.
     */
    InputEditView ievQuestionType;
    RemarkEditView etRemark;

    TextView tvTakeText;
    SelectImageFragment fragmentImages;

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_PACKAGE_TASKCODE_REGULAR;
    }

    @Override
    protected void initPresenter(RetentionPresenter presenter) {
        // Types are requested right after the base set-up. onQuestionTypesLoad makes the type
        // picker clickable when they arrive.
        super.initPresenter(presenter);
        presenter.loadQuestionTypes();
    }

    /**
     * Set by select() from the chosen type. When true, verifyFieldRegular demands at least one
     * image, and in the in-field build the scan button goes through the request-819 scanner.
     */
    private boolean isSpecial;

    /**
     * Delivered on the main thread. The upload task posts it with the batch it has just marked
     * uploaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRetentionScan list) {
        updateUploadedList(list.getList());
    }

    @Override
    protected int getLayoutId() {
        if (RePluginSupport.BuildConfig.isInfield()) {
            return R.layout.activity_question_scan_in;
        }
        return super.getLayoutId();
    }

    /**
     * Set only on a successful pick in select(). scanResult reads its fields without a null check,
     * relying on verifyFieldRegular having required a chosen type.
     */
    private QuestionType selectedType;

    @Override
    protected void onViewInit() {
        super.onViewInit();

        protocol = (IAbnormalPieceInfoProtocol) AppSystemService.getService("ABNORMAL_PIECE_DATA_SERVICE");
        setTitle(R.string.stop_scan);

        ievWaybillno.setTitle(getResources().getString(R.string.waybillno_package_taskno));
        ievWaybillno.setTitleRightDrawable(getResources().getDrawable(R.mipmap.ic_icon_starred));
        // The base watcher is replaced by one that also accepts main task numbers and trims
        // over-long numbers.
        ievWaybillno.getEtContent().removeTextChangedListener(wayBillChangeListener);
        ievWaybillno.getEtContent().addTextChangedListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // A valid number sets one right-title label and anything else sets the other.
                // clickSure compares that text to choose between confirming the input and scanning
                // to delete.
                if (U.verifyWaybillNo(editable.toString()) || U.verifyPkgNo(editable.toString()) || LoginManager.get().getRegular().isMainTaskNo(editable.toString())) {
                    String input = editable.toString();
                    int textLength = input.length();

                    // Example: a 15-character number that is not a main task number and does not
                    // start with JT or UT is replaced by its first 13 characters, and the label is
                    // left untouched for the long text.
                    if (!LoginManager.get().getRegular().isMainTaskNo(editable.toString())
                            && !input.startsWith("JT")
                            && !input.startsWith("UT")
                            && textLength > 13) {
                        String str = input.substring(0, 13);
                        ievWaybillno.setContent(str);

                        return;
                    }

                    tvRightTitleName.setText("\u786e\u8ba4");
                } else {
                    tvRightTitleName.setText("\u626b\u63cf\u5220\u9664");
                }
            }
        });

        View operator = findViewById(R.id.tv_operation_upload);

        if (operator != null) {
            // throttleFirst keeps only the first tap in each 3-second window, so quick repeated
            // taps do not start several upload tasks.
            RxView.clicks(operator)
                    .throttleFirst(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void v) {
                            if (!NetStatsUtils.isNetworkConnected(CarRetentionActivity.this)) {
                                U.vibrate();
                                ToastUtils.showErrorToast(getString(R.string.str_status_no_network));
                                return;
                            }

                            // The upload starts only while the adapter reports unsent rows. Null
                            // ids make the task take all of the user's pending rows. With a null
                            // listener, the list refreshes through the EventRetentionScan event
                            // instead.
                            if (mAdapter != null && mAdapter.isExistNoUploadData()) {
                                ToastUtils.show("\u6b63\u5728\u4e0a\u4f20");

                                TaskManager.get().getService().execute(new RetentionScanCodeUploadTask(null, null));
                            }
                        }
                    });
        }
    }

    /**
     * Accepts any of the three number formats. The error tone and toast are given here, so callers
     * only need to stop on false.
     */
    @Override
    protected boolean verifyWaybillRegular(String waybillCode) {

        if (!U.verifyWaybillNo(waybillCode) && !U.verifyPkgNo(waybillCode) && !LoginManager.get().getRegular().isMainTaskNo(waybillCode)) {
            // not a waybill, package or task number
            playErrorTip();
            ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
            return false;
        }
        return true;
    }

    @Override
    protected void clickSure() {
        // The label text chooses the mode. Delete-by-scan opens DeleteScanManager with this
        // screen's regex and scan type. Otherwise the typed number goes on as a one-item scan
        // list.
        if (tvRightTitleName.getText().toString().equals("\u626b\u63cf\u5220\u9664")) {
            DeleteScanManager.get().startScan(this, onDeleteScanCallback, getWaybillInputRagular(), getScanType());
        } else {
            U.playScanTip();
            String waybillCode = ievWaybillno.getContent().toString();
            if (U.verifyWaybillNo(waybillCode)
                    || U.verifyPkgNo(waybillCode)
                    || LoginManager.get().getRegular().isMainTaskNo(waybillCode)
                    ) {
                // Required fields are checked only after the number format passes, so a bad number
                // reports the format error first.
                if (verifyFieldRegular()) {
                    List<Capture.ScanResult> list = new ArrayList<>();
                    list.add(new Capture.ScanResult(waybillCode));
                    VerifyIntercept(list);
                }
            } else {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
            }
        }
    }

    /**
     * No interception check is made: every list goes straight to scanHandleFunAfterIntercept and
     * true is returned.
     */
    @Override
    protected boolean VerifyIntercept(List<Capture.ScanResult> list) {
        scanHandleFunAfterIntercept(list);
        return true;
    }

    @Override
    protected View getInputView() {
        View view = LayoutInflater.from(this).inflate(R.layout.scan_top_retention, null);
        ievQuestionType = (InputEditView) view.findViewById(R.id.iev_question_type);
        etRemark = (RemarkEditView) view.findViewById(R.id.remark_view);
        tvTakeText = (TextView) view.findViewById(R.id.tv_take_text);
        // The images fragment is looked up in the activity's fragment manager rather than in the
        // inflated view. It is capped at three images, and imageObserver saves each change of
        // selection.
        fragmentImages = (SelectImageFragment) getFragmentManager().findFragmentById(R.id.fragment_images);
        fragmentImages.setMaxCount(3);
        fragmentImages.registerDataSetObserver(imageObserver);
        return view;
    }

    @Override
    protected String getScanType() {
        // The same key the upload task passes to TaskTempData and deleteListFromDB uses for delete
        // records.
        return "zhiscan";
    }

    @Override
    protected void scanWaybillNo(View view) {
        // In the in-field build with a photo-required type, the fields are checked and scanning
        // uses request code 819, whose result returns through onActivityResult.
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
        // Only a successful 819 result with data is handled here. The QR callback is cleared and
        // the single code goes straight to scanHandleFunAfterIntercept, skipping onScanResult's
        // checks and trimming.
        if (requestCode == 819 && resultCode == RESULT_OK && data != null) {
            QrManager.get().setResultCallback(null);
            String waybillCode = data.getStringExtra("SCAN_RESULT");
            List<Capture.ScanResult> list = new ArrayList<>();
            list.add(new Capture.ScanResult(waybillCode));
            scanHandleFunAfterIntercept(list);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected boolean verifyFieldRegular() {
        // The type is checked by the shown text, which select() sets together with selectedType.
        if (TextUtils.isEmpty(ievQuestionType.getContent())) {
            U.playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_tips_choose_retention_type));
            return false;
        }

        // Example: with isSpecial true and no image selected, a prompt is shown and false is
        // returned, so nothing is recorded.
        if (isSpecial) {
            if (fragmentImages.getSelectImages().size() <= 0) {
                U.playErrorTip();
                ToastUtils.showTextToast("\u8bf7\u5148\u62cd\u7167\u540e\u518d\u626b\u63cf");
                return false;
            }
        }
        return true;
    }


    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> list) {
        // Network details are read once and shared by every record in the batch.
        List<RetentionScanBillCode> queList = new ArrayList<>();
        String networkContact = LoginManager.get().getNetworkContact();
        String networkTypeName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkCity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();

        for (Capture.ScanResult result : list) {
            RetentionScanBillCode questionSend = new RetentionScanBillCode();
            questionSend.setScanTime(result.date);
            // The order matters: the waybill regex is tried first, then the main task number test,
            // and anything else is stored as a package number cut to 13 characters. Task-code
            // records are given no remainScanType.
            if (result.code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
                questionSend.setWaybillId(result.code);
                questionSend.setRemainScanType("1");//　扫描类型1为子运单，2为包裹
            } else if (LoginManager.get().getRegular().isMainTaskNo(result.code)) {
                questionSend.setTaskCode(result.code);
            } else {
                if (result.code.length() > 13) {
                    result.code = result.code.substring(0, 13);
                }
                questionSend.setPackageNumber(result.code);
                questionSend.setRemainScanType("2");
            }

            questionSend.setRemainStorageTypeCode(selectedType.code);
            questionSend.setRemainStorageTypeId(selectedType.id);
            questionSend.setRemainStorageTypeName(selectedType.name);
            questionSend.setRemainStorageDec(etRemark.getRemark());

            // Every record in the batch gets the same comma-joined image string from the
            // fragment's current selection.
            String imgUrl = fragmentImages.getSelectImages(",");
            questionSend.setImgUrl(imgUrl);
            questionSend.setListId(getListId());
            // hasUpload false and the user id are the columns the upload task's query filters on.
            questionSend.setHasUpload(false);
            questionSend.setUserId(LoginManager.get().getId());
            questionSend.setScanPda(U.getScanPda());
            questionSend.setScanNetworkContact(networkContact);
            questionSend.setScanNetworkCity(networkCity);
            questionSend.setScanNetworkProvince(networkProvince);
            questionSend.setScanNetworkTypeId(networkTypeId);
            questionSend.setScanNetworkTypeName(networkTypeName);
            queList.add(questionSend);
        }
        // 保存到数据库
        getPresenter().save(queList);

        // In the in-field build, photos and remark are cleared after each save. Elsewhere they
        // carry over to the next scan.
        if (RePluginSupport.BuildConfig.isInfield()) {
            fragmentImages.clean();
            etRemark.setRemark("");
        }
        return new ArrayList<>(queList);
    }

    @Override
    public List<RetentionScanBillCode> getScanList() {
        return null;
    }

    @Override
    protected boolean checkDbRepeat(String number) {
        // A number is a duplicate when any non-deleted record in the current list has it as
        // waybill, package or task code. The OR group is combined with the where conditions by
        // AND, so other lists are not counted.
        return DaoManager.getInstance().getDaoSession().getRetentionScanBillCodeDao().queryBuilder()
                .where(RetentionScanBillCodeDao.Properties.HasDelete.eq(false), RetentionScanBillCodeDao.Properties.ListId.eq(getListId()))
                .whereOr(RetentionScanBillCodeDao.Properties.WaybillId.eq(number)
                        , RetentionScanBillCodeDao.Properties.PackageNumber.eq(number)
                        , RetentionScanBillCodeDao.Properties.TaskCode.eq(number)).count() > 0l;
    }

    @Override
    protected void deleteFromDB(BaseScanBean data) {
        // Wraps the single bean in a list for the presenter's batch delete.
        getPresenter().delete(Arrays.asList(data));
    }

    @Override
    protected void deleteListFromDB(List list) {
        getPresenter().delete(list);
        // After the local delete, the removed records are also logged with the delete-record
        // service under "zhiscan", as a new list.
        IDeleteRecordProtocol service = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        service.insertDeleteRecord("zhiscan", new ArrayList(list));
    }

    @Override
    public void onQuestionTypesLoad(List<IAbnormalPieceInfo> list) {
        // 点击选择滞留类型
        ievQuestionType.setOnClickListener((v) -> select());

    }

    @Override
    public void onQuestionTypesLoad(String[] network, List<INetworkInfo> networkInfoList) {

    }

    /**
     * Opens the type chooser with EXTRA_TYPE "retention" and data type 3. Any result code other
     * than RESULT_OK returns early and keeps the previous type. On OK it clears the number field,
     * stores id, code and name as selectedType and shows the name. It then recomputes isSpecial
     * and shows the star on tvTakeText only when a photo is required.
     */
    public void select() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TYPE", "retention");
        bundle.putIntArray("EXTRA_QUESTION_DATA_TYPE", new int[]{3});

        ActivityResult.of(this).className(SeleteQuestionTypeActivity.class).params(bundle).forResult((resultCode, data) -> {
            if (resultCode != RESULT_OK) {
                return;
            }
            ievWaybillno.setContent("");
            String id = data.getStringExtra("id");
            String code = data.getStringExtra("code");
            String name = data.getStringExtra("name");
            selectedType = new QuestionType(id, code, name);
            ievQuestionType.setContent(name);

            isSpecial = QuestionUtils.isNeedTakePicture(CarRetentionActivity.this, selectedType.code);
            if (isSpecial) {
                tvTakeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_icon_starred, 0);
            } else {
                tvTakeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        });
    }

    @Override
    protected boolean onScanResult(int index, List<Capture.ScanResult> list) {
        // Fields are checked first, so a missing type or photo rejects the whole scan.
        if (!verifyFieldRegular()) {
            return false;
        }

        // Only a one-item list is format-checked and trimmed. Example: a 16-character package
        // number becomes its first 13 characters. Longer lists reach VerifyIntercept unchanged.
        if (list != null && list.size() == 1) {
            String input = list.get(0).code;

            if (!verifyWaybillRegular(input)) {
                return false;
            }

            // 如果单号不是主任务号且不以JT、UT打头，则截取保留13位
            if (!input.startsWith("JT")
                    && !input.startsWith("UT")
                    && !LoginManager.get().getRegular().isMainTaskNo(input)
                    && input.length() > 13) {
                list.get(0).code = input.substring(0, 13);
            }
        }

        return VerifyIntercept(list);
    }

    /**
     * Each change of selected images hands the full comma-joined selection to the presenter's
     * insertImageDao.
     */
    public DataSetObserver imageObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            getPresenter().insertImageDao(fragmentImages.getSelectImages(","));
        }
    };
    private IAbnormalPieceInfoProtocol protocol;

    /**
     * Hides the loading dialog, shows the success toast and closes the screen.
     */
    @Override
    public void onSubmitSuccess() {
        RetrofitFormNetwork.dismissLoading();
        ToastUtils.showTextToast(getString(R.string.str_submit_success));
        finish();
    }

    @Override
    protected boolean displayRightText() {
        return false;
    }

    @Override
    protected boolean filterScan(String code) {
        // Every code passes this filter.
        return true;
    }
}
