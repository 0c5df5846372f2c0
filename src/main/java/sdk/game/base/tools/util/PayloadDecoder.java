package sdk.game.base.tools.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Decodes a Base64 payload of a server answer to its text. */
public class PayloadDecoder {

    public static String decode(String payload) {
        return new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
