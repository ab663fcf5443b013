package com.obreno.salesman.base;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Application base of the app: keeps the static instance and a main-thread handler, tracks which
 * activities are started (ApplicationLifecycleHandler), holds the auto-upload service class and
 * the process-wide receivers for the Bluetooth scale and for the system keys.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    public static Handler mHandler;
    private static Class<?> autoServiceClass;
    private static ElectroniScaleReciver scaleReciver;
    private static KeyEventBroadCastReceiver keyEventBroadCastReceiver;
    private final ApplicationLifecycleHandler lifecycleHandler = new ApplicationLifecycleHandler();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mHandler = new Handler(Looper.getMainLooper());
        registerActivityLifecycleCallbacks(lifecycleHandler);
    }

    public static BaseApplication get() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    /** The service that uploads stored scans; BaseUploadService starts and stops it by this class. */
    public void setAutoServiceClass(Class<?> serviceClass) {
        autoServiceClass = serviceClass;
    }

    public static Class<?> getAutoServiceClass() {
        return autoServiceClass;
    }

    /** Debug builds log the HTTP bodies. */
    public static boolean isAppDebug() {
        return RePluginSupport.BuildConfig.debug();
    }

    /** The receiver of Bluetooth state, discovery and connection broadcasts, registered once. */
    public static synchronized ElectroniScaleReciver getScaleReciver() {
        if (scaleReciver == null) {
            scaleReciver = new ElectroniScaleReciver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            instance.registerReceiver(scaleReciver, filter);
        }
        return scaleReciver;
    }

    /** The receiver of the home and recent-apps keys, registered once. */
    public static synchronized KeyEventBroadCastReceiver getKeyEventBroadCastReceiver() {
        if (keyEventBroadCastReceiver == null) {
            keyEventBroadCastReceiver = new KeyEventBroadCastReceiver();
            instance.registerReceiver(keyEventBroadCastReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        return keyEventBroadCastReceiver;
    }

    public boolean isApplicationInForeground() {
        return ApplicationLifecycleHandler.isApplicationInForeground();
    }

    /** The app's own preferences (DataSave). */
    public SharedPreferences getPreferences() {
        return getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
