// Stand-in for the ExoPlayer copy inside the vivo ad SDK (upstream.cache.SimpleCache): makes its cache folder.
package com.vivo.google.android.exoplayer3.upstream.cache;

import java.io.File;

public class SimpleCache {

    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
        cacheDir.mkdirs();
    }
}
