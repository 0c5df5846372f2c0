/*
 * Looks up message text for integer error codes and builds longer codes by placing a decoded
 * prefix before a code's digits. Both lookup methods fill the shared static table on first use, so
 * callers need no setup step. getMessage falls back to a decoded string, while getMessageOrDefault
 * falls back to the caller's value.
 */
package com.vivo.mobilead.unified.base.error;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.text.TextUtils;
import android.util.SparseArray;

/**
 * Maps error codes to messages and rewrites codes by prefixing them.
 */
public class ErrorMessages {
   /**
    * A size of zero is what triggers initMessages.
    */
   private static SparseArray<String> messages = new SparseArray<>();

   public static String getMessage(int code) {
      if(messages.size() == 0) {
         initMessages();
      }

      String message = messages.get(code);
      // isEmpty covers both a code with no entry (get returns null) and an entry holding an empty
      // string.
      if(TextUtils.isEmpty(message)) {
         message = StringDecoder.decode(new byte[0], 131);
      }

      return message;
   }

   public static String getMessageOrDefault(int code, String defaultMessage) {
      if(messages.size() == 0) {
         initMessages();
      }

      String message = messages.get(code);
      // For example, code 3 has no entry, so defaultMessage is returned.
      return TextUtils.isEmpty(message)?defaultMessage:message;
   }

   // Fills the table lazily on first lookup.
   private static void initMessages() {
      // Adds nine codes: 2, 4, 5, 20001, 20002, 20003, 20005, 20006 and 20007. Each value comes
      // from one of two decoders with its own index, so codes such as 3 or 20004 always take the
      // lookup fallbacks.
      SparseArray<String> map = messages;
      byte[] data = new byte[0];
      map.put(2, StringDecoder.decode(data, 87));
      map = messages;
      data = new byte[0];
      int index = 0;
      map.put(4, StringDecoder2.decode(data, index));
      map = messages;
      data = new byte[0];
      index = 42;
      map.put(5, StringDecoder.decode(data, index));
      map = messages;
      data = new byte[0];
      index = 111;
      map.put(20001, StringDecoder.decode(data, index));
      map = messages;
      data = new byte[0];
      index = 59;
      map.put(20002, StringDecoder.decode(data, index));
      map = messages;
      data = new byte[0];
      index = 236;
      map.put(20003, StringDecoder2.decode(data, index));
      map = messages;
      data = new byte[0];
      index = 118;
      map.put(20005, StringDecoder.decode(data, index));
      map = messages;
      data = new byte[0];
      index = 54;
      map.put(20006, StringDecoder2.decode(data, index));
      map = messages;
      data = new byte[0];
      index = 90;
      map.put(20007, StringDecoder2.decode(data, index));
   }

   // Prepends a decoded prefix to the code; returns the code unchanged if the result is not a number.
   public static int parseCodeA(int code) {
      try {
         byte[] data = new byte[0];
         // A negative code puts a minus sign after the prefix, and a result past the int range
         // overflows. Integer.parseInt throws on either, and the catch returns the input code.
         code = Integer.parseInt(StringDecoder2.decode(data, 251) + code);
      } catch (Exception e) {
         ;
      }

      return code;
   }

   /**
    * Follows the same pattern as parseCodeA with a different decoder and index, so it can produce
    * a different prefix.
    */
   public static int parseCodeB(int code) {
      try {
         byte[] data = new byte[0];
         code = Integer.parseInt(StringDecoder.decode(data, 241) + code);
      } catch (Exception e) {
         ;
      }

      return code;
   }

   /**
    * Follows the same parse-or-keep rule with index 1.
    */
   public static int parseCodeC(int code) {
      try {
         byte[] data = new byte[0];
         code = Integer.parseInt(StringDecoder.decode(data, 1) + code);
      } catch (Exception e) {
         ;
      }

      return code;
   }

   /**
    * Uses the second decoder at index 208.
    */
   public static int parseCodeD(int code) {
      try {
         byte[] data = new byte[0];
         code = Integer.parseInt(StringDecoder2.decode(data, 208) + code);
      } catch (Exception e) {
         ;
      }

      return code;
   }

   /**
    * Uses the first decoder at index 156, and an unparsable result returns the original code.
    */
   public static int parseCodeF(int code) {
      try {
         byte[] data = new byte[0];
         code = Integer.parseInt(StringDecoder.decode(data, 156) + code);
      } catch (Exception e) {
         ;
      }

      return code;
   }
}
