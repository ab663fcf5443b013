// Stand-in for the JPush SDK's result of an alias or tag operation.
package cn.jpush.android.api;

/**
 * Result of an alias or tag operation; error code 0 means success.
 */
public class JPushMessage {

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{errorCode=" + errorCode + "}";
    }
}
