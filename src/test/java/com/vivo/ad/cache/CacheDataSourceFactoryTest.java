package com.vivo.ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;

import app.strings.StringDecoder2;

import com.vivo.google.android.exoplayer3.upstream.cache.CacheDataSource;
import com.vivo.mobilead.util.ConfigProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheDataSourceFactoryTest {

    @Test
    public void cacheIsInternal100MbUnlessStorageIsGrantedAndEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        CacheDataSource internal = (CacheDataSource) new CacheDataSourceFactory(app).createDataSource();
        assertEquals(app.getCacheDir(), internal.cache.cacheDir.getParentFile());
        assertEquals(100L * 1024 * 1024, internal.cache.evictor.maxBytes);
        assertEquals(3145728L, internal.cacheWriteSink.maxCacheFileSize);

        shadowOf(app).grantPermissions(StringDecoder2.decode(new byte[]{}, 46), StringDecoder2.decode(new byte[]{}, 216));
        ConfigProvider.getInstance().externalCacheEnabled = true;
        CacheDataSource external = (CacheDataSource) new CacheDataSourceFactory(app).createDataSource();
        ConfigProvider.getInstance().externalCacheEnabled = false;
        assertTrue(external.cache.cacheDir.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertEquals(300L * 1024 * 1024, external.cache.evictor.maxBytes);
    }
}
