package app.strings;

/** Stand-in for the obfuscator's hidden-string decoder: decodes nothing, never reads the bytes,
 * and returns an opaque label of its own name and the key. */
public final class I1III_2 {

  public static String iI11I1I1(byte[] data, int key) {
    return "I1III_2#" + key;
  }
}
