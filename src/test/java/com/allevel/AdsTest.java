/*
 * Robolectric tests that walk the app from launch to the pack grid against a sticker server on a
 * local port. They then check the ad calls: the banner in StartActivity's ad bar, and how many
 * interstitials are shown as screens open and close. Each test gets a fresh Host, whose server is
 * stopped after the test.
 */
package com.allevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import usage.AppConfig;

/** The banner in each screen's ad bar, its load message, and the interstitials. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    final Host host = new Host();

    @After
    public void stop() {
        host.stop();
    }

    /**
     * Counts interstitials as log entries tagged StartAppAd whose message is exactly
     * "interstitial". The log lasts for the whole test, so counts accumulate across screens.
     */
    static int interstitials() {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartAppAd")) {
            if (item.msg.equals("interstitial")) shown++;
        }
        return shown;
    }

    @Test
    public void bannerLoadSendsMessage123ToTheScreensHandler() throws Exception {
        host.serve(Host.SAMPLE);
        StartActivity start = host.follow(host.launch());
        FrameLayout bar = start.adBar;
        assertTrue(bar.getChildAt(0) instanceof AdView);

        List<Integer> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                received.add(message.what);
            }
        };
        // Loads a second banner with the test's own handler. Its message is posted rather than
        // delivered at once, so nothing arrives until the main looper is idled.
        AppConfig.getInstance().loadBanner(start, bar, handler);
        assertEquals(0, received.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(123), received);
    }

    @Test
    public void interstitialShowsWhenAScreenOpensAndOnBackAndUp() throws Exception {
        host.serve(Host.SAMPLE);
        StartActivity start = host.follow(host.launch());
        // The first count comes from reaching StartActivity, whose onCreate requests one.
        assertEquals(1, interstitials());

        ((RecyclerView) start.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.main_linear).performClick();
        ClickActivity grid = host.follow(start);
        assertEquals(2, interstitials());

        // Up on ClickActivity is expected to show one interstitial and to finish that screen.
        shadowOf(grid).clickMenuItem(android.R.id.home);
        assertEquals(3, interstitials());
        assertTrue(grid.isFinishing());

        start.onBackPressed();
        assertEquals(4, interstitials());
    }
}
