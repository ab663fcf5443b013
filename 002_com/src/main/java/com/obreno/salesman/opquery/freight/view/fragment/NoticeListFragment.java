/*
 * Paged list of notices of one type, business (2) or news (3). The factory method picks the type
 * and stores it in the arguments. Refresh and load-more both ask NoticeManagerPresenter for a page
 * of that type. The presenter answers through onLoadNoticeList, which keeps the result for its
 * total, ends the refresh and load-more indicators and passes the records to the base list.
 */
package com.obreno.salesman.opquery.freight.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valbeto.pickphotos.pickphotos.ui.ListDataSource;
import com.obreno.salesman.base.ui.fragment.BaseListFragment;
import com.obreno.salesman.opquery.freight.model.NoticeModel;
import com.obreno.salesman.opquery.freight.model.NoticeModelList;
import com.obreno.salesman.opquery.freight.presenter.NoticeManagerPresenter;
import com.obreno.salesman.opquery.freight.view.Adapter.NoticeListAdapter;

public class NoticeListFragment extends BaseListFragment implements NoticeManagerPresenter.NoticeManagerCallback{

    /**
     * One of these values is sent to the presenter as the notice type of every request.
     */
    public static final int NOTICE_TYPE_BUSINESS = 2;
    public static final int NOTICE_TYPE_NEWS = 3;
    private NoticeModelList noticeModel;
    private int noticeType;
    private NoticeListAdapter adapter;
    private NoticeManagerPresenter presenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter and the notice type exist only from here on, so loading must not start
        // before onViewCreated.
        presenter = new NoticeManagerPresenter(this, this);
        noticeType = getArguments().getInt("noticeType");
    }

    public static NoticeListFragment newBusinessInstance() {
        Bundle bundle = new Bundle();
        NoticeListFragment noticeListFragment = new NoticeListFragment();
        bundle.putInt("noticeType", NOTICE_TYPE_BUSINESS);
        noticeListFragment.setArguments(bundle);
        return noticeListFragment;
    }

    public static NoticeListFragment newNewsInstance() {
        Bundle bundle = new Bundle();
        NoticeListFragment noticeListFragment = new NoticeListFragment();
        bundle.putInt("noticeType", NOTICE_TYPE_NEWS);
        noticeListFragment.setArguments(bundle);
        return noticeListFragment;
    }

    @Override
    protected ListDataSource<NoticeModel, RecyclerView.ViewHolder> getAdapter() {
        if (adapter == null){
            // Built once with no data, and the presenter is handed to it as well.
            adapter = new NoticeListAdapter(getContext(),null,presenter);
        }
        return adapter;
    }

    @Override
    protected void onLoadMore(int page) {
        presenter.loadNoticeList(page, getPageSize(), noticeType);
    }

    @Override
    protected void onRefresh(int page) {
        presenter.loadNoticeList(page, getPageSize(), noticeType);
    }

    @Override
    protected int getTotalCount() {
        // Zero until the first page has been delivered.
        return noticeModel == null ? 0 : noticeModel.total;
    }

    @Override
    public void setStatusTip(int resId) {
        // Status tips are only passed on while on the first page, so loading later pages does not
        // show a tip.
        if (getCurrentPage() == 1){
            super.setStatusTip(resId);
        }
    }

    @Override
    public void onLoadNoticeList(NoticeModelList model) {
        noticeModel = model;
        // Both indicators are ended here, because this one callback answers both refresh and
        // load-more.
        setRefreshing();
        refreshLayout.finishLoadMore();
        setDataChange(model.records);
    }
}
