/*
 * Checks FavouriteManager's stored train and PNR lists: duplicates kept once, removal, clearing
 * all or only PNRs, and order by when a train was last added. It also checks AppConfig's accessors
 * against their defaults and a stored config. This relies on each Robolectric test starting with
 * empty preferences.
 */
package com.bellavex.irctc.appmanager

import android.content.Context
import com.bellavex.irctc.liverail.TrainItem
import com.bellavex.irctc.pnr.SavedPnrModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class FavouriteManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A new FavouriteManager holds nothing itself; the lists live in the preferences reached
     * through context.
     */
    private val favourites = FavouriteManager()

    private fun train(number: String) = TrainItem().apply { this.number = number; name = "Train $number" }

    @Test
    fun keepsEachTrainAndPnrOnceThenRemovesAndClears() {
        favourites.addFavTrain(context, train("12951"))
        // Adding the same train number or PNR twice must leave one entry.
        favourites.addFavTrain(context, train("12951"))
        favourites.addFavPNR(context, SavedPnrModel(pnr = "1234567890"))
        favourites.addFavPNR(context, SavedPnrModel(pnr = "1234567890"))
        assertEquals(listOf("12951"), favourites.getFavTrains(context).map { it.number })
        assertEquals(listOf("1234567890"), favourites.getFavPNRs(context).map { it.pnr })

        // Removal is given the entry read back from storage, not the object that was added.
        favourites.removeFavTrain(context, favourites.getFavTrains(context)[0])
        favourites.removeFavPNR(context, favourites.getFavPNRs(context)[0])
        assertTrue(favourites.getFavTrains(context).isEmpty())
        assertTrue(favourites.getFavPNRs(context).isEmpty())

        favourites.addFavTrain(context, train("12002"))
        favourites.addFavPNR(context, SavedPnrModel(pnr = "1111111111"))
        favourites.clearFavData(context)
        assertTrue(favourites.getFavTrains(context).isEmpty())
        assertTrue(favourites.getFavPNRs(context).isEmpty())
    }

    @Test
    fun storesTrainsOldestFirstAndAgainTouchedOnesLast() {
        favourites.addFavTrain(context, train("1"))
        // The pauses keep the three adds apart in time. The expected order of 2 then 1 shows that
        // adding 1 again moves it behind 2.
        Thread.sleep(2)
        favourites.addFavTrain(context, train("2"))
        Thread.sleep(2)
        favourites.addFavTrain(context, train("1"))
        assertEquals(listOf("2", "1"), favourites.getFavTrains(context).map { it.number })
    }

    @Test
    fun clearingPnrsKeepsTrains() {
        favourites.addFavTrain(context, train("12951"))
        favourites.addFavPNR(context, SavedPnrModel(pnr = "1234567890"))
        // Only the PNR list is emptied; the single train must survive.
        favourites.clearFavPNRData(context)
        assertTrue(favourites.getFavPNRs(context).isEmpty())
        assertEquals(1, favourites.getFavTrains(context).size)
    }

    @Test
    fun configAccessorsUseTheirDefaultsUntilAConfigIsStored() {
        // With no config stored, ads are on, the interval is 5, interID is this fixed string and
        // the session counter starts at 1.
        assertTrue(AppConfig.canShowAds(context))
        assertEquals(5, AppConfig.adInterval(context))
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AppConfig.interID(context))
        assertEquals(1, AppConfig.session(context))

        AppPreferences.writeString(context, AppPreferences.CONFIG, """{"isAd_enabled":false,"ad_interval":3,"interstitial_id":"inter"}""")
        // The stored config now overrides each default, and addSession raises the counter from 1
        // to 2.
        AppConfig.addSession(context)
        assertEquals(false, AppConfig.canShowAds(context))
        assertEquals(3, AppConfig.adInterval(context))
        assertEquals("inter", AppConfig.interID(context))
        assertEquals(2, AppConfig.session(context))
    }
}
