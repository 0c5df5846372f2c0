/*
 * Feeds a fake Binder to OaidInterface.OaidStub.asInterface and checks the values the returned
 * interface reads back from the Binder's replies.
 */
package com.vivo.mobilead.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import com.vivo.mobilead.util.device.oaid.aidl.OaidInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    @Test
    public void oaidProxyReadsTheServiceReplies() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Every reply starts with the no-exception header that a Binder reply carries
                // before its value.
                reply.writeNoException();
                // Only transaction code 3 gets a string reply, so getOAID has to use code 3; any
                // other code, such as isSupport's, gets 1, which reads back as true.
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
