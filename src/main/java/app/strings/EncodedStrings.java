/*
 * Holds a table of public static String fields, each set once during class initialization by
 * passing a byte array and an int to StringDecoder.decode or StringDecoder2.decode. The JVM runs
 * these initializers in the order they are written. The first read of any field, or anything else
 * that triggers initialization, therefore runs every decode call in turn before any value is
 * returned. Each value comes from a method call, so none of them is a compile-time constant. Other
 * classes read them from this class at run time rather than inlining them.
 */
package app.strings;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/** String constants decoded from byte arrays when the class is initialized. */
public class EncodedStrings {
  /**
   * Unlike the fields below, this one and encodedString02 are not final, so any code can assign a
   * new value after initialization. They are not volatile either, so a write made on one thread is
   * not guaranteed to be seen by another thread.
   */
  public static String encodedString01 =
      StringDecoder.decode(new byte[] {}, 11);
  public static String encodedString02 =
      StringDecoder2.decode(new byte[] {}, 178);
  /**
   * Every field from here through encodedString96 is final, so each is set exactly once, during
   * class initialization, and cannot be reassigned afterwards.
   */
  public static final String encodedString03 =
      StringDecoder2.decode(new byte[] {}, 126);
  public static final String encodedString04 =
      StringDecoder2.decode(new byte[] {}, 93);
  public static final String encodedString05 =
      StringDecoder2.decode(new byte[] {}, 212);
  /**
   * Every byte array literal in this class is written empty. The choice of decoder and the int are
   * the only inputs that differ from one field to the next.
   */
  public static final String encodedString06 =
      StringDecoder.decode(new byte[] {}, 129);
  public static final String encodedString07 =
      StringDecoder2.decode(new byte[] {}, 214);
  public static final String encodedString08 =
      StringDecoder2.decode(new byte[] {}, 4);
  public static final String encodedString09 =
      StringDecoder2.decode(new byte[] {}, 168);
  /**
   * The same decoder with the same int appears again at encodedString21. The two fields are still
   * separate, and whether they hold equal strings depends only on what StringDecoder2.decode
   * returns for equal inputs.
   */
  public static final String encodedString10 =
      StringDecoder2.decode(new byte[] {}, 152);
  public static final String encodedString11 =
      StringDecoder2.decode(new byte[] {}, 18);
  public static final String encodedString12 =
      StringDecoder2.decode(new byte[] {}, 161);
  public static final String encodedString13 =
      StringDecoder.decode(new byte[] {}, 153);
  public static final String encodedString14 =
      StringDecoder.decode(new byte[] {}, 110);
  public static final String encodedString15 =
      StringDecoder.decode(new byte[] {}, 227);
  public static final String encodedString16 =
      StringDecoder.decode(new byte[] {}, 192);
  public static final String encodedString17 =
      StringDecoder.decode(new byte[] {}, 200);
  public static final String encodedString18 =
      StringDecoder2.decode(new byte[] {}, 186);
  /**
   * If any decode call throws, initialization of the whole class fails with
   * ExceptionInInitializerError. Every later access to any field of this class then fails with
   * NoClassDefFoundError, not only access to the field whose call threw.
   */
  public static final String encodedString19 =
      StringDecoder2.decode(new byte[] {}, 82);
  public static final String encodedString20 =
      StringDecoder.decode(new byte[] {}, 39);
  public static final String encodedString21 =
      StringDecoder2.decode(new byte[] {}, 152);
  public static final String encodedString22 =
      StringDecoder.decode(new byte[] {}, 149);
  public static final String encodedString23 =
      StringDecoder.decode(new byte[] {}, 57);
  public static final String encodedString24 =
      StringDecoder2.decode(new byte[] {}, 231);
  public static final String encodedString25 =
      StringDecoder2.decode(new byte[] {}, 95);
  public static final String encodedString26 =
      StringDecoder.decode(new byte[] {}, 157);
  public static final String encodedString27 =
      StringDecoder.decode(new byte[] {}, 91);
  public static final String encodedString28 =
      StringDecoder.decode(new byte[] {}, 145);
  public static final String encodedString29 =
      StringDecoder.decode(new byte[] {}, 31);
  public static final String encodedString30 =
      StringDecoder2.decode(new byte[] {}, 119);
  public static final String encodedString31 =
      StringDecoder.decode(new byte[] {}, 172);
  public static final String encodedString32 =
      StringDecoder.decode(new byte[] {}, 122);
  public static final String encodedString33 =
      StringDecoder.decode(new byte[] {}, 179);
  public static final String encodedString34 =
      StringDecoder2.decode(new byte[] {}, 154);
  public static final String encodedString35 =
      StringDecoder2.decode(new byte[] {}, 168);
  public static final String encodedString36 =
      StringDecoder.decode(new byte[] {}, 106);
  public static final String encodedString37 =
      StringDecoder2.decode(new byte[] {}, 233);
  public static final String encodedString38 =
      StringDecoder2.decode(new byte[] {}, 26);
  public static final String encodedString39 =
      StringDecoder.decode(new byte[] {}, 195);
  public static final String encodedString40 =
      StringDecoder2.decode(new byte[] {}, 250);
  public static final String encodedString41 =
      StringDecoder.decode(new byte[] {}, 58);
  public static final String encodedString42 =
      StringDecoder.decode(new byte[] {}, 232);
  public static final String encodedString43 =
      StringDecoder2.decode(new byte[] {}, 46);
  public static final String encodedString44 =
      StringDecoder.decode(new byte[] {}, 245);
  /**
   * The int 129 is also given to StringDecoder at encodedString06 and encodedString55. The two
   * decoders are separate methods, so sharing an int does not by itself make the resulting strings
   * equal.
   */
  public static final String encodedString45 =
      StringDecoder2.decode(new byte[] {}, 129);
  public static final String encodedString46 =
      StringDecoder.decode(new byte[] {}, 166);
  public static final String encodedString47 =
      StringDecoder2.decode(new byte[] {}, 12);
  public static final String encodedString48 =
      StringDecoder2.decode(new byte[] {}, 118);
  public static final String encodedString49 =
      StringDecoder.decode(new byte[] {}, 114);
  public static final String encodedString50 =
      StringDecoder2.decode(new byte[] {}, 129);
  public static final String encodedString51 =
      StringDecoder2.decode(new byte[] {}, 225);
  public static final String encodedString52 =
      StringDecoder.decode(new byte[] {}, 215);
  public static final String encodedString53 =
      StringDecoder.decode(new byte[] {}, 95);
  public static final String encodedString54 =
      StringDecoder.decode(new byte[] {}, 218);
  public static final String encodedString55 =
      StringDecoder.decode(new byte[] {}, 129);
  public static final String encodedString56 =
      StringDecoder.decode(new byte[] {}, 212);
  /**
   * Fields are initialized strictly top to bottom on the initializing thread. A decode call that
   * read a field of this class declared further down would see null for it, not its decoded value.
   */
  public static final String encodedString57 =
      StringDecoder2.decode(new byte[] {}, 12);
  public static final String encodedString58 =
      StringDecoder2.decode(new byte[] {}, 171);
  public static final String encodedString59 =
      StringDecoder2.decode(new byte[] {}, 249);
  public static final String encodedString60 =
      StringDecoder.decode(new byte[] {}, 201);
  public static final String encodedString61 =
      StringDecoder2.decode(new byte[] {}, 49);
  public static final String encodedString62 =
      StringDecoder.decode(new byte[] {}, 112);
  public static final String encodedString63 =
      StringDecoder2.decode(new byte[] {}, 102);
  public static final String encodedString64 =
      StringDecoder2.decode(new byte[] {}, 249);
  public static final String encodedString65 =
      StringDecoder.decode(new byte[] {}, 245);
  public static final String encodedString66 =
      StringDecoder2.decode(new byte[] {}, 94);
  public static final String encodedString67 =
      StringDecoder.decode(new byte[] {}, 123);
  public static final String encodedString68 =
      StringDecoder.decode(new byte[] {}, 114);
  public static final String encodedString69 =
      StringDecoder.decode(new byte[] {}, 13);
  public static final String encodedString70 =
      StringDecoder2.decode(new byte[] {}, 11);
  public static final String encodedString71 =
      StringDecoder2.decode(new byte[] {}, 138);
  public static final String encodedString72 =
      StringDecoder.decode(new byte[] {}, 15);
  public static final String encodedString73 =
      StringDecoder2.decode(new byte[] {}, 26);
  public static final String encodedString74 =
      StringDecoder2.decode(new byte[] {}, 223);
  public static final String encodedString75 =
      StringDecoder2.decode(new byte[] {}, 20);
  /**
   * Each added field adds another decode call to class initialization. That call runs on first use
   * of the class whether or not the new field is ever read, so startup cost grows with every
   * entry.
   */
  public static final String encodedString76 =
      StringDecoder.decode(new byte[] {}, 255);
  public static final String encodedString77 =
      StringDecoder.decode(new byte[] {}, 37);
  public static final String encodedString78 =
      StringDecoder2.decode(new byte[] {}, 213);
  public static final String encodedString79 =
      StringDecoder2.decode(new byte[] {}, 221);
  public static final String encodedString80 =
      StringDecoder.decode(new byte[] {}, 37);
  public static final String encodedString81 =
      StringDecoder.decode(new byte[] {}, 244);
  public static final String encodedString82 =
      StringDecoder2.decode(new byte[] {}, 61);
  public static final String encodedString83 =
      StringDecoder.decode(new byte[] {}, 209);
  public static final String encodedString84 =
      StringDecoder2.decode(new byte[] {}, 213);
  public static final String encodedString85 =
      StringDecoder.decode(new byte[] {}, 99);
  public static final String encodedString86 =
      StringDecoder2.decode(new byte[] {}, 46);
  public static final String encodedString87 =
      StringDecoder2.decode(new byte[] {}, 55);
  public static final String encodedString88 =
      StringDecoder.decode(new byte[] {}, 176);
  public static final String encodedString89 =
      StringDecoder2.decode(new byte[] {}, 38);
  public static final String encodedString90 =
      StringDecoder2.decode(new byte[] {}, 62);
  public static final String encodedString91 =
      StringDecoder2.decode(new byte[] {}, 221);
  public static final String encodedString92 =
      StringDecoder2.decode(new byte[] {}, 125);
  public static final String encodedString93 =
      StringDecoder2.decode(new byte[] {}, 56);
  public static final String encodedString94 =
      StringDecoder.decode(new byte[] {}, 149);
  public static final String encodedString95 =
      StringDecoder2.decode(new byte[] {}, 57);
  /**
   * This is the last decode call. Any initializer written after it, such as defaultChannel, runs
   * only once every decode call above has returned without throwing.
   */
  public static final String encodedString96 =
      StringDecoder.decode(new byte[] {}, 41);

  // Channel the stats fall back to when none is stored; its value is not known, so it is empty.
  public static String defaultChannel = "";
}
