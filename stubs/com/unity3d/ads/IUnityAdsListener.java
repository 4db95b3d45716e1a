package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' listener interface (no registry serves Unity Ads): the callbacks the app
 * implements.
 */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
