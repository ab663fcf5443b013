/*
 * Lets the user type a destination, an airport, or an outlet when the launching intent's "type"
 * extra is "center", and lists the bookings bound for it. The toolbar's search button or the base
 * class's onSearch stores the text in key and calls buildSearchResult, which closes the search
 * field and starts a refresh. onRefresh checks the network, then getListData asks the presenter,
 * turns each TankNo into an AviationTo for the adapter the send list also uses, and shows a status
 * tip when nothing comes back or a request fails.
 */
package com.obreno.salesman.ui.aviation;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.kernel.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.SearchToolbarActivity;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.ui.aviation.adapter.AviationSendAdapter;
import com.obreno.salesman.ui.aviation.model.AviationTo;
import com.obreno.salesman.ui.aviation.model.TankNo;
import com.obreno.salesman.ui.aviation.presenter.AviationPresenter;

import java.util.ArrayList;
import java.util.List;

public class AviationSearchActivity extends SearchToolbarActivity implements OnRefreshLoadmoreListener {
    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_aviation_search;
    private RelativeLayout tips;
    ImageView ivTip;
    TextView tvTip;
    TextView tvSecondTip;
    private String type;
    private AviationSendAdapter adapter;
    private AviationPresenter presenter;


    @Override
    protected void onViewInit() {
        super.onViewInit();

        // A missing extra leaves type null, which selects airport mode. AviationSendListActivity
        // opens this screen without the extra, so from there the search is always by airport.
        type = getIntent().getStringExtra("type");
        if ("center".equals(type)) {
            setSearchInputHint("请输入您要查询的目的网点");
        } else {
            setSearchInputHint("请输入您要查询的目的机场");
        }

        getSearchView().hideSearchIcon();
        getSearchView().expandSearch();
        getSearchView().setSearchMode(242);

        // The presenter is built here directly, with this activity passed as both arguments,
        // instead of being supplied by a presenter base class.
        presenter = new AviationPresenter(this, this);
        // The adapter starts with an empty list; getListData later replaces its content with each
        // search result.
        adapter = new AviationSendAdapter(this, new ArrayList<>());
        rv_aviation_search = (RecyclerView) findViewById(R.id.rv_aviation_search);
        rv_aviation_search.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_aviation_search.setAdapter(adapter);

        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Only the refresh listener is attached, so refreshes of this layout go to onRefresh and
        // from there to getListData.
        refresh_layout.setOnRefreshListener(this);
        tips = (RelativeLayout) findViewById(R.id.tips);
        ivTip = (ImageView) tips.findViewById(R.id.iv_tip);
        tvTip = (TextView) tips.findViewById(R.id.tv_tip);
        tvSecondTip = (TextView) tips.findViewById(R.id.tv_second_tip);

        // The typed text is copied into key before the empty check. Pressing search on an empty
        // field therefore blanks key, but it runs no query.
        setRightMenu("搜索", v -> {
            String keyword = getSearchView().getEtText();
            key = keyword;
            if (TextUtils.isEmpty(keyword)) {
                return;
            }

            buildSearchResult(keyword);
        });
    }




    /**
     * Holds the last searched text. getListData reads it on every refresh, so refreshing the list
     * repeats that search.
     */
    private String key="";
    @Override
    public void onSearch(String query) {
        // An empty query (the field cleared by closeSearch) keeps the last result; a destination
        // is no waybill number, so the base class's check is not run.
        if (TextUtils.isEmpty(query)) {
            return;
        }
        this.key = query;
        buildSearchResult(key);
    }

    @Override
    protected void buildSearchResult(String keyword) {
        super.buildSearchResult(keyword);

        // The search field is closed before startRefresh hides any old tip, so the list and any
        // later status tip are in view while the request runs.
        closeSearch();
        startRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no connection, no request is sent and the no-network tip (status 0) is shown
        // instead.
        if (!NetStatsUtils.isNetworkConnected(this)) {
            setStatusTip(0);
            refreshLayout.iP();
            return;
        }
        getListData();
    }


    public void startRefresh() {
        if (refresh_layout != null) {
            refresh_layout.bR(300);
        }
        if (tips != null) {
            tips.setVisibility(View.GONE);
        }
    }

    // status: 0 no network, 1 no data, 2 server error
    private void setStatusTip(int status) {
        if (tips != null) {
            tips.setVisibility(View.VISIBLE);
        }
        // Statuses 0 and 2 share the image and the headline and differ only in the second line.
        // Status 1 hides the second line because isVisibleNoDataSuggest returns false.
        if (status == 0) {
            tvSecondTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(getStatusNoNetwork());
            tvTip.setText(getString(R.string.str_status_no_network));
            tvSecondTip.setText(getString(R.string.str_status_no_network_suggest));
        } else if (status == 1) {
            ivTip.setImageResource(getStatusNoDataPic());
            tvTip.setText(getStatusNoDataStr());
            if (isVisibleNoDataSuggest()) {
                tvSecondTip.setVisibility(View.VISIBLE);
                tvSecondTip.setText(getString(R.string.str_status_no_data_suggest));
            } else {
                tvSecondTip.setVisibility(View.GONE);
            }
        } else if (status == 2) {
            tvSecondTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(getStatusNoNetwork());
            tvTip.setText(getString(R.string.str_status_no_network));
            tvSecondTip.setText(getString(R.string.str_server_error));
        }
    }


    /**
     * Asks the server for the bookings to the typed destination (a centre code when "type" is
     * "center", else an airport) and shows them as the send list does: number, airport, pieces and
     * weight.
     */
    private void getListData() {
        // With type "center" and key "A1", the call is loadTankNos(null, "A1"); in any other mode
        // it is loadTankNos("A1", null).
        boolean center = "center".equals(type);
        presenter.loadTankNos(center ? null : key, center ? key : null).observe(this, tankNos -> {
            refresh_layout.iP();
            List<AviationTo> aviationTos = new ArrayList<>();
            for (TankNo tankNo : tankNos) {
                AviationTo aviationTo = new AviationTo();
                aviationTo.setBookingSpaceNo(tankNo.getBookingSpaceNo());
                aviationTo.setDestinationAirport(tankNo.getDestinationAirport());
                // The quantity arrives as a string and is parsed to an int. The weight is passed
                // through unchanged as the item's num.
                aviationTo.setGoodsQuantity(Integer.parseInt(tankNo.getGoodsQuantity()));
                aviationTo.setNum(tankNo.getGoodsWeight());
                aviationTos.add(aviationTo);
            }
            // The list is replaced even when it is empty, so old results disappear before the
            // no-data tip appears.
            adapter.notifyDataSetChanged(aviationTos);
            if (aviationTos.isEmpty()) {
                setStatusTip(1);
            }
        });
    }

    /**
     * A failed or refused request ends the refresh and shows the server-error tip.
     */
    @Override
    public void requestDataError(Throwable throwable) {
        super.requestDataError(throwable);
        refresh_layout.iP();
        setStatusTip(2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aviation_search;
    }

    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    /**
     * No result fragment is supplied; results appear in rv_aviation_search.
     */
    @Override
    protected Fragment getSearchResultFragment(String query) {
        return null;
    }

    private String getStatusNoDataStr() {
        return getString(R.string.str_status_no_data);
    }

    private int getStatusNoDataPic() {
        return R.mipmap.status_no_data;
    }

    private int getStatusNoNetwork() {
        return R.mipmap.status_no_network;
    }

    /**
     * Always false, so the no-data tip never shows its suggestion line.
     */
    private boolean isVisibleNoDataSuggest() {
        return false;
    }
}
