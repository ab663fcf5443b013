/*
 * Shows offline scan records for one scanning type in two tabs, records waiting to upload and
 * records already uploaded, each an AppOfflineRecordsFragment built with tab index 0 or 1. The
 * scanning type picks the title, the search hint and the scan pattern in getTitleText. Date
 * selection refreshes only the uploaded tab, and page selection shows or hides the date filter to
 * match. While the activity is resumed, it polls every three minutes for records not yet uploaded
 * and alerts with sound, vibration and a dialog. onResume starts that poll, and onStop or
 * onDestroy cancels it.
 */
package com.obreno.salesman.ui.task.view.Activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obreno.salesman.R;
import com.obreno.salesman.base.utils.Constant;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.CustomDialog;
import com.obreno.salesman.record.view.Activity.BaseOfflineRecordsFragmentActivity;
import com.obreno.salesman.ui.main.presenter.TestingNotUploadPresenter;
import com.obreno.salesman.ui.task.view.Fragment.AppOfflineRecordsFragment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//离线记录 app 专用
public class OfflineRecordsFragmentActivity extends BaseOfflineRecordsFragmentActivity implements ViewPager.OnPageChangeListener {
    /**
     * Asked on the io thread whether records not yet uploaded exist; its boolean answer decides
     * whether the alert dialog appears.
     */
    TestingNotUploadPresenter presenter = new TestingNotUploadPresenter();
    /**
     * Built on the first alert and reused afterwards, so repeated alerts never create a second
     * dialog.
     */
    CustomDialog dialog;

    @Override
    protected void onSelectedDate(Date startDate, Date endDate) {
        ((AppOfflineRecordsFragment) getFragments().get(1)).refresh(startDate, endDate);
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getSearchView().setSearchMode(242);
        searchView.expandSearch();
        // Intercept scans hide the right-hand menu after the base view setup has run.
        if (getScanningType().equals("intercept")) {
            hideRightMenu();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Tracks the page being scrolled so that a search opens its result fragment with the same
        // tab index, for example index 1 while the uploaded tab is showing.
        selectedPosition = position;
    }

    @Override
    protected Fragment getSearchResultFragment(String searchText) {
        // Reuses the arguments bundle that newInstance created and adds the search text under
        // waybillNo. The listener is this activity.
        AppOfflineRecordsFragment fragment = AppOfflineRecordsFragment.newInstance(selectedPosition, scanningType);
        Bundle bundle = fragment.getArguments();
        bundle.putString("waybillNo", searchText);
        fragment.setArguments(bundle);
        fragment.setOnLoadingListener(this);
        return fragment;
    }

    @Override
    public String getTitleText() {
        // Beyond returning the title, this sets the scan pattern and, in some branches, the search
        // hint. The waybill pattern is set first, so any branch that does not override it, such as
        // pack, keeps it.
        setScanRegular(Constant.SCAN_WAYBILL_REGULAR);
        // Default title, kept by the cyclepack_allocation branch, which sets only the hint and the
        // pattern.
        int layoutNum = R.string.str_cyclepack_allocation;

        if (scanningType.equals("storange")) {
            layoutNum = R.string.storage_scan;
        } else if (scanningType.equals("customer")) { //客户签收
            layoutNum = R.string.customer_receiving;
        } else if (scanningType.equals("arrival_level2")) { //二级到达
            layoutNum = R.string.Level2Tolevel1;
            setScanRegular(Constant.SCAN_WAYBILL_PACKAGE_REGULAR);
            setSearchInputHint("请输入运单号/包号");
        } else if (scanningType.equals("arrival_center")) { //中转到达
            layoutNum = R.string.center_arrial;
            setSearchInputHint("请输入运单号/包号");
            setScanRegular(Constant.SCAN_WAYBILL_PACKAGE_REGULAR);
        } else if (scanningType.equals("arrial")) { //到达
            layoutNum = R.string.to_scan;
            setSearchInputHint("请输入运单号/包号");
            setScanRegular(Constant.SCAN_WAYBILL_PACKAGE_REGULAR);
        } else if (scanningType.equals("pack")) {//封包
            layoutNum = R.string.pack_scan;
        } else if (scanningType.equals("unpacking")) { //拆包
            layoutNum = R.string.unpacking_scan;
        } else if (scanningType.equals("sendgoods")) { //发货
            layoutNum = R.string.fa_scan;
        } else if (scanningType.equals("deliveryscan")) { //出仓
            layoutNum = R.string.send_scan;
        } else if (scanningType.equals("entrucking")) { //装车
            layoutNum = R.string.loading_scan;
        } else if (scanningType.equals("unload")) { //卸车
            layoutNum = R.string.unloading_scan;
        } else if (scanningType.equals("intercept")) { //拦截件
            layoutNum = R.string.intercept_scan;
        } else if (scanningType.equals("collection_scan")) { //揽收
            layoutNum = R.string.collection_scan;
        } else if (scanningType.equals("signfor")) { //收货
            layoutNum = R.string.receipt_scan;
        } else if (scanningType.equals("returnscan")) { //返回
            layoutNum = R.string.return_scan;
        } else if (scanningType.equals("entrucking_send")) { //装车发货
            layoutNum = R.string.loading_and_shipping;
            setSearchInputHint("请输入运单号/包号");
            setScanRegular(Constant.SCAN_WAYBILL_PACKAGE_REGULAR);
        } else if (scanningType.equals("unload_arrial")) { //卸车到达
            layoutNum = R.string.unloading_arrial;
            setSearchInputHint("请输入运单号/包号");
            setScanRegular(Constant.SCAN_WAYBILL_PACKAGE_REGULAR);
        } else if (scanningType.equals("seal_up_car")) {  //封车
            layoutNum = R.string.fenfachesaomiao;
            setSearchInputHint("请输入封车签");
            // Seal tags match C followed by nine digits, for example C123456789.
            setScanRegular("(C\\d{9})");
        } else if (scanningType.equals("untie")) {  //到解车
            layoutNum = R.string.daojieche;
            setSearchInputHint("请输入封车签");
            setScanRegular("(C\\d{9})");
        } else if (scanningType.equals("problemscan")) {  //问题件
            layoutNum = R.string.problem_scan;
        } else if (scanningType.equals("zhiscan")) {
            layoutNum = R.string.stop_scan;
            setSearchInputHint("单号/包号/任务单号");
            setScanRegular(Constant.SCAN_WAYBILL_PACKAGE_TASKCODE_REGULAR);
        } else if (scanningType.equals("returnscan")) { //退货标签扫描
            layoutNum = R.string.str_return_scan;
        } else if (scanningType.equals(" complete_vehicle")) { //整车到达
            setSearchInputHint("请输入任务单号");
            // Task numbers match four letters followed by eleven digits.
            setScanRegular("([a-zA-Z]{4}\\d{11})");
            layoutNum = R.string.vehicle_arrival_scan;
        } else if (scanningType.equals("one_package")) {
            setSearchInputHint("请输入包号");
            // Package numbers match thirteen or more word characters or hyphens.
            setScanRegular("([\\w-]{13,})");
            layoutNum = R.string.onekey_unpack_scan;
        } else if ("srj".equals(scanningType)) {
            layoutNum = R.string.srj_scan;
        } else if ("srf".equals(scanningType)) {
            layoutNum = R.string.srf_scan;
        } else if ("dpyt".equals(scanningType)) {
            layoutNum = R.string.dpyt_scan;
        } else if ("dcdk".equals(scanningType)) {
            setSearchInputHint("请输入任务单号");
            setScanRegular("([a-zA-Z]{4}\\d{11})");
            layoutNum = R.string.dcdk_scan;
        } else if ("dfyt".equals(scanningType)) {
            layoutNum = R.string.dfyt_scan;
            setSearchInputHint("请输入运单号/包号");
            setScanRegular(Constant.SCAN_WAYBILL_PACKAGE_REGULAR);
        } else if ("cyclepack".equals(scanningType)) {
            layoutNum = R.string.cycle_pack_scan;
        } else if (scanningType.equals("aviationto")) { //航空到达
            setSearchInputHint("请输入运单号/包号");
            setScanRegular(Constant.SCAN_WAYBILL_PACKAGE_REGULAR);
            layoutNum = R.string.str_aviation_to;
        } else if (scanningType.equals("aviationsend")) { //航空发货
            setSearchInputHint("请输入运单号/包号");
            setScanRegular(Constant.SCAN_WAYBILL_PACKAGE_REGULAR);
            layoutNum = R.string.str_aviation_send;
        } else if ("cyclepack_allocation".equals(scanningType)) { //循环盒调拨
            setSearchInputHint("请输入调拨单号");
            setScanRegular("(XHD\\d{7})");
        } else if ("arrival_to_scan".equals(scanningType)) { //到件扫描
            layoutNum = R.string.arrival_to_sign;
            setSearchInputHint("请输入运单号");
            // Waybills are a doubled digit from 22 to 99 followed by eleven digits, thirteen
            // digits in all, for example 9912345678901.
            setScanRegular("(99\\d{11})|(88\\d{11})|(77\\d{11})|(66\\d{11})|(55\\d{11})|(44\\d{11})|(33\\d{11})|(22\\d{11})");
        } else if ("inventory".equals(scanningType)) { //盘点
            layoutNum = R.string.inventory;
        } else {
            // An unrecognised type gets an empty title and keeps the waybill pattern set at the
            // top.
            return "";
        }
        return getResources().getString(layoutNum);
    }

    @Override
    public void onPageSelected(int position) {
        setTimeView(position);
    }

    @Override
    public void setTimeView(int position) {

        // Tab 0 (waiting to upload) hides the date filter and start date, and tab 1 (uploaded)
        // shows them. Any other position leaves them as they were.
        if (position == 0) {
            llFilter.setVisibility(View.GONE);
            tvStartDate.setVisibility(View.GONE);
        } else if (position == 1) {
            llFilter.setVisibility(View.VISIBLE);
            tvStartDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String[] getTabLayoutTitles() {
        // Tab titles follow the same order as the fragment indices in loadFragments.
        return new String[]{getString(R.string.wait_upload), getString(R.string.have_upload)};
    }

    @Override
    protected List<Fragment> loadFragments() {
        // The index passed to newInstance is the tab position: 0 for waiting to upload and 1 for
        // uploaded. onSelectedDate and setTimeView depend on this order.
        return Arrays.asList(AppOfflineRecordsFragment.newInstance(0, scanningType),
                AppOfflineRecordsFragment.newInstance(1, scanningType)
        );
    }


    /**
     * Holds the running poll for records not yet uploaded. At most one poll is kept at a time.
     */
    Subscription uploadSubscription;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the poll when the activity is destroyed so it no longer calls the presenter or
        // shows the dialog.
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling while the activity is not visible. onResume starts a new poll.
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUploadData();
    }

    //检测未上传数据
    private void checkUploadData() {
        // Cancels any earlier poll before starting another, so repeated onResume calls never stack
        // pollers.
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
            uploadSubscription = null;
        }
        // interval emits its first tick only after three minutes, then every three minutes.
        // getList runs on the io scheduler, and the result reaches the dialog logic on the main
        // thread.
        uploadSubscription = Observable.interval(3, TimeUnit.MINUTES).map(aLong -> presenter.getList(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasNotUploaded -> {
                    if (hasNotUploaded)
                        showDialog();
                });
    }

    //提示有未上传数据（声音和振动）
    private void showDialog() {
        if (dialog == null) {
            dialog = new CustomDialog.Builder(this)
                    .view(R.layout.dialog_tip_common)
                    .setTextViewStr(R.id.tv_msg, "有未上传数据，请及时上传，否则每票处罚0.5元!")
                    .setVisibility(R.id.btn_cancle, View.GONE)
                    .setVisibility(R.id.view_line, View.GONE)
                    .addViewOnclick(R.id.btn_sure, clickedDialog -> clickedDialog.dismiss()).build();
        }
        // Skips the alert once the activity is finishing or destroyed. The sound and vibration
        // also play only when the dialog is not already open, so a later tick does not repeat
        // them.
        if (!isDestroyed() && !isFinishing() && !dialog.isShowing()) {
            U.playErrorTip();
            U.vibrate();
            dialog.show();
        }
    }

    @Override
    protected boolean filterScan(String keyDown) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_fragments;
    }
}
