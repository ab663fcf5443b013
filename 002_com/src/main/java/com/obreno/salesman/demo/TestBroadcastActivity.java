package com.obreno.salesman.demo;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obreno.salesman.base.scanphotoutils.Capture;
import com.obreno.salesman.base.ui.activity.BaseActivity;
import com.obreno.salesman.base.utils.U;

import java.util.List;

/**
 * Test of the PDA scanner broadcast (settings, "测试广播"): every code the scanner broadcasts while
 * this screen is shown is listed with its time, so the user sees whether the device's scanner
 * reaches the app.
 */
public class TestBroadcastActivity extends BaseActivity {
    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("测试广播");
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        tvResult = new TextView(this);
        tvResult.setPadding(padding, padding, padding, padding);
        tvResult.setTextSize(16);
        tvResult.setText("请使用扫描头扫描条码\n");
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(tvResult);
        setContentView(scrollView);
    }

    @Override
    protected boolean onScanResult(int requestCode, List<Capture.ScanResult> result) {
        for (Capture.ScanResult scanResult : result) {
            tvResult.append(U.date() + "  " + scanResult.code + "\n");
        }
        return true;
    }
}
