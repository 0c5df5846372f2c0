// Stand-in for the Kuaishou Tachikoma script engine (com.kwad / com.tachikoma SDK, not in the sources):
// the engine's application context holder.
package engine.script.core;

import android.content.Context;

public final class CoreContext {
    public static Context applicationContext;

    private CoreContext() {
    }
}
