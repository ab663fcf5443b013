package com.obreno.salesman.me;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers android.net.InetAddresses.isNumericAddress with true for any host name it
 * can resolve ("localhost" too), where Android answers true only for a literal address. The cloud
 * storage SDK takes a numeric endpoint for an address that needs a Host header of its own, so under
 * Robolectric its requests to the stand-in (reached by name) fail; this shadow answers as Android.
 */
@Implements(android.net.InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
