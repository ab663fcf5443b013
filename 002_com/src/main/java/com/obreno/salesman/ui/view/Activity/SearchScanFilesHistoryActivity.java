package com.obreno.salesman.ui.view.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.record.DeleteRecordUtils;
import com.obreno.salesman.record.view.Fragment.DeleteHistoryFragment;
import com.obreno.salesman.ui.view.adapter.SearchScanFilesHistoryAdapter;
import com.obreno.salesman.ui.view.bean.DeleteScanFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the user's delete history grouped by day, newest first, with a header row before each
 * group and "恢复" on each entry.
 */
public class SearchScanFilesHistoryActivity extends BaseToolbarActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private SearchScanFilesHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_scan_files_history;
    }

    @Override
    protected void onViewInit() {
        setTitle("删除历史");
        adapter = new SearchScanFilesHistoryAdapter(this, new ArrayList<DeleteScanFile>());
        recycler_view.setAdapter(adapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnImageButtonListener(new SearchScanFilesHistoryAdapter.OnImageButtonListener() {
            @Override
            public void delete(DeleteScanFile deleteScanFile) {
                DeleteScanFilesActivity.delete(deleteScanFile, SearchScanFilesHistoryActivity.this::initData);
            }

            @Override
            public void restore(DeleteScanFile deleteScanFile) {
                DeleteHistoryFragment.confirmRestore(SearchScanFilesHistoryActivity.this, deleteScanFile.getRecord(), SearchScanFilesHistoryActivity.this::initData);
            }
        });
        initData();
    }

    private void initData() {
        // The entries come oldest first, as changeList expects; the day of deletion is their time.
        DeleteRecordUtils.loadDeleteHistory((listMap, dataList) ->
                adapter.setData(changeList(DeleteScanFilesActivity.deleted(dataList, null))), null, 0, Integer.MAX_VALUE, null);
    }

    /**
     * For each header, adds the matching rows and then the header, then reverses the whole list.
     * This puts every header before its rows, and the last-found group comes first, so rows given
     * oldest first show newest first.
     */
    private List<DeleteScanFile> changeList(List<DeleteScanFile> list) {
        List<DeleteScanFile> newList = new ArrayList<>();

        List<DeleteScanFile> timeList = getTimeList(list);
        for (DeleteScanFile scanSubmission : timeList) {
            int size = 0;
            for (DeleteScanFile submission : list) {
                // The dates are compared, as getTimeList makes one header a day.
                if (submission.getScanTime().substring(0, 10).equals(scanSubmission.getScanTime().substring(0, 10))) {
                    newList.add(submission);
                    size++;
                }
            }
            // A header with no matching rows is left out.
            if (size > 0) {
                newList.add(scanSubmission);
            }
        }
        Collections.reverse(newList);
        return newList;
    }

    //    重新组合里面的时间
    private List<DeleteScanFile> getTimeList(List<DeleteScanFile> listdData) {
        List<DeleteScanFile> list = new ArrayList<>();
        for (int i = 0; i < listdData.size(); i++) {
            boolean isOne = true;
            // The first row always starts a header, since there is nothing to compare it with.
            if (list.size() == 0) {
                DeleteScanFile submission = new DeleteScanFile();
                submission.setType(1);
                submission.setScanTime(listdData.get(i).getScanTime());
                list.add(submission);
            } else {
                for (int j = 0; j < list.size(); j++) {
                    if (listdData.get(i).getScanTime().substring(0, 10).equals(list.get(j).getScanTime().substring(0, 10))) {
                        isOne = false;
                    }
                }
                if (isOne) {
                    DeleteScanFile submission = new DeleteScanFile();
                    submission.setType(1);
                    submission.setScanTime(listdData.get(i).getScanTime());
                    list.add(submission);
                }
            }
        }
        return list;
    }
}
