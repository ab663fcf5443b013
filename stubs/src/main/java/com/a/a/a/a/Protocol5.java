// Stand-in for Protocol5 of the label printer SDK the app ships under renamed packages (com.a.a):
// the BPLA (DPL-style) instruction set, which CommandSet.Builder selects for InstructionType.BPLA.
package com.a.a.a.a;

import com.a.a.a.c.BarcodeType;
import com.a.a.b.a.Channel;

import java.nio.charset.StandardCharsets;

/**
 * BPLA label-format records: rotation digit 1..4, font or symbology letter, multipliers, then row
 * and column in dots.
 */
class Protocol5 extends BaseProtocol {

    private Protocol5(Channel channel) {
        super(channel);
    }

    static Protocol5 create(Channel channel) {
        return new Protocol5(channel);
    }

    /** The print family BPLA uses: the shared commands in this protocol's records. */
    class PrintCommandsImpl2 extends PrintCommandsImpl {
    }

    private static String record(int degrees, String kind, int wide, int narrow, int height, int x, int y, String data) {
        return String.format("%d%s%d%d%03d%04d%04d%s\r\n", degrees / 90 % 4 + 1, kind, wide, narrow, height, y, x, data);
    }

    @Override
    String box(int x1, int y1, int x2, int y2, int thickness) {
        return String.format("1X11000%04d%04dB%03d%03d%03d%03d\r\n", y1, x1, x2 - x1, y2 - y1, thickness, thickness);
    }

    @Override
    byte[] bitmap(int x, int y, int rowBytes, int height, byte[] rows) {
        return (String.format("1Y11000%04d%04d", y, x) + rowBytes + "," + height + "," + hex(rows) + "\r\n")
                .getBytes(StandardCharsets.US_ASCII);
    }

    @Override
    String barcode(int x, int y, String symbology, int degrees, String content, int narrow, int height, boolean readable) {
        String kind = readable ? symbology.toUpperCase() : symbology.toLowerCase();
        return record(degrees, kind, narrow * 2, narrow, height, x, y, content);
    }

    @Override
    String text(int x, int y, String font, int size, int degrees, boolean bold, String text) {
        return record(degrees, "9", 1, 1, size, x, y, text);
    }

    @Override
    String qrCode(int x, int y, int size, int degrees, String content) {
        return record(degrees, "W1D", size, size, 0, x, y, content);
    }

    /** BPLA has no ellipse: its bounding box is drawn. */
    @Override
    String ellipse(int x1, int y1, int x2, int y2, int thickness) {
        return box(x1, y1, x2, y2, thickness);
    }

    @Override
    String position(int offset, int location) {
        return String.format("R%04d\r\nC%04d\r\n", offset, location);
    }

    @Override
    String symbology(BarcodeType type) {
        return type == BarcodeType.Code39 ? "A" : "E";
    }

    @Override
    byte[] statusQuery() {
        return new byte[]{0x01, 'A'};
    }
}
