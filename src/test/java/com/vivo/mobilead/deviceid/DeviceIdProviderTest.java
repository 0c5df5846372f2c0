package com.vivo.mobilead.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;

import com.vivo.mobilead.util.device.DeviceRomUtils;
import com.vivo.mobilead.util.device.oaid.aidl.OaidInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    @Test
    public void initWithoutIdServicesLeavesTheIdsUnset() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceIdProvider provider = DeviceIdProvider.getInstance();
        provider.setContext(context);
        provider.init(context);
        assertNull(provider.getOaid());
        assertNull(provider.getVaid());
        assertEquals(-1, provider.getSupportState());
        assertEquals("", DeviceRomUtils.invokeStaticByName("ro.build.version", "x"));
    }

    @Test
    public void oaidProxyReadsTheServiceReplies() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 3) {
                    reply.writeString("oaid-123");
                } else {
                    reply.writeInt(1);
                }
                return true;
            }
        };
        OaidInterface oaid = OaidInterface.OaidStub.asInterface(service);
        assertEquals("oaid-123", oaid.getOAID());
        assertTrue(oaid.isSupport());
    }
}
