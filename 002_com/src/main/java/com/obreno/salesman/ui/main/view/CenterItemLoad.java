package com.obreno.salesman.ui.main.view;

import android.content.Context;

import com.obreno.salesman.R;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.opquery.freight.view.Activity.ContrabandQueryActivity;
import com.obreno.salesman.opquery.freight.view.Activity.RecordInquiryActivity;
import com.obreno.salesman.questionregister.view.Activity.CarRetentionActivity;
import com.obreno.salesman.questionregister.view.Activity.QuestionScanActivity;
import com.obreno.salesman.questionregister.view.Activity.RetentionActivity;
import com.obreno.salesman.ui.aviation.AviationSendActivity;
import com.obreno.salesman.ui.aviation.AviationToActivity;
import com.obreno.salesman.ui.main.model.Module;
import com.obreno.salesman.ui.me.view.Activity.LocalDataActivity;
import com.obreno.salesman.ui.network.view.Activity.ArrivalScanActivity;
import com.obreno.salesman.ui.network.view.Activity.CyclcPackAllocationScanActivity;
import com.obreno.salesman.ui.network.view.Activity.CyclePackScanActivity;
import com.obreno.salesman.ui.network.view.Activity.EnTruckSendScanActivity;
import com.obreno.salesman.ui.network.view.Activity.EnTruckingScanActivity;
import com.obreno.salesman.ui.network.view.Activity.InventoryScanActivity;
import com.obreno.salesman.ui.network.view.Activity.OneKeyUnpackScanActivity;
import com.obreno.salesman.ui.network.view.Activity.PackScanActivity;
import com.obreno.salesman.ui.network.view.Activity.ScanPrinterActivity;
import com.obreno.salesman.ui.network.view.Activity.SealUpSendCarActivity;
import com.obreno.salesman.ui.network.view.Activity.SendGoodsActivity;
import com.obreno.salesman.ui.network.view.Activity.UnLoadScanActivity;
import com.obreno.salesman.ui.network.view.Activity.UnPackingScanActivity;
import com.obreno.salesman.ui.network.view.Activity.UnloadArrialScanActivity;
import com.obreno.salesman.ui.network.view.Activity.UntieCarActivity;
import com.obreno.salesman.ui.network.view.Activity.VehicleArrivalActivity;
import com.obreno.salesman.ui.task.view.Activity.InfieldOfflineRecordsActivity;
import com.obreno.salesman.ui.view.Activity.DeleteScanFilesActivity;
import com.obreno.training.view.activity.TrainingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Home grid of a dispatch-centre user: centre arrival (code 90), unloading, untying and sealing of
 * vehicles, sending, packing and cycle-bag transfer, aviation, problem pieces and the tools, with
 * the offline records last.
 */
public class CenterItemLoad implements IItemLoadFactory {
    private final List<Module> modules = new ArrayList<>();

    public CenterItemLoad() {
        Context context = BaseApplication.getContext();

        modules.add(new Module("到件"));
        modules.add(new Module(context.getString(R.string.center_arrial), R.drawable.ic_module_arrival_center, ArrivalScanActivity.class, NetworkItemLoad.arrivalCode(90)));
        modules.add(new Module(context.getString(R.string.unloading_arrial_scan), R.drawable.ic_module_unload_arrival, UnloadArrialScanActivity.class));
        modules.add(new Module(context.getString(R.string.unloading_scan), R.drawable.ic_module_unload, UnLoadScanActivity.class));
        modules.add(new Module(context.getString(R.string.vehicle_arrival_scan), R.drawable.ic_module_vehicle_arrival, VehicleArrivalActivity.class));
        modules.add(new Module(context.getString(R.string.str_daojieche_scan), R.drawable.ic_module_untie_car, UntieCarActivity.class));

        modules.add(new Module("发件"));
        modules.add(new Module(context.getString(R.string.fa_scan), R.drawable.ic_module_send, SendGoodsActivity.class));
        modules.add(new Module(context.getString(R.string.loading_scan), R.drawable.ic_module_loading, EnTruckingScanActivity.class));
        modules.add(new Module(context.getString(R.string.loading_send_scan), R.drawable.ic_module_loading_send, EnTruckSendScanActivity.class));
        modules.add(new Module(context.getString(R.string.str_fenfachesaomiao), R.drawable.ic_module_seal_up_car, SealUpSendCarActivity.class));

        modules.add(new Module("建包/拆包"));
        modules.add(new Module(context.getString(R.string.pack_scan), R.drawable.ic_module_pack, PackScanActivity.class));
        modules.add(new Module(context.getString(R.string.cycle_pack_scan), R.drawable.ic_module_cycle_pack, CyclePackScanActivity.class));
        modules.add(new Module(context.getString(R.string.str_cyclepack_allocation), R.drawable.ic_module_cycle_pack_allocation, CyclcPackAllocationScanActivity.class));
        modules.add(new Module(context.getString(R.string.unpacking_scan), R.drawable.ic_module_unpack, UnPackingScanActivity.class));
        modules.add(new Module(context.getString(R.string.onekey_unpack_scan), R.drawable.ic_module_onekey_unpack, OneKeyUnpackScanActivity.class));

        modules.add(new Module("航空"));
        modules.add(new Module("航空到件扫描", R.drawable.ic_module_aviation_to, AviationToActivity.class));
        modules.add(new Module("航空发件扫描", R.drawable.ic_module_aviation_send, AviationSendActivity.class));

        modules.add(new Module("问题件/留仓"));
        modules.add(new Module(context.getString(R.string.problem_scan), R.drawable.ic_module_question, QuestionScanActivity.class));
        modules.add(new Module(context.getString(R.string.stop_scan), R.drawable.ic_module_retention, RetentionActivity.class));
        modules.add(new Module("整车留仓扫描", R.drawable.ic_module_car_retention, CarRetentionActivity.class));

        modules.add(new Module("其他"));
        modules.add(new Module(context.getString(R.string.inventory), R.drawable.ic_module_inventory, InventoryScanActivity.class));
        modules.add(new Module(context.getString(R.string.scan_print), R.drawable.ic_module_scan_print, ScanPrinterActivity.class));
        modules.add(new Module("删除错扫", R.drawable.ic_module_delete_scan, DeleteScanFilesActivity.class));
        modules.add(new Module("违禁品查询", R.drawable.ic_module_contraband, ContrabandQueryActivity.class, NetworkItemLoad.title("违禁品查询")));
        modules.add(new Module("备案查询", R.drawable.ic_module_question, RecordInquiryActivity.class, NetworkItemLoad.title("备案查询")));
        modules.add(new Module("培训", R.drawable.ic_module_local_data, TrainingActivity.class));
        modules.add(new Module("本地数据", R.drawable.ic_module_local_data, LocalDataActivity.class));
        // Must stay last: the home screen writes the offline count onto the last module.
        modules.add(new Module("离线记录", R.drawable.ic_module_offline_records, InfieldOfflineRecordsActivity.class));
    }

    @Override
    public List<Module> getModules() {
        return modules;
    }
}
