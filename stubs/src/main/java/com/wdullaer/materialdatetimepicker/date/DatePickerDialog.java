// Stand-in for MaterialDateTimePicker 3.x (com.wdullaer.materialdatetimepicker.date.DatePickerDialog): the served 4.x is built on AndroidX and has none of the renamed members the program calls, so this shows the platform's android.app.DatePickerDialog.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

/**
 * A date picker dialog fragment (shown with an android.app.FragmentManager). The picked day goes
 * to the OnDateSetListener given to initialize; the platform picker keeps it between the min and
 * max dates.
 */
public class DatePickerDialog extends DialogFragment {

    /**
     * Told the picked day; monthOfYear counts from 0 as in Calendar.
     */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener callback;
    private Calendar selected = Calendar.getInstance();
    private Calendar minDate;
    private Calendar maxDate;
    private boolean dismissOnPause;
    private int okColor;
    private int cancelColor;

    public DatePickerDialog() {
    }

    /**
     * Sets the listener and the day the picker opens at.
     */
    public void initialize(OnDateSetListener callback, Calendar initialSelection) {
        this.callback = callback;
        this.selected = (Calendar) initialSelection.clone();
    }

    /**
     * vibrate: the platform picker gives its own touch feedback, so nothing is kept.
     */
    public void aq(boolean vibrate) {
    }

    /**
     * dismissOnPause: the dialog closes when its activity pauses.
     */
    public void ap(boolean dismissOnPause) {
        this.dismissOnPause = dismissOnPause;
    }

    /**
     * The platform picker draws its header in the theme's colour, so the accent is not used.
     */
    public void setAccentColor(int color) {
    }

    /**
     * setOkColor: colour of the confirm button.
     */
    public void ct(int color) {
        okColor = color;
    }

    /**
     * setCancelColor: colour of the cancel button.
     */
    public void cu(int color) {
        cancelColor = color;
    }

    public void setMaxDate(Calendar calendar) {
        maxDate = calendar;
    }

    public void setMinDate(Calendar calendar) {
        minDate = calendar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                (view, year, month, dayOfMonth) -> {
                    selected.set(year, month, dayOfMonth);
                    if (callback != null) {
                        callback.onDateSet(this, year, month, dayOfMonth);
                    }
                },
                selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) getDialog();
        if (okColor != 0) {
            dialog.getButton(Dialog.BUTTON_POSITIVE).setTextColor(okColor);
        }
        if (cancelColor != 0) {
            dialog.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dismissOnPause) {
            dismiss();
        }
    }
}
