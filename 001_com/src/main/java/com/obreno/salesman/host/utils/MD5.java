/*
 * MD5 and hex helpers. MD5Encode and encryptMD5File produce lowercase hex strings; used for cache
 * file names, device ids and file checksums. The byte[] form of byteToHexString produces uppercase
 * hex and is used when hashing the app signature.
 */
package com.obreno.salesman.host.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    private static final String[] hexDigIts = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String MD5Encode(String origin) {
        return MD5Encode(origin, null);
    }

    /**
     * Returns null if hashing fails, for example when charsetName names an unsupported charset.
     */
    public static String MD5Encode(String origin, String charsetName) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset name falls back to the platform default charset for
            // getBytes().
            if (charsetName == null || "".equals(charsetName))
                resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
            else
                resultString = byteArrayToHexString(md.digest(resultString.getBytes(charsetName)));
        } catch (Exception ignored) {
        }
        return resultString;
    }

    /**
     * Joins two lowercase hex digits per byte, so a 16-byte MD5 digest becomes a 32-character
     * string.
     */
    public static String byteArrayToHexString(byte b[]) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++)
            resultSb.append(byteToHexString(b[i]));

        return resultSb.toString();
    }

    public static String byteToHexString(byte b) {
        // Maps the signed byte to 0–255 before splitting it into nibbles; for example, byte -1
        // becomes 255, giving d1=15 and d2=15, so the result is "ff".
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigIts[d1] + hexDigIts[d2];
    }

    /**
     * 计算文件的MD5值
     *
     * @param file
     * @return
     */
    public static String encryptMD5File(File file) {
        // A null file, or any read error, returns null instead of a hash.
        if (file == null)
            return null;
        FileInputStream in = null;
        DigestInputStream digestInputStream = null;
        try {
            in = new FileInputStream(file);
            // 拿到一个MD5转换器（同样，这里可以换成SHA1）
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // The DigestInputStream updates the digest with every byte read, so draining the
            // stream in the loop below hashes the whole file.
            digestInputStream = new DigestInputStream(in, messageDigest);
            // 使用DigestInputStream
            byte[] buffer = new byte[256 * 1024];
            while (digestInputStream.read(buffer) > 0) ;
            messageDigest = digestInputStream.getMessageDigest();
            // 获取最终的MessageDigest
            byte[] resultByteArray = messageDigest.digest();
            // 把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            return byteArrayToHexString(resultByteArray);
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Only the FileInputStream is closed; the DigestInputStream wraps it and holds no
                // other resource.
                if (in != null)
                    in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 转换字节数组为16进制字串
     *
     * @param b 字节数组
     * @return 16进制字串
     */
    public static String byteToHexString(byte[] b) {
        // Unlike byteToHexString(byte), this form uses uppercase letters; for example, byte 0x0A
        // gives "a", which is padded to "0A".
        StringBuilder sb = new StringBuilder(b.length);
        String tmp;

        for (byte aB : b) {
            tmp = Integer.toHexString(0xFF & (char) aB);
            if (tmp.length() < 2) {
                sb.append(0);
            }
            sb.append(tmp.toUpperCase());
        }
        return sb.toString();
    }
}
