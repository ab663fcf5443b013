// Stand-in for the licensed KL decoder SDK's barcode result.
package com.barcode.scanner;

/**
 * One decoded code with its symbology name.
 */
public class Barcode {

    public String result;
    public String format;

    public Barcode(String result, String format) {
        this.result = result;
        this.format = format;
    }
}
