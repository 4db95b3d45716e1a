package com.unity3d.services.core.misc;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Unity Ads' utilities (an ad service no registry serves). */
public class Utilities {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
