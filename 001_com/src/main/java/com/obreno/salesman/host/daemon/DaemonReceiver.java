package com.obreno.salesman.host.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DaemonReceiver extends BroadcastReceiver {
    /**
     * Any broadcast this receiver gets only schedules the delayed worker check.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        AppWorker.checkRunning();
    }
}
