/*
 * Small view helpers: a hit test of a screen point against a view's on-screen rectangle, and a
 * lookup of a resource id by type and name through reflection on the app's generated R class,
 * which getErrStr uses to turn an error code into its message.
 */
package com.obreno.salesman.base.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class ViewUtil {

    /**
     * 判断某个View是否点击在范围内
     *
     * @param view                  View
     * @param x                     x
     * @param y                     y
     */
    public static boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        // Edges are inclusive and the measured size is used, so a point exactly on the right or
        // bottom edge counts as inside; x and y must be screen coordinates to match
        // getLocationOnScreen.
        return y >= top && y <= bottom && x >= left && x <= right;
    }



    public static int getResourceId(Context context, String resourceType,
                                    String resourceName) {
        if (context == null) {
            Log.w("getResourceId", "getResourceId context is null");
        }
        try {
            // Loads the nested class named like <package>.R$string and reads the static int field;
            // a missing class or field logs and returns 0.
            final Class<?> cls = Class.forName(context.getPackageName()
                    + ".R$" + resourceType);
            final java.lang.reflect.Field localField = cls
                    .getField(resourceName);
            return localField.getInt(resourceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getErrStr(Context context,String errCode) {
        int id = getResourceId(context, "string", errCode);
        // An errCode with no matching string resource gives the fixed fallback text.
        if (id>0) {
            return context.getString(id);
        }
        return "未知错误";
    }
}
