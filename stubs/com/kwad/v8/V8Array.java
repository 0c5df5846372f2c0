// Stand-in for the Kuaishou Tachikoma script engine (com.kwad / com.tachikoma SDK, not in the sources):
// a script array handle.
package com.kwad.v8;

public class V8Array {
    public void release() { }
}
