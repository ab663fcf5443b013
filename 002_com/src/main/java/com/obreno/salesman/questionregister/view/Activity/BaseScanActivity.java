/*
 * Abstract base screen that collects scanned or typed codes into a list, saves them through
 * subclass hooks and lets the user delete them again. A code enters through clickSure (typed
 * input) or onScanResult (scanner). It is checked against the subclass pattern and the checksum
 * helpers, then passed to VerifyIntercept, and finally to scanHandleFunAfterIntercept. That last
 * step drops codes already stored, asks the subclass to build beans and puts them at the top of
 * the adapter. Rows are removed by item delete, batch delete or scan-to-delete through
 * onDeleteScanCallback; each path updates the adapter list, the database hooks, the count label,
 * the collapsed panel offset and the right menu. The adapter's data list, the isExpand flag and
 * the right-menu text are shared by all these paths, and clickSure reads the menu text to pick its
 * branch.
 */
package com.obreno.salesman.questionregister.view.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obreno.salesman.base.DeleteScanManager;
import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.greendao.ScanDeleteBean;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.Scanner;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SlideRecyclerView;
import com.obreno.salesman.base.view.SoftKeyBoardListener;
import com.obreno.salesman.base.widget.LockDialog;
import com.obreno.salesman.base.widget.SimpleSearchView;
import com.obreno.salesman.base.widget.SlideBottomLayout;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IInterceptProtocol;
import com.obreno.salesman.protocol.entity.IIntercept;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.R;
import com.obreno.salesman.questionregister.greendao.bean.BaseScanBean;
import com.obreno.salesman.questionregister.task.ProblemScanCodeUploadTask;
import com.obreno.salesman.questionregister.view.Adapter.BaseScanAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 扫描界面管理类
 * </p>
 */
public abstract class BaseScanActivity<NetworkPresenter extends BasePresenter> extends BasePresenterToolbarActivity<NetworkPresenter> implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, SimpleSearchView.OnSearchViewListener, BaseScanAdapter.OnItemHandlerListener {
    /**
     * Header strip of the bottom panel; expandSlideBottom swaps its background between the
     * expanded and collapsed drawables.
     */
    private LinearLayout viewSlideTop;
    /**
     * Holds the column header view that getTableTitleView inflates, added at index 0; it is
     * visible only while the panel is expanded.
     */
    private FrameLayout viewTableTitle;
    private TextView tvExpandAll;

    /**
     * Select-all box in the batch bar: checking it selects every adapter row, unchecking clears
     * the selection, and onSelectedNumChange moves it back in step with the selected count.
     */
    CheckBox cbOperationSelector;
    TextView tvOperationNum;
    /**
     * Batch bar with select-all, selected count and delete; shown only while the panel is
     * expanded.
     */
    View viewOperation;

    protected SlideBottomLayout slideBottomLayout;
    protected SlideRecyclerView rvScanList;
    protected BaseScanAdapter mAdapter;
    protected TextView mTvScanNum;
    /**
     * True while the bottom panel is expanded. While it is false, emptying or first filling the
     * list moves the collapsed panel by one row height, and the back key uses it to collapse the
     * panel instead of leaving.
     */
    boolean isExpand;
    protected BaseScanActivity.WayBillChangeListener wayBillChangeListener;
    /**
     * Shown and dismissed by onKeyDown; keyListener routes keys pressed while it has focus back to
     * the activity so the same keys can close it.
     */
    private LockDialog lockDialog;
    protected InputEditView ievWaybillno;
    protected Vibrator vibrator;
    /**
     * Receives a code scanned in delete mode and removes the first not-yet-uploaded row whose
     * field matches it. The field compared depends on which pattern the subclass uses. Returns a
     * ScanDeleteBean built from the row's scan time and matched value, or null when no row
     * matched.
     */
    DeleteScanManager.OnDeleteScanCallback onDeleteScanCallback = new DeleteScanManager.OnDeleteScanCallback() {
        @Override
        public ScanDeleteBean onDeleteSuccess(String scanModel) {
            Iterator<BaseScanBean> temporary = mAdapter.getDatas().iterator();
            while (temporary.hasNext()) {
                BaseScanBean model = temporary.next();
                // A null or 0 upload time counts as not uploaded; every other row is skipped, so
                // only unsent rows can be removed this way.
                if (model.getUploadTime() != null && model.getUploadTime() != 0) {//上传过的运单不允许删除
                    continue;
                }
                String content = null;
                // Each branch compares the active input pattern by string equality with a literal
                // pattern, so a pattern equal to none of them leaves content null for every row
                // and the method returns null.
                if (getWaybillInputRagular().equals(Constant.SCAN_WAYBILL_REGULAR) && scanModel.equals(model.getWaybillId())) {
                    content = model.getWaybillId();
                } else if (getWaybillInputRagular().equals(Constant.SCAN_WAYBILL_PACKAGE_REGULAR) && (scanModel.equals(model.getWaybillId()) || scanModel.equals(model.getPackageNumber()))) {
                    if (TextUtils.isEmpty(model.getWaybillId())) {
                        content = model.getPackageNumber();
                    } else {
                        content = model.getWaybillId();
                    }
                } else if (getWaybillInputRagular().equals(LoginManager.get().getRegular().getCarSignNumber()) && scanModel.equals(model.getCarSignNumber())) {
                    content = model.getCarSignNumber();
                } else if (getWaybillInputRagular().equals(Constant.SCAN_WAYBILL_PACKAGE_TASKCODE_REGULAR) && (scanModel.equals(model.getWaybillId()) || scanModel.equals(model.getPackageNumber()) || scanModel.equals(model.getTaskCode()))) {
                    content = model.getWaybillId();
                    if (TextUtils.isEmpty(content)) {
                        if (TextUtils.isEmpty(model.getPackageNumber())) {
                            content = model.getTaskCode();
                        } else {
                            content = model.getPackageNumber();
                        }
                    }
                } else if (getWaybillInputRagular().equals("([\\w-]{13,})") && scanModel.equals(model.getPackageNumber())) {
                    content = model.getPackageNumber();
                } else if (getWaybillInputRagular().equals("([a-zA-Z]{4}\\d{11})") && scanModel.equals(model.getTaskCode())) {
                    content = model.getTaskCode();
                } else if (getWaybillInputRagular().equals("(XHD\\d{7})") && scanModel.equals(model.getWaybillId())) {
                    content = model.getWaybillId();
                } else if (getWaybillInputRagular().equals("(99\\d{11})|(88\\d{11})|(77\\d{11})|(66\\d{11})|(55\\d{11})|(44\\d{11})|(33\\d{11})|(22\\d{11})") && scanModel.equals(model.getWaybillId())) {
                    content = model.getWaybillId();
                }
                // Only the first matching row is handled; the method returns here, so a later row
                // with the same code stays in the list.
                if (!TextUtils.isEmpty(content)) {
                    //匹配到对应要删除的运单
                    ScanDeleteBean scanDeleteBean = new ScanDeleteBean(model.getScanTime(), true, content);
                    List<BaseScanBean> deleteList = new ArrayList();
                    deleteList.add(model);

                    // Removing through the iterator keeps the walk over the adapter's own list
                    // valid; the row is gone before deleteListFromDB runs and before the count
                    // label reads the new size.
                    temporary.remove();
                    deleteListFromDB(deleteList);
                    mTvScanNum.setText(getString(R.string.scan_list_num, mAdapter.getDatas().size() + ""));
                    ToastUtils.showTextToast(getString(R.string.delete_success));
                    // When the last row goes while the panel is collapsed, the panel moves back
                    // down by one row height, undoing the upward move made when the first row was
                    // added.
                    if (slideBottomLayout != null && mAdapter.getDatas().size() == 0 && !isExpand) {
                        slideBottomLayout.scroll2Offset(-getAdapterItemViewHeight());
                    }
                    mAdapter.notifyDataSetChanged();
                    return scanDeleteBean;
                }
            }
            return null;
        }
    };
    private IInterceptProtocol protocol;
    private boolean isToast;
    /**
     * Forwards every key event the lock dialog receives to onKeyDown and consumes it, so the lock
     * keys still toggle the dialog while it has focus.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            BaseScanActivity.this.onKeyDown(keyCode, event);
            return true;
        }
    };

    /**
     * Subclass reports whether a code is already stored; filterDBList drops each code for which
     * this returns true.
     */
    protected abstract boolean checkDbRepeat(String wayBillNo);

    public void commitSelectedList() {

    }

    /**
     * Used by onItemDelete, which calls it before removing the row from the adapter list.
     */
    protected abstract void deleteFromDB(BaseScanBean model);

    /**
     * Used by batch delete and scan-to-delete, both of which have already removed the rows from
     * the adapter list.
     */
    protected abstract void deleteListFromDB(List<BaseScanBean> deleteList);

    /**
     * When this returns false, WayBillChangeListener skips its own show and hide calls and leaves
     * the menu state to refreshRightMenu.
     */
    protected boolean displayRightText() {
        return true;
    }

    /**
     * Must return a view holding an InputEditView with id iev_waybillno; onViewInit calls methods
     * on that lookup without a null check.
     */
    protected abstract View getInputView();

    /**
     * The intercept service fetched here is the one the VerifyIntercept dialog uses to update
     * intercept status.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //关闭语音播报,整个扫描流程
        Scanner.get().turnOnScanSound(this, false);
        //获取拦截数据服务
        protocol = (IInterceptProtocol) AppSystemService.getService("INTERCEPT_DATA");
    }

    @Override
    protected void checkSystemTime() {
        U.checkTime();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_scan;
    }

    public String getOtherTitle() {
        return null;
    }

    @Override
    protected void initPresenter(NetworkPresenter presenter) {
    }

    /**
     * Order matters: the input view is set up first because refreshRightMenu and setColumnText
     * read ievWaybillno. The list and adapter come next, then the lock dialog, the bottom panel
     * and the batch bar, and last the EventBus registration that onDestroy undoes.
     */
    @Override
    protected void onViewInit() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //监听键盘
        SoftKeyBoardListener.setListener(this, this);
        //内场版才显示
        if (RePluginSupport.BuildConfig.isInfield()) {
            findViewById(R.id.view_user_info).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_account)).setText((String) SharePreferenceUitls.get(this, "userName", ""));
            ((TextView) findViewById(R.id.tv_user_name)).setText(LoginManager.get().getName());
        }


        FrameLayout flInput = findViewById(R.id.fl_input);
        View viewInput = getInputView();
        ievWaybillno = viewInput.findViewById(R.id.iev_waybillno);
        ievWaybillno.setRightIconClickListener(this::scanWaybillNo);
        wayBillChangeListener = new BaseScanActivity.WayBillChangeListener();
        ievWaybillno.getEtContent().addTextChangedListener(wayBillChangeListener);
        flInput.addView(viewInput);
        // mAdapter is still null at this point; the adapter null check inside refreshRightMenu
        // covers this early call.
        refreshRightMenu();
        if (!RePluginSupport.BuildConfig.isInfield()) {
            tvRightTitleName.setVisibility(View.GONE);
        }
        rvScanList = findViewById(R.id.ry_scan_code);
        rvScanList.setLayoutManager(new LinearLayoutManager(this));
        if (showListDivider()) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_line));
            rvScanList.addItemDecoration(dividerItemDecoration);
        }
        // Subclasses may override getScanAdapter; the item handler set next routes deletes and
        // selection counts back to this activity.
        mAdapter = getScanAdapter();
        mAdapter.setOnItemHandlerListener(this);
        rvScanList.setAdapter(mAdapter);
        mTvScanNum = findViewById(R.id.tv_scan_num);
        mTvScanNum.setText(getString(R.string.scan_list_num, "0"));

        lockDialog = new LockDialog(this);
        lockDialog.setOnKeyListener(keyListener);

        initSlideBottomLayout();
        initOperationView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Scanner.get().initSystemSetting(this);

    }

    /**
     * cbOperationSelector is used without a null check, so the layout must contain it, while the
     * selected-count label is optional.
     */
    private void initOperationView() {
        viewOperation = findViewById(R.id.view_operation);
        cbOperationSelector = findViewById(R.id.cb_operation_select_all);
        tvOperationNum = findViewById(R.id.tv_operation_num);
        if (tvOperationNum != null) {
            tvOperationNum.setText(getString(R.string.select_num, "0"));
        }
        cbOperationSelector.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mAdapter.selectAll();
            } else {
                mAdapter.clearSelect();
            }
        });
        // An empty or null selection vibrates and shows an error toast instead of deleting.
        findViewById(R.id.tv_operation_delete).setOnClickListener(v -> {
            List<BaseScanBean> list = mAdapter.getSelectedList();
            if (list != null && list.size() > 0) {
                deleteSelectedList();
            } else {
                U.vibrate();
                ToastUtils.showErrorToast("请选择要删除的条目");
            }
        });
    }

    /**
     * The title view must be added before setColumnText, which looks up the waybill column inside
     * viewTableTitle.
     */
    private void initSlideBottomLayout() {
        slideBottomLayout = findViewById(R.id.slideBottomLayout);
        tvExpandAll = (TextView) findViewById(R.id.tv_expand_all);

        tvExpandAll.setOnClickListener(v -> {
            expandSlideBottom(true);
        });
        viewSlideTop = (LinearLayout) findViewById(R.id.view_slide_top);

        viewTableTitle = (FrameLayout) findViewById(R.id.view_table_title);

        viewTableTitle.addView(getTableTitleView(), 0);

        setColumnText();
    }

    /**
     * Copies the input field's title into the waybill column header when the inflated header has
     * that column.
     */
    protected void setColumnText() {
        TextView viewById = viewTableTitle.findViewById(R.id.tv_table_waybillno_column);
        if (viewById != null) {
            viewById.setText(ievWaybillno.getTitle());
        }
    }

    /**
     * Inflates the infield or outfield header layout; with the default null getOtherTitle, the
     * other-title column keeps its layout text.
     */
    public View getTableTitleView() {
        int layoutId = 0;
        if (RePluginSupport.BuildConfig.isInfield()) {
            layoutId = R.layout.item_scan_top_title_in;
        } else {
            layoutId = R.layout.item_scan_top_title_out;
        }
        View view = LayoutInflater.from(getApplicationContext()).inflate(layoutId, null);
        if (!TextUtils.isEmpty(getOtherTitle())) {
            TextView tvOtherTitle = view.findViewById(R.id.tv_other_title);
            if (tvOtherTitle != null) {
                tvOtherTitle.setText(getOtherTitle());
            }
        }
        return view;
    }

    public int getRightTextColor() {
        return getResources().getColor(R.color.ff333333);
    }

    /**
     * Drops the selected rows from the adapter list, deletes them from the database, then resets
     * the count to 0 and clears the selection. For example, deleting all 5 rows while collapsed
     * leaves 0 rows, so the panel moves down by one row height.
     */
    public void deleteSelectedList() {
        List<BaseScanBean> deleteList = mAdapter.getSelectedList();
        mAdapter.getDatas().removeAll(deleteList);

        deleteListFromDB(deleteList);
        onSelectedNumChange(0);
        mAdapter.clearSelect();

        mTvScanNum.setText(getString(R.string.scan_list_num, "" + mAdapter.getDatas().size()));
        ToastUtils.showTextToast(getString(R.string.delete_success));
        if (slideBottomLayout != null && mAdapter.getDatas().size() == 0 && !isExpand) {
            slideBottomLayout.scroll2Offset(-getAdapterItemViewHeight());
        }
        refreshRightMenu();
    }

    /**
     * The label set here also steers clickSure, which compares the right title text with the
     * delete label. In the infield build the menu is always scan-delete.
     */
    void refreshRightMenu() {
        if (RePluginSupport.BuildConfig.isInfield()) {
            setRightMenu("扫描删除", v -> {
                clickSure();
            });
        } else {
            //输入内容合法时显示确定，存在未上传数据时显示全部上传，否则隐藏
            if (ievWaybillno.getContent().toString().matches(getWaybillInputRagular())) {
                setRightMenu("确定", v -> {
                    clickSure();
                });
                showRightMenu();
            } else if (mAdapter != null && mAdapter.isExistNoUploadData()) {
                setRightMenu("全部上传", v -> {
                    doStartAllUpload();
                });
                showRightMenu();
            } else {
                hideRightMenu();
            }
        }
    }

    /**
     * Queues an upload task on the TaskManager executor with null arguments and returns at once;
     * the toast is shown before any upload result is known.
     */
    private void doStartAllUpload() {
        ToastUtils.show("正在上传");
        TaskManager.get().getService().execute(new ProblemScanCodeUploadTask(null, null));
    }

    /**
     * Switches every bottom-panel view between its two states together: the label colour and size,
     * the batch bar, the header, the panel position and the row checkboxes.
     */
    public void expandSlideBottom(boolean isExpand) {
        if (isExpand) {
            this.isExpand = true;
            tvExpandAll.setVisibility(View.GONE);
            mTvScanNum.setTextColor(getResources().getColor(R.color.FF5b6687));
            mTvScanNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            viewOperation.setVisibility(View.VISIBLE);
            viewTableTitle.setVisibility(View.VISIBLE);
            slideBottomLayout.show();
            viewSlideTop.setBackgroundResource(R.drawable.shape_slide_top_expand);
            mAdapter.setCheckBoxVisible(true);
        } else {
            this.isExpand = false;
            tvExpandAll.setVisibility(View.VISIBLE);
            viewOperation.setVisibility(View.GONE);
            viewTableTitle.setVisibility(View.GONE);
            mTvScanNum.setTextColor(getResources().getColor(R.color.ff61666D));
            mTvScanNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            viewSlideTop.setBackgroundResource(R.mipmap.scan_bottom_bg);
            slideBottomLayout.hide();
            mAdapter.setCheckBoxVisible(false);
        }
    }

    /**
     * Delete label: opens delete scanning. Otherwise, the checksum helpers run only when the
     * pattern is one of the two constants. Every code must then be non-empty, fully match the
     * pattern and pass verifyFieldRegular before it goes to VerifyIntercept as a one-item list.
     */
    protected void clickSure() {
        if (tvRightTitleName.getText().toString().equals("扫描删除")) {
            DeleteScanManager.get().startScan(this, onDeleteScanCallback, getWaybillInputRagular(), getScanType());
        } else {
            String waybillNo = ievWaybillno.getContent().toString();
            String waybillRegular = getWaybillInputRagular();
            if (Constant.SCAN_WAYBILL_REGULAR.equals(waybillRegular)) {
                if (!U.verifyWaybillNo(waybillNo)) {
                    playErrorTip();
                    ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                    return;
                }
            } else if (Constant.SCAN_WAYBILL_PACKAGE_REGULAR.equals(waybillRegular)) {
                if (!U.verifyPkgNo(waybillNo) && !U.verifyWaybillNo(waybillNo)) {
                    playErrorTip();
                    ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                    return;
                }
            }

            if (TextUtils.isEmpty(waybillNo) || !waybillNo.matches(getWaybillInputRagular())) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                return;
            } else {
                if (verifyFieldRegular()) {
                    List<Capture.ScanResult> scanResultList = new ArrayList<Capture.ScanResult>();
                    scanResultList.add(new Capture.ScanResult(waybillNo));
                    VerifyIntercept(scanResultList);
                }
            }
        }
    }

    /**
     * Replaces each adapter row whose id equals an uploaded item's id with that item, keeping its
     * position. Ids are compared as long values, so two Long objects with the same value match.
     * Items not in the list are ignored, each item must be a BaseScanBean, and nothing happens
     * when the activity is finishing or the list is empty.
     */
    protected void updateUploadedList(List<IScanData> scanDataList) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (scanDataList != null && mAdapter.getDatas().size() > 0) {
            int size = mAdapter.getDatas().size();
            for (int i = 0; i < size; i++) {
                for (IScanData scanData : scanDataList) {
                    if (scanData.getId().longValue() == mAdapter.getDatas().get(i).getId().longValue()) {
                        mAdapter.getDatas().set(i, (BaseScanBean) scanData);
                        break;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            refreshRightMenu();
        }
    }

    /**
     * Starts from a new empty list and chooses the row layout by build variant; rows are added
     * later by scanHandleFunAfterIntercept.
     */
    protected BaseScanAdapter getScanAdapter() {
        int layoutId = 0;
        if (RePluginSupport.BuildConfig.isInfield()) {
            layoutId = R.layout.question_item_base_scan;
        } else {
            layoutId = R.layout.question_item_base_scan_out;
        }
        List<BaseScanBean> beanList = new ArrayList();
        return new BaseScanAdapter(this, beanList, layoutId);

    }

    /**
     * Right-icon handler: opens multi-scan with the input pattern, but only after
     * verifyFieldRegular passes.
     */
    protected void scanWaybillNo(View v) {
        if (verifyFieldRegular()) {
            startScanMutiNotIntercept(getWaybillInputRagular());
        }
    }

    /**
     * Rejects, with the error tip and a toast, any code that does not fully match the input
     * pattern.
     */
    @Override
    protected boolean filterScan(String content) {
        if (!content.matches(getWaybillInputRagular())) {
            playErrorTip();
            ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
            return false;
        }

        return true;
    }

    /**
     * A single result gets the checksum check and may be cut down; a multi-code result skips both.
     * The return value is VerifyIntercept's, which is false while the intercept dialog is still
     * open.
     */
    @Override
    protected boolean onScanResult(int requestCode, List<Capture.ScanResult> scanResultList) {
        if (!verifyFieldRegular()) {
            return false;
        }
        if (scanResultList != null && scanResultList.size() == 1) {
            String waybillNo = scanResultList.get(0).code;
            if (!verifyWaybillRegular(waybillNo)) {
                return false;
            }
            // Example: under the generic pattern a 15-character code not starting with JT or UT
            // keeps its first 13 characters, so a code of 13 digits followed by two letters
            // becomes just those 13 digits.
            if (!waybillNo.startsWith("JT") &&
                    !waybillNo.startsWith("UT") &&
                    (getWaybillInputRagular().equals(Constant.SCAN_WAYBILL_PACKAGE_REGULAR)
                            || getWaybillInputRagular().equals("([\\w-]{13,})"))
                    && waybillNo.length() > 13) {
                //问题件面单号只取前13位
                scanResultList.get(0).code = waybillNo.substring(0, 13);
            }
        }
        return VerifyIntercept(scanResultList);
    }

    /**
     * The branch depends on which constant the code itself matches, not on the subclass pattern; a
     * code matching neither constant passes unchanged.
     */
    protected boolean verifyWaybillRegular(String waybillNo) {
        if (waybillNo.matches(Constant.SCAN_WAYBILL_REGULAR)) {
            if (!U.verifyWaybillNo(waybillNo)) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                return false;
            }
        } else if (waybillNo.matches(Constant.SCAN_WAYBILL_PACKAGE_REGULAR)) {
            if (!U.verifyPkgNo(waybillNo) && !U.verifyWaybillNo(waybillNo)) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                return false;
            }
        }
        return true;
    }

    /**
     * Runs only after the intercept check. Every step works on the same list object, which
     * filterDBList changes in place.
     */
    protected void scanHandleFunAfterIntercept(List<Capture.ScanResult> scanResultList) {
        List<Capture.ScanResult> filterRepeatScanResult = filterDBList(scanResultList);
        // When every code was a repeat, nothing else happens: no success tip, and the input keeps
        // its text.
        if (filterRepeatScanResult.size() <= 0) {
            return;
        }

        //播放扫描成功提示
        playSuccessTip();
        List<BaseScanBean> list = scanResult(filterRepeatScanResult);
        // A subclass can return null to stop here; the codes are then not added and the input is
        // not cleared.
        if (list == null) {
            return;
        }
        // New rows go at index 0, so the newest scan is shown first.
        mAdapter.getDatas().addAll(0, list);
        //通知adapter更新
        mAdapter.notifyDataSetChanged();
        //更新扫描数量
        mTvScanNum.setText(getString(R.string.scan_list_num, mAdapter.getDatas().size() + ""));

        //清空当前输入框
        ievWaybillno.setContent(null);
        // When the list was empty before this scan, the collapsed panel rises by one row.
        if (slideBottomLayout != null && mAdapter.getDatas().size() == list.size() && !isExpand) {
            slideBottomLayout.scroll2Offset(getAdapterItemViewHeight());
        }
        refreshRightMenu();
    }

    protected void playSuccessTip() {
        U.playScanTip();
    }

    /**
     * 过滤数据库已经存在的数据
     *
     * @param scanResultList
     */
    protected List<Capture.ScanResult> filterDBList(List<Capture.ScanResult> scanResultList) {
        // The caller's list is changed in place. Every repeated code is removed and announced.
        Iterator<Capture.ScanResult> iterator = scanResultList.iterator();
        // The message depends on the code: one matching the waybill constant gets the
        // waybill-repeat text, the seal-tag pattern gets its own text, and any other code gets the
        // package-repeat text.
        while (iterator.hasNext()) {
            Capture.ScanResult result = iterator.next();
            if (checkDbRepeat(result.code)) {
                if (result.code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
                    ToastUtils.showErrorToast(String.format(getString(R.string.waybill_repeat), result.code));
                } else if (getWaybillInputRagular().equals(LoginManager.get().getRegular().getCarSignNumber())){
                    ToastUtils.showErrorToast(String.format("封车签%s已存在", result.code));
                } else {
                    ToastUtils.showErrorToast(String.format(getString(R.string.package_repeat), result.code));
                }
                iterator.remove();
                U.playRepeatTip();
            }
        }
        return scanResultList;
    }

    /**
     * Gate checked by clickSure, scanWaybillNo and onScanResult; when it returns false, the code
     * is dropped without further processing.
     */
    protected abstract boolean verifyFieldRegular();

    protected void playErrorTip() {
        U.playErrorTip();
    }

    /**
     * Key codes 131 and 102 open delete scanning in either build and consume the key; other keys
     * go to the base class.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 131:
            case 102:
                DeleteScanManager.get().startScan(this, onDeleteScanCallback, getWaybillInputRagular(), getScanType());
                return true;

            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * keyCode 为 103、132 时切换锁定对话框
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys arrive both directly and through keyListener, which passes both the down and up
        // event of each press. With the dialog showing, the down flips isToast to true and the up
        // flips it back to false and dismisses, so one press closes it.
        if (keyCode == 103 || keyCode == 132) {
            if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP) {
                if (lockDialog != null && !lockDialog.isShowing()) {
                    lockDialog.show();
                    isToast = false;
                } else {
                    isToast = !isToast;
                    if (!isToast) {
                        lockDialog.dismiss();
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSearch(String text) {
    }

    /**
     * Undoes the EventBus registration from onViewInit, cancels any vibration and clears
     * TaskTempData before the base teardown.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        vibrator.cancel();
        TaskTempData.clear();

        super.onDestroy();
    }

    @Override
    public void onActivityFinish() {

    }

    @Override
    public void onInputFocus(boolean hasFocus) {
    }

    @Override
    public void onExpandSearch(boolean isExpand) {

    }

    @Override
    public void onScanSearchText() {
    }

    protected abstract String getWaybillInputRagular();

    protected abstract String getScanType();

    protected boolean showListDivider() {
        return true;
    }

    /**
     * Deletes from the database before removing index pos from the adapter list, then resets the
     * selection count to 0.
     */
    @Override
    public void onItemDelete(int pos, BaseScanBean model) {
        deleteFromDB(model);
        mAdapter.getDatas().remove(pos);

        mAdapter.notifyDataSetChanged();
        mTvScanNum.setText(getString(R.string.scan_list_num, "" + mAdapter.getDatas().size()));

        onSelectedNumChange(0);

        ToastUtils.showTextToast(getString(R.string.delete_success));

        if (slideBottomLayout != null && mAdapter.getDatas().size() == 0 && !isExpand) {
            slideBottomLayout.scroll2Offset(-getAdapterItemViewHeight());
        }
        refreshRightMenu();
    }

    /**
     * Height of one row, used as the step for every collapsed-panel offset.
     */
    protected int getAdapterItemViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dp_32);
    }

    /**
     * Zero unchecks select-all, and unchecking a checked box fires its listener, which clears the
     * selection; a count equal to the item count checks it, and a count in between leaves it
     * unchanged.
     */
    @Override
    public void onSelectedNumChange(int num) {
        if (num == 0) {
            cbOperationSelector.setChecked(false);
        } else if (num == mAdapter.getItemCount()) {
            if (!cbOperationSelector.isChecked()) {
                if (num == mAdapter.getItemCount()) {
                    cbOperationSelector.setChecked(true);
                }
            }
        }
        if (tvOperationNum != null) {
            tvOperationNum.setText(getString(R.string.select_num, num + ""));
        }

    }

    /**
     * The bottom panel is hidden while the soft keyboard is up and shown again when it closes.
     */
    @Override
    public void keyBoardShow(int height) {
        if (slideBottomLayout != null) {
            slideBottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void keyBoardHide(int height) {
        if (slideBottomLayout != null) {
            slideBottomLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 检查扫描结果是否在拦截表中，有拦截运单时弹窗提示，否则直接继续后面的操作
     *
     * @param scanResultList
     */
    protected boolean VerifyIntercept(List<Capture.ScanResult> scanResultList) {
        //判断扫描包含的运单是否在拦截表中
        List<IIntercept> theSameSectionList = getTheSameSection(scanResultList);
        // Builds a comma list of intercepted waybills; the last comma is cut off with substring,
        // which is reached only when the list is non-empty.
        StringBuilder stringBuilder = new StringBuilder();
        for (IIntercept intercept : theSameSectionList) {
            stringBuilder.append(intercept.getWaybillNo() + ",");
        }
        if (theSameSectionList.size() > 0) {
            U.playIntercept();
            final BaseScanActivity activity = BaseScanActivity.this;
            new CustomDialog.Builder(this).view(R.layout.dialog_tip_common).setTextViewStr(R.id.tv_msg, getString(R.string.str_intercept_tip, stringBuilder.substring(0, stringBuilder.length() - 1))).setVisibility(R.id.btn_cancle, View.GONE).setVisibility(R.id.view_line, View.GONE).cancelTouchout(false).setCancelable(false).setTextViewColor(R.id.btn_sure, getResources().getColor(R.color.FF5454)).addViewOnclick(R.id.btn_sure, (dlg) -> {
                dlg.dismiss();
                // When the only hit is already complete, closing the dialog drops the whole batch
                // with no status update and no further processing.
                if (theSameSectionList.size() == 1 && theSameSectionList.get(0).isComplete()) {
                    return;
                }
                //调用接口，更新拦截表
                ((BaseScanActivity) activity).protocol.updateInterceptStatus(theSameSectionList);
                // Removes each scanned code that appears in the intercept list; for example,
                // scanning A, B and C with B intercepted continues with A and C.
                for (Iterator<Capture.ScanResult> iterator = scanResultList.iterator(); iterator.hasNext(); ) {
                    String waybill = iterator.next().code;
                    //处理掉运单中已经存在的拦截运单
                    for (IIntercept intercept : theSameSectionList) {
                        if (intercept.getWaybillNo().equals(waybill)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                BaseScanActivity.this.scanHandleFunAfterIntercept(scanResultList);
            }).build().show();
            // False means processing moved into the dialog's button handler and has not finished
            // yet.
            return false;
        }
        //进入原来执行流程
        scanHandleFunAfterIntercept(scanResultList);
        return true;
    }

    /**
     * 判断运单是否在拦截表中
     *
     * @param waybillno
     * @return
     */
    private IIntercept isInterceptWaybillNo(String waybillno) {
        // Looks the service up again on each call instead of using the protocol field.
        IInterceptProtocol protocol = (IInterceptProtocol) AppSystemService.getService("INTERCEPT_DATA");
        return protocol.isIntercept(waybillno);
    }

    /**
     * One lookup per code, in scan order; a code scanned twice adds its intercept twice.
     */
    public List<IIntercept> getTheSameSection(List<Capture.ScanResult> scanResultList) {
        List<IIntercept> waybillNoList = new ArrayList<>();
        int size = scanResultList.size();
        for (int j = 0; j < size; j++) {
            IIntercept intercept = isInterceptWaybillNo(scanResultList.get(j).code);
            if (intercept != null) {
                waybillNoList.add(intercept);
            }
        }

        return waybillNoList;
    }

    /**
     * 全选底部布局展开的时候只关闭底部显示界面，不关闭当前activity
     */
    @Override
    public void onBackPressed() {
        if (isExpandSlideBottom()) {
            return;
        }
        super.onBackPressed();
    }

    protected abstract List<BaseScanBean> scanResult(List<Capture.ScanResult> filterRepeatScanResult);

    /**
     * Runs on every edit of the input; its own show or hide is followed at once by
     * refreshRightMenu, which sets the final menu state.
     */
    class WayBillChangeListener implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().matches(getWaybillInputRagular())) {
                if (displayRightText()) {
                    showRightMenu();
                }
            } else {
                if (displayRightText()) {
                    if (!isExpand) {
                        hideRightMenu();
                    }
                }
            }
            refreshRightMenu();

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Collapses the expanded panel and resets its position, then moves it up by one row height
     * when rows remain; returning true tells onBackPressed the key was used.
     */
    protected boolean isExpandSlideBottom() {
        if (isExpand) {
            expandSlideBottom(false);
            if (slideBottomLayout != null) {
                if (mAdapter.getDatas().size() > 0) {
                    slideBottomLayout.restore();
                    slideBottomLayout.scroll2Offset(getAdapterItemViewHeight());
                } else {
                    slideBottomLayout.restore();
                }
            }
            return true;
        }
        return false;
    }
}
