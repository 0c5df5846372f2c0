// Stand-in for the Kuaishou Tachikoma script engine (com.kwad / com.tachikoma SDK, not in the sources):
// a script function handle; without the engine a call does nothing.
package com.kwad.v8;

public class V8Function {
    private boolean released;

    public Object call(Object receiver, Object parameters) { return null; }
    public void release() { released = true; }
    public boolean isReleased() { return released; }
}
