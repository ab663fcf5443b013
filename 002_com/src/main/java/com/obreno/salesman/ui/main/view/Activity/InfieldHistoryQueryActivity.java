/*
 * Shows a three-column grid of query entries, and each tap opens the entry's own screen or the
 * history record list. The entry list is built once in onViewInit and is shared by the span lookup
 * and the adapter. A tap does not run the body at once: onItemClick packs its arguments and a join
 * point into a closure and hands it to DoubleClickAspectJ, and the closure then calls
 * onItemClick_aroundBody0.
 */
package com.obreno.salesman.ui.main.view.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.aspectj.DoubleClickAspectJ;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.opquery.freight.view.Activity.DistributionScopeActivity;
import com.obreno.salesman.opquery.freight.view.Activity.ExpressTrackingActivity;
import com.obreno.salesman.opquery.v2.Activity.In_FreightQueryActivity;
import com.obreno.salesman.ui.main.model.InfieldQueryItem;
import com.obreno.salesman.ui.main.view.Adapter.InfieldHistoryQueryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class InfieldHistoryQueryActivity extends BaseToolbarActivity implements AdapterView.OnItemClickListener {

    /**
     * Built once by the static initializer and reused for the join point of every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private InfieldHistoryQueryAdapter adapter;

    static {
        // Runs when the class loads, so the descriptor is set before any click can use it.
        ajc$preClinit();
    }

    // Static join point describing the execution of onItemClick
    private static void ajc$preClinit() {
        Factory factory = new Factory("InfieldHistoryQueryActivity.java", InfieldHistoryQueryActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.obreno.salesman.ui.main.view.Activity.InfieldHistoryQueryActivity",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 65);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_download_update;
    }

    @Override
    protected void onViewInit() {
        setTitle(R.string.str_operation_query);
        List<InfieldQueryItem> datas = new ArrayList<>();
        datas.add(new InfieldQueryItem(getString(R.string.str_distribution_scope), 0, DistributionScopeActivity.class, R.mipmap.icon_paijianfanwei_big));
        datas.add(new InfieldQueryItem(getString(R.string.str_freight_query), 0, In_FreightQueryActivity.class, R.mipmap.icon_yunfeichaxun_big));
        datas.add(new InfieldQueryItem(getString(R.string.str_express_tracking), 0, ExpressTrackingActivity.class, R.mipmap.icon_kuaijiangenzhong_big));
        // The null entry fills a whole row on its own, as set by the span lookup below.
        datas.add(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With three columns, positions 0 to 2 each take one cell and fill the first row,
                // and position 3 (the null) takes all three.
                if (datas.get(position) == null) return 3;
                return 1;
            }
        });
        rvList.setLayoutManager(gridLayoutManager);
        adapter = new InfieldHistoryQueryAdapter(this, datas);
        adapter.setOnItemClickListener(this);
        rvList.setAdapter(adapter);
    }

    /**
     * Carries the real click work; the activity instance is passed in explicitly because the
     * method is static.
     */
    static final void onItemClick_aroundBody0(InfieldHistoryQueryActivity activity, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        InfieldQueryItem infieldQueryItem = activity.adapter.get(position);
        // Set first for the direct launch; the else branch replaces it with the name plus the
        // records suffix.
        bundle.putString("title", infieldQueryItem.text);
        if (infieldQueryItem.aClass != null) {
            IntentUtils.startActivityForParms(activity, infieldQueryItem.aClass, bundle);
        } else {
            bundle.putString("title", infieldQueryItem.text + activity.getString(R.string.str_records));
            // An entry with no target class opens the shared history list, and its queryType picks
            // the list mode there.
            bundle.putInt(HistoryQueryDetailActivity.EXTRA_QUERY_TYPE, infieldQueryItem.queryType);
            IntentUtils.startActivityForParms(activity, HistoryQueryDetailActivity.class, bundle);
        }
    }

    // The click is routed through DoubleClickAspectJ, which decides whether the body runs
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Position and id are boxed here because the join point stores its arguments as
            // objects.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            DoubleClickAspectJ aspect = DoubleClickAspectJ.aspectOf();
            // The same arguments again, in the order the closure's run method unpacks them.
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.onItemClickListener(new InfieldHistoryQueryActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
