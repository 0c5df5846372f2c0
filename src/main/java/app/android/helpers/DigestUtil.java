/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 lower-case hex digits, two per byte;
 * b & 0xff turns a byte such as -1 into ff. Any failure, a null text included, gives an empty
 * string.
 */
package app.android.helpers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

// MD5 of a string as lower-case hex.
public class DigestUtil {

    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
