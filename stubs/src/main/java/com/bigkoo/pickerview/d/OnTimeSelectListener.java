// Stand-in for Android-PickerView (com.bigkoo.pickerview): OnTimeSelectListener, the confirm listener the time picker builder takes (the program passes null).
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

/**
 * Told the chosen date when the picker's data is returned (f.b.hu()).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
