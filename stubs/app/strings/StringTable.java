package app.strings;

/** Stand-in for the obfuscator's hidden-string decoder: decodes nothing, never reads the bytes,
 * and returns an opaque label of its own name and the key. */
public final class StringTable {

  public static String decode(byte[] data, int key) {
    return "StringTable#" + key;
  }
}
