package app.strings;

/** Stand-in for the obfuscator's hidden meta-data key decoder: decodes nothing and returns an
 * opaque label of its own name and the (already hidden) key it was given. */
public final class MetaKeyDecoder {

  public static String decode(String key) {
    return "MetaKeyDecoder#" + key;
  }
}
