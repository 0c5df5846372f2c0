/*
 * Exercises AnalyticsManager after a fresh application start, with a recording adapter loaded in
 * place of the configured list. setUp resets process state and clears the two static lists. It
 * then loads RecordingAdapter and a nonexistent class through the private loadListenerClass. Every
 * adapter call then lands in events and params, which the tests compare in call order. The tests
 * cover the launch events, the device readings added to limited events, and how labelled and
 * unlabelled events reach the adapter.
 */
package com.gg.qni.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.analytics.bridge.AnalyticsAdapter;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import com.gg.gjtcha.StartTest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

// AnalyticsManager as the app's start leaves it (a new process: the Application runs its whole start)
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AnalyticsManagerTest {
    /**
     * The lists are static because the adapter is loaded by class name rather than handed over as
     * an instance. Each call appends its event id, or id=value for a labelled event.
     */
    static final List<String> events = new ArrayList<>();
    /**
     * Holds the parameter maps passed to the map-taking event overload, in call order.
     */
    static final List<HashMap<String, String>> params = new ArrayList<>();

    Application app;
    AnalyticsManager manager;

    @Before
    public void setUp() throws Exception {
        StartTest.newProcess();
        // Both lists are cleared after newProcess and before the manager is loaded, so only this
        // test's calls are recorded.
        events.clear();
        params.clear();
        app = RuntimeEnvironment.getApplication();
        manager = loadedManager();
    }

    // The adapter list comes from an asset folder whose name is a hidden string: load the class as that loop does.
    AnalyticsManager loadedManager() throws Exception {
        AnalyticsManager m = AnalyticsManager.getInstance();
        // The private loader is reached by reflection, taking a class name and a context as the
        // asset-driven loop would pass them.
        Method load = AnalyticsManager.class.getDeclaredMethod("loadListenerClass", String.class, Context.class);
        load.setAccessible(true);
        load.invoke(m, RecordingAdapter.class.getName(), app);
        // This class does not exist. setUp would fail if the loader threw on it, so the loader
        // must tolerate unknown names.
        load.invoke(m, "no.such.Adapter", app);
        return m;
    }

    // The first-launch flag is written under another hidden key than it is read: each launch counts as the first.
    @Test
    public void init_sendsFirstLaunchEventOnEachLaunch() throws Exception {
        String firstLaunch = StringDecoder2.decode(new byte[]{}, 45);
        String launch = StringDecoder.decode(new byte[]{}, 92);
        manager.init(app);
        // The second init in the same process records nothing more, so the expected list holds one
        // init and one pair of launch events.
        manager.init(app);
        assertEquals(List.of("init", firstLaunch, launch), events);

        // After a simulated new process, a freshly loaded manager records the same three entries
        // again, first-launch event included.
        StartTest.newProcess();
        events.clear();
        loadedManager().init(app);
        assertEquals(List.of("init", firstLaunch, launch), events);
    }

    @Test
    public void limitedEvent_addsDeviceReadingsToTheParams() {
        HashMap<String, String> given = new HashMap<>();
        given.put("level", "3");
        // The map overload records only the id "boss"; the map it receives is checked below.
        manager.limitedEvent(app, "boss", given);
        assertEquals(List.of("boss"), events);
        HashMap<String, String> sent = params.get(0);
        // The caller's own entry survives, and the manager adds further keys next to it.
        assertEquals("3", sent.get("level"));
        // One added reading is empty in this sandbox; the two keys below are checked only for
        // presence, not value.
        assertEquals("", sent.get(StringDecoder2.decode(new byte[]{}, 154)));
        assertTrue(sent.containsKey(StringDecoder.decode(new byte[]{}, 16)));
        assertTrue(sent.containsKey(StringDecoder2.decode(new byte[]{}, 168)));
    }

    @Test
    public void event_withLabelFansOutAsOneParam() {
        manager.event(app, "shop", "open");
        // A null label reaches the id-only overload, so "quit" is recorded with no "=null" suffix.
        manager.event(app, "quit", (String) null);
        assertEquals(List.of("shop=open", "quit"), events);
    }

    /**
     * Stands in for a real adapter: init records "init" and returns true, the three event
     * overloads record ids, values and maps, and every other callback does nothing.
     */
    public static class RecordingAdapter extends AnalyticsAdapter {
        public boolean init(Context context) { events.add("init"); return true; }
        public void event(Context context, String eventId, HashMap<String, String> p) { events.add(eventId); params.add(p); }
        public void event(Context context, String eventId, String eventValue) { events.add(eventId + "=" + eventValue); }
        public void event(Context context, String eventId) { events.add(eventId); }
        public void onPause(Activity activity) { }
        public void onCreate(Activity activity) { }
        public void startLevel(String levelName) { }
        public void use(String itemId, int amount, double price) { }
        public void setPlayerLevel(int level) { }
        public void setDebugMode(boolean debug) { }
        public void finishLevel(String levelName, String result) { }
        public void onDestroy(Activity activity) { }
        public void applicationOnCreate(Application application) { }
        public void applicationAttachBaseContext(Application application) { }
        public void profileSignIn(String accountType, String accountId) { }
        public void setOpenGLContext(GL10 gl) { }
        public void eventValue(Context context, String eventId, HashMap<String, String> attributes, int value) { }
        public void onResume(Activity activity) { }
        public void bonus(String itemId, int amount, double price, int bonusType) { }
        public void bonus(double coinAmount, int bonusType) { }
        public void failLevel(String levelName, String reason) { }
        public void buy(String itemName, int amount, double price) { }
        public void profileSignIn(String accountType) { }
        public void pay(double amount, double coinAmount, int paymentMethod) { }
        public void pay(double amount, String itemName, int amount2, double price, int paymentMethod) { }
        public void profileSignOff() { }
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }
    }
}
