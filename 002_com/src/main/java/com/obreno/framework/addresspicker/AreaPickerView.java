package com.obreno.framework.addresspicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog that picks province, city and district one level after the other: a row of tabs
 * (the names picked so far, then "请选择") over the list of the current level. Picking a place
 * with no places under it, or a district, ends the choice: the callback gets the three levels
 * (null for the levels not reached) and the dialog closes. A tab goes back to its level.
 */
public class AreaPickerView extends Dialog {
    private static final int MAX_LEVEL = 3;
    private static final int COLOR_SELECTED = Color.parseColor("#4070FF");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final List<AddressBean> provinces;
    private final AddressBean[] selected = new AddressBean[MAX_LEVEL];
    private int currentLevel;
    private AreaPickerViewCallback areaPickerViewCallback;
    private final LinearLayout tabLayout;
    private final ListView listView;
    private final AreaAdapter adapter = new AreaAdapter();
    private final float density;

    public AreaPickerView(Activity context, int themeResId, List<AddressBean> addressBeans) {
        super(context, themeResId);
        this.provinces = addressBeans == null ? new ArrayList<>() : addressBeans;
        this.density = context.getResources().getDisplayMetrics().density;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(16), 0, 0, 0);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setTextColor(COLOR_NORMAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        title.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        close.setTextColor(Color.parseColor("#999999"));
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> dismiss());
        header.addView(close, new LinearLayout.LayoutParams(dp(48), dp(48)));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabScroll.addView(tabLayout);
        root.addView(tabScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        listView = new ListView(context);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemPicked(adapter.getItem(position)));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        showLevel(0);
    }

    private int dp(int value) {
        return (int) (value * density + 0.5f);
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback) {
        this.areaPickerViewCallback = areaPickerViewCallback;
    }

    /**
     * Height of the dialog in pixels.
     */
    public void setHeight(int height) {
        Window window = getWindow();
        if (window != null && height > 0) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }

    /**
     * Marks the places named by selecteds (province, city, district names) as picked and opens
     * the deepest level found. Null or unknown names leave the rest unpicked.
     */
    public void setSelect(String[] selecteds) {
        for (int i = 0; i < MAX_LEVEL; i++) {
            selected[i] = null;
        }
        int level = 0;
        if (selecteds != null) {
            List<AddressBean> list = provinces;
            for (int i = 0; i < selecteds.length && i < MAX_LEVEL && list != null; i++) {
                AddressBean found = findByLabel(list, selecteds[i]);
                if (found == null) {
                    break;
                }
                selected[i] = found;
                level = i;
                list = found.getChildren();
            }
        }
        showLevel(level);
    }

    private AddressBean findByLabel(List<AddressBean> list, String label) {
        if (TextUtils.isEmpty(label)) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (label.equals(list.get(i).getLabel())) {
                return list.get(i);
            }
        }
        return null;
    }

    private List<AddressBean> listOfLevel(int level) {
        if (level == 0) {
            return provinces;
        }
        AddressBean parent = selected[level - 1];
        return parent == null ? null : parent.getChildren();
    }

    private void onItemPicked(AddressBean bean) {
        selected[currentLevel] = bean;
        for (int i = currentLevel + 1; i < MAX_LEVEL; i++) {
            selected[i] = null;
        }
        List<AddressBean> children = bean.getChildren();
        if (currentLevel < MAX_LEVEL - 1 && children != null && !children.isEmpty()) {
            showLevel(currentLevel + 1);
            return;
        }
        adapter.notifyDataSetChanged();
        if (areaPickerViewCallback != null) {
            areaPickerViewCallback.callback(selected[0], selected[1], selected[2]);
        }
        dismiss();
    }

    private void showLevel(int level) {
        currentLevel = level;
        List<AddressBean> list = listOfLevel(level);
        adapter.setData(list);
        updateTabs();
        AddressBean current = selected[level];
        int index = list == null || current == null ? -1 : list.indexOf(current);
        listView.setSelection(Math.max(index, 0));
    }

    private void updateTabs() {
        tabLayout.removeAllViews();
        for (int i = 0; i < MAX_LEVEL; i++) {
            AddressBean bean = selected[i];
            final int level = i;
            boolean last = bean == null;
            TextView tab = new TextView(getContext());
            tab.setText(last ? "请选择" : bean.getLabel());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(16), 0, dp(8), 0);
            tab.setTextColor(level == currentLevel ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setOnClickListener(v -> showLevel(level));
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (last) {
                break;
            }
        }
    }

    /**
     * 选择结果回调：省、市、区（未选到的级别为null）
     */
    public interface AreaPickerViewCallback {
        void callback(AddressBean province, AddressBean city, AddressBean area);
    }

    /**
     * Rows of the current level; the picked one is shown in the accent colour.
     */
    private class AreaAdapter extends BaseAdapter {
        private List<AddressBean> data = new ArrayList<>();

        void setData(List<AddressBean> data) {
            this.data = data == null ? new ArrayList<>() : data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public AddressBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv;
            if (convertView instanceof TextView) {
                tv = (TextView) convertView;
            } else {
                tv = new TextView(parent.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(dp(16), 0, dp(16), 0);
                tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            }
            AddressBean bean = getItem(position);
            tv.setText(bean.getLabel());
            tv.setTextColor(bean == selected[currentLevel] ? COLOR_SELECTED : COLOR_NORMAL);
            return tv;
        }
    }
}
