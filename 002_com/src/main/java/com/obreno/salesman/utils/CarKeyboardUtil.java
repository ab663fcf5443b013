package com.obreno.salesman.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obreno.salesman.base.utils.DisplayUtils;

/**
 * On-screen keyboard for car plates, shown at the bottom of the screen over the content: the
 * province abbreviations while the field is empty, then letters, digits and the plate endings;
 * "删除" removes the last character and "完成" closes the keyboard. Keys write into the given field.
 */
public class CarKeyboardUtil {
    private static final String[] PROVINCES = {
            "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘",
            "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋",
            "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁",
            "琼", "使", "领"};
    private static final String[] LETTERS_AND_DIGITS = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "Q", "W", "E", "R", "T", "Y", "U", "P", "A", "S",
            "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C",
            "V", "B", "N", "M", "挂", "学", "警", "港", "澳"};
    /** Keys per row. */
    private static final int COLUMNS = 10;

    private final Activity activity;
    private final EditText editText;
    private LinearLayout keyboardView;
    /** Whether the province keys are the ones shown. */
    private boolean provinceShown;

    public CarKeyboardUtil(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public boolean isShow() {
        return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    public void showKeyboard() {
        if (keyboardView == null) {
            keyboardView = new LinearLayout(activity);
            keyboardView.setOrientation(LinearLayout.VERTICAL);
            keyboardView.setBackgroundColor(Color.parseColor("#D1D5DB"));
            int padding = DisplayUtils.dip2px(activity, 3);
            keyboardView.setPadding(padding, padding, padding, padding);
            keyboardView.setClickable(true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(keyboardView, params);
        }
        editText.requestFocus();
        editText.setCursorVisible(true);
        editText.setSelection(editText.getText().length());
        showKeys(editText.getText().length() == 0);
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        if (keyboardView != null) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    /** Lays out the province keys or the letter and digit keys, with the delete and done keys. */
    private void showKeys(boolean province) {
        if (keyboardView.getChildCount() > 0 && provinceShown == province) {
            return;
        }
        provinceShown = province;
        keyboardView.removeAllViews();
        String[] keys = province ? PROVINCES : LETTERS_AND_DIGITS;
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % COLUMNS == 0) {
                row = newRow();
            }
            String key = keys[i];
            row.addView(newKey(key, v -> input(key)));
        }
        LinearLayout lastRow = newRow();
        lastRow.addView(newKey("删除", v -> delete()));
        lastRow.addView(newKey("完成", v -> hideKeyboard()));
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setWeightSum(COLUMNS);
        keyboardView.addView(row);
        return row;
    }

    private TextView newKey(String text, View.OnClickListener listener) {
        TextView key = new TextView(activity);
        int margin = DisplayUtils.dip2px(activity, 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DisplayUtils.dip2px(activity, 42), text.length() > 1 ? 2 : 1);
        params.setMargins(margin, margin, margin, margin);
        key.setLayoutParams(params);
        key.setGravity(Gravity.CENTER);
        key.setBackgroundColor(Color.WHITE);
        key.setTextColor(Color.parseColor("#333333"));
        key.setTextSize(16);
        key.setText(text);
        key.setOnClickListener(listener);
        return key;
    }

    private void input(String key) {
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), key);
        showKeys(text.length() == 0);
    }

    private void delete() {
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
        showKeys(text.length() == 0);
    }
}
