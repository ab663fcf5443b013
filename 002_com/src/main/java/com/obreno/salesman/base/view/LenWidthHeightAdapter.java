/*
 * Keeps one clear control in step with three dimension fields. A single watcher is registered on
 * all three and, after any change, shows the control while at least one field has text. Clicking
 * the control empties all three fields, and those changes make the watcher hide it again.
 */
package com.obreno.salesman.base.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class LenWidthHeightAdapter extends TextWatchAdapter {
    private View viewDel;
    private TextView etW;
    private TextView etL;
    private TextView etH;

    public LenWidthHeightAdapter(View viewDel, TextView etW, TextView etL, TextView etH) {
        this.viewDel = viewDel;
        this.etW = etW;
        this.etL = etL;
        this.etH = etH;
        etH.addTextChangedListener(this);
        etW.addTextChangedListener(this);
        etL.addTextChangedListener(this);
        viewDel.setOnClickListener(v -> {
            etH.setText("");
            etW.setText("");
            etL.setText("");
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 图标隐藏显示
        if (TextUtils.isEmpty(etW.getText()) && TextUtils.isEmpty(etH.getText()) && TextUtils.isEmpty(etL.getText())) {
            // INVISIBLE keeps the control's layout space, so nearby views do not shift.
            viewDel.setVisibility(View.INVISIBLE);
        } else {
            viewDel.setVisibility(View.VISIBLE);
        }

    }
}
