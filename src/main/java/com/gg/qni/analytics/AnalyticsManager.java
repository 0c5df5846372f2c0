/*
 * Fans out lifecycle, level, purchase, profile and custom analytics calls to a list of adapter
 * objects, and for some calls to a tracking SDK too. The adapter list is filled by
 * applicationAttachBaseContext. It scans XML files in an assets directory, takes one class name
 * from each, and instantiates those classes by reflection. Each public method then loops over the
 * adapters in load order. The event, level and player-level methods also hand a name and an
 * optional map to reportEvent, which checks once whether the SDK can be obtained and forwards only
 * if so. Calls made before applicationAttachBaseContext reach no adapter.
 */
package com.gg.qni.analytics;

import app.analytics.bridge.AnalyticsAdapter;
import app.android.helpers.Prefs;
import app.android.helpers.UsageTracker;
import app.android.helpers.ConfigStore;
import app.tracking.AnalyticsSdk;
import com.gg.config.DeviceInfo2;
import sdk.core.util.singleton.Singleton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class AnalyticsManager extends Singleton {
	/**
	 * Adapters in the order their class names were first collected; only loadListenerClass adds to
	 * it, and every forwarding method reads it.
	 */
	private final List<AnalyticsAdapter> listeners = new ArrayList<AnalyticsAdapter>();
	
	/**
	 * Result of the SDK probe in reportEvent: -1 not yet probed, 0 probe failed or under way, 1
	 * SDK available. It leaves -1 once and never returns to it.
	 */
	private int trackerState = -1;
	
	/**
	 * Makes init run adapter init and the launch events once per instance.
	 */
	private boolean initialized = false;
	
	// Reads adapter class names from the XML files of the configured assets directory.
	private void loadListenersFromAssets(Context context) {
		// Names are gathered first and de-duplicated, so a class named in several XML files is
		// instantiated once, and only after the scan ends.
		final List<String> listenerNames = new ArrayList<String>();
		
		// An I/O or parse failure stops the scan at that file, but names gathered from earlier
		// files are still loaded below.
		try {
			// The directory name is read from the config store under a fixed key; list returns the
			// asset names inside it.
			final String directory = ConfigStore.sharedInstance().getString(app.strings.StringDecoder.decode(new byte[] {}, 36));
			final String[] configs = context.getAssets().list(directory);
			if (configs != null && configs.length > 0) {
				for (final String config : configs) {
					// Only assets with the matching suffix are parsed; the rest are skipped.
					if (config.endsWith(app.strings.StringDecoder2.decode(new byte[] {}, 213))) {
						final InputStream configFileStream = context.getAssets().open(directory + app.strings.StringDecoder.decode(new byte[] {}, 152) + config);

						final DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
						final Document doc = builder.parse(configFileStream);

						final Element root = doc.getDocumentElement();
						
						if (root != null) {
							// Uses the first element with this tag name anywhere under the root,
							// and its text content is the class name; a file without that element
							// adds nothing.
							final Element cur = (Element)root.getElementsByTagName(app.strings.StringDecoder.decode(new byte[] {}, 157)).item(0);
							if (cur != null && !listenerNames.contains(cur.getTextContent())) {
								listenerNames.add(cur.getTextContent());
							}
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		
		for (final String listener : listenerNames) {
			loadListenerClass(listener, context);
		}
	}
	
	/**
	 * Loads the class with this class's loader and keeps a new instance only if it is an
	 * AnalyticsAdapter. newInstance needs an accessible no-argument constructor. Any exception,
	 * such as an unknown class or a throwing constructor, is caught and the name ignored.
	 */
	private void loadListenerClass(final String className, final Context context) {
		if (className == null) {
			return;
		}
		
		final ClassLoader loader = AnalyticsManager.class.getClassLoader();
		 
		try {
			final Class<AnalyticsAdapter> base = AnalyticsAdapter.class;
			final Class<?> derived = loader.loadClass(className);
	        
	        if (base.isAssignableFrom(derived)) {
	        	final AnalyticsAdapter adapter = (AnalyticsAdapter)derived.newInstance();
	        	listeners.add(adapter);
	        }
	    } catch (final Exception e) {
	    }
	}
	
	/**
	 * Fetches the shared instance from the Singleton base, keyed by this class, and casts it.
	 */
	public static AnalyticsManager getInstance() {
		return (AnalyticsManager)Singleton.getInstance(AnalyticsManager.class);
	}
	
	public void reportEvent(final String name, final HashMap<String, String> params) {
		// trackerState is set to 0 before the probe, so if getInstance throws, later calls skip
		// the SDK without probing again.
		if (trackerState == -1) {
			trackerState = 0;
			
			// Probes once whether the tracking SDK is available.
			try {
				// Only whether getInstance throws matters; catching Throwable also covers errors
				// such as an absent class.
				final AnalyticsSdk tracker = AnalyticsSdk.getInstance();
				
				trackerState = 1;
			} catch (final Throwable e) {
				e.printStackTrace();
			}
		}
		
		if (trackerState == 1) {
			AnalyticsSdk.getInstance().trackEvent(name, params);
		}
	}
	
	public void activityOnActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
		for (AnalyticsAdapter listener : listeners) {
			listener.onActivityResult(activity, requestCode, resultCode, data);
		}
	}
	
	public void activityOnCreate(Activity activity) {
		for (AnalyticsAdapter listener : listeners) {
			listener.onCreate(activity);
		}
	}
	
	public void activityOnDestroy(Activity activity) {
		for (AnalyticsAdapter listener : listeners) {
			listener.onDestroy(activity);
		}
	}
	
	public void activityOnPause(Activity activity) {
		for (AnalyticsAdapter listener : listeners) {
			listener.onPause(activity);
		}
	}
	
	public void activityOnResume(Activity activity) {
		for (AnalyticsAdapter listener : listeners) {
			listener.onResume(activity);
		}
	}
	
	public void applicationAttachBaseContext(Application application, Context base) {
		// This is where adapters get loaded, so it must run before the other forwarding methods
		// can reach any adapter. Adapters are handed the application, not base.
		loadListenersFromAssets(application);
		
		for (AnalyticsAdapter listener : listeners) {
			listener.applicationAttachBaseContext(application);
		}
	}
	
	public void applicationOnCreate(Application application) {
		for (AnalyticsAdapter listener : listeners) {
			listener.applicationOnCreate(application);
		}
	}
	
	public void bonus(double value, int type) {
		for (AnalyticsAdapter listener : listeners) {
			listener.bonus(value, type);
		}
	}
	
	public void bonus(String item, int amount, double value, int type) {
		for (AnalyticsAdapter listener : listeners) {
			listener.bonus(item, amount, value, type);
		}
	}
	
	public void buy(String item, int amount, double value) {
		for (AnalyticsAdapter listener : listeners) {
			listener.buy(item, amount, value);
		}
	}
	
	public void event(Context context, String id) {
		// Ids with a certain prefix become a parameterized event carrying the seconds since the
		// app was last opened. Other ids go to each adapter and to the SDK with no parameters.
		if (!TextUtils.isEmpty(id) && id.startsWith(app.strings.StringDecoder2.decode(new byte[] {}, 254))) {
			final HashMap<String, String> event = new HashMap<String, String>();

			final int sinceLastSession = UsageTracker.current().secondsSinceLastOpen();

			// Values above 40 are capped. For example, 95 seconds stores "40" under one key plus a
			// marker entry, while 12 seconds stores "12" under another key. In both cases the raw
			// count is also stored below.
			if (sinceLastSession > 40) {
				event.put(app.strings.StringDecoder2.decode(new byte[] {}, 71), "" + 40);
				event.put(app.strings.StringDecoder.decode(new byte[] {}, 173), app.strings.StringDecoder2.decode(new byte[] {}, 170));
			} else {
				event.put(app.strings.StringDecoder2.decode(new byte[] {}, 170), "" + sinceLastSession);
			}
			event.put(app.strings.StringDecoder.decode(new byte[] {}, 164), "" + sinceLastSession);
			
			// Goes through the map overload, so adapters receive the map form of event rather than
			// the id-only form.
			event(context, id, event);
		} else {
			for (AnalyticsAdapter listener : listeners) {
				listener.event(context, id);
			}
		
			reportEvent(id, null);
		}
	}
	
	public void event(Context context, String id, String label) {
		// A null label falls back to the id-only overload.
		if (label == null) {
			event(context, id);
			
			return;
		}
		
		for (AnalyticsAdapter listener : listeners) {
			listener.event(context, id, label);
		}
		
		// The SDK gets a one-entry map keyed by the id itself, with the label as value.
		final HashMap<String, String> event = new HashMap<String, String>(1);
		event.put(id, label);
		
		reportEvent(id, event);
	}
	
	public void event(Context context, String id, HashMap<String, String> params) {
		// Copying params throws NullPointerException on null. Each adapter and the SDK get a
		// separate copy, so changes made by one receiver or by the caller don't reach the others.
		final HashMap<String, String> event = new HashMap<String, String>(params);
		
		for (AnalyticsAdapter listener : listeners) {
			listener.event(context, id, new HashMap<String, String>(event));
		}
		
		reportEvent(id, new HashMap<String, String>(event));
	}
	
	// Parameters given as objects are reported by their string values
	public void event(Context context, String id, java.util.Map<String, Object> params) {
		// Each value is turned into text with String.valueOf, so a null value becomes "null". A
		// null params map throws.
		final HashMap<String, String> event = new HashMap<String, String>();
		for (java.util.Map.Entry<String, Object> entry : params.entrySet()) {
			event.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		event(context, id, event);
	}
	
	public void eventValue(Context context, String id, HashMap<String, String> params, int value) {
		// Reaches adapters only, never the SDK, and every adapter receives the caller's map
		// itself.
		for (AnalyticsAdapter listener : listeners) {
			listener.eventValue(context, id, params, value);
		}
	}
	
	public void failLevel(String level, String context) {
		for (AnalyticsAdapter listener : listeners) {
			listener.failLevel(level, context);
		}
		
		// The SDK event name is a fixed prefix followed by the level string.
		reportEvent(app.strings.StringDecoder2.decode(new byte[] {}, 193) + level, null);
	}
	
	public void finishLevel(String level, String context) {
		for (AnalyticsAdapter listener : listeners) {
			listener.finishLevel(level, context);
		}
		
		reportEvent(app.strings.StringDecoder2.decode(new byte[] {}, 190) + level, null);
	}
	
	public void init(Context context) {
		// Adapters are initialized before the launch events are sent, so they can receive them.
		if (!initialized) {
			initialized = true;
			
			for (AnalyticsAdapter listener : listeners) {
				listener.init(context);
			}
			
			// While the stored int reads 0, its default, a flag is written and a first-launch
			// event is sent. The event below is sent on every first init of the instance.
			if (Prefs.getInt(app.strings.StringDecoder2.decode(new byte[] {}, 131), 0) == 0) {
				Prefs.putInt(app.strings.StringDecoder.decode(new byte[] {}, 26), 1);
				
				event(context, app.strings.StringDecoder2.decode(new byte[] {}, 45));
			}
			
			event(context, app.strings.StringDecoder.decode(new byte[] {}, 92));
		}
	}
	
	public void limitedEvent(Context context, String id, HashMap<String, String> params) {
		// A non-null params is filled in place, so the caller's map gains the device entries. The
		// same map goes to every adapter, and the SDK is not told.
		final HashMap<String, String> event;
		
		if (params == null) {
			event = new HashMap<String, String>();
		} else {
			event = params;
		}
		
		final String wifiSsid = DeviceInfo2.getWifiSsid();
		event.put(app.strings.StringDecoder2.decode(new byte[] {}, 154), wifiSsid);
		
		// Numeric readings are stored as strings by concatenating them with an empty string.
		final String volume = "" + DeviceInfo2.getMusicVolume();
		event.put(app.strings.StringDecoder.decode(new byte[] {}, 16), volume);
		
		final String batteryStatus = "" + DeviceInfo2.getBatteryStatus();
		event.put(app.strings.StringDecoder.decode(new byte[] {}, 227), batteryStatus);
		
		final String batteryLevel = "" + DeviceInfo2.getBatteryLevel();
		event.put(app.strings.StringDecoder2.decode(new byte[] {}, 168), batteryLevel);
		
		for (AnalyticsAdapter listener : listeners) {
			listener.event(context, id, event);
		}
	}
	
	public void onPageEnd(String context) {
		for (AnalyticsAdapter listener : listeners) {
			listener.onPageEnd(context);
		}
	}
	
	public void onPageStart(String context) {
		for (AnalyticsAdapter listener : listeners) {
			listener.onPageStart(context);
		}
	}
	
	public void pay(double cash, double coins, int source) {
		for (AnalyticsAdapter listener : listeners) {
			listener.pay(cash, coins, source);
		}
	}
	
	public void pay(double cash, String item, int amount, double price, int source) {
		for (AnalyticsAdapter listener : listeners) {
			listener.pay(cash, item, amount, price, source);
		}
	}
	
	public void profileSignIn(String provider) {
		for (AnalyticsAdapter listener : listeners) {
			listener.profileSignIn(provider);
		}
	}
	
	public void profileSignIn(String provider, String id) {
		for (AnalyticsAdapter listener : listeners) {
			listener.profileSignIn(provider, id);
		}
	}
	
	public void profileSignOff() {
		for (AnalyticsAdapter listener : listeners) {
			listener.profileSignOff();
		}
	}
	
	public void setAccountId(String id) {
		for (AnalyticsAdapter listener : listeners) {
			listener.setAccountId(id);
		}
	}
	
	public void setFirstLaunchEvent(Context context, List<String> labels) {
		for (AnalyticsAdapter listener : listeners) {
			listener.setFirstLaunchEvent(context, labels);
		}
	}
	
	public void setOpenGLContext(GL10 context) {
		for (AnalyticsAdapter listener : listeners) {
			listener.setOpenGLContext(context);
		}
	}
	
	public void setPlayerLevel(int level) {
		for (AnalyticsAdapter listener : listeners) {
			listener.setPlayerLevel(level);
		}
		
		// The SDK event name is a fixed prefix followed by the level number, e.g. level 7 yields
		// the prefix plus "7".
		reportEvent(app.strings.StringDecoder2.decode(new byte[] {}, 23) + level, null);
	}
	
	public void startLevel(String level) {
		for (AnalyticsAdapter listener : listeners) {
			listener.startLevel(level);
		}
		
		// The level string is appended to a fixed prefix to form the SDK event name.
		reportEvent(app.strings.StringDecoder.decode(new byte[] {}, 209) + level, null);
	}
	
	public void trackCustomParameter(String context) {
		for (AnalyticsAdapter listener : listeners) {
			listener.trackCustomParameter(context);
		}
	}
	
	public void use(String item, int amount, double price) {
		for (AnalyticsAdapter listener : listeners) {
			listener.use(item, amount, price);
		}
	}
}
