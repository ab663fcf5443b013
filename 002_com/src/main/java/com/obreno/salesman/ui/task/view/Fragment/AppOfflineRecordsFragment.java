/*
 * Shows the offline scan records of one scan type, page by page, within a date range. It uploads
 * the pending ones, soft-deletes chosen ones and opens a detail screen for a tapped row. The scan
 * type and tab type come from the arguments that newInstance stores; onCreate reads them and, for
 * tab type 1, sets today's range before onCreateView builds the presenter and service handles. The
 * base class asks for pages through onRefresh and onLoadMore. queryRecords sends each request to a
 * type-specific presenter query, and querySuccess keeps the returned page for the list and its
 * total. Every dispatch method branches on the same scanningType string, so a new type needs a
 * branch in each one.
 */
package com.obreno.salesman.ui.task.view.Fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.basicdata.impl.BasicDataInitProtocolImpl;
import com.obreno.salesman.basicdata.impl.InterceptProtocolImpl;
import com.obreno.salesman.greendao.bean.ArrialScanBillCode;
import com.obreno.salesman.greendao.bean.ArriavalToSignCode;
import com.obreno.salesman.greendao.bean.AviationBillCode;
import com.obreno.salesman.greendao.bean.CompleteVehicleCode;
import com.obreno.salesman.greendao.bean.CyclePackAllocationBillCode;
import com.obreno.salesman.greendao.bean.CyclePackScanBillCode;
import com.obreno.salesman.greendao.bean.DCDKBillCode;
import com.obreno.salesman.greendao.bean.DFYTSendBillCode;
import com.obreno.salesman.greendao.bean.DPYTBillCode;
import com.obreno.salesman.greendao.bean.DeliveryScanBillCode;
import com.obreno.salesman.greendao.bean.EnTruckingBillCode;
import com.obreno.salesman.greendao.bean.EnTruckingSendBillCode;
import com.obreno.salesman.greendao.bean.OnePackageCode;
import com.obreno.salesman.greendao.bean.PackScanBillCode;
import com.obreno.salesman.greendao.bean.SRFScanBillCode;
import com.obreno.salesman.greendao.bean.SRJScanBillCode;
import com.obreno.salesman.greendao.bean.SealUpSendCarCode;
import com.obreno.salesman.greendao.bean.SendGoodsBillCode;
import com.obreno.salesman.greendao.bean.SignScanBillCode;
import com.obreno.salesman.greendao.bean.StorageScanBillCode;
import com.obreno.salesman.greendao.bean.UnPackingScanBillCode;
import com.obreno.salesman.greendao.bean.UnloadArrialBillCode;
import com.obreno.salesman.greendao.bean.UnloadBillCode;
import com.obreno.salesman.greendao.bean.UntieCarCode;
import com.obreno.salesman.greendao.gen.DCDKBillCodeDao;
import com.obreno.salesman.greendao.gen.DaoSession;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.greendao.gen.UnloadArrialBillCodeDao;
import com.obreno.salesman.message.MessageProtocolImpl;
import com.obreno.salesman.message.greendao.bean.CollectionScanCode;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.protocol.entity.IPage;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.greendao.bean.RetentionScanBillCode;
import com.obreno.salesman.questionregister.task.QuestionModuleProtocolImpl;
import com.obreno.salesman.record.view.Activity.BaseOfflineRecordsFragment;
import com.obreno.salesman.record.view.Adapter.RcyOfflineRecordAdapter;
import com.obreno.salesman.service.event.AllEventManager;
import com.obreno.salesman.service.task.ArrivalScanUploadTask;
import com.obreno.salesman.service.task.ArrivalToSignScanUploadTask;
import com.obreno.salesman.service.task.AviationSendScanUploadTask;
import com.obreno.salesman.service.task.AviationToScanUploadTask;
import com.obreno.salesman.service.task.CompleteVehicleTask;
import com.obreno.salesman.service.task.CustomerStorageScanUploadTask;
import com.obreno.salesman.service.task.CyclePackAllocationScanUploadTask;
import com.obreno.salesman.service.task.CyclePackScanUploadTask;
import com.obreno.salesman.service.task.DCDKScanUploadTask;
import com.obreno.salesman.service.task.DFYTScanUploadTask;
import com.obreno.salesman.service.task.DPYTScanUploadTask;
import com.obreno.salesman.service.task.DeliveryScanUploadTask;
import com.obreno.salesman.service.task.LoadCarScanUploadTask;
import com.obreno.salesman.service.task.LoadCarSendScanUploadTask;
import com.obreno.salesman.service.task.OnePackageTask;
import com.obreno.salesman.service.task.PackScanUploadTask;
import com.obreno.salesman.service.task.ReturnSignScanUploadTask;
import com.obreno.salesman.service.task.SRFScanUploadTask;
import com.obreno.salesman.service.task.SRJScanUploadTask;
import com.obreno.salesman.service.task.SealUpSendCarTask;
import com.obreno.salesman.service.task.SendScanUploadTask;
import com.obreno.salesman.service.task.StorageScanUploadTask;
import com.obreno.salesman.service.task.UnLoadCarArrialScanUploadTask;
import com.obreno.salesman.service.task.UnLoadCarScanUploadTask;
import com.obreno.salesman.service.task.UnPackScanUploadTask;
import com.obreno.salesman.service.task.UntieCarTask;
import com.obreno.salesman.ui.task.presenter.OfflineRecordsInterface;
import com.obreno.salesman.ui.task.presenter.OfflineRecordsPresenter;
import com.obreno.salesman.ui.task.view.Activity.OfflineRecordsFragmentActivity;
import com.obreno.salesman.ui.task.view.Activity.ShippingDetailsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the hooks of the base offline-records screen and is its own listener for four roles:
 * upload results, row taps, events from AllEventManager, and query results from
 * OfflineRecordsPresenter. No single method holds the shared state. It lives in the fields below,
 * which the lifecycle methods set and the dispatch methods read.
 */
public class AppOfflineRecordsFragment extends BaseOfflineRecordsFragment implements OnUploadListener, RcyOfflineRecordAdapter.OnItemClickListener,AllEventManager.OnEventListener, OfflineRecordsInterface {

    /**
     * Key that picks the branch in queryRecords, onUpload, onDeleteScanRecord, onItemClick and
     * getUnUploadIds. It is read from the arguments in onCreate and compared with equals, so it
     * must not be null when any of those methods runs. A value with no branch does nothing in most
     * of them and gives null from getUnUploadIds.
     */
    private String scanningType;
    //离线数据页签类型(为1时默认查询当天记录)
    private int fragmentType;
    /**
     * Host activity, cast in onCreate. Hosting this fragment in any other activity type throws
     * ClassCastException there. It is used only to show the default time range.
     */
    private OfflineRecordsFragmentActivity mActivity;
    /**
     * Bounds of the query, passed to every presenter query unchanged. They are set in onCreate
     * only when fragmentType is 1, and otherwise stay null until refresh supplies them.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Points to this fragment once onCreateView has run. Some upload tasks in onUpload receive
     * this field and others receive this, so both send their results to the same callbacks.
     */
    private OnUploadListener mOnUploadListener;

    /**
     * Created in onCreateView with this fragment as its result callback, so queryRecords must not
     * run before the view is created.
     */
    private OfflineRecordsPresenter mPresenter;
    /**
     * Session from the application, passed to the presenter queries for record types kept in this
     * app's own tables.
     */
    private DaoSession daoSession;
    /**
     * Last page handed back by the presenter. getTotalCount reads its total, and it stays null
     * until the first query returns.
     */
    private IPage page;
    /**
     * Built in each onCreateView with this fragment as its OnEventListener and released in
     * onDestroyView. Its callback arrives in onEvent.
     */
    private AllEventManager allEventManager;
    /**
     * Service handle from the question module. It serves the problemscan and zhiscan types for
     * upload tasks, deletion and pending ids, because those records are not kept in this app's own
     * tables.
     */
    private QuestionModuleProtocolImpl questionModuleProtocol;
    /**
     * Service handle from the basic data module, used only for the intercept type: its upload task
     * and its pending ids.
     */
    private BasicDataInitProtocolImpl basicDataInitProtocol;
    private InterceptProtocolImpl interceptProtocol;
    /**
     * Service handle from the message module, used only for the collection_scan type: its upload
     * task, its deletion and its pending ids.
     */
    private MessageProtocolImpl messageProtocol;


    /**
     * Looks up the module services by their string keys and casts each one to its implementation
     * class. It also creates the event manager, the presenter and the session, all before the base
     * class builds the view. A key that returns another class throws ClassCastException here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allEventManager = new AllEventManager(this);
        questionModuleProtocol = (QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE");
        basicDataInitProtocol = (BasicDataInitProtocolImpl) AppSystemService.getService("BASIC_DATA_INIT_SERVICE");
        interceptProtocol = (InterceptProtocolImpl) AppSystemService.getService("INTERCEPT_DATA");
        messageProtocol = (MessageProtocolImpl) AppSystemService.getService("MESSAGE");


        // The presenter receives this fragment as its OfflineRecordsInterface, which is how query
        // results reach querySuccess.
        mPresenter = new OfflineRecordsPresenter(getActivity(), this);
        daoSession = AppApplication.get().getDaoSession();
        // Aliases this fragment as the upload listener for the upload tasks that take the field.
        mOnUploadListener = this;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Gives the base class the current scan type. It returns whatever onCreate read from the
     * arguments.
     */
    @Override
    protected String getScanningType() {
        return scanningType;
    }

    /**
     * Gives the base class the tab type read from the arguments: 0 unless the caller passed
     * another value.
     */
    @Override
    protected int getFragmentType() {
        return fragmentType;
    }

    /**
     * Reads the arguments that newInstance stores. Under the Fragment lifecycle this runs before
     * onCreateView, so the scan type is known before any query. A fragment created without
     * arguments throws NullPointerException at getArguments().getString.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is spelled "scaningType" here and in newInstance, and the two must stay
        // identical or scanningType comes back null.
        scanningType = getArguments().getString("scaningType");
        // getInt returns 0 when the key is missing, so a fragment with no tab type behaves as type
        // 0.
        fragmentType = getArguments().getInt("fragmentType");
        mActivity = (OfflineRecordsFragmentActivity) getActivity();
        // Tab type 1 starts on today's records. Example: opened at 14:37:12.345, the start becomes
        // 00:00:00.000 today and the end becomes 23:59:59.345 today. The end keeps the current
        // milliseconds because only hour, minute and second are set on it.
        if (fragmentType == 1) {
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.set(Calendar.HOUR_OF_DAY, 0);
            calendarStart.set(Calendar.MINUTE, 0);
            calendarStart.set(Calendar.SECOND, 0);
            calendarStart.set(Calendar.MILLISECOND, 0);

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
            calendarEnd.set(Calendar.MINUTE, 59);
            calendarEnd.set(Calendar.SECOND, 59);

            startDate = calendarStart.getTime();
            endDate = calendarEnd.getTime();

            // The text has minute precision, so the example gives a start of "… 00:00" followed by
            // the appended separator text, and an end of "… 23:59". The Date objects passed
            // alongside keep full precision.
            String s = U.formatDate("yyyy-MM-dd HH:mm", startDate) + " 至 ";
            String e = U.formatDate("yyyy-MM-dd HH:mm", endDate);
            // Hands both the dates and their display text to the host activity, so the activity's
            // time display matches the range this fragment will query.
            mActivity.setTimeDisplay(calendarStart.getTime(), s, calendarEnd.getTime(), e);

        }
    }

    /**
     * Sets a new date range, usually chosen in the host activity. Reloading only while attached
     * avoids touching views of a fragment that is not added. A detached fragment keeps the new
     * dates, and onResume's startRefresh uses them later.
     */
    public void refresh(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        if (isAdded()) {
            startRefresh();
        }
    }

    /**
     * Next page for the list. It runs the same per-type query as onRefresh, and only the page
     * index from the base class differs.
     */
    @Override
    protected void onLoadMore(int pageIndex) {
        queryRecords(pageIndex);
    }

    /**
     * First page or reload. It goes through queryRecords with the index the base class supplies.
     */
    @Override
    protected void onRefresh(int pageIndex) {
        queryRecords(pageIndex);
    }

    /*按扫描类型和时间段查数据
     * @param pageIndex 页码
     */
    public void queryRecords(int pageIndex) {
        // Each branch passes the page index, the base class page size, fragmentType, the date
        // range and the current waybill search text. The problemscan, zhiscan, intercept and
        // collection_scan types omit the session because their modules read their own storage. A
        // type with no branch starts no query, so querySuccess is not called and the list keeps
        // what it showed before.
        if (scanningType.equals("storange")) {
            mPresenter.queryStorage(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("customer")) {
            mPresenter.queryCustomerStorage(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("arrial")) {
            mPresenter.queryArrial(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("sendgoods")) {
            mPresenter.querySendGoods(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("unpacking")) {
            mPresenter.queryUnPack(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("pack")) {
            mPresenter.queryPack(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("unload")) {
            mPresenter.queryUnload(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("entrucking")) {
            mPresenter.queryEntruck(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("deliveryscan")) {
            mPresenter.queryDelivery(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("problemscan")) {
            mPresenter.queryProblem(pageIndex, getPageSize(), fragmentType, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("zhiscan")) {
            mPresenter.queryRentention(pageIndex, getPageSize(), fragmentType, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("entrucking_send")) {
            mPresenter.queryEntruckSend(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("unload_arrial")) {
            mPresenter.queryUnloadArrial(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("seal_up_car")) {
            mPresenter.querySealUpCar(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("untie")) {
            mPresenter.queryUntie(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("intercept")) {
            mPresenter.queryIntercept(pageIndex, getPageSize(), fragmentType, startDate, endDate, getSearchWaybillNo());
        }else if (scanningType.equals("arrival_center")) {
            mPresenter.queryArrialCenter(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("arrival_level2")) {
            mPresenter.queryArrialLEVEL2(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("collection_scan")) {
            mPresenter.queryCollectionScan(pageIndex, getPageSize(), fragmentType, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals(" complete_vehicle")) {
            mPresenter.queryCompleteVehicle(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("one_package")) {
            mPresenter.queryOnePackage(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("srj")) {
            mPresenter.querySRJ(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("srf")) {
            mPresenter.querySRF(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("dpyt")) {
            mPresenter.queryDPYT(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("dcdk")) {
            mPresenter.queryDCDK(pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("returnscan")) {
            mPresenter.queryReturnSign( pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("dfyt")) {
            mPresenter.queryDFYT( pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("cyclepack")) {
            mPresenter.queryCyclePack( pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("aviationsend")) {
            // The two aviation types share queryAviation and the AviationBillCode table. The
            // TYPE_SEND or TYPE_TO constant tells the presenter which kind of row this tab shows.
            mPresenter.queryAviation( pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo(), AviationBillCode.TYPE_SEND);
        } else if (scanningType.equals("aviationto")) {
            mPresenter.queryAviation( pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo(), AviationBillCode.TYPE_TO);
        } else if (scanningType.equals("cyclepack_allocation")) {
            mPresenter.queryCyclePackAllocation( pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("arrival_to_scan")) {
            mPresenter.queryArrialToSign( pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        } else if (scanningType.equals("inventory")) {
            mPresenter.queryInventory( pageIndex, getPageSize(), fragmentType, daoSession, startDate, endDate, getSearchWaybillNo());
        }

    }

    /**
     * Releases the event manager created in onCreateView before the base class tears down the
     * view. The null check covers the case where onCreateView never ran.
     */
    @Override
    public void onDestroyView() {
        if (allEventManager != null) {
            allEventManager.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Factory that stores the scan type and tab type in the argument bundle. The framework
     * restores that bundle when it recreates the fragment, so onCreate can read both values back
     * under the same keys.
     */
    public static AppOfflineRecordsFragment newInstance(int fragmentType, String type) {
        Bundle args = new Bundle();
        AppOfflineRecordsFragment fragment = new AppOfflineRecordsFragment();
        args.putString("scaningType", type);
        args.putInt("fragmentType", fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads every time the fragment becomes visible. Records uploaded, deleted or changed on
     * another screen, such as the detail activity opened from onItemClick, then show up without a
     * manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        startRefresh();
    }

    /**
     * Result callback from the presenter. Keeping the page lets getTotalCount report the full
     * total, while the base class receives only this page's rows.
     */
    @Override
    public void querySuccess(IPage page) {
        this.page = page;
        // The second flag is true only for tab type 0. Example: fragmentType 1 (today's records)
        // passes false, and fragmentType 0 passes true.
        setDataChange(page.getPageList(), this.fragmentType == 0 ? true : false);
    }

    /**
     * After the first successful query this is the presenter's total for the whole result set, not
     * the number of rows loaded so far. Before that it defers to the base class count.
     */
    @Override
    protected int getTotalCount() {
        if (page != null) {
            return page.getTotal();
        } else {
            return super.getTotalCount();
        }
    }

    /**
     * Ignores the list and lets the base class handle success. onEvent calls this with null, which
     * is harmless because the list is never read.
     */
    @Override
    public void onUploadSuccess(List<IScanData> list) {
         callUploadSuccess();
    }

    /**
     * Passes the task's error text to the base class without change.
     */
    @Override
    public void onUploadError(String errorMsg) {
                callUploadError(errorMsg);
    }

    /**
     * Shows the uploading toast at once, then schedules the matching upload task on the
     * TaskManager service 500 ms later. Every task is built with the ids to upload (all waiting
     * ids from the upload bar, one id from a row's button) and reports back to this fragment
     * through onUploadSuccess or onUploadError. Types with no branch here get the toast but no
     * task.
     */
    @Override
    public void onUpload(List list, int index) {
        ToastUtils.showTextToast(getString(R.string.upload_ing));
        if (scanningType.equals("storange")) {
            TaskManager.get().getService().schedule(new StorageScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("customer")) {
            TaskManager.get().getService().schedule(new CustomerStorageScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("arrial")||scanningType.equals("arrival_center")||scanningType.equals("arrival_level2")) {
            TaskManager.get().getService().schedule(new ArrivalScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("sendgoods")) {
            TaskManager.get().getService().schedule(new SendScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("unpacking")) {
            TaskManager.get().getService().schedule(new UnPackScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("pack")) {
            TaskManager.get().getService().schedule(new PackScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("unload")) {
            TaskManager.get().getService().schedule(new UnLoadCarScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("entrucking")) {
            TaskManager.get().getService().schedule(new LoadCarScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("deliveryscan")) {
            TaskManager.get().getService().schedule(new DeliveryScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("problemscan")) {
            // The problemscan and zhiscan tasks come from the question module rather than being
            // built here, because those records live in that module. They still report back to
            // this fragment.
            TaskManager.get().getService().schedule(questionModuleProtocol.getProblemUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("zhiscan")) {
            TaskManager.get().getService().schedule(questionModuleProtocol.getRetentionUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("entrucking_send")) {
            TaskManager.get().getService().schedule(new LoadCarSendScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("unload_arrial")) {
            TaskManager.get().getService().schedule(new UnLoadCarArrialScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("seal_up_car")) {
            TaskManager.get().getService().schedule(new SealUpSendCarTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("untie")) {
            TaskManager.get().getService().schedule(new UntieCarTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("intercept")) {
            // The intercept task is built by the basic data module, and the collection_scan task
            // on the next branch by the message module. Both are given this fragment as listener.
            TaskManager.get().getService().schedule(basicDataInitProtocol.getInterceptTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("collection_scan")) {
            TaskManager.get().getService().schedule(messageProtocol.getCollectionTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals(" complete_vehicle")) {
            TaskManager.get().getService().schedule(new CompleteVehicleTask(list, mOnUploadListener), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("one_package")) {
            TaskManager.get().getService().schedule(new OnePackageTask(list, mOnUploadListener), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("srj")) {
            TaskManager.get().getService().schedule(new SRJScanUploadTask(list, mOnUploadListener), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("srf")) {
            TaskManager.get().getService().schedule(new SRFScanUploadTask(list, mOnUploadListener), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("dpyt")) {
            TaskManager.get().getService().schedule(new DPYTScanUploadTask(list, mOnUploadListener), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("dcdk")) {
            TaskManager.get().getService().schedule(new DCDKScanUploadTask(list, mOnUploadListener), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("returnscan")) {
            TaskManager.get().getService().schedule(new ReturnSignScanUploadTask(list, mOnUploadListener), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("dfyt")) {
            TaskManager.get().getService().schedule(new DFYTScanUploadTask(list, mOnUploadListener), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("cyclepack")) {
            TaskManager.get().getService().schedule(new CyclePackScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("aviationsend")) {
            TaskManager.get().getService().schedule(new AviationSendScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("aviationto")) {
            TaskManager.get().getService().schedule(new AviationToScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("cyclepack_allocation")) {
            TaskManager.get().getService().schedule(new CyclePackAllocationScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        } else if (scanningType.equals("arrival_to_scan")) {
            TaskManager.get().getService().schedule(new ArrivalToSignScanUploadTask(list, this), 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Removes this fragment from the default EventBus as the fragment is destroyed, so it gets no
     * further bus events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Soft-deletes the chosen records by setting their delete flag and writing them back in one
     * transaction with updateInTx, so the rows stay in their tables. The pending-id queries below
     * filter on HAS_DELETE=0, so flagged rows drop out of the upload set. Each element must be the
     * entity class of the current type, or the cast throws ClassCastException. An empty list
     * writes nothing but still triggers the reload at the end.
     */
    @Override
    protected void onDeleteScanRecord(List<IScanData> data) {

        if (scanningType.equals("storange")) {
            ArrayList<StorageScanBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                StorageScanBillCode temp = (StorageScanBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getStorageScanBillCodeDao().updateInTx(objects);
        }  else if (scanningType.equals("customer")) {
            ArrayList<StorageScanBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                StorageScanBillCode temp = (StorageScanBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getStorageScanBillCodeDao().updateInTx(objects);
        } else if (scanningType.equals("arrial")||scanningType.equals("arrival_center")||scanningType.equals("arrival_level2")) {
            ArrayList<ArrialScanBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                ArrialScanBillCode temp = (ArrialScanBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getArrialScanBillCodeDao().updateInTx(objects);
        } else if (scanningType.equals("sendgoods")) {
            ArrayList<SendGoodsBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                SendGoodsBillCode temp = (SendGoodsBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getSendGoodsBillCodeDao().updateInTx(objects);
        } else if (scanningType.equals("unpacking")) {
            ArrayList<UnPackingScanBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                UnPackingScanBillCode temp = (UnPackingScanBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getUnPackingScanBillCodeDao().updateInTx(objects);
        } else if (scanningType.equals("pack")) {
            ArrayList<PackScanBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                PackScanBillCode temp = (PackScanBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getPackScanBillCodeDao().updateInTx(objects);
        } else if (scanningType.equals("unload")) {
            ArrayList<UnloadBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                UnloadBillCode temp = (UnloadBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getUnloadBillCodeDao().updateInTx(objects);
        } else if (scanningType.equals("entrucking")) {
            ArrayList<EnTruckingBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                EnTruckingBillCode temp = (EnTruckingBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getEnTruckingBillCodeDao().updateInTx(objects);
        } else if (scanningType.equals("deliveryscan")) {
            ArrayList<DeliveryScanBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                DeliveryScanBillCode temp = (DeliveryScanBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getDeliveryScanBillCodeDao().updateInTx(objects);
        } else if (scanningType.equals("problemscan")) {
            questionModuleProtocol.deleteQuestion(data);
        }else if (scanningType.equals("zhiscan")) {
            questionModuleProtocol.deleteRetention(data);
        }else if (scanningType.equals("entrucking_send")) {
            ArrayList<EnTruckingSendBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                EnTruckingSendBillCode temp = (EnTruckingSendBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getEnTruckingSendBillCodeDao().updateInTx(objects);
        } else if (scanningType.equals("unload_arrial")) {
            ArrayList<UnloadArrialBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                UnloadArrialBillCode temp = (UnloadArrialBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getUnloadArrialBillCodeDao().updateInTx(objects);
        } else if (scanningType.equals("seal_up_car")) {
            ArrayList<SealUpSendCarCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                SealUpSendCarCode temp = (SealUpSendCarCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getSealUpSendCarCodeDao().updateInTx(objects);
        } else if (scanningType.equals("untie")) {
            ArrayList<UntieCarCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                UntieCarCode temp = (UntieCarCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getUntieCarCodeDao().updateInTx(objects);
        } else if (scanningType.equals("intercept")) {
            // 拦截记录在此不做删除处理
        } else if (scanningType.equals("collection_scan")) {
            messageProtocol.deleteCollectionBean(data);
        }else if (scanningType.equals(" complete_vehicle")) {
            ArrayList<CompleteVehicleCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                CompleteVehicleCode temp = (CompleteVehicleCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getCompleteVehicleCodeDao().updateInTx(objects);
        }else if (scanningType.equals("one_package")) {
            ArrayList<OnePackageCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                OnePackageCode temp = (OnePackageCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getOnePackageCodeDao().updateInTx(objects);
        }else if (scanningType.equals("srj")) {
            ArrayList<SRJScanBillCode> objects = new ArrayList<>();
            ArrayList<Object> objectsUploadIds = new ArrayList<>();
            for (IScanData object : data) {
                SRJScanBillCode temp = (SRJScanBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
                objectsUploadIds.add(temp.getWaybillId());
            }
            AppApplication.get().getDaoSession().getSRJScanBillCodeDao().updateInTx(objects);

            // executeDeleteWithoutDetachingEntities runs the delete in SQL only, so storage
            // entities already loaded in this session's identity scope remain in memory after
            // their rows are gone.
            AppApplication.get().getDaoSession().getStorageScanBillCodeDao().queryBuilder().where(StorageScanBillCodeDao.Properties.HasDelete.eq(false), StorageScanBillCodeDao.Properties.WaybillId.in(objectsUploadIds)).buildDelete().executeDeleteWithoutDetachingEntities();
        }else if (scanningType.equals("srf")) {
            ArrayList<SRFScanBillCode> objects = new ArrayList<>();
            ArrayList<Object> objectsUploadIds = new ArrayList<>();
            for (IScanData object : data) {
                SRFScanBillCode temp = (SRFScanBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
                objectsUploadIds.add(temp.getWaybillId());
            }
            AppApplication.get().getDaoSession().getSRFScanBillCodeDao().updateInTx(objects);

            AppApplication.get().getDaoSession().getStorageScanBillCodeDao().queryBuilder().where(StorageScanBillCodeDao.Properties.HasDelete.eq(false), StorageScanBillCodeDao.Properties.WaybillId.in(objectsUploadIds)).buildDelete().executeDeleteWithoutDetachingEntities();
        }else if (scanningType.equals("dpyt")) {
            ArrayList<DPYTBillCode> objects = new ArrayList<>();
            ArrayList<Object> objectsUploadIds = new ArrayList<>();
            for (IScanData object : data) {
                DPYTBillCode temp = (DPYTBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
                objectsUploadIds.add(temp.getWaybillId());
            }
            AppApplication.get().getDaoSession().getDPYTBillCodeDao().updateInTx(objects);

            AppApplication.get().getDaoSession().getUnloadArrialBillCodeDao().queryBuilder().where(UnloadArrialBillCodeDao.Properties.HasDelete.eq(false), UnloadArrialBillCodeDao.Properties.WaybillId.in(objectsUploadIds)).buildDelete().executeDeleteWithoutDetachingEntities();
        }else if (scanningType.equals("dcdk")) {
            ArrayList<DCDKBillCode> objects = new ArrayList<>();
            ArrayList<String> objectsUploadIds = new ArrayList<>();
            for (IScanData object : data) {
                DCDKBillCode temp = (DCDKBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getDCDKBillCodeDao().updateInTx(objects);

            AppApplication.get().getDaoSession().getDCDKBillCodeDao().queryBuilder().where(DCDKBillCodeDao.Properties.HasDelete.eq(false), DCDKBillCodeDao.Properties.WaybillId.in(objectsUploadIds)).buildDelete().executeDeleteWithoutDetachingEntities();
        }  else if (scanningType.equals("returnscan")) {
            ArrayList<SignScanBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                SignScanBillCode temp = (SignScanBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getSignScanBillCodeDao().updateInTx(objects);
        }else if (scanningType.equals("dfyt")) {
            ArrayList<DFYTSendBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                DFYTSendBillCode temp = (DFYTSendBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getDFYTSendBillCodeDao().updateInTx(objects);
        }else if (scanningType.equals("cyclepack")) {
            ArrayList<CyclePackScanBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                CyclePackScanBillCode temp = (CyclePackScanBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getCyclePackScanBillCodeDao().updateInTx(objects);
        }else if (scanningType.equals("aviationsend")||scanningType.equals("aviationto")) {
            ArrayList<AviationBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                AviationBillCode temp = (AviationBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getAviationBillCodeDao().updateInTx(objects);
        }else if (scanningType.equals("cyclepack_allocation")) {
            ArrayList<CyclePackAllocationBillCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                CyclePackAllocationBillCode temp = (CyclePackAllocationBillCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getCyclePackAllocationBillCodeDao().updateInTx(objects);
        }else if (scanningType.equals("arrival_to_scan")) {
            ArrayList<ArriavalToSignCode> objects = new ArrayList<>();
            for (IScanData object : data) {
                ArriavalToSignCode temp = (ArriavalToSignCode) object;
                temp.setHasDelete(true);
                objects.add(temp);
            }
            AppApplication.get().getDaoSession().getArriavalToSignCodeDao().updateInTx(objects);
        }
        // Re-runs the current query after the write, so the list is rebuilt from the updated
        // tables instead of keeping the rows just flagged.
        startRefresh();
    }

    /**
     * mAdapter belongs to the base class and exists only once its view is built. Attaching the tap
     * listener on every start keeps taps routed to onItemClick, and the null check skips a start
     * before the adapter exists.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(this);
        }
    }

    /**
     * Opens the detail screen for the tapped row. The row is put under the key made from
     * ShippingDetailsActivity's simple class name. A null row opens nothing.
     */
    @Override
    public void onItemClick(int position) {
        Object scanData = mAdapter.getmDatas().get(position);

        if (scanData == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), ShippingDetailsActivity.class);
        // This first put covers every type. The cast throws ClassCastException if the row is not
        // Serializable. Types with a branch below put the same object again under the same key,
        // which replaces this value. Types without one, such as returnscan and the aviation types,
        // keep this value.
        intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), (Serializable) scanData);
        if (scanningType.equals("storange")) {
            StorageScanBillCode storageScanBillCode = (StorageScanBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), storageScanBillCode);
        } else if (scanningType.equals("customer")) {
            StorageScanBillCode customerStorageScanCode = (StorageScanBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), customerStorageScanCode);
        } else if (scanningType.equals("arrial")||scanningType.equals("arrival_center")||scanningType.equals("arrival_level2")) {
            ArrialScanBillCode arrialScanBillCode = (ArrialScanBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), arrialScanBillCode);

        } else if (scanningType.equals("sendgoods")) {
            SendGoodsBillCode arrialScanBillCode = (SendGoodsBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), arrialScanBillCode);
        } else if (scanningType.equals("unpacking")) {
            UnPackingScanBillCode arrialScanBillCode = (UnPackingScanBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), arrialScanBillCode);
        } else if (scanningType.equals("pack")) {
            PackScanBillCode arrialScanBillCode = (PackScanBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), arrialScanBillCode);
        } else if (scanningType.equals("unload")) {
            UnloadBillCode arrialScanBillCode = (UnloadBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), arrialScanBillCode);
        } else if (scanningType.equals("entrucking")) {
            EnTruckingBillCode arrialScanBillCode = (EnTruckingBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), arrialScanBillCode);
        } else if (scanningType.equals("deliveryscan")) {
            DeliveryScanBillCode arrialScanBillCode = (DeliveryScanBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), arrialScanBillCode);
        } else if (scanningType.equals("problemscan")) {
            ProblemScanCode code = (ProblemScanCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        }else if (scanningType.equals("zhiscan")) {
            RetentionScanBillCode code = (RetentionScanBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        }else if (scanningType.equals("entrucking_send")) {
            EnTruckingSendBillCode arrialScanBillCode = (EnTruckingSendBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), arrialScanBillCode);
        }else if (scanningType.equals("unload_arrial")) {
            UnloadArrialBillCode arrialScanBillCode = (UnloadArrialBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), arrialScanBillCode);
        }else if (scanningType.equals("seal_up_car")) {
            SealUpSendCarCode sealUpSendCarCode = (SealUpSendCarCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), sealUpSendCarCode);
        }else if (scanningType.equals("untie")) {
            UntieCarCode untieCarCode = (UntieCarCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), untieCarCode);
        }else if (scanningType.equals("intercept")) {
            // intercept rows have no entity class here, so they are put under the plain
            // Serializable cast, the same as the put before the branches.
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), (Serializable) scanData);
        }else if (scanningType.equals("collection_scan")) {
            CollectionScanCode code = (CollectionScanCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        }else if (scanningType.equals(" complete_vehicle")) {
            CompleteVehicleCode code = (CompleteVehicleCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        }  else if (scanningType.equals("one_package")) {
            OnePackageCode code = (OnePackageCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        } else if (scanningType.equals("srj")) {
            SRJScanBillCode code = (SRJScanBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        } else if (scanningType.equals("srf")) {
            SRFScanBillCode code = (SRFScanBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        } else if (scanningType.equals("dpyt")) {
            DPYTBillCode code = (DPYTBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        } else if (scanningType.equals("dcdk")) {
            DCDKBillCode code = (DCDKBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        }  else if (scanningType.equals("dfyt")) {
            DFYTSendBillCode code = (DFYTSendBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        }else if (scanningType.equals("cyclepack")) {
            CyclePackScanBillCode code = (CyclePackScanBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        }else if (scanningType.equals("cyclepack_allocation")) {
            CyclePackAllocationBillCode code = (CyclePackAllocationBillCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        }else if (scanningType.equals("arrival_to_scan")) {
            ArriavalToSignCode code = (ArriavalToSignCode) scanData;
            intent.putExtra(ShippingDetailsActivity.class.getSimpleName(), code);
        }


        // Tells the detail screen which scan type and tab the row came from. These intent extras
        // use the key "scanningType", which is separate from the "scaningType" argument key of
        // this fragment.
        intent.putExtra("scanningType", scanningType);
        intent.putExtra("fragmentType", fragmentType);
        startActivity(intent);
    }

    /**
     * Any event from AllEventManager is treated like a finished upload. The null list is fine
     * because onUploadSuccess never reads it.
     */
    @Override
    public void onEvent() {
        onUploadSuccess(null);
    }

    /**
     * Text the base class shows when the list is empty.
     */
    @Override
    protected String getStatusNoDataStr() {
        return getResources().getString(R.string.tip_no_upload_data);
    }

    /**
     * Gives the base class the _id values still waiting for upload for the current type. Most
     * types use the default filter of not uploaded, not deleted and owned by the logged-in user
     * id. Module-owned types ask their module, and any type without a branch gets null.
     */
    @Override
    protected List<Long> getUnUploadIds() {
        if (scanningType.equals("storange")) {
            // Example: storange builds "select _id from STORAGE_SCAN_BILL_CODE where HAS_UPLOAD=?
            // and HAS_DELETE=? and USER_ID=? and IS_PROTOCOL=?" and binds "0", the login id and
            // "0". customer differs only by binding "1" for IS_PROTOCOL.
            return queryIds("STORAGE_SCAN_BILL_CODE", new String[]{"HAS_DELETE", "USER_ID", "IS_PROTOCOL"}, new String[]{"0", LoginManager.get().getId(), "0"});
        } else if (scanningType.equals("customer")) {
            return queryIds("STORAGE_SCAN_BILL_CODE", new String[]{"HAS_DELETE", "USER_ID", "IS_PROTOCOL"}, new String[]{"0", LoginManager.get().getId(), "1"});
        } else if (scanningType.equals("arrial")||scanningType.equals("arrival_center")||scanningType.equals("arrival_level2")) {
            return queryIds("ARRIAL_SCAN_BILL_CODE");
        } else if (scanningType.equals("sendgoods")) {
            return queryIds("SEND_GOODS_BILL_CODE");
        } else if (scanningType.equals("unpacking")) {
            return queryIds("UN_PACKING_SCAN_BILL_CODE");
        } else if (scanningType.equals("pack")) {
            return queryIds("PACK_SCAN_BILL_CODE");
        } else if (scanningType.equals("unload")) {
            return queryIds("UNLOAD_BILL_CODE");
        } else if (scanningType.equals("entrucking")) {
            return queryIds("EN_TRUCKING_BILL_CODE");
        } else if (scanningType.equals("deliveryscan")) {
            return queryIds("DELIVERY_SCAN_BILL_CODE");
        } else if (scanningType.equals("problemscan")) {
            return questionModuleProtocol.getUnUploadQuestionIds();
        }else if (scanningType.equals("zhiscan")) {
            return questionModuleProtocol.getUnUploadRetentionIds();
        }else if (scanningType.equals("entrucking_send")) {
            return queryIds("EN_TRUCKING_SEND_BILL_CODE");
        }
        else if (scanningType.equals("unload_arrial")) {
            return queryIds("UNLOAD_ARRIAL_BILL_CODE");
        }
        else if (scanningType.equals("seal_up_car")) {
            return queryIds("SEAL_UP_SEND_CAR_CODE");
        }
        else if (scanningType.equals("untie")) {
            return queryIds("UNTIE_CAR_CODE");
        }
        else if (scanningType.equals("intercept")) {
            return basicDataInitProtocol.getUnUploadInterceptIds();
        } else if (scanningType.equals("collection_scan")) {
            return messageProtocol.getCollectionUnUploadIds();
        }  else if (scanningType.equals(" complete_vehicle")) {
            return queryIds("COMPLETE_VEHICLE_CODE");
        } else if (scanningType.equals("one_package")) {
            return queryIds("ONE_PACKAGE_CODE");
        } else if (scanningType.equals("srj")) {
            return queryIds("SRJSCAN_BILL_CODE");
        } else if (scanningType.equals("srf")) {
            return queryIds("SRFSCAN_BILL_CODE");
        } else if (scanningType.equals("dpyt")) {
            return queryIds("DPYTBILL_CODE");
        } else if (scanningType.equals("dcdk")) {
            return queryIds("DCDKBILL_CODE");
        }  else if (scanningType.equals("returnscan")) {
            // Filters on STAFF_NO with the logged-in staff number instead of USER_ID, so the
            // default two-column filter is replaced entirely by this one.
            return queryIds("SIGN_SCAN_BILL_CODE", new String[]{"HAS_DELETE", "STAFF_NO"}, new String[]{"0", LoginManager.get().getStaffNo()});
        }else if (scanningType.equals("dfyt")) {
            return queryIds("DFYTSEND_BILL_CODE");
        }else if (scanningType.equals("cyclepack")) {
            return queryIds("CYCLE_PACK_SCAN_BILL_CODE");
        }else if (scanningType.equals("aviationsend")) {
            // Both aviation types read pending ids from the one AviationBillCode table with the
            // default filter.
            return queryIds("AVIATION_BILL_CODE");
        }else if (scanningType.equals("aviationto")) {
            return queryIds("AVIATION_BILL_CODE");
        }else if (scanningType.equals("cyclepack_allocation")) {
            return queryIds("CYCLE_PACK_ALLOCATION_BILL_CODE");
        }else if (scanningType.equals("arrival_to_scan")) {
            return queryIds("ARRIAVAL_TO_SIGN_CODE");
        }
        return null;
    }

    /**
     * Default filter: HAS_DELETE=0 and USER_ID equal to the logged-in id, added after the
     * HAS_UPLOAD=0 condition that every query gets.
     */
    private List<Long> queryIds(String tableName) {
        return queryIds(tableName, new String[]{"HAS_DELETE", "USER_ID"}, new String[]{"0", LoginManager.get().getId()});
    }

    /**
     * Builds a raw SQL query on the session database. The table and column names are joined into
     * the text, and every value is bound as an argument. The two arrays must have the same length
     * and order, because each column adds one ? and each value fills the next one after
     * HAS_UPLOAD. Null arrays add no conditions. No matching rows gives an empty list, not null.
     */
    private List<Long> queryIds(String tableName, String[] strings, String[] strings2) {
        List<Long> ids = new ArrayList<>();
        // HAS_UPLOAD=? is always the first condition, and its "0" is put first in args so that the
        // later values line up with the columns added after it.
        String sql = "select _id from " + tableName + " where HAS_UPLOAD=?";
        String[] strings1 = new String[]{"0"};
        List<String> args = new ArrayList<String>(Arrays.asList(strings1));
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                sql = sql + " and " + strings[i] + "=?";
            }
        }
        if (strings2 != null) {
            for (int i = 0; i < strings2.length; i++) {
                args.add(strings2[i]);
            }
        }
        // Reads column 0, the _id selected above, from each row into the result. The cursor is
        // closed once every row has been read.
        Cursor cursor = AppApplication.get().getDaoSession().getDatabase().rawQuery(sql, args.toArray(new String[0]));
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
        }
        cursor.close();
        return ids;
    }


    /**
     * Image the base class shows with the no-data text when the list is empty.
     */
    @Override
    protected int getStatusNoDataPic() {
        return R.mipmap.iv_tip_no_upload_data;
    }

    /**
     * Answers false for every scan type this fragment serves. The base class reads the value
     * through this override.
     */
    @Override
    protected boolean isVerifyNetworkConnected() {
        return false;
    }
}
