// Stand-in for the Google Mobile Ads SDK (not served here): only the members this app calls.
// An empty ad unit id fails to load; any other loads a plain placeholder ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner: loading shows a grey placeholder of the ad's size with the word "Ad". */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId = "";

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        if (adUnitId == null || adUnitId.isEmpty() || adSize == null) return;
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.BLACK);
        placeholder.setBackgroundColor(Color.LTGRAY);
        addView(placeholder, new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density), Gravity.CENTER));
    }
}
