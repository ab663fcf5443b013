/*
 * Lets the user scan one waybill for a return and shows the scanned code. Tapping the bill-code
 * row or its text opens the single-code scanner with the waybill pattern, and onActivityResult
 * writes the returned code into that same text view. The back button closes the screen.
 */
package com.obreno.salesman.ui.network.view.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obreno.salesman.R;
import com.obreno.salesman.base.scanphotoutils.QrManager;
import com.obreno.salesman.base.ui.activity.BaseToolbarActivity;
import com.obreno.salesman.base.utils.Constant;

public class ReturnScaningActivity extends BaseToolbarActivity implements View.OnClickListener {

    private ImageButton mBack;
    private TextView mTitile;
    private TextView mTvScanBCode;
    private LinearLayout mLlBillCode;
    private RelativeLayout mRlBillCode;
    private ImageView mIvCode;
    /**
     * Request code used to recognise this screen's scan result in onActivityResult.
     */
    final int REQUEST_CODE_RETURN_SCANING = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onViewInit() {
        initViews();
    }

    /**
     * Wires click handling for the bill-code row, its text and the back button. The scan icon is
     * loaded through AppCompatResources so that the vector drawable can serve as a background.
     */
    @SuppressLint("WrongViewCast")
    private void initViews() {
        mTvScanBCode = findViewById(R.id.tv_billcode);
        mRlBillCode = findViewById(R.id.rl_bill_code);
        mLlBillCode = findViewById(R.id.ll_bill_code);
        mRlBillCode.setOnClickListener(this);
        mIvCode = findViewById(R.id.iv_code);
        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.svg_drawable_scan);
        mIvCode.setBackground(drawable);
        mTvScanBCode.setOnClickListener(this);

        mTitile = findViewById(R.id.tv_title_name);
        mBack = findViewById(R.id.btn_back);
        mBack.setOnClickListener(this);

        mTitile.setText(R.string.return_scan);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_bill_code:
            case R.id.tv_billcode:
                // Single-code mode with manual input off; the waybill pattern is passed for the
                // scanner to match.
                Bundle bundle = new Bundle();
                bundle.putString("Bundle", "SCAN_ONE");
                bundle.putString("SCAN_REGULAR", Constant.SCAN_WAYBILL_REGULAR);
                bundle.putBoolean("inputMode", false);
                QrManager.get().startScan(this, REQUEST_CODE_RETURN_SCANING, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data for this request is shown, whatever the result code; a missing
        // SCAN_RESULT extra yields null, which shows as empty text.
        if (requestCode == REQUEST_CODE_RETURN_SCANING && data != null) {
            mTvScanBCode.setText(data.getStringExtra("SCAN_RESULT"));
        }
    }
}
