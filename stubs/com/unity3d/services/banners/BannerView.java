package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for Unity Ads' banner (an ad service no registry serves): a plain View the layout can
 * hold. There is no ad network here, so it never loads an ad.
 */
public class BannerView extends View {

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerClick(BannerView bannerView);

        void onBannerLeftApplication(BannerView bannerView);
    }

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(IListener listener) {
    }

    public void load() {
    }

    public void destroy() {
    }
}
