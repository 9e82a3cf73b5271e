/*
 * Robolectric tests of the TrainSelect screen: each test starts it with an "activity_name" extra,
 * forces the list to lay out and reads back every shown text before tapping rows or typing a
 * search. In these tests 0 makes a tapped train open LiveTrain and 1 makes it open TrainRoutes,
 * and both pass the train number along. The last test calls TrainRepository directly for station
 * search.
 */
package com.bellavex.irctc.liverail

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bellavex.irctc.TestSupport
import com.bellavex.irctc.TestSupport.idle
import com.bellavex.irctc.TestSupport.shownTexts
import com.bellavex.irctc.ViewIds
import com.bellavex.irctc.appmanager.TrainRepository
import com.bellavex.irctc.routes.TrainRoutes
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrainSelectTest {
    /**
     * A section header followed by one number and name pair per train, so adapter position 1 is
     * 12951 and position 3 is 12627.
     */
    private val popular = listOf("Popular Searches", "12951", "Mumbai Rajdhani Express", "12002", "Bhopal Shatabdi Express",
        "12627", "Karnataka Express")

    /**
     * Runs before each test so shared state left by one test, such as the recent search the first
     * test adds, does not reach the next.
     */
    @Before
    fun setUp() = TestSupport.resetSingletons()

    /**
     * setup() takes the activity through its lifecycle up to resumed and visible, so its list is
     * already filled when a test reads it.
     */
    private fun start(activityName: Int) = Robolectric.buildActivity(TrainSelect::class.java,
        Intent(RuntimeEnvironment.getApplication(), TrainSelect::class.java).putExtra("activity_name", activityName)).setup()

    private fun list(activity: TrainSelect): List<String> {
        val recycler = activity.findViewById<RecyclerView>(ViewIds.listView)
        // The 5000-pixel height leaves room for every row of these short lists, so each row is
        // bound and findViewHolderForAdapterPosition can find it.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 5000)
        return shownTexts(recycler)
    }

    @Test
    fun tappedTrainOpensLiveStatusAndThenHeadsRecentSearches() {
        val controller = start(0)
        val activity = controller.get()
        assertEquals(popular, list(activity))

        // Position 3 counts the header as 0, so this taps the third train row, Karnataka Express,
        // whose number and name the extras must carry.
        activity.findViewById<RecyclerView>(ViewIds.listView).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LiveTrain::class.java.name, started.component!!.className)
        assertEquals("12627", started.getStringExtra("train_number"))
        assertEquals("Karnataka Express", started.getStringExtra("train_name"))

        // Pausing and resuming makes the screen rebuild its list, now with a Recent Searches
        // section ahead of the unchanged popular one.
        controller.pause().resume()
        assertEquals(listOf("Recent Searches", "12627", "Karnataka Express") + popular, list(activity))
    }

    @Test
    fun routeSearchOpensTrainRoutes() {
        val activity = start(1).get()
        // Called only to lay the rows out; position 1 is the first train row, 12951.
        list(activity)
        activity.findViewById<RecyclerView>(ViewIds.listView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TrainRoutes::class.java.name, started.component!!.className)
        assertEquals("12951", started.getStringExtra("train_number"))
    }

    @Test
    fun searchesFromThreeCharactersAndClearRestoresTheList() {
        val activity = start(0).get()
        val search = activity.findViewById<EditText>(ViewIds.edit_text_trains)

        // Two letters leave the list as it was; from three letters on, only matching trains show,
        // with no header, and "raj" matches both Rajdhani names.
        search.setText("ra")
        assertEquals(popular, list(activity))
        search.setText("raj")
        assertEquals(listOf("12951", "Mumbai Rajdhani Express", "12301", "Howrah Rajdhani Express"), list(activity))

        activity.findViewById<android.view.View>(ViewIds.button_clear).performClick()
        // Lets posted work finish before the cleared text and the restored list are checked.
        idle()
        assertEquals("", search.text.toString())
        assertEquals(popular, list(activity))
    }

    @Test
    fun stationSearchSplitsNameAndCode() {
        // "central" matches two stations, each split into its name and its code.
        val stations = TrainRepository().searchStations(RuntimeEnvironment.getApplication(), "central")
        assertEquals(listOf("Mumbai Central" to "MMCT", "Chennai Central" to "MAS"), stations.map { it.name to it.code })
        assertEquals(5, TrainRepository().popularStations(RuntimeEnvironment.getApplication()).size)
    }
}
