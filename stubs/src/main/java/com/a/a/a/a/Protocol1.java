// Stand-in for Protocol1 of the label printer SDK the app ships under renamed packages (com.a.a):
// the BPLZ (ZPL-style) instruction set, which CommandSet.Builder selects for InstructionType.BPLZ.
package com.a.a.a.a;

import com.a.a.a.c.BarcodeType;
import com.a.a.b.a.Channel;

import java.nio.charset.StandardCharsets;

/**
 * BPLZ commands: ^FO fields in dots, orientation letters N, R, I, B.
 */
class Protocol1 extends BaseProtocol {

    private Protocol1(Channel channel) {
        super(channel);
    }

    static Protocol1 create(Channel channel) {
        return new Protocol1(channel);
    }

    private static String orientation(int degrees) {
        return String.valueOf("NRIB".charAt(degrees / 90 % 4));
    }

    @Override
    String box(int x1, int y1, int x2, int y2, int thickness) {
        return "^FO" + x1 + "," + y1 + "^GB" + (x2 - x1) + "," + (y2 - y1) + "," + thickness + "^FS";
    }

    @Override
    byte[] bitmap(int x, int y, int rowBytes, int height, byte[] rows) {
        return ("^FO" + x + "," + y + "^GFA," + rows.length + "," + rows.length + "," + rowBytes + "," + hex(rows) + "^FS")
                .getBytes(StandardCharsets.US_ASCII);
    }

    @Override
    String barcode(int x, int y, String symbology, int degrees, String content, int narrow, int height, boolean readable) {
        return "^FO" + x + "," + y + "^BY" + narrow + "^B" + symbology + orientation(degrees) + "," + height + ","
                + (readable ? "Y" : "N") + ",N,N^FD" + content + "^FS";
    }

    @Override
    String text(int x, int y, String font, int size, int degrees, boolean bold, String text) {
        return "^FO" + x + "," + y + "^A" + font + orientation(degrees) + "," + size + "," + size + "^FD" + text + "^FS";
    }

    @Override
    String qrCode(int x, int y, int size, int degrees, String content) {
        return "^FO" + x + "," + y + "^BQN,2," + size + "^FDMA," + content + "^FS";
    }

    @Override
    String ellipse(int x1, int y1, int x2, int y2, int thickness) {
        return "^FO" + x1 + "," + y1 + "^GE" + (x2 - x1) + "," + (y2 - y1) + "," + thickness + "^FS";
    }

    @Override
    String position(int offset, int location) {
        return "^LH" + location + "," + offset;
    }

    @Override
    String symbology(BarcodeType type) {
        return type == BarcodeType.Code39 ? "3" : "C";
    }

    @Override
    byte[] statusQuery() {
        return "~HS".getBytes(StandardCharsets.US_ASCII);
    }
}
