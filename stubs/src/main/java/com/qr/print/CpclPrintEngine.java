// Stand-in for the engine behind com.qr.print.PrintPP_CPCL (QR-386 / IP-392A printers). The drawing
// calls build one CPCL page; print() sends it to the printer over the SPP link. Only the members
// PrintPP_CPCL forwards to.
package com.qr.print;

import android.graphics.Bitmap;

import java.util.List;

import stubdevice.SppLink;

/**
 * CPCL page builder and printer connection for PrintPP_CPCL. Where the app passes arguments in
 * another order than PrintPP_CPCL's parameter names say, this follows the app: drawLine and drawBox
 * take the line thickness first and then two corners, drawBarCode takes the symbology (1 = Code
 * 128), the rotation (0 = horizontal), the narrow bar width and the height.
 */
public class CpclPrintEngine {

    private final SppLink link = new SppLink();
    private final StringBuilder page = new StringBuilder();
    private int pageWidth;
    private int pageHeight;

    public boolean connect(String address) {
        return link.open(address);
    }

    /** The printer type is not needed to open the link. */
    public boolean connect(String address, String printType) {
        return link.open(address);
    }

    public boolean connectEX(String address, String printType) {
        return link.open(address);
    }

    public void disconnect() {
        link.close();
    }

    public boolean isConnected() {
        return link.isOpen();
    }

    public boolean portSendCmd(String command) {
        return link.write(command + "\r\n");
    }

    public boolean portSendCmd(byte[] command) {
        return link.write(command);
    }

    /** "OK", "NoPaper", "CoverOpened", "Printing", or "Error" when the printer does not answer. */
    public String printerStatus() {
        int status = link.queryStatus();
        if (status < 0) {
            return "Error";
        }
        if ((status & SppLink.STATUS_PAPER_OUT) != 0) {
            return "NoPaper";
        }
        if ((status & SppLink.STATUS_COVER_OPEN) != 0) {
            return "CoverOpened";
        }
        if ((status & SppLink.STATUS_PRINTING) != 0) {
            return "Printing";
        }
        return "OK";
    }

    /** The connected printer's Bluetooth name. */
    public String printerType() {
        return link.deviceName();
    }

    /** Starts a new page of this size in dots. */
    public void pageSetup(int width, int height) {
        synchronized (page) {
            page.setLength(0);
        }
        pageWidth = width;
        pageHeight = height;
    }

    public void drawBarCode(int x, int y, String code, int type, int rotate, int narrow, int height) {
        String command = rotate == 0 ? "BARCODE" : "VBARCODE";
        String symbology = type == 1 ? "128" : String.valueOf(type);
        add(command + " " + symbology + " " + narrow + " 1 " + height + " " + x + " " + y + " " + code);
    }

    public void drawBox(int thickness, int x0, int y0, int x1, int y1) {
        add("BOX " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + thickness);
    }

    /** A bitmap drawn width x height dots at x, y (scaled when its own size differs). */
    public void drawGraphic(int x, int y, int width, int height, Bitmap bitmap) {
        Bitmap drawn = bitmap;
        if (width > 0 && height > 0 && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            drawn = Bitmap.createScaledBitmap(bitmap, width, height, false);
        }
        synchronized (page) {
            page.append(SppLink.graphic(x, y, drawn));
        }
    }

    /** The second graphic mode is sent the same way as the first. */
    public void drawGraphic2(int x, int y, int width, int height, Bitmap bitmap) {
        drawGraphic(x, y, width, height, bitmap);
    }

    /** A line between two points; CPCL has one line style, so the last flag does not change it. */
    public void drawLine(int thickness, int x0, int y0, int x1, int y1, boolean full) {
        add("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + thickness);
    }

    /** A QR code; the error-correction level 0..3 is L, M, Q, H. */
    public void drawQrCode(int x, int y, String content, int eccLevel, int cellWidth, int version) {
        char ecc = "LMQH".charAt(Math.max(0, Math.min(3, eccLevel)));
        add("B QR " + x + " " + y + " M " + version + " U " + cellWidth);
        add(ecc + "A," + content);
        add("ENDQR");
    }

    /**
     * One line of text in a CPCL font and size; xMul above 1 magnifies it, bold thickens it,
     * reverse prints it white on black, vertical turns it by 90 degrees.
     */
    public void drawText(int x, int y, String text, int font, int size, int xMul, boolean bold, boolean reverse,
                         boolean vertical) {
        if (xMul > 1) {
            add("SETMAG " + xMul + " " + xMul);
        }
        if (bold) {
            add("SETBOLD 1");
        }
        add((vertical ? "VTEXT " : "TEXT ") + font + " " + size + " " + x + " " + y + " " + text);
        if (bold) {
            add("SETBOLD 0");
        }
        if (xMul > 1) {
            add("SETMAG 0 0");
        }
        if (reverse) {
            int cell = SppLink.cellOf(font) * Math.max(1, xMul);
            add("INVERSE-LINE " + x + " " + y + " " + (x + SppLink.textWidth(text, cell)) + " " + y + " " + cell);
        }
    }

    /**
     * Text wrapped inside a width x height box at x, y: lines one cell plus lineSpace apart, as many
     * as fit; justify centres each line in the box.
     */
    public void drawText(int x, int y, int width, int height, String text, int font, int size, int lineSpace,
                         boolean justify, boolean reverse, boolean vertical) {
        int cell = SppLink.cellOf(font);
        List<String> lines = SppLink.wrap(String.valueOf(text), width, cell);
        for (int i = 0; i < lines.size(); i++) {
            int lineY = y + i * (cell + lineSpace);
            if (height > 0 && i > 0 && lineY + cell > y + height) {
                break;
            }
            String line = lines.get(i);
            int lineX = justify ? x + Math.max(0, (width - SppLink.textWidth(line, cell)) / 2) : x;
            drawText(lineX, lineY, line, font, size, 1, false, reverse, vertical);
        }
    }

    /** Feeds to the start of the next label. */
    public void feed() {
        link.write("! 0 200 200 0 1\r\nFORM\r\nPRINT\r\n");
    }

    /**
     * Sends the page: header with the horizontal offset and the quantity, the page width, the
     * drawing commands, FORM and PRINT. Returns "OK", or "Error" when the link is down.
     */
    public String print(int offset, int qty) {
        String body;
        synchronized (page) {
            body = page.toString();
            page.setLength(0);
        }
        String all = "! " + offset + " 200 200 " + pageHeight + " " + qty + "\r\n"
                + "PAGE-WIDTH " + pageWidth + "\r\n"
                + body
                + "FORM\r\nPRINT\r\n";
        return link.write(all) ? "OK" : "Error";
    }

    private void add(String command) {
        synchronized (page) {
            page.append(command).append("\r\n");
        }
    }
}
