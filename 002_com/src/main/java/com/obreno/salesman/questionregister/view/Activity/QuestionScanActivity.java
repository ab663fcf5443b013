/*
 * Runs a problem-piece scan screen: the user picks a problem type, may add a remark and up to 10
 * photos, then scans waybill numbers, and each scan becomes a ProblemScanCode that the presenter
 * saves. The chosen type, its levelOneOpType and the photo-required flag are set in select() and
 * then read by verifyFieldRegular and scanResult, so a type has to be chosen before scanning is
 * allowed. When photos are attached, scanning goes through a separate scanner request (819), and
 * onActivityResult hands its result straight to scanHandleFunAfterIntercept. An upload button
 * starts a background upload task, and EventProblemScan events refresh the uploaded list on the
 * main thread.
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
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.event.EventProblemScan;
import com.obreno.salesman.base.http.FileUtil;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.scanphotoutils.QrManager;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.ui.fragment.SelectImageFragment;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.base.widget.RemarkEditView;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IDeleteRecordProtocol;
import com.obreno.salesman.questionregister.DaoManager;
import com.obreno.salesman.questionregister.QuestionUtils;
import com.obreno.salesman.questionregister.R;
import com.obreno.salesman.questionregister.greendao.bean.BaseScanBean;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.greendao.gen.ProblemScanCodeDao;
import com.obreno.salesman.questionregister.model.QuestionType;
import com.obreno.salesman.questionregister.presenter.QuestionRegisterInterface;
import com.obreno.salesman.questionregister.presenter.QuestionScanPresenter;
import com.obreno.salesman.questionregister.task.ProblemScanCodeUploadTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class QuestionScanActivity extends BaseScanActivity<QuestionScanPresenter> implements SalemanButton.OnStatusChangeListener,
        QuestionRegisterInterface {
    static final String EXTRA_ID = "waybillId";


    InputEditView ievQuestionType;
    RemarkEditView etRemark;
    TextView tvTakeText;
    SelectImageFragment fragmentImages;

    /**
     * Each change to the selected images saves the comma-joined image list through the presenter's
     * insertImageDao, so the attached photos are stored before any scan happens; getInputView
     * registers this observer.
     */
    public DataSetObserver imageObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            getPresenter().insertImageDao(fragmentImages.getSelectImages(","));
        }
    };
    /**
     * Stays null until the type picker returns OK; while it is null, scanResult leaves every
     * abnormal-piece field and the op type unset.
     */
    private QuestionType selectedType;
    private String levelOneOpType;
    /**
     * True when the chosen type requires a photo; verifyFieldRegular then refuses to scan until at
     * least one image is selected.
     */
    private boolean isSpecial;

    @Override
    protected int getLayoutId() {
        if (RePluginSupport.BuildConfig.isInfield()) {
            return R.layout.activity_question_scan_in;
        }
        return super.getLayoutId();
    }

    @Override
    protected String getWaybillInputRagular() {
        return Constant.SCAN_WAYBILL_REGULAR;
    }


    @Override
    protected void initPresenter(QuestionScanPresenter presenter) {
        super.initPresenter(presenter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventProblemScan scan) {
        updateUploadedList(scan.getList());
    }


    @Override
    protected void onViewInit() {
        super.onViewInit();
        setTitle(R.string.problem_scan);
        setColumnText();
        // In infield builds the base waybill watcher is replaced. A valid waybill number sets the
        // right title to a confirm label and makes it visible; any other text switches the label
        // to scan-delete without changing its visibility.
        if (RePluginSupport.BuildConfig.isInfield()) {
            ievWaybillno.getEtContent().removeTextChangedListener(wayBillChangeListener);
            ievWaybillno.getEtContent().addTextChangedListener(new TextWatchAdapter() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (U.verifyWaybillNo(editable.toString())) {
                        tvRightTitleName.setText("确认");
                        tvRightTitleName.setVisibility(View.VISIBLE);
                    } else {
                        tvRightTitleName.setText("扫描删除");
                    }
                }
            });
        }
        // The upload view may be missing from the chosen layout, hence the null check.
        // throttleFirst keeps only the first tap in each 3000 ms window, so rapid taps start one
        // task. Nothing runs offline (vibrate plus error toast) or when the adapter has no
        // un-uploaded records.
        View view = findViewById(R.id.tv_operation_upload);
        if (view != null) {
            RxView.clicks(view)
                    .throttleFirst(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aVoid -> {
                        if (!NetStatsUtils.isNetworkConnected(this)) {
                            U.vibrate();
                            ToastUtils.showErrorToast(getString(R.string.str_status_no_network));
                            return;
                        }
                        if (mAdapter == null || !mAdapter.isExistNoUploadData()) {
                            return;
                        }
                        ToastUtils.show("正在上传");
                        TaskManager.get().getService().execute(new ProblemScanCodeUploadTask(null, null));
                    });
        }
    }

    @Override
    protected View getInputView() {
        // The view is inflated without a parent. The image fragment is then looked up by id
        // through the activity's FragmentManager and capped at 10 images, and select() is wired to
        // the type field.
        View view = LayoutInflater.from(this).inflate(R.layout.scan_top_question, null);
        ievQuestionType = view.findViewById(R.id.iev_question_type);
        etRemark = view.findViewById(R.id.remark_view);
        tvTakeText = view.findViewById(R.id.tv_take_text);
        fragmentImages = (SelectImageFragment) getFragmentManager().findFragmentById(R.id.fragment_images);
        fragmentImages.setMaxCount(10);
        fragmentImages.registerDataSetObserver(imageObserver);
        ievQuestionType.setOnClickListener(v -> select());
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 819 matches the one passed to startScanBackNotIntercept in scanWaybillNo,
        // and -1 is RESULT_OK. The single SCAN_RESULT string is wrapped in a one-element list and
        // processed directly; every other result goes to the base class.
        if (requestCode == 819 && resultCode == -1 && data != null) {
            QrManager.get().setResultCallback(null);
            String result = data.getStringExtra("SCAN_RESULT");
            ArrayList<Capture.ScanResult> arrayList = new ArrayList<>();
            arrayList.add(new Capture.ScanResult(result));
            scanHandleFunAfterIntercept(arrayList);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void scanWaybillNo(View view) {
        // With no photos the base scan flow runs. With photos, the fields are validated first and
        // the scanner is started with request 819, so its result comes back through
        // onActivityResult.
        if (fragmentImages.getSelectImages().isEmpty()) {
            super.scanWaybillNo(view);
        } else {
            if (verifyFieldRegular()) {
                startScanBackNotIntercept(819, getWaybillInputRagular());
            }
        }
    }

    @Override
    protected boolean verifyFieldRegular() {
        // Checks run in order: a type must be chosen, then a remark if QuestionUtils.isNeedDesc
        // requires one for the type code, then a photo when isSpecial is set. Only the first and
        // third checks play an error tip.
        if (TextUtils.isEmpty(ievQuestionType.getContent())) {
            U.playErrorTip();
            ToastUtils.showTextToast(getString(R.string.str_tips_choose_question_type));
            return false;
        }
        if (selectedType != null) {
            if (TextUtils.isEmpty(etRemark.getRemark()) && QuestionUtils.isNeedDesc(selectedType.code)) {
                ToastUtils.show("请填写问题件说明");
                return false;
            }
        }
        if (isSpecial) {
            if (fragmentImages.getSelectImages().size() <= 0) {
                U.playErrorTip();
                ToastUtils.showTextToast("请先拍照后再扫描");
                return false;
            }
        }
        return true;

    }

    @Override
    protected boolean displayRightText() {
        return false;
    }

    @Override
    public void onChange(boolean status) {

    }

    @Override
    protected List<BaseScanBean> scanResult(List<Capture.ScanResult> list) {
        List<BaseScanBean> scanBeanList = new ArrayList<>();
        // Network details are read once per batch and copied into every record. All records in the
        // batch also share the same image string, remark, list id, user and PDA.
        String networkContact = LoginManager.get().getNetworkContact();
        String networkTypeName = LoginManager.get().getNetworkTypeName();
        String networkTypeId = LoginManager.get().getNetworkTypeId();
        String networkcity = LoginManager.get().getNetworkCity();
        String networkProvince = LoginManager.get().getNetworkProvince();
        for (Capture.ScanResult data : list) {
            ProblemScanCode scanCode = new ProblemScanCode();
            scanCode.setScanTime(data.date);
            scanCode.setWaybillId(data.code);
            if (selectedType != null) {
                // abnormalTypeCode is fixed at "2", the same value select() passes as the question
                // data type filter. Integer.parseInt throws if the picker returned a non-numeric
                // id.
                scanCode.setAbnormalPieceCode(selectedType.code);
                scanCode.setAbnormalPieceId(Integer.parseInt(selectedType.id));
                scanCode.setAbnormalPieceName(selectedType.name);
                scanCode.setAbnormalTypeCode("2");
                scanCode.setAbnormalTypeName(selectedType.name);
                scanCode.setOpType(levelOneOpType);
            }
            scanCode.setScanNetworkContact(networkContact);
            scanCode.setScanNetworkCity(networkcity);
            scanCode.setScanNetworkProvince(networkProvince);
            scanCode.setScanNetworkTypeId(networkTypeId);
            scanCode.setScanNetworkTypeName(networkTypeName);
            scanCode.setImages(fragmentImages.getSelectImages(","));
            scanCode.setListId(getListId());
            scanCode.setUserId(LoginManager.get().getId());
            scanCode.setRemark(etRemark.getRemark());
            scanCode.setScanPda(U.getScanPda());
            scanBeanList.add(scanCode);
        }
        // After saving, the photos and the remark are cleared. For example, two waybills scanned
        // in one batch both carry the same photos, while the next scan starts with none and, for a
        // photo-required type, fails validation until a new photo is taken.
        getPresenter().save((List) scanBeanList);
        fragmentImages.clean();
        etRemark.setRemark("");
        return new ArrayList<> (scanBeanList);
    }

    @Override
    protected boolean VerifyIntercept(List<Capture.ScanResult> list) {
        // Hands a copy of the list to the post-intercept handler and always returns true, so the
        // base class treats the scan as handled here.
        scanHandleFunAfterIntercept(new ArrayList<>(list));
        return true;
    }

    @Override
    protected boolean checkDbRepeat(String waybillNo) {
        // Counts records that are not flagged deleted and have the current list id and this
        // waybill number; any count above zero marks the scan as a repeat.
        long count = DaoManager.getInstance().getDaoSession().getProblemScanCodeDao().queryBuilder().where((ProblemScanCodeDao.Properties.HasDelete.eq(false)), new WhereCondition[]{ProblemScanCodeDao.Properties.ListId.eq(getListId()),ProblemScanCodeDao.Properties.WaybillId.eq(waybillNo)}).count();
        return count > 0;
    }

    @Override
    public void onSubmitSuccess() {
        // Dismisses the shared loading indicator before the toast, then closes the screen.
        RetrofitFormNetwork.dismissLoading();
        ToastUtils.showTextToast(getString(R.string.str_submit_success));
        finish();
    }

    @Override
    protected void deleteFromDB(BaseScanBean bean) {
        getPresenter().delete(Arrays.asList(bean));
    }

    @Override
    protected void deleteListFromDB(List<BaseScanBean> list) {
        getPresenter().delete(list);
        // After the presenter deletes the records, the deletion is also logged under the
        // "problemscan" type through the service looked up by name. The cast assumes that service
        // is registered.
        IDeleteRecordProtocol protocol = (IDeleteRecordProtocol) AppSystemService.getService("DELETE_RECORD_SERVICE");
        protocol.insertDeleteRecord("problemscan", new ArrayList<BaseScanBean>(list));
    }

    @Override
    public void deleteSelectedList() {
        // The base deletion runs only after the user confirms in the dialog.
        DialogUtils.showDialog(this, "确认删除扫描记录", v -> {
            QuestionScanActivity.super.deleteSelectedList();
        });
    }

    @Override
    public void keyBoardHide(int height) {
        super.keyBoardHide(height);
    }

    @Override
    protected void playSuccessTip() {
        // Infield builds play the scan tip and other builds play the beep tip.
        if (RePluginSupport.BuildConfig.isInfield()) {
            U.playScanTip();
        } else {
            U.playBeedTip();
        }
    }

    @Override
    public List<ProblemScanCode> getScanList() {
        return null;
    }

    @Override
    public Observable<String> getUpload() {
        // Uploads the selected image paths under the problem-register module and document
        // constants and emits the result as a String.
        return fragmentImages.uploadImageByPaths(FileUtil.MODULE_NAME_CSS, FileUtil.DOCUMENT_WAYBILL_PROBLEM_REGISTER);
    }

    @Override
    protected String getScanType() {
        return "problemscan";
    }

    public void select() {
        // Opens the type picker filtered to question data type 2 and ignores any result other than
        // OK. On OK it clears the waybill input, stores the new type and its levelOneOpType, and
        // marks the photo label with a star icon when the type requires a picture.
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TYPE", "question");
        bundle.putIntArray("EXTRA_QUESTION_DATA_TYPE", new int[]{2});
        ActivityResult.of(this).className(SeleteQuestionTypeActivity.class).params(bundle).forResult((resultCode, data) -> {
            if (resultCode != -1) {
                return;
            }
            ievWaybillno.setContent("");
            String id = data.getStringExtra("id");
            String code = data.getStringExtra("code");
            String name = data.getStringExtra("name");
            levelOneOpType = data.getStringExtra("levelOneOpType");
            selectedType = new QuestionType(id, code, name);
            ievQuestionType.setContent(name);
            isSpecial = QuestionUtils.isNeedTakePicture(this, selectedType.code);
            if (isSpecial) {
                tvTakeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_icon_starred, 0);
            } else {
                tvTakeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        });
    }

}
