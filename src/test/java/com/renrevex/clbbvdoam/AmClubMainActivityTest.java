/*
 * Drives the main screen under Robolectric. Setup builds the activity and waits until the video
 * list has an adapter. It then forces a fixed 1080x1920 layout so rows exist for
 * findViewByPosition. Each test reads rows, clicks views and checks the intents the activity
 * queued on its shadow. The Unity readiness flags are static fields on AmClubUtilityUnity that
 * every test shares, so teardown clears them to keep ad state from leaking into the next test.
 */
package com.renrevex.clbbvdoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevex.clbbvdoam.AmClubAdapter.AmClubVideolistAdapter;
import com.renrevex.clbbvdoam.AmClubUnityAds.AmClubUtilityUnity;
import com.renrevex.clbbvdoam.AmClubmode.AmClubContent;
import com.renrevex.clbbvdoam.AmClubmode.AmClubNewVideo;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AmClubMainActivityTest {

    private AmClubMainActivity main;
    /**
     * Both lists are looked up once per test, and layout() measures exactly these two.
     */
    private RecyclerView categories;
    private RecyclerView videos;

    @Before
    public void loadTheBundledList() {
        main = Robolectric.buildActivity(AmClubMainActivity.class).setup().get();
        categories = main.findViewById(R.id.amvdprcategorylist);
        videos = main.findViewById(R.id.amvdprvideolist);
        // Polls and idles the main looper between tries, because the adapter may only be set once
        // queued work has run. If it never appears, setup fails with "timed out" after about 10 s.
        Idle.until(() -> videos.getAdapter() != null);
        // A RecyclerView binds no child views until it is measured and laid out, so without this
        // every row() lookup would return null.
        layout();
    }

    @After
    public void resetTheAdFlags() {
        // The readiness test sets these static flags. Clearing them makes later tests start with
        // no ad ready.
        AmClubUtilityUnity.isVideoReady = false;
        AmClubUtilityUnity.isBannerReady = false;
        AmClubUtilityUnity.isRewardedVideoReady = false;
    }

    /**
     * Idles first so pending adapter updates are applied, then lays out both lists at a fixed size
     * so the rows the tests inspect are bound.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        for (RecyclerView list : new RecyclerView[]{categories, videos}) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
    }

    /**
     * Returns null for a position that is not laid out, so callers run layout() after any data
     * change.
     */
    private static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The selected category shows R.color.yello text with a visible bottom line, and the others
     * show white text with the line GONE, as the tests pass in.
     */
    private void assertCategory(int position, String name, int colour, int bottomLine) {
        TextView label = row(categories, position).findViewById(R.id.amvdprcategoryname);
        assertEquals(name, label.getText().toString());
        assertEquals(main.getColor(colour), label.getCurrentTextColor());
        assertEquals(bottomLine, row(categories, position).findViewById(R.id.bottomview).getVisibility());
    }

    @Test
    public void showsTheCategoriesAndTheFirstCategorysVideos() {
        // The loading ProgressDialog is still the latest dialog, but it must already be dismissed
        // once the adapter is set.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait loading data", shadowOf(wait).getMessage().toString());
        assertFalse(wait.isShowing());
        assertEquals(3, categories.getAdapter().getItemCount());
        assertCategory(0, "Nature", R.color.yello, View.VISIBLE);
        assertCategory(1, "Travel", R.color.white, View.GONE);
        // Videos sit in a two-column grid, and position 0 is the first video of the first
        // category.
        assertEquals(2, ((GridLayoutManager) videos.getLayoutManager()).getSpanCount());
        assertEquals(3, videos.getAdapter().getItemCount());
        assertEquals("Mountain Lake", text(row(videos, 0), R.id.amvdprvideotitiel));
        assertEquals("02:07", text(row(videos, 0), R.id.amvdprduration));
        // A non-null Glide target tag on the thumbnail means a Glide request was bound to it.
        assertNotNull(row(videos, 0).findViewById(R.id.amvdprvideothumb)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void choosingACategoryHighlightsItAndShowsItsVideos() {
        // The click goes to the name label. The following layout() then binds the recoloured rows
        // and the swapped video list.
        row(categories, 1).findViewById(R.id.amvdprcategoryname).performClick();
        layout();
        assertCategory(0, "Nature", R.color.white, View.GONE);
        assertCategory(1, "Travel", R.color.yello, View.VISIBLE);
        // Travel has two videos against Nature's three, so the count shows the list was replaced
        // and not just recoloured.
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("City Lights", text(row(videos, 0), R.id.amvdprvideotitiel));
    }

    @Test
    public void tappingAThumbnailOpensThePlayerUnlessTheContentIsEmpty() {
        // The player receives the link under "vimeo" and the title under "title", the same extras
        // AmClubViewActivityTest sends.
        row(videos, 0).findViewById(R.id.amvdprvideothumb).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(AmClubViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://vimeo.com/100001", play.getStringExtra("vimeo"));
        assertEquals("Mountain Lake", play.getStringExtra("title"));

        // Builds a category whose only item has empty content and pushes it through setdata, so
        // the next thumbnail click must start nothing.
        AmClubContent empty = new AmClubContent();
        empty.setContent("");
        empty.setAmClubTitle("No link");
        AmClubNewVideo category = new AmClubNewVideo();
        category.setAmClubContent(Collections.singletonList(empty));
        ((AmClubVideolistAdapter) videos.getAdapter()).setdata(category);
        layout();
        row(videos, 0).findViewById(R.id.amvdprvideothumb).performClick();
        // getNextStartedActivity removes what it returns, so null here means this second click
        // started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theMoreMenuOpensThePrivacyPageAndSharesTheApp() {
        // Opens the popup. The test then calls its item listener directly instead of tapping menu
        // rows.
        main.findViewById(R.id.amvdprmoreclick).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.privacy));
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.example/policy", privacy.getDataString());
        assertEquals("com.android.chrome", privacy.getPackage());

        // Without Chrome, any browser gets the page.
        shadowOf(main.getApplication()).checkActivities(true);
        // With activity checks on, Robolectric throws ActivityNotFoundException for any intent
        // nothing resolves, and only this browser resolves the plain VIEW intent. The
        // Chrome-pinned start therefore fails, and the menu has to start the page again with no
        // package.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, privacy.getData()), browser);
        menu.onMenuItemClick(popup.getMenu().findItem(R.id.privacy));
        Intent fallback = shadowOf(main).getNextStartedActivity();
        assertEquals(privacy.getDataString(), fallback.getDataString());
        assertNull(fallback.getPackage());
        // Checks go off again so the share chooser below can start without a registered handler.
        shadowOf(main.getApplication()).checkActivities(false);

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent. Its text is the share_app_body string followed
        // directly by the store link, with no separator between them.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_app_body)
                        + "https://play.google.com/store/apps/details?id=com.renrevex.clbbvdoam",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theReadinessListenerSetsTheFlagsOnTheUiThreadAndABannerIsShown() {
        // The banner is added at startup as the first child of bottomBanner, even though its
        // load() does nothing here.
        assertTrue(((RelativeLayout) main.findViewById(R.id.bottomBanner)).getChildAt(0) instanceof BannerView);
        // A fresh listener works here because the flags it sets are static.
        AmClubMainActivity.UnityAdslistener listener = new AmClubMainActivity.UnityAdslistener();
        listener.onUnityAdsReady("video");
        listener.onUnityAdsReady("banner");
        listener.onUnityAdsReady("rewardedVideo");
        // The flags are set in work posted to the main looper, so nothing changes until the looper
        // runs. After idle, all three placements are marked ready.
        assertFalse(AmClubUtilityUnity.isVideoReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AmClubUtilityUnity.isVideoReady);
        assertTrue(AmClubUtilityUnity.isBannerReady);
        assertTrue(AmClubUtilityUnity.isRewardedVideoReady);
    }
}
