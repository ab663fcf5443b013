// Stand-in for the HM-A300 printer SDK's static CPCL helper (package cpcl). Each drawing call adds
// its CPCL command to the page; Print() sends the page to the printer over the SPP link opened by
// PortOpenBT. Only the members the app calls.
package cpcl;

import android.graphics.Bitmap;

import java.util.List;

import stubdevice.SppLink;

/**
 * Static CPCL page builder for HM-A300 printers: one printer connection and one page at a time.
 * Coordinates, fonts and sizes are CPCL's and are passed as the app gives them (mostly as text).
 * Methods return 0 on success and -1 on failure.
 */
public class PrinterHelper {

    public static final String TEXT = "TEXT";
    public static final String BARCODE = "BARCODE";
    public static final String VBARCODE = "VBARCODE";
    public static final String code128 = "128";

    private static final SppLink LINK = new SppLink();
    private static final StringBuilder PAGE = new StringBuilder();

    /** Opens the Bluetooth serial link to the printer with this address. */
    public static int PortOpenBT(String address) {
        synchronized (PAGE) {
            PAGE.setLength(0);
        }
        return LINK.open(address) ? 0 : -1;
    }

    public static int PortClose() {
        LINK.close();
        return 0;
    }

    /**
     * Asks the printer for its state: 0 ready, 1 printing, 2 no paper, 6 cover open, -1 no answer.
     */
    public static int getstatus() {
        int status = LINK.queryStatus();
        if (status < 0) {
            return -1;
        }
        if ((status & SppLink.STATUS_PAPER_OUT) != 0) {
            return 2;
        }
        if ((status & SppLink.STATUS_COVER_OPEN) != 0) {
            return 6;
        }
        if ((status & SppLink.STATUS_PRINTING) != 0) {
            return 1;
        }
        return 0;
    }

    /** Starts a page: the CPCL header "! offset hRes vRes height qty". */
    public static int printAreaSize(String offset, String horizontal, String vertical, String height, String qty) {
        synchronized (PAGE) {
            PAGE.setLength(0);
        }
        return add("! " + offset + " " + horizontal + " " + vertical + " " + height + " " + qty);
    }

    public static int Text(String command, String font, String size, String x, String y, String data) {
        return add(command + " " + font + " " + size + " " + x + " " + y + " " + data);
    }

    /**
     * A barcode; with underText the human-readable line is added below it in the given font, size
     * and offset.
     */
    public static int Barcode(String command, String type, String width, String ratio, String height, String x,
                              String y, boolean underText, String number, String size, String offset, String data) {
        if (underText) {
            add("BARCODE-TEXT " + number + " " + size + " " + offset);
        }
        add(command + " " + type + " " + width + " " + ratio + " " + height + " " + x + " " + y + " " + data);
        if (underText) {
            add("BARCODE-TEXT OFF");
        }
        return 0;
    }

    public static int Box(String x0, String y0, String x1, String y1, String width) {
        return add("BOX " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public static int Line(String x0, String y0, String x1, String y1, String width) {
        return add("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public static int SetBold(String level) {
        return add("SETBOLD " + level);
    }

    public static int SetMag(String width, String height) {
        return add("SETMAG " + width + " " + height);
    }

    /** A bitmap at x, y as expanded graphics; the mode is accepted as given. */
    public static int Expanded(String x, String y, Bitmap bitmap, int mode) {
        synchronized (PAGE) {
            PAGE.append(SppLink.graphic(Integer.parseInt(x), Integer.parseInt(y), bitmap));
        }
        return 0;
    }

    /**
     * Text wrapped to lines no wider than width dots in the given font, one line under the other;
     * bold and reverse (white on black) apply to every line.
     */
    public static int AutLine(String x, String y, int width, int font, boolean bold, boolean reverse, String text) {
        int cell = SppLink.cellOf(font);
        int left = Integer.parseInt(x);
        int top = Integer.parseInt(y);
        List<String> lines = SppLink.wrap(text, width, cell);
        if (bold) {
            add("SETBOLD 1");
        }
        for (int i = 0; i < lines.size(); i++) {
            int lineY = top + i * (cell + 4);
            add(TEXT + " " + font + " 0 " + left + " " + lineY + " " + lines.get(i));
            if (reverse) {
                add("INVERSE-LINE " + left + " " + lineY + " " + (left + width) + " " + lineY + " " + cell);
            }
        }
        if (bold) {
            add("SETBOLD 0");
        }
        return 0;
    }

    /** Text centred within width dots starting at x. */
    public static int AutCenter(String command, String x, String y, int width, int font, String text) {
        int left = Integer.parseInt(x) + Math.max(0, (width - SppLink.textWidth(text, SppLink.cellOf(font))) / 2);
        return add(command + " " + font + " 0 " + left + " " + y + " " + text);
    }

    /** Background (watermark) text of the given size and darkness. */
    public static int PrintBackground(int x, int y, int size, int darkness, String text) {
        add("BACKGROUND " + darkness);
        add("BACK-TEXT 24 " + size + " " + x + " " + y + " " + text);
        return add("BACKGROUND 0");
    }

    public static int Form() {
        return add("FORM");
    }

    /** Ends the page and sends it to the printer. */
    public static int Print() {
        String page;
        synchronized (PAGE) {
            PAGE.append("PRINT\r\n");
            page = PAGE.toString();
            PAGE.setLength(0);
        }
        return LINK.write(page) ? 0 : -1;
    }

    private static int add(String command) {
        synchronized (PAGE) {
            PAGE.append(command).append("\r\n");
        }
        return 0;
    }
}
