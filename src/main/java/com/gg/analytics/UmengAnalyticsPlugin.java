/*
 * Sends app analytics events and payments to the Umeng SDK. The map-based event method works in
 * stages. It picks a suffix for a few known keys and copies the parameters into a new map, turning
 * some values into integers. It then adds device values, passes the map through
 * UmengEventReporter.buildEventParams, and sends events through MobclickAgent.onEventObject.
 * Payments go straight to UMGameAgent, and init hands setup to UmengEventReporter.init.
 */
package com.gg.analytics;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.android.helpers.AppLog;
import app.resources.ids7.UmengEventReporter;
import app.tracking.Plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gg.config.DeviceInfo2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Set;

public class UmengAnalyticsPlugin extends Plugin {

	private static final String TAG = null;

	@Override
	public void event(Context context, String key, HashMap<String, String> params) {
		AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 166),
				StringDecoder2.decode(new byte[]{}, 105) + key);
		HashMap<String, Object> transform = new HashMap<String, Object>();
		Set<String> keys = params.keySet();
		// The suffix stays empty for any key outside the chain below, and that empty suffix later
		// selects the plain-key branch.
		String eventSuffix = "";

		if (key.equals(StringDecoder.decode(new byte[]{}, 166))) {
			eventSuffix = StringDecoder2.decode(new byte[]{}, 111);
		} else if (key.equals(StringDecoder2.decode(new byte[]{}, 237))) {
			eventSuffix = StringDecoder.decode(new byte[]{}, 110);
		} else if (key.equals(StringDecoder2.decode(new byte[]{}, 41))) {
			eventSuffix = StringDecoder.decode(new byte[]{}, 41);
		} else if (key.equals(StringDecoder.decode(new byte[]{}, 122))) {
			eventSuffix = StringDecoder.decode(new byte[]{}, 246);
		} else if (key.equals(StringDecoder2.decode(new byte[]{}, 99))) {
			eventSuffix = StringDecoder2.decode(new byte[]{}, 233);
		} else if (key.equals(StringDecoder2.decode(new byte[]{}, 220))) {
			eventSuffix = StringDecoder.decode(new byte[]{}, 240);
		}

		// Every parameter except one fixed key is copied, and values stay keyed by their original
		// names.
		for (String slice : keys) {
			if (StringDecoder.decode(new byte[]{}, 117).equals(slice)) {
				continue;
			}
			String content = params.get(slice);
			// Matching keys are sent as numbers when they parse as integers.
			if (slice.contains(StringDecoder2.decode(new byte[]{}, 15)) && !TextUtils.isEmpty(content)) {
				try {
					// For example, content "42" is stored as Integer 42, while "4x" makes valueOf
					// throw and is kept as the string "4x".
					transform.put(slice, Integer.valueOf(content));
				} catch (Exception e) {
					transform.put(slice, content);
				}
			} else {
				transform.put(slice, content);
			}
		}
		// These three device values are always added and overwrite a parameter with the same key;
		// the next two are added only when non-empty.
		transform.put(StringDecoder.decode(new byte[]{}, 94), DeviceInfo2.getPrimaryValue());
		transform.put(StringDecoder.decode(new byte[]{}, 10), DeviceInfo2.getSecondaryValue());
		transform.put(StringDecoder.decode(new byte[]{}, 43), DeviceInfo2.getTertiaryValue());
		if (!TextUtils.isEmpty(DeviceInfo2.getOptionalValue())) {
			transform.put(StringDecoder.decode(new byte[]{}, 148), DeviceInfo2.getOptionalValue());
		}
		if (!TextUtils.isEmpty(DeviceInfo2.getExtraValue())) {
			transform.put(StringDecoder.decode(new byte[]{}, 212), DeviceInfo2.getExtraValue());
		}
		AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 226),
				StringDecoder.decode(new byte[]{}, 231) + key
				+ StringDecoder.decode(new byte[]{}, 255) + eventSuffix
				+ StringDecoder.decode(new byte[]{}, 168) + transform.toString());
		HashMap<String, Object> properties = UmengEventReporter.buildEventParams(transform);
		// With a suffix, three specific keys send an extra event, and every suffixed key sends a
		// composed event; without a suffix, the raw key is sent.
		if (eventSuffix.length() > 0) {
			if (key.equals(StringDecoder.decode(new byte[]{}, 128)) || key.equals(StringDecoder2.decode(new byte[]{}, 227))
					|| key.equals(StringDecoder.decode(new byte[]{}, 233))) {
				// The name is a prefix, a parameter value and the suffix joined together; if the
				// parameter is absent, concatenation inserts the text null.
				MobclickAgent.onEventObject(context, StringDecoder.decode(new byte[]{}, 57)
						+ params.get(StringDecoder.decode(new byte[]{}, 29))
						+ StringDecoder2.decode(new byte[]{}, 47) + eventSuffix,
						properties);
			}
			String value = params.get(StringDecoder.decode(new byte[]{}, 235));
			// When the suffix contains a fixed substring, the parameter value in the event name is
			// replaced by a fixed string.
			if (eventSuffix.contains(StringDecoder.decode(new byte[]{}, 52))) {
				value = StringDecoder2.decode(new byte[]{}, 185);
			}
			MobclickAgent.onEventObject(context, StringDecoder.decode(new byte[]{}, 154)
					+ params.get(StringDecoder.decode(new byte[]{}, 147))
					+ StringDecoder.decode(new byte[]{}, 221) + value
					+ StringDecoder.decode(new byte[]{}, 146) + eventSuffix, properties);
		} else {
			MobclickAgent.onEventObject(context, key, properties);
		}
	}

	/**
	 * Label-only and key-only events are not reported to Umeng.
	 */
	@Override
	public void event(Context context, String key, String lable) {
	}

	@Override
	public void event(Context context, String key) {
	}

	/**
	 * Payments bypass the event path and its device fields.
	 */
	@Override
	public void pay(double value, double coin, int source) {
		UMGameAgent.pay(value, coin, source);
	}

	@Override
	public void pay(double value, String id, int source, double coin, int amount) {
		UMGameAgent.pay(value, id, source, coin, amount);
	}

	/**
	 * The lifecycle callbacks have no Umeng work to do.
	 */
	@Override
	public void onCreate(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent intent) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public boolean init(Context context) {
		AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 6),
				StringDecoder.decode(new byte[]{}, 48));
		// Setup needs only the context, and init reports success regardless of its outcome.
		UmengEventReporter.init(context);
		return true;
	}

}
