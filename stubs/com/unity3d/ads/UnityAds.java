package com.unity3d.ads;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Unity Ads (an ad service no registry serves). There is no ad network here: no
 * placement is ever ready, unless Unity was initialised in test mode; then every placement is
 * ready, and show plays a test ad that tells the listeners it started and then finished.
 */
public class UnityAds {

    public enum FinishState { COMPLETED }

    public enum UnityAdsError {}

    private static final List<IUnityAdsListener> listeners = new CopyOnWriteArrayList<>();
    private static boolean testMode;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        UnityAds.testMode = testMode;
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static boolean isReady(String placementId) {
        return testMode;
    }

    public static void show(Activity activity, String placementId) {
        if (!testMode) {
            return;
        }
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
