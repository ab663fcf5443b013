// Stand-in for the XP-series (Xprinter) CPCL printer SDK. The app's code calls this class both by
// its readable name and by the short names of the obfuscated copy it was built against (c.a.a:
// s, e, a, d, mw, mv); both sets are here, the short ones passing on to the readable ones. The
// drawing calls build one CPCL page; print() sends it over the SPP link. Only the members called.
package xprinter.cpcl;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.List;

import stubdevice.SppLink;

/**
 * One XP printer: connection, page builder and status. Text sizes are character heights in dots
 * (16 and below use the 16-dot font, larger sizes the 24-dot font magnified); rotations are in
 * degrees.
 */
public class CpclPrinter {

    private final SppLink link = new SppLink();
    private final StringBuilder page = new StringBuilder();
    private int pageWidth;
    private int pageHeight;
    private int offset;

    /** A printer known by its Bluetooth name (not needed here); nothing is opened until connect. */
    public CpclPrinter(String name) {
    }

    public boolean connect(String address) {
        return link.open(address);
    }

    public void disconnect() {
        link.close();
    }

    /** Starts a new page of width x height dots, shifted right by offset. */
    public void setupPage(int width, int height, int offset) {
        synchronized (page) {
            page.setLength(0);
        }
        this.pageWidth = width;
        this.pageHeight = height;
        this.offset = offset;
    }

    /** A line between two points; the style is accepted as given (CPCL has one line style). */
    public void drawLine(int x0, int y0, int x1, int y1, int width, int style) {
        add("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    /**
     * Text at x, y; with a width above 0 it is wrapped to that width (and to the height, when given).
     * bold 1 thickens it.
     */
    public void drawText(int x, int y, int width, int height, String text, int size, int bold, int rotate) {
        int font = size <= 16 ? 55 : 24;
        int mag = size <= 16 ? 1 : Math.max(1, Math.round(size / 24f));
        int cell = SppLink.cellOf(font) * mag;
        String content = String.valueOf(text);
        List<String> lines = width > 0 ? SppLink.wrap(content, width, cell) : Collections.singletonList(content);
        if (mag > 1) {
            add("SETMAG " + mag + " " + mag);
        }
        if (bold != 0) {
            add("SETBOLD " + bold);
        }
        for (int i = 0; i < lines.size(); i++) {
            int lineY = y + i * cell;
            if (height > 0 && i > 0 && lineY + cell > y + height) {
                break;
            }
            add(textCommand(rotate) + " " + font + " 0 " + x + " " + lineY + " " + lines.get(i));
        }
        if (bold != 0) {
            add("SETBOLD 0");
        }
        if (mag > 1) {
            add("SETMAG 0 0");
        }
    }

    /** A Code 128 barcode; hri above 0 prints the number under it, rotate 90 turns it upright. */
    public void drawBarcode(int x, int y, int height, int lineWidth, String text, int hri, int rotate) {
        if (hri > 0) {
            add("BARCODE-TEXT 7 0 5");
        }
        add((rotate == 0 ? "BARCODE" : "VBARCODE") + " 128 " + lineWidth + " 1 " + height + " " + x + " " + y + " " + text);
        if (hri > 0) {
            add("BARCODE-TEXT OFF");
        }
    }

    /** A bitmap drawn width x height dots at x, y (scaled when its own size differs). */
    public void drawBitmap(int x, int y, Bitmap bitmap, int width, int height) {
        Bitmap drawn = bitmap;
        if (width > 0 && height > 0 && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            drawn = Bitmap.createScaledBitmap(bitmap, width, height, false);
        }
        synchronized (page) {
            page.append(SppLink.graphic(x, y, drawn));
        }
    }

    public void drawBox(int x0, int y0, int x1, int y1, int width) {
        add("BOX " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    /** Text printed white on black. */
    public void drawInverseText(int x, int y, String text, int size, int rotate) {
        drawText(x, y, 0, 0, text, size, 0, rotate);
        int mag = size <= 16 ? 1 : Math.max(1, Math.round(size / 24f));
        int cell = SppLink.cellOf(size <= 16 ? 55 : 24) * mag;
        add("INVERSE-LINE " + x + " " + y + " " + (x + SppLink.textWidth(String.valueOf(text), cell)) + " " + y + " " + cell);
    }

    /** Sends the page: header, page width, the drawing commands, FORM and PRINT. */
    public void print() {
        String body;
        synchronized (page) {
            body = page.toString();
            page.setLength(0);
        }
        link.write("! " + offset + " 200 200 " + pageHeight + " 1\r\n"
                + "PAGE-WIDTH " + pageWidth + "\r\n"
                + body
                + "FORM\r\nPRINT\r\n");
    }

    /**
     * Printer status: 0 ready, 1 cover open, 2 no paper, 16 printing, -1 no answer.
     */
    public int mv() {
        int status = link.queryStatus();
        if (status < 0) {
            return -1;
        }
        if ((status & SppLink.STATUS_COVER_OPEN) != 0) {
            return 1;
        }
        if ((status & SppLink.STATUS_PAPER_OUT) != 0) {
            return 2;
        }
        if ((status & SppLink.STATUS_PRINTING) != 0) {
            return 16;
        }
        return 0;
    }

    // ---------------------------------------------------------------------------------------------
    // The obfuscated copy's names (c.a.a), as the app calls them.

    /** setupPage. */
    public void s(int width, int height, int offset) {
        setupPage(width, height, offset);
    }

    /** drawLine. */
    public void e(int x0, int y0, int x1, int y1, int width, int style) {
        drawLine(x0, y0, x1, y1, width, style);
    }

    /** drawText. */
    public void a(int x, int y, int width, int height, String text, int size, int bold, int rotate) {
        drawText(x, y, width, height, text, size, bold, rotate);
    }

    /** drawBarcode. */
    public void a(int x, int y, int height, int lineWidth, String text, int hri, int rotate) {
        drawBarcode(x, y, height, lineWidth, text, hri, rotate);
    }

    /** drawBitmap. */
    public void a(int x, int y, Bitmap bitmap, int width, int height) {
        drawBitmap(x, y, bitmap, width, height);
    }

    /** drawInverseText. */
    public void a(int x, int y, String text, int size, int rotate) {
        drawInverseText(x, y, text, size, rotate);
    }

    /** drawBox. */
    public void d(int x0, int y0, int x1, int y1, int width) {
        drawBox(x0, y0, x1, y1, width);
    }

    /** print. */
    public void mw() {
        print();
    }

    private static String textCommand(int rotate) {
        switch (rotate) {
            case 90:
                return "TEXT90";
            case 180:
                return "TEXT180";
            case 270:
                return "TEXT270";
            default:
                return "TEXT";
        }
    }

    private void add(String command) {
        synchronized (page) {
            page.append(command).append("\r\n");
        }
    }
}
