// Stand-in for the JPush SDK's notification message.
package cn.jpush.android.api;

/**
 * A notification: id, title, content and extras JSON.
 */
public class NotificationMessage {

    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
