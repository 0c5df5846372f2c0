// Stand-in for the ExoPlayer copy inside the vivo ad SDK (upstream.cache.CacheDataSink).
package com.vivo.google.android.exoplayer3.upstream.cache;

public class CacheDataSink {

    public final SimpleCache cache;
    public final long maxCacheFileSize;

    public CacheDataSink(SimpleCache cache, long maxCacheFileSize) {
        this.cache = cache;
        this.maxCacheFileSize = maxCacheFileSize;
    }
}
