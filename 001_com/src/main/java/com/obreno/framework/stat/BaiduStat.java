/*
 * Thin wrappers over the Baidu Mobile Stat library: start turns on its debug mode only for
 * debuggable builds and starts it, and postEvent sends one custom event with device and user
 * attributes.
 */
package com.obreno.framework.stat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.baidu.mobstat.StatService;

import java.util.HashMap;
import java.util.Map;

public class BaiduStat {

    public static void start(Context context) {
        try {
            StatService.setDebugOn((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            StatService.start(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void postEvent(Context context, String node, String userInfo,String area) {
        Map<String, String> map = new HashMap<>();
        map.put("网点名称", node);
        map.put("用户信息", userInfo);
        map.put("设备", Build.BOARD);
        map.put("网点地区", area);
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // The version attribute is added only when the package lookup succeeds; otherwise the
            // event goes out without it.
            map.put("版本", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Fixed event id and label with a count of 1; the map carries node, user info, board, area
        // and version.
        StatService.onEvent(context, "100001", "用户信息",1, map);
    }
}
