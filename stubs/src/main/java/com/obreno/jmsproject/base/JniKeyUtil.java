// Stand-in for the native library (JNI) that holds the request signing key. The native key cannot
// be had: this stand-in holds the public half of a key pair made for the stand-in server, which
// seals each login's signing secret with the private half (stubserver, seed "signingKey").
package com.obreno.jmsproject.base;

/**
 * The public key (Base64 of X.509) that opens the signing secret the server sends at login.
 */
public class JniKeyUtil {
    static final String REQUEST_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCk/jMx70Vp9AStJLehTAWLsG7oUL4zvr52PFJBNYH5THyj/NExmnKawy34LkJzE0qDty3NU9JM/eFcSTlet8Yy9Af5TeZhm9omV1IwyAaA6SUR2n1GhaEvA3GkVt/8zLhuNcB+tAPemoxhYnpO6Q0rtQP2cXNTY0Ob1SOAOgmyGwIDAQAB";

    public static String getRequestKey() {
        return REQUEST_KEY;
    }
}
