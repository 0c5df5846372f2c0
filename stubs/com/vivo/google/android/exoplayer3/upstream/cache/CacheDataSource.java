// Stand-in for the ExoPlayer copy inside the vivo ad SDK (upstream.cache.CacheDataSource): a source read through the
// cache (no video is played here).
package com.vivo.google.android.exoplayer3.upstream.cache;

import com.vivo.google.android.exoplayer3.upstream.DataSource;

public class CacheDataSource implements DataSource {

    public interface EventListener {
    }

    public CacheDataSource(SimpleCache cache, DataSource upstream, DataSource cacheReadSource,
                           CacheDataSink cacheWriteSink, int flags, EventListener eventListener) {
    }
}
