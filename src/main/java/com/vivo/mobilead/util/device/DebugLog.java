/*
 * Forwards messages to LogWriter. debugLog and d write only while enabled is true; it starts false
 * and nothing in the class sets it. e always writes.
 */
package com.vivo.mobilead.util.device;

import logging.support.LogWriter;
import app.strings.StringDecoder2;

public final class DebugLog {
	private static boolean enabled = false;
	public static void debugLog(Object log) {
		if (!enabled) {
			return;
		}
		
		// Null is swapped for a fixed text so the toString call below cannot throw.
		if (log == null) {
			log = StringDecoder2.decode(new byte[]{}, 215);
		}
		
		String logText = log.toString();
		
		LogWriter.write(StringDecoder2.decode(new byte[]{}, 113), logText);
	}

	public static void d(String tag, String msg) {
		if (enabled) {
			LogWriter.write(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		LogWriter.write(tag, msg);
	}
}
