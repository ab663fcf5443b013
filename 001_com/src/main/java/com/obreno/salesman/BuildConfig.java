package com.obreno.salesman;

/**
 * The build's settings, read by name through RePluginSupport.BuildConfig. BASE_URL is a setting:
 * the system property "salesman.base_url", by default the stand-in server on this machine.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.obreno.salesman";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "in_pro_";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String APP_UPDATE_ID = "salesman-in";
    public static final String BASE_URL = System.getProperty("salesman.base_url", "http://127.0.0.1:18080/bc/");
    public static final boolean INFIELD = true;
    public static final boolean township = true;
    public static final String JPUSH_TAG = "salesman_";
}
