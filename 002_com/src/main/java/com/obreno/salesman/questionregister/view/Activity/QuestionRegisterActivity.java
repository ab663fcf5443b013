/*
 * Registers a problem piece for one or more scanned items, in either a receiving mode (keyed by
 * order) or a delivering mode (keyed by waybill). The start methods pack the scan list, an
 * optional prefilled record and an abnormal flag into the launch bundle, and onViewInit reads them
 * and wires the views. initPresenter relies on the type read in onViewInit; it sets the
 * mode-specific title and data-type code, then calls setData2View to prefill from the passed
 * record or, for a single flagged scan, from a stored lookup. selectedType, the image count and
 * the remark gate onClick, which disables the button and asks the presenter to submit. The
 * presenter pulls getScanList and getUpload back through QuestionRegisterInterface and reports
 * through onSubmitSuccess or requestDataError, and both re-enable the button.
 */
package com.obreno.salesman.questionregister.view.Activity;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braveno.activityresult.library.ActivityResult;
import com.obreno.salesman.R;
import com.obreno.salesman.applog.greendao.SystemLog;
import com.obreno.salesman.base.event.EventQuestionRegisterSuccess;
import com.obreno.salesman.base.http.FileUtil;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.ui.fragment.SelectImageFragment;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.base.view.SoftKeyBoardListener;
import com.obreno.salesman.base.widget.RemarkEditView;
import com.obreno.salesman.base.widget.SlideBottomLayout;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IAbnormalPieceInfoProtocol;
import com.obreno.salesman.protocol.entity.IAbnormalPieceInfo;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.QuestionUtils;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.model.IAbnormal;
import com.obreno.salesman.questionregister.model.OrderAbnormalModel;
import com.obreno.salesman.questionregister.model.QuestionType;
import com.obreno.salesman.questionregister.model.WaybillAbnormalModel;
import com.obreno.salesman.questionregister.presenter.QuestionQueryPresenter;
import com.obreno.salesman.questionregister.presenter.QuestionRegisterInterface;
import com.obreno.salesman.questionregister.presenter.QuestionRegisterPresenter;
import com.obreno.salesman.questionregister.view.Adapter.QuestionScanAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * desc	   ：问题件登记
 */
public class QuestionRegisterActivity extends BasePresenterToolbarActivity<QuestionRegisterPresenter> implements SalemanButton.OnStatusChangeListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, QuestionRegisterInterface {

    /**
     * Receiving mode: order-number title, data type {1}, order lookup on open, order-based
     * submission and abnormal type code "1".
     */
    static final int TYPE_RECEIVED = 1;

    /**
     * Delivering mode: waybill title, data type {4}, waybill lookup on open, questionRegister
     * submission and type code "4".
     */
    static final int TYPE_DELIVER = 2;

    /**
     * Bundle key under which the start methods store the whole List<IScanData> of scanned items,
     * not a single id.
     */
    static final String EXTRA_ID = "waybillId";

    /**
     * Bundle key for an optional IAbnormal record; when present, setData2View fills the form from
     * it instead of querying.
     */
    static final String EXTRA_DATA = "data";

    /**
     * Bundle key for the mode; onViewInit falls back to 0 when it is absent, which matches neither
     * mode.
     */
    static final String EXTRA_TYPE = "type";

    @BindView(R.id.iev_question_type)
    InputEditView ievQuestionType;

    @BindView(R.id.btn_confirm)
    SalemanButton btnConfirm;

    @BindView(com.obreno.salesman.questionregister.R.id.iev_waybillno)
    InputEditView ievNo;

    @BindView(R.id.rv_question_list)
    RecyclerView rvList;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.slideBottomLayout)
    SlideBottomLayout slideBottomLayout;

    /**
     * The generated binder looks this view up by R.id.tv_list_num.
     */
    @BindView(2131493228)
    TextView tvListNum;

    /**
     * The generated binder looks this view up by R.id.tv_take_text; setTakeTextStatus puts the
     * required-photo star on its end drawable.
     */
    @BindView(2131493258)
    TextView tvTakeText;

    @BindView(com.obreno.salesman.questionregister.R.id.remark_view)
    RemarkEditView etRemark;

    /**
     * TYPE_RECEIVED, TYPE_DELIVER, or 0 when the launch bundle carried no mode.
     */
    private int type;

    private QuestionQueryPresenter questionQueryPresenter;

    private IAbnormalPieceInfoProtocol protocol;

    SelectImageFragment fragmentImages;

    /**
     * Scan list from the launch bundle; it drives field visibility, the list adapter and the ids
     * posted on success.
     */
    private List<IScanData> scanBeans;

    /**
     * Created lazily by setWaybillListData from scanBeans; getScanList turns each entry into one
     * upload record.
     */
    private ArrayList<Capture.ScanResult> scanResults;

    private QuestionScanAdapter questionScanAdapter;

    private IAbnormal abnormal;

    /**
     * Null until the user picks a type or a prefill resolves one; onClick and onBackPressed both
     * branch on it.
     */
    private QuestionType selectedType;

    /**
     * Passed to the type picker; {1} for receiving, {4} for delivering, and left null when the
     * mode is neither.
     */
    private int[] loadDataType;

    /**
     * Set by setTakeTextStatus; while true, an empty image list keeps the confirm button disabled.
     */
    private boolean isSpecial;

    /**
     * Stored from the picker result; nothing shown here reads it.
     */
    private String levelOneOpType;

    /**
     * The list is cast to Serializable for the bundle, so the caller must pass a serializable List
     * such as ArrayList, otherwise the cast throws ClassCastException.
     */
    public static void startReceived(Context context, boolean isAbnormal, IAbnormal data, List<IScanData> waybillNo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(QuestionRegisterActivity.EXTRA_ID, (Serializable) waybillNo);
        bundle.putSerializable(QuestionRegisterActivity.EXTRA_DATA, data);
        bundle.putBoolean("ABNORMAL", isAbnormal);
        bundle.putInt(QuestionRegisterActivity.EXTRA_TYPE, QuestionRegisterActivity.TYPE_RECEIVED);
        IntentUtils.startActivityForParms(context, QuestionRegisterActivity.class, bundle);
    }

    /**
     * Same bundle as startReceived except that the mode is TYPE_DELIVER.
     */
    public static void startDeliver(Context context, boolean isAbnormal, IAbnormal data, List<IScanData> waybillNo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(QuestionRegisterActivity.EXTRA_ID, (Serializable) waybillNo);
        bundle.putSerializable(QuestionRegisterActivity.EXTRA_DATA, data);
        bundle.putBoolean("ABNORMAL", isAbnormal);
        bundle.putInt(QuestionRegisterActivity.EXTRA_TYPE, QuestionRegisterActivity.TYPE_DELIVER);
        IntentUtils.startActivityForParms(context, QuestionRegisterActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return com.obreno.salesman.questionregister.R.layout.activity_question_register;
    }

    @Override
    protected void onViewInit() {
        type = getIntent().getIntExtra(QuestionRegisterActivity.EXTRA_TYPE, 0);
        setTitle(com.obreno.salesman.questionregister.R.string.str_question_register_title);
        protocol = (IAbnormalPieceInfoProtocol) AppSystemService.getService("ABNORMAL_PIECE_DATA_SERVICE");
        // At least one entry is required, because the next lines read scanBeans.get(0).
        scanBeans = (List<IScanData>) getIntent().getSerializableExtra(EXTRA_ID);
        // The number field appears only for a single scan; with several scans the sliding list
        // shows them instead.
        ievNo.setVisibility(scanBeans.size() == 1 ? View.VISIBLE : View.GONE);
        // The first waybill id is written even when the field is hidden, because setData2View
        // later queries by this field's text.
        ievNo.setContent(scanBeans.get(0).getWaybillId());
        ievNo.setEnabled(false);
        ievNo.hideRightIcon();
        slideBottomLayout.setVisibility(scanBeans.size() > 1 ? View.VISIBLE : View.GONE);
        tvListNum.setText(getString(com.obreno.salesman.questionregister.R.string.scan_list_num, "" + scanBeans.size()));
        btnConfirm.addEditTextWatch(ievNo.getEtContent(), ievQuestionType.getEtContent());
        btnConfirm.addOnStatusChangeListener(this);
        fragmentImages = (SelectImageFragment) getFragmentManager().findFragmentById(com.obreno.salesman.questionregister.R.id.fragment_images);
        fragmentImages.setMaxCount(5);
        // The image picker notifies imageObserver on every change; onDestroy unregisters it.
        fragmentImages.registerDataSetObserver(imageObserver);
        SoftKeyBoardListener.setListener(this, this);
        slideBottomLayout.setCanTouch(true);
        ievQuestionType.setOnClickListener(v -> {
            select();
        });
    }

    /**
     * Chooses the prefill source. A record in the launch bundle is applied directly. Otherwise,
     * with exactly one scan and the ABNORMAL flag set, the stored abnormal is queried by order id
     * (receiving) or waybill number (delivering) and applied once the observed result arrives,
     * with this activity as lifecycle owner.
     */
    private void setData2View() {
        Serializable data = getIntent().getSerializableExtra(EXTRA_DATA);
        if (data != null) {
            setData2View((IAbnormal) data);
        } else {

            if (scanBeans.size() == 1 && getIntent().getBooleanExtra("ABNORMAL", false)) {
                if (type == TYPE_RECEIVED) {
                    questionQueryPresenter.getOrderAbnormalByOrderId(ievNo.getContent().toString()).observe(this, data1 -> {
                        OrderAbnormalModel model = (OrderAbnormalModel) data1;

                        SystemLog.log(this, "收件打开：" + ievNo.getContent().toString() + ";getOrderAbnormalByOrderId,id:" + model.getAbnormalId() + ",code:" + model.getAbnormalCode() + ",name:" + model.getAbnormalName());

                        setData2View(model);
                    });
                } else if (type == TYPE_DELIVER) {
                    questionQueryPresenter.getWaybillAbnormalByWaybillNo(ievNo.getContent().toString()).observe(this, data12 -> {
                        WaybillAbnormalModel model = (WaybillAbnormalModel) data12;

                        SystemLog.log(this, "派件打开：" + ievNo.getContent().toString() + ";getWaybillAbnormalByWaybillNo,id:" + model.getAbnormalId() + ",code:" + model.getAbnormalCode() + ",name:" + model.getAbnormalName());


                        setData2View(model);
                    });
                }

            }
            // The list is built at once, without waiting for the query; a later setData2View call
            // clears scanResults and rebuilds it.
            setWaybillListData();
        }
    }

    /**
     * Applies a record: stores it, rebuilds the scan list, fills the number, images and remark,
     * and resolves the local problem type, first by id and then by code.
     */
    private void setData2View(IAbnormal data) {
        abnormal = data;
        // setWaybillListData only appends, so the list is cleared first to keep each scan from
        // appearing twice.
        if (scanResults != null) scanResults.clear();
        setWaybillListData();
        // An empty record id keeps the waybill number taken from the launch scan.
        if (!TextUtils.isEmpty(data.getId())) {
            ievNo.setContent(data.getId());
        }
        fragmentImages.setImgs(data.getImages());
        etRemark.setRemark(data.getRemark());
        IAbnormalPieceInfo info = protocol.findAbnormalById(data.getAbnormalId());

        if (info != null && data != null) {
            SystemLog.log(this, "questionRegiter form" + ((type == TYPE_RECEIVED) ? "收件" : "派件") + " findAbnormalById:" + data.getAbnormalId() + ",result id" + info.getId() + ",code" + info.getCode() + ",name:" + info.getName());
        }
        // Fallback by code. If neither lookup matches, a toast is shown and the method returns
        // with selectedType unchanged, so the type field stays empty and onClick opens the picker.
        if (info == null) {
            info = protocol.findByCode(data.getAbnormalCode());
            if (info == null) {
                ToastUtils.showTextToast(getString(com.obreno.salesman.questionregister.R.string.str_invalid_question_type));
                return;
            }
            SystemLog.log(this, "questionRegiter form" + ((type == TYPE_RECEIVED) ? "收件" : "派件") + " findByCode:" + data.getAbnormalCode() + ",result id" + info.getId() + ",code" + info.getCode() + ",name:" + info.getName());
        }

        // The numeric id is stored as text; getScanList parses it back with Integer.parseInt.
        selectedType = new QuestionType(info.getId() + "", info.getCode(), info.getName());
        setTakeTextStatus();
        // Shows the record's own abnormal name, not the name found by the lookup.
        ievQuestionType.setContent(data.getAbnormalName());
    }

    /**
     * Appends one ScanResult per scanned waybill id, logs the scans, and installs a fresh layout
     * manager and adapter. The adapter is built over scanBeans, not scanResults.
     */
    private void setWaybillListData() {
        if (scanResults == null) {
            scanResults = new ArrayList<>();
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < scanBeans.size(); i++) {
            scanResults.add(new Capture.ScanResult(scanBeans.get(i).getWaybillId()));
            stringBuilder.append(scanBeans.get(i) + ",");
        }
        SystemLog.log(this, "questionRegiter waybillNos:" + stringBuilder.toString());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        questionScanAdapter = new QuestionScanAdapter(this, com.obreno.salesman.questionregister.R.layout.item_question, scanBeans);
        rvList.setAdapter(questionScanAdapter);
    }

    @Override
    protected void initPresenter(QuestionRegisterPresenter presenter) {
        // Created here because setData2View, called at the end of this method, queries through it.
        questionQueryPresenter = new QuestionQueryPresenter(this);
        if (type == TYPE_RECEIVED) {
            ievNo.setTitle(getString(com.obreno.salesman.questionregister.R.string.str_orderno));
            loadDataType = new int[] {1};
        } else if (type == TYPE_DELIVER) {
            ievNo.setTitle(getString(com.obreno.salesman.questionregister.R.string.str_question_register_no));
            loadDataType = new int[] {4};
        }
        // Runs last, so that questionQueryPresenter and loadDataType already exist when a prefill
        // or picker needs them.
        setData2View();
    }

    @Override
    public void onBackPressed() {
        // Leaves directly only when no type is chosen and the button is inactive; any other state
        // asks for confirmation first.
        if (selectedType == null && !btnConfirm.isActive()) {
            super.onBackPressed();
        } else {
            showExitEditDialog();
        }
    }

    /**
     * The generated binder routes clicks on btn_confirm here through a debouncing listener.
     */
    @OnClick(2131492904)
    public void onClick() {
        // Without a type, the confirm button acts as a shortcut to the type picker.
        if (selectedType == null) {
            select();
            return;
        }
        // Whether a photo is mandatory depends on the chosen type's code.
        if (fragmentImages.getSelectImages().size() <= 0 && QuestionUtils.isNeedTakePicture(this, selectedType.getCode())) {
            ToastUtils.showTextToast(getString(com.obreno.salesman.questionregister.R.string.str_take_photos_please));
            return;
        }

        if (selectedType != null &&
                    TextUtils.isEmpty(etRemark.getRemark()) &&
                    QuestionUtils.isNeedDesc(selectedType.getCode())) {
            ToastUtils.show("请填写问题件说明");
            return;
        }

        // Disabled to block a second submission; onSubmitSuccess or requestDataError enables it
        // again.
        btnConfirm.disable();
        // Only receiving mode submits by order; every other mode value, including 0, takes the
        // waybill path.
        if (type == TYPE_RECEIVED) {
            getPresenter().questionRegisterByOrder();
        } else {
            getPresenter().questionRegister();
        }
    }

    /**
     * Called by the presenter while it submits. It builds one record per scanResults entry, and
     * all records share the chosen type, image list, remark, list id and scanning device. Example:
     * three scans, delivering mode, type id "12", give three records with abnormalPieceId 12 and
     * type code "4".
     */
    @Override
    public List<ProblemScanCode> getScanList() {
        List<ProblemScanCode> uploadData = new ArrayList<>();
        int scanSize = scanResults.size();
        for (int i = 0; i < scanSize; i++) {
            Capture.ScanResult scanResult = scanResults.get(i);
            ProblemScanCode problemScanCode = new ProblemScanCode();
            problemScanCode.setScanTime(scanResult.date);
            problemScanCode.setWaybillId(scanResult.code);
            if (selectedType != null) {
                problemScanCode.setAbnormalPieceCode(selectedType.code);
                // Integer.parseInt throws NumberFormatException if the type id is not numeric.
                problemScanCode.setAbnormalPieceId(Integer.parseInt(selectedType.id));
                problemScanCode.setAbnormalPieceName(selectedType.name);
                problemScanCode.setAbnormalTypeCode(type == TYPE_RECEIVED ? "1" : "4");
                problemScanCode.setAbnormalTypeName(selectedType.name);
            }
            // All selected images are joined into one comma-separated string, and every record
            // gets that same string.
            problemScanCode.setImages(fragmentImages.getSelectImages(","));
            problemScanCode.setListId(getListId());
            problemScanCode.setRemark(etRemark.getRemark());
            problemScanCode.setScanPda(U.getScanPda());
            uploadData.add(problemScanCode);
        }
        if (scanSize == 1) {
            SystemLog.log(this, "questionRegiter uploadData:" + uploadData.get(0).toString());
        } else {
            SystemLog.log(this, "questionRegiter mutiUploadSeleteType:" + selectedType.toString());
        }
        return uploadData;
    }

    /**
     * Receiving mode uploads to the OPS module under the order document name, and any other mode
     * to CSS under the waybill name. The returned Observable comes from the image fragment's
     * upload of the selected paths.
     */
    @Override
    public Observable<String> getUpload() {
        String module = type == TYPE_RECEIVED ? FileUtil.MODULE_NAME_OPS : FileUtil.MODULE_NAME_CSS;
        String name = type == TYPE_RECEIVED ? FileUtil.DOCUMENT_ORDER_PROBLEM_REGISTER : FileUtil.DOCUMENT_WAYBILL_PROBLEM_REGISTER;
        return fragmentImages.uploadImageByPaths(module, name);
    }

    /**
     * Opens the type picker with the mode's data-type array. On RESULT_OK it stores the returned
     * id, code, name and levelOneOpType, refreshes the photo star and activates the button; any
     * other result leaves the form unchanged.
     */
    public void select() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_TYPE", "question");
        bundle.putIntArray("EXTRA_QUESTION_DATA_TYPE", loadDataType);
        ActivityResult.of(this).className(SeleteQuestionTypeActivity.class).params(bundle).forResult((resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                String typeId = data.getStringExtra("id");
                String typeCode = data.getStringExtra("code");
                String typeName = data.getStringExtra("name");
                levelOneOpType = data.getStringExtra("levelOneOpType");
                selectedType = new QuestionType(typeId, typeCode, typeName);
                ievQuestionType.setContent(typeName);
                setTakeTextStatus();
                btnConfirm.active();
            }
        });
    }

    /**
     * Shows the star when the type is special or needs a photo, and clears all drawables
     * otherwise. onChange reads the end drawable, index 2, back to decide whether photos are
     * required.
     */
    private void setTakeTextStatus() {
        isSpecial = QuestionUtils.isSpecial(selectedType);
        if (isSpecial) {
            tvTakeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.obreno.salesman.questionregister.R.mipmap.ic_icon_starred, 0);
        } else {
            boolean isNeedTakePicture = QuestionUtils.isNeedTakePicture(this, selectedType.getCode());
            if (isNeedTakePicture) {
                tvTakeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.obreno.salesman.questionregister.R.mipmap.ic_icon_starred, 0);
            } else {
                tvTakeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    /**
     * Re-enables the button disabled in onClick before the base class handles the error.
     */
    @Override
    public void requestDataError(Throwable e) {
        btnConfirm.active();
        super.requestDataError(e);
    }

    /**
     * Posts an EventQuestionRegisterSuccess holding the shown type text and the waybill ids of
     * every scan, then closes the screen.
     */
    @Override
    public void onSubmitSuccess() {
        btnConfirm.active();
        ToastUtils.showTextToast(getString(com.obreno.salesman.questionregister.R.string.str_submit_success));
        int size = scanBeans.size();
        List<String> scanList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            scanList.add(scanBeans.get(i).getWaybillId());
        }
        EventBus.getDefault().post(new EventQuestionRegisterSuccess(ievQuestionType.getContent().toString(), scanList));
        finish();
    }

    @Override
    public void keyBoardShow(int height) {
        slideBottomLayout.setVisibility(View.GONE);

        // Scroll the content up by a fixed offset so the input stays above the keyboard
        if (ievNo.getEtContent().isFocused()) {
            // Posted so that the scroll runs after the layout has adjusted to the keyboard; the
            // offset is smaller when the number field has focus.
            scrollView.post(() -> scrollView.smoothScrollBy(0, getResources().getDimensionPixelSize(com.obreno.salesman.questionregister.R.dimen.dp_69)));
        } else {
            scrollView.post(() -> scrollView.smoothScrollBy(0, getResources().getDimensionPixelSize(com.obreno.salesman.questionregister.R.dimen.dp_110)));
        }
    }

    @Override
    public void keyBoardHide(int height) {
        // Restores the sliding list and the button only in multi-scan mode, matching the
        // visibility set in onViewInit.
        if (scanBeans != null && scanBeans.size() > 1) {
            slideBottomLayout.setVisibility(View.VISIBLE);

            btnConfirm.show();
            scrollView.smoothScrollBy(0, 0);
        }
    }

    /**
     * Counters the button's own text watching: if it turns active while labelled as submit, the
     * type is special, the star is shown and no image is selected, it is disabled again.
     */
    @Override
    public void onChange(boolean isActive) {
        if (isActive) {
            if (btnConfirm.getText().equals(getString(com.obreno.salesman.questionregister.R.string.str_submit))) {
                if (isSpecial) {
                    Drawable drawable = tvTakeText.getCompoundDrawables()[2];
                    List<String> imgPaths = fragmentImages.getSelectImages();
                    if (drawable != null && (imgPaths == null || imgPaths.isEmpty())) {
                        btnConfirm.disable();
                    }
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewInit.
        fragmentImages.unregisterDataSetObserver(imageObserver);
    }

    /**
     * After any image change it disables the button for a special type with no images, and
     * otherwise activates it, even before a type is chosen; onClick then opens the picker.
     */
    public DataSetObserver imageObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            List<String> selectImages = fragmentImages.getSelectImages();

            if (selectImages == null || selectImages.isEmpty()) {
                if (isSpecial) {
                    btnConfirm.disable();
                    return;
                }
            }
            btnConfirm.active();
        }
    };
}
