/*
 * Wraps JPush setup for the app. It registers one broadcast receiver for the custom message,
 * notification and registration-status actions, and it sets or clears the alias and tags after a
 * delay on the application handler. It also keeps an id-to-value map in SharedPreferences, so a
 * posted notification can later be cancelled or forgotten by order id. The map is stored as one
 * JSON string under receipt_jpush_data in the share_data file, and every write reads the whole
 * map, changes one entry and writes it all back.
 */
package com.obreno.salesman.base.utils;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obreno.salesman.base.BaseApplication;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JPushUtils {

    //自定义消息广播
    public static final String ACTION_CUSTOM_MESSAGE = "com.obreno.salesman.custom_message";
    //自定义通知到达广播
    public static final String ACTION_NOTIFY_MESSAGE = "com.obreno.salesman.notify_message";
    //自定义通知打开广播
    public static final String ACTION_NOTIFY_OPEN = "com.obreno.salesman.notify_open";

    public static final String ACTION_REGISTER_STATUS = "com.obreno.salesman.register_status";

    public static final String sp_key = "share_data";
    public static final String receipt_push_key = "receipt_jpush_data";
    /**
     * Set by the first init call and never cleared here, so any later init is ignored, even with a
     * different receiver.
     */
    private static BroadcastReceiver receiver;

    public static void init(Context context, BroadcastReceiver receiver) {
        if (JPushUtils.receiver != null) {
            return;
        }
        JPushUtils.receiver = receiver;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(JPushUtils.ACTION_CUSTOM_MESSAGE);
        intentFilter.addAction(JPushUtils.ACTION_NOTIFY_MESSAGE);
        intentFilter.addAction(JPushUtils.ACTION_REGISTER_STATUS);
        intentFilter.addAction(JPushUtils.ACTION_NOTIFY_OPEN);
        context.registerReceiver(receiver, intentFilter);
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags) {
        // Resumes a stopped push service right away; the alias and tags are set one second later,
        // and a null alias or null tags leave that value untouched.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        BaseApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (alias != null) {
                    JPushInterface.setAlias(context, 0, alias);
                }
                if (tags != null) {
                    JPushInterface.setTags(context, 0, tags);
                }
            }

        }, 1000);

    }

    public static void logout(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification the app has posted is removed at once, and the tags and alias are
        // cleared two seconds later on the application handler.
        notificationManager.cancelAll();
        BaseApplication.getHandler().postDelayed(() -> {
            JPushInterface.cleanTags(context, 0);
            JPushInterface.deleteAlias(context, 0);
        }, 2000);
    }

    public static void saveReceiptNotify(Context context, String id, String fragment) {
        SharedPreferences preferences = context.getSharedPreferences(sp_key, Context.MODE_PRIVATE);
        // Starts from the stored map when there is one and from an empty HashMap otherwise, so the
        // first save creates the JSON entry.
        Map<String, String> jPushData = null;
        String result = preferences.getString(receipt_push_key, null);
        if (!TextUtils.isEmpty(result)) {
            Type listType = new TypeToken<Map<String, String>>() {
            }.getType();
            jPushData = new Gson().fromJson(result, listType);
        } else {
            jPushData = new HashMap<String, String>();
        }
        // A repeated id overwrites its earlier value.
        jPushData.put(id, fragment);
        SharedPreferences.Editor editor = preferences.edit();
        // 存入json串
        editor.putString(receipt_push_key, new Gson().toJson(jPushData));
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }

    public static String getNotificationById(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences(sp_key, Context.MODE_PRIVATE);
        Map<String, String> jPushData = null;
        String result = preferences.getString(receipt_push_key, null);
        if (!TextUtils.isEmpty(result)) {
            Type listType = new TypeToken<Map<String, String>>() {
            }.getType();
            jPushData = new Gson().fromJson(result, listType);
            // The result is null when nothing is stored or the id has no entry.
            String md5 = jPushData.get(id);
            return md5;
        }
        return null;
    }

    public static void cancleNotifyByOrderId(Context context, String orderId) {
        String id = JPushUtils.getNotificationById(context, orderId);
        if (!TextUtils.isEmpty(id)) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The stored value is parsed as the notification id, so it must be a decimal integer
            // string; any other value throws NumberFormatException.
            manager.cancel(Integer.parseInt(id));
        }
    }

    public static void removeRecordByOrderId(Context context, String orderId) {
        SharedPreferences preferences = context.getSharedPreferences(sp_key, Context.MODE_PRIVATE);
        Map<String, String> jPushData = null;
        String result = preferences.getString(receipt_push_key, null);
        if (!TextUtils.isEmpty(result)) {
            Type listType = new TypeToken<Map<String, String>>() {
            }.getType();
            jPushData = new Gson().fromJson(result, listType);
            // The map is written back even when the order id had no entry.
            if (jPushData != null) {
                jPushData.remove(orderId);
                SharedPreferences.Editor editor = preferences.edit();
                // 存入json串
                editor.putString(receipt_push_key, new Gson().toJson(jPushData));
                editor.commit();
            }
        }
    }

}
