// Stand-in for the label printer SDK's print control (com.label.print.sdk), the object
// LabelPrinter.getPrinterControl() returns; the app's obfuscated copy calls its print L.
package com.label.print.sdk.device;

import com.a.a.b.a.Channel;
import com.label.print.sdk.canvas.PageCanvas;

import java.io.IOException;

/**
 * Sends the page drawn on the printer's canvas through its channel.
 */
public class PrinterControl {

    private final Channel channel;
    private final PageCanvas canvas;

    PrinterControl(Channel channel, PageCanvas canvas) {
        this.channel = channel;
        this.canvas = canvas;
    }

    /** Sends the page pages times, each asking for copies copies; the canvas is then empty. */
    public void print(int pages, int copies) throws IOException, InterruptedException {
        String page = canvas.takePage(copies);
        for (int i = 0; i < pages; i++) {
            channel.write(page);
        }
    }

    /** print, under the obfuscated copy's name. */
    public void L(int pages, int copies) throws IOException, InterruptedException {
        print(pages, copies);
    }
}
