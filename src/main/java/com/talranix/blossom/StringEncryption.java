/*
 * Provides static hashing helpers: SHA1 hashes a string and returns lowercase hex through
 * convertToHex, while HMAC256 returns the raw HMAC-SHA256 bytes for a UTF-8 key and message.
 */
package com.talranix.blossom;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StringEncryption {
    private static String convertToHex(byte[] data) {
        StringBuilder buffer = new StringBuilder();
        for (byte item : data) {
            // High nibble first, then the loop runs once more with the low nibble; for example
            // byte 0x3F gives '3' and then 'f'.
            int halfbyte = (item>>>4) & 0x0F;
            int two_halfs = 0;
            do {
                buffer.append((0<=halfbyte) && (halfbyte<=9)
                        ? ((char) ('0' + halfbyte))
                        : (char) (('a' - 10) + halfbyte));
                halfbyte = item & 0x0F;
            } while(two_halfs++<1);
        }
        return buffer.toString();
    }
    public static String SHA1(String text) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        byte[] sha1hash;
        // ISO-8859-1 encodes each char as one byte, so text.length() equals the byte count and the
        // whole string is hashed.
        md.update(text.getBytes("iso-8859-1"), 0, text.length());
        sha1hash = md.digest();
        return convertToHex(sha1hash);
    }

    public static byte[] HMAC256(String secret, String message) throws Exception{
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256");
        sha256_HMAC.init(secret_key);
        // Returns the raw 32-byte MAC, not hex.
        return sha256_HMAC.doFinal(message.getBytes("UTF-8"));
    }
}
