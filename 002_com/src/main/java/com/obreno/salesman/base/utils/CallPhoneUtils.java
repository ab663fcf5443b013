/*
 * Reads the newest outgoing call to given numbers from the call log, and reports when a phone call
 * ends. queryCallInfo works on its own and turns any failure into a RuntimeException. To watch a
 * call, create an instance with get() and call attach. Call states then arrive both from the
 * TelephonyManager listener and from a broadcast receiver, and both go into onCallStateChanged.
 * Once a ringing or off-hook state has been seen, the next idle state tears down both sources and
 * calls OnCallComplete once.
 */
package com.obreno.salesman.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.qihoo360.replugin.a_2;
import com.qihoo360.replugin.loader.c.a;
import com.obreno.salesman.applog.greendao.SystemLog;

public class CallPhoneUtils extends PhoneStateListener {

    /**
     * Holds the call time and duration read from the call log, both 0 when no matching call
     * exists.
     */
    public static class CallInfo {
        public long date;
        public int duration;

        @Override
        public String toString() {
            return "CallInfo{" +
                    "date=\'" + date + '\'' +
                    ", duration=" + duration +
                    '}';
        }
    }

    /**
     * 查找最后一次电话信息
     *
     * @param context
     * @param phone
     */
    public static CallInfo queryCallInfo(Context context, String... phone) {
        // For two numbers this builds "type=? and number in(?,?)", with one placeholder per number
        // from createSelection.
        String selection = String.format("%s=? and %s in%s", CallLog.Calls.TYPE, CallLog.Calls.NUMBER, createSelection(phone));
        final CallInfo info = new CallInfo();
        Cursor cursor = null;
        try {
            final String[] selectionArgs = new String[phone.length + 1];
            // The first argument fills the type placeholder with the outgoing call type, and the
            // numbers fill the remaining placeholders in their given order.
            selectionArgs[0] = CallLog.Calls.OUTGOING_TYPE + "";
            System.arraycopy(phone, 0, selectionArgs, 1, phone.length);
            context.getContentResolver();
            // The sort clause asks for the newest call first and for only one row.
            cursor = a.a(a_2.hQ(), CallLog.Calls.CONTENT_URI, null, selection, selectionArgs, CallLog.Calls.DATE + " desc LIMIT 1");
            // With no matching row, info keeps date 0 and duration 0.
            if (cursor.moveToNext()) {
                info.duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
                info.date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
            }
        } catch (final Exception e) {
            SystemLog.log(context, String.format("查找通话记录失败，%s", e.getMessage()));
            e.printStackTrace();
            // Every failure is logged with the context, then rethrown with a message asking for
            // call log permission, whatever the cause. The finally block still closes the cursor.
            throw new RuntimeException("请打开读取通话记录的权限");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }

    /**
     * Builds one "?" per number, for example "(?,?,?)" for three, so the numbers go in as bound
     * arguments rather than text.
     */
    private static StringBuilder createSelection(String[] phone) {
        StringBuilder selection = new StringBuilder("(");
        for (int i = 0, length = phone.length; i < length; i++) {
            if (i > 0) {
                selection.append(",");
            }
            selection.append("?");
        }
        return selection.append(")");
    }

    public interface OnCallComplete {
        void onComplete();
    }

    // 监听状态
    private boolean isCallSuccess;
    /**
     * Along with context, this is set only by attach, and onDestroy uses both to unregister.
     */
    private TelephonyManager tm;
    private Context context;
    private OnCallComplete onCallComplete;

    /**
     * Each call creates a new instance, so every attach needs its own onDestroy.
     */
    public static CallPhoneUtils get() {
        return new CallPhoneUtils();
    }

    public void attach(Context context, OnCallComplete onCallComplete) {
        this.context = context;
        // 获取电话服务
        tm = (TelephonyManager) context
                .getSystemService(context.TELEPHONY_SERVICE);
        tm.listen(this, LISTEN_CALL_STATE);
        this.onCallComplete = onCallComplete;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        phoneStateReceiver = new PhoneStateReceiver();
        // Outgoing-call and phone-state broadcasts are also received, and the receiver passes each
        // one on as the current call state.
        context.registerReceiver(phoneStateReceiver, intentFilter);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // isCallSuccess makes sure an idle report that comes before any ringing or
                // off-hook state does nothing.
                if (isCallSuccess) {
                    isCallSuccess = false;
                    // Teardown happens before the callback, and the flag is reset. A later idle
                    // report from the other source therefore cannot fire onComplete a second time.
                    onDestroy();
                    onCallComplete.onComplete();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:// 摘机
            case TelephonyManager.CALL_STATE_RINGING:// 响铃
                isCallSuccess = true;
                break;
            default:
                break;
        }
    }

    public void onDestroy() {
        if (phoneStateReceiver != null) {
            context.unregisterReceiver(phoneStateReceiver);
            phoneStateReceiver = null;
        }
        if (context != null) {
            // context is set in the same attach call as tm, so this check keeps onDestroy from
            // touching tm on an instance that was never attached.
            tm.listen(this, LISTEN_NONE);
        }
    }

    // 电话去电、响铃状态变化
    private PhoneStateReceiver phoneStateReceiver;

    class PhoneStateReceiver extends BroadcastReceiver {

        // 必须要申明的方法
        @Override
        public void onReceive(Context context, Intent intent) {
            String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            // The state comes from TelephonyManager rather than from the intent, and the extra
            // number is passed only as the incoming number argument.
            onCallStateChanged(tm.getCallState(), number);
        }
    }


}
