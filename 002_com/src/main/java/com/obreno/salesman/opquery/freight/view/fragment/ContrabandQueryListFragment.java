/*
 * Paged list of contraband records, filtered by goods name, goods type, limit type and carriage
 * limit type. The filters come from the fragment arguments when the view is created. They can
 * later be changed through setGoodsName and setTypeId, which start a refresh once the view exists.
 * Refresh and load-more both ask ContrabandQueryPresenter for a page and observe the returned
 * LiveData. The latest model is kept for its total, and its records are handed to the base list.
 */
package com.obreno.salesman.opquery.freight.view.fragment;

import android.arch.lifecycle.LiveData;
import android.os.Bundle;
import android.view.View;

import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.ui.fragment.BaseListFragment;
import com.obreno.salesman.opquery.freight.model.ContrabandModel;
import com.obreno.salesman.opquery.freight.presenter.ContrabandQueryPresenter;
import com.obreno.salesman.opquery.freight.view.Adapter.ContrabandQueryAdapter;

public class ContrabandQueryListFragment extends BaseListFragment {

    private ContrabandQueryAdapter contrabandQueryAdapter;
    private ContrabandQueryPresenter contrabandQueryPresenter;
    private String goodsName;
    private String goodsTypeId;
    private String carriageLimitType;
    private String limitType;
    private ContrabandModel model;
    /**
     * Set in onViewCreated. Before that, the filter setters only store their values, because the
     * presenter does not exist yet.
     */
    private boolean isViewCrated;

    public static ContrabandQueryListFragment newInstance(String goodsTypeId, String limitType, String carriageLimitType) {
        Bundle bundle = new Bundle();
        ContrabandQueryListFragment contrabandQueryListFragment = new ContrabandQueryListFragment();
        bundle.putString("goodsTypeId", goodsTypeId);
        bundle.putString("limitType", limitType);
        bundle.putString("carriageLimitType", carriageLimitType);
        contrabandQueryListFragment.setArguments(bundle);
        return contrabandQueryListFragment;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        if (isViewCrated) {
            startRefresh();
        }
    }

    public void setTypeId(String goodsTypeId, String limitType, String carriageLimitType) {
        this.goodsTypeId = goodsTypeId;
        this.limitType = limitType;
        this.carriageLimitType = carriageLimitType;
        if (isViewCrated) {
            startRefresh();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCrated = true;
        // The arguments are read again here, so values passed to setTypeId before the view was
        // created are replaced by the newInstance arguments.
        goodsTypeId = getArguments().getString("goodsTypeId");
        limitType = getArguments().getString("limitType");
        carriageLimitType = getArguments().getString("carriageLimitType");
        // The presenter is only created here, so onRefresh must not run before onViewCreated.
        contrabandQueryPresenter = new ContrabandQueryPresenter(this, this);
    }

    @Override
    protected CommonAdapter getAdapter() {
        if (contrabandQueryAdapter == null) {
            // Created once with no data; rows arrive later through setDataChange.
            contrabandQueryAdapter = new ContrabandQueryAdapter(getContext(), null);
        }
        return contrabandQueryAdapter;
    }

    @Override
    protected void onLoadMore(int page) {
        // Load-more uses the same request path as refresh; only the page number decides which
        // slice is fetched.
        onRefresh(page);
    }

    @Override
    protected void onRefresh(int page) {
        LiveData<ContrabandModel> liveData = contrabandQueryPresenter
                .getContraband(goodsName, goodsTypeId, limitType, carriageLimitType, getPageSize(), page);
        // When the returned LiveData already has an observer, a second one is not added, so a
        // result is not delivered twice.
        if (liveData.hasObservers()){
            return;
        }

        liveData.observe(this, contrabandModel -> {
            model = contrabandModel;
            // A result without records leaves the list as it is, but the model, and with it the
            // total, is still replaced.
            if (contrabandModel.records != null) {
                setDataChange(contrabandModel.records);
            }
        });


    }


    @Override
    protected int getTotalCount() {
        // Zero until the first result arrives.
        return model == null ? 0 : model.total;
    }
}
