/*
 * Tests the player screen against a local HTTP server that serves the Vimeo config the extractor
 * reads. Setup binds a loopback server on a free port and points VimeoExtractor at it through a
 * system property. Teardown stops the server, clears the property and puts Unity back into
 * non-test mode. Only video id 42 has a route, so any other id gets a 404 and the extraction
 * fails.
 */
package com.renrevex.clbbvdoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.renrevex.clbbvdoam.AmClubUnityAds.AmClubUtilityUnity;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import vimeoextractor.VimeoExtractor;

@RunWith(RobolectricTestRunner.class)
public class AmClubViewActivityTest {

    private HttpServer vimeo;
    /**
     * Written on the test thread before each launch and read on the server's handler thread, hence
     * volatile.
     */
    private volatile String config;

    @Before
    public void serveTheVimeoConfig() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port. The second 0 asks for the default backlog.
        vimeo = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        vimeo.createContext("/video/42/config", exchange -> {
            byte[] body = config.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        vimeo.start();
        System.setProperty(VimeoExtractor.HOST_PROPERTY, "http://" + loopback.getHostAddress() + ":" + vimeo.getAddress().getPort());
    }

    @After
    public void stop() {
        vimeo.stop(0);
        System.clearProperty(VimeoExtractor.HOST_PROPERTY);
        AmClubUtilityUnity.testMode = false;
        // Turns Unity test mode off so isReady reports every placement as not ready in later
        // tests.
        UnityAds.initialize(null, AmClubUtilityUnity.unityGameID, false);
    }

    private static String streams(String... qualities) {
        List<String> list = new ArrayList<>();
        for (String quality : qualities) {
            list.add("{\"quality\":\"" + quality + "\",\"url\":\"https://cdn.test/" + quality + ".mp4\"}");
        }
        return "{\"request\":{\"files\":{\"progressive\":[" + String.join(",", list) + "]}}}";
    }

    private static AmClubViewActivity play(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AmClubViewActivity.class)
                .putExtra("vimeo", link).putExtra("title", "Mountain Lake");
        return Robolectric.buildActivity(AmClubViewActivity.class, intent).setup().get();
    }

    /**
     * Waits until the video view has a URI. It then checks that playback started, the dialog was
     * dismissed, the title was shown and a banner was added.
     */
    private String playedStream(String... qualities) {
        config = streams(qualities);
        AmClubViewActivity player = play("https://vimeo.com/42");
        VideoView video = player.findViewById(R.id.amvdprvimeoPlayer);
        Idle.until(() -> shadowOf(video).getVideoURIString() != null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Mountain Lake", ((TextView) player.findViewById(R.id.amvdprvideotitle)).getText().toString());
        assertTrue(((RelativeLayout) player.findViewById(R.id.bottomBanner)).getChildAt(0) instanceof BannerView);
        return shadowOf(video).getVideoURIString();
    }

    @Test
    public void playsThe1080StreamElseTheLastOne() {
        // The extractor keys streams by label without the "p", in config order. With 720, 1080 and
        // 360, the 1080 stream is picked. With 360 and 720 there is no 1080, so the last entry,
        // 720, plays.
        assertEquals("https://cdn.test/1080p.mp4", playedStream("720p", "1080p", "360p"));
        assertEquals("https://cdn.test/720p.mp4", playedStream("360p", "720p"));
    }

    @Test
    public void withNoStreamOrAFailedExtractionAToastShowsAndThePlayerCloses() {
        // An empty array gives id 42 no streams, and id 7 has no route, so the server answers 404.
        // Both cases must toast video_error and finish.
        config = streams();
        for (String link : new String[]{"https://vimeo.com/42", "https://vimeo.com/7"}) {
            ShadowToast.reset();
            AmClubViewActivity player = play(link);
            // Both outcomes arrive on the extractor's own thread, so the test polls until the
            // activity is finishing.
            Idle.until(player::isFinishing);
            assertEquals(player.getString(R.string.video_error), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backClosesThePlayerAtOnceWithNoAdReady() {
        // With test mode off, isReady is false for every placement, so back finishes at once
        // without showing an ad.
        AmClubViewActivity player = play("");
        player.findViewById(R.id.amvdprbackclick).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void backShowsTheReadyRewardedAdAndClosesWhenItFinishes() {
        // Test mode is set before the main activity is built, and the player is started only after
        // that. In test mode, show reports a start and a finish to every listener.
        AmClubUtilityUnity.testMode = true;
        Robolectric.buildActivity(AmClubMainActivity.class).setup();
        List<String> shown = new ArrayList<>();
        // Records each placement that starts, so the test can check exactly which ads were shown.
        UnityAds.addListener(new IUnityAdsListener() {
            public void onUnityAdsReady(String placementId) {
            }

            public void onUnityAdsStart(String placementId) {
                shown.add(placementId);
            }

            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            }

            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            }
        });
        AmClubViewActivity player = play("");
        player.onBackPressed();
        // Exactly one ad started, and it was the rewarded placement. The player finished once that
        // ad reported its finish.
        assertEquals(List.of(AmClubUtilityUnity.rewardedVideo), shown);
        assertTrue(player.isFinishing());
    }
}
