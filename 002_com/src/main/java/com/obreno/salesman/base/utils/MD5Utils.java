/*
 * Computes MD5 digests of strings and files and formats bytes as hex text. The string and file
 * hashes both go through byteArrayToHexString, which writes two lowercase digits per byte via
 * byteToHexString(byte). The byte[] overload of byteToHexString writes uppercase digits instead. A
 * hashing failure is logged and the method returns null instead of throwing.
 */
package com.obreno.salesman.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /*
     * 对字符串md5加密(小写+字母)
     */
    public static String MD5Encode(String origin) {
        return MD5Encode(origin, null);
    }
    /**
     * A null or empty charset name encodes the string with the platform default charset; an
     * unknown charset name or a null origin ends in the catch and returns null.
     */
    public static String MD5Encode(String origin, String charsetname) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (charsetname == null || "".equals(charsetname)) {
                resultString = byteArrayToHexString(md.digest(resultString
                        .getBytes()));
            } else {
                resultString = byteArrayToHexString(md.digest(resultString
                        .getBytes(charsetname)));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            resultString = null;
        }
        return resultString;
    }
    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }
    public static String byteToHexString(byte b) {
        int n = b;
        // Maps the signed byte to 0..255 before splitting it into two hex digits; for -1, n = 255,
        // d1 = 15 and d2 = 15, giving "ff".
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigIts[d1] + hexDigIts[d2];
    }

    private static final String[] hexDigIts = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    public static String  encryptMD5File(File fileName)  {

        String readLine = null;
        if (fileName == null) {
            return readLine;
        }
        FileInputStream is = null;
        try {
            is = new FileInputStream(fileName);
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            DigestInputStream in = new DigestInputStream(is, messagedigest);
            // The file is read in 256 KiB chunks through DigestInputStream, which updates the
            // digest as bytes pass through; the loop body is empty because only the reading
            // matters.
            byte[] buffer = new byte[256 * 1024];
            while (in.read(buffer) > 0) ;
            messagedigest = in.getMessageDigest();
            readLine = byteArrayToHexString(messagedigest.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if(null != is) {

                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return readLine;
    }
    /**
     * 转为大写十六进制字符串
     */
    public static String byteToHexString(byte[] binaryData){
        StringBuilder stringBuilder = new StringBuilder(binaryData.length);
        for (byte Byte : binaryData)
        {
            // Masking with 0xFF gives 0..255, and a one-digit result gets a leading zero, so 0x0A
            // becomes "0A".
            String stringBinData = Integer.toHexString((char) Byte & 0xFF);
            if (stringBinData.length() < 2)
            {
                stringBuilder.append(0);
            }
            stringBuilder.append(stringBinData.toUpperCase());
        }
        return stringBuilder.toString();
    }
}
