package com.vivo.ad.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheDataSourceFactoryTest {

    @Test
    public void cacheIsInternalEvenWithStorageGranted_noServerConfigEnablesTheExternalOne() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(StringDecoder2.decode(new byte[]{}, 46), StringDecoder2.decode(new byte[]{}, 216));
        new CacheDataSourceFactory(app).createDataSource();
        assertTrue(new File(app.getCacheDir(), StringDecoder2.decode(new byte[]{}, 11)).isDirectory());
        assertFalse(new File(Environment.getExternalStorageDirectory(), StringDecoder.decode(new byte[]{}, 65)).exists());
    }
}
