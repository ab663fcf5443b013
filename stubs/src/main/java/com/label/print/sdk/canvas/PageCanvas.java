// Stand-in for the label printer SDK's PageCanvas (com.label.print.sdk; the app's obfuscated copy
// calls it com.a.a.a.b.c_2, with setPageSize = M, drawLine = b and the other drawing calls a). Both
// name sets are here, the short ones passing on to the readable ones (the text-in-box call has only
// its short name). The drawing calls build one page in the printer's CPCL emulation (BPLC), which
// the print control sends.
package com.label.print.sdk.canvas;

import android.graphics.Bitmap;

import com.a.a.a.c.BarcodeType;
import com.a.a.a.c.Rotation;
import com.label.print.sdk.enums.HriPosition;

import java.nio.charset.StandardCharsets;
import java.util.List;

import stubdevice.SppLink;

/**
 * One label page in dots. Fonts are CPCL font numbers given as text; in drawText the three numbers
 * after the rotation are the character spacing, the magnification and the style (0 = plain, else
 * bold), in the order of the SDK's PrintCommands.printEncodedText.
 */
public class PageCanvas {

    private final StringBuilder body = new StringBuilder();
    private int width;
    private int height;

    /** Starts a new page of width x height dots. */
    public synchronized void setPageSize(int width, int height) {
        this.width = width;
        this.height = height;
        body.setLength(0);
    }

    public void drawLine(int x0, int y0, int x1, int y1, int lineWidth) {
        add("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + lineWidth);
    }

    public void drawText(int x, int y, String font, String text, Rotation rotation, int spacing, int magnification,
                         int style) {
        if (spacing > 0) {
            add("SETSP " + spacing);
        }
        if (magnification > 0) {
            add("SETMAG " + magnification + " " + magnification);
        }
        if (style > 0) {
            add("SETBOLD 1");
        }
        add(textCommand(rotation) + " " + font + " 0 " + x + " " + y + " " + text);
        if (style > 0) {
            add("SETBOLD 0");
        }
        if (magnification > 0) {
            add("SETMAG 0 0");
        }
        if (spacing > 0) {
            add("SETSP 0");
        }
    }

    /** A barcode of the given bar height, narrow bar width and wide-to-narrow ratio. */
    public void drawBarcode(int x, int y, BarcodeType type, Rotation rotation, byte[] data, int barHeight,
                            HriPosition hri, int narrow, int ratio) {
        String symbology = type == BarcodeType.Code128 ? "128" : type.name();
        String command = rotation == Rotation.Rotation0 ? "BARCODE" : "VBARCODE";
        add(command + " " + symbology + " " + narrow + " " + ratio + " " + barHeight + " " + x + " " + y + " "
                + new String(data, StandardCharsets.US_ASCII));
    }

    public synchronized void drawBitmap(int x, int y, Bitmap bitmap) {
        body.append(SppLink.graphic(x, y, bitmap));
    }

    /** A box from its top-left corner, width and height. */
    public void drawBox(int x, int y, int boxWidth, int boxHeight, int thickness) {
        add("BOX " + x + " " + y + " " + (x + boxWidth) + " " + (y + boxHeight) + " " + thickness);
    }

    /** Text magnified xMag x yMag, printed white on a black band blockHeight dots high. */
    public void drawInverseText(int x, int y, String font, int size, String text, int xMag, int yMag,
                                int blockHeight) {
        add("SETMAG " + xMag + " " + yMag);
        add("TEXT " + font + " " + size + " " + x + " " + y + " " + text);
        add("SETMAG 0 0");
        int textWidth = SppLink.textWidth(String.valueOf(text), SppLink.cellOf(Integer.parseInt(font)) * Math.max(1, xMag));
        add("INVERSE-LINE " + x + " " + y + " " + (x + textWidth) + " " + y + " " + blockHeight);
    }

    /**
     * The page as the printer takes it (header asking for copies, page width, drawing, FORM,
     * PRINT); the canvas is empty afterwards.
     */
    public synchronized String takePage(int copies) {
        String page = "! 0 200 200 " + height + " " + copies + "\r\n"
                + "PAGE-WIDTH " + width + "\r\n"
                + body
                + "FORM\r\nPRINT\r\n";
        body.setLength(0);
        return page;
    }

    // ---------------------------------------------------------------------------------------------
    // The obfuscated copy's names (c_2), as the app calls them.

    /** setPageSize. */
    public void M(int width, int height) {
        setPageSize(width, height);
    }

    /** drawLine. */
    public void b(int x0, int y0, int x1, int y1, int lineWidth) {
        drawLine(x0, y0, x1, y1, lineWidth);
    }

    /** drawText. */
    public void a(int x, int y, String font, String text, Rotation rotation, int spacing, int magnification,
                  int style) {
        drawText(x, y, font, text, rotation, spacing, magnification, style);
    }

    /**
     * Text wrapped inside a width x height box at x, y in the CPCL font numbered size, in the order
     * of the SDK's PrintCommands.printText: either bold flag makes it bold; the density is the
     * printer's.
     */
    public void a(int x, int y, String text, int boxWidth, int boxHeight, int size, boolean boldLatin,
                  boolean boldChinese, int density) {
        int cell = SppLink.cellOf(size);
        List<String> lines = SppLink.wrap(String.valueOf(text), boxWidth, cell);
        for (int i = 0; i < lines.size(); i++) {
            int lineY = y + i * (cell + 4);
            if (i > 0 && lineY + cell > y + boxHeight) {
                break;
            }
            drawText(x, lineY, String.valueOf(size), lines.get(i), Rotation.Rotation0, 0, 0,
                    boldLatin || boldChinese ? 1 : 0);
        }
    }

    /** drawBarcode. */
    public void a(int x, int y, BarcodeType type, Rotation rotation, byte[] data, int barHeight, HriPosition hri,
                  int narrow, int ratio) {
        drawBarcode(x, y, type, rotation, data, barHeight, hri, narrow, ratio);
    }

    /** drawBitmap. */
    public void a(int x, int y, Bitmap bitmap) {
        drawBitmap(x, y, bitmap);
    }

    /** drawBox. */
    public void a(int x, int y, int boxWidth, int boxHeight, int thickness) {
        drawBox(x, y, boxWidth, boxHeight, thickness);
    }

    /** drawInverseText. */
    public void a(int x, int y, String font, int size, String text, int xMag, int yMag, int blockHeight) {
        drawInverseText(x, y, font, size, text, xMag, yMag, blockHeight);
    }

    private static String textCommand(Rotation rotation) {
        return rotation == Rotation.Rotation0 ? "TEXT" : "TEXT" + rotation.getRotation() * 90;
    }

    private synchronized void add(String command) {
        body.append(command).append("\r\n");
    }
}
