// Stand-in for the label printer SDK's PrinterException (the renamed com.a.a library the app ships):
// the error a print command raises when the printer cannot carry out what it was given.
package com.a.a.c;

/**
 * Thrown by a print command whose arguments the selected instruction set cannot express.
 */
public class PrinterException extends Exception {

    public PrinterException(String message) {
        super(message);
    }
}
