/*
 * Shows a list of history records for a date range picked in a header, and returns a record's
 * waybill id to the caller when opened in query type 99. The query type comes from the launching
 * intent and fixes the kind of list fragment built. The chosen range lives in startDate and
 * endDate, and every pick flows through onSelected into the header labels and the fragment. Typed
 * or scanned search text opens a separate list fragment filtered by waybill id.
 */
package com.obreno.salesman.ui.main.view.Activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.SearchToolbarActivity;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.view.DateTimePickerDialog;
import com.obreno.salesman.ui.main.model.QueryModel;
import com.obreno.salesman.ui.main.view.Fragment.HistoryListFragment;

import java.util.Calendar;
import java.util.Date;

public class HistoryQueryDetailActivity extends SearchToolbarActivity implements DateTimePickerDialog.OnDateSelectedListener, HistoryListFragment.OnLoadingListener {

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;

    /**
     * Intent key read here and written by InfieldHistoryQueryActivity when it launches this
     * screen; a missing extra gives query type 0.
     */
    public static final String EXTRA_QUERY_TYPE = "extraType";
    /**
     * Kept so a back press can remove an open date picker.
     */
    private Fragment chooseDateDialogFragment;
    /**
     * Both bounds are handed back to the picker so it opens on the current range.
     */
    private Date startDate;
    private Date endDate;
    private HistoryListFragment fragment;
    private int queryType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_detail_list;
    }

    @Override
    protected void onViewInit() {
        super.onViewInit();
        // Both labels open the same range picker, so either one edits the whole range.
        tvStartDate.setOnClickListener(v -> chooseDateDialogFragment = DateTimePickerDialog.show(getSupportFragmentManager(), startDate, endDate, HistoryQueryDetailActivity.this));
        tvEndDate.setOnClickListener(v -> chooseDateDialogFragment = DateTimePickerDialog.show(getSupportFragmentManager(), startDate, endDate, HistoryQueryDetailActivity.this));

        queryType = getIntent().getIntExtra(EXTRA_QUERY_TYPE, 0);
        // The fragment must exist before the onSelected call below, because onSelected passes the
        // range straight into it.
        fragment = HistoryListFragment.newInstance(queryType);
        fragment.setOnLoadingListener(this);

        Calendar instance = Calendar.getInstance();
        // The default range starts one day before now, and its end bound is left null.
        instance.add(Calendar.DATE, -1);
        onSelected(instance.getTime(), U.formatDate(DateTimePickerDialog.FORMAT_RESULT_DATE, instance.getTime()), null, U.date());
        // The fragment gets its dates before it is attached.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_content, fragment).commitAllowingStateLoss();

        // In type 99 the screen is only a picker, so search and the filter bar are hidden.
        if (queryType == 99) {
            getSearchView().hideSearch();
            findViewById(R.id.ll_filter).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (chooseDateDialogFragment != null) {
            // The picker is removed first, and the inherited back handling still runs afterwards.
            getSupportFragmentManager().beginTransaction().remove(chooseDateDialogFragment).commitAllowingStateLoss();
            chooseDateDialogFragment = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onSelected(Date beginDate, String beginText, Date endDate, String endText) {
        this.startDate = beginDate;
        this.endDate = endDate;
        // The trailing dash makes the two labels read as one range.
        tvStartDate.setText(beginText + " -");
        tvEndDate.setText(endText);
        fragment.setDate(beginText, endText);
    }

    @Override
    public void onItemClick(QueryModel.RecordsBean bean) {
        // Clicks do nothing outside type 99; in type 99 the waybill id goes back as "waybillNo"
        // with RESULT_OK.
        if (queryType == 99) {
            setResult(RESULT_OK, new Intent().putExtra("waybillNo", bean.getWaybillId()));
            finish();
        }
    }

    /**
     * Neither loading callback changes this screen; only the item click acts on the listener.
     */
    @Override
    public void onLoadingError() {
    }

    @Override
    public void onLoadingSuccess(int totals) {

    }

    @Override
    protected Fragment getSearchResultFragment(String text) {
        // The search list keeps the current query type but does not use the range shown in the
        // header, and it filters by the typed text as a waybill id.
        HistoryListFragment historyListFragment = HistoryListFragment.newInstance(queryType);
        historyListFragment.setDate("", "");
        historyListFragment.setWaybillId(text);
        return historyListFragment;
    }

    @Override
    public void onScanSearchText() {
        startScanBack(1638);
    }
}
