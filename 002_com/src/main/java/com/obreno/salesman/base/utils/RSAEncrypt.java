/*
 * RSA helpers that work on Base64 text: encrypt takes a Base64 X.509 public key and returns the
 * Base64 ciphertext of the UTF-8 content, and decrypt reverses this with a Base64 PKCS#8 private
 * key. main does one round trip and prints both the ciphertext and the recovered text.
 */
package com.obreno.salesman.base.utils;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class RSAEncrypt {

    /**
     * Encrypts a sample string and then decrypts the result; decryption succeeds only when the
     * private key pairs with the public key used here.
     */
    public static void main(String[] args) throws Exception {

        String content = "84ed7ec2534b45a98cef96e5a98515e9";
        String publicKeyBase64 = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJRaJE+0XTfA6CTKbgfDdNSlTsS1OMEdyJx37fMo20sPee86LkrUPskqk6U76Z1gLkpRSjoCvGd8dCtX25EejS0CAwEAAQ==";
        String encryptStr = encrypt(content, publicKeyBase64);

        System.out.println(content + "\t加密后的字符串为:" + encryptStr);

        String decryptStr = decrypt(encryptStr, "YOUR_PRIVATE_KEY_BASE64");
        System.out.println("还原后的字符串为:" + decryptStr);

    }

    /**
     * 公钥加密
     */
    public static String encrypt(String content, String publicKey) throws Exception {
        // Key bytes are decoded with java.util.Base64, which needs API 26 or later when this runs
        // on Android.
        byte[] pubKeyByte = Base64.getDecoder().decode(publicKey.getBytes("UTF-8"));
        KeyFactory kf = KeyFactory.getInstance("RSA");
        RSAPublicKey pubKey = (RSAPublicKey) kf.generatePublic(new X509EncodedKeySpec(pubKeyByte));

        // PKCS#1 v1.5 padding takes at most the key size in bytes minus 11 bytes of input; a
        // 2048-bit key allows 245 bytes, and longer content makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");

        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // The output is standard Base64, the form decrypt expects as its input.
        return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes("UTF-8")));
    }


    /**
     * RSA私钥解密
     */
    public static String decrypt(String content, String privateKey) throws Exception {

        byte[] enBytes = Base64.getDecoder().decode(content.getBytes("UTF-8"));


        byte[] prikeyByte = Base64.getDecoder().decode(privateKey);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        RSAPrivateKey prikey = (RSAPrivateKey) kf.generatePrivate(new PKCS8EncodedKeySpec(prikeyByte));

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, prikey);

        // The plaintext is read back as UTF-8, the encoding encrypt used for the content.
        return new String(cipher.doFinal(enBytes), "UTF-8");
    }


}
