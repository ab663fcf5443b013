// Stand-in for Protocol3 of the label printer SDK the app ships under renamed packages (com.a.a):
// the BPLT (TSPL-style) instruction set, which CommandSet.Builder selects for InstructionType.BPLT.
package com.a.a.a.a;

import com.a.a.a.c.BarcodeType;
import com.a.a.b.a.Channel;

/**
 * BPLT commands: one line each, rotation in degrees, bitmaps with 0 for a dark dot.
 */
class Protocol3 extends BaseProtocol {

    private Protocol3(Channel channel) {
        super(channel);
    }

    static Protocol3 create(Channel channel) {
        return new Protocol3(channel);
    }

    /** The decoder BPLT uses: its status answer is one byte, read the same way. */
    class DecoderImpl2 extends DecoderImpl {
    }

    @Override
    String box(int x1, int y1, int x2, int y2, int thickness) {
        return "BOX " + x1 + "," + y1 + "," + x2 + "," + y2 + "," + thickness + "\r\n";
    }

    @Override
    byte[] bitmap(int x, int y, int rowBytes, int height, byte[] rows) {
        byte[] inverted = new byte[rows.length];
        for (int i = 0; i < rows.length; i++) {
            inverted[i] = (byte) ~rows[i];
        }
        return join("BITMAP " + x + "," + y + "," + rowBytes + "," + height + ",0,", inverted, "\r\n");
    }

    @Override
    String barcode(int x, int y, String symbology, int degrees, String content, int narrow, int height, boolean readable) {
        return "BARCODE " + x + "," + y + ",\"" + symbology + "\"," + height + "," + (readable ? 1 : 0) + "," + degrees
                + "," + narrow + "," + narrow * 2 + ",\"" + content + "\"\r\n";
    }

    @Override
    String text(int x, int y, String font, int size, int degrees, boolean bold, String text) {
        return "TEXT " + x + "," + y + ",\"" + font + "\"," + degrees + "," + Math.max(1, size) + "," + Math.max(1, size)
                + ",\"" + text + "\"\r\n";
    }

    @Override
    String qrCode(int x, int y, int size, int degrees, String content) {
        return "QRCODE " + x + "," + y + ",L," + size + ",A," + degrees + ",\"" + content + "\"\r\n";
    }

    @Override
    String ellipse(int x1, int y1, int x2, int y2, int thickness) {
        return "ELLIPSE " + x1 + "," + y1 + "," + (x2 - x1) + "," + (y2 - y1) + "," + thickness + "\r\n";
    }

    @Override
    String position(int offset, int location) {
        return "REFERENCE " + location + "," + offset + "\r\n";
    }

    @Override
    String symbology(BarcodeType type) {
        return type == BarcodeType.Code39 ? "39" : "128";
    }

    @Override
    byte[] statusQuery() {
        return new byte[]{0x1B, '!', '?'};
    }
}
