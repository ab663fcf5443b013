/*
 * Shows the stored fields of one scan record and lets the user upload it if it has not been sent
 * yet. initData reads the scan type, list mode and record bean from the launching intent, turns
 * the bean into label/value rows and keeps the record's database id. onViewInit then hands those
 * rows to a RecyclerView adapter and wires the upload bar. A tap on the bar schedules the matching
 * upload task with this activity as listener, while onEvent re-checks the database; both paths end
 * in onUploadSuccess, which marks the result row and adds an upload time only once.
 */
package com.obreno.salesman.ui.task.view.Activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.service.TaskManager;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.basicdata.impl.BasicDataInitProtocolImpl;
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
import com.obreno.salesman.greendao.bean.InventoryCode;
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
import com.obreno.salesman.greendao.gen.ArrialScanBillCodeDao;
import com.obreno.salesman.greendao.gen.ArriavalToSignCodeDao;
import com.obreno.salesman.greendao.gen.AviationBillCodeDao;
import com.obreno.salesman.greendao.gen.CompleteVehicleCodeDao;
import com.obreno.salesman.greendao.gen.CyclePackAllocationBillCodeDao;
import com.obreno.salesman.greendao.gen.CyclePackScanBillCodeDao;
import com.obreno.salesman.greendao.gen.DCDKBillCodeDao;
import com.obreno.salesman.greendao.gen.DFYTSendBillCodeDao;
import com.obreno.salesman.greendao.gen.DPYTBillCodeDao;
import com.obreno.salesman.greendao.gen.DeliveryScanBillCodeDao;
import com.obreno.salesman.greendao.gen.EnTruckingSendBillCodeDao;
import com.obreno.salesman.greendao.gen.EnTruckingBillCodeDao;
import com.obreno.salesman.greendao.gen.UnloadBillCodeDao;
import com.obreno.salesman.greendao.gen.SendGoodsBillCodeDao;
import com.obreno.salesman.greendao.gen.OnePackageCodeDao;
import com.obreno.salesman.greendao.gen.PackScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SRFScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SRJScanBillCodeDao;
import com.obreno.salesman.greendao.gen.SealUpSendCarCodeDao;
import com.obreno.salesman.greendao.gen.SignScanBillCodeDao;
import com.obreno.salesman.greendao.gen.StorageScanBillCodeDao;
import com.obreno.salesman.greendao.gen.UnPackingScanBillCodeDao;
import com.obreno.salesman.greendao.gen.UnloadArrialBillCodeDao;
import com.obreno.salesman.greendao.gen.UntieCarCodeDao;
import com.obreno.salesman.message.MessageProtocolImpl;
import com.obreno.salesman.message.greendao.bean.CollectionScanCode;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.OnUploadListener;
import com.obreno.salesman.protocol.entity.IScanData;
import com.obreno.salesman.questionregister.greendao.bean.ProblemScanCode;
import com.obreno.salesman.questionregister.greendao.bean.RetentionScanBillCode;
import com.obreno.salesman.questionregister.task.QuestionModuleProtocolImpl;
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
import com.obreno.salesman.ui.task.model.ShippingDetailsModel;
import com.obreno.salesman.ui.task.view.Adapter.ShippingDetailsAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnUploadListener so the scheduled upload tasks can report back, and
 * AllEventManager.OnEventListener so outside events can trigger a re-check of the record's upload
 * flag. Both routes meet in onUploadSuccess, which isUploadedSuccessfully guards so the rows are
 * changed at most once per activity instance.
 */
public class ShippingDetailsActivity extends BaseToolbarActivity implements OnUploadListener, AllEventManager.OnEventListener {
    /**
     * Created at the start of onViewInit with this activity as its listener and released in
     * onDestroy; the events it delivers arrive in onEvent.
     */
    private AllEventManager allEventManager;
    /**
     * Fetched by name in initProtocol and null until then; supplies the intercept upload task in
     * upload and the intercept upload-state query in onEvent.
     */
    private BasicDataInitProtocolImpl basicDataInitProtocol;
    /**
     * Read from the intent. 0 means the record came from the not-uploaded list, so initData adds a
     * pending result row and shows the upload bar. 1 means it is already uploaded, so each bean
     * branch adds an upload time row and initData adds a success result row and hides the bar. Any
     * other value adds neither the upload time nor a result row and leaves the bar as the layout
     * sets it.
     */
    private int fragmentType;
    /**
     * Set only by the problem and retention branches of initData. When non-empty it becomes a
     * trailing row whose left text is "img" and whose right text is this value, passed to the
     * adapter like any other row.
     */
    private String imgUrl;
    /**
     * Set to true by the first onUploadSuccess call and never reset. While true, a tap on the
     * upload bar shows a toast instead of uploading again, and later success callbacks return at
     * once.
     */
    private boolean isUploadedSuccessfully;
    /**
     * Created in onViewInit only when initData produced at least one row; it stays null for a scan
     * type that matched no branch.
     */
    private ShippingDetailsAdapter mShippingDetailsAdapter;
    /**
     * Message-module service from initProtocol; gives the collection upload task and the query
     * that tells onEvent whether a collection record is already uploaded.
     */
    private MessageProtocolImpl messageProtocol;
    /**
     * Question-module service from initProtocol; gives the upload tasks and the upload-state
     * queries for problem and retention records.
     */
    private QuestionModuleProtocolImpl questionModuleProtocol;
    /**
     * Tappable upload bar. initData shows it for fragmentType 0 with rows and hides it otherwise;
     * onUploadSuccess hides it after a successful upload.
     */
    @BindView(R.id.rl_upload)
    RelativeLayout rlUpload;
    /**
     * List that displays mList through ShippingDetailsAdapter; its bottom margin is cleared by
     * setBottomMargin whenever the upload bar is hidden.
     */
    @BindView(R.id.rv_upload)
    RecyclerView rvUpload;
    /**
     * Key read from the intent. It selects the title in initTitleData, the bean cast and rows in
     * initData, the DAO or service queried in onEvent and the task scheduled in upload. Matching
     * is by exact string equality in each of these places.
     */
    private String scanningType;
    /**
     * Rows in display order, each a label on the left and a value on the right. initData fills it
     * before the adapter is created, then appends the result row and, for problem or retention
     * records, an image row.
     */
    private List<ShippingDetailsModel> mList = new ArrayList();
    /**
     * Primary key of the displayed record, copied from the bean by the matching branch of
     * initData. It stays 0 when no branch matched, and upload refuses to run while it is 0. It is
     * wrapped in a one-element list for the upload tasks and used as the Id filter in onEvent.
     */
    private long id = 0;
    /**
     * Raw bean from the intent extra whose key is this class's simple name; initData casts it to
     * the bean class that scanningType names, so a mismatched pair throws ClassCastException.
     */
    private Object scanData = null;
    /**
     * Bound to the looper of the thread that constructs the activity, which for a
     * framework-created Activity is the main thread. onUploadSuccess posts its view changes
     * through it, so they run on that thread whatever thread the upload callback arrives on.
     */
    Handler handler = new Handler(Looper.myLooper());

    @Override
    protected int getLayoutId() {
        // The layout must contain the upload bar and the RecyclerView bound by the two BindView
        // fields.
        return R.layout.activity_shipping_details;
    }

    @Override
    protected void onViewInit() {
        // Created before the rows are built; its listener is this activity, so any event it
        // delivers lands in onEvent, which reads scanningType, id and the protocol services set by
        // the steps that follow.
        this.allEventManager = new AllEventManager(this);
        // initData must come first: initTitleData reads the scanningType it stores, and the
        // adapter below needs the rows it adds to mList.
        initData();
        initTitleData();
        // For a scan type that matched no branch, mList is empty, so no adapter or layout manager
        // is attached and the list shows nothing.
        if (this.mList != null && this.mList.size() > 0) {
            // The adapter also receives scanningType, so it can vary how rows are shown by type.
            this.mShippingDetailsAdapter = new ShippingDetailsAdapter(this, this.mList, this.scanningType);
            this.rvUpload.setLayoutManager(new LinearLayoutManager(this));
            this.rvUpload.setAdapter(this.mShippingDetailsAdapter);
        }
        // The services are looked up after the rows are built; upload and onEvent need them for
        // the collection, problem, retention and intercept types.
        initProtocol();
        // The click listener is attached last, after the bar's visibility has been decided in
        // initData.
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because the manager only exists once onViewInit has run.
        if (this.allEventManager != null) {
            this.allEventManager.destroy();
        }
    }

    /**
     * Maps scanningType to a title string resource. It calls scanningType.equals, so scanningType
     * must be non-null here, while initData compares with the literal first and tolerates null.
     */
    private void initTitleData() {
        // 0 marks "no match"; when no key matches, setTitle is skipped and the current title
        // stays.
        int id = 0;
        // For example, "pack" sets the title from R.string.pack_scan, and "arrial" from
        // R.string.to_scan.
        if (this.scanningType.equals("collection_scan")) {
            id = R.string.collection_scan;
        } else if (this.scanningType.equals("storange")) {
            id = R.string.storage_scan;
        } else if (this.scanningType.equals("customer")) {
            id = R.string.customer_receiving;
        } else if (this.scanningType.equals("arrival_level2")) {
            id = R.string.Level2Tolevel1;
        } else if (this.scanningType.equals("arrial")) {
            id = R.string.to_scan;
        } else if (this.scanningType.equals("arrival_center")) {
            id = R.string.center_arrial;
        } else if (this.scanningType.equals("pack")) {
            id = R.string.pack_scan;
        } else if (this.scanningType.equals("unpacking")) {
            id = R.string.unpacking_scan;
        } else if (this.scanningType.equals("deliveryscan")) {
            id = R.string.send_scan;
        } else if (this.scanningType.equals("signfor")) {
            id = R.string.receipt_scan;
        } else if (this.scanningType.equals("returnscan")) {
            id = R.string.return_scan;
        } else if (this.scanningType.equals("entrucking_send")) {
            id = R.string.loading_and_shipping;
        } else if (this.scanningType.equals("unload_arrial")) {
            id = R.string.unloading_arrial;
        } else if (this.scanningType.equals("seal_up_car")) {
            id = R.string.fenfachesaomiao;
        } else if (this.scanningType.equals("untie")) {
            id = R.string.daojieche;
        } else if (this.scanningType.equals("problemscan")) {
            id = R.string.problem_scan;
        } else if (this.scanningType.equals("zhiscan")) {
            id = R.string.stop_scan;
        } else if (this.scanningType.equals("intercept")) {
            id = R.string.intercept_scan;
        } else if (this.scanningType.equals(" complete_vehicle")) {
            id = R.string.vehicle_arrival_scan;
        } else if (this.scanningType.equals("one_package")) {
            id = R.string.onekey_unpack_scan;
        } else if (this.scanningType.equals("srj")) {
            id = R.string.srj_scan;
        } else if (this.scanningType.equals("srf")) {
            id = R.string.srf_scan;
        } else if (this.scanningType.equals("dpyt")) {
            id = R.string.dpyt_scan;
        } else if (this.scanningType.equals("sendgoods")) {
            id = R.string.fa_scan;
        } else if (this.scanningType.equals("unload")) {
            id = R.string.unloading_scan;
        } else if (this.scanningType.equals("dcdk")) {
            id = R.string.dcdk_scan;
        } else if (this.scanningType.equals("dfyt")) {
            id = R.string.dfyt_scan;
        } else if (this.scanningType.equals("cyclepack")) {
            id = R.string.cycle_pack_scan;
        } else if (this.scanningType.equals("aviationsend")) {
            id = R.string.str_aviation_send;
        } else if (this.scanningType.equals("aviationto")) {
            id = R.string.str_aviation_to;
        } else if (this.scanningType.equals("cyclepack_allocation")) {
            id = R.string.str_cyclepack_allocation;
        } else if (this.scanningType.equals("arrival_to_scan")) {
            id = R.string.arrival_to_sign;
        } else if (this.scanningType.equals("inventory")) {
            id = R.string.inventory;
        }
        // Only a resource id found in the chain above is turned into a title.
        if (id != 0) {
            setTitle(getString(id));
        }
    }

    /**
     * Each service is fetched from AppSystemService by its name and cast to its implementation
     * class; a registered object of another class would throw ClassCastException here.
     */
    private void initProtocol() {
        this.questionModuleProtocol = (QuestionModuleProtocolImpl) AppSystemService.getService("QUESTION_MODULE_SERVICE");
        this.basicDataInitProtocol = (BasicDataInitProtocolImpl) AppSystemService.getService("BASIC_DATA_INIT_SERVICE");
        this.messageProtocol = (MessageProtocolImpl) AppSystemService.getService("MESSAGE");
    }

    /**
     * Builds the detail rows for the record in the intent. One branch per scan type casts scanData
     * to its bean class, adds rows in a fixed order (identifier rows first, then type-specific
     * fields, the scan type label and the scan time), adds an upload time row when fragmentType is
     * 1, and copies the bean's id. After the branches, a result row and possibly an image row are
     * appended and the upload bar's visibility is set.
     */
    private void initData() {
        Intent intent = getIntent();
        // The scan type is sent as a Serializable String extra; if it is absent, every comparison
        // below fails and mList stays empty.
        this.scanningType = (String) intent.getSerializableExtra("scanningType");
        // The list mode is unboxed from an Integer extra, so the launching intent must carry
        // "fragmentType" or this line throws NullPointerException.
        this.fragmentType = ((Integer) intent.getSerializableExtra("fragmentType")).intValue();
        this.scanData = intent.getSerializableExtra(ShippingDetailsActivity.class.getSimpleName());
        // Shared placeholder for the collector row of the storage and customer branches; it is
        // replaced only when the bean has a non-empty salesman name.
        String salesmanName = "----";
        // Storage records show waybill, collector, weight, the three dimensions and a derived
        // volumetric weight.
        if ("storange".equals(this.scanningType)) {
            StorageScanBillCode storageScanBillCode = (StorageScanBillCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", storageScanBillCode.getWaybillId()));
            if (!TextUtils.isEmpty(storageScanBillCode.getSalesmanName())) {
                salesmanName = storageScanBillCode.getSalesmanName();
            }
            this.mList.add(new ShippingDetailsModel("\u6536\u4ef6\u5458", salesmanName));
            // Weight and dimensions pass through nullReplace, so a missing value shows as "----"
            // instead of an empty cell.
            this.mList.add(new ShippingDetailsModel("\u91cd\u91cf(KG)", nullReplace(storageScanBillCode.getWeight())));
            this.mList.add(new ShippingDetailsModel("\u957f(CM)", nullReplace(storageScanBillCode.getLength())));
            this.mList.add(new ShippingDetailsModel("\u5bbd(CM)", nullReplace(storageScanBillCode.getWide())));
            this.mList.add(new ShippingDetailsModel("\u9ad8(CM)", nullReplace(storageScanBillCode.getHigh())));
            String volumeWeight = "";
            // volumetric weight: length * width * height / 8000
            try {
                // Example: 40 x 30 x 20 / 8000 = 24000 / 8000, shown as "3.00". If any dimension
                // is null, empty or non-numeric, parsing throws. The exception is caught, volumeWeight
                // stays empty, and the row then shows the placeholder.
                volumeWeight = new DecimalFormat("0.00").format((Double.parseDouble(storageScanBillCode.getLength()) * Double.parseDouble(storageScanBillCode.getWide()) * Double.parseDouble(storageScanBillCode.getHigh())) / 8000.0d);
            } catch (Exception unused) {
            }
            // An empty volumeWeight left by a failed parse is also turned into "----" here.
            this.mList.add(new ShippingDetailsModel("\u4f53\u79ef\u91cd(KG)", nullReplace(volumeWeight)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.storage_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", storageScanBillCode.getScanTime()));
            // The upload time is a Long that is unboxed before formatting, so an uploaded record
            // (fragmentType 1) must have a non-null upload time; U.formatDate renders it with the
            // U.FORMAT_YYYY pattern.
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(storageScanBillCode.getUploadTime().longValue()))));
            }
            // The bean's id is copied so upload and onEvent can address this record.
            this.id = storageScanBillCode.getId();
        } else if ("customer".equals(this.scanningType)) {
            StorageScanBillCode storageScanBillCode = (StorageScanBillCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", storageScanBillCode.getWaybillId()));
            // Customer name falls back to "----" when the bean holds null or an empty string.
            String customerName = "----";
            if (!TextUtils.isEmpty(storageScanBillCode.getCustomerName())) {
                customerName = storageScanBillCode.getCustomerName();
            }
            this.mList.add(new ShippingDetailsModel("\u5bc4\u4ef6\u5ba2\u6237", customerName));
            if (!TextUtils.isEmpty(storageScanBillCode.getSalesmanName())) {
                salesmanName = storageScanBillCode.getSalesmanName();
            }
            this.mList.add(new ShippingDetailsModel("\u6536\u4ef6\u5458", salesmanName));
            this.mList.add(new ShippingDetailsModel("\u91cd\u91cf(KG)", nullReplace(storageScanBillCode.getWeight())));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.customer_receiving_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", storageScanBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(storageScanBillCode.getUploadTime().longValue()))));
            }
            this.id = storageScanBillCode.getId();
        } else if ("arrial".equals(this.scanningType) || "arrival_center".equals(this.scanningType) || "arrival_level2".equals(this.scanningType)) {
            ArrialScanBillCode arrialScanBillCode = (ArrialScanBillCode) this.scanData;
            String waybillId = arrialScanBillCode.getWaybillId();
            // The first row names the record: the waybill when present, otherwise the package
            // number. For example, an empty waybill with package number "P100" yields a package
            // row holding "P100".
            if (TextUtils.isEmpty(waybillId)) {
                this.mList.add(new ShippingDetailsModel("\u5305\u53f7", arrialScanBillCode.getPackageNumber()));
            } else {
                this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", waybillId));
            }
            this.mList.add(new ShippingDetailsModel("\u4e0a\u4e00\u7ad9", nullReplace(arrialScanBillCode.getPreviousStopName())));
            this.mList.add(new ShippingDetailsModel("\u91cd\u91cf(KG)", nullReplace(arrialScanBillCode.getWeight())));
            // Only one of the three arrival labels is added, matching the key that led into this
            // branch.
            if ("arrial".equals(this.scanningType)) {
                this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.to_scan)));
            } else if ("arrival_center".equals(this.scanningType)) {
                this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.center_arrial)));
            } else if ("arrival_level2".equals(this.scanningType)) {
                this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.Level2Tolevel1)));
            }
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", arrialScanBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(arrialScanBillCode.getUploadTime().longValue()))));
            }
            this.id = arrialScanBillCode.getId();
        } else if ("sendgoods".equals(this.scanningType)) {
            SendGoodsBillCode sendGoodsBillCode = (SendGoodsBillCode) this.scanData;
            String waybillId = sendGoodsBillCode.getWaybillId();
            if (TextUtils.isEmpty(waybillId)) {
                this.mList.add(new ShippingDetailsModel("\u5305\u53f7", sendGoodsBillCode.getPackageNumber()));
            } else {
                this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", waybillId));
            }
            this.mList.add(new ShippingDetailsModel("\u53d1\u4ef6\u626b\u63cf", sendGoodsBillCode.getNextStopName()));
            this.mList.add(new ShippingDetailsModel("\u8fd0\u8f93\u65b9\u5f0f", sendGoodsBillCode.getTransportTypeName()));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.send_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", sendGoodsBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(sendGoodsBillCode.getUploadTime().longValue()))));
            }
            this.id = sendGoodsBillCode.getId();
        } else if ("unpacking".equals(this.scanningType)) {
            UnPackingScanBillCode unPackingScanBillCode = (UnPackingScanBillCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u5305\u53f7", unPackingScanBillCode.getPackageNumber()));
            this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", unPackingScanBillCode.getWaybillId()));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.unpacking_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", unPackingScanBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(unPackingScanBillCode.getUploadTime().longValue()))));
            }
            this.id = unPackingScanBillCode.getId();
        } else if ("pack".equals(this.scanningType)) {
            PackScanBillCode packScanBillCode = (PackScanBillCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u5305\u53f7", packScanBillCode.getPackageNumber()));
            this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", packScanBillCode.getWaybillId()));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.pack_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", packScanBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(packScanBillCode.getUploadTime().longValue()))));
            }
            this.id = packScanBillCode.getId();
        } else if ("unload".equals(this.scanningType)) {
            UnloadBillCode unloadBillCode = (UnloadBillCode) this.scanData;
            String waybillId = unloadBillCode.getWaybillId();
            if (TextUtils.isEmpty(waybillId)) {
                this.mList.add(new ShippingDetailsModel("\u5305\u53f7", unloadBillCode.getPackageNumber()));
            } else {
                this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", waybillId));
            }
            this.mList.add(new ShippingDetailsModel("\u4efb\u52a1\u5355\u53f7", nullReplace(unloadBillCode.getTaskCode())));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.unloading_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", unloadBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(unloadBillCode.getUploadTime().longValue()))));
            }
            this.id = unloadBillCode.getId();
        } else if ("entrucking".equals(this.scanningType)) {
            EnTruckingBillCode enTruckingSendBillCode = (EnTruckingBillCode) this.scanData;
            String waybillId = enTruckingSendBillCode.getWaybillId();
            if (TextUtils.isEmpty(waybillId)) {
                this.mList.add(new ShippingDetailsModel("\u5305\u53f7", enTruckingSendBillCode.getPackageNumber()));
            } else {
                this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", waybillId));
            }
            this.mList.add(new ShippingDetailsModel("\u4e0b\u4e00\u7ad9", nullReplace(enTruckingSendBillCode.getNextStopName())));
            this.mList.add(new ShippingDetailsModel("\u4efb\u52a1\u5355\u53f7", nullReplace(enTruckingSendBillCode.getTaskCode())));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.loading_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", enTruckingSendBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(enTruckingSendBillCode.getUploadTime().longValue()))));
            }
            this.id = enTruckingSendBillCode.getId();
        } else if ("deliveryscan".equals(this.scanningType)) {
            DeliveryScanBillCode deliveryScanBillCode = (DeliveryScanBillCode) this.scanData;
            String waybillId = deliveryScanBillCode.getWaybillId();
            if (TextUtils.isEmpty(waybillId)) {
                this.mList.add(new ShippingDetailsModel("\u5305\u53f7", deliveryScanBillCode.getPackageNumber()));
            } else {
                this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", waybillId));
            }
            this.mList.add(new ShippingDetailsModel("\u6d3e\u4ef6\u5458", deliveryScanBillCode.getDeliveryName()));
            // The two township rows are added together and only when the township name is
            // non-empty; the description row is then shown even if the description itself is
            // empty.
            if (!TextUtils.isEmpty(deliveryScanBillCode.getTownshipName())) {
                this.mList.add(new ShippingDetailsModel("\u6240\u5c5e\u4e61\u9547ID", deliveryScanBillCode.getTownshipName()));
                this.mList.add(new ShippingDetailsModel("\u6240\u5c5e\u4e61\u9547", deliveryScanBillCode.getTownshipDesc()));
            }
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.send_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", deliveryScanBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(deliveryScanBillCode.getUploadTime().longValue()))));
            }
            this.id = deliveryScanBillCode.getId();
        } else if ("problemscan".equals(this.scanningType)) {
            ProblemScanCode problemScanCode = (ProblemScanCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", problemScanCode.getWaybillId()));
            this.mList.add(new ShippingDetailsModel("\u95ee\u9898\u4ef6\u7c7b\u578b", problemScanCode.getAbnormalPieceName()));
            String remark = "----";
            if (!TextUtils.isEmpty(problemScanCode.getRemark())) {
                remark = problemScanCode.getRemark();
            }
            this.mList.add(new ShippingDetailsModel("\u95ee\u9898\u4ef6\u8bf4\u660e", remark));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.problem_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", problemScanCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(problemScanCode.getUploadTime().longValue()))));
            }
            this.id = problemScanCode.getId();
            // The image reference is kept so the image row can be appended after the result row at
            // the end of initData.
            this.imgUrl = problemScanCode.getImages();
        } else if ("zhiscan".equals(this.scanningType)) {
            RetentionScanBillCode retentionScanBillCode = (RetentionScanBillCode) this.scanData;
            String waybillId = retentionScanBillCode.getWaybillId();
            if (!TextUtils.isEmpty(retentionScanBillCode.getTaskCode())) {
                this.mList.add(new ShippingDetailsModel("\u4efb\u52a1\u5355\u53f7", retentionScanBillCode.getTaskCode()));
            } else if (TextUtils.isEmpty(waybillId)) {
                this.mList.add(new ShippingDetailsModel("\u5305\u53f7", retentionScanBillCode.getPackageNumber()));
            } else {
                this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", waybillId));
            }
            this.mList.add(new ShippingDetailsModel("\u7559\u4ed3\u4ef6\u7c7b\u578b", retentionScanBillCode.getRemainStorageTypeName()));
            // The retention description falls back to "----" when empty.
            String remainStorageDesc = "----";
            if (!TextUtils.isEmpty(retentionScanBillCode.getRemainStorageDec())) {
                remainStorageDesc = retentionScanBillCode.getRemainStorageDec();
            }
            this.mList.add(new ShippingDetailsModel("\u7559\u4ed3\u4ef6\u8bf4\u660e", remainStorageDesc));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", "\u7559\u4ed3\u4ef6\u626b\u63cf"));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", retentionScanBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(retentionScanBillCode.getUploadTime().longValue()))));
            }
            this.id = retentionScanBillCode.getId();
            // Like problem records, retention records keep an image reference for the trailing
            // image row.
            this.imgUrl = retentionScanBillCode.getImgUrl();
        } else if ("entrucking_send".equals(this.scanningType)) {
            EnTruckingSendBillCode enTruckingSendBillCode = (EnTruckingSendBillCode) this.scanData;
            String waybillId = enTruckingSendBillCode.getWaybillId();
            if (TextUtils.isEmpty(waybillId)) {
                this.mList.add(new ShippingDetailsModel("\u5305\u53f7", enTruckingSendBillCode.getPackageNumber()));
            } else {
                this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", waybillId));
            }
            this.mList.add(new ShippingDetailsModel("\u4e0b\u4e00\u7ad9", nullReplace(enTruckingSendBillCode.getNextStopName())));
            this.mList.add(new ShippingDetailsModel("\u4efb\u52a1\u5355\u53f7", nullReplace(enTruckingSendBillCode.getTaskCode())));
            this.mList.add(new ShippingDetailsModel("\u8fd0\u8f93\u65b9\u5f0f", enTruckingSendBillCode.getTransportTypeName()));
            // The car number row appears only when the car number is non-empty, so the nullReplace
            // inside it never produces "----".
            if (!TextUtils.isEmpty(enTruckingSendBillCode.getCarNumber())) {
                this.mList.add(new ShippingDetailsModel("\u822a\u73ed\u53f7", nullReplace(enTruckingSendBillCode.getCarNumber())));
            }
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.loading_send_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", enTruckingSendBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(enTruckingSendBillCode.getUploadTime().longValue()))));
            }
            this.id = enTruckingSendBillCode.getId();
        } else if ("unload_arrial".equals(this.scanningType)) {
            UnloadArrialBillCode unloadArrialBillCode = (UnloadArrialBillCode) this.scanData;
            String waybillId = unloadArrialBillCode.getWaybillId();
            if (TextUtils.isEmpty(waybillId)) {
                this.mList.add(new ShippingDetailsModel("\u5305\u53f7", unloadArrialBillCode.getPackageNumber()));
            } else {
                this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", waybillId));
            }
            this.mList.add(new ShippingDetailsModel("\u4e0a\u4e00\u7ad9", nullReplace(unloadArrialBillCode.getPreStopName())));
            this.mList.add(new ShippingDetailsModel("\u4efb\u52a1\u5355\u53f7", nullReplace(unloadArrialBillCode.getTaskCode())));
            this.mList.add(new ShippingDetailsModel("\u8fd0\u8f93\u65b9\u5f0f", nullReplace(unloadArrialBillCode.getTransportTypeName())));
            this.mList.add(new ShippingDetailsModel("\u91cd\u91cf(KG)", nullReplace(unloadArrialBillCode.getWeight())));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.unloading_arrial_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", unloadArrialBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(unloadArrialBillCode.getUploadTime().longValue()))));
            }
            this.id = unloadArrialBillCode.getId();
        } else if ("seal_up_car".equals(this.scanningType)) {
            SealUpSendCarCode sealUpSendCarCode = (SealUpSendCarCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u4efb\u52a1\u5355\u53f7", nullReplace(sealUpSendCarCode.getTaskNo())));
            this.mList.add(new ShippingDetailsModel("\u5c01\u8f66\u7b7e", nullReplace(sealUpSendCarCode.getCarSignNumber())));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.str_fenfachesaomiao)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", sealUpSendCarCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(sealUpSendCarCode.getUploadTime().longValue()))));
            }
            this.id = sealUpSendCarCode.getId();
        } else if ("untie".equals(this.scanningType)) {
            UntieCarCode untieCarCode = (UntieCarCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u4efb\u52a1\u5355\u53f7", nullReplace(untieCarCode.getTaskCode())));
            this.mList.add(new ShippingDetailsModel("\u5c01\u8f66\u7b7e", nullReplace(untieCarCode.getCarSignNumber())));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.str_daojieche_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", untieCarCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(untieCarCode.getUploadTime().longValue()))));
            }
            this.id = untieCarCode.getId();
        } else if ("intercept".equals(this.scanningType)) {
            IScanData iScanData = (IScanData) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", iScanData.getWaybillId()));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", "\u62e6\u622a\u4ef6\u626b\u63cf"));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", iScanData.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(iScanData.getUploadTime().longValue()))));
            }
            this.id = iScanData.getId();
        } else if ("collection_scan".equals(this.scanningType)) {
            CollectionScanCode collectionScanCode = (CollectionScanCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", collectionScanCode.getWaybillId()));
            this.mList.add(new ShippingDetailsModel("\u6536\u4ef6\u4eba\u624b\u673a\u53f7", nullReplace(collectionScanCode.getReceiverPhone())));
            this.mList.add(new ShippingDetailsModel("\u4ee3\u7406\u70b9\u7535\u8bdd", collectionScanCode.getProxyPhone()));
            this.mList.add(new ShippingDetailsModel("\u4ee3\u7406\u70b9\u5730\u5740", collectionScanCode.getProxyAddress()));
            this.mList.add(new ShippingDetailsModel("\u53d6\u4ef6\u7801", collectionScanCode.getPickupCode()));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.collection_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", collectionScanCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(collectionScanCode.getUploadTime().longValue()))));
            }
            this.id = collectionScanCode.getId();
        } else if (" complete_vehicle".equals(this.scanningType)) {
            CompleteVehicleCode completeVehicleCode = (CompleteVehicleCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u4efb\u52a1\u5355\u53f7", completeVehicleCode.getTaskCode()));
            this.mList.add(new ShippingDetailsModel("\u4e0a\u4e00\u7ad9", completeVehicleCode.getPreStopName()));
            this.mList.add(new ShippingDetailsModel("\u8fd0\u8f93\u65b9\u5f0f", completeVehicleCode.getTransportTypeName()));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", "\u6574\u8f66\u5230\u4ef6\u626b\u63cf"));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", completeVehicleCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(completeVehicleCode.getUploadTime().longValue()))));
            }
            this.id = completeVehicleCode.getId();
        } else if ("one_package".equals(this.scanningType)) {
            OnePackageCode onePackageCode = (OnePackageCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u5305\u53f7", onePackageCode.getPackageNumber()));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", "\u4e00\u952e\u62c6\u5305\u626b\u63cf"));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", onePackageCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(onePackageCode.getUploadTime().longValue()))));
            }
            this.id = onePackageCode.getId();
        } else if ("srj".equals(this.scanningType)) {
            SRJScanBillCode sRJScanBillCode = (SRJScanBillCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", sRJScanBillCode.getWaybillId()));
            this.mList.add(new ShippingDetailsModel("\u5bc4\u4ef6\u5ba2\u6237", sRJScanBillCode.getCustomerName()));
            this.mList.add(new ShippingDetailsModel("\u6536\u4ef6\u5458", sRJScanBillCode.getSalesmanName()));
            this.mList.add(new ShippingDetailsModel("\u5305\u53f7", sRJScanBillCode.getPackageNumber()));
            this.mList.add(new ShippingDetailsModel("\u91cd\u91cf(KG)", nullReplace(sRJScanBillCode.getWeight())));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", "\u6536\u5165\u5efa\u626b\u63cf"));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", sRJScanBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(sRJScanBillCode.getUploadTime().longValue()))));
            }
            this.id = sRJScanBillCode.getId();
        } else if ("srf".equals(this.scanningType)) {
            SRFScanBillCode sRFScanBillCode = (SRFScanBillCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", sRFScanBillCode.getWaybillId()));
            this.mList.add(new ShippingDetailsModel("\u5bc4\u4ef6\u5ba2\u6237", sRFScanBillCode.getCustomerName()));
            this.mList.add(new ShippingDetailsModel("\u6536\u4ef6\u5458", sRFScanBillCode.getSalesmanName()));
            this.mList.add(new ShippingDetailsModel("\u4e0b\u4e00\u7ad9", nullReplace(sRFScanBillCode.getNextStopName())));
            this.mList.add(new ShippingDetailsModel("\u8fd0\u8f93\u65b9\u5f0f", sRFScanBillCode.getTransportTypeName()));
            this.mList.add(new ShippingDetailsModel("\u4efb\u52a1\u5355\u53f7", nullReplace(sRFScanBillCode.getTaskCode())));
            this.mList.add(new ShippingDetailsModel("\u91cd\u91cf(KG)", nullReplace(sRFScanBillCode.getWeight())));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", "\u6536\u5165\u53d1\u626b\u63cf"));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", sRFScanBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(sRFScanBillCode.getUploadTime().longValue()))));
            }
            this.id = sRFScanBillCode.getId();
        } else if ("dpyt".equals(this.scanningType)) {
            DPYTBillCode dPYTBillCode = (DPYTBillCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", dPYTBillCode.getWaybillId()));
            this.mList.add(new ShippingDetailsModel("\u4e0a\u4e00\u7ad9", nullReplace(dPYTBillCode.getPreStopName())));
            this.mList.add(new ShippingDetailsModel("\u8fd0\u8f93\u65b9\u5f0f", dPYTBillCode.getTransportTypeName()));
            this.mList.add(new ShippingDetailsModel("\u4efb\u52a1\u5355\u53f7", nullReplace(dPYTBillCode.getTaskCode())));
            this.mList.add(new ShippingDetailsModel("\u6d3e\u4ef6\u5458", dPYTBillCode.getDeliveryName()));
            // As in the delivery branch, both township rows depend on the township name alone.
            if (!TextUtils.isEmpty(dPYTBillCode.getTownshipName())) {
                this.mList.add(new ShippingDetailsModel("\u6240\u5c5e\u4e61\u9547ID", dPYTBillCode.getTownshipName()));
                this.mList.add(new ShippingDetailsModel("\u6240\u5c5e\u4e61\u9547", dPYTBillCode.getTownshipDesc()));
            }
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", "\u5230\u51fa\u4e00\u4f53"));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", dPYTBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(dPYTBillCode.getUploadTime().longValue()))));
            }
            this.id = dPYTBillCode.getId();
        } else if ("dcdk".equals(this.scanningType)) {
            DCDKBillCode dCDKBillCode = (DCDKBillCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u4efb\u52a1\u5355\u53f7", nullReplace(dCDKBillCode.getWaybillId())));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", "\u652f\u7ebf\u5230\u8f66\u6253\u5361"));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", dCDKBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(dCDKBillCode.getUploadTime().longValue()))));
            }
            this.id = dCDKBillCode.getId();
        } else if ("returnscan".equals(this.scanningType)) {
            SignScanBillCode signScanBillCode = (SignScanBillCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u7b7e\u6536\u7c7b\u578b", nullReplace(signScanBillCode.getSignName())));
            this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u53f7", nullReplace(signScanBillCode.getWaybillId())));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.return_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", signScanBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(signScanBillCode.getUploadTime().longValue()))));
            }
            this.id = signScanBillCode.getId();
        } else if ("dfyt".equals(this.scanningType)) {
            DFYTSendBillCode dFYTSendBillCode = (DFYTSendBillCode) this.scanData;
            String waybillId = dFYTSendBillCode.getWaybillId();
            if (TextUtils.isEmpty(waybillId)) {
                this.mList.add(new ShippingDetailsModel("\u5305\u53f7", dFYTSendBillCode.getPackageNumber()));
            } else {
                this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", waybillId));
            }
            this.mList.add(new ShippingDetailsModel("\u4e0b\u4e00\u7ad9", nullReplace(dFYTSendBillCode.getNextStopName())));
            this.mList.add(new ShippingDetailsModel("\u4efb\u52a1\u5355\u53f7", nullReplace(dFYTSendBillCode.getTaskCode())));
            this.mList.add(new ShippingDetailsModel("\u8fd0\u8f93\u65b9\u5f0f", dFYTSendBillCode.getTransportTypeName()));
            if (!TextUtils.isEmpty(dFYTSendBillCode.getCarNumber())) {
                this.mList.add(new ShippingDetailsModel("\u822a\u73ed\u53f7", nullReplace(dFYTSendBillCode.getCarNumber())));
            }
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.dfyt_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", dFYTSendBillCode.getScanTime()));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(dFYTSendBillCode.getUploadTime().longValue()))));
            }
            this.id = dFYTSendBillCode.getId();
        } else if ("cyclepack".equals(this.scanningType)) {
            CyclePackScanBillCode cyclePackScanBillCode = (CyclePackScanBillCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u5305\u53f7", nullReplace(cyclePackScanBillCode.getPackageNumber())));
            this.mList.add(new ShippingDetailsModel("\u82af\u7247\u53f7", nullReplace(cyclePackScanBillCode.getChipCodse())));
            this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", nullReplace(cyclePackScanBillCode.getWaybillId())));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.cycle_pack_scan)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", nullReplace(cyclePackScanBillCode.getScanTime())));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(cyclePackScanBillCode.getUploadTime().longValue()))));
            }
            this.id = cyclePackScanBillCode.getId();
        } else if ("aviationsend".equals(this.scanningType) || "aviationto".equals(this.scanningType)) {
            AviationBillCode aviationBillCode = (AviationBillCode) this.scanData;
            this.mList.add(new ShippingDetailsModel("\u8ba2\u8231\u53f7", aviationBillCode.getAirNumber()));
            this.mList.add(new ShippingDetailsModel("\u59cb\u53d1\u673a\u573a", aviationBillCode.getOriginAirport()));
            this.mList.add(new ShippingDetailsModel("\u76ee\u7684\u673a\u573a", aviationBillCode.getDestinationAirport()));
            // Only the send variant adds total weight and destination outlet rows.
            if ("aviationsend".equals(this.scanningType)) {
                this.mList.add(new ShippingDetailsModel("\u603b\u91cd\u91cf", aviationBillCode.getWeight()));
                this.mList.add(new ShippingDetailsModel("\u76ee\u7684\u7f51\u70b9", aviationBillCode.getAirportName()));
            }
            String waybillId = aviationBillCode.getWaybillId();
            if (TextUtils.isEmpty(waybillId)) {
                this.mList.add(new ShippingDetailsModel("\u5305\u53f7", aviationBillCode.getPackageNumber()));
            } else {
                this.mList.add(new ShippingDetailsModel("\u8fd0\u5355\u7f16\u53f7", waybillId));
            }
            // The scan-type label follows the key, so "aviationto" gets R.string.str_aviation_to.
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString("aviationsend".equals(this.scanningType) ? R.string.str_aviation_send : R.string.str_aviation_to)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", nullReplace(aviationBillCode.getScanTime())));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(aviationBillCode.getUploadTime().longValue()))));
            }
            this.id = aviationBillCode.getId();
        } else if ("cyclepack_allocation".equals(this.scanningType)) {
            CyclePackAllocationBillCode cyclePackAllocationBillCode = (CyclePackAllocationBillCode) this.scanData;
            this.mList.add(new ShippingDetailsModel(getString(R.string.str_allocation_no), nullReplace(cyclePackAllocationBillCode.getTransferCode())));
            // transferType "1" selects the outgoing label and adds the two next-network rows
            // below; any other value, such as "2", selects the incoming label with no next-network
            // rows. getTransferType must be non-null, since equals is called on it.
            this.mList.add(new ShippingDetailsModel(getString(R.string.str_allocation_type), getString(cyclePackAllocationBillCode.getTransferType().equals("1") ? R.string.str_allocation_out : R.string.str_allocation_in)));
            this.mList.add(new ShippingDetailsModel(getString(R.string.str_taskno), nullReplace(cyclePackAllocationBillCode.getTaskCode())));
            if (cyclePackAllocationBillCode.getTransferType().equals("1")) {
                this.mList.add(new ShippingDetailsModel("\u4e0b\u4e00\u7ad9\u7f51\u70b9\u7f16\u7801", nullReplace(cyclePackAllocationBillCode.getNextNetworkCode())));
                this.mList.add(new ShippingDetailsModel("\u4e0b\u4e00\u7ad9\u7f51\u70b9\u540d\u79f0", nullReplace(cyclePackAllocationBillCode.getNextNetworkName())));
            }
            this.mList.add(new ShippingDetailsModel(getString(R.string.str_cyclepack_num), nullReplace(cyclePackAllocationBillCode.getPackageQuantity())));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.str_cyclepack_allocation)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", nullReplace(cyclePackAllocationBillCode.getScanTime())));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(cyclePackAllocationBillCode.getUploadTime().longValue()))));
            }
            this.id = cyclePackAllocationBillCode.getId();
        } else if ("arrival_to_scan".equals(this.scanningType)) {
            ArriavalToSignCode arriavalToSignCode = (ArriavalToSignCode) this.scanData;
            this.mList.add(new ShippingDetailsModel(getString(R.string.up_storage), nullReplace(arriavalToSignCode.getPreStopName())));
            this.mList.add(new ShippingDetailsModel(getString(R.string.str_taskno), nullReplace(arriavalToSignCode.getTaskCode())));
            if (!TextUtils.isEmpty(arriavalToSignCode.getPackageNumber())) {
                this.mList.add(new ShippingDetailsModel(getString(R.string.packing_num), arriavalToSignCode.getPackageNumber()));
            } else {
                this.mList.add(new ShippingDetailsModel(getString(R.string.str_waybillno), arriavalToSignCode.getWaybillId()));
            }
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.arrival_to_sign)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", nullReplace(arriavalToSignCode.getScanTime())));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(arriavalToSignCode.getUploadTime().longValue()))));
            }
            this.id = arriavalToSignCode.getId();
        } else if ("inventory".equals(this.scanningType)) {
            InventoryCode inventoryCode = (InventoryCode) this.scanData;
            this.mList.add(new ShippingDetailsModel(getString(R.string.str_waybillno), inventoryCode.getWaybillId()));
            this.mList.add(new ShippingDetailsModel(getString(R.string.str_start_inventory_time), inventoryCode.getStartTime()));
            this.mList.add(new ShippingDetailsModel(getString(R.string.str_end_inventory_time), inventoryCode.getEndTime()));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u7c7b\u578b", getString(R.string.inventory)));
            this.mList.add(new ShippingDetailsModel("\u626b\u63cf\u65f6\u95f4", nullReplace(inventoryCode.getScanTime())));
            if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date(inventoryCode.getUploadTime().longValue()))));
            }
            this.id = inventoryCode.getId();
        }
        // The result row is appended only when a branch produced rows. With fragmentType 0, a
        // five-row record becomes six rows ending in the pending result and the bar is shown; with
        // 1 the success result is added and the bar hidden.
        if (this.mList != null && this.mList.size() > 0) {
            if (this.fragmentType == 0) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u7ed3\u679c", "\u672a\u4e0a\u4f20"));
                this.rlUpload.setVisibility(View.VISIBLE);
            } else if (this.fragmentType == 1) {
                this.mList.add(new ShippingDetailsModel("\u4e0a\u4f20\u7ed3\u679c", "\u4e0a\u4f20\u6210\u529f"));
                this.rlUpload.setVisibility(View.GONE);
                setBottomMargin();
            }
        } else {
            // No branch matched: nothing can be uploaded, so the bar is hidden and the list's
            // bottom margin cleared.
            this.rlUpload.setVisibility(View.GONE);
            setBottomMargin();
        }
        // The image row is added after the result row, so for problem and retention records it
        // ends up last; onUploadSuccess relies on finding the result row by its label, not its
        // position.
        if (("problemscan".equals(this.scanningType) || "zhiscan".equals(this.scanningType)) && !TextUtils.isEmpty(this.imgUrl)) {
            this.mList.add(new ShippingDetailsModel("img", this.imgUrl));
        }
    }

    /**
     * Returns "----" for null or empty text and the text itself otherwise; for example,
     * nullReplace("") gives "----" and nullReplace("2.5") gives "2.5".
     */
    String nullReplace(String str) {
        return TextUtils.isEmpty(str) ? "----" : str;
    }

    private void initListener() {
        // After a successful upload the bar is normally hidden, but a tap that reaches it then
        // only shows a toast, so the same record is never scheduled twice from this screen.
        this.rlUpload.setOnClickListener(view -> {
            if (this.isUploadedSuccessfully) {
                ToastUtils.showTextToast("\u91cd\u590d\u4e0a\u4f20");
            } else {
                upload();
            }
        });
    }

    /**
     * Re-checks whether this record is now marked uploaded. Most types count rows in their
     * greenDAO table whose Id equals this id and whose HasUpload flag is true; the collection,
     * problem, retention and intercept types ask their module services instead. A count above zero
     * is handled as a successful upload.
     */
    @Override
    public void onEvent() {
        // Records opened from the uploaded list (fragmentType 1) already show their success state,
        // so there is nothing to detect.
        if (this.fragmentType == 1) {
            return;
        }
        // A type with no branch below, or a record not yet flagged, leaves num at 0, so nothing
        // happens.
        boolean isUploadSuccess = false;
        long num = 0;
        if (this.scanningType.equals("collection_scan")) {
            // Collection records live in the message module, so their upload state comes from
            // messageProtocol rather than a DAO here.
            num = this.messageProtocol.queryCollectionUploadById(this.id);
        } else if (this.scanningType.equals("storange")) {
            // Storage and customer records share StorageScanBillCodeDao, matching the shared bean
            // class in initData.
            num = AppApplication.get().getDaoSession().getStorageScanBillCodeDao().queryBuilder().where(StorageScanBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), StorageScanBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("customer")) {
            num = AppApplication.get().getDaoSession().getStorageScanBillCodeDao().queryBuilder().where(StorageScanBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), StorageScanBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("arrival_level2")) {
            // The three arrival keys all query ArrialScanBillCodeDao, since they store the same
            // bean type.
            num = AppApplication.get().getDaoSession().getArrialScanBillCodeDao().queryBuilder().where(ArrialScanBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), ArrialScanBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("arrial")) {
            num = AppApplication.get().getDaoSession().getArrialScanBillCodeDao().queryBuilder().where(ArrialScanBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), ArrialScanBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("arrival_center")) {
            num = AppApplication.get().getDaoSession().getArrialScanBillCodeDao().queryBuilder().where(ArrialScanBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), ArrialScanBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("pack")) {
            num = AppApplication.get().getDaoSession().getPackScanBillCodeDao().queryBuilder().where(PackScanBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), PackScanBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("sendgoods")) {
            num = AppApplication.get().getDaoSession().getSendGoodsBillCodeDao().queryBuilder().where(SendGoodsBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), SendGoodsBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("unload")) {
            num = AppApplication.get().getDaoSession().getUnloadBillCodeDao().queryBuilder().where(UnloadBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), UnloadBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("entrucking")) {
            num = AppApplication.get().getDaoSession().getEnTruckingBillCodeDao().queryBuilder().where(EnTruckingBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), EnTruckingBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("unpacking")) {
            num = AppApplication.get().getDaoSession().getUnPackingScanBillCodeDao().queryBuilder().where(UnPackingScanBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), UnPackingScanBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("deliveryscan")) {
            num = AppApplication.get().getDaoSession().getDeliveryScanBillCodeDao().queryBuilder().where(DeliveryScanBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), DeliveryScanBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("returnscan")) {
            num = AppApplication.get().getDaoSession().getSignScanBillCodeDao().queryBuilder().where(SignScanBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), SignScanBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("entrucking_send")) {
            num = AppApplication.get().getDaoSession().getEnTruckingSendBillCodeDao().queryBuilder().where(EnTruckingSendBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), EnTruckingSendBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("unload_arrial")) {
            num = AppApplication.get().getDaoSession().getUnloadArrialBillCodeDao().queryBuilder().where(UnloadArrialBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), UnloadArrialBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("seal_up_car")) {
            num = AppApplication.get().getDaoSession().getSealUpSendCarCodeDao().queryBuilder().where(SealUpSendCarCodeDao.Properties.Id.eq(Long.valueOf(this.id)), SealUpSendCarCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("untie")) {
            num = AppApplication.get().getDaoSession().getUntieCarCodeDao().queryBuilder().where(UntieCarCodeDao.Properties.Id.eq(Long.valueOf(this.id)), UntieCarCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("problemscan")) {
            // Problem and retention states come from questionModuleProtocol, which initProtocol
            // must already have set.
            num = this.questionModuleProtocol.queryProblemUploadById(this.id);
        } else if (this.scanningType.equals("zhiscan")) {
            num = this.questionModuleProtocol.queryRetentionUploadById(this.id);
        } else if (this.scanningType.equals("intercept")) {
            // Intercept records are checked through basicDataInitProtocol.
            num = this.basicDataInitProtocol.queryInterceptUploadById(this.id);
        } else if (this.scanningType.equals(" complete_vehicle")) {
            num = AppApplication.get().getDaoSession().getCompleteVehicleCodeDao().queryBuilder().where(CompleteVehicleCodeDao.Properties.Id.eq(Long.valueOf(this.id)), CompleteVehicleCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("one_package")) {
            num = AppApplication.get().getDaoSession().getOnePackageCodeDao().queryBuilder().where(OnePackageCodeDao.Properties.Id.eq(Long.valueOf(this.id)), OnePackageCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("srj")) {
            num = AppApplication.get().getDaoSession().getSRJScanBillCodeDao().queryBuilder().where(SRJScanBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), SRJScanBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("srf")) {
            num = AppApplication.get().getDaoSession().getSRFScanBillCodeDao().queryBuilder().where(SRFScanBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), SRFScanBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("dpyt")) {
            num = AppApplication.get().getDaoSession().getDPYTBillCodeDao().queryBuilder().where(DPYTBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), DPYTBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("dcdk")) {
            num = AppApplication.get().getDaoSession().getDCDKBillCodeDao().queryBuilder().where(DCDKBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), DCDKBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("dfyt")) {
            num = AppApplication.get().getDaoSession().getDFYTSendBillCodeDao().queryBuilder().where(DFYTSendBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), DFYTSendBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("cyclepack")) {
            num = AppApplication.get().getDaoSession().getCyclePackScanBillCodeDao().queryBuilder().where(CyclePackScanBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), CyclePackScanBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("aviationsend") || this.scanningType.equals("aviationto")) {
            // Both aviation keys query one table, though upload schedules a different task for
            // each.
            num = AppApplication.get().getDaoSession().getAviationBillCodeDao().queryBuilder().where(AviationBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), AviationBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("cyclepack_allocation")) {
            num = AppApplication.get().getDaoSession().getCyclePackAllocationBillCodeDao().queryBuilder().where(CyclePackAllocationBillCodeDao.Properties.Id.eq(Long.valueOf(this.id)), CyclePackAllocationBillCodeDao.Properties.HasUpload.eq(true)).count();
        } else if (this.scanningType.equals("arrival_to_scan")) {
            num = AppApplication.get().getDaoSession().getArriavalToSignCodeDao().queryBuilder().where(ArriavalToSignCodeDao.Properties.Id.eq(Long.valueOf(this.id)), ArriavalToSignCodeDao.Properties.HasUpload.eq(true)).count();
        }
        // The count is filtered by primary key, so it can only be 0 or 1; 1 means the stored
        // record is flagged as uploaded.
        if (num > 0) {
            isUploadSuccess = true;
        }
        if (isUploadSuccess) {
            // onUploadSuccess ignores its list argument, so passing null is enough to reuse its
            // view update.
            onUploadSuccess(null);
        }
    }

    /**
     * Schedules the upload task for this record's scan type on TaskManager's service with a 500 ms
     * delay, passing a one-element id list and this activity as the listener. Types with no branch
     * schedule nothing after the progress toast. Results arrive later through onUploadSuccess or
     * onUploadError.
     */
    private void upload() {
        // An id of 0 means initData matched no branch, so there is no record to send and an error
        // toast is shown instead.
        if (this.id == 0) {
            ToastUtils.showErrorToast(getString(R.string.upload_error));
            return;
        }
        // The progress toast is shown before the task is scheduled; the task itself runs 500 ms
        // later on the service.
        ToastUtils.showTextToast(getString(R.string.upload_ing));
        // Each branch builds its task with the record id wrapped in a list, because the task
        // constructors take a list of ids.
        if (this.scanningType.equals("storange")) {
            TaskManager.get().getService().schedule(new StorageScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("customer")) {
            TaskManager.get().getService().schedule(new CustomerStorageScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("arrial") || this.scanningType.equals("arrival_center") || this.scanningType.equals("arrival_level2")) {
            TaskManager.get().getService().schedule(new ArrivalScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("sendgoods")) {
            TaskManager.get().getService().schedule(new SendScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("unpacking")) {
            TaskManager.get().getService().schedule(new UnPackScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("pack")) {
            TaskManager.get().getService().schedule(new PackScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("unload")) {
            TaskManager.get().getService().schedule(new UnLoadCarScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("entrucking")) {
            TaskManager.get().getService().schedule(new LoadCarScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("deliveryscan")) {
            TaskManager.get().getService().schedule(new DeliveryScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("problemscan")) {
            // Problem and retention tasks are built by questionModuleProtocol, which receives the
            // id list and this activity as listener.
            List<Long> idList = new java.util.ArrayList<>();
            idList.add(Long.valueOf(this.id));
            TaskManager.get().getService().schedule(this.questionModuleProtocol.getProblemUploadTask(idList, this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("zhiscan")) {
            List<Long> idList2 = new java.util.ArrayList<>();
            idList2.add(Long.valueOf(this.id));
            TaskManager.get().getService().schedule(this.questionModuleProtocol.getRetentionUploadTask(idList2, this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("entrucking_send")) {
            TaskManager.get().getService().schedule(new LoadCarSendScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("unload_arrial")) {
            TaskManager.get().getService().schedule(new UnLoadCarArrialScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("seal_up_car")) {
            TaskManager.get().getService().schedule(new SealUpSendCarTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("untie")) {
            TaskManager.get().getService().schedule(new UntieCarTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("intercept")) {
            // The intercept task comes from basicDataInitProtocol instead of being constructed
            // here.
            List<Long> idList3 = new java.util.ArrayList<>();
            idList3.add(Long.valueOf(this.id));
            TaskManager.get().getService().schedule(this.basicDataInitProtocol.getInterceptTask(idList3, this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals(" complete_vehicle")) {
            List<Long> idList4 = new java.util.ArrayList<>();
            idList4.add(Long.valueOf(this.id));
            TaskManager.get().getService().schedule(new CompleteVehicleTask(idList4, this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("one_package")) {
            List<Long> idList5 = new java.util.ArrayList<>();
            idList5.add(Long.valueOf(this.id));
            TaskManager.get().getService().schedule(new OnePackageTask(idList5, this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("srj")) {
            List<Long> idList6 = new java.util.ArrayList<>();
            idList6.add(Long.valueOf(this.id));
            TaskManager.get().getService().schedule(new SRJScanUploadTask(idList6, this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("srf")) {
            List<Long> idList7 = new java.util.ArrayList<>();
            idList7.add(Long.valueOf(this.id));
            TaskManager.get().getService().schedule(new SRFScanUploadTask(idList7, this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("dpyt")) {
            List<Long> idList8 = new java.util.ArrayList<>();
            idList8.add(Long.valueOf(this.id));
            TaskManager.get().getService().schedule(new DPYTScanUploadTask(idList8, this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("dcdk")) {
            List<Long> idList9 = new java.util.ArrayList<>();
            idList9.add(Long.valueOf(this.id));
            TaskManager.get().getService().schedule(new DCDKScanUploadTask(idList9, this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("collection_scan")) {
            // Collection records are uploaded by a task that messageProtocol creates.
            List<Long> idList10 = new java.util.ArrayList<>();
            idList10.add(Long.valueOf(this.id));
            TaskManager.get().getService().schedule(this.messageProtocol.getCollectionTask(idList10, this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("returnscan")) {
            List<Long> idList11 = new java.util.ArrayList<>();
            idList11.add(Long.valueOf(this.id));
            TaskManager.get().getService().schedule(new ReturnSignScanUploadTask(idList11, this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("dfyt")) {
            List<Long> idList12 = new java.util.ArrayList<>();
            idList12.add(Long.valueOf(this.id));
            TaskManager.get().getService().schedule(new DFYTScanUploadTask(idList12, this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("cyclepack")) {
            TaskManager.get().getService().schedule(new CyclePackScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("aviationto")) {
            TaskManager.get().getService().schedule(new AviationToScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("aviationsend")) {
            TaskManager.get().getService().schedule(new AviationSendScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("cyclepack_allocation")) {
            TaskManager.get().getService().schedule(new CyclePackAllocationScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        } else if (this.scanningType.equals("arrival_to_scan")) {
            TaskManager.get().getService().schedule(new ArrivalToSignScanUploadTask(Arrays.asList(Long.valueOf(this.id)), this), 500L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Marks the record uploaded on screen. The flag is set before posting, so a second callback,
     * from onEvent or a task, returns without changing the rows again. The posted block hides the
     * bar, sets the result row's value to the success literal and inserts an upload time row after
     * it.
     */
    @Override
    public void onUploadSuccess(List<IScanData> resultList) {
        // Repeat calls return here, so the toast and the extra upload time row appear only once.
        if (this.isUploadedSuccessfully) {
            return;
        }
        this.isUploadedSuccessfully = true;
        // View and adapter changes are posted to the handler because this method can be reached
        // from an upload task's callback as well as from onEvent.
        this.handler.post(() -> {
            ToastUtils.showTextToast(getString(R.string.upload_success));
            this.rlUpload.setVisibility(View.GONE);
            setBottomMargin();
            // Default position is before the last item, used only if no result row is found.
            int index = this.mShippingDetailsAdapter.getItemCount() - 1;
            // Searches the adapter's rows for the one whose left text equals the result label
            // literal used in initData; its value is set to the same success literal initData uses
            // for fragmentType 1.
            for (int i = 0; i < this.mShippingDetailsAdapter.getmDatas().size(); i++) {
                if ("\u4e0a\u4f20\u7ed3\u679c".equals(this.mShippingDetailsAdapter.getmDatas().get(i).leftText)) {
                    this.mShippingDetailsAdapter.getmDatas().get(i).rightText = "\u4e0a\u4f20\u6210\u529f";
                    // The upload time goes right after the result row. For example, with rows 0–4
                    // and the result row at 3, the time is inserted at 4 and a trailing image row
                    // moves to 5.
                    index = i + 1;
                    break;
                }
            }
            // The upload time is the device's current time at the moment the posted block runs,
            // formatted with U.FORMAT_YYYY like the stored upload times.
            this.mShippingDetailsAdapter.getmDatas().add(index, new ShippingDetailsModel("\u4e0a\u4f20\u65f6\u95f4", U.formatDate(U.FORMAT_YYYY, new Date())));
            // The whole list is refreshed because a row's text changed and a new row was inserted.
            this.mShippingDetailsAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Shows the task's message when it gives one and the generic upload error text otherwise;
     * isUploadedSuccessfully stays false, so the user can tap the bar again.
     */
    @Override
    public void onUploadError(String errorMsg) {
        ToastUtils.showErrorToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.upload_error) : errorMsg);
    }

    /**
     * Sets the list's bottom margin to 0 while keeping its other layout parameters; it is called
     * each time the upload bar is hidden. The cast requires the RecyclerView's parent to be a
     * RelativeLayout.
     */
    private void setBottomMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.rvUpload.getLayoutParams();
        layoutParams.bottomMargin = 0;
        this.rvUpload.setLayoutParams(layoutParams);
    }
}
