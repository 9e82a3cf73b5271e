/*
 * Robolectric tests of the PNR screens: a number must have ten digits before the details screen
 * opens, saved PNRs are shown in an upcoming and a past list, the clear action empties the store,
 * and a details lookup with no answer shows the error view. saved() builds the JSON kept for each
 * PNR, and FavouriteManager stores the entries before the activity is built so the screen reads
 * them when it starts.
 */
package com.bellavex.irctc.pnr

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.irctc.StringResources
import com.bellavex.irctc.TestSupport
import com.bellavex.irctc.TestSupport.idle
import com.bellavex.irctc.TestSupport.shownTexts
import com.bellavex.irctc.ViewIds
import com.bellavex.irctc.appmanager.FavouriteManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PnrTest {
    /**
     * Clears shared state before each test so PNRs saved by one test do not appear in the next.
     */
    @Before
    fun setUp() = TestSupport.resetSingletons()

    /** A saved PNR as the PNR service's JSON gives it, which is also the shape that is stored. */
    private fun saved(pnr: String, date: String, from: String, fare: String) = SavedPnrModel(pnr = pnr, data = """
        {"PnrDetails": {"Class": "3A", "Quota": "GN", "SourceDoj": {"FormattedDate": "$date", "Epoch": 0},
                        "FareDetails": {"bookingFare": "$fare", "ticketFare": "$fare"}},
         "StationDetails": {"BoardingPoint": {"name": "Boarding", "code": "$from"}, "ReservationUpto": {"name": "Upto", "code": "BCT"}}}""")

    @Test
    fun onlyTenDigitsOpenTheDetails() {
        val activity = Robolectric.buildActivity(PNRActivity::class.java).setup().get()
        val number = activity.findViewById<EditText>(ViewIds.txt_pnr)
        val check = activity.findViewById<View>(ViewIds.checkPNR)

        // Nine digits give a toast and start nothing; ten digits start PNRDetailsActivity with the
        // number as the "pnr_data" extra.
        number.setText("123456789")
        check.performClick()
        assertEquals("Please Enter Valid PNR Number", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        number.setText("1234567890")
        check.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PNRDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("1234567890", started.getStringExtra("pnr_data"))
    }

    @Test
    fun savedPnrsSplitIntoUpcomingAndPastAndClearEmptiesBoth() {
        val context = RuntimeEnvironment.getApplication()
        // A travel date in 2099 and one in 2001 lie on either side of any day the test runs, so
        // one entry lands in each list.
        FavouriteManager().addFavPNR(context, saved("1111111111", "01-01-2099", "NDLS", "1500"))
        FavouriteManager().addFavPNR(context, saved("2222222222", "01-01-2001", "HWH", "700"))
        val activity = Robolectric.buildActivity(PNRActivity::class.java).setup().get()

        val upcoming = activity.findViewById<RecyclerView>(ViewIds.pnrList)
        val past = activity.findViewById<RecyclerView>(ViewIds.pnrList_expired)
        assertTrue(activity.findViewById<View>(ViewIds.upcoming_trips).isShown)
        // A row shows the boarding and reservation-upto codes joined by an arrow, then "PNR" with
        // the number, the formatted date and the fare.
        assertEquals(listOf("NDLS → BCT", "PNR 1111111111", "01-01-2099", "1500"), shownTexts(upcoming))
        assertEquals(listOf("HWH → BCT", "PNR 2222222222", "01-01-2001", "700"), shownTexts(past))

        // Drives the clear action directly with a RoboMenuItem, so no menu has to be inflated;
        // afterwards the store is empty, both section headers are hidden and the activity is
        // finishing.
        activity.onOptionsItemSelected(RoboMenuItem(ViewIds.action_clear))
        assertTrue(FavouriteManager().getFavPNRs(context).isEmpty())
        assertFalse(activity.findViewById<View>(ViewIds.upcoming_trips).isShown)
        assertFalse(activity.findViewById<View>(ViewIds.past_trips).isShown)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun detailsWithoutAnAnswerShowThePnrError() {
        // Runs each AsyncTask inline on the calling thread, so the lookup finishes during setup
        // and idle() then delivers what it posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val intent = Intent(RuntimeEnvironment.getApplication(), PNRDetailsActivity::class.java).putExtra("pnr_data", "1234567890")
        val activity = Robolectric.buildActivity(PNRDetailsActivity::class.java, intent).setup().get()
        idle()

        // With no answer the progress view is gone, the error view shows the pnr_error text, and
        // nothing is saved.
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.progress_view).visibility)
        val error = activity.findViewById<TextView>(ViewIds.error_view)
        assertTrue(error.isShown)
        assertEquals(activity.getString(StringResources.pnr_error), error.text)
        assertTrue(FavouriteManager().getFavPNRs(activity).isEmpty())
    }
}
