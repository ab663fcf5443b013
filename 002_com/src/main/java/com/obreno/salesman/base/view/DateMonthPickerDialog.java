/*
 * Shows a date picker in a full-width dialog at the bottom of the screen and reports the chosen
 * year and month to an OnDateSelectedListener when the confirm button is tapped. show adds the
 * fragment and puts it on the back stack. onCreateView inflates the layout and hides the
 * date-input row, and onViewCreated builds the picker inside fl_content, keeps the current choice
 * in selectedDate and hides the top bar. onClick turns that date into numbers for the listener and
 * then closes.
 */
package com.obreno.salesman.base.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.b.a;
import com.bigkoo.pickerview.d.d_2;
import com.bigkoo.pickerview.f.b;
import com.obreno.salesman.base.R;

import java.util.Calendar;
import java.util.Date;

public class DateMonthPickerDialog extends DialogFragment implements View.OnClickListener {


    private b pickerView;
    private Date selectedDate;

    private OnDateSelectedListener onDateSelectedListener;


    public interface OnDateSelectedListener{
        void onSelected(int year, int month);
    }

    /**
     * Returns the fragment so the caller can keep a handle on it; the transaction also records a
     * back stack entry under the class's canonical name.
     */
    public static Fragment show(FragmentManager manager, final OnDateSelectedListener onDateSelectedListener){
        final DateMonthPickerDialog scanHandoverDialog = newInstance(onDateSelectedListener);
        manager.beginTransaction().add(scanHandoverDialog,DateMonthPickerDialog.class.getCanonicalName())
                .addToBackStack(DateMonthPickerDialog.class.getCanonicalName())
                .commitAllowingStateLoss();
        return scanHandoverDialog;
    }



    public static DateMonthPickerDialog newInstance(OnDateSelectedListener onDateSelectedListener) {

        DateMonthPickerDialog timeDialog = new DateMonthPickerDialog();
        // Not kept across recreation, so confirm skips it when null.
        timeDialog.onDateSelectedListener = onDateSelectedListener;

        return timeDialog;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height wraps the content, so the picker area decides how tall the sheet is.
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        // The dialog exists by onStart, so the key listener can be attached here.
        getDialog().setOnKeyListener(onKeyBackListener);
    }

    private DialogInterface.OnKeyListener onKeyBackListener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the ACTION_DOWN event of the back key is handled, so one press dismisses once;
            // returning true consumes that event, and other keys fall through.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && getDialog() != null && getDialog().isShowing()) {
                dismiss();
                return true;
            }
            return false;
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.layout_date_picker, container, false);
        // The confirm button is the only view wired to onClick, so onClick does not check which
        // view was tapped.
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(this);
        inflate.findViewById(R.id.ll_date_input).setVisibility(View.GONE);
        return inflate;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // startDate is twenty years before now and endDate is now; selectedDate starts at endDate,
        // so confirming without touching the picker reports the current year and month.
        Calendar startDate = Calendar.getInstance();//起始时间
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR)-20);
        Calendar endDate = Calendar.getInstance();//终止时间
        selectedDate = endDate.getTime();
        pickerView = new a(getContext(), null)
                .a(new boolean[]{true,true,false, false, false, false})
                .bz(20)
                .R(true)
                .Q(true)
                .bu(Color.WHITE)
                .bv(Color.WHITE)
                .by(Color.WHITE)
                .bx(Color.WHITE)
                .bw(Color.WHITE)
                .a(startDate,endDate)
                .a(endDate)
                .S(false)
                .a("", getString(R.string.str_month) , getString(R.string.str_day), getString(R.string.str_hour), getString(R.string.str_minute), "")
                .P(false)

                .a(new d_2() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Each change in the picker replaces selectedDate, which onClick reads.
                        selectedDate = date;
                    }
                })
                .f((ViewGroup) view.findViewById(R.id.fl_content))
                .hi();
        pickerView.show();

        View tv_title = view.findViewById(R.id.rv_topbar);
        tv_title.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        pickerView.hu();
        if (onDateSelectedListener != null) {
            // Date.getYear counts years from 1900 and getMonth counts from 0, so both are shifted;
            // for example, a getMonth of 0 (January) is reported as month 1.
            onDateSelectedListener.onSelected(selectedDate.getYear() + 1900, selectedDate.getMonth()+1);
        }
        pickerView.dismiss();
        // Runs even when no listener was set, so the dialog always closes on confirm.
        dismiss();
    }
}
