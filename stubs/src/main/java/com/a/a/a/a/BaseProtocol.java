// Stand-in support for the missing protocol classes of the label printer SDK the app ships under
// renamed packages (com.a.a): what Protocol1..Protocol5 share. Each protocol spells the commands in
// its own instruction language; the command families CommandSet.Builder builds (as inner classes of
// the chosen protocol) write them to the channel.
package com.a.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.a.a.a.b.Decoder;
import com.a.a.a.b.FeedCommands;
import com.a.a.a.b.LineCommands;
import com.a.a.a.b.MoveCommands;
import com.a.a.a.b.PrintCommands;
import com.a.a.a.b.StatusCommands;
import com.a.a.a.c.Alignment;
import com.a.a.a.c.BarcodeType;
import com.a.a.a.c.Rotation;
import com.a.a.b.a.Channel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One instruction set bound to one channel. Coordinates given to the print commands are taken
 * relative to the origin that moveTo sets (0, 0 at first).
 */
abstract class BaseProtocol {

    protected final Channel channel;
    private int originX;
    private int originY;

    BaseProtocol(Channel channel) {
        this.channel = channel;
    }

    // The instruction language -------------------------------------------------------------------

    abstract String box(int x1, int y1, int x2, int y2, int thickness);

    /** Command for a bitmap given as packed rows, one bit a dot, a dark dot being 1. */
    abstract byte[] bitmap(int x, int y, int rowBytes, int height, byte[] rows);

    /** symbology is the protocol's own name of the code; degrees is 0, 90, 180 or 270. */
    abstract String barcode(int x, int y, String symbology, int degrees, String content, int narrow, int height,
                            boolean readable);

    abstract String text(int x, int y, String font, int size, int degrees, boolean bold, String text);

    abstract String qrCode(int x, int y, int size, int degrees, String content);

    abstract String ellipse(int x1, int y1, int x2, int y2, int thickness);

    /** Label reference point: offset down the label, location across it. */
    abstract String position(int offset, int location);

    /** The protocol's own name of a one-dimensional symbology. */
    abstract String symbology(BarcodeType type);

    abstract byte[] statusQuery();

    // Shared helpers ------------------------------------------------------------------------------

    static byte[] pack(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int rowBytes = (width + 7) / 8;
        byte[] rows = new byte[rowBytes * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = image.getPixel(x, y);
                int grey = (Color.red(pixel) * 30 + Color.green(pixel) * 59 + Color.blue(pixel) * 11) / 100;
                if (Color.alpha(pixel) >= 128 && grey < 128) {
                    rows[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return rows;
    }

    static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
        }
        return sb.toString().toUpperCase();
    }

    static byte[] join(String head, byte[] data, String tail) {
        byte[] h = head.getBytes(StandardCharsets.US_ASCII);
        byte[] t = tail.getBytes(StandardCharsets.US_ASCII);
        byte[] all = new byte[h.length + data.length + t.length];
        System.arraycopy(h, 0, all, 0, h.length);
        System.arraycopy(data, 0, all, h.length, data.length);
        System.arraycopy(t, 0, all, h.length + data.length, t.length);
        return all;
    }

    private void send(String command) throws IOException, InterruptedException {
        channel.write(command);
    }

    // Command families ----------------------------------------------------------------------------

    class LineCommandsImpl implements LineCommands {
    }

    class MoveCommandsImpl implements MoveCommands {
        @Override
        public void setPosition(int offset, int location) throws IOException, InterruptedException {
            send(position(offset, location));
        }
    }

    class PrintCommandsImpl implements PrintCommands {

        @Override
        public void moveTo(int x, int y) {
            originX = x;
            originY = y;
        }

        @Override
        public void drawBox(int x1, int y1, int x2, int y2, int thickness) throws IOException, InterruptedException {
            send(box(originX + x1, originY + y1, originX + x2, originY + y2, thickness));
        }

        @Override
        public void printBitmap(int x, int y, Bitmap image) throws IOException, InterruptedException {
            if (image == null) {
                throw new IllegalArgumentException("image");
            }
            channel.write(bitmap(originX + x, originY + y, (image.getWidth() + 7) / 8, image.getHeight(), pack(image)));
        }

        /** height2 above 0 prints the readable number with the bars; the alignment is not used. */
        @Override
        public void printBarcode(int x, int y, BarcodeType barcodeType, Rotation rotation, byte[] content, int width,
                                 Alignment alignment, int height, int height2)
                throws IOException, InterruptedException {
            send(barcode(originX + x, originY + y, symbology(barcodeType), rotation.getRotation() * 90,
                    new String(content, StandardCharsets.US_ASCII), width, height, height2 > 0));
        }

        /** Text in the built-in font; size is the font size code, any bold flag makes it bold. */
        @Override
        public void printText(int x, int y, String text, int space, int size, int hEnBlode, boolean vEnBold,
                              boolean vCnBold, int density) throws IOException, InterruptedException {
            send(text(originX + x, originY + y, "0", size, 0, hEnBlode != 0 || vEnBold || vCnBold, text));
        }

        @Override
        public void printEncodedText(int x, int y, String text, int space, String font, int size, int style,
                                     int density) throws IOException, InterruptedException {
            send(text(originX + x, originY + y, font, size, 0, style != 0, text));
        }

        /**
         * symbology "2" is a QR code (height is its module size), "1" Code 39; the others are printed
         * as Code 128.
         */
        @Override
        public void printCode(int x, int y, String symbology, String text, Rotation orientation, int size, int height,
                              int textPosition) throws IOException, InterruptedException {
            int degrees = orientation.getRotation() * 90;
            if ("2".equals(symbology)) {
                send(qrCode(originX + x, originY + y, height, degrees, text));
            } else {
                BarcodeType type = "1".equals(symbology) ? BarcodeType.Code39 : BarcodeType.Code128;
                send(barcode(originX + x, originY + y, symbology(type), degrees, text, size, height, textPosition > 0));
            }
        }

        @Override
        public void drawEllipse(int x1, int y1, int x2, int y2, int size) throws IOException, InterruptedException {
            send(ellipse(originX + x1, originY + y1, originX + x2, originY + y2, size));
        }
    }

    class StatusCommandsImpl implements StatusCommands {
    }

    class FeedCommandsImpl implements FeedCommands {
    }

    /** Sends the status query and reads the printer's answer into the buffer; returns its length. */
    class DecoderImpl implements Decoder {
        @Override
        public int decode(byte[] buffer) throws IOException, InterruptedException {
            channel.write(statusQuery());
            return channel.read(buffer);
        }
    }
}
