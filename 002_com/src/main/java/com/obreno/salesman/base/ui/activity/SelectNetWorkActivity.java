/*
 * A picker screen that loads a list of network entries, groups them under alphabet headers and
 * returns the one the user taps. The EXTRA_TYPE intent extra chooses which data service supplies
 * the entries; loading runs on an IO thread and builds the adapter on the main thread. Typing in
 * the search field filters on a CPU thread, and only the result for the latest text is shown. The
 * side letter bar scrolls to a header. A tap returns the chosen entry under the "data" extra with
 * RESULT_OK.
 */
package com.obreno.salesman.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obreno.salesman.base.R;
import com.obreno.salesman.base.ToolbarConfig;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.ui.adapter.SelectNetworkAdapter;
import com.obreno.salesman.base.utils.ThreadUtils;
import com.obreno.salesman.base.view.PinnedHeaderDecoration;
import com.obreno.salesman.base.view.TextWatchAdapter;
import com.obreno.salesman.base.view.WaveSideBarView;
import com.obreno.salesman.base.widget.SimpleSearchView;
import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IAbnormalPieceInfoProtocol;
import com.obreno.salesman.protocol.ICustomerProtocol;
import com.obreno.salesman.protocol.INetworkInfoProtocol;
import com.obreno.salesman.protocol.ISignTypeProtocol;
import com.obreno.salesman.protocol.IStaffInfoProtocol;
import com.obreno.salesman.protocol.entity.INetworkInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择网点集合界面
 */
public class SelectNetWorkActivity extends BaseToolbarActivity implements SelectNetworkAdapter.OnItemClickListene {

    /**
     * Boolean extra; when true the adapter is built with its extra true flag.
     */
    public static final String IS_SHOW_ONE_LINE = "IS_SHOW_ONE_LINE";
    public static final String EXTRA_TYPE = "type";//type类型
    public static final String EXTRA_TYPE_JSD = "typeJSD";
    /**
     * String list extra passed to the network service as a filter when EXTRA_TYPE is TYPE_NETWORK.
     */
    public static final String EXTRA_TYPE_NETWORK_TYPE_ID = "networkTypeId";//过滤网点类型
    public static final String EXTRA_QUESTION_DATA_TYPE = "question_data_type"; //查询的问题件类型

    /**
     * Possible values of EXTRA_TYPE. Each one selects a different data service in initData.
     */
    public static final String TYPE_NETWORK = "network";//查询网点
    public static final String TYPE_STAFF = "staff";//查询员工所在网点
    public static final String TYPE_QUESTION = "question";//问题件网点
    public static final String TYPE_CUSTOM = "custom";//客户件网点
    public static final String TYPE_SIGN_TYPE = "signType";//签收方式网点

    SimpleSearchView searchView;
    RecyclerView mRecyclerView;
    /**
     * Header items plus entries, as built by removeNoneLetters. It is written on the IO thread and
     * read by search and item clicks.
     */
    List<INetworkInfo> allDatas;
    SelectNetworkAdapter mAdapter;
    WaveSideBarView mSideBarView;
    /**
     * Results of the last search. An empty list means the full list is shown, which onItemClick
     * relies on.
     */
    List<INetworkInfo> searchList = new ArrayList<>();
    private Subscription subscribe;//关闭界面时防止内存泄漏
    /**
     * The latest trimmed search text. Background searches compare against it to discard results
     * for older input.
     */
    private String searchKey;
    boolean showOneLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Translucent status bar; the keyboard stays hidden on entry and pans the window rather
        // than resizing it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_network;
    }

    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }


    @Override
    protected void onViewInit() {
        searchView = findViewById(R.id.search_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        mSideBarView = findViewById(R.id.side_view);
        // The optional "hint" extra replaces the default search hint.
        String hint = getIntent().getStringExtra("hint");
        if (!TextUtils.isEmpty(hint)) {
            searchView.setEtHint(hint);
        }
        searchView.hideScan();
        searchView.hideSearch();
        searchView.expandSearch();
        searchView.setSearchMode(242);
        searchView.setKeywordTextWatchListener(new TextWatchAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text edits before the data has loaded are recorded in searchKey but not applied.
                // Clearing the text resets searchList and redisplays allDatas, unless the adapter
                // already holds that many items.
                String key = s.toString().trim();
                searchKey = key;
                if (mAdapter == null) return;
                if (allDatas == null || allDatas.isEmpty()) return;
                if (key.length() == 0) {
                    searchList = new ArrayList<>();
                    if (mAdapter.getItemCount() == allDatas.size()) return;
                    mAdapter.notifyDataSetChanged(allDatas);
                    return;
                }
                //子线程中执行搜索
                doSearch(key);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        PinnedHeaderDecoration decoration = new PinnedHeaderDecoration();
        // Items of view type 1 are pinned as sticky headers while scrolling.
        decoration.registerTypePinnedHeader(1, (parent, adapterPosition) -> true);
        mRecyclerView.addItemDecoration(decoration);

        initData();
        mSideBarView.setOnTouchLetterChangeListener(letter -> {
            if (mAdapter == null) return;
            // A result of -1 means the letter has no group in the current list, so the list does
            // not scroll.
            int position = mAdapter.getLetterPosition(letter);
            if (position == -1) return;
            mRecyclerView.scrollToPosition(position);
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        });
        ToolbarConfig.useConfigToolbar(this, getToolbarConfig());
    }

    private void doSearch(String key) {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<List<INetworkInfo>>() {
            @Override
            public List<INetworkInfo> doInBackground() throws Throwable {
                // The adapter's matches are regrouped under letter headers; letters without a
                // match are dropped.
                List<INetworkInfo> searchLetters = removeNoneLetters(getLetters(), mAdapter.getSearchList(key, allDatas));
                return searchLetters;
            }

            @Override
            public void onSuccess(List<INetworkInfo> result) {
                // A result is discarded when the text has changed since this search began, so a
                // slow, older search cannot overwrite a newer one.
                if (!key.equals(searchKey)) return;
                searchList = result;
                mAdapter.notifyDataSetChanged(searchList);
            }
        });

    }

    /**
     * 获取所有备选网点
     */
    private void initData() {
        showOneLine = getIntent().getBooleanExtra(IS_SHOW_ONE_LINE, false);
        // Every branch below reads its own extras. A type that matches none of them leaves
        // dataList null, removeNoneLetters then throws on it, and the error callback only
        // dismisses the loading indicator.
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        RetrofitFormNetwork.showLoading();
        subscribe = Observable.create((Observable.OnSubscribe<ArrayList<INetworkInfo>>) subscriber -> {
            List<INetworkInfo> dataList = null;
            if (TYPE_NETWORK.equals(type)) {
                INetworkInfoProtocol infoProtocol = (INetworkInfoProtocol) AppSystemService.getService("NETWORK_DATA_SERVICE");
                boolean typeJSD = getIntent().getBooleanExtra(EXTRA_TYPE_JSD, false);
                if (typeJSD) {
                    dataList = infoProtocol.loadTypesAndJSD(getIntent().getStringArrayListExtra(EXTRA_TYPE_NETWORK_TYPE_ID));
                } else {
                    dataList = infoProtocol.loadAll(getIntent().getStringArrayListExtra(EXTRA_TYPE_NETWORK_TYPE_ID));
                }
            } else if (TYPE_STAFF.equals(type)) {
                dataList = ((IStaffInfoProtocol) AppSystemService.getService("STAFF_DATA_SERVICE")).loadConvertNetworkInfo();
            } else if (TYPE_QUESTION.equals(type)) {
                int[] data = getIntent().getIntArrayExtra(EXTRA_QUESTION_DATA_TYPE);
                dataList = ((IAbnormalPieceInfoProtocol) AppSystemService.getService("ABNORMAL_PIECE_DATA_SERVICE")).loadConvertNetworkByType(data);
            } else if (TYPE_CUSTOM.equals(type)) {
                dataList = ((ICustomerProtocol) AppSystemService.getService("CUSTOMER_DATA_SERVICE")).loadConvertNetworkInfo();
            } else if (TYPE_SIGN_TYPE.equals(type)) {
                dataList = ((ISignTypeProtocol) AppSystemService.getService("SIGN_TYPE")).loadConvertNetworkInfo();
            }
            // allDatas is set on the IO thread, and the subscriber receives a copy.
            allDatas = removeNoneLetters(getLetters(), dataList);
            subscriber.onNext(new ArrayList<>(allDatas));
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((networkInfos) -> {
                            if (networkInfos == null) {
                                RetrofitFormNetwork.dismissLoading();
                                mSideBarView.setVisibility(View.GONE);
                                return;
                            }
                            // The adapter is created only after loading succeeds, so the text
                            // watcher and the side bar do nothing until then.
                            if (showOneLine) {
                                mAdapter = new SelectNetworkAdapter(this, networkInfos, true);
                            } else {
                                mAdapter = new SelectNetworkAdapter(this, networkInfos);
                            }
                            mAdapter.setOnItemClickListener(this);
                            mRecyclerView.setAdapter(mAdapter);
                            RetrofitFormNetwork.dismissLoading();
                        }
                        , throwable -> {
                            RetrofitFormNetwork.dismissLoading();
                            // On failure the loading indicator is dismissed and the message is
                            // logged; the list stays empty.
                            Log.e((getClass().getName()), throwable.getMessage());
                        });
    }


    /**
     * The header items, one per letter. Each header's getEnName is the key entries are grouped
     * under.
     */
    private List<INetworkInfo> getLetters() {
        INetworkInfoProtocol protocol = (INetworkInfoProtocol) AppSystemService.getService("NETWORK_DATA_SERVICE");
        return protocol.loadEnglishIndex();
    }

    /**
     * 移除没有数据的字母分组
     */
    private List<INetworkInfo> removeNoneLetters(List<INetworkInfo> letters, List<INetworkInfo> list) {
        // LinkedHashMap keeps the groups in header order. Each group starts with its header item,
        // so a group of size 1 has no entries.
        LinkedHashMap<String, List<INetworkInfo>> tempStaffs = new LinkedHashMap<>();
        for (int i = 0, size = letters.size(); i < size; i++) {
            final INetworkInfo letter = letters.get(i);
            List<INetworkInfo> temp = new ArrayList<>(1);
            temp.add(letter);
            tempStaffs.put(letter.getEnName(), temp);
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            final INetworkInfo dataInfo = list.get(i);
            String enName = dataInfo.getEnName();
            // An entry without an English name is grouped under "#". Otherwise the upper-cased
            // first character is the key. An entry whose key matches no header is dropped.
            if (TextUtils.isEmpty(enName)) enName = "#";
            enName = enName.substring(0, 1).toUpperCase();
            List<INetworkInfo> temp = tempStaffs.get(enName);
            if (temp != null) temp.add(dataInfo);
        }
        List<INetworkInfo> data = new ArrayList<>();
        // Example: headers A, B and C with entries "anhui", "Beijing" and "bao" give [A, anhui, B,
        // Beijing, bao]; C is dropped because it has no entries.
        for (Map.Entry<String, List<INetworkInfo>> entry : tempStaffs.entrySet()) {
            if (entry.getValue().size() > 1) {
                data.addAll(entry.getValue());
            }
        }
        return data;
    }

    @Override
    public void onItemClick(View view, int position) {
        hideSoftInput();
        Intent intent = new Intent();
        // position indexes the list the adapter shows. searchList is used while it is non-empty
        // and the position fits within it; otherwise the full list, headers included, is used.
        List<INetworkInfo> items = searchList.size() > 0 && position < searchList.size() ? searchList : allDatas;
        intent.putExtra("data", items.get(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops the pending load so its callbacks no longer reach this finished
        // activity.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }
}
