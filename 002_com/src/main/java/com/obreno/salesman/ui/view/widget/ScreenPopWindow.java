package com.obreno.salesman.ui.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obreno.salesman.base.utils.DisplayUtils;
import com.obreno.salesman.ui.view.bean.FiltrateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down filter of scan types: the sections of FiltrateBean values as toggles (one at a time
 * in single mode), with "重置" and "确定"; "确定" hands the chosen values to the listener and closes.
 */
public class ScreenPopWindow extends PopupWindow {
    /** Toggles per row. */
    private static final int COLUMNS = 4;

    private final Context context;
    private final List<FiltrateBean> dictList;
    private boolean single;
    private OnConfirmClickListener onConfirmClickListener;
    private final List<TextView> toggles = new ArrayList<>();

    public ScreenPopWindow(Context context, List<FiltrateBean> dictList) {
        super(context);
        this.context = context;
        this.dictList = dictList != null ? dictList : new ArrayList<>();
    }

    /** True: one value at a time; false: any number of values. */
    public ScreenPopWindow setSingle(boolean single) {
        this.single = single;
        return this;
    }

    /** Clears every chosen value. */
    public ScreenPopWindow reset() {
        for (FiltrateBean bean : dictList) {
            if (bean.getChildren() != null) {
                for (FiltrateBean.Children children : bean.getChildren()) {
                    children.setSelected(false);
                }
            }
        }
        for (TextView toggle : toggles) {
            showSelected(toggle, false);
        }
        return this;
    }

    /** Builds the popup's content from the sections. */
    public void build() {
        toggles.clear();
        int padding = DisplayUtils.dip2px(context, 12);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding / 2, padding, padding);
        for (FiltrateBean bean : dictList) {
            if (!TextUtils.isEmpty(bean.getTypeName())) {
                TextView title = new TextView(context);
                title.setText(bean.getTypeName());
                title.setTextColor(Color.parseColor("#333333"));
                title.setTextSize(14);
                title.setPadding(0, padding / 2, 0, padding / 2);
                content.addView(title);
            }
            List<FiltrateBean.Children> childrenList = bean.getChildren() != null ? bean.getChildren() : new ArrayList<>();
            LinearLayout row = null;
            for (int i = 0; i < childrenList.size(); i++) {
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(context);
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setWeightSum(COLUMNS);
                    content.addView(row);
                }
                row.addView(newToggle(childrenList.get(i)));
            }
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(0, padding, 0, 0);
        TextView resetButton = newButton("重置", Color.parseColor("#333333"), Color.parseColor("#EEEEEE"));
        resetButton.setOnClickListener(v -> reset());
        TextView sureButton = newButton("确定", Color.WHITE, Color.parseColor("#4070FF"));
        sureButton.setOnClickListener(v -> {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick(getSelectedValues());
            }
            dismiss();
        });
        buttons.addView(resetButton);
        buttons.addView(sureButton);
        content.addView(buttons);

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        setContentView(scrollView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    private TextView newToggle(FiltrateBean.Children children) {
        TextView toggle = new TextView(context);
        int margin = DisplayUtils.dip2px(context, 4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DisplayUtils.dip2px(context, 32), 1);
        params.setMargins(margin, margin, margin, margin);
        toggle.setLayoutParams(params);
        toggle.setGravity(Gravity.CENTER);
        toggle.setTextSize(13);
        toggle.setText(children.getValue());
        toggle.setTag(children);
        showSelected(toggle, children.isSelected());
        toggle.setOnClickListener(v -> {
            boolean selected = !children.isSelected();
            if (single && selected) {
                reset();
            }
            children.setSelected(selected);
            showSelected(toggle, selected);
        });
        toggles.add(toggle);
        return toggle;
    }

    private TextView newButton(String text, int textColor, int background) {
        TextView button = new TextView(context);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, DisplayUtils.dip2px(context, 40), 1));
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(textColor);
        button.setBackgroundColor(background);
        return button;
    }

    private static void showSelected(TextView toggle, boolean selected) {
        toggle.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        toggle.setBackgroundColor(selected ? Color.parseColor("#4070FF") : Color.parseColor("#F5F5F5"));
    }

    /** The chosen values, in section order. */
    private List<String> getSelectedValues() {
        List<String> values = new ArrayList<>();
        for (FiltrateBean bean : dictList) {
            if (bean.getChildren() != null) {
                for (FiltrateBean.Children children : bean.getChildren()) {
                    if (children.isSelected()) {
                        values.add(children.getValue());
                    }
                }
            }
        }
        return values;
    }

    /**
     * Receives the chosen values when "确定" is tapped.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(List<String> list);
    }
}
