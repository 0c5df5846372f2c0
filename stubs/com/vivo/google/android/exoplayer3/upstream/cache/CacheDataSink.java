// Stand-in for the ExoPlayer copy inside the vivo ad SDK (upstream.cache.CacheDataSink).
package com.vivo.google.android.exoplayer3.upstream.cache;

public class CacheDataSink {

    public CacheDataSink(SimpleCache cache, long maxCacheFileSize) {
    }
}
