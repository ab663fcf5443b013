// Stand-in for Android-PickerView (com.bigkoo.pickerview): TimePickerView under the renamed name the program imports (f.b).
package com.bigkoo.pickerview.f;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.b.a;

import java.util.Calendar;

/**
 * A row of NumberPicker wheels (year, month, day, hour, minute, second, as the builder's type
 * says), each followed by its label. Turning a wheel keeps the date inside the builder's range
 * and tells the change listener.
 */
public class b {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final a options;
    private final LinearLayout root;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar current = Calendar.getInstance();

    public b(a options) {
        this.options = options;
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        current.set(Calendar.MILLISECOND, 0);
        keepInRange();
        root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(options.bgColor);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(index, newVal));
            wheels[i] = wheel;
            root.addView(wheel);
            String label = options.labels[i];
            if (label != null && label.length() > 0) {
                TextView tv = new TextView(options.context);
                tv.setText(label);
                tv.setTextColor(options.labelColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentSize);
                root.addView(tv);
            }
        }
        updateWheels();
    }

    /**
     * Adds the picker to the builder's decor view.
     */
    public void show() {
        if (root.getParent() == null && options.decorView != null) {
            options.decorView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Takes the picker out of the view it was shown in.
     */
    public void dismiss() {
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /**
     * returnData: hands the date on the wheels to the builder's OnTimeSelectListener.
     */
    public void hu() {
        if (options.selectListener != null) {
            options.selectListener.onTimeSelect(current.getTime(), root);
        }
    }

    /**
     * setDate: moves the wheels to the date (kept inside the range) without telling the change
     * listener.
     */
    public void b(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        current.set(Calendar.MILLISECOND, 0);
        keepInRange();
        updateWheels();
    }

    private void onWheel(int index, int value) {
        if (index == 0 || index == 1) {
            // A new year or month keeps the day, cut to the month's last day: Mar 31 -> Feb 28.
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], index == 1 ? value - 1 : value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[index], value);
        }
        keepInRange();
        updateWheels();
        if (options.changeListener != null) {
            options.changeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void keepInRange() {
        if (options.startDate != null && current.before(options.startDate)) {
            current.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && current.after(options.endDate)) {
            current.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    /**
     * Sets each wheel's bounds (the year wheel from the range, the day wheel from the month) and
     * its value from the current date. Months show 1 to 12.
     */
    private void updateWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int min;
            int max;
            if (i == 0) {
                min = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
                max = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
            } else if (i == 1) {
                min = 1;
                max = 12;
            } else {
                min = current.getActualMinimum(FIELDS[i]);
                max = current.getActualMaximum(FIELDS[i]);
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(i == 1 ? current.get(Calendar.MONTH) + 1 : current.get(FIELDS[i]));
            wheel.setWrapSelectorWheel(options.cyclic);
        }
    }
}
