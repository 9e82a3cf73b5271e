/*
 * Shows AdMob ads: an adaptive banner placed in a caller's container, and an interstitial that is
 * loaded ahead of time, shown only on some sessions, and then loaded again. A single instance
 * created by getInstance keeps the Context it was first given and holds at most one loaded
 * interstitial in interstitialAd. The load callback fills that field, and showInterstitial clears
 * it and asks for the next ad. AppConfig decides whether any ad may show and on which session.
 */
package com.bellavex.irctc.appmanager

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.widget.LinearLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdsManager(private val context: Context) {
    /**
     * Null until a load succeeds, and cleared again once the held ad is shown or fails to show, so
     * each loaded ad is used once.
     */
    private var interstitialAd: InterstitialAd? = null

    companion object {
        private const val TAG = "AdsManager -> "
        private var adsManager: AdsManager? = null

        /**
         * The first call must pass a non-null context and also starts loading the first
         * interstitial; later calls return the same instance and ignore their argument.
         */
        fun getInstance(context: Context?): AdsManager {
            if (adsManager == null) {
                adsManager = AdsManager(context!!)
                adsManager!!.requestNewInterstitial()
            }
            return adsManager!!
        }
    }

    /**
     * True only when ads are enabled and the session value is positive and a multiple of the
     * interval: with interval 3, session 6 gives 6 % 3 == 0 and true, while session 7 gives false.
     * addSession runs on both outcomes, but not when ads are disabled.
     */
    private fun canShowInterstitial(): Boolean {
        if (AppConfig.canShowAds(context)) {
            if (AppConfig.session(context) > 0 && AppConfig.session(context) % AppConfig.adInterval(
                    context
                ) == 0
            ) {
                AppConfig.addSession(context)
                return true
            }
            AppConfig.addSession(context)
        }
        return false
    }

    /**
     * Turns the screen width from pixels into density-independent units for the adaptive banner:
     * 1080 px at density 2.75 gives 392.
     */
    private fun getAdSize(activity: Activity): AdSize
    {
        val display: Display = activity.windowManager.defaultDisplay;
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        val adWidthPixels = outMetrics.widthPixels.toFloat()

        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    private fun requestNewInterstitial() {
        // No request is made while an ad is already held, and the unit id must be non-null because
        // of the !!.
        if (interstitialAd == null) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(context,
                AppConfig.interID(context)!!, adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("Admob Inter 1", adError.message)
                        interstitialAd = null
                    }

                    override fun onAdLoaded(interAd: InterstitialAd) {
                        Log.d("Admob Inter 2", "onAdLoaded")
                        interstitialAd = interAd
                    }
                })
        }
    }

    /**
     * Each call replaces whatever the container holds with a newly loaded banner; when ads are
     * disabled, the container is hidden instead.
     */
    fun showBottomBannerAd(activity: Activity, bannerContainer: LinearLayout) {
        if (AppConfig.canShowAds(context)) {
            val adView = AdView(context)
            adView.adSize = getAdSize(activity)
            adView.adUnitId = AppConfig.bannerID(context)!!
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            bannerContainer.removeAllViews()
            bannerContainer.addView(adView)
            bannerContainer.visibility = View.VISIBLE
        } else {
            bannerContainer.visibility = View.GONE
        }
    }

    /**
     * The listener runs when the caller may go on: after the ad is dismissed, when it fails to
     * show, when none is loaded, or when this is not an ad session. Each call also advances the
     * session through canShowInterstitial.
     */
    fun showInterstitial(activity: Activity, adsListener: AdCompletionListener) {
        if (canShowInterstitial()) {
            if (interstitialAd != null) {
                interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.d("Admob Inter 3", "The ad was dismissed.")
                        interstitialAd = null
                        requestNewInterstitial()
                        adsListener.onAdCompleted()
                    }

                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        Log.d("Admob Inter 4", "The ad failed to show.")
                        interstitialAd = null
                        requestNewInterstitial()
                        adsListener.onAdCompleted()
                    }

                    // The field is cleared at display time, so a second call during display finds
                    // no ad and completes at once.
                    override fun onAdShowedFullScreenContent() {
                        interstitialAd = null
                        Log.d("Admob Inter 5", "The ad was shown.")
                    }
                }
                interstitialAd!!.show(activity)
            } else {
                Log.d("Admob Inter 6", "Ad Not Loaded, Requesting new Interstitial")
                adsListener.onAdCompleted()
                requestNewInterstitial()
            }
        } else {
            adsListener.onAdCompleted()
        }
    }

}
