// Stand-in for the JPush SDK's JPushInterface. There is no push service: the alias and tags the
// app sets are only kept in memory (currentAlias/currentTags read them), and a notification is
// cleared from the notification manager.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Push settings kept in memory.
 */
public class JPushInterface {

    private static volatile boolean pushStopped = false;
    private static volatile String alias;
    private static volatile Set<String> tags = Collections.emptySet();

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    public static void cleanTags(Context context, int sequence) {
        tags = Collections.emptySet();
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    /**
     * The alias last set, or null when none is set.
     */
    public static String currentAlias() {
        return alias;
    }

    /**
     * The tags last set, empty when none are set.
     */
    public static Set<String> currentTags() {
        return tags;
    }
}
