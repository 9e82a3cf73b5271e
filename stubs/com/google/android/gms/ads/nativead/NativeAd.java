// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls.
// An empty ad unit id fails to load; any other loads a plain placeholder ad.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/** A placeholder native ad with text assets only: no media, icon, price, store or rating. */
public class NativeAd {
    private final String headline;
    private final String advertiser;

    public NativeAd(String headline, String advertiser) {
        this.headline = headline;
        this.advertiser = advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
