/*
 * Adapts a script object to Loadable: load calls its JS load function and swallows any exception,
 * while isLoaded always reports false.
 */
package app.render.component.widget.script;

import app.render.component.widget.refresh.Loadable;

import com.kwad.v8.V8Object;

/**
 * wrapper for V8Object to Loadable
 */
public class V8Loadable implements Loadable {

    public final V8Object jsObject;

    public V8Loadable(V8Object jsObject) {
        this.jsObject = jsObject;
    }

    @Override
    public void load() {
        try {
            if (jsObject == null)
                return;
            jsObject.executeJSFunction("load");
        } catch (Exception ignored) {
            // script errors are ignored
        }
    }

    @Override
    public boolean isLoaded() {
        // No load state is tracked, so every call returns false.
        return false;
    }
}
