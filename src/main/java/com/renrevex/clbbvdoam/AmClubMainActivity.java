/*
 * Shows a catalogue of videos read from a bundled JSON asset: a horizontal category strip above a
 * two-column grid, with a bottom banner ad and a popup menu offering privacy and share actions.
 * onCreate binds the views, registers the ad listener, initialises the ads SDK and loads the
 * banner, then starts GetVideoData to parse the asset off the UI thread into the shared
 * amClubVideoData field. Only after parsing does onPostExecute build the category adapter and then
 * the video adapter. Tapping a category swaps the grid's data to that category's list, and tapping
 * a video opens the player screen with its link and title.
 */
package com.renrevex.clbbvdoam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Browser;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevex.clbbvdoam.AmClubAdapter.AmClubCategoryAdapter;
import com.renrevex.clbbvdoam.AmClubAdapter.AmClubVideolistAdapter;
import com.renrevex.clbbvdoam.AmClubUnityAds.AmClubUtilityUnity;
import com.renrevex.clbbvdoam.AmClubmode.AmClubCategoryClick;
import com.renrevex.clbbvdoam.AmClubmode.AmClubOnvideoClick;
import com.renrevex.clbbvdoam.AmClubmode.AmClubVideoData;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.unity3d.services.core.misc.Utilities;

import java.io.InputStream;

public class AmClubMainActivity extends AppCompatActivity {

    /**
     * Banner view created in showBanner and released in onDestroy; bottomBannerView is the layout
     * container it is placed into.
     */
    BannerView bottomBanner;
    RelativeLayout bottomBannerView;
    /**
     * The same instance registered in initAds is kept here so onDestroy can remove exactly that
     * listener.
     */
    UnityAdslistener unityAdslistener;


    private ImageView moreclick;
    private RecyclerView videolist, categorylist;
    private AmClubVideolistAdapter videolistAdapter;
    private AmClubCategoryAdapter categoryAdapter;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Written by loadJSONFromAsset on the background thread and read on the UI thread in
     * onPostExecute; AsyncTask makes the background writes visible to onPostExecute.
     */
    private AmClubVideoData amClubVideoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amclubactivity_main);
        context = this;
        init();
        initAds();
        showBanner();
        // Parsing starts last, and the adapters are built in onPostExecute rather than here
        // because they need the parsed data.
        new GetVideoData().execute();
    }

    private void init() {
        videolist = findViewById(R.id.amvdprvideolist);
        moreclick = findViewById(R.id.amvdprmoreclick);
        categorylist = findViewById(R.id.amvdprcategorylist);
        moreclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup anchored to the more icon is built on every click.
                PopupMenu popup = new PopupMenu(context, moreclick);
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.amclubmenu, popup.getMenu());
                popup.show();
                // The listener is attached after show(), but item taps arrive later on the UI
                // thread, so it is in place before any tap.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.privacy:
                                try {
                                    Activity mActivity = (Activity) context;
                                    Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
                                    // These flags open the policy page in a separate task that is
                                    // not kept in this app's history.
                                    intentBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_NO_HISTORY
                                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                                    // Tags the request with this package name so the browser can
                                    // reuse one window for links from this app.
                                    intentBrowser.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());

                                    // Prefer Chrome, fall back to any browser
                                    try {
                                        // Pins a specific browser package; if it is not installed,
                                        // startActivity throws, and the catch clears the package
                                        // so any browser may handle it, while the outer catch
                                        // drops the case where none can.
                                        intentBrowser.setPackage("com.android.chrome");
                                        mActivity.startActivity(intentBrowser);
                                    } catch (Exception ex) {
                                        intentBrowser.setPackage(null);
                                        mActivity.startActivity(intentBrowser);
                                    }
                                } catch (Exception ex) {
                                }
                                break;
                            case R.id.share:
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                // The share text is the resource body followed directly by a store
                                // listing link that ends with this app's package name.
                                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app_body) + "https://play.google.com/store/apps/details?id=" + getPackageName());
                                sendIntent.setType("text/plain");
                                startActivity(Intent.createChooser(sendIntent, "Share"));
                                break;
                        }
                        // Every click is reported as handled, including item ids that match
                        // neither case.
                        return true;
                    }
                });
            }
        });
    }

    private void loadCategory() {
        // Must run only after amClubVideoData is set; a category position indexes into
        // getAmClubNewVideos, so position 2 selects the third inner list.
        categoryAdapter = new AmClubCategoryAdapter(context, amClubVideoData);
        categorylist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categorylist.setAdapter(categoryAdapter);
        categoryAdapter.onCategoryClick(new AmClubCategoryClick() {
            @Override
            public void onCategoryclick(int position) {
                // videolistAdapter is created by loadData, which onPostExecute calls right after
                // this method, so it exists before a user can tap a category.
                videolistAdapter.setdata(amClubVideoData.getAmClubNewVideos().get(position));
            }
        });
    }

    private void loadData() {
        // The grid starts with the first category's list, so the parsed data must be present and
        // hold at least one list; an empty list makes get(0) throw IndexOutOfBoundsException.
        videolistAdapter = new AmClubVideolistAdapter(context, amClubVideoData.getAmClubNewVideos().get(0));
        videolist.setLayoutManager(new GridLayoutManager(this, 2));
        videolist.setAdapter(videolistAdapter);
        videolistAdapter.onItemclickListener(new AmClubOnvideoClick() {
            @Override
            public void onvideoclick(String vdo, String home) {
                // An empty link opens nothing; otherwise the link and title travel to the player
                // as the "vimeo" and "title" extras.
                if (!vdo.equals("")) {
                    Intent intent = new Intent(AmClubMainActivity.this, AmClubViewActivity.class);
                    intent.putExtra("vimeo", vdo);
                    intent.putExtra("title", home);
                    startActivity(intent);
                }
            }
        });
        // Closes the dialog from onPreExecute, and only once both adapters are in place.
        progressDialog.dismiss();
    }

    /**
     * Declared as an inner class so its callbacks can reach the activity's fields and the dialog.
     */
    public class GetVideoData extends AsyncTask<Void, Void, Void> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is made non-cancelable so it cannot be dismissed before loadData closes
            // it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Please Wait loading data");
            progressDialog.show();
            progressDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The returned JSON is discarded; the side effect that matters is the assignment to
            // amClubVideoData.
            loadJSONFromAsset(context, "AmClubVdoList.json");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            loadCategory();
            loadData();
        }
    }

    /**
     * Reads the whole asset into memory, decodes it as UTF-8, and maps it through Gson into
     * amClubVideoData. It returns the raw JSON, or null after printing the exception, in which
     * case the field keeps its previous value.
     */
    private String loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {

            InputStream is = context.getAssets().open(fileName);

            // The buffer is sized from available(), which is taken here as the asset's full
            // length.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

            // Gson fills AmClubVideoData from the JSON by field name; JSON keys with no matching
            // field are ignored.
            amClubVideoData = new Gson().fromJson(json, AmClubVideoData.class);

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    protected void onDestroy() {
        // Releases the banner and unregisters the listener so the ads SDK stops calling into a
        // listener tied to a destroyed screen.
        super.onDestroy();
        bottomBanner.destroy();
        UnityAds.removeListener(unityAdslistener);
    }

    /**
     * Static, so it holds no reference to the activity; its only effect is to set the static
     * readiness flags on AmClubUtilityUnity.
     */
    public static class UnityAdslistener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            // The SDK callback may arrive off the main thread, so the flags are set on the UI
            // thread.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only video, banner and rewarded video readiness is tracked
                    switch (placementId) {
                        case "video":
                            AmClubUtilityUnity.isVideoReady = true;
                            break;
                        case "banner":
                            AmClubUtilityUnity.isBannerReady = true;
                            break;
                        case "rewardedVideo":
                            AmClubUtilityUnity.isRewardedVideoReady = true;
                            break;
                        // These placement ids are recognised but change nothing, and any other id
                        // falls through the switch with no effect.
                        case "defaultZone":
                            break;
                        case "defaultVideoAndPictureZone":
                            break;
                        case "rewardedVideoZone":
                            break;
                        case "incentivizedZone":
                            break;
                    }
                }
            });
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // Ad errors are only logged; no flag is reset.
            Log.e("AmzMainActivtiy", "inside erroe:" + message);
        }
    }

    public void initAds() {
        // The listener is registered before initialize so that readiness events raised during
        // initialisation reach it.
        UnityAds.addListener(unityAdslistener = new UnityAdslistener());
        try {
            // Game id and test mode come from AmClubUtilityUnity; any exception is swallowed so
            // the screen still opens without ads.
            UnityAds.initialize(this, AmClubUtilityUnity.unityGameID, AmClubUtilityUnity.testMode);
        }catch (Exception e){}

    }

    private void showBanner() {
        try {
            // A 320x50 banner for the placement named by AmClubUtilityUnity.bannerAds; any failure
            // in this block is swallowed.
            bottomBanner = new BannerView(this, AmClubUtilityUnity.bannerAds, new UnityBannerSize(320, 50));
            bottomBanner.setListener(new AmClubUtilityUnity.UnityBannerListener());
            bottomBannerView = findViewById(R.id.bottomBanner);
            // The container is cleared first, so repeated calls leave only one banner in it.
            bottomBannerView.removeAllViews();
            bottomBannerView.addView(bottomBanner);
            bottomBanner.load();
        }catch (Exception e){}


    }
}
