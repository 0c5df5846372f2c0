/*
 * Plays FullscreenVideoAd in a plain activity on Robolectric's media player. The first test
 * registers the video URL with a one-second length, lets two seconds pass so playback runs through
 * to the end card, then clicks the card's close button. The second test gives an unregistered URL,
 * so playback fails at once, and then closes directly. Both check the VideoAdListener events
 * recorded by Events, the reports logged under the ReportUtil tag after a counted point, and that
 * the activity finishes.
 */
package com.vivo.ad.video.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.Video;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.unified.base.view.endcard.page.EndCardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FullscreenVideoAdTest {

    static class Events implements VideoAdListener {
        final List<String> list = new ArrayList<>();

        public void onVideoStart() { list.add("start"); }

        public void onVideoCompletion() { list.add("completion"); }

        public void onVideoError(String msg) { list.add("error"); }

        public void onVideoClose(int currentPosition) { list.add("close"); }

        public void onVideoCloseAfterComplete() { list.add("closeAfterComplete"); }

        public void onRewardVerify() { list.add("reward"); }
    }

    static ADItemData videoAd(String url) {
        ADItemData ad = new ADItemData();
        ad.adId = "ad-1";
        ad.sourceAvatar = "http://127.0.0.1/icon.png";
        ad.endCardUrl = "about:blank";
        ad.video = new Video();
        ad.video.videoUrl = url;
        ad.video.title = "title";
        ad.video.desc = "desc";
        ad.video.previewImgUrl = "http://127.0.0.1/cover.png";
        return ad;
    }

    @Test
    public void playsToTheEndCardThenCloseReportsAndFinishes() {
        String url = "http://127.0.0.1/video.mp4";
        // MediaInfo(1000, 0) describes a 1000 ms video with no preparation delay; without this
        // entry the shadow player cannot open the URL, as the second test shows.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events events = new Events();
        FullscreenVideoAd ad = new FullscreenVideoAd(activity, videoAd(url), events, "src", "req", null, 0);

        ad.show();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // show adds the player view directly to the window's decor view.
        assertSame(decor, ad.player.getParent());
        // Two seconds covers the 1000 ms length, so start, reward and completion all fire, in that
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("start", "reward", "completion"), events.list);

        EndCardView endCard = null;
        // Keeps the last EndCardView among the player's children; if none is found, endCard stays
        // null and getChildAt below fails.
        for (int i = 0; i < ad.player.getChildCount(); i++) {
            if (ad.player.getChildAt(i) instanceof EndCardView) {
                endCard = (EndCardView) ad.player.getChildAt(i);
            }
        }
        // The close button is the end card's second child.
        View close = endCard.getChildAt(1);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Counting first lets reportedSince skip the reports logged before the click.
        int sent = ShadowLog.getLogsForTag("ReportUtil").size();
        close.performClick();

        assertEquals("closeAfterComplete", events.list.get(events.list.size() - 1));
        assertTrue(reportedSince(sent, "reportVideoRemove"));
        // Closing clears the player field on the ad.
        assertNull(ad.player);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeBeforeTheEndReportsTheCloseAndFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Events events = new Events();
        FullscreenVideoAd ad = new FullscreenVideoAd(activity, videoAd("http://127.0.0.1/unknown.mp4"), events, "src", "req", null, 0);
        ad.show();
        // The error comes straight from show, with no idling needed.
        assertEquals(List.of("error"), events.list); // the player cannot open the url

        int sent = ShadowLog.getLogsForTag("ReportUtil").size();
        ad.onClose(0);
        // close is the second event, right after error.
        assertEquals("close", events.list.get(1));
        assertTrue(reportedSince(sent, "reportAdClosed"));
        assertTrue(activity.isFinishing());
    }

    /** Whether the ad SDK logged the report after the first {@code from} reports. */
    static boolean reportedSince(int from, String report) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ReportUtil");
        for (ShadowLog.LogItem item : logs.subList(from, logs.size())) {
            if (item.msg.startsWith(report + "[")) {
                return true;
            }
        }
        return false;
    }
}
