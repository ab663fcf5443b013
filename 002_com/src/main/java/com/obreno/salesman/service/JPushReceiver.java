/*
 * Receives push broadcasts and routes them by action in onReceive: a notification arriving, a
 * notification opened, a custom message, or an alias registration result. Nothing is done unless a
 * user is logged in with a valid login. Notification extras arrive as a JSON string parsed into a
 * string map, and its "type" key picks the reaction: a receipt alert, a forced logout, a saved
 * notice, or a login-info change that checks offline records. Two short sounds are preloaded into
 * a single-stream SoundPool at construction. Each arriving notification raises the music volume to
 * its maximum before one of them plays.
 */
package com.obreno.salesman.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obreno.salesman.AppApplication;
import com.obreno.salesman.R;
import com.obreno.salesman.base.ApplicationLifecycleHandler;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.utils.JPushUtils;
import com.obreno.salesman.base.utils.SharePreferenceUitls;
import com.obreno.salesman.http.ApiManager;
import com.obreno.salesman.opquery.NoticeUtils;
import com.obreno.salesman.opquery.freight.view.Activity.NoticeManagerListActivity;
import com.obreno.salesman.service.event.EventReceiptPush;
import com.obreno.salesman.ui.login.view.activity.NetworkOfflineDialogActivity;
import com.obreno.salesman.ui.login.view.activity.OfflineDialogActivity;
import com.obreno.salesman.ui.main.presenter.MainPresenter;
import com.obreno.salesman.ui.main.view.Activity.InfieldMainActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    public static final String ACTION_REGISTER_STATUS = "com.obreno.salesman.register_status";
    public static final String ACTION_NOTIFY_MESSAGE = "com.obreno.salesman.notify_message";
    public static final String ACTION_CUSTOM_MESSAGE = "com.obreno.salesman.custom_message";
    public static final String ACTION_NOTIFY_OPEN = "com.obreno.salesman.notify_open";

    private SoundPool mSoundPool;

    /**
     * Maps each raw resource id to the sound id SoundPool returned when loading it, since play
     * needs the sound id.
     */
    private ArrayMap<Integer, Integer> poolMap = new ArrayMap<>();

    public JPushReceiver() {
        // With one stream, only one pooled sound plays at a time.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // SoundPool loads asynchronously, so a sound played right after construction may not be
        // ready yet.
        poolMap.put(R.raw.push_tip, mSoundPool.load(BaseApplication.getContext(), R.raw.push_tip, 1));
        poolMap.put(R.raw.receipt_tip, mSoundPool.load(BaseApplication.getContext(), R.raw.receipt_tip, 1));
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        AppApplication application = AppApplication.get();
        // Every action is ignored unless LoginManager reports a login that is present and valid.
        if(!LoginManager.get().isLogin() || !LoginManager.get().isLoginValid()){
            return;
        }
        if (ACTION_NOTIFY_MESSAGE.equals(intent.getAction())) {
            onNotifyMessageArrived(application, intent);
        } else if(ACTION_REGISTER_STATUS.equals(intent.getAction())) {
            // A missing errorCode defaults to 0, which onAliasOperatorResult treats as success.
            int statusCode = intent.getIntExtra("errorCode", 0);
            onAliasOperatorResult(application, statusCode);
        } else if (ACTION_CUSTOM_MESSAGE.equals(intent.getAction())){
            onMessage(application, intent);
        } else if (ACTION_NOTIFY_OPEN.equals(intent.getAction())) {
            onNotifyMessageOpen(application, intent);
        }
    }

    /**
     * Runs when a notification is tapped; only the "notice" and "loginInfoChange" types react, and
     * empty extras do nothing.
     */
    public void onNotifyMessageOpen(final Context context, Intent intent) {
        int notifyId = intent.getIntExtra("id", 0);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String JSON = intent.getStringExtra("extras");

        if (!TextUtils.isEmpty(JSON)) {
            Gson gson = ApiManager.gson;
            // Extras are read as a flat string map; malformed JSON or nested object values make
            // fromJson throw.
            Map<String, String> extra = gson.fromJson(JSON, new TypeToken<HashMap<String, String>>() {
            }.getType());
            String type = extra.get("type");

            if ("notice".equals(type)) {
                if (LoginManager.get().isLogin() && LoginManager.get().isLoginValid()) {
                    //已登录未登出
                    NoticeUtils.read(context, extra.get("notice"));

                    final Intent mainIntent = new Intent(context, InfieldMainActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because these activities start from a
                    // receiver context, not an activity.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    final Intent noticeIntent = new Intent().setComponent(new ComponentName(context, NoticeManagerListActivity.class));
                    noticeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // In the foreground the notice list opens directly; otherwise the main screen
                    // starts first and the notice list follows 800 ms later.
                    if (ApplicationLifecycleHandler.isApplicationInForeground()) {
                        context.startActivity(noticeIntent);
                    } else {
                        context.startActivity(mainIntent);
                        BaseApplication.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                context.startActivity(noticeIntent);
                            }
                        }, 800);
                    }
                } else {
                    // Without a valid login, tapping a notice sends the user through reLogin
                    // instead.
                    LoginManager.get().reLogin();
                }
            } else if ("loginInfoChange".equals(type)) {
                if (LoginManager.get().isLogin() && LoginManager.get().isLoginValid()) {
                    //已登录未登出
                    final Intent mainIntent = new Intent(context, InfieldMainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Reopens the main screen after the same 800 ms delay, with no notice list.
                    BaseApplication.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            context.startActivity(mainIntent);
                        }
                    }, 800);
                } else {
                    LoginManager.get().reLogin();
                }
            }
        }
    }

    /**
     * Plays the push sound for every arriving notification, even with empty extras, before
     * dispatching on the extras' type.
     */
    public void onNotifyMessageArrived(final Context context, Intent intent) {
        final int notifyId = intent.getIntExtra("id", 0);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String JSON = intent.getStringExtra("extras");
        playNotifySound(context);

        if (TextUtils.isEmpty(JSON)) {
            return;
        }

        Gson gson = ApiManager.gson;
        Map<String, String> extra = gson.fromJson(JSON, new TypeToken<HashMap<String, String>>() {
        }.getType());
        String type = extra.get("type");
        if ("receipt".equals(type)) {
            String id = extra.get("orderId");
            if (!TextUtils.isEmpty(id)) {
                // A receipt needs a non-empty orderId; its notification id is saved as a string
                // beside it, then an EventReceiptPush is posted and a separate receipt sound
                // plays.
                JPushUtils.saveReceiptNotify(context, id, notifyId + "");
                EventBus.getDefault().post(new EventReceiptPush());
                playNotifyTaskSound(context);
            }
        } else if ("logout".equals(type) || "exit".equals(type)) {
            //清除通知
            JPushInterface.clearNotificationById(context, notifyId);
            // After logout through JPushUtils, the offline dialog appears only if the login check
            // still passes.
            JPushUtils.logout(context);
            if (LoginManager.get().isLogin() && LoginManager.get().isLoginValid()) {
                OfflineDialogActivity.show(AppApplication.get(), title, content);
            }
        } else if ("notice".equals(type)) {
            String id = extra.get("notice");
            NoticeUtils.saveNotice(BaseApplication.get(), id);
            // Saves the notice id, then broadcasts SHOW_NOTICE_DIALOG for any listener to show it.
            context.sendBroadcast(new Intent("SHOW_NOTICE_DIALOG"));
        } else if ("loginInfoChange".equals(type)) {
            if (LoginManager.get().isLogin() && LoginManager.get().isLoginValid()) {
                //检查离线记录
                MainPresenter.queryOfflineRecordsCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(httpResult -> {
                            // The cast needs data to be a Long. For example, a count of 3 sets
                            // FLAG_NETWORK_OFFLINE and shows the network-offline dialog, while 0
                            // shows the plain offline dialog; request errors are ignored.
                            long count = (long) httpResult.data;
                            if (count > 0) {
                                SharePreferenceUitls.put(BaseApplication.get(), "FLAG_NETWORK_OFFLINE", true);
                                NetworkOfflineDialogActivity.show(context);
                            } else {
                                OfflineDialogActivity.show(context);
                            }
                        }, throwable -> {

                        });
            }
        }
    }

    /**
     * Raises the music volume first, then plays push_tip at full left and right volume, once, at
     * normal rate.
     */
    private void playNotifySound(Context context) {
        expandVolume(context);
        mSoundPool.play(poolMap.get(R.raw.push_tip),
                1, 1, 0, 0, 1);
    }

    private void playNotifyTaskSound(Context context) {
        // receipt_push is played through Ringtone on the system stream rather than from the
        // SoundPool.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName()
                + "/" + R.raw.receipt_push);
        if (uri != null) {
            Ringtone rt = RingtoneManager.getRingtone(context, uri);
            if (rt != null) {
                rt.setStreamType(AudioManager.STREAM_SYSTEM);
                rt.play();
            }
        }
    }

    private void expandVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream to its maximum with FLAG_PLAY_SOUND, so each arriving push
        // overrides the user's volume setting.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                AudioManager.FLAG_PLAY_SOUND);
    }

    public void onMessage(Context context, Intent intent) {
        String message = intent.getStringExtra("content");
        String extras = intent.getStringExtra("extras");
    }

    public void onAliasOperatorResult(Context context, int errorCode) {
        if (!LoginManager.get().isLogin() || !LoginManager.get().isLoginValid()) {
            return;
        }
        // Only errorCode 0 reports the login to the server; retry(5) resubscribes up to five times
        // on error, and both the result and a final error are ignored.
        if (errorCode == 0) {
            ApiManager.get()
                    .notifyLoginSuccess()
                    .retry(5)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(httpResult -> {

                    }, throwable -> {

                    });
        }
    }
}
