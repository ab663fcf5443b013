package com.obreno.salesman.base.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a public key: opens what the server sealed with its private key (the secret that signs
 * POST requests, see RetrofitFormNetwork).
 */
public class RSAUtil {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * data: Base64 of the cipher text; pubKey: Base64 of the X.509 public key. Cipher text longer
     * than one key block is taken block by block. Returns the UTF-8 plain text.
     */
    public static String decryptByPub(String data, String pubKey) throws Exception {
        byte[] keyBytes = Base64.decode(pubKey, Base64.DEFAULT);
        RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
        int blockSize = (publicKey.getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < encrypted.length; offset += blockSize) {
            int len = Math.min(blockSize, encrypted.length - offset);
            out.write(cipher.doFinal(encrypted, offset, len));
        }
        return new String(out.toByteArray(), "UTF-8");
    }
}
