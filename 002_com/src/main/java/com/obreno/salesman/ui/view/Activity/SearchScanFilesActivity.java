/*
 * Searches by a waybill or package number, typed or read by the scanner. It lists the user's live
 * scans of every kind with delete buttons, then matching delete-history entries with restore
 * buttons. All lookups and the delete go through the static helpers of DeleteScanFilesActivity,
 * and restore goes through DeleteHistoryFragment.confirmRestore. After either action, initData
 * reads the number from the text field again and rebuilds the list, so the text field is the only
 * search state kept.
 */
package com.obreno.salesman.ui.view.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obreno.salesman.R;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.record.DeleteRecordUtils;
import com.obreno.salesman.record.view.Fragment.DeleteHistoryFragment;
import com.obreno.salesman.ui.view.adapter.DeleteScanFilesAdapter;
import com.obreno.salesman.ui.view.bean.DeleteScanFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Searches the user's scans of the delete-wrong-scan kinds, and the delete history, by waybill or
 * package number, either typed or read by the scanner. Results are shown with delete and restore
 * buttons.
 */
public class SearchScanFilesActivity extends BaseToolbarActivity {
    @BindView(R.id.et_keywork)
    EditText et_keywork;
    @BindView(R.id.iv_scan_text)
    ImageView iv_scan_text;
    @BindView(R.id.tv_right_search)
    TextView tv_right_search;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private DeleteScanFilesAdapter adapter;
    /**
     * The request code for the scanner screen, matched again in onActivityResult.
     */
    private static int SCAN_ELECTRONIC = 101;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens and pans the layout when it shows,
        // instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_scan_files;
    }

    @Override
    protected boolean useDefaultToolbar() {
        return false;
    }

    @Override
    protected void onViewInit() {
        adapter = new DeleteScanFilesAdapter(this, new ArrayList<DeleteScanFile>());
        recycler_view.setAdapter(adapter);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Both callbacks run initData, which searches again with the current text; if the field
        // was cleared meanwhile, only the empty-number toast shows.
        adapter.setOnImageButtonListener(new DeleteScanFilesAdapter.OnImageButtonListener() {
            @Override
            public void delete(DeleteScanFile deleteScanFile) {
                DeleteScanFilesActivity.delete(deleteScanFile, SearchScanFilesActivity.this::initData);
            }

            @Override
            public void restore(DeleteScanFile deleteScanFile) {
                DeleteHistoryFragment.confirmRestore(SearchScanFilesActivity.this, deleteScanFile.getRecord(), SearchScanFilesActivity.this::initData);
            }
        });
    }
    @OnClick({R.id.iv_scan_text,R.id.tv_right_search})
    public void onClick(View v){
        int id= v.getId();
        switch (id){
            case R.id.iv_scan_text:
                // Opens the scanner with no extra text; the result comes back through
                // onActivityResult.
                startScanBack(SCAN_ELECTRONIC, "");
                break;
            case R.id.tv_right_search:
                initData();
                break;
        }
    }
    private void initData() {
        // A blank or spaces-only entry is refused before any query, so scans never gets an empty
        // number to match.
        if (TextUtils.isEmpty(et_keywork.getText().toString().trim())){
            ToastUtils.showErrorToast("运单编号不能为空");
            return;
        }
        String no = et_keywork.getText().toString().trim();
        // The scans of that number with "删除", then its deleted entries with "恢复".
        DeleteRecordUtils.loadDeleteHistory((listMap, dataList) -> {
            // Every kind is searched, whatever the main screen's type filter is set to.
            List<DeleteScanFile> scanFileList = DeleteScanFilesActivity.scans(Arrays.asList(DeleteScanFilesActivity.KINDS), no);
            scanFileList.addAll(DeleteScanFilesActivity.deleted(dataList, no));
            adapter.setData(scanFileList);
        }, null, 0, Integer.MAX_VALUE, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled scan are ignored.
        if (requestCode == SCAN_ELECTRONIC && resultCode == RESULT_OK) {
            String resultCode1 = data.getStringExtra("SCAN_RESULT");
            // An empty scan result leaves the field and the list unchanged; otherwise the trimmed
            // code replaces the text and a search runs.
            if (TextUtils.isEmpty(resultCode1)) {
                return;
            }
            et_keywork.setText(resultCode1.trim());
            initData();
        }
    }
}
