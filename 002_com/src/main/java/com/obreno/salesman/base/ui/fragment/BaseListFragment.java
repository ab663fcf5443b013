/*
 * Paged pull-to-refresh list base. Subclasses supply the adapter, fetch a page in onRefresh(int)
 * or onLoadMore(int), and report back through setDataChange or requestDataError. A refresh resets
 * to page 1 and replaces the adapter data; a load-more advances the page and appends, stepping
 * back if the page comes back empty or fails. currentState remembers which request is pending, and
 * setDataChange reads it to choose between replacing and appending before resetting it. A tip
 * view, inflated from a stub the first time it is needed, shows no-network, no-data or
 * server-error states.
 */
package com.obreno.salesman.base.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.kernel.h;
import com.scwang.smartrefresh.layout.listener.d_2;
import com.valbeto.pickphotos.pickphotos.ui.ListDataSource;
import com.obreno.salesman.base.R;
import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.base.utils.NetStatsUtils;
import com.obreno.salesman.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>BaseListFragment.java</code>
 * <p>
 * base list fragment 包含了上拉刷新、下拉加载、空数据以及联网失败等视图
 */
public abstract class BaseListFragment extends BaseFragment implements d_2 {

    public static String[] permissionsREAD = {android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.CALL_PHONE,
            android.Manifest.permission.ACCESS_WIFI_STATE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.READ_CALL_LOG,
            android.Manifest.permission.WRITE_CALL_LOG};

    /**
     * Root inflated in onCreateView; setStatusTip looks up the tip views under it once the stub
     * has inflated.
     */
    protected View view;

    @BindView(R.id.layout_refresh_layout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_parent_layout)
    protected RelativeLayout rlParentLayout;
    @BindView(R.id.rv_list)
    protected RecyclerView rvList;

    /**
     * 无数据等视图根布局
     */
    protected RelativeLayout viewTip;

    /**
     * Cast to RecyclerView.Adapter when attached, so getAdapter must return an object that is both
     * a ListDataSource and a RecyclerView adapter.
     */
    private ListDataSource adapter;

    static final int STATE_NORMAL = 0;
    static final int STATE_REFRESH = 1;
    static final int STATE_LOAD_MORE = 2;

    static final int PAGE_SIZE = 20;

    /**
     * The last requested page, counting from 1. onRefresh resets it to 1 and onLoadmore increments
     * it before calling onLoadMore.
     */
    int currentPage = 1;


    /**
     * The pending request kind; setDataChange and requestDataError read it and then return it to
     * STATE_NORMAL.
     */
    int currentState = STATE_NORMAL;

    /**
     * Set to false when a refresh finds no connection.
     */
    boolean networkConnected = true;


    protected boolean isRefresh() {
        return currentState == STATE_REFRESH;
    }

    protected boolean isLoadMore() {
        return currentState == STATE_LOAD_MORE;
    }

    /**
     * 获取列表数据适配器
     *
     * @return
     */
    protected abstract ListDataSource getAdapter();

    @BindView(R.id.view_data_tip_stub)
    protected ViewStub viewStub;
    /**
     * Reset in every onCreateView, because a newly inflated view brings a fresh, uninflated stub.
     */
    boolean inflated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_base_refresh,null);
        // Binding must happen before onViewCreated, which uses refreshLayout and rvList.
        ButterKnife.bind(this, view);
        inflated = false;

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.a(this);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the refresh layout fills its parent's
        // height.
        refreshLayout.getLayoutParams().height = -1;
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // getAdapter is called once for each view creation, and the result is shared by the paging
        // and data-update code.
        adapter = getAdapter();
        rvList.setAdapter((RecyclerView.Adapter) adapter);
        setItemLoadAnimation();
        // Subclasses return false from isAutoRefresh to skip this call when the view is created.
        if (isAutoRefresh()) {
            refreshLayout.iH();
        }
    }

    /**
     * 是否需要下拉刷新、上拉加载
     */
    public void disableRefreshAndLoadMore() {
        refreshLayout.X(false);
        refreshLayout.Y(false);
    }

    /**
     * 是否需要下拉刷新
     */
    public void disableRefresh() {
        refreshLayout.Y(false);
    }

    public void enableRefresh() {
        refreshLayout.Y(true);
    }

    private void setItemLoadAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.list_item);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Each item starts 0.2 of the animation's duration after the one before it, in normal
        // order.
        controller.setDelay(0.2f);
        rvList.setLayoutAnimation(controller);
    }

    public RecyclerView getRecyclerView(){
        return rvList;
    }

    public void setHandRefresh(boolean handRefresh) {
        isHandRefresh = handRefresh;
    }

    public boolean isHandRefresh() {
        return isHandRefresh;
    }

    /**
     * startRefresh clears this flag, while startHandRefresh and setDataChange set it back to true.
     */
    private boolean isHandRefresh = true;

    public void startRefresh() {
        // Returns when the fragment is not attached, since getActivity is needed to hide the
        // keyboard.
        if(!isAdded()){
            return;
        }
        DisplayUtils.hideSoftKeyboard(getActivity());
        isHandRefresh = false;
        if (refreshLayout != null) {
            refreshLayout.bR(300);
        }
        // Hides any tip left from an earlier empty or error state before new data arrives.
        if(viewTip !=null) {
            viewTip.setVisibility(View.GONE);
        }
    }

    public void startHandRefresh() {
        isHandRefresh = true;
        if (refreshLayout != null) {
            refreshLayout.bR(300);
        }
        if(viewTip!=null) {
            viewTip.setVisibility(View.GONE);
        }
    }

    protected abstract void onRefresh(int pageNumber);

    protected abstract void onLoadMore(int pageNumber);

    /**
     * 是否需要自动刷新数据
     *
     * @return
     */
    protected boolean isAutoRefresh() {
        return true;
    }


    @Override
    public void onRefresh(h refreshLayout) {
        // Subclasses can switch off the connectivity check. When the check is on and there is no
        // network, the no-network tip is shown and the method returns without calling
        // onRefresh(int), leaving currentPage unchanged.
        if (isVerifyNetworkConnected()) {
            if (getContext()!=null&&!NetStatsUtils.isNetworkConnected(getContext())) {
                networkConnected = false;
                setStatusTip(0);
                refreshLayout.iP();
                return;
            }
        }
        // The state is set before the subclass call, so a setDataChange made inside onRefresh(int)
        // already sees a refresh.
        currentState = STATE_REFRESH;
        currentPage = 1;
        onRefresh(currentPage);
    }

    @Override
    public void onLoadmore(h refreshLayout) {
        if(!isAdded()){
            return;
        }
        // No further page is requested when the adapter already holds getTotalCount() items or
        // fewer than one page. With 35 in total and 20 loaded it asks for page 2; with 12 loaded
        // it stops, because a short first page means there is nothing more.
        if (adapter.getItemCount() >= getTotalCount() || adapter.getItemCount() < getPageSize()) {
            ToastUtils.showTextToast(getString(R.string.str_no_more_data));
            refreshLayout.j(500, true);
        } else {
            currentState = STATE_LOAD_MORE;
            // Incremented before the request; setDataChange and requestDataError step it back if
            // the page comes back empty or fails.
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    /**
     * 是否要检查网络连接情况
     *
     * @return
     */
    protected boolean isVerifyNetworkConnected() {
        return true;
    }
    protected void setDataChange(List list) {
        setDataChange(list, true);
    }
    public void setRefreshing() {
        currentState = STATE_REFRESH;
    }
    protected void refreshData(){
        currentState = STATE_REFRESH;
        if(adapter !=null &&adapter.getmDatas() != null) {
            // Replays a copy of the current data as a refresh, which re-checks the empty tip and
            // replaces the adapter data.
            setDataChange(new ArrayList(adapter.getmDatas()));
        }
    }
    protected void setDataChange(List list,boolean autoChangeData) {
        // The item animation replays on every data change, not only on the first load.
        rvList.scheduleLayoutAnimation();
        isHandRefresh = true;
        if (!isAdded()) {
            return;
        }
        // Only a refresh that returns no rows shows the no-data tip; an empty load-more keeps the
        // existing rows and just shows a toast.
        if (currentState == STATE_REFRESH && (list == null || list.isEmpty())) {
            setStatusTip(1);
        } else {
            if (viewTip != null) {
                viewTip.setVisibility(View.GONE);
            }
        }
        if (isLoadMore()) {
            if (list == null || list.isEmpty()) {
                // Undoes the increment made in onLoadmore, so the next attempt asks for the same
                // page again.
                currentPage--;
                ToastUtils.showTextToast(getString(R.string.str_no_more_data));
            } else {
                adapter.add(list);
            }
            refreshLayout.iF();
        } else {
            // Refreshes and plain updates replace the data with list, which may be null or empty.
            adapter.setmDatas(list);
            refreshLayout.bP(0);
        }
        // Reset so that a later call with no new request counts as a plain replace.
        currentState = STATE_NORMAL;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataError(Throwable error) {
        // The hosting BaseActivity handles the error first; then a failed load-more gets its page
        // number back, and the error tip is shown.
        super.requestDataError(error);
        if (isLoadMore()) {
            currentPage--;
        }
        currentState = STATE_NORMAL;
        setListError(error);
    }

    protected void setListError(Throwable error) {
        if (refreshLayout != null) {
            refreshLayout.iE();
            refreshLayout.iF();
        }
        // Shows the server-error tip whatever kind of request failed.
        setStatusTip(2);
    }


    /**
     * 获取当前页码
     *
     * @return
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 获取记录总数量
     *
     * @return
     */
    protected abstract int getTotalCount();

    public int getPageSize() {
        return PAGE_SIZE;
    }

    ImageView ivTip;
    TextView tvTip,tvSecondTip;
    /**
     * 设置视图状态：0 无网络，1 无数据，2 服务器错误
     *
     * @param state
     */
    public void setStatusTip(int state) {
        // Returns silently when the fragment is detached or its views are not yet bound.
        if(!isAdded()){
            return;
        }
        if(viewStub == null){
            return;
        }
        // A ViewStub can be inflated only once, hence the flag; later calls reuse the cached tip
        // views.
        if (!inflated) {
            viewStub.inflate();
            inflated=true;
            viewTip = this.view.findViewById(R.id.view_data_tip);
            ivTip = this.view.findViewById(R.id.iv_tip);
            tvTip = this.view.findViewById(R.id.tv_tip);
            tvSecondTip = this.view.findViewById(R.id.tv_second_tip);
        }
        // Once inflated, a ViewStub passes its visibility to the inflated view, so this shows the
        // tip on every call.
        viewStub.setVisibility(View.VISIBLE);
        if (state == 0) {
            tvSecondTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(getStatusNoNetwork());
            tvTip.setText(getContext().getString(R.string.str_status_no_network));
            tvSecondTip.setText(getContext().getString(R.string.str_status_no_network_suggest));
        } else if (state == 1) {
            ivTip.setImageResource(getStatusNoDataPic());
            tvTip.setText(getStatusNoDataStr());
            if (isVisibleNoDataSuggest()) {
                tvSecondTip.setVisibility(View.VISIBLE);
                tvSecondTip.setText(getContext().getString(R.string.str_status_no_data_suggest));
            } else {
                tvSecondTip.setVisibility(View.GONE);
            }
        } else if (state == 2) {
            // Server errors reuse the no-network image and headline and differ only in the second
            // line.
            tvSecondTip.setVisibility(View.VISIBLE);
            ivTip.setImageResource(getStatusNoNetwork());
            tvTip.setText(getContext().getString(R.string.str_status_no_network));
            tvSecondTip.setText(getContext().getString(R.string.str_server_error));
        }
    }

    public void resumeNetWorkState() {
        // Starts again from page 1 through startRefresh, which does nothing if the fragment is
        // detached.
        currentPage = 1;
        startRefresh();
    }

    /**
     * Overridable tip resources let subclasses change the image and text without touching
     * setStatusTip.
     */
    protected int getStatusNoDataPic() {
        return R.mipmap.status_no_data;
    }

    protected int getStatusNoNetwork() {
        return R.mipmap.status_no_network;
    }


    protected String getStatusNoDataStr() {
        return getContext().getString(R.string.str_status_no_data);
    }

    /**
     * 是否需要显示no_data_suggest
     *
     * @return
     */
    protected boolean isVisibleNoDataSuggest() {
        // Off by default, so the no-data tip shows a single line unless a subclass returns true.
        return false;
    }

}
