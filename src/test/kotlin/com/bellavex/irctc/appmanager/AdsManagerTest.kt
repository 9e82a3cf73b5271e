/*
 * Writes a configuration JSON into AppPreferences, builds AdsManager, and asks for an interstitial
 * three times. Each log entry under the tag "Admob Inter 5" counts as an interstitial shown. With
 * ads on and ad_interval 3, only the third ask shows one. With ads off, none show and the banner
 * is hidden; every ask still calls the completion listener.
 */
package com.bellavex.irctc.appmanager

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.bellavex.irctc.TestSupport
import com.bellavex.irctc.TestSupport.idle
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun setUp() = TestSupport.resetSingletons()

    /**
     * The keys are AppData's Kotlin property names, such as isAd_enabled, since the stored config
     * is Gson's JSON of AppData.
     */
    private fun configure(adsOn: Boolean) = AppPreferences.writeString(activity, AppPreferences.CONFIG,
        """{"isAd_enabled":$adsOn,"ad_interval":3,"interstitial_id":"inter","banner_id":"banner"}""")

    private fun shownCount() = ShadowLog.getLogsForTag("Admob Inter 5").size

    /** Asks for an interstitial three times: the ads shown after each ask, and how often the listener ran. */
    private fun askThreeTimes(adsOn: Boolean): Pair<List<Int>, Int> {
        configure(adsOn)
        val ads = AdsManager.getInstance(activity)
        // Lets whatever AdsManager posts while starting up finish before the first ask.
        idle()
        var completed = 0
        val shown = (1..3).map {
            ads.showInterstitial(activity, object : AdCompletionListener() {
                override fun onAdCompleted() { completed++ }
            })
            idle()
            shownCount()
        }
        return shown to completed
    }

    @Test
    fun showsTheInterstitialEveryIntervalthSessionAndAlwaysCompletes() {
        // [0, 0, 1] is the cumulative shown count after asks one to three; the 3 is the number of
        // listener calls.
        assertEquals(listOf(0, 0, 1) to 3, askThreeTimes(adsOn = true))
    }

    @Test
    fun withAdsOffNothingShowsAndTheBannerIsHidden() {
        assertEquals(listOf(0, 0, 0) to 3, askThreeTimes(adsOn = false))

        val ads = AdsManager.getInstance(activity)
        val banner = LinearLayout(activity)
        ads.showBottomBannerAd(activity, banner)
        assertEquals(View.GONE, banner.visibility)
        // The config is rewritten without building a new AdsManager, so showBottomBannerAd must
        // read the stored config on each call.
        configure(adsOn = true)
        ads.showBottomBannerAd(activity, banner)
        assertEquals(View.VISIBLE, banner.visibility)
        // The banner container gets an AdView as its first child once ads are on.
        assertTrue(banner.getChildAt(0) is AdView)
    }
}
