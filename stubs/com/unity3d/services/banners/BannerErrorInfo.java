package com.unity3d.services.banners;

/** Stand-in for Unity Ads' banner error (an ad service no registry serves). */
public class BannerErrorInfo {
}
