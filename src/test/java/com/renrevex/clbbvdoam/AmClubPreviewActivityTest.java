/*
 * Checks the launcher gate, which shows either a WebView content page or a retry panel depending
 * on connectivity. Every test launches through the package's launch intent, so the manifest must
 * keep AmClubPreviewActivity as the launcher. Results arrive after background work, so waits go
 * through Idle.until. The connectivity shadow is switched to simulate going offline and coming
 * back.
 */
package com.renrevex.clbbvdoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AmClubPreviewActivityTest {

    /**
     * The Robolectric application, used here for settings, connectivity and resources.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private AmClubPreviewActivity launch() {
        // Resolving through the package manager also checks that this activity is the one the
        // launcher starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AmClubPreviewActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(AmClubPreviewActivity.class, launch).setup().get();
    }

    @Test
    public void onlineShowsTheContentPageWithTheAndroidId() {
        // The Android ID is appended after "?" in the page URL, so "a1b2" yields ...html?a1b2.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        AmClubPreviewActivity gate = launch();
        WebView web = gate.findViewById(R.id.amzonwebview);
        Idle.until(() -> web.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gate.findViewById(R.id.amzoncheckclick).getVisibility());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The web view has a JavaScript interface named AdjustBridge registered, so the page can
        // call into it.
        assertNotNull(shadowOf(web).getJavascriptInterface("AdjustBridge"));
        assertEquals("https://content.example/com.renrevex.clbbvdoam.html?a1b2", shadowOf(web).getLastLoadedUrl());
        // Back must not finish the gate while the page is showing.
        gate.onBackPressed();
        assertFalse(gate.isFinishing());
    }

    @Test
    public void offlineShowsTheRetryPanelAndRetryChecksAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saves the default active network so the retry step can restore it.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AmClubPreviewActivity gate = launch();
        WebView web = gate.findViewById(R.id.amzonwebview);
        View retryPanel = gate.findViewById(R.id.amzoncheckclick);
        // With no active network, the gate shows the retry panel and keeps the web view gone.
        Idle.until(() -> retryPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, web.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        gate.findViewById(R.id.amzonretryclick).performClick();
        Idle.until(() -> web.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, retryPanel.getVisibility());
        // This test set no Android ID, so nothing follows the "?".
        assertEquals("https://content.example/com.renrevex.clbbvdoam.html?", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void appSchemeLinksGoToTheMainScreenAndCloseTheGate() {
        AmClubPreviewActivity gate = launch();
        WebView web = gate.findViewById(R.id.amzonwebview);
        Idle.until(() -> shadowOf(web).getWebViewClient() != null);
        // An ordinary link returns false, so the web view loads it itself and the gate stays open.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://content.example/next"));
        assertFalse(gate.isFinishing());

        String link = app.getString(R.string.app_scheme) + "://open";
        // A link in the app's own scheme is taken over. The gate starts a VIEW intent for it and
        // finishes.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        Intent handedOn = shadowOf(gate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handedOn.getAction());
        assertEquals(link, handedOn.getDataString());
        assertTrue(gate.isFinishing());
        // The manifest's intent filter must route this scheme to AmClubMainActivity, which
        // resolveActivity checks.
        assertEquals(AmClubMainActivity.class.getName(),
                app.getPackageManager().resolveActivity(handedOn, 0).activityInfo.name);
    }
}
