/*
 * Abstract base screen for collecting waybill and package codes into a list. Codes come from a
 * hardware scan, the camera scan flow or typed input. They are checked against the subclass's
 * input pattern and the checksum helpers in U, then go through the parent's interception step. In
 * scanHandleFunAfterIntercept they are de-duplicated against storage, turned into beans by the
 * subclass and put at the top of the adapter list. A sliding bottom panel shows the list, and
 * expanding it adds selection, delete and commit controls. The isExpand flag decides how the panel
 * offset changes when the list fills, empties or back is pressed.
 */
package com.obreno.salesman.message.view.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.presenter.BasePresenter;
import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.service.TaskTempData;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.DialogUtils;
import com.obreno.salesman.base.utils.Scanner;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SoftKeyBoardListener;
import com.obreno.salesman.base.widget.LockDialog;
import com.obreno.salesman.base.widget.SimpleSearchView;
import com.obreno.salesman.base.widget.SlideBottomLayout;
import com.obreno.salesman.message.R;
import com.obreno.salesman.message.greendao.bean.BaseScanBean;
import com.obreno.salesman.message.view.Adapter.BaseScanAdapter;
import com.obreno.salesman.protocol.entity.IScanData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseScanActivity<NetworkPresenter extends BasePresenter> extends BaseInterceptActivity<NetworkPresenter> implements
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener, SimpleSearchView.OnSearchViewListener, BaseScanAdapter.OnItemHandlerListener {
    /**
     * Set by deleteSelectedList to the open delete confirmation and dismissed by refresh once
     * updated data arrives.
     */
    protected CustomDialog customDialog;
    protected TextView mTvScanNum;
    protected BaseScanAdapter mAdapter;
    protected SlideBottomLayout slideBottomLayout;
    protected RecyclerView rvScanList;
    protected CheckBox cbOperationSelector;
    private TextView tvExpandAll;
    /**
     * True while the bottom panel is expanded into selection mode. Offset, menu and back handling
     * all branch on it.
     */
    boolean isExpand;
    protected InputEditView ievWaybillno;
    private LinearLayout viewSlideTop;
    protected TextView tvOperationNum;
    View viewOperation;
    private FrameLayout viewTableTitle;
    /**
     * Shown and dismissed from onKeyDown. Its key listener sends keys back into onKeyDown so the
     * same keys still work while it covers the screen.
     */
    private LockDialog lockDialog;
    protected Vibrator vibrator;

    @Override
    protected void checkSystemTime() {
        //检测系统时间
        U.checkTime();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_base_scan;
    }

    @Override
    protected void initPresenter(NetworkPresenter presenter) {

    }

    @Override
    protected void onViewInit() {
        // Turns off the scanner's own sound, leaving the feedback to this class's error and repeat
        // tips.
        Scanner.get().turnOnScanSound(this, false);
        if (RePluginSupport.BuildConfig.isInfield()) {
            findViewById(R.id.view_user_info).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_account)).setText((String) SharePreferenceUitls.get(this, "userName", ""));
            ((TextView) findViewById(R.id.tv_user_name)).setText(LoginManager.get().getName());
        }
        // Temporary task data is cleared here and again in onDestroy, so each screen starts with
        // it empty.
        TaskTempData.clear();
        hideRightMenu();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        SoftKeyBoardListener.setListener(this, this);
        FrameLayout fl = (FrameLayout) findViewById(R.id.fl_input);
        // The input view has to be attached before refreshRightMenu and initSlideBottomLayout,
        // because both read ievWaybillno. mAdapter is still null at the refreshRightMenu call,
        // which that method allows for.
        View inputView = getInputView();
        ievWaybillno = (InputEditView) inputView.findViewById(R.id.iev_waybillno);
        ievWaybillno.setRightIconClickListener(this::scanWaybillNo);
        ievWaybillno.getEtContent().addTextChangedListener(new WayBillChangeListener());
        fl.addView(inputView);
        refreshRightMenu();

        rvScanList = (RecyclerView) findViewById(R.id.ry_scan_code);
        rvScanList.setLayoutManager(new LinearLayoutManager(this));
        if (showListDivider()) {
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_line));
            rvScanList.addItemDecoration(divider);
        }
        mAdapter = getScanAdapter();
        mAdapter.setOnItemHandlerListener(this);
        rvScanList.setAdapter(mAdapter);
        mTvScanNum = (TextView) findViewById(R.id.tv_scan_num);
        // The scan count label starts at zero and is reformatted after every add or delete.
        setSelectedNum(mTvScanNum, R.string.scan_list_num, "0");

        lockDialog = new LockDialog(this);
        lockDialog.setOnKeyListener(keyListener);

        initSlideBottomLayout();
        initOperationView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the scanner's system settings on every resume, not only once at creation.
        Scanner.get().initSystemSetting(this);
    }

    private void initOperationView() {
        viewOperation = findViewById(R.id.view_operation);
        cbOperationSelector = (CheckBox) findViewById(R.id.cb_operation_select_all);
        tvOperationNum = (TextView) findViewById(R.id.tv_operation_num);
        setSelectedNum(tvOperationNum, R.string.select_num, "0");
        // onSelectedNumChange sets this checkbox from code. That also fires this listener, so
        // unchecking at zero calls clearSelect and checking at full selection calls selectAll.
        cbOperationSelector.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mAdapter.selectAll();
            } else {
                mAdapter.clearSelect();
            }
        });
        findViewById(R.id.tv_operation_delete).setOnClickListener(v -> deleteSelectedList());
        findViewById(R.id.tv_operation_commit).setOnClickListener(v -> commitSelectedList());
    }

    private void commitSelectedList() {

    }

    private void initSlideBottomLayout() {
        slideBottomLayout = (SlideBottomLayout) findViewById(R.id.slideBottomLayout);
        tvExpandAll = (TextView) findViewById(R.id.tv_expand_all);
        tvExpandAll.setOnClickListener(v -> expandSlideBottom(true));
        viewSlideTop = (LinearLayout) findViewById(R.id.view_slide_top);
        viewTableTitle = (FrameLayout) findViewById(R.id.view_table_title);
        // The table title column is labelled with the input view's own title, so both show the
        // same wording.
        viewTableTitle.addView(getTableTitleView());
        TextView tvTitle = (TextView) viewTableTitle.findViewById(R.id.tv_table_waybillno_column);
        if(tvTitle!=null){
            String inputTitle=ievWaybillno.getTitle();
            tvTitle.setText(inputTitle);
        }
    }


    /**
     * Picks the right menu. Input matching the subclass pattern gives a confirm action that runs
     * clickSure. Otherwise, an adapter holding items not yet uploaded gives upload-all, if the
     * subclass allows it. In every other case the menu is hidden.
     */
    protected void refreshRightMenu() {
        String input = ievWaybillno.getContent().toString();
        if (input.matches(getWaybillInputRagular())) {
            setRightMenu("确定", view -> clickSure());
            showRightMenu();
        } else {
            if (mAdapter != null && mAdapter.isExistNoUploadData() && supportAllUpload()) {
                setRightMenu("全部上传", view -> doStartAllUpload());
                showRightMenu();
            } else {
                hideRightMenu();
            }
        }
    }

    protected boolean supportAllUpload() {
        return true;
    }

    protected void doStartAllUpload() {
    }

    /**
     * Replaces each list item whose id matches an entry in scanDatas, keeping its position. Items
     * with no match stay unchanged, and every entry must be a BaseScanBean for the cast to work.
     * Selection and the dialog are reset only when the list is non-empty, but the menu is always
     * re-evaluated.
     */
    public void refresh(List<IScanData> scanDatas) {
        int count = mAdapter.getDatas().size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                IScanData scandata = findById(scanDatas, mAdapter.getDatas().get(i).getId());
                if (scandata != null) {
                    mAdapter.getDatas().set(i, (BaseScanBean) scandata);
                }
            }
            mAdapter.clearSelect();
            if (customDialog != null) {
                customDialog.dismiss();
            }
        }
        refreshRightMenu();
    }

    /**
     * Compares with longValue because == on two Long objects compares references. A null id on
     * either side never matches.
     */
    private IScanData findById(List<IScanData> scanDatas, Long id) {
        for (int i = 0; i < scanDatas.size(); i++) {
            Long t = scanDatas.get(i).getId();
            if (t != null && id != null && id.longValue() == t.longValue())
                return scanDatas.get(i);
        }
        return null;
    }

    class WayBillChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * The show and hide calls here are followed by refreshRightMenu, which decides the menu's
         * final state on every keystroke.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().matches(getWaybillInputRagular())) {
                if (displayRightText())
                    showRightMenu();
            } else {
                if (displayRightText() && !isExpand) {
                    hideRightMenu();
                }
            }
            refreshRightMenu();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    protected boolean displayRightText() {
        return true;
    }

    @Override
    public void onActivityFinish() {
    }

    /**
     * Inflated with no parent. The extra column title is replaced only when the subclass returns
     * non-empty text, so the default null keeps the layout's own text.
     */
    public View getTableTitleView() {
        View mView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_scan_top_title, null);
        if (!TextUtils.isEmpty(getOtherTitle())) {
            ((TextView) mView.findViewById(R.id.tv_other_title)).setText(getOtherTitle());
        }
        return mView;
    }

    public String getOtherTitle() {
        return null;
    }

    /**
     * Field validation runs first for every scan. The per-code checksum check is applied only when
     * exactly one result arrives, and larger batches go to VerifyIntercept without it.
     */
    @Override
    protected boolean onScanResult(int requestCode, List<Capture.ScanResult> results) {
        if (!verifyFieldRegular()) {
            return false;
        }
        if (results != null && results.size() == 1) {
            String waybillno = results.get(0).code;
            boolean flag = verifyWaybillRegular(waybillno);
            if (!flag) return false;
        }
        return VerifyIntercept(results);
    }

    /**
     * Rejects any content not matching the subclass's input pattern, with the error sound and a
     * toast.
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


    protected List<Capture.ScanResult> filterDBList(List<Capture.ScanResult> results) {
        // This is the same list the caller passed in, so removals change the caller's list too.
        // Every repeated code is dropped and announced.
        List<Capture.ScanResult> list = results;
        Iterator<Capture.ScanResult> iterator = list.iterator();
        while (iterator.hasNext()) {
            Capture.ScanResult result = iterator.next();
            if (checkDbRepeat(result.code)) {
                // Which message is shown depends on the code's shape: waybill-shaped codes get the
                // waybill message, all others the package message.
                if (result.code.matches(Constant.SCAN_WAYBILL_REGULAR)) {
                    ToastUtils.showErrorToast(String.format(getString(R.string.waybill_repeat), result.code));
                } else {
                    ToastUtils.showErrorToast(String.format(getString(R.string.package_repeat), result.code));
                }
                iterator.remove();
                U.playRepeatTip();
            }
        }
        return list;
    }

    //判断运单号的合法性
    private boolean verifyWaybillRegular(String waybillno) {
        if (waybillno.matches(Constant.SCAN_WAYBILL_REGULAR)) {
            boolean isRight = U.verifyWaybillNo(waybillno);
            if (!isRight) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                return false;
            }
        } else if (waybillno.matches(Constant.SCAN_WAYBILL_PACKAGE_REGULAR)) {
            boolean isPakageNo = U.verifyPkgNo(waybillno);
            boolean isRight = U.verifyWaybillNo(waybillno);
            if (!isPakageNo && !isRight) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                return false;
            }
        }
        return true;
    }

    protected boolean showListDivider() {
        return true;
    }


    /**
     * Click handler for the input's right icon. It starts a multi-scan limited to the subclass's
     * pattern, but only after field validation passes.
     */
    protected void scanWaybillNo(View view) {
        if (verifyFieldRegular()) {
            startScanMuti(getWaybillInputRagular());
        }
    }

    protected abstract boolean verifyFieldRegular();

    /**
     * Default adapter starting with an empty list and the standard collection row layout.
     */
    protected BaseScanAdapter getScanAdapter() {
        return new BaseScanAdapter(this, new ArrayList<>(), R.layout.item_scan_collection);
    }

    /**
     * 获取全局输入框布局
     */
    protected abstract View getInputView();

    /**
     * 单号录入格式正则
     */
    protected abstract String getWaybillInputRagular();

    protected abstract List<BaseScanBean> scanResult(List<Capture.ScanResult> results);

    protected abstract boolean checkDbRepeat(String waybillNo);

    /**
     * Returns false without touching the list when de-duplication removes every code or the
     * subclass returns null. New beans go in at index 0, so the newest scans are shown first. The
     * input box is cleared after a successful add.
     */
    @Override
    protected boolean scanHandleFunAfterIntercept(List<Capture.ScanResult> results) {
        results = filterDBList(results);
        if (results.size() <= 0) {
            return false;
        }
        List<BaseScanBean> scans = scanResult(results);
        if (scans == null) return false;
        mAdapter.getDatas().addAll(0, scans);
        mAdapter.notifyDataSetChanged();
        refreshRightMenu();
        setSelectedNum(mTvScanNum, R.string.scan_list_num, "" + mAdapter.getDatas().size());
        ievWaybillno.setContent(null);
        // When the list grows from empty while collapsed, the bottom panel is raised
        // by one item height. Deleting the last item lowers it by the same amount, which keeps the
        // offsets balanced.
        if (slideBottomLayout != null && mAdapter.getDatas().size() == scans.size() && !isExpand) {
            slideBottomLayout.scroll2Offset(getAdapterItemViewHeight());
        }
        afterScan();
        return true;
    }

    protected void afterScan() {

    }

    /**
     * 点击输入框确定按钮
     */
    protected void clickSure() {
        String content = ievWaybillno.getContent().toString();
        String regular = getWaybillInputRagular();
        if (Constant.SCAN_WAYBILL_REGULAR.equals(regular)) {
            boolean isRule = U.verifyWaybillNo(content);
            if (!isRule) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                return;
            }
        } else if (Constant.SCAN_WAYBILL_PACKAGE_REGULAR.equals(regular)) {
            boolean isPakageNo = U.verifyPkgNo(content);
            boolean isRule = U.verifyWaybillNo(content);
            if (!isPakageNo && !isRule) {
                playErrorTip();
                ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
                return;
            }
        }
        if (TextUtils.isEmpty(content) || !content.matches(getWaybillInputRagular())) {
            playErrorTip();
            ToastUtils.showErrorToast(getString(R.string.waybill_code_error));
            return;
        }
        if (verifyFieldRegular()) {
            List<Capture.ScanResult> results = new ArrayList<>();
            results.add(new Capture.ScanResult(content));
            VerifyIntercept(results);
        }
    }

    @Override
    protected void playErrorTip() {
        U.playErrorTip();
    }

    @Override
    protected void onDestroy() {
        // Stops any vibration still running before the screen goes away.
        vibrator.cancel();
        TaskTempData.clear();
        super.onDestroy();
    }

    /**
     * The selection is captured when delete is tapped, and the dialog callback works on that
     * snapshot. If any selected bean has an upload time above zero, the whole deletion is refused
     * and nothing is removed.
     */
    public void deleteSelectedList() {
        List<BaseScanBean> list = mAdapter.getSelectedList();
        if (list != null && list.size() > 0) {
            U.vibrate();
            customDialog = DialogUtils.showDeleteDialog(this, v -> {
                for (BaseScanBean bean : list) {
                    if (bean.getUploadTime() != null && bean.getUploadTime() > 0) {
                        U.vibrate();
                        ToastUtils.showErrorToast("存在已上传的运单不能删除");
                        return;
                    }
                }
                // Storage is deleted first. Adapter items are then removed by matching ids against
                // the snapshot, not by position.
                deleteListFromDB(list);
                onSelectedNumChange(0);
                Iterator<BaseScanBean> iterator = mAdapter.getDatas().iterator();
                while (iterator.hasNext()) {
                    BaseScanBean baseBean = iterator.next();
                    for (BaseScanBean bean : list) {
                        if (baseBean.getId().longValue() == bean.getId().longValue()) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                mAdapter.clearSelect();
                setSelectedNum(mTvScanNum, R.string.scan_list_num, "" + mAdapter.getDatas().size());
                ToastUtils.showTextToast(getString(R.string.delete_success));
                // Lowers the collapsed panel by one row height when the list becomes empty, the
                // reverse of the raise in scanHandleFunAfterIntercept.
                if (slideBottomLayout != null && mAdapter.getDatas().size() == 0 && !isExpand) {
                    slideBottomLayout.scroll2Offset(-getAdapterItemViewHeight());
                }
                refreshRightMenu();
            });
        } else {
            U.vibrate();
            ToastUtils.showErrorToast("请选择要删除的条目");
        }
    }

    protected abstract void deleteListFromDB(List<BaseScanBean> list);

    /**
     * One row height, 32dp in pixels, used for every raise and lower of the collapsed panel.
     */
    protected int getAdapterItemViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.dp_32);
    }

    /**
     * Expanding shows the operation bar, table title and row checkboxes, enlarges the count text
     * to 15sp and scrolls the panel by 79dp. Collapsing reverses the visibility and styling, but
     * the collapsed offset is restored by onBackPressed, not here.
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
            slideBottomLayout.scroll2Offset(-getResources().getDimensionPixelOffset(R.dimen.dp_79));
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

    @Override
    public void onItemDelete(int position, BaseScanBean bean) {
        List<BaseScanBean> list = new ArrayList<BaseScanBean>(1);
        list.add(bean);
        deleteListFromDB(list);
        mAdapter.getDatas().remove(position);
        mAdapter.notifyDataSetChanged();
        setSelectedNum(mTvScanNum, R.string.scan_list_num, "" + mAdapter.getDatas().size());
        // Resets the selection count to zero. That unchecks select-all, whose listener then clears
        // the adapter's selection.
        onSelectedNumChange(0);
        ToastUtils.showTextToast(getString(R.string.delete_success));
        if (slideBottomLayout != null && mAdapter.getDatas().size() == 0 && !isExpand) {
            slideBottomLayout.scroll2Offset(-getAdapterItemViewHeight());
        }
        refreshRightMenu();
    }

    @Override
    public void onSelectedNumChange(int selectNum) {
        if (selectNum == 0) {
            cbOperationSelector.setChecked(false);
        } else if (selectNum == mAdapter.getItemCount()) {
            if (!cbOperationSelector.isChecked() && selectNum == mAdapter.getItemCount()) {
                cbOperationSelector.setChecked(true);
            }
        }
        setSelectedNum(tvOperationNum, R.string.select_num, "" + selectNum);
    }

    /**
     * Fills the string resource's placeholder with num, so the count text stays in the resource's
     * own format.
     */
    private void setSelectedNum(TextView textView, int resId, String num) {
        textView.setText(getString(resId, num));
    }

    @Override
    public void keyBoardShow(int height) {
        if (slideBottomLayout != null)
            slideBottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void keyBoardHide(int height) {
        if (slideBottomLayout != null)
            slideBottomLayout.setVisibility(View.VISIBLE);
    }

    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            // Returning true consumes every key in the dialog, so its own handling, such as back
            // closing it, is skipped. onKeyDown alone decides when it closes.
            BaseScanActivity.this.onKeyDown(i, keyEvent);
            return true;
        }
    };

    @Override
    public void onBackPressed() {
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
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Flips on each matching key event while the lock dialog is showing, so the dialog is
     * dismissed only every second event.
     */
    private boolean isToast;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both down and up events count. Trace: the down of a first press shows the dialog and
        // sets isToast false. Its up sets it true and the dialog stays. The down of the next press
        // sets it false and dismisses the dialog. Every event still reaches super.onKeyDown.
        if ((keyCode == 103 || keyCode == 132) && (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP)) {
            if (lockDialog != null && !lockDialog.isShowing()) {
                lockDialog.show();
                isToast = false;
            } else {
                isToast = !isToast;
                if (!isToast)
                    lockDialog.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onInputFocus(boolean isFocus) {

    }

    @Override
    public void onExpandSearch(boolean isExpand) {

    }

    @Override
    public void onItemToggle(boolean checked) {

    }

    @Override
    public void onSearch(String content) {

    }

    @Override
    public void onScanSearchText() {

    }
}
