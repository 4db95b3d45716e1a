package com.renrevex.clbbvdoam.AmClubUnityAds;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/**
 * Ad settings and readiness flags kept in static fields, so every screen reads the same values.
 */
public class AmClubUtilityUnity {

    public static String unityGameID  = "YOUR_UNITY_GAME_ID";
    public static Boolean testMode=false;
    /**
     * Placement names used when requesting each ad type; they must match the placements set up for
     * the game.
     */
    public static String bannerAds = "banner";
    public static String videoAds = "video";
    public static String rewardedVideo = "rewardedVideo";

    /**
     * These start false, so anything read before a load reports not ready.
     */
    public static Boolean isBannerReady = false;
    public static Boolean isVideoReady = false;
    public static Boolean isRewardedVideoReady = false;



    /**
     * All callback bodies are empty, so banner events change none of the flags above.
     */
    public static class UnityBannerListener implements BannerView.IListener {
        @Override
        public void onBannerLoaded(BannerView bannerView) {
            // Called when the banner is loaded.
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
            // Called when the banner fails to load.
        }

        @Override
        public void onBannerClick(BannerView bannerView) {
            // Called when a banner is clicked.
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
            // Called when the banner links out of the application.
        }
    }
}
