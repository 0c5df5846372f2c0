/*
 * Writes info and error logcat entries only while the static debug flag is true, and prefixes each
 * caller tag with a decoded string.
 */
package com.vivo.ad.token;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.util.Log;

public class TokenLog {

	public static boolean debug;

	public static void logInfo(String tag, String msg) {
		if (debug) {
			Log.i(StringDecoder2.decode(new byte[]{}, 44) + tag, msg);
		}
	}

	public static void logError(String tag, String msg, Throwable th) {
		if (debug) {
			Log.e(StringDecoder.decode(new byte[]{}, 214) + tag, msg, th);
		}
	}

}
