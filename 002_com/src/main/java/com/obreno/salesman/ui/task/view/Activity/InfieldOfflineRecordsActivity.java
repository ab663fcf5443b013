package com.obreno.salesman.ui.task.view.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.ui.main.model.Module;
import com.obreno.salesman.ui.task.model.InfieldOfflineQueryItem;
import com.obreno.salesman.ui.task.presenter.InFieldOfflinePresenter;
import com.obreno.salesman.ui.task.presenter.InfieldOfflineInterface;
import com.obreno.salesman.ui.task.view.Adapter.InfieldOfflineHistoryQueryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline-records overview: a grid of the scan modules of the user's role, each with the number of
 * its records not yet uploaded. A cell opens that scan type's records (OfflineRecordsFragmentActivity
 * with extras "Bundle" = scan type, "num" = count). The counts are read again on every resume.
 */
public class InfieldOfflineRecordsActivity extends BaseToolbarActivity implements InfieldOfflineInterface {
    /** Columns of the grid; a title row spans all of them. */
    private static final int SPAN_COUNT = 4;

    private final List<InfieldOfflineQueryItem> items = new ArrayList<>();
    private InfieldOfflineHistoryQueryAdapter adapter;
    private InFieldOfflinePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_download_update;
    }

    @Override
    protected void onViewInit() {
        setTitle("离线记录");
        if (LoginManager.get().isDispatch()) {
            loadCenterItems();
        } else {
            loadNetworkItems();
        }
        RecyclerView rvList = findViewById(R.id.rv_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position).queryType == null ? SPAN_COUNT : 1;
            }
        });
        rvList.setLayoutManager(gridLayoutManager);
        adapter = new InfieldOfflineHistoryQueryAdapter(this, items);
        adapter.setOnItemClickListener((parent, view, position, id) -> openRecords(items.get(position)));
        rvList.setAdapter(adapter);
        presenter = new InFieldOfflinePresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.load(new ArrayList<Module>(items));
        }
    }

    /** Opens the records of the cell's scan type; title rows open nothing. */
    private void openRecords(InfieldOfflineQueryItem item) {
        if (item.queryType == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("Bundle", item.queryType);
        bundle.putInt("num", (int) item.num);
        IntentUtils.startActivityForParms(this, OfflineRecordsFragmentActivity.class, bundle);
    }

    @Override
    public void onInfieldOfflineCount(Long count) {
        setTitle(count != null && count > 0 ? "离线记录(" + count + ")" : "离线记录");
    }

    @Override
    public void onInfieldOfflineLoad(List<Module> list) {
        adapter.notifyDataSetChanged();
    }

    /** The modules of a network (outlet) user, as its home grid lists them. */
    private void loadNetworkItems() {
        items.add(new InfieldOfflineQueryItem("到件"));
        add("arrial", getString(R.string.to_scan), R.drawable.ic_module_arrival);
        add("arrival_level2", getString(R.string.Level2Tolevel1), R.drawable.ic_module_arrival_level2);
        add("unload_arrial", getString(R.string.unloading_arrial_scan), R.drawable.ic_module_unload_arrival);
        add(" complete_vehicle", getString(R.string.vehicle_arrival_scan), R.drawable.ic_module_vehicle_arrival);
        add("arrival_to_scan", getString(R.string.arrival_to_sign), R.drawable.ic_module_arrival_to_sign);
        add("dpyt", getString(R.string.dpyt_scan), R.drawable.ic_module_dpyt);
        add("dfyt", getString(R.string.dfyt_scan), R.drawable.ic_module_dfyt);
        add("dcdk", "支线打卡", R.drawable.ic_module_arrival_clock);

        items.add(new InfieldOfflineQueryItem("收件"));
        add("storange", getString(R.string.entry_scan), R.drawable.ic_module_storage);
        add("customer", getString(R.string.customer_receiving_scan), R.drawable.ic_module_customer_receiving);
        add("srj", getString(R.string.srj_scan), R.drawable.ic_module_srj);
        add("srf", getString(R.string.srf_scan), R.drawable.ic_module_srf);
        add("collection_scan", getString(R.string.collection_scan), R.drawable.ic_module_collection);

        items.add(new InfieldOfflineQueryItem("发件"));
        add("sendgoods", getString(R.string.fa_scan), R.drawable.ic_module_send);
        add("entrucking", getString(R.string.loading_scan), R.drawable.ic_module_loading);
        add("entrucking_send", getString(R.string.loading_send_scan), R.drawable.ic_module_loading_send);

        items.add(new InfieldOfflineQueryItem("建包/拆包"));
        add("pack", getString(R.string.pack_scan), R.drawable.ic_module_pack);
        add("cyclepack", getString(R.string.cycle_pack_scan), R.drawable.ic_module_cycle_pack);
        add("unpacking", getString(R.string.unpacking_scan), R.drawable.ic_module_unpack);
        add("one_package", getString(R.string.onekey_unpack_scan), R.drawable.ic_module_onekey_unpack);

        items.add(new InfieldOfflineQueryItem("派件/签收"));
        add("deliveryscan", getString(R.string.send_scan), R.drawable.ic_module_delivery);
        add("returnscan", getString(R.string.return_scan), R.drawable.ic_module_return_sign);

        items.add(new InfieldOfflineQueryItem("问题件/留仓"));
        add("problemscan", getString(R.string.problem_scan), R.drawable.ic_module_question);
        add("zhiscan", getString(R.string.stop_scan), R.drawable.ic_module_retention);

        items.add(new InfieldOfflineQueryItem("其他"));
        add("inventory", getString(R.string.inventory), R.drawable.ic_module_inventory);
    }

    /** The modules of a dispatch-centre user, as its home grid lists them. */
    private void loadCenterItems() {
        items.add(new InfieldOfflineQueryItem("到件"));
        add("arrival_center", getString(R.string.center_arrial), R.drawable.ic_module_arrival_center);
        add("unload_arrial", getString(R.string.unloading_arrial_scan), R.drawable.ic_module_unload_arrival);
        add("unload", getString(R.string.unloading_scan), R.drawable.ic_module_unload);
        add(" complete_vehicle", getString(R.string.vehicle_arrival_scan), R.drawable.ic_module_vehicle_arrival);
        add("untie", getString(R.string.str_daojieche_scan), R.drawable.ic_module_untie_car);

        items.add(new InfieldOfflineQueryItem("发件"));
        add("sendgoods", getString(R.string.fa_scan), R.drawable.ic_module_send);
        add("entrucking", getString(R.string.loading_scan), R.drawable.ic_module_loading);
        add("entrucking_send", getString(R.string.loading_send_scan), R.drawable.ic_module_loading_send);
        add("seal_up_car", getString(R.string.str_fenfachesaomiao), R.drawable.ic_module_seal_up_car);

        items.add(new InfieldOfflineQueryItem("建包/拆包"));
        add("pack", getString(R.string.pack_scan), R.drawable.ic_module_pack);
        add("cyclepack", getString(R.string.cycle_pack_scan), R.drawable.ic_module_cycle_pack);
        add("cyclepack_allocation", getString(R.string.str_cyclepack_allocation), R.drawable.ic_module_cycle_pack_allocation);
        add("unpacking", getString(R.string.unpacking_scan), R.drawable.ic_module_unpack);
        add("one_package", getString(R.string.onekey_unpack_scan), R.drawable.ic_module_onekey_unpack);

        items.add(new InfieldOfflineQueryItem("航空"));
        add("aviationto", "航空到件扫描", R.drawable.ic_module_aviation_to);
        add("aviationsend", "航空发件扫描", R.drawable.ic_module_aviation_send);

        items.add(new InfieldOfflineQueryItem("问题件/留仓"));
        add("problemscan", getString(R.string.problem_scan), R.drawable.ic_module_question);
        add("zhiscan", getString(R.string.stop_scan), R.drawable.ic_module_retention);

        items.add(new InfieldOfflineQueryItem("其他"));
        add("inventory", getString(R.string.inventory), R.drawable.ic_module_inventory);
    }

    private void add(String queryType, String text, int resId) {
        items.add(new InfieldOfflineQueryItem(queryType, text, resId));
    }
}
