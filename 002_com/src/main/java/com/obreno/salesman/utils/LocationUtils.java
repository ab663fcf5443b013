package com.obreno.salesman.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location helpers for the settings screen.
 */
public class LocationUtils {

    private LocationUtils() {
    }

    /** Whether the device's location (GPS or network) is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
