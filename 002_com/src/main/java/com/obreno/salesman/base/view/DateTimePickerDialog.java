/*
 * Lets the user pick a start and end date-time in a full-window dialog anchored to the bottom, or
 * take a one-day shortcut for today, yesterday or the day before. show() puts the caller's dates
 * and listener straight into fields before the fragment is added. onViewCreated then fills in
 * missing dates, writes each date to its field both as text and as the view tag, and builds
 * pickerView. Focusing a field makes it currentClickDate, and the picker's change callback writes
 * into that field. Confirm reads both tags, checks their order and month span, then passes both
 * dates and their FORMAT_RESULT_DATE strings to the listener and closes.
 */
package com.obreno.salesman.base.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.b.a;
import com.bigkoo.pickerview.d.d_2;
import com.bigkoo.pickerview.f.b;
import com.obreno.salesman.base.R;
import com.obreno.salesman.base.ToolbarConfig;
import com.obreno.salesman.base.utils.DateUtils;
import com.obreno.salesman.base.utils.ToastUtils;
import com.obreno.salesman.base.utils.U;
import com.obreno.salesman.base.widget.XEditText;

import java.util.Calendar;
import java.util.Date;

public class DateTimePickerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Receives the chosen range. Each Date comes with its text in FORMAT_RESULT_DATE, so a
     * shortcut start reads with a time of 00:00:00 and its end with 23:59:59.
     */
    public interface OnDateSelectedListener {
        void onSelected(Date startDate, String startDateStr, Date endDate, String endDateStr);
    }

    /**
     * Pattern used for the text in both fields and for reading that text back in processDate. It
     * is static and not final, so a change applies to every dialog.
     */
    static String FORMAT_SHOW_DATE = "yyyy/MM/dd HH:mm";
    public static String FORMAT_RESULT_DATE = "yyyy-MM-dd HH:mm:ss";
    private b pickerView;
    private Date startDate, endDate;

    /**
     * The dates exactly as given to show(), kept for resetSetting. They stay null when the caller
     * passed null.
     */
    private Date oldStartDate, oldEndDate;
    /**
     * The field that most recently gained focus; the picker callback writes into it. It stays null
     * until one of the fields is focused.
     */
    private XEditText etStartDate, etEndDate, currentClickDate;

    private Date mSelectDate;
    private View mLayoutView;
    private TextView tv_reset, tv_yesterday, tv_beforeday, tv_today;
    private OnDateSelectedListener onDateSelectedListener;

    /**
     * The dates live only in this object, not in fragment arguments, which is why a rebuilt dialog
     * closes itself in onCreate. commitAllowingStateLoss lets the add go through even after the
     * host has saved its state.
     */
    public static Fragment show(FragmentManager fm, Date startDate, Date endDate, OnDateSelectedListener onDateSelectedListener) {
        DateTimePickerDialog dialog = DateTimePickerDialog.newInstance(onDateSelectedListener);
        dialog.startDate = startDate;
        dialog.oldStartDate = startDate;
        dialog.endDate = endDate;
        dialog.oldEndDate = endDate;
        fm.beginTransaction()
                .add(dialog, DateTimePickerDialog.class.getCanonicalName())
                .commitAllowingStateLoss();
        return dialog;
    }

    public static DateTimePickerDialog newInstance(OnDateSelectedListener onDateSelectedListener) {
        DateTimePickerDialog dialog = new DateTimePickerDialog();
        dialog.onDateSelectedListener = onDateSelectedListener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        // A dialog the system rebuilds (rotation, process restore) has lost its listener and
        // dates, so it closes; its field opens it again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists only once the dialog is created, so the sizing is done here.
        // The window gets a transparent background, full width and height, and bottom gravity, so
        // only the layout's own backgrounds are visible.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        // The Back key goes to onKeyBackListener.
        getDialog().setOnKeyListener(onKeyBackListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutView = inflater.inflate(R.layout.layout_date_picker, container, false);
        mLayoutView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        tv_reset = (TextView) mLayoutView.findViewById(R.id.tv_reset);
        tv_beforeday = (TextView) mLayoutView.findViewById(R.id.tv_beforeday);
        tv_yesterday = (TextView) mLayoutView.findViewById(R.id.tv_yesterday);
        tv_today = (TextView) mLayoutView.findViewById(R.id.tv_today);
        etStartDate = (XEditText) mLayoutView.findViewById(R.id.et_start_date);
        etEndDate = (XEditText) mLayoutView.findViewById(R.id.et_end_date);
        etEndDate.setGravity(Gravity.CENTER);
        etStartDate.setGravity(Gravity.CENTER);
        // Both fields use the same handler, so whichever field gains focus becomes the target of
        // picker changes and, once the picker exists, the picker moves to that field's date.
        etEndDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                processDate((XEditText) v);
            }
        });
        ToolbarConfig.useConfigToolbar(mLayoutView, ToolbarConfig.getConfig(), false);
        ((TextView) mLayoutView.findViewById(R.id.tv_title_name)).setText("选择时间");
        etStartDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                processDate((XEditText) v);
            }
        });
        etStartDate.setTextColor(getResources().getColor(R.color.ff4070ff));
        etEndDate.setTextColor(getResources().getColor(R.color.ababab));
        // This must run after the three shortcut labels and tv_reset have been found above.
        initListener();
        return mLayoutView;
    }

    private void initListener() {
        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The range for today runs from 00:00:00.000 to 23:59:59 of the current day. The
                // shortcuts call the listener directly and skip the order and span checks in
                // onClick.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);

                onDateSelectedListener.onSelected(calendar.getTime(), U.formatDate(FORMAT_RESULT_DATE, calendar.getTime()),
                        endCalendar.getTime(), U.formatDate(FORMAT_RESULT_DATE, endCalendar.getTime()));
                // pickerView is built in onViewCreated, which runs after onCreateView returns, so
                // it is set before any tap can reach this code.
                pickerView.dismiss();
                dismiss();
            }
        });

        tv_yesterday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // add on DAY_OF_YEAR also carries across month and year ends, so on the 1st of
                // March this gives the last day of February.
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.add(Calendar.DAY_OF_YEAR, -1);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                onDateSelectedListener.onSelected(calendar.getTime(), U.formatDate(FORMAT_RESULT_DATE, calendar.getTime()),
                        endCalendar.getTime(), U.formatDate(FORMAT_RESULT_DATE, endCalendar.getTime()));
                pickerView.dismiss();
                dismiss();
            }
        });
        tv_beforeday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // Same pattern, two days back, for both ends of the range.
                calendar.add(Calendar.DAY_OF_YEAR, -2);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.add(Calendar.DAY_OF_YEAR, -2);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);

                onDateSelectedListener.onSelected(calendar.getTime(), U.formatDate(FORMAT_RESULT_DATE, calendar.getTime()),
                        endCalendar.getTime(), U.formatDate(FORMAT_RESULT_DATE, endCalendar.getTime()));
                pickerView.dismiss();
                dismiss();
            }
        });
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSetting();
                // 0 is not a resource id, so it takes the last branch and clears all three
                // shortcut highlights.
                setBackground(0);
            }
        });
    }

    /**
     * Marks the label with the matching id as selected with white text and gives the other two the
     * default colour. Any other id clears all three.
     */
    private void setBackground(int id) {
        if (id == R.id.tv_today) {
            tv_today.setSelected(true);
            tv_beforeday.setSelected(false);
            tv_yesterday.setSelected(false);
            tv_today.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_yesterday.setTextColor(getResources().getColor(R.color.cr_5B6687));
            tv_beforeday.setTextColor(getResources().getColor(R.color.cr_5B6687));
        } else if (id == R.id.tv_yesterday){
            tv_beforeday.setSelected(false);
            tv_yesterday.setSelected(true);
            tv_today.setSelected(false);
            tv_yesterday.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_today.setTextColor(getResources().getColor(R.color.cr_5B6687));
            tv_beforeday.setTextColor(getResources().getColor(R.color.cr_5B6687));
        } else if (id == R.id.tv_beforeday){
            tv_beforeday.setSelected(true);
            tv_yesterday.setSelected(false);
            tv_today.setSelected(false);
            tv_beforeday.setTextColor(getResources().getColor(R.color.colorWhite));
            tv_today.setTextColor(getResources().getColor(R.color.cr_5B6687));
            tv_yesterday.setTextColor(getResources().getColor(R.color.cr_5B6687));
        } else {
            tv_beforeday.setSelected(false);
            tv_yesterday.setSelected(false);
            tv_today.setSelected(false);
            tv_today.setTextColor(getResources().getColor(R.color.cr_5B6687));
            tv_beforeday.setTextColor(getResources().getColor(R.color.cr_5B6687));
            tv_yesterday.setTextColor(getResources().getColor(R.color.cr_5B6687));
        }
    }

    // 当前点击的是开始还是结束时间
    private void processDate(XEditText currentClickDate) {
        this.currentClickDate = currentClickDate;
        // The field is recorded as current even when pickerView is not yet built; only the picker
        // update waits.
        if (pickerView != null) {
            Calendar calendar = Calendar.getInstance();
            // The source is the field's displayed text, not its tag, read with FORMAT_SHOW_DATE,
            // so the picker gets the value only to the minute.
            calendar.setTime(U.formatDate(FORMAT_SHOW_DATE, this.currentClickDate.getText().toString()));
            pickerView.b(calendar);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The locals startDate and endDate hide the fields of the same name; this. selects the
        // fields. The local window runs from now minus twenty years up to now.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        startDate.set(Calendar.YEAR, year - 20);
        Calendar endDate = Calendar.getInstance();

        // With no start from the caller, the start field shows the bottom of the window, twenty
        // years back, and the picker opens there. Otherwise selectedDate stays at the current
        // time.
        if (this.startDate == null) {
            this.startDate = startDate.getTime();
            selectedDate.setTime(this.startDate);
        }
        // With no end from the caller, the end is now.
        if (this.endDate == null) {
            this.endDate = endDate.getTime();
        }
        etStartDate.setText(U.formatDate(FORMAT_SHOW_DATE, this.startDate));
        etEndDate.setText(U.formatDate(FORMAT_SHOW_DATE, this.endDate));
        // The tags hold the Date objects that onClick compares and reports; the text is for
        // display.
        etStartDate.setTag(this.startDate);
        etEndDate.setTag(this.endDate);
        view.findViewById(R.id.btn_back).setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        // Posting delays the focus request until after this method returns, by which time
        // pickerView below is set. The focus then runs processDate and makes the start field
        // current.
        etStartDate.post(() -> {
            etStartDate.requestFocus();
        });
        // The chain takes the local twenty-year window and selectedDate, the month, day, hour and
        // minute labels from string resources with empty first and last labels, the change
        // callback, and the fl_content container. Its final hi() result is kept in pickerView.
        pickerView = new a(getContext(), null)
                .a(new boolean[]{true, true, true, true, true, false})
                .bz(20)
                .R(false)
                .Q(true)
                .bu(Color.WHITE)
                .bv(Color.WHITE)
                .bA(getResources().getColor(R.color.FF909ab9))
                .by(Color.WHITE)
                .bx(Color.WHITE)
                .bw(Color.WHITE)
                .a(startDate, endDate)
                .a(selectedDate)
                .S(false)
                .a("", getString(R.string.str_month), getString(R.string.str_day),
                        getString(R.string.str_hour), getString(R.string.str_minute), "")
                .P(false)
                .a(new d_2() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Text and tag are updated together, so processDate (which reads the text)
                        // and onClick (which reads the tag) see the same value.
                        mSelectDate = date;
                        currentClickDate.setText(DateFormat.format(FORMAT_SHOW_DATE, date).toString());
                        currentClickDate.setTag(date);
                    }
                })
                .f((ViewGroup) view.findViewById(R.id.fl_content))
                .hi();
        pickerView.show();
        view.findViewById(R.id.rv_topbar).setVisibility(View.GONE);
    }

    private void setSelectTime(Calendar selected) {
        // A null selection leaves the current field unchanged.
        if (selected == null) return;
        currentClickDate.setText(DateFormat.format(FORMAT_SHOW_DATE, selected)
                .toString());
        currentClickDate.setTag(selected);
    }


    // 重置
    private void resetSetting() {
        // Guards against calls made before onCreateView has set the views.
        if (mLayoutView == null) {
            return;
        }
        // Reset restores the values passed to show(). When those values are null, it keeps the
        // defaults that onViewCreated filled in.
        startDate = oldStartDate != null ? oldStartDate : startDate;
        endDate = oldEndDate != null ? oldEndDate : endDate;
        etStartDate.setText(U.formatDate(FORMAT_SHOW_DATE, startDate));
        etEndDate.setText(U.formatDate(FORMAT_SHOW_DATE, endDate));
        etStartDate.setTag(startDate);
        etEndDate.setTag(endDate);
        // Focus goes back to the start field so later picker changes land there.
        etStartDate.post(() -> {
            etStartDate.requestFocus();
        });
        // The picker is moved to the start date here, because the start field may already have
        // focus; in that case no focus change happens and processDate does not run.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        pickerView.b(calendar);


    }

    @Override
    public void onClick(View v) {
        // Only btn_confirm uses this listener. Both tags were set in onViewCreated and are kept
        // current by the picker callback and resetSetting.
        Date endDate = (Date) etEndDate.getTag();
        Date startDate = (Date) etStartDate.getTag();
        // Equal instants pass, since only a start strictly later than the end is rejected.
        if (startDate.getTime() > endDate.getTime()) {
            ToastUtils.showTextToast(getString(R.string.str_toast_date_picker));
            return;
        }
        // A span that getMonthDiff reports as exactly 3 is still accepted; 4 or more is refused
        // with a toast.
        if (DateUtils.getMonthDiff(startDate, endDate) > 3) {
            ToastUtils.showTextToast(getString(R.string.str_toast_date_picker_three_month));
            return;
        }
        onDateSelectedListener.onSelected(startDate, U.formatDate(FORMAT_RESULT_DATE, startDate), endDate, U.formatDate(FORMAT_RESULT_DATE, endDate));
        pickerView.dismiss();
        dismiss();
    }


    /**
     * Only the key-down of Back is consumed and dismisses the dialog, and only while it is
     * showing. The key-up and every other key return false and are passed on.
     */
    private DialogInterface.OnKeyListener onKeyBackListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && getDialog() != null && getDialog().isShowing()) {
                dismiss();
                return true;
            }
            return false;
        }
    };
}
