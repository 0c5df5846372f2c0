/*
 * Holds a script component's native view and applies style maps to its setters by reflection.
 * onCreate builds the view through the subclass's createViewInstance, so getView returns null
 * until onCreate has run. setStyle turns each key into a setter name, finds a public one-argument
 * method that accepts the value, converts numbers to that method's parameter type and invokes it.
 * dispatchEvent builds an event with EventFactory, lets the caller fill it, then hands it to
 * eventHandler if one is set.
 */
package app.render.core.component;

import android.content.Context;
import android.view.View;

import app.render.engine.event.EventFactory;
import app.render.engine.event.base.Event;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the script view components: owns the native view and applies style maps to the
 * component's setters ("fontSize" -> setFontSize).
 */
public abstract class AnimationTarget<V extends View> {
    /** Receives the events a component dispatches. */
    public interface EventHandler {
        void onEvent(Event event);
    }

    /** The component's node in the script DOM; its layout node is measured again when dirty. */
    public static class DomNode {
        private final LayoutNode layoutNode = new LayoutNode();

        public LayoutNode getLayoutNode() {
            return layoutNode;
        }
    }

    public static class LayoutNode {
        public void dirty() {
        }
    }

    private final Context context;
    private final DomNode domNode = new DomNode();
    /** Keyframe fraction -> property name -> value. */
    private final HashMap<Float, HashMap<String, Object>> animationPropertySnapshot = new HashMap<>();
    private V view;
    public String rootDir = "";
    public EventHandler eventHandler;

    /**
     * props is not stored; subclasses read what they need from it themselves.
     */
    public AnimationTarget(Context context, List<Object> props) {
        this.context = context;
    }

    public abstract V createViewInstance(Context context);

    public void onCreate() {
        view = createViewInstance(context);
    }

    public void onAttach() {
    }

    public void onDestroy() {
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public String getRootDir() {
        return rootDir;
    }

    public DomNode getDomNode() {
        return domNode;
    }

    public HashMap<Float, HashMap<String, Object>> getAnimationPropertySnapshot() {
        return animationPropertySnapshot;
    }

    public void setBackgroundColorInt(int color) {
        view.setBackgroundColor(color);
    }

    /** Padding keys are left to the component instead of the layout. */
    public void takeControlOfPaddingSet(HashMap style) {
    }

    /**
     * Entries with no matching setter are skipped without error. If an invoke fails, the failure
     * is rethrown with the key as the message. For example, {"fontSize": 14.0} looks up
     * setFontSize; if that takes an int, the call receives 14.
     */
    public void setStyle(HashMap style) {
        for (Object entry : style.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
            String key = String.valueOf(e.getKey());
            Method setter = findSetter("set" + Character.toUpperCase(key.charAt(0)) + key.substring(1), e.getValue());
            if (setter != null) {
                try {
                    setter.invoke(this, e.getValue() instanceof Number ? toType((Number) e.getValue(), setter.getParameterTypes()[0]) : e.getValue());
                } catch (Exception ex) {
                    throw new IllegalArgumentException(key, ex);
                }
            }
        }
    }

    /**
     * getMethods includes inherited public methods, and the first acceptable match in its order
     * wins. A null value needs a non-primitive parameter, and a Number fits any primitive or
     * Number parameter. Any other value must be an instance of the parameter type, or a Boolean
     * for a boolean parameter.
     */
    private Method findSetter(String name, Object value) {
        for (Method m : getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == 1) {
                Class<?> type = m.getParameterTypes()[0];
                if (value == null ? !type.isPrimitive() : value instanceof Number ? type.isPrimitive() || Number.class.isAssignableFrom(type) : type.isInstance(value) || (value instanceof Boolean && type == boolean.class)) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Narrowing conversions truncate: 12.7 becomes 12 for an int setter. Types not listed here,
     * such as short, get the Number unchanged.
     */
    private static Object toType(Number n, Class<?> type) {
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        return n;
    }

    /**
     * The initializer runs even when no handler is set; in that case the built event is simply
     * dropped.
     */
    public void dispatchEvent(String type, EventFactory.Initializer initializer) {
        Event event = EventFactory.create(type);
        initializer.initialize(event);
        if (eventHandler != null) {
            eventHandler.onEvent(event);
        }
    }
}
