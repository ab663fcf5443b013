/*
 * Pages through scan history records of one query type and reports results and clicks to an
 * OnLoadingListener. The type comes from the arguments set by newInstance, and the host can change
 * the waybill id and date range. Each refresh or next page sends these values with the page number
 * to HistoryQueryPresenter, whose onSuccess and requestDataError callbacks update the list and the
 * listener. Item clicks pass through DoubleClickAspectJ before they reach the listener.
 */
package com.obreno.salesman.ui.main.view.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valbeto.pickphotos.pickphotos.ui.CommonAdapter;
import com.obreno.salesman.base.aspectj.DoubleClickAspectJ;
import com.obreno.salesman.base.ui.fragment.BaseListFragment;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.ui.main.model.QueryModel;
import com.obreno.salesman.ui.main.presenter.HistoryQueryInterface;
import com.obreno.salesman.ui.main.presenter.HistoryQueryPresenter;
import com.obreno.salesman.ui.main.view.Adapter.HistoryQueryDetailAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HistoryListFragment extends BaseListFragment implements AdapterView.OnItemClickListener, HistoryQueryInterface {

    /**
     * Query type codes passed to getHistory as the type. Two are derived: QUERY_TYPE_UNPACK is 30
     * + 1 = 31 and QUERY_TYPE_UNLOAD_CAR_ARRIAL is 1 + 1 = 2.
     */
    public static final int
            QUERY_TYPE_RECEIPT = 10,//接单受理
            QUERY_TYPE_STORAGE = 20,//入库
            QUERY_TYPE_PACK = 30,//装车
            QUERY_TYPE_LOAD_CAR = 40,//发出上车
            QUERY_TYPE_LOAD_CAR_SEND = 1,//卸车发出上车
            QUERY_TYPE_UNPACK = QUERY_TYPE_PACK + 1,//卸车
            QUERY_TYPE_UNLOAD_CAR_ARRIAL = QUERY_TYPE_LOAD_CAR_SEND + 1,//卸车到达
            QUERY_TYPE_SENDER = 50,//客户发货
            QUERY_TYPE_SEAL_UP_CAR = 60,//封车
            QUERY_TYPE_UNTIE_CAR = 70,//解封车
            QUERY_TYPE_UNLOAD_CAR = 80,//卸车到达
            QUERY_TYPE_DISPATCH = 94,
            Arrival_Code_Center = 90,//中心件到达
            Arrival_Code_Level2 = 91,//二级件到达
            QUERY_TYPE_RECEIVER = 92,//收货
            QUERY_TYPE_SIGN = 100,//签收
            QUERY_TYPE_EXPRESS_TRACK = 99,//物流轨迹
            QUERY_TYPE_QUESTION = 110,//问题件
            QUERY_TYPE_RETAINING = 120,//留仓件
            QUERY_TYPE_RETURN = 170;

    /**
     * Describes the onItemClick execution for the aspect; the static initializer sets it once,
     * before any click can build a join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private QueryModel queryModel;
    private HistoryQueryPresenter presenter;
    private HistoryQueryDetailAdapter historyQueryDetailAdapter;
    private int type;
    private String waybillId;

    /**
     * The default range runs from U.getZeroDateStr() to U.date() until setDate replaces it.
     */
    private String startDate = U.getZeroDateStr();
    private String endDate = U.date();
    /**
     * Set in onViewCreated. Before that, setDate and setWaybillId only store their values, which
     * the first load then uses.
     */
    private boolean isViewCreate;

    public OnLoadingListener onLoadingListener;

    static {
        ajc$preClinit();
    }

    //AspectJ join point for onItemClick
    private static void ajc$preClinit() {
        Factory factory = new Factory("HistoryListFragment.java", HistoryListFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.obreno.salesman.ui.main.view.Fragment.HistoryListFragment",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 155);
    }

    public static HistoryListFragment newInstance(int type) {
        Bundle args = new Bundle();
        HistoryListFragment fragment = new HistoryListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    public void setDate(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        if (isViewCreate) {
            startRefresh();
        }
    }

    public void setWaybillId(String waybillId) {
        this.waybillId = waybillId;
        if (isViewCreate) {
            startRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to come from newInstance; without arguments, getArguments()
        // returns null and this line throws.
        type = getArguments().getInt("type");
        presenter = new HistoryQueryPresenter(getActivity(), this);
    }

    @Override
    protected CommonAdapter getAdapter() {
        getRecyclerView().setHasFixedSize(true);
        // The adapter starts with no data; setDataChange fills it when onSuccess arrives.
        historyQueryDetailAdapter = new HistoryQueryDetailAdapter(getContext(), null);
        historyQueryDetailAdapter.setOnItemClickListener(this);
        return historyQueryDetailAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreate = true;
    }

    @Override
    protected void onLoadMore(int pageNum) {
        // Load more and refresh send the same query and differ only in the page number the base
        // class passes.
        presenter.getHistory(pageNum, getPageSize(), type, waybillId, startDate, endDate);
    }

    @Override
    protected void onRefresh(int pageNum) {
        presenter.getHistory(pageNum, getPageSize(), type, waybillId, startDate, endDate);
    }

    @Override
    protected int getTotalCount() {
        // Returns 0 until the first successful response sets queryModel.
        return queryModel != null ? queryModel.getTotal() : 0;
    }

    @Override
    public void requestDataError(Throwable throwable) {
        super.requestDataError(throwable);
        if (onLoadingListener != null) {
            onLoadingListener.onLoadingError();
        }
    }

    @Override
    public void onSuccess(QueryModel baseModel) {
        queryModel = baseModel;
        setDataChange(queryModel.getRecords());
        // The list is updated even when records are null, but the listener hears of success only
        // when records exist, and it gets the server total.
        if (onLoadingListener != null && queryModel.getRecords() != null) {
            onLoadingListener.onLoadingSuccess(queryModel.getTotal());
        }
    }

    static final void onItemClick_aroundBody0(HistoryListFragment fragment, AdapterView parent, View view, int position, long id,
            JoinPoint joinPoint) {
        if (fragment.onLoadingListener != null) {
            // Looks up the record at the clicked position in the adapter and hands it to the
            // listener.
            fragment.onLoadingListener.onItemClick(fragment.historyQueryDetailAdapter.get(position));
        }
    }

    //click handling runs through DoubleClickAspectJ
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The click is wrapped in a join point and a closure so that DoubleClickAspectJ
            // decides whether the body in onItemClick_aroundBody0 runs.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this,
                    new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            DoubleClickAspectJ aspect = DoubleClickAspectJ.aspectOf();
            Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
            aspect.onItemClickListener(new HistoryListFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    //rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, the cast performs no check, so checked throwables leave onItemClick
        // without being declared or wrapped.
        throw (T) thrown;
    }

    public interface OnLoadingListener {
        void onLoadingSuccess(int total);

        void onLoadingError();

        void onItemClick(QueryModel.RecordsBean bean);
    }
}
