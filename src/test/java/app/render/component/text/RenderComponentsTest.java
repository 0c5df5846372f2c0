/*
 * Builds render components through their factories or creators with a Robolectric activity and an
 * empty list, and calls onCreate on each. It then applies style maps with string keys and checks
 * the resulting Android view: text, size, colour, gravity, ellipsize, paint flags, typeface,
 * selection and switch events. Each test also covers a later change or teardown, such as a
 * decoration replacing the previous one, the marquee stopping and the switch going quiet after
 * onDestroy, or a font family falling back to the shared TypefaceCache.
 */
package app.render.component.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import app.render.core.component.AnimationTarget;
import app.render.engine.event.base.Event;
import app.ui.switchview.SwitchComponent;
import app.ui.switchview.SwitchViewCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenderComponentsTest {
    /**
     * JUnit makes a new test instance per test, so this initialiser gives each test its own
     * activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void textViewManager_appliesAStyleMap() {
        TextViewManager manager = new TextViewManagerFactory().create(activity, new ArrayList<>());
        manager.onCreate();
        HashMap<String, Object> style = new HashMap<>();
        style.put("fontSize", 16);
        style.put("color", "#f00");
        style.put("plainText", "Hello");
        style.put("textAlign", "center");
        style.put("ellipsize", "ellipsis");
        style.put("textDecoration", "underline");
        manager.setStyle(style);
        assertEquals("Hello", manager.getView().getText().toString());
        // fontSize is taken as dp: 16 times the display density, e.g. 32 px at density 2.
        assertEquals(16 * activity.getResources().getDisplayMetrics().density, manager.getView().getTextSize(), 0.01f);
        // The three-digit "#f00" expands to #ff0000, which is Color.RED.
        assertEquals(Color.RED, manager.getView().getCurrentTextColor());
        assertEquals(Gravity.CENTER, manager.getView().getGravity());
        assertEquals(TextUtils.TruncateAt.END, manager.getView().getEllipsize());
        int flags = manager.getView().getPaintFlags();
        // Anti-aliasing stays on alongside the decoration flag.
        assertTrue((flags & Paint.UNDERLINE_TEXT_FLAG) != 0 && (flags & Paint.ANTI_ALIAS_FLAG) != 0);
        manager.setTextDecoration("line-through");
        flags = manager.getView().getPaintFlags();
        // line-through replaces underline instead of adding to it, and anti-aliasing survives the
        // change.
        assertTrue((flags & Paint.STRIKE_THRU_TEXT_FLAG) != 0 && (flags & Paint.UNDERLINE_TEXT_FLAG) == 0 && (flags & Paint.ANTI_ALIAS_FLAG) != 0);
    }

    @Test
    public void marqueeManager_stylesItsViewAndStopsOnDestroy() {
        MarqueeTextViewManager manager = new MarqueeTextViewManagerFactory().create(activity, new ArrayList<>());
        manager.onCreate();
        HashMap<String, Object> style = new HashMap<>();
        style.put("color", "#00ff0080");
        style.put("fontStyle", "bold");
        manager.setStyle(style);
        // "#00ff0080" is read as RRGGBBAA: red 00, green ff, blue 00, alpha 80, giving argb(0x80,
        // 0, 0xff, 0).
        assertEquals(Color.argb(0x80, 0, 0xff, 0), manager.getView().getCurrentTextColor());
        assertEquals(Typeface.BOLD, manager.getView().getTypeface().getStyle());
        // A TextView marquee scrolls only while selected, so selection is the sign it runs;
        // onDestroy clears it.
        assertTrue(manager.getView().isSelected());
        manager.onDestroy();
        assertFalse(manager.getView().isSelected());
    }

    @Test
    public void switchComponent_dispatchesASwitchEventOnEachChange() {
        SwitchComponent component = new SwitchViewCreator().createComponent(activity, new ArrayList<>());
        component.onCreate();
        final List<Event> events = new ArrayList<>();
        component.eventHandler = new AnimationTarget.EventHandler() {
            @Override
            public void onEvent(Event event) {
                events.add(event);
            }
        };
        HashMap<String, Object> style = new HashMap<>();
        style.put("onColor", Color.GREEN);
        style.put("offColor", Color.GRAY);
        component.setStyle(style);
        component.setChecked2(true);
        // Setting the same state twice gives one event: only real changes are reported.
        component.setChecked2(true);
        assertEquals(1, events.size());
        // A change made on the view itself also reports, bringing the count to 2; after onDestroy
        // the next change adds nothing.
        component.getView().setChecked(false);
        component.onDestroy();
        component.getView().setChecked(true);
        assertEquals(2, events.size());
    }

    @Test
    public void fontFamily_withoutAssetOrFileFallsBackToACachedSystemFont() {
        TextViewManager manager = new TextViewManagerFactory().create(activity, new ArrayList<>());
        manager.onCreate();
        // rootDir points at a missing directory, so no font file can be found and "serif" falls
        // through to a system family.
        manager.rootDir = "/no/such/dir/";
        manager.setFontFamily("serif");
        Typeface used = manager.getView().getTypeface();
        assertTrue(used != null);
        // Identity with == proves the cached Typeface object itself is reused, not an equal new
        // one.
        assertTrue(used == TypefaceCache.getInstance().families.get("serif").getTypeface(Typeface.NORMAL));
        assertTrue(used == TypefaceCache.getInstance().getTypeface("serif", Typeface.NORMAL, activity.getAssets(), ""));
    }
}
