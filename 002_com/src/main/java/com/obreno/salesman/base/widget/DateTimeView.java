/*
 * Shows one selected day with previous and next buttons and a centre label that opens a date
 * picker. Changes from the buttons, the picker and setResetDate all go through onDateSet.
 * onDateSet writes the shared selectedDate, updates the label and sends the listener a start
 * string and an end string built from that day. The previous button and the picker stop at
 * minDate, and the next button and the picker stop at today. The child views exist only after
 * onFinishInflate.
 */
package com.obreno.salesman.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.obreno.salesman.base.R;
import com.obreno.salesman.base.utils.DateUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 年-月-日 时间选择
 */
public class DateTimeView extends LinearLayout implements DatePickerDialog.OnDateSetListener {

    private TextView tvDate;
    private TextView tvPreDate;
    private TextView tvNextDate;
    private Context mContext;
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * Lower bound for the previous button and the picker; it defaults to the moment the view was
     * created.
     */
    Calendar minDate = Calendar.getInstance();
    private OnDateSetListener onDateSetListener;

    public DateTimeView(Context context) {
        super(context);
        mContext = context;
    }

    public DateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public DateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        onDateSetListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are inflated here, not in the constructors, so a view built only in code keeps
        // null text views.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_date_time, this);
        tvPreDate = (TextView) findViewById(R.id.tv_pre_date);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvNextDate = (TextView) findViewById(R.id.tv_next_date);
        tvPreDate.setOnClickListener(this::onBeforeDate);
        tvDate.setOnClickListener(this::onChooseDate);
        tvNextDate.setOnClickListener(this::onNextDate);
        tvDate.setText(U.date(U.FORMAT_YYYY_MM_DD));
    }

    /**
     * Restyles only the two arrow buttons; it must run after onFinishInflate because it
     * dereferences them.
     */
    public void setBackground() {
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_unselect);
        tvPreDate.setBackground(drawable);
        tvNextDate.setBackground(drawable);

        int selectPaddingHorizontal = (int) getResources().getDimension(R.dimen.dp_25);
        int selectPaddingVertical = (int) getResources().getDimension(R.dimen.dp_8);
        tvPreDate.setPadding(selectPaddingHorizontal, selectPaddingVertical, selectPaddingHorizontal, selectPaddingVertical);
        tvNextDate.setPadding(selectPaddingHorizontal, selectPaddingVertical, selectPaddingHorizontal, selectPaddingVertical);

        tvNextDate.setTextColor(getResources().getColor(R.color.cr_5B6687));
        tvPreDate.setTextColor(getResources().getColor(R.color.cr_5B6687));
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    public void onBeforeDate(View v) {
        // Compares only year, month and day, so time of day does not matter. At the lower bound a
        // toast is shown and the date is left unchanged.
        if (selectedDate.get(Calendar.YEAR) == minDate.get(Calendar.YEAR)
                && selectedDate.get(Calendar.MONTH) == minDate.get(Calendar.MONTH)
                && selectedDate.get(Calendar.DAY_OF_MONTH) == minDate.get(Calendar.DAY_OF_MONTH)) {
            ToastUtils.showTextToast("任务查询日期超出范围");
            return;
        }
        // Calendar.add rolls across month and year boundaries, so stepping back from day 1 lands
        // on the last day of the prior month.
        selectedDate.add(Calendar.DATE, -1);
        onDateSet(null, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));
    }

    public void setResetDate() {
        // Moves the selection back to today through onDateSet, so the label and the listener are
        // updated as well.
        onDateSet(null, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    public void onChooseDate(View v) {
        DatePickerDialog datePickerDialog = new DatePickerDialog();
        datePickerDialog.aq(true);
        datePickerDialog.ap(true);
        datePickerDialog.setAccentColor(Color.parseColor("#4F72DD"));
        datePickerDialog.ct(Color.parseColor("#4F72DD"));
        datePickerDialog.cu(getResources().getColor(R.color.colorGray));
        // These bounds match the buttons: today is the latest day and minDate the earliest.
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.setMinDate(minDate);
        datePickerDialog.initialize(this, selectedDate);
        // Requires the view's Context to be a FragmentActivity, otherwise the cast throws
        // ClassCastException. The chosen day arrives in onDateSet.
        datePickerDialog.show(((FragmentActivity) getContext()).getFragmentManager(), "tag");
    }

    /**
     * 外部设置当前选中日期
     */
    public void setSelectedDate(@Nullable String selectedDate) {
        // The string goes through U.formatDate with the day format, and the returned Date becomes
        // the selection. Unlike onDateSet, this method does not notify the listener and replaces
        // selectedDate with a new Calendar.
        Date date = U.formatDate(U.FORMAT_YYYY_MM_DD, selectedDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(U.formatDate(U.FORMAT_YYYY_MM_DD, date));
        this.selectedDate = calendar;
    }

    public void onNextDate(View v) {
        // The next button does nothing once DateUtils.isToday reports the selection as today.
        if (DateUtils.isToday(selectedDate)) {
            return;
        }
        selectedDate.add(Calendar.DATE, 1);
        onDateSet(null, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * view is null when this is called from the buttons or setResetDate.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        //格式化month day
        selectedDate.set(year, month, day);
        // Calendar months are zero-based, so month index 0 is shown as 01.
        String date = String.format("%02d-%02d-%02d", year, (month + 1), day);
        tvDate.setText(date);

        //通知外层组件
        String startDate = U.formatDate(U.FORMAT_YYYY, U.getZeroDate(selectedDate));
        // Both strings are built from the same selectedDate through U helpers with FORMAT_YYYY.
        // The listener is optional and is skipped when unset.
        String endDate = U.formatDate(U.FORMAT_YYYY, U.currentFullDate(selectedDate));
        if (onDateSetListener != null) {
            onDateSetListener.onDateSet(startDate, endDate);
        }
    }

    public String getTodayDate() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateNowStr = sdf.format(d);
        return dateNowStr;
    }

    public String getStartDate() {
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.add(Calendar.DATE, 1);
        // set overwrites year, month and day with today's values, so the day added above does not
        // carry into the result. The hour and minutes keep the current time.
        nowCalendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        String date = U.formatDate(U.FORMAT_YYYY, U.getZeroDate(nowCalendar));
        return date;
    }

    public String getEndDate() {
        Calendar nowCalendar = Calendar.getInstance();
        // Builds the same today-based Calendar as getStartDate but passes it to U.currentFullDate
        // instead of U.getZeroDate.
        nowCalendar.add(Calendar.DATE, 1);
        nowCalendar.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        String date = U.formatDate(U.FORMAT_YYYY, U.currentFullDate(nowCalendar));
        return date;
    }

    public interface OnDateSetListener {
        /**
         * Receives the two strings built in onDateSet, start first.
         */
        void onDateSet(String star, String end);
    }

}
