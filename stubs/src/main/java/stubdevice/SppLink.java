// Stand-in support, not a vendor class: the Bluetooth serial (SPP) link and the CPCL helpers shared by
// the label printer SDK stand-ins (cpcl.PrinterHelper, com.qr.print.CpclPrintEngine,
// xprinter.cpcl.CpclPrinter, com.label.print.sdk.*). The printer is the device at the other end of
// the RFCOMM socket: whatever the printer would receive is written to the socket's output stream
// (on the test host Robolectric's BluetoothSocket, whose output is recorded), and status replies are
// read from its input stream.
package stubdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One open SPP link to a paired printer, plus the CPCL text helpers the SDK stand-ins share.
 * <p>
 * Status exchange of the stand-ins: the query is ESC 'h' (0x1B 0x68); the printer answers one byte
 * whose bit 0 means paper out, bit 1 cover open and bit 2 printing, 0 meaning ready. No answer
 * within two seconds counts as an error.
 */
public class SppLink {

    /** Serial Port Profile service id. */
    public static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** Encoding of the command text; covers the Chinese the labels carry. */
    public static final Charset CHARSET = Charset.forName("GB18030");
    public static final int STATUS_PAPER_OUT = 0x01;
    public static final int STATUS_COVER_OPEN = 0x02;
    public static final int STATUS_PRINTING = 0x04;
    private static final byte[] STATUS_QUERY = {0x1B, 0x68};
    private static final long REPLY_TIMEOUT = 2000;

    private BluetoothDevice device;
    private BluetoothSocket socket;
    private OutputStream out;
    private InputStream in;

    /**
     * Connects to the paired device with this address; false when the adapter, the device or the
     * socket fails.
     */
    public synchronized boolean open(String address) {
        close();
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return false;
            }
            device = adapter.getRemoteDevice(address);
            socket = device.createRfcommSocketToServiceRecord(SPP);
            socket.connect();
            out = socket.getOutputStream();
            in = socket.getInputStream();
            return true;
        } catch (Exception e) {
            close();
            return false;
        }
    }

    public synchronized boolean isOpen() {
        return out != null;
    }

    /** Name of the connected device, or "" when nothing is connected. */
    public synchronized String deviceName() {
        if (device == null || device.getName() == null) {
            return "";
        }
        return device.getName();
    }

    public synchronized boolean write(byte[] data) {
        if (out == null) {
            return false;
        }
        try {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean write(String text) {
        return write(text.getBytes(CHARSET));
    }

    /**
     * Sends the status query and returns the answer byte (0 = ready, see the STATUS_ bits), or -1
     * when the link is closed or the printer does not answer in time.
     */
    public synchronized int queryStatus() {
        if (!write(STATUS_QUERY)) {
            return -1;
        }
        long end = System.currentTimeMillis() + REPLY_TIMEOUT;
        try {
            while (System.currentTimeMillis() < end) {
                if (in.available() > 0) {
                    return in.read() & 0xFF;
                }
                Thread.sleep(20);
            }
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return -1;
    }

    public synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignore) {
            }
        }
        socket = null;
        device = null;
        out = null;
        in = null;
    }

    // ---------------------------------------------------------------------------------------------
    // CPCL helpers

    /**
     * Width in dots of the character cell of a CPCL font number (the font's Chinese characters
     * are this wide and this high, Latin characters half as wide).
     */
    public static int cellOf(int font) {
        switch (font) {
            case 1:
            case 55:
                return 16;
            case 3:
                return 32;
            case 4:
                return 48;
            case 9:
                return 56;
            case 10:
                return 96;
            case 20:
                return 20;
            default:
                return 24;
        }
    }

    /** Printed width of a text in dots for a character cell: ASCII half a cell, others a cell. */
    public static int textWidth(String text, int cell) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += text.charAt(i) < 0x80 ? cell / 2 : cell;
        }
        return width;
    }

    /** Splits a text into lines no wider than width dots. */
    public static List<String> wrap(String text, int width, int cell) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        int used = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int w = c < 0x80 ? cell / 2 : cell;
            if (used + w > width && line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
                used = 0;
            }
            line.append(c);
            used += w;
        }
        if (line.length() > 0) {
            lines.add(line.toString());
        }
        return lines;
    }

    /**
     * The CPCL EXPANDED-GRAPHICS command for a bitmap at x, y: one bit a dot, a dark dot is 1,
     * rows padded to whole bytes, written as hex.
     */
    public static String graphic(int x, int y, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        StringBuilder hex = new StringBuilder(rowBytes * height * 2);
        for (int row = 0; row < height; row++) {
            for (int b = 0; b < rowBytes; b++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int col = b * 8 + bit;
                    if (col < width && isDark(bitmap.getPixel(col, row))) {
                        value |= 0x80 >> bit;
                    }
                }
                hex.append(Character.forDigit(value >> 4, 16)).append(Character.forDigit(value & 0x0F, 16));
            }
        }
        return "EG " + rowBytes + " " + height + " " + x + " " + y + " " + hex.toString().toUpperCase() + "\r\n";
    }

    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int grey = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
        return grey < 128;
    }
}
