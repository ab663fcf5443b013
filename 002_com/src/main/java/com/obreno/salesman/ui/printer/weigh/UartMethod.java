/*
 * Buffers raw serial bytes in a static 2048-byte ring and pulls complete 8-byte weight frames out
 * of it. addUartRcvBuffer advances the write pointer, and getLastCommand scans from the read
 * pointer for the '=' header. Both methods are static and synchronized, so the ring, both pointers
 * and the returned command array are shared by every caller.
 */
package com.obreno.salesman.ui.printer.weigh;

/**
 * 指令获取类
 */
public class UartMethod {

    public static final int UART_RCV_BUFFER_LENGTH = 2048;
    public static final int func_01 = (byte) '=';

    private static byte[] uartRcvBuffer = new byte[UART_RCV_BUFFER_LENGTH];
    private static int uartRcvInPointer = 0;
    private static int uartRcvOutPointer = 0;

    private static final int WEIGH_LENGTH = 8;

    private static byte[] command = new byte[WEIGH_LENGTH];


    public static synchronized void addUartRcvBuffer(byte[] buffer, int size) {

        if (size > 0) {
            int i = 0;
            for (i = 0; i < size; i++) {
                uartRcvBuffer[uartRcvInPointer] = buffer[i];
                // Wraps from 2047 back to 0; the read pointer is not consulted, so once more than
                // 2048 bytes are unread the oldest are overwritten.
                uartRcvInPointer = uartRcvInPointer < (UART_RCV_BUFFER_LENGTH - 1) ? uartRcvInPointer + 1 : 0;
            }
        }
    }

    public static synchronized byte[] getLastCommand() {
        int cmdStartPos;
        int in = uartRcvInPointer, out = uartRcvOutPointer;

        while (out != in) {
            if (uartRcvBuffer[out] == func_01) {
                cmdStartPos = out;
                command[0] = uartRcvBuffer[cmdStartPos]; // 复制命令头
                // Copies the bytes after the header until 8 are held. A short frame that reaches
                // the write pointer first makes the scan resume at the next byte, leaving
                // uartRcvOutPointer unchanged.
                for (int i = 1, j = realPointer(cmdStartPos + 1); j != in; i++, j = realPointer(j + 1)) {
                    command[i] = uartRcvBuffer[j];
                    if (i + 1 == WEIGH_LENGTH) {
                        // The read pointer moves past the whole frame; the same command array is
                        // returned each time and is overwritten by the next call.
                        uartRcvOutPointer = realPointer(j + 1);
                        return command;
                    } else if (i + 1 > WEIGH_LENGTH) {
                        uartRcvOutPointer = realPointer(j + 1);
                        return null;
                    }
                }
            }
            out = realPointer(out + 1);
        }
        return null;
    }

    public static int realPointer(int pointer) {
        // Maps a position onto the ring, e.g. 2048 to 0 and 2049 to 1.
        return pointer % UART_RCV_BUFFER_LENGTH;
    }

}
