/*
 * Encrypts and decrypts strings with a javax.crypto cipher whose key is built from the salt
 * string, and wraps the results in single-line Base64. encryptToBase64 and decryptFromBase64 call
 * encryptBytes and decryptBytes, which both build the key through toKeyBytes, so both sides must
 * use the same salt. Failures are printed and returned as null bytes, and the string wrappers turn
 * null into an empty string.
 */
package app.android.helpers;

import android.util.Base64;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Shared charset used to turn plaintext and salts into bytes, both for encryption and for key
     * building.
     */
    public static Charset charset = Charset.forName(StringDecoder2.decode(new byte[]{}, 152));

    // The decoded values are not used.
    static {
        StringDecoder.decode(new byte[]{}, 51);
        StringDecoder.decode(new byte[]{}, 156);
    }

    public static String encryptToBase64(String data, String salt) {
        byte[] encrypted = AesCipher.encryptBytes(data, salt);
        // Flag 2 is Base64.NO_WRAP, so the output has no line breaks; a failed encryption gives an
        // empty string, not null.
        return encrypted != null ? new String(Base64.encode(encrypted, 2)) : "";
    }

    public static byte[] encryptBytes(String data, String salt) {
        try {
            byte[] keyBytes = AesCipher.toKeyBytes(salt);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, 81));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 24));
            // Mode 1 is Cipher.ENCRYPT_MODE; the same 16 key bytes also serve as the IV, so equal
            // data and salt always give equal output.
            cipher.init(1, skeySpec, new IvParameterSpec(keyBytes));
            byte[] encrypted = cipher.doFinal(data.getBytes(charset));
            return encrypted;
        }
        catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptFromBase64(String data, String salt) {
        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it, while cipher failures come back as an empty string.
        byte[] dataBytes = Base64.decode(data.getBytes(), 2);
        String result = "";
        if (dataBytes != null) {
            byte[] decrypted = AesCipher.decryptBytes(dataBytes, salt);
            if (decrypted != null) {
                result = new String(decrypted);
            }
        }
        return result;
    }

    // Pads or truncates the key bytes to 16, filling missing bytes with '0'.
    public static byte[] toKeyBytes(String key) {
        // Example: salt "abc" gives the bytes a, b, c followed by thirteen '0' bytes; a salt that
        // encodes to 20 bytes keeps only its first 16.
        byte[] origin = key.getBytes(charset);
        byte[] bytes = new byte[16];
        for (int i = 0; i < 16; ++i) {
            if (origin.length > i) {
                bytes[i] = origin[i];
                continue;
            }
            bytes[i] = 48;
        }
        return bytes;
    }

    public static byte[] decryptBytes(byte[] data, String salt) {
        try {
            byte[] keyBytes = AesCipher.toKeyBytes(salt);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, 239));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 91));
            // Mode 2 is Cipher.DECRYPT_MODE, and the key doubles as the IV just as in
            // encryptBytes; any exception from init or doFinal, such as one caused by a wrong
            // salt, returns null.
            cipher.init(2, skeySpec, new IvParameterSpec(keyBytes));
            byte[] original = cipher.doFinal(data);
            return original;
        }
        catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

}
