package com.obreno.salesman.ui.main.view;

import android.content.Context;
import android.os.Bundle;

import com.obreno.salesman.R;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.message.view.Activity.CollectionScanActivity;
import com.obreno.salesman.opquery.freight.view.Activity.ContrabandQueryActivity;
import com.obreno.salesman.opquery.freight.view.Activity.RecordInquiryActivity;
import com.obreno.salesman.questionregister.view.Activity.CarRetentionActivity;
import com.obreno.salesman.questionregister.view.Activity.QuestionScanActivity;
import com.obreno.salesman.questionregister.view.Activity.RetentionActivity;
import com.obreno.salesman.ui.main.model.Module;
import com.obreno.salesman.ui.me.view.Activity.LocalDataActivity;
import com.obreno.salesman.ui.network.view.Activity.ArrivalScanActivity;
import com.obreno.salesman.ui.network.view.Activity.ArrivalToClockActivity;
import com.obreno.salesman.ui.network.view.Activity.ArrivalToSignScanActivity;
import com.obreno.salesman.ui.network.view.Activity.CustomerReceivingScanActivity;
import com.obreno.salesman.ui.network.view.Activity.CyclePackScanActivity;
import com.obreno.salesman.ui.network.view.Activity.DFYTScanActivity;
import com.obreno.salesman.ui.network.view.Activity.EnTruckSendScanActivity;
import com.obreno.salesman.ui.network.view.Activity.EnTruckingScanActivity;
import com.obreno.salesman.ui.network.view.Activity.InventoryScanActivity;
import com.obreno.salesman.ui.network.view.Activity.OneKeyUnpackScanActivity;
import com.obreno.salesman.ui.network.view.Activity.PackScanActivity;
import com.obreno.salesman.ui.network.view.Activity.SRFScanActivity;
import com.obreno.salesman.ui.network.view.Activity.SRJScanActivity;
import com.obreno.salesman.ui.network.view.Activity.ScanPrinterActivity;
import com.obreno.salesman.ui.network.view.Activity.SendGoodsActivity;
import com.obreno.salesman.ui.network.view.Activity.StorageScanActivity;
import com.obreno.salesman.ui.network.view.Activity.ToSendActivity;
import com.obreno.salesman.ui.network.view.Activity.UnPackingScanActivity;
import com.obreno.salesman.ui.network.view.Activity.UnloadArrialScanActivity;
import com.obreno.salesman.ui.network.view.Activity.VehicleArrivalActivity;
import com.obreno.salesman.ui.sign.view.Activity.ElectronSignActivity;
import com.obreno.salesman.ui.startscan.view.Activity.DeliveryScanActivity;
import com.obreno.salesman.ui.startscan.view.Activity.ReturnSignScanActivity;
import com.obreno.salesman.ui.task.view.Activity.InfieldOfflineRecordsActivity;
import com.obreno.salesman.ui.view.Activity.DeleteScanFilesActivity;
import com.obreno.training.view.activity.TrainingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Home grid of a network (outlet) user: arrivals (including the second-level arrival, code 91),
 * receiving, sending, packing, delivery, problem pieces and the tools, with the offline records
 * last.
 */
public class NetworkItemLoad implements IItemLoadFactory {
    private final List<Module> modules = new ArrayList<>();

    public NetworkItemLoad() {
        Context context = BaseApplication.getContext();

        modules.add(new Module("到件"));
        modules.add(new Module(context.getString(R.string.to_scan), R.drawable.ic_module_arrival, ArrivalScanActivity.class, arrivalCode(92)));
        modules.add(new Module(context.getString(R.string.Level2Tolevel1), R.drawable.ic_module_arrival_level2, ArrivalScanActivity.class, arrivalCode(91)));
        modules.add(new Module(context.getString(R.string.unloading_arrial_scan), R.drawable.ic_module_unload_arrival, UnloadArrialScanActivity.class));
        modules.add(new Module(context.getString(R.string.vehicle_arrival_scan), R.drawable.ic_module_vehicle_arrival, VehicleArrivalActivity.class));
        modules.add(new Module(context.getString(R.string.arrival_to_sign), R.drawable.ic_module_arrival_to_sign, ArrivalToSignScanActivity.class));
        modules.add(new Module(context.getString(R.string.dpyt_scan), R.drawable.ic_module_dpyt, ToSendActivity.class));
        modules.add(new Module(context.getString(R.string.dfyt_scan), R.drawable.ic_module_dfyt, DFYTScanActivity.class));
        modules.add(new Module("支线打卡", R.drawable.ic_module_arrival_clock, ArrivalToClockActivity.class));

        modules.add(new Module("收件"));
        modules.add(new Module(context.getString(R.string.entry_scan), R.drawable.ic_module_storage, StorageScanActivity.class));
        modules.add(new Module(context.getString(R.string.customer_receiving_scan), R.drawable.ic_module_customer_receiving, CustomerReceivingScanActivity.class));
        modules.add(new Module(context.getString(R.string.srj_scan), R.drawable.ic_module_srj, SRJScanActivity.class));
        modules.add(new Module(context.getString(R.string.srf_scan), R.drawable.ic_module_srf, SRFScanActivity.class));
        modules.add(new Module(context.getString(R.string.collection_scan), R.drawable.ic_module_collection, CollectionScanActivity.class));

        modules.add(new Module("发件"));
        modules.add(new Module(context.getString(R.string.fa_scan), R.drawable.ic_module_send, SendGoodsActivity.class));
        modules.add(new Module(context.getString(R.string.loading_scan), R.drawable.ic_module_loading, EnTruckingScanActivity.class));
        modules.add(new Module(context.getString(R.string.loading_send_scan), R.drawable.ic_module_loading_send, EnTruckSendScanActivity.class));

        modules.add(new Module("建包/拆包"));
        modules.add(new Module(context.getString(R.string.pack_scan), R.drawable.ic_module_pack, PackScanActivity.class));
        modules.add(new Module(context.getString(R.string.cycle_pack_scan), R.drawable.ic_module_cycle_pack, CyclePackScanActivity.class));
        modules.add(new Module(context.getString(R.string.unpacking_scan), R.drawable.ic_module_unpack, UnPackingScanActivity.class));
        modules.add(new Module(context.getString(R.string.onekey_unpack_scan), R.drawable.ic_module_onekey_unpack, OneKeyUnpackScanActivity.class));

        modules.add(new Module("派件/签收"));
        modules.add(new Module(context.getString(R.string.send_scan), R.drawable.ic_module_delivery, DeliveryScanActivity.class));
        modules.add(new Module(context.getString(R.string.return_scan), R.drawable.ic_module_return_sign, ReturnSignScanActivity.class));
        modules.add(new Module("电子签名", R.drawable.ic_module_electron_sign, ElectronSignActivity.class));

        modules.add(new Module("问题件/留仓"));
        modules.add(new Module(context.getString(R.string.problem_scan), R.drawable.ic_module_question, QuestionScanActivity.class));
        modules.add(new Module(context.getString(R.string.stop_scan), R.drawable.ic_module_retention, RetentionActivity.class));
        modules.add(new Module("整车留仓扫描", R.drawable.ic_module_car_retention, CarRetentionActivity.class));

        modules.add(new Module("其他"));
        modules.add(new Module(context.getString(R.string.inventory), R.drawable.ic_module_inventory, InventoryScanActivity.class));
        modules.add(new Module(context.getString(R.string.scan_print), R.drawable.ic_module_scan_print, ScanPrinterActivity.class));
        modules.add(new Module("删除错扫", R.drawable.ic_module_delete_scan, DeleteScanFilesActivity.class));
        modules.add(new Module("违禁品查询", R.drawable.ic_module_contraband, ContrabandQueryActivity.class, title("违禁品查询")));
        modules.add(new Module("备案查询", R.drawable.ic_module_question, RecordInquiryActivity.class, title("备案查询")));
        modules.add(new Module("培训", R.drawable.ic_module_local_data, TrainingActivity.class));
        modules.add(new Module("本地数据", R.drawable.ic_module_local_data, LocalDataActivity.class));
        // Must stay last: the home screen writes the offline count onto the last module.
        modules.add(new Module("离线记录", R.drawable.ic_module_offline_records, InfieldOfflineRecordsActivity.class));
    }

    @Override
    public List<Module> getModules() {
        return modules;
    }

    /**
     * The extras of the arrival scan: 90 centre arrival, 91 second level to first level, 92 arrival.
     */
    static Bundle arrivalCode(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt(ArrivalScanActivity.INTENT_ARRIVAL_CODE, code);
        return bundle;
    }

    /**
     * The extras of a screen that takes its title from the intent.
     */
    static Bundle title(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BaseToolbarActivity.EXTRA_TITLE, title);
        return bundle;
    }
}
