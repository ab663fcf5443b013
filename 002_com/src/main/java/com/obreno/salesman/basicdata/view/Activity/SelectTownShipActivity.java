/*
 * Lets the user pick a township from a searchable list and returns the choice to the caller. The
 * list loads from the network, or from the local basic-data store if that request fails. Each
 * keystroke either restores the full list or starts a background substring search. A sequence
 * counter makes sure only the newest search result is shown. Tapping a row puts the model in the
 * result intent under "data" and finishes the activity.
 */
package com.obreno.salesman.basicdata.view.Activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.base.widget.SimpleSearchView;
import com.obreno.salesman.basicdata.R;
import com.obreno.salesman.basicdata.model.TownShipModel;
import com.obreno.salesman.basicdata.util.BasicsDataDaoUtil;
import com.obreno.salesman.basicdata.util.TownShipUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectTownShipActivity extends BaseToolbarActivity {


    TownShipAdapter mAdapter;
    SimpleSearchView searchView;
    RecyclerView mRecyclerView;

    /**
     * Complete township list, the source for every search and for resetting the list. The adapter
     * keeps its own copy.
     */
    List<TownShipModel> allDatas = new ArrayList<>();

    /**
     * Bumped on every text change. A background search only shows its result if the counter hasn't
     * moved since it started.
     */
    private int searchSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_township;
    }

    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    @Override
    protected void onViewInit() {
        searchView = findViewById(R.id.search_view);
        /**
         * 配置SearchView
         */
        searchView.setEtHint("请输入您要查询的乡镇地址");
        searchView.hideScan();
        searchView.hideSearch();
        searchView.expandSearch();
        searchView.setSearchMode(242);
        searchView.setKeywordTextWatchListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                // Incremented before any early return, so clearing the field also cancels a search
                // still in flight.
                searchSeq++;
                // Before the data has loaded there is nothing to filter, so typing is ignored.
                if (mAdapter == null || allDatas == null || allDatas.isEmpty()) {
                    return;
                }

                if (keyword.length() == 0) {
                    // An item count equal to the full size means the full list is already showing,
                    // so the rebind is skipped.
                    if (mAdapter.getItemCount() == allDatas.size()) {
                        return;
                    }
                    mAdapter.notifyDataSetChanged(allDatas);
                    return;
                }

                doSearch(keyword);
            }
        });

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_line));
        mRecyclerView.addItemDecoration(decoration);
        mAdapter = new TownShipAdapter();
        mRecyclerView.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        // The loading indicator is dismissed on both the success and the error path.
        RetrofitFormNetwork.showLoading();
        TownShipUtils.requestTownShipData(this, new TownShipUtils.OnRequestTownShipCallback() {
            @Override
            public void onSuccess(List<TownShipModel> models) {
                RetrofitFormNetwork.dismissLoading();
                allDatas.addAll(models);
                mAdapter.notifyDataSetChanged(allDatas);
            }

            @Override
            public void onError(String error) {
                RetrofitFormNetwork.dismissLoading();
                // On a network error the township models come from the local basic-data store
                // instead.
                List<TownShipModel> basicsDataList = new BasicsDataDaoUtil(SelectTownShipActivity.this).getBasicsDataList(TownShipModel.class);
                allDatas.addAll(basicsDataList);
                mAdapter.notifyDataSetChanged(allDatas);
            }
        });
    }

    /**
     * 搜索
     *
     */
    private void doSearch(String keyword) {
        // Captures the counter now. Example: typing "ab" starts searches with seq 1 and 2, and the
        // result for seq 1 is thrown away because searchSeq is already 2.
        final int seq = searchSeq;
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<List<TownShipModel>>() {
            @Override
            public List<TownShipModel> doInBackground() throws Throwable {
                // Runs on a CPU pool thread and reads allDatas directly.
                return mAdapter.getSearchList(keyword, allDatas);
            }

            @Override
            public void onSuccess(List<TownShipModel> result) {
                if (seq != searchSeq) {
                    return;
                }
                mAdapter.notifyDataSetChanged(result);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class TownShipAdapter extends RecyclerView.Adapter<TownShipAdapter.Viewholder> {

        List<TownShipModel> mDatas = new ArrayList<>();

        public TownShipAdapter() {
        }

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
            Viewholder viewholder = new Viewholder(view);
            return viewholder;
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {
            holder.tvTownShip.setText(mDatas.get(position).getTownshipDesc());

            // The listener captures the bound position and returns that model as the "data" extra
            // with RESULT_OK.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("data", mDatas.get(position));
                setResult(RESULT_OK, intent);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        private class Viewholder extends RecyclerView.ViewHolder {
            TextView tvTownShip;

            public Viewholder(@NonNull View itemView) {
                super(itemView);
                tvTownShip = itemView.findViewById(android.R.id.text1);
            }
        }

        /**
         * Case-sensitive substring match on the township description. Entries with an empty or
         * null description never match.
         */
        public List<TownShipModel> getSearchList(String text, List<TownShipModel> values) {
            List<TownShipModel> result = new ArrayList<>();
            for (TownShipModel cityAreaBean : values) {
                if (!TextUtils.isEmpty(cityAreaBean.getTownshipDesc())) {
                    if (cityAreaBean.getTownshipDesc().contains(text)) {
                        result.add(cityAreaBean);
                    }
                }
            }
            return result;
        }

        /**
         * Clears before copying, so callers pass a separate list (allDatas or a fresh search
         * result), never mDatas itself.
         */
        public void notifyDataSetChanged(List<TownShipModel> dates) {
            mDatas.clear();
            mDatas.addAll(dates);
            notifyDataSetChanged();
        }
    }
}
