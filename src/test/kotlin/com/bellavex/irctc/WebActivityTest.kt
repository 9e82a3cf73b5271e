/*
 * Starts WebActivity with an intent carrying the page url as data and an InnerModule as the "data"
 * extra, as MainActivity.openWebActivity builds it. Tests check that the module's title is shown
 * and that its color follows the theme: "light" gives DKGRAY, "dark" gives WHITE. They also check
 * that the url loads, that reload and up finish the screen, and that with no network a dialog
 * appears and nothing loads.
 */
package com.bellavex.irctc

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import com.bellavex.irctc.TestSupport.shownTexts
import model.InnerModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * The color is #FFFFFF in both themes, so the title colors asserted below depend on theme, not
     * on color.
     */
    private fun intent(theme: String) = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
        .setData(Uri.parse("https://web.example/"))
        .putExtra("data", InnerModule().apply { title = "Web"; url = "https://web.example/"; this.theme = theme; color = "#FFFFFF" })

    @Test
    fun showsTheModulePageInItsThemeAndReloadsAndGoesUp() {
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent("light")).setup().get()

        val title = activity.findViewById<TextView>(ViewIds.toolbar_title)
        assertEquals("Web", title.text)
        assertEquals(Color.DKGRAY, title.currentTextColor)
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals("https://web.example/", shadowOf(activity.findViewById<WebView>(ViewIds.baseweb_webview)).lastLoadedUrl)

        // Reload finishes this instance and starts a new WebActivity, instead of reloading the
        // WebView in place.
        activity.onOptionsItemSelected(RoboMenuItem(ViewIds.action_reload))
        assertTrue(activity.isFinishing)
        assertEquals(WebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun darkThemeTitleIsWhiteAndUpFinishes() {
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent("dark")).setup().get()
        assertEquals(Color.WHITE, activity.findViewById<TextView>(ViewIds.toolbar_title).currentTextColor)
        // android.R.id.home is the toolbar's up arrow.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineItAsksToCheckTheConnection() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Marks the default network inactive and removes the active NetworkInfo before the
        // activity is built, so its start already sees no connection.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent("light")).setup().get()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(shownTexts(dialog.window!!.decorView).contains(activity.getString(StringResources.please_check_connection)))
        // A null lastLoadedUrl means the page was never requested.
        assertEquals(null, shadowOf(activity.findViewById<WebView>(ViewIds.baseweb_webview)).lastLoadedUrl)
    }
}
