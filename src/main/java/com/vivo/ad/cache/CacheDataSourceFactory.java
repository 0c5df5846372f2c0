/*
 * Builds ExoPlayer data sources that read through one on-disk cache shared by the process and go
 * upstream for data not yet cached. The constructor prepares an upstream factory from a bandwidth
 * meter and an HTTP factory with a user agent. The first createDataSource call creates the static
 * SimpleCache under the class lock, and later calls reuse it. The cache goes on external storage
 * with a 300 MB LRU limit when two runtime permissions are granted, or the SDK is below 23, and
 * config enables it; otherwise it goes under the app cache dir with 100 MB.
 */
package com.vivo.ad.cache;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.vivo.google.android.exoplayer3.upstream.DataSource;
import com.vivo.google.android.exoplayer3.upstream.DefaultBandwidthMeter;
import com.vivo.google.android.exoplayer3.upstream.DefaultDataSourceFactory;
import com.vivo.google.android.exoplayer3.upstream.DefaultHttpDataSourceFactory;
import com.vivo.google.android.exoplayer3.upstream.FileDataSource;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSink;
import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSource;
import com.vivo.google.android.exoplayer3.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.vivo.google.android.exoplayer3.upstream.cache.SimpleCache;
import com.vivo.google.android.exoplayer3.util.Util;
import com.vivo.mobilead.util.ConfigProvider;

import java.io.File;

public class CacheDataSourceFactory implements DataSource.Factory {

    private final Context context;

    private final DefaultDataSourceFactory upstreamFactory;

    // one cache a process: a second SimpleCache on the same folder is refused
    private static SimpleCache cache;

    public CacheDataSourceFactory(Context context) {
        this.context = context;
        String userAgent = Util.getUserAgent(context, StringDecoder2.decode(new byte[]{}, 40));
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultHttpDataSourceFactory defaultDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
        upstreamFactory = new DefaultDataSourceFactory(context, bandwidthMeter, defaultDataSourceFactory);
    }

    @Override
    public DataSource createDataSource() {
        // Locks on the class, not the instance, because the cache field is static and shared by
        // every factory.
        synchronized (CacheDataSourceFactory.class) {
            if (cache == null) {
                cache = createCache();
            }
        }
        // The CacheDataSink caps each cache file at 3,145,728 bytes (3 MB); CacheDataSource gets
        // flag value 3 and no event listener.
        return new CacheDataSource(cache, upstreamFactory.createDataSource(), new FileDataSource(),
                new CacheDataSink(cache, 3145728L), 3, null);
    }

    private SimpleCache createCache() {
        // Starts true so devices below SDK 23, where permissions are granted at install, skip the
        // runtime check.
        boolean externalStorageLimit = true;
        File cacheDir;
        LeastRecentlyUsedCacheEvictor evictor;
        int SDK = Build.VERSION.SDK_INT;
        if (SDK>= 23) {
            int result = context.checkSelfPermission(StringDecoder2.decode(new byte[]{}, 46));
            int result2 = context.checkSelfPermission(StringDecoder2.decode(new byte[]{}, 216));
            // Both permissions must be granted for external storage to be allowed.
            externalStorageLimit = result == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
        }
        boolean useExternal = externalStorageLimit && ConfigProvider.getInstance().isExternalCacheEnabled();
        // Any exception while choosing the folder falls back to a folder under the internal cache
        // dir with the 100 MB limit.
        try {
            if (useExternal) {
                cacheDir = new File(Environment.getExternalStorageDirectory(),
                        StringDecoder.decode(new byte[]{}, 65));
                // 300 * 1024 * 1024 is 314,572,800 bytes and fits in an int.
                evictor = new LeastRecentlyUsedCacheEvictor(300 * 1024 * 1024);
            } else {
                cacheDir = new File(context.getCacheDir(),
                        StringDecoder2.decode(new byte[]{}, 11));
                evictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024);
            }
        } catch (Exception ignore) {
            cacheDir = new File(context.getCacheDir(),
                    StringDecoder.decode(new byte[]{}, 198));
            evictor = new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024);
        }
        // Called only under the class lock while cache is null, so one SimpleCache opens per
        // process.
        return new SimpleCache(cacheDir, evictor);
    }
}
