package app.strings;

/** Stand-in for the obfuscator's hidden-string decoder: decodes nothing, never reads the bytes,
 * and returns an opaque label of its own name and the key. */
public final class StringDecoder {

  public static String decode(byte[] data, int key) {
    return "StringDecoder#" + key;
  }

  public static String decodeString(byte[] data, int key) {
    return "StringDecoder#" + key;
  }

  public static String decrypt(byte[] data, int key) {
    return "StringDecoder#" + key;
  }
}
