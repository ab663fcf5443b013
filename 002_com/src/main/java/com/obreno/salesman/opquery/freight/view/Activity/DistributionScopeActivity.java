/*
 * Looks up the delivery areas covered under a chosen district. The user picks a three-level
 * address with AddressPicker, and the confirm button sends the last level's id to the presenter.
 * The result comes back through onSuccess into a two-column grid, where long names span both
 * columns. An empty-result tip is inflated once from a ViewStub and shown or hidden for each
 * result.
 */
package com.obreno.salesman.opquery.freight.view.Activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obreno.framework.addresspicker.AddressBean;
import com.obreno.framework.addresspicker.AddressPicker;
import com.obreno.salesman.base.ui.activity.BasePresenterToolbarActivity;
import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.base.view.GridSpacingItemDecoration;
import com.obreno.salesman.base.view.InputEditView;
import com.obreno.salesman.base.view.SalemanButton;
import com.obreno.salesman.opquery.R;
import com.obreno.salesman.opquery.R2;
import com.obreno.salesman.opquery.freight.presenter.DistributionScopeInterface;
import com.obreno.salesman.opquery.freight.presenter.DistributionScopePresenter;
import com.obreno.salesman.opquery.freight.view.Adapter.DistributionScopeAdapter;
import com.obreno.salesman.protocol.entity.IArea;

import java.util.List;

/**
 * 配送范围查询
 */

public class DistributionScopeActivity extends BasePresenterToolbarActivity<DistributionScopePresenter> implements DistributionScopeInterface {

    /**
     * The last-level address from the most recent pick; it stays null until the picker returns.
     */
    private AddressBean area;
    private DistributionScopeAdapter adapter;

    @BindView(R2.id.iev_location)
    InputEditView ievAddress;
    @BindView(R2.id.rv)
    RecyclerView rv;
    @BindView(R2.id.btn_confirm)
    SalemanButton btnConfirm;
    @BindView(R2.id.vs_tip)
    ViewStub viewStub;

    @Override
    protected void initPresenter(DistributionScopePresenter mPresenter) {
    }

    @Override
    protected void onViewInit() {
        adapter = new DistributionScopeAdapter(this, null);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(manager);
        // Span size is computed from the adapter's current data, so it follows each new result
        // set.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return setSpanSize(position, adapter.getmDatas());
            }
        });
        rv.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dip2px(this, 10), false));
        rv.setAdapter(adapter);

        // The field shows the three labels joined with "-". Confirm is activated only when the
        // first label is non-empty.
        ievAddress.setOnClickListener(v -> AddressPicker.get().show(2, this, (bean, bean2, area) -> {
            ievAddress.setContent(bean.getLabel() + "-" + bean2.getLabel() + "-" + area.getLabel());
            this.area = area;
            if (!TextUtils.isEmpty(bean.getLabel())) btnConfirm.active();
        }));
        btnConfirm.setOnClickListener(this::onClick);
    }

    /**
     * Cached after the first inflate, because a ViewStub can only be inflated once.
     */
    View emptyView;

    @Override
    public void onSuccess(List<IArea> data) {
        if (emptyView == null) {
            emptyView = viewStub.inflate();
            ((TextView) emptyView.findViewById(R.id.tv_tip)).setText(R.string.no_area_result);
            ((ImageView) emptyView.findViewById(R.id.iv_tip)).setImageResource(R.mipmap.status_no_area);
            TextView tv_second_tip = emptyView.findViewById(R.id.tv_second_tip);
            tv_second_tip.setText(R.string.please_change_area);
            tv_second_tip.setVisibility(View.VISIBLE);
        }
        // A null or empty list shows the tip, but the adapter still receives the data, so the
        // previous grid is replaced either way.
        if (data == null || data.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        adapter.setmDatas(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Names longer than 9 characters take both columns: a 10-character name returns 2 and a
     * 9-character name returns 1. A null or empty list returns 1.
     */
    private int setSpanSize(int location, List<IArea> list) {
        if (list != null && list.size() > 0) {
            if ((list.get(location).getNativeName().length() > 9)) {
                return 2;
            }
        }
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_scope;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // Relies on area having been set by the picker callback.
            getPresenter().queryDetailAddress(area.getId());
        }
    }
}
