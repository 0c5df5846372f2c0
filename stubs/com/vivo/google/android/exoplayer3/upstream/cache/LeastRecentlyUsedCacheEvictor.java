// Stand-in for the ExoPlayer copy inside the vivo ad SDK (upstream.cache.LeastRecentlyUsedCacheEvictor).
package com.vivo.google.android.exoplayer3.upstream.cache;

public class LeastRecentlyUsedCacheEvictor {

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    }
}
