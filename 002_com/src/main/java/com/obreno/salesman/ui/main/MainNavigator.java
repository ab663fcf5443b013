package com.obreno.salesman.ui.main;

import android.app.Activity;

import com.obreno.salesman.base.utils.IntentUtils;
import com.obreno.salesman.ui.main.view.Activity.InfieldHistoryQueryActivity;
import com.obreno.salesman.ui.main.view.Activity.InfieldMainActivity;

/**
 * Opens the screens of the home area: the operation-query menu (the home screen's search button)
 * and the home screen itself.
 */
public class MainNavigator {

    private MainNavigator() {
    }

    public static void navigateHistoryQuery(Activity activity) {
        IntentUtils.startActivity(activity, InfieldHistoryQueryActivity.class);
    }

    /**
     * Brings the home screen to the top, closing the screens above it.
     */
    public static void navigateMain(Activity activity) {
        InfieldMainActivity.reStart(activity);
    }
}
