/*
 * Answers yes/no questions about the device from its build fields. Most checks compare
 * Build.MANUFACTURER or Build.BRAND, ignoring case, against fixed decoded names; one also scans
 * Build.DISPLAY. Several checks read a named value through invokeStaticByName. That helper
 * resolves a class and a static two-String method by reflection on every call, and any failure or
 * null comes back as an empty string, so callers test it with TextUtils.isEmpty. The methods share
 * no state and need no call order.
 */
package com.vivo.mobilead.util.device;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class DeviceRomUtils {
	// Looks up a class and a static (String, String) method by name and invokes it; returns "" on failure or null.
	public static String invokeStaticByName(String key, String def) {
		String value = null;
		Class<?> clazz;
		try {
			clazz = Class.forName(StringDecoder.decode(new byte[]{}, 239));
			Method method = clazz.getMethod(StringDecoder2.decode(new byte[]{}, 62), String.class, String.class);
			// Passing clazz as the receiver has no effect on a static method, so key and def are
			// the only inputs.
			value = (String) method.invoke(clazz, key, def);
		} catch (Exception e) {
			// Any lookup, access or invocation error is only logged, which prints nothing while
			// DebugLog is disabled, and value stays null.
			DebugLog.debugLog(StringDecoder.decode(new byte[]{}, 173) + e);
		}
		if (value == null) {
			value = "";
		}

		return value;
	}

	public static boolean isBrandPairA() {
		// Either match is enough, but equalsIgnoreCase needs the whole name to be equal, so a
		// manufacturer with extra words does not match.
		return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 77))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 30));
	}

	public static boolean hasPropertyValueA() {
		// True only when the looked-up value is non-empty; a failed lookup yields "" and therefore
		// false.
		return !TextUtils.isEmpty(invokeStaticByName(StringDecoder2.decode(new byte[]{}, 129), ""));
	}

	public static boolean isBrandPairB() {
		return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 33))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 110))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 16));
	}

	public static boolean isBrandPairC() {
		return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 198))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 230))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 212));
	}

	public static boolean isBrandOrDisplayMatch() {
		// Unlike the pure name checks, the third test upper-cases Build.DISPLAY and looks for a
		// substring, so a matching build string alone returns true.
		return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 236))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 183))
				|| Build.DISPLAY.toUpperCase().contains(StringDecoder2.decode(new byte[]{}, 61));
	}

	public static boolean hasPropertyValueB() {
		return !TextUtils.isEmpty(invokeStaticByName(StringDecoder.decode(new byte[]{}, 29),
				""));
	}

	public static boolean isBrandPairD() {
		return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 106))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 157));
	}

	public static boolean isBrandPairE() {
		return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 47))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 19));
	}

	public static boolean isBrandPairF() {
		return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 19))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 84));
	}

	public static boolean isBrandPropertyCheck() {
		// Because of short-circuiting, the reflective lookup runs only when none of the three name
		// comparisons match.
		return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 87))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 167))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 96))
				|| !TextUtils.isEmpty(invokeStaticByName(StringDecoder2.decode(new byte[]{}, 142), ""));
	}

	public static boolean isBrandPairG() {
		return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 226))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 88));
	}

	public static boolean isManufacturerPrefix() {
		String manufacturer = Build.MANUFACTURER;
		// An empty manufacturer returns false before any lowercasing or matching.
		if (TextUtils.isEmpty(manufacturer)) {
			return false;
		} else {
			// Both tests use the lowercased name; the first matches the decoded text anywhere in
			// it, the second only at its start.
			return manufacturer.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 244))
					|| manufacturer.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, 40));
		}
	}

	public static boolean isBrandPairH() {
		return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 203))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 60))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 106));
	}

	public static boolean isBrandPairI() {
		return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 105))
				|| Build.BRAND.equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 208));
	}
}
