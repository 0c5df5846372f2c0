// Stand-in for the Kuaishou Tachikoma script engine (com.kwad / com.tachikoma SDK, not in the sources):
// a script object handle; without the engine its functions answer nothing (false / null).
package com.kwad.v8;

public class V8Object {
    private boolean released;

    public V8Object twin() {
        return new V8Object();
    }

    public void close() {
        released = true;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean executeBooleanFunction(String name, V8Array parameters) {
        return false;
    }

    public void executeVoidFunction(String name, V8Array parameters) {
    }

    public Object executeJSFunction(String name, Object... parameters) {
        return null;
    }
}
