/*
 * Rebroadcasts each JPush callback inside this app as an intent limited to its own package, so
 * that receivers elsewhere in the app can react to arriving notifications, opened notifications,
 * pass-through messages and alias results. Pass-through messages whose content is exactly "check"
 * also start a plugin update check through PluginUpdateManager.
 */
package com.obreno.salesman.host.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.obreno.salesman.host.pluginmgr.PluginUpdateManager;

/**
 * 推送监听类
 */
public class JHostPushReceiver extends JPushMessageReceiver {

    /**
     * The four action strings below are the contract with the in-app receivers; changing one
     * without changing its listener silently drops those events.
     */
    public static final String ACTION_NOTIFY_MESSAGE = "com.obreno.salesman.notify_message";
    public static final String ACTION_NOTIFY_OPEN = "com.obreno.salesman.notify_open";
    public static final String ACTION_CUSTOM_MESSAGE = "com.obreno.salesman.custom_message";
    public static final String ACTION_REGISTER_STATUS = "com.obreno.salesman.register_status";

    /**
     * 通知消息到达
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Intent intent = new Intent(ACTION_NOTIFY_MESSAGE);
        // setPackage makes the broadcast explicit to this app, so other installed apps cannot
        // receive the notification data.
        intent.setPackage(context.getPackageName());
        intent.putExtra("title", message.notificationTitle);
        intent.putExtra("content", message.notificationContent);
        intent.putExtra("id", message.notificationId);
        // Extras keys "title", "content", "id" and "extras" are the same as in
        // onNotifyMessageOpened, so one parser can read both actions.
        intent.putExtra("extras", message.notificationExtras);
        context.sendBroadcast(intent);
    }

    /**
     * 通知消息被用户操作
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent intent = new Intent(ACTION_NOTIFY_OPEN);
        intent.setPackage(context.getPackageName());
        intent.putExtra("title", message.notificationTitle);
        intent.putExtra("content", message.notificationContent);
        intent.putExtra("id", message.notificationId);
        intent.putExtra("extras", message.notificationExtras);
        context.sendBroadcast(intent);
    }

    /**
     * 透传消息
     */
    @Override
    public void onMessage(Context context, CustomMessage message) {
        Intent intent = new Intent(ACTION_CUSTOM_MESSAGE);
        intent.setPackage(context.getPackageName());
        // A custom message carries only "content" and "extras", with no title or id.
        intent.putExtra("content", message.message);
        intent.putExtra("extras", message.extra);
        context.sendBroadcast(intent);

        // The content is compared exactly and case-sensitively; "Check" or " check" only
        // broadcasts and does not start an update.
        if ("check".equals(message.message)) {
            PluginUpdateManager.checkPluginUpdate(context);
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e("--------", "onAliasOperatorResult: " + jPushMessage);
        Intent intent = new Intent(ACTION_REGISTER_STATUS);
        intent.setPackage(context.getPackageName());
        // Only the error code is forwarded, so listeners can tell success from failure but get no
        // alias value.
        intent.putExtra("errorCode", jPushMessage.getErrorCode());
        context.sendBroadcast(intent);
    }
}
