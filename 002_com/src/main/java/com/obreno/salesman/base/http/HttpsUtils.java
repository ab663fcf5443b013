package com.obreno.salesman.base.http;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import com.obreno.salesman.host.http.SSLSocketClient;

/**
 * The TLS settings of the app's HTTP clients: a socket factory that checks the servers'
 * certificates against the platform's trusted authorities (the app talks to its own servers only).
 */
public class HttpsUtils {

    /** A socket factory with its trust manager, as OkHttp takes them. */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory() {
        SSLParams params = new SSLParams();
        final X509TrustManager platform = SSLSocketClient.getTrustManager();
        params.trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                platform.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{params.trustManager}, new SecureRandom());
            params.sSLSocketFactory = context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return params;
    }
}
