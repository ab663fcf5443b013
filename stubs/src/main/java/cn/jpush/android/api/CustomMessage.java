// Stand-in for the JPush SDK's custom (pass-through) message.
package cn.jpush.android.api;

/**
 * A pass-through message: its text and its extras JSON.
 */
public class CustomMessage {

    public String message;
    public String extra;
}
