package com.vivo.mobilead.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.vivo.mobilead.manager.SdkManager;
import com.vivo.mobilead.util.ConfigProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    @Test
    public void firstNetworkChangeAfterConfigRefreshesAndInitsTheSdkOnce() {
        Context context = RuntimeEnvironment.getApplication();
        SdkManager sdk = SdkManager.getInstance();
        int refreshed = sdk.refreshCount.get();

        ConnectivityReceiver receiver = new ConnectivityReceiver();
        ConfigProvider.getInstance().status = 0; // no config yet: nothing to do
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(refreshed, sdk.refreshCount.get());

        ConfigProvider.getInstance().status = 1;
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(refreshed + 1, sdk.refreshCount.get());

        // the manifest registers it for network changes
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(refreshed + 2, sdk.refreshCount.get());
        ConfigProvider.getInstance().status = 0;
    }
}
