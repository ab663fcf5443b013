/*
 * Stops an EditText from opening the soft keyboard on focus by reflectively calling
 * setShowSoftInputOnFocus(false) on API 16+, or setSoftInputShownOnFocus(false) on API 14–15.
 */
package com.obreno.salesman.base.utils;

import android.os.Build;
import android.widget.EditText;

import com.obreno.salesman.base.utils.reflect.Reflect;

public class EditTextCompat {

    public static void setSoftInputHide(EditText editText) {

        String methodName = null;
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }


        Reflect.on(editText).call(methodName, false);
    }

}
