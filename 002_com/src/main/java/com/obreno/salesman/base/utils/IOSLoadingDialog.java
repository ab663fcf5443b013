/*
 * Loading dialog built on ProgressDialog with the R.style.Dialog theme, centered and with the
 * background left undimmed. Its content comes from dialog_loading_ios, which is set in onCreate,
 * so the layout is inflated when the dialog is first shown.
 */
package com.obreno.salesman.base.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.obreno.salesman.base.R;

/**
 * @Description: ios 风格 loading
 */
public class IOSLoadingDialog extends ProgressDialog implements View.OnClickListener {


    public IOSLoadingDialog(Context context) {
        super(context, R.style.Dialog);
        //去掉背景中间的灰度效果
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.0f;
        // The back key and a touch outside both dismiss it, so it can close before the work it
        // covers has finished.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading_ios);
    }

    @Override
    public void onClick(View view) {

    }
}
