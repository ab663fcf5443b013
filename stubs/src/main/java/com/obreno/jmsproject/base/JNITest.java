// Stand-in for the native checksum library (JNI) that checks waybill and package numbers. The
// native code cannot be had: a number counts as valid (0) when it has the form the app's own
// patterns give for that kind of number; no check digit is computed.
package com.obreno.jmsproject.base;

/**
 * Number checks by kind: 1 waybill, 2 package, 8 national waybill. 0 means valid, 1 not valid.
 */
public class JNITest {

    /** National waybill numbers, as the app's NATIONAL_WAYBILL pattern. */
    private static final String NATIONAL_WAYBILL = "(99\\d{11})|(88\\d{11})|(77\\d{11})|(66\\d{11})|(55\\d{11})|(44\\d{11})|(33\\d{11})|(22\\d{11})";

    /** Package numbers: the app passes the first 13 characters of a [\w-]{13,} code. */
    private static final String PACKAGE = "[\\w-]{13}";

    /**
     * Check for the production build: its own waybills start with JT.
     */
    public static int getJniProString(String code, int type) {
        return check(code, type, "JT\\d{13}");
    }

    /**
     * Check for the UAT build: its own waybills start with UT.
     */
    public static int getJniUATString(String code, int type) {
        return check(code, type, "UT\\d{13}");
    }

    private static int check(String code, int type, String waybill) {
        if (code == null) {
            return 1;
        }
        String pattern;
        switch (type) {
            case 1:
                pattern = waybill;
                break;
            case 2:
                pattern = PACKAGE;
                break;
            case 8:
                pattern = NATIONAL_WAYBILL;
                break;
            default:
                return 1;
        }
        return code.matches(pattern) ? 0 : 1;
    }
}
