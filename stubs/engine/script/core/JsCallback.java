// Stand-in for the Kuaishou Tachikoma script engine (com.kwad / com.tachikoma SDK, not in the sources):
// a script function handed to native code.
package engine.script.core;

public interface JsCallback {
    void call();
}
