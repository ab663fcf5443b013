/*
 * Exposes a printing API by forwarding every call unchanged to one CpclPrintEngine built in the
 * constructor, returning its booleans and strings as they come. Apart from the two constants, the
 * wrapper holds only that engine, so connection, page setup and drawn content all live inside the
 * engine and persist across calls on the same instance. Any required ordering, such as connecting
 * or calling pageSetup before drawing and print, is left to the engine and is not checked here.
 */
package com.qr.print;

import android.graphics.Bitmap;

public class PrintPP_CPCL {
    public static final String Author = "jdoe(jdoe@mail.example)  weixin: jdoe_dev  QQ: 10000000";
    public static final String Version = "2.2.2_20180320";
    /**
     * Created once per wrapper and never reassigned, so every call on one instance works against
     * the same engine state.
     */
    private CpclPrintEngine printPP;

    public PrintPP_CPCL() {
        printPP = new CpclPrintEngine();
    }

    public boolean connect(String port) {
        return printPP.connect(port);
    }

    public boolean connect(String port, String printType) {
        return printPP.connect(port, printType);
    }

    /**
     * Differs from the two-argument connect only in which engine method is invoked; the wrapper
     * itself adds no logic.
     */
    public boolean connectEX(String port, String printType) {
        return printPP.connectEX(port, printType);
    }

    public void disconnect() {
        printPP.disconnect();
    }

    public boolean isConnected() {
        return printPP.isConnected();
    }

    public boolean portSendCmd(String command) {
        return printPP.portSendCmd(command);
    }

    /**
     * Byte-array overload for raw commands; the string overload above forwards text the same way.
     */
    public boolean portSendCmd(byte[] command) {
        return printPP.portSendCmd(command);
    }

    public String printerStatus() {
        return printPP.printerStatus();
    }

    public String printerType() {
        return printPP.printerType();
    }

    public void pageSetup(int width, int height) {
        printPP.pageSetup(width, height);
    }

    public void drawBarCode(int drawX, int drawY, String code, int barHeight, int narrow, int wide, int eccLevel) {
        printPP.drawBarCode(drawX, drawY, code, barHeight, narrow, wide, eccLevel);
    }

    public void drawBox(int startX, int startY, int width, int height, int boxThickness) {
        printPP.drawBox(startX, startY, width, height, boxThickness);
    }

    public void drawGraphic(int drawX, int drawY, int width, int height, Bitmap bitmapData) {
        printPP.drawGraphic(drawX, drawY, width, height, bitmapData);
    }

    public void drawGraphic2(int drawX, int drawY, int width, int height, Bitmap bitmapData) {
        printPP.drawGraphic2(drawX, drawY, width, height, bitmapData);
    }

    public void drawLine(int startX, int startY, int width, int height, int lineThickness, boolean verticalLine) {
        printPP.drawLine(startX, startY, width, height, lineThickness, verticalLine);
    }

    public void drawQrCode(int drawX, int drawY, String content, int qrCodeEccLevel, int cellWidth, int mouldVersion) {
        printPP.drawQrCode(drawX, drawY, content, qrCodeEccLevel, cellWidth, mouldVersion);
    }

    /**
     * Passes false for the vertical flag, so this call equals the nine-argument overload with
     * vertical set to false.
     */
    public void drawText(int drawX, int drawY, String text, int font, int size, int xMul, boolean bold, boolean reverse) {
        printPP.drawText(drawX, drawY, text, font, size, xMul, bold, reverse, false);
    }

    public void drawText(int drawX, int drawY, String text, int font, int size, int xMul, boolean bold, boolean reverse, boolean vertical) {
        printPP.drawText(drawX, drawY, text, font, size, xMul, bold, reverse, vertical);
    }

    /**
     * Box-text form with width, height and line spacing; passes vertical false, matching the
     * eleven-argument overload below.
     */
    public void drawText(int startX, int startY, int width, int height, String content, int font, int size, int lineSpace, boolean justify, boolean reverse) {
        printPP.drawText(startX, startY, width, height, content, font, size, lineSpace, justify, reverse, false);
    }

    public void drawText(int startX, int startY, int width, int height, String content, int font, int size, int lineSpace, boolean justify, boolean reverse, boolean vertical) {
        printPP.drawText(startX, startY, width, height, content, font, size, lineSpace, justify, reverse, vertical);
    }

    public void feed() {
        printPP.feed();
    }

    /**
     * Returns the engine's result string directly, without checking it or retrying.
     */
    public String print(int _printNum, int _qty) {
        return printPP.print(_printNum, _qty);
    }
}
