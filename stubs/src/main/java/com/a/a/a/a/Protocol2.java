// Stand-in for Protocol2 of the label printer SDK the app ships under renamed packages (com.a.a):
// the BPLE (EPL-style) instruction set, which CommandSet.Builder selects for InstructionType.BPLE.
package com.a.a.a.a;

import com.a.a.a.c.BarcodeType;
import com.a.a.b.a.Channel;

import java.nio.charset.StandardCharsets;

/**
 * BPLE commands: one line each, rotation 0..3, bitmaps with 0 for a dark dot.
 */
class Protocol2 extends BaseProtocol {

    private Protocol2(Channel channel) {
        super(channel);
    }

    static Protocol2 create(Channel channel) {
        return new Protocol2(channel);
    }

    /** The feed family BPLE uses. */
    class FeedCommandsImpl2 extends FeedCommandsImpl {
    }

    @Override
    String box(int x1, int y1, int x2, int y2, int thickness) {
        return "X" + x1 + "," + y1 + "," + thickness + "," + x2 + "," + y2 + "\r\n";
    }

    @Override
    byte[] bitmap(int x, int y, int rowBytes, int height, byte[] rows) {
        byte[] inverted = new byte[rows.length];
        for (int i = 0; i < rows.length; i++) {
            inverted[i] = (byte) ~rows[i];
        }
        return join("GW" + x + "," + y + "," + rowBytes + "," + height + ",", inverted, "\r\n");
    }

    @Override
    String barcode(int x, int y, String symbology, int degrees, String content, int narrow, int height, boolean readable) {
        return "B" + x + "," + y + "," + degrees / 90 + "," + symbology + "," + narrow + "," + narrow * 2 + "," + height
                + "," + (readable ? "B" : "N") + ",\"" + content + "\"\r\n";
    }

    @Override
    String text(int x, int y, String font, int size, int degrees, boolean bold, String text) {
        return "A" + x + "," + y + "," + degrees / 90 + "," + font + "," + Math.max(1, size) + "," + Math.max(1, size)
                + ",N,\"" + text + "\"\r\n";
    }

    @Override
    String qrCode(int x, int y, int size, int degrees, String content) {
        return "b" + x + "," + y + ",Q,s" + size + ",\"" + content + "\"\r\n";
    }

    /** BPLE has no ellipse: its bounding box is drawn. */
    @Override
    String ellipse(int x1, int y1, int x2, int y2, int thickness) {
        return box(x1, y1, x2, y2, thickness);
    }

    @Override
    String position(int offset, int location) {
        return "R" + location + "," + offset + "\r\n";
    }

    @Override
    String symbology(BarcodeType type) {
        return type == BarcodeType.Code39 ? "3" : "1";
    }

    @Override
    byte[] statusQuery() {
        return "^ee\r\n".getBytes(StandardCharsets.US_ASCII);
    }
}
