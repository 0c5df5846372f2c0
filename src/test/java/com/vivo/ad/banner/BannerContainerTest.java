/*
 * Builds a BannerContainer on a live activity with a listener that does nothing. The test expects
 * the constructor to fail while BannerAd lays out its views.
 */
package com.vivo.ad.banner;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.banner.BannerAdParams;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerContainerTest {

    @Test
    public void bannerViewStopsAtTheHiddenColours() {
        // setup takes the activity through create, start and resume before the banner is built.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdListener listener = new BannerAdListener() {
            public void onADReceive() { }

            public void onNoAD(AdError error) { }

            public void onADExposure() { }

            public void onADClicked() { }

            public void onADClosed() { }
        };
        // BannerAd builds its views with Color.parseColor of hidden strings, which it rejects
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                () -> new BannerContainer(activity, new BannerAdParams("pos"), listener));
        assertTrue(Arrays.asList(stop.getStackTrace()).contains(
                new StackTraceElement(BannerAd.class.getName(), "initViews", "BannerAd.java", 218)));
    }
}
