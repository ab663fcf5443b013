// Stand-in for Protocol4 of the label printer SDK the app ships under renamed packages (com.a.a):
// the BPLC (CPCL-style) instruction set, which CommandSet.Builder selects for InstructionType.BPLC, the one the app uses.
package com.a.a.a.a;

import com.a.a.a.c.BarcodeType;
import com.a.a.b.a.Channel;

import java.nio.charset.StandardCharsets;

/**
 * BPLC commands: CPCL lines in dots; status query ESC 'h', answered by one byte whose bit 0 means
 * paper out and bit 1 cover open.
 */
class Protocol4 extends BaseProtocol {

    private Protocol4(Channel channel) {
        super(channel);
    }

    static Protocol4 create(Channel channel) {
        return new Protocol4(channel);
    }

    /** The status family BPLC uses. */
    class StatusCommandsImpl2 extends StatusCommandsImpl {
    }

    @Override
    String box(int x1, int y1, int x2, int y2, int thickness) {
        return "BOX " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + thickness + "\r\n";
    }

    @Override
    byte[] bitmap(int x, int y, int rowBytes, int height, byte[] rows) {
        return ("EG " + rowBytes + " " + height + " " + x + " " + y + " " + hex(rows) + "\r\n")
                .getBytes(StandardCharsets.US_ASCII);
    }

    @Override
    String barcode(int x, int y, String symbology, int degrees, String content, int narrow, int height, boolean readable) {
        String bars = (degrees == 0 ? "BARCODE " : "VBARCODE ") + symbology + " " + narrow + " 1 " + height + " " + x + " "
                + y + " " + content + "\r\n";
        return readable ? "BARCODE-TEXT 7 0 5\r\n" + bars + "BARCODE-TEXT OFF\r\n" : bars;
    }

    @Override
    String text(int x, int y, String font, int size, int degrees, boolean bold, String text) {
        String command = (degrees == 0 ? "TEXT " : "TEXT" + degrees + " ") + font + " " + size + " " + x + " " + y + " "
                + text + "\r\n";
        return bold ? "SETBOLD 1\r\n" + command + "SETBOLD 0\r\n" : command;
    }

    @Override
    String qrCode(int x, int y, int size, int degrees, String content) {
        return "B QR " + x + " " + y + " M 2 U " + size + "\r\nMA," + content + "\r\nENDQR\r\n";
    }

    /** BPLC has no ellipse: its bounding box is drawn. */
    @Override
    String ellipse(int x1, int y1, int x2, int y2, int thickness) {
        return box(x1, y1, x2, y2, thickness);
    }

    /** The offset is fed before the label; the location is given per drawing command. */
    @Override
    String position(int offset, int location) {
        return "PREFEED " + offset + "\r\n";
    }

    @Override
    String symbology(BarcodeType type) {
        return type == BarcodeType.Code39 ? "39" : "128";
    }

    @Override
    byte[] statusQuery() {
        return new byte[]{0x1B, 0x68};
    }
}
