/*
 * Plays one video whose page link arrives in the "vimeo" extra, with its title in "title".
 * onCreate shows a loading dialog and a banner, then asks VimeoExtractor to resolve the page into
 * stream URLs. The callback picks a stream and starts it in the VideoView on the UI thread, or
 * shows an error toast and closes the screen. Leaving goes through onBackPressed, which shows a
 * rewarded or plain video ad when one is ready and relies on the ad listener to finish the
 * activity once that ad ends or fails.
 */
package com.renrevex.clbbvdoam;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrevex.clbbvdoam.AmClubUnityAds.AmClubUtilityUnity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.Map;

import vimeoextractor.OnVimeoExtractionListener;
import vimeoextractor.VimeoExtractor;
import vimeoextractor.VimeoVideo;

public class AmClubViewActivity extends AppCompatActivity {

    private TextView videotitle;
    private ImageView backclick;
    /**
     * vimeoLink is the input page link; vimeoMp4Link is the chosen stream URL, written in the
     * extractor callback and read in the UI Runnable.
     */
    String vimeoLink = null;
    String vimeoMp4Link = null;
    private ProgressDialog progressDialog;
    VideoView myVideoView = null;
    UnityAdslistener unityAdslistener;

    BannerView bottomBanner;
    RelativeLayout bottomBannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amclubactivity_videoview);
        // The dialog is dismissed only once playback starts; the error paths finish the activity
        // instead.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait loading data");
        progressDialog.show();
        showBanner();
        vimeoLink = getIntent().getStringExtra("vimeo");
        myVideoView = findViewById(R.id.amvdprvimeoPlayer);
        MediaController mediaController = new MediaController(this);
        myVideoView.setMediaController(mediaController);
        backclick = findViewById(R.id.amvdprbackclick);
        backclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        videotitle = findViewById(R.id.amvdprvideotitle);
        videotitle.setText(getIntent().getStringExtra("title"));
        // A missing "vimeo" extra leaves vimeoLink null so isEmpty throws, and an empty link skips
        // extraction, leaving the dialog showing with nothing playing.
        if (!vimeoLink.isEmpty()) {
            VimeoExtractor.getInstance().fetchVideoWithURL(vimeoLink, null, new OnVimeoExtractionListener() {
                @Override
                public void onSuccess(final VimeoVideo video) {
                    // Take any stream, but prefer the 1080 one
                    for (Map.Entry<String, String> entry : video.getStreams().entrySet()) {
                        // Every entry overwrites the link until the key "1080" is reached. For
                        // example, with streams "540" then "1080", the result is the 1080 URL;
                        // with no "1080" key, it is the last value iterated, in whatever order the
                        // map yields its entries.
                        vimeoMp4Link = entry.getValue();
                        if (entry.getKey().equals("1080")) {
                            vimeoMp4Link = entry.getValue();
                            break;
                        }
                    }
                    // Null here only when the stream map had no entries.
                    if (vimeoMp4Link != null) {
                        // The extractor callback may not run on the main thread, so view updates
                        // are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myVideoView.setVideoURI(Uri.parse(vimeoMp4Link));
                                myVideoView.requestFocus();
                                myVideoView.start();
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AmClubViewActivity.this, getString(R.string.video_error), Toast.LENGTH_LONG).show();
                                // On failure the screen closes rather than leaving the dialog up.
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    throwable.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AmClubViewActivity.this, getString(R.string.video_error), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The listener is created on the first back press and registered only once, because the
        // field is checked first.
        if (unityAdslistener == null) {
            UnityAds.addListener(unityAdslistener = new UnityAdslistener());
        }
        // The rewarded placement is tried first, then the plain video one. When an ad is shown,
        // the return keeps the screen open until the listener's finish or error callback closes
        // it; with no ad ready, the screen closes at once.
        if (UnityAds.isReady(AmClubUtilityUnity.rewardedVideo)) {
            UnityAds.show(this, AmClubUtilityUnity.rewardedVideo);
            return;
        } else if (UnityAds.isReady(AmClubUtilityUnity.videoAds)) {
            UnityAds.show(this, AmClubUtilityUnity.videoAds);
            return;
        } else {
            finish();
        }
    }


    /**
     * An inner class, so its callbacks can call finish on this activity; any ad that finishes or
     * errors while it is registered closes the screen, whatever its placement.
     */
    public class UnityAdslistener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {

        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            finish();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            finish();
        }

    }


    private void showBanner() {
        // The same 320x50 banner setup as the main screen, but without a surrounding try, so an
        // exception here propagates out of onCreate.
        bottomBanner = new BannerView(this, AmClubUtilityUnity.bannerAds, new UnityBannerSize(320, 50));
        bottomBanner.setListener(new AmClubUtilityUnity.UnityBannerListener());
        bottomBannerView = findViewById(R.id.bottomBanner);
        bottomBannerView.removeAllViews();
        bottomBannerView.addView(bottomBanner);
        bottomBanner.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bottomBanner.destroy();
        // Unregisters the listener so later ad callbacks no longer target this destroyed activity.
        UnityAds.removeListener(unityAdslistener);
    }
}
