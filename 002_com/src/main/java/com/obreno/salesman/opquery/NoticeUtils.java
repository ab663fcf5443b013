/*
 * Tracks unread notice ids as one comma-separated string under "notice_id" in the private
 * "share_data" preferences. saveNotice adds ids, read reports one id as read and removes it,
 * readAll reports and clears them all, and getUnReadSize counts what remains. Reports go to the
 * inner or outer notice endpoint depending on RePluginSupport.BuildConfig.isInfield(). The results
 * and errors of those reports are ignored.
 */
package com.obreno.salesman.opquery;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obreno.salesman.base.RePluginSupport;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.opquery.http.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 公告工具管理
 */
public class NoticeUtils {
    public static final boolean isEnable = true;
    public static final String SHOW_NOTICE_DIALOG = "SHOW_NOTICE_DIALOG";


    /**
     * 保存公告id
     *
     * @param context
     * @param noticeId
     */
    public static void saveNotice(Context context, String noticeId) {
        // Empty or null ids are ignored.
        if (!TextUtils.isEmpty(noticeId)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
            String ids = sharedPreferences.getString("notice_id", null);
            if (TextUtils.isEmpty(ids)) {
                sharedPreferences.edit().putString("notice_id", noticeId).apply();
            } else {
                // Appends only when the id is absent. For example, "a,b" plus "c" gives "a,b,c",
                // while "a,b" plus "b" leaves it unchanged.
                String[] split = ids.split(",");
                boolean hasValue = false;
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals(noticeId)) {
                        hasValue = true;
                        break;
                    }
                }
                if (!hasValue) {
                    ids = ids + "," + noticeId;
                    sharedPreferences.edit().putString("notice_id", ids).apply();
                }
            }
        }
    }

    /**
     * 上报全部已保存的公告为已读，并清空保存的公告id
     *
     * @param context
     */
    public static void readAll(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        String ids = sharedPreferences.getString("notice_id", null);
        // Nothing is sent when no ids are stored.
        if (TextUtils.isEmpty(ids)) {

        } else {
            List maps = new ArrayList<>();
            String[] split = ids.split(",");
            for (int i = 0; i < split.length; i++) {
                // One entry is built per stored id, each carrying the current login's id, network
                // id and a user name of the form name/staffNo.
                Map<String, Object> noticeId = new HashMap<>();
                noticeId.put("noticeId", split[i]);
                noticeId.put("userId", LoginManager.get().getId());
                noticeId.put("userName", LoginManager.get().getName() + "/" + LoginManager.get().getStaffNo());
                noticeId.put("userNetworkId", LoginManager.get().getNetworkId());
                maps.add(noticeId);
            }

            Observable<?> noticeInnerRead;
            if (RePluginSupport.BuildConfig.isInfield()) {
                noticeInnerRead = ApiManager.get().noticeInnerRead(maps);
            } else {
                noticeInnerRead = ApiManager.get().noticeOuterRead(maps);
            }

            noticeInnerRead.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(httpResult -> {
                    }, throwable -> {

                    });
            // The stored ids are cleared with a synchronous commit right after the request is
            // subscribed, without waiting for its outcome, so they are emptied whether the report
            // succeeds or fails.
            sharedPreferences.edit().putString("notice_id", "").commit();
        }
    }

    /**
     * 上报指定公告为已读，并从保存的公告id中移除
     *
     * @param context
     * @param noticeId
     */
    public static void read(Context context, String noticeId) {
        if (!TextUtils.isEmpty(noticeId)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
            String ids = sharedPreferences.getString("notice_id", null);
            if (TextUtils.isEmpty(ids)) {

            } else {
                StringBuilder builder = new StringBuilder();
                List maps = new ArrayList<>();
                String[] split = ids.split(",");
                for (int i = 0; i < split.length; i++) {
                    // Every entry equal to noticeId is reported, and the rest are rebuilt into the
                    // new stored string. For example, "a,c,b" read with "c" reports c and stores
                    // "a,b".
                    if (noticeId.equals(split[i])) {
                        Map<String, Object> noticeId1 = new HashMap<>();
                        noticeId1.put("noticeId", split[i]);
                        noticeId1.put("userId", LoginManager.get().getId());
                        // Unlike readAll, only the name is sent as userName here.
                        noticeId1.put("userName", LoginManager.get().getName());
                        noticeId1.put("userNetworkId", LoginManager.get().getNetworkId());
                        maps.add(noticeId1);
                    } else {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }
                        builder.append(split[i]);
                    }
                }
                // If noticeId is not stored, nothing is sent and the preferences are left
                // unchanged.
                if (maps.size() <= 0) {
                    return;
                }
                Observable<?> noticeInnerRead;
                if (RePluginSupport.BuildConfig.isInfield()) {
                    noticeInnerRead = ApiManager.get().noticeInnerRead(maps);
                } else {
                    noticeInnerRead = ApiManager.get().noticeOuterRead(maps);
                }
                noticeInnerRead.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(httpResult -> {

                        }, throwable -> {
                        });
                sharedPreferences.edit().putString("notice_id", builder.toString()).commit();
            }
        }
    }

    public static int getUnReadSize(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        String ids = sharedPreferences.getString("notice_id", null);
        if (TextUtils.isEmpty(ids)) {
            return 0;
        } else {
            // Counts the comma-separated entries, so "a,c" gives 2, and an empty or missing value
            // gives 0.
            return ids.split(",").length;
        }
    }
}
