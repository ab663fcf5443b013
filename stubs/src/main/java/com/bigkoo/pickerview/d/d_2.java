// Stand-in for Android-PickerView (com.bigkoo.pickerview): OnTimeSelectChangeListener under the renamed name the program imports (d.d_2).
package com.bigkoo.pickerview.d;

import java.util.Date;

/**
 * Told the picker's date each time a wheel changes it.
 */
public interface d_2 {
    void onTimeSelectChanged(Date date);
}
