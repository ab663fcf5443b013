// Stand-in for Android-PickerView (com.bigkoo.pickerview): TimePickerBuilder under the renamed name the program imports (b.a).
package com.bigkoo.pickerview.b;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.d.OnTimeSelectListener;
import com.bigkoo.pickerview.d.d_2;
import com.bigkoo.pickerview.f.b;

import java.util.Calendar;

/**
 * Collects the options of a time picker and builds it (hi()). The fields are the options that
 * f.b reads when it builds its wheels.
 */
public class a {

    public final Context context;
    public final OnTimeSelectListener selectListener;
    /**
     * Which wheels show: year, month, day, hour, minute, second.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public int contentSize = 18;
    public boolean cyclic;
    /**
     * Colours: bu is the picker's background, bA the colour of the wheel labels. bv, bw, bx and by
     * colour the library's own title bar and buttons, which this picker does not draw.
     */
    public int bgColor = 0xFFFFFFFF;
    public int labelColor = 0xFF000000;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public d_2 changeListener;
    public ViewGroup decorView;

    public a(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /**
     * setType
     */
    public a a(boolean[] type) {
        this.type = type;
        return this;
    }

    /**
     * setContentTextSize (sp)
     */
    public a bz(int size) {
        contentSize = size;
        return this;
    }

    /**
     * setOutSideCancelable: only matters in dialog mode, which this picker does not have.
     */
    public a R(boolean cancelable) {
        return this;
    }

    /**
     * isCyclic: the wheels wrap around.
     */
    public a Q(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /**
     * isDialog: the callers pass false; the picker always shows inside the decor view.
     */
    public a S(boolean isDialog) {
        return this;
    }

    /**
     * isCenterLabel: the labels here stand beside their wheels either way.
     */
    public a P(boolean isCenterLabel) {
        return this;
    }

    public a bu(int color) {
        bgColor = color;
        return this;
    }

    public a bv(int color) {
        return this;
    }

    public a bw(int color) {
        return this;
    }

    public a bx(int color) {
        return this;
    }

    public a by(int color) {
        return this;
    }

    public a bA(int color) {
        labelColor = color;
        return this;
    }

    /**
     * setRangDate: the earliest and latest date the wheels can reach.
     */
    public a a(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * setDate: the date the wheels start at.
     */
    public a a(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * setLabel: the units shown after the year, month, day, hour, minute and second wheels.
     */
    public a a(String year, String month, String day, String hours, String minutes, String seconds) {
        labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    /**
     * setTimeSelectChangeListener
     */
    public a a(d_2 listener) {
        changeListener = listener;
        return this;
    }

    /**
     * setDecorView: the picker is shown inside this view.
     */
    public a f(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    /**
     * build
     */
    public b hi() {
        return new b(this);
    }
}
