/*
 * Robolectric tests that write a Firestore JSON document through TestSupport.firestoreData, start
 * MainActivity, and idle the main looper so the loads finish before asserting. They read what the
 * home rows and grids show, which screen each tap starts, the nested list and up navigation, the
 * drawer, the empty-modules retry and the update dialog. Every test clears the AdsManager and
 * BackEndManager singletons first, because these keep the first context they get.
 */
package com.bellavex.irctc

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.irctc.TestSupport.firestoreData
import com.bellavex.irctc.TestSupport.idle
import com.bellavex.irctc.TestSupport.shownTexts
import com.bellavex.irctc.appmanager.AppConfig
import com.bellavex.irctc.liverail.TrainSelect
import com.bellavex.irctc.pnr.PNRActivity
import com.google.android.material.navigation.NavigationView
import model.InnerModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A JSON member without braces, spliced into each document. Version 17 with forceUpdate true
     * must not prompt, and ad_enabled false must turn ads off.
     */
    private val config = """"config": {"v2": {"version": 17, "forceUpdate": true, "ad_enabled": false, "ad_interval": 4, "interstitial_id": "inter", "banner_id": "banner"}}"""
    /**
     * The grid row lists entry types 1 to 9 except 5, in falling weight. "Off" has status false
     * and must be hidden. "tools" weighs less than "grid", so it is the second row, and "retired"
     * is dropped for its status despite weight 200. Of the submodules, only "travel" has a
     * collection equal to the Nested entry's url.
     */
    private val modules = """
      "modules": {
        "grid": {"type": 2, "title": "Trains", "status": true, "weight": 100, "data": [
          {"title": "Web", "type": 1, "weight": 90, "status": true, "url": "https://web.example/"},
          {"title": "Tab", "type": 2, "weight": 80, "status": true, "url": "https://tab.example/"},
          {"title": "Off", "type": 1, "weight": 75, "status": false, "url": "https://off.example/"},
          {"title": "Nested", "type": 3, "weight": 70, "status": true, "url": "more services"},
          {"title": "Cancelled", "type": 4, "weight": 60, "status": true, "url": "https://cancelled.example/"},
          {"title": "Live", "type": 6, "weight": 50, "status": true},
          {"title": "Store", "type": 7, "weight": 40, "status": true},
          {"title": "Pnr", "type": 8, "weight": 30, "status": true},
          {"title": "Route", "type": 9, "weight": 20, "status": true}]},
        "tools": {"type": 2, "title": "Hidden tools", "status": true, "weight": 50, "data": [
          {"title": "Tool", "type": 1, "weight": 1, "status": true, "url": "https://tool.example/"}]},
        "retired": {"type": 2, "title": "Retired", "status": false, "weight": 200, "data": [
          {"title": "Old", "type": 1, "weight": 1, "status": true}]}
      },
      "submodules": {
        "travel": {"collection": "more services", "type": 2, "title": "Travel", "status": true, "weight": 1, "data": [
          {"title": "Hotels", "type": 2, "weight": 1, "status": true, "url": "https://hotels.example/"}]},
        "other": {"collection": "elsewhere", "type": 2, "title": "Other", "status": true, "weight": 2, "data": [
          {"title": "Elsewhere", "type": 2, "weight": 1, "status": true}]}
      }"""

    @Before
    fun setUp() = TestSupport.resetSingletons()

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling runs the callbacks that the loads post to the main looper; before that, the lists
        // are empty.
        idle()
        return activity
    }

    private fun rows(activity: MainActivity) = activity.findViewById<RecyclerView>(ViewIds.modules_listview)

    /**
     * The row's own RecyclerView of entries; the !! fails if that row was not laid out.
     */
    private fun grid(activity: MainActivity, row: Int): RecyclerView =
        rows(activity).findViewHolderForAdapterPosition(row)!!.itemView.findViewById(ViewIds.module_list)

    @Test
    fun homeShowsActiveModulesWithTheirActiveEntriesByWeight() {
        firestoreData("{$config, $modules}")
        val activity = start()

        // The count is 2 because "retired" is filtered out, leaving grid and tools.
        assertEquals(2, rows(activity).adapter!!.itemCount)
        // The row title comes first, then the active entries by falling weight; "Off" (75) is
        // absent.
        assertEquals(listOf("Trains", "Web", "Tab", "Nested", "Cancelled", "Live", "Store", "Pnr", "Route"),
            shownTexts(rows(activity).findViewHolderForAdapterPosition(0)!!.itemView))
        assertEquals(listOf("Tool"), shownTexts(rows(activity).findViewHolderForAdapterPosition(1)!!.itemView))
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.contentLoading).visibility)
        assertEquals(activity.getString(StringResources.app_name), activity.findViewById<TextView>(ViewIds.toolbar_title).text)
    }

    @Test
    fun eachEntryTypeStartsWhatItNames() {
        firestoreData("{$config, $modules}")
        val activity = start()
        val grid = grid(activity, 0)
        // nextStartedActivity pops the queue, so each tap reads only the intent it caused.
        fun tap(position: Int): Intent {
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            return shadowOf(activity).nextStartedActivity
        }

        // Grid positions are 0 Web, 1 Tab, 2 Nested, 3 Cancelled, 4 Live, 5 Store, 6 Pnr, 7 Route.
        // Nested is left out because it navigates inside this activity.
        val web = tap(0)
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://web.example/", web.dataString)
        assertEquals("Web", (web.getSerializableExtra("data") as InnerModule).title)
        val tab = tap(1)
        // A Custom Tab is launched as a plain ACTION_VIEW intent carrying the url.
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://tab.example/", tab.dataString)
        assertEquals("https://cancelled.example/", tap(3).dataString)
        val live = tap(4)
        assertEquals(TrainSelect::class.java.name, live.component!!.className)
        // A type 6 grid entry opens TrainSelect with activity_name 0, while type 9 (Route, below)
        // gives 1.
        assertEquals(0, live.getIntExtra("activity_name", -1))
        assertEquals("market://details?id=com.bellavex.irctc", tap(5).dataString)
        assertEquals(PNRActivity::class.java.name, tap(6).component!!.className)
        assertEquals(1, tap(7).getIntExtra("activity_name", -1))
    }

    @Test
    fun bannerAndSubModuleCardsRouteByTheirFirstEntry() {
        // A banner row (type 4, weight 20) comes before a submodule row (type 8, weight 10). Each
        // card routes by the first entry in its data.
        firestoreData("""{$config, "modules": {
          "offers": {"type": 4, "title": "Offers", "status": true, "weight": 20, "data": [{"title": "Search", "type": 6, "status": true}]},
          "more": {"type": 8, "title": "More", "status": true, "weight": 10, "data": [
            {"title": "More", "type": 1, "status": true, "url": "https://more.example/", "color": "#FFFFFF"}]}}}""")
        val activity = start()
        fun tap(row: Int, card: Int): Intent {
            rows(activity).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(card).performClick()
            return shadowOf(activity).nextStartedActivity
        }

        val search = tap(0, ViewIds.module_card_banner)
        assertEquals(TrainSelect::class.java.name, search.component!!.className)
        // Behind a banner, the type 6 entry expects activity_name 1, unlike the 0 a type 6 grid
        // entry gives.
        assertEquals(1, search.getIntExtra("activity_name", -1))
        assertEquals(listOf("More"), shownTexts(rows(activity).findViewHolderForAdapterPosition(1)!!.itemView))
        assertEquals("https://more.example/", tap(1, ViewIds.module_card_submodule).dataString)
    }

    @Test
    fun nestedListLoadsItsSubmodulesUnderItsTitleAndUpReturnsHome() {
        firestoreData("{$config, $modules}")
        val activity = start()
        // Position 2 is Nested (type 3), whose url "more services" names the submodules collection
        // to load.
        grid(activity, 0).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()

        val navController = activity.navController()
        assertEquals(ViewIds.fragment_sub_module, navController.currentDestination!!.id)
        // The expected title is the entry's url text with each word capitalized.
        assertEquals("More Services", activity.findViewById<TextView>(ViewIds.toolbar_title).text)
        assertEquals(listOf("Travel", "Hotels"), shownTexts(rows(activity).findViewHolderForAdapterPosition(0)!!.itemView))
        // The count is 1 because "other" belongs to the collection "elsewhere".
        assertEquals(1, rows(activity).adapter!!.itemCount)

        activity.onSupportNavigateUp()
        idle()
        assertEquals(ViewIds.fragment_main, navController.currentDestination!!.id)
    }

    @Test
    fun drawerSettingsOpensTheSettingsScreen() {
        firestoreData("{$config, $modules}")
        val activity = start()
        // performIdentifierAction runs the drawer's item-selected listener as a tap would.
        activity.findViewById<NavigationView>(ViewIds.nav_view).menu.performIdentifierAction(ViewIds.drawer_settings, 0)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun noModulesShowsTheErrorAndARetryThatRestarts() {
        // An empty modules map is the case with no rows at all.
        firestoreData("{$config, \"modules\": {}}")
        val activity = start()

        val error = activity.findViewById<TextView>(ViewIds.errorView)
        assertTrue(error.isShown)
        assertEquals(activity.getString(StringResources.no_modules_available), error.text)
        val snackView = activity.findViewById<View>(ViewIds.snack_view)
        assertTrue(shownTexts(snackView).contains(activity.getString(StringResources.try_again)))
        // The Snackbar's action view is found by the Material library's id.
        snackView.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertTrue(activity.isFinishing)
        // The restart uses MainActivity's own intent, so the same screen comes back.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun storesTheConfigurationAndAsksForAnUpdateOnlyAboveVersion17() {
        firestoreData("{$config, $modules}")
        val activity = start()
        // The interval 4 and ads-off come from the stored config; AppConfig's defaults would give
        // 5 and true.
        assertEquals(4, AppConfig.adInterval(activity))
        assertFalse(AppConfig.canShowAds(activity))
        assertEquals(null, ShadowDialog.getLatestDialog())

        // Without this second reset, BackEndManager would still hold the first activity's context.
        TestSupport.resetSingletons()
        firestoreData("""{"config": {"v2": {"version": 18, "forceUpdate": true, "ad_interval": 4, "interstitial_id": "inter", "banner_id": "banner"}}, $modules}""")
        val updating = start()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(shownTexts(dialog.window!!.decorView).contains(updating.getString(StringResources.new_version_available)))
        // button1 is the dialog's positive button, which leads to the Play Store.
        dialog.findViewById<View>(android.R.id.button1).performClick()
        idle()
        assertEquals("market://details?id=com.bellavex.irctc", shadowOf(updating).nextStartedActivity.dataString)
    }

    /**
     * MainActivity keeps its navController private, so the test fetches it from the
     * NavHostFragment the same way.
     */
    private fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment).navController
}
