/*
 * Anti-tamper check on the app's own signing certificate. getSignature takes the first
 * certificate's bytes, turns them into uppercase hex through MD5.byteToHexString, then hashes that
 * text with Baidu's MD5Util. check ends the process when the result differs from the expected
 * constant.
 */
package com.obreno.salesman.host.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.baidu.android.common.security.MD5Util;

/**
 * 验证签名的工具类
 */
public class SecurityChecker {

    /**
     * 验证方法
     *
     * @param context 上下文
     */
    public static void check(Context context) {
        String SIGNATURE = "11111"; // 验证后的key

        // If the package lookup fails, getSignature returns "", which does not match and also
        // kills the process.
        if (!getSignature(context).equals(SIGNATURE)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 获取签名字符串
     *
     * @param context 上下文
     * @return 签名
     */
    public static String getSignature(Context context) {
        try {
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(
                            context.getApplicationContext().getPackageName(),
                            PackageManager.GET_SIGNATURES);
            // 通过返回的包信息获得签名数组
            Signature[] signatures = packageInfo.signatures;
            // 取第一个签名计算MD5
            return MD5Util.toMd5(MD5.byteToHexString(signatures[0].toByteArray()).getBytes(),false);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

}
