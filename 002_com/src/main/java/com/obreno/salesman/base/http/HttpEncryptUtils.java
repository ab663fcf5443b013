/*
 * Decrypts Base64 text with DES, using a key built from a configured tag plus a fixed suffix. It
 * returns the plaintext, or returns the input unchanged after logging it as a failure.
 */
package com.obreno.salesman.base.http;

import android.util.Base64;

import com.obreno.salesman.applog.greendao.SystemLog;
import com.obreno.salesman.base.BaseApplication;
import com.obreno.salesman.base.RePluginSupport;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class HttpEncryptUtils {

    /**
     * Built once. DESKeySpec uses the first 8 bytes of this string in the platform charset and
     * throws InvalidKeyException if there are fewer than 8.
     */
    static String key = RePluginSupport.BuildConfig.jpushTag() + "KEY_PLACEHOLDER";

    public static String decrypt(String cipherText) {
        // --DES解密需要一个信任的随机数源
        SecureRandom sr = new SecureRandom();
        try {
            // 创建一个 DESKeySpec 对象，使用 8 字节KEY作为参数
            // 要注意KEY的长度不能够小于8字节
            SecretKey securekey = generateSecret(key);

            // -- 使用DES算法的Cipher实例
            Cipher cipher = Cipher.getInstance("DES");

            // --用密钥初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
            // "DES" with no mode or padding named uses the provider's default transformation. Bad
            // Base64, a wrong key or bad padding all land in the catch block.
            byte[] decryptedData = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
            // Decoded with the platform default charset.
            return new String(decryptedData);
        } catch (Exception e) {
            SystemLog.log(BaseApplication.get(), "解密失败：" + cipherText);
        }
        // Reached only after a failure, so callers get the original text back rather than null.
        return cipherText;
    }

    static SecretKey generateSecret(String password) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        DESKeySpec spec = new DESKeySpec(password.getBytes());
        SecretKeyFactory skeyFactory = SecretKeyFactory.getInstance("DES");
        return skeyFactory.generateSecret(spec);
    }
}
