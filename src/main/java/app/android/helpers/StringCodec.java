package app.android.helpers;

import java.nio.charset.StandardCharsets;

// Text codec for encoded asset and request values (Base64 of UTF-8).
public class StringCodec {

    public static String encode(String text) {
        return Base64Codec.encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String text) {
        byte[] bytes = Base64Codec.decode(text);
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
