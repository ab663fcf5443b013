package com.obreno.salesman.ui.view.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.ui.view.adapter.SearchScanFilesHistoryAdapter;
import com.obreno.salesman.ui.view.bean.DeleteScanFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the delete history grouped by scan time, with a header row before each group.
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
                ToastUtils.showTextToast("你点击了删除");
            }

            @Override
            public void restore(DeleteScanFile deleteScanFile) {
                ToastUtils.showTextToast("你点击了恢复");
            }
        });
        initData();
    }

    private void initData() {
        List<DeleteScanFile> scanFileList = new ArrayList<>();
        // Even i are "收件" with flag "2". Odd multiples of 3 (3 and 9) are "发件" with flag "3".
        // Other odd i (1, 5, 7, 11, 13) are "签收" with flag "3". Each type has one fixed time,
        // which gives three groups.
        for (int i = 0; i < 15; i++) {
            DeleteScanFile scanFile = new DeleteScanFile();
            if (i % 2 == 0) {
                scanFile.setScanType("收件");
                scanFile.setScanTime("2020-03-27 14:20:30");
                scanFile.setScanFlag("2");
            } else if (i % 3 == 0) {
                scanFile.setScanType("发件");
                scanFile.setScanTime("2020-03-26 14:21:33");
                scanFile.setScanFlag("3");
            }else {
                scanFile.setScanType("签收");
                scanFile.setScanTime("2020-03-25 14:22:34");
                scanFile.setScanFlag("3");
            }
            scanFile.setBillCode("JT00000000" + i);
            scanFileList.add(scanFile);
        }
        adapter.setData(changeList(scanFileList));
    }

    /**
     * For each header, adds the matching rows and then the header, then reverses the whole list.
     * This puts every header before its rows, and the last-found group comes first. Headers are
     * found in the order 27th, 25th, 26th, so the screen shows 26th, 25th, 27th, each with i
     * descending.
     */
    private List<DeleteScanFile> changeList(List<DeleteScanFile> list) {
        List<DeleteScanFile> newList = new ArrayList<>();

        List<DeleteScanFile> timeList = getTimeList(list);
        for (DeleteScanFile scanSubmission : timeList) {
            int size = 0;
            for (DeleteScanFile submission : list) {
                // The whole time string is compared, not just the date, so only rows with exactly
                // the header's time go under it.
                if (submission.getScanTime().equals(scanSubmission.getScanTime())) {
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
