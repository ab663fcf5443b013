// Stand-in for the native library (JNI) that holds the request signing key. The native key
// cannot be had, so the key is empty; the app uses it only when the server sends an
// encryptSecretKey at log in.
package com.obreno.jmsproject.base;

/**
 * The public key for request signing; empty here.
 */
public class JniKeyUtil {

    public static String getRequestKey() {
        return "";
    }
}
