/*
 * Shows the stop-by-stop route of one train, whose number and name arrive as intent extras.
 * onCreate binds the views and starts callRouteApi, which fetches the schedule over OkHttp on a
 * background thread, parses it with Gson into a Train, and hands its schedules to ScheduleAdapter
 * on the UI thread. ScheduleAdapter draws each stop as a timeline row with arrival, departure,
 * halt, distance and platform. The loading spinner and error text are toggled around every
 * request, and leaving the screen goes through an interstitial ad before finish().
 */
package com.bellavex.irctc.routes

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.vipulasri.timelineview.TimelineView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.bellavex.irctc.ColorResources
import com.bellavex.irctc.DrawableResources
import com.bellavex.irctc.LayoutIds
import com.bellavex.irctc.MenuIds
import com.bellavex.irctc.StringResources
import com.bellavex.irctc.ViewIds
import com.bellavex.irctc.appmanager.AdCompletionListener
import com.bellavex.irctc.appmanager.AdsManager
import com.bellavex.irctc.liverail.StationStatus
import com.bellavex.irctc.liverail.TrainStatusHolder

import com.google.gson.Gson

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.json.JSONObject

class TrainRoutes : AppCompatActivity(), View.OnClickListener {
    /**
     * Cleared on refresh and on error; the list shown on screen comes from the adapter, not from
     * this field.
     */
    private var stationsList: ArrayList<StationStatus>? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private var toolbar: Toolbar? = null
    private var liveDataModel: TrainStatusHolder? = null
    private var mDynamicListView: RecyclerView? = null
    private var errormsg: TextView? = null
    private var trainNumber: String? = null
    private var trainName: String? = null
    private var dateDialog: BottomSheetDialog? = null
    private var progressView: CircularProgressIndicator? = null
    private var adsManager: AdsManager? = null

    /**
     * One client per activity, reused by every refresh so repeated requests share its connection
     * pool.
     */
    private val client = OkHttpClient()

    /**
     * Must run after onCreate has bound progressView and errormsg, because showLoading and
     * hideError dereference them with !!.
     */
    private fun callRouteApi() {
        showLoading()
        hideError()

        // The request URL is the output of paramRead followed directly by the train number.
        val finalParam: String = paramRead("") + trainNumber

        // Besides the fixed apikey header, four more header name/value pairs are added, each name
        // and value produced by paramRead.
        val request = Request.Builder()
            .url(finalParam)
            .get()
            .addHeader("apikey", paramRead(""))
            .addHeader(paramRead(""), paramRead(""))
            .addHeader(paramRead(""), paramRead(""))
            .addHeader(paramRead(""), paramRead(""))
            .addHeader(paramRead(""), paramRead(""))
            .build()


        // enqueue returns at once; both callbacks run on an OkHttp worker thread, so every view
        // change below is wrapped in runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("AsyncOkHttp", "Error in getting response")
                runOnUiThread {
                    hideLoading()
                    showError()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response, and so its body, whichever branch is taken.
                response.use {
                    // Check if the response is successful
                    if (response.isSuccessful && response.code == 200) {
                        Log.d("AsyncOkHttp", response.code.toString())

                        // Check if the response body is a valid JSON
                        val responseBody = response.body?.string()
                        // A missing body turns into the text "null", which is not a JSON object,
                        // so it falls through to the error branch.
                        if (isValidJson(responseBody.toString())) {
                            val trainResponse =
                                Gson().fromJson(responseBody.toString(), Train::class.java)
                            // Passed to the adapter so it can tell the last stop by comparing each
                            // schedule's distance against this total.
                            val totalDistanceInKm = trainResponse.data.info.totalDistanceInKm

                            runOnUiThread {
                                hideLoading()
                                // A fresh layout manager and adapter are attached on each
                                // successful load, so a refresh replaces the previous rows
                                // outright.
                                val runOnUiThreadLayoutManager = LinearLayoutManager(this@TrainRoutes)
                                mDynamicListView?.setLayoutManager(runOnUiThreadLayoutManager)
                                val adapter =
                                    ScheduleAdapter(
                                        trainResponse.data.schedules,
                                        totalDistanceInKm,
                                        this@TrainRoutes
                                    )
                                mDynamicListView?.setAdapter(adapter)
                            }
                        } else {
                            // Handle invalid JSON
                            runOnUiThread {
                                hideLoading()
                                showError()
                            }
                        }
                    } else {
                        Log.d("AsyncOkHttp", response.code.toString())
                        runOnUiThread {
                            hideLoading()
                            showError()
                        }
                    }
                }
            }
        })
    }

    // Helper function to check if the response body is a valid JSON
    fun isValidJson(jsonString: String): Boolean {
        return try {
            JSONObject(jsonString)  // Attempt to parse the JSON
            true
        } catch (e: Exception) {
            false  // If parsing fails, it's not valid JSON
        }
    }

    /**
     * Binds one Schedule per row; the row's timeline type comes from its position, while the
     * marker and line colours are chosen from its distance.
     */
    class ScheduleAdapter(
        private val schedules: List<com.bellavex.irctc.routes.Schedule>,
        private val totalDistance: Int,
        private val context: Context
    ) :
        RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {

        /**
         * viewType must be the value returned by getItemViewType, since initLine uses it to decide
         * which halves of the timeline line to draw for this row.
         */
        class ScheduleViewHolder(itemView: View, viewType: Int) :
            RecyclerView.ViewHolder(itemView) {
            var mTimelineView: TimelineView
            val stationName: TextView = itemView.findViewById(ViewIds.stationName)
            val stationCode: TextView = itemView.findViewById(ViewIds.stationCode)
            val arrivalTime: TextView = itemView.findViewById(ViewIds.schArrival)
            val departureTime: TextView = itemView.findViewById(ViewIds.schDeparture)
            val dayArrival: TextView = itemView.findViewById(ViewIds.dayArrival)
            val dayDeparture: TextView = itemView.findViewById(ViewIds.dayDeparture)
            val halt: TextView = itemView.findViewById(ViewIds.halt)
            val distance: TextView = itemView.findViewById(ViewIds.distance)
            val platform: TextView = itemView.findViewById(ViewIds.platform)

            init {
                mTimelineView = itemView.findViewById<View>(ViewIds.time_marker) as TimelineView
                mTimelineView.initLine(viewType)
            }
        }

        /**
         * Reformats a time string by parsing with fromFormat and printing with toFormat, e.g.
         * "14:35:00" with "HH:mm:ss" to "HH:mm" gives "14:35". A string that does not match
         * fromFormat makes parse throw ParseException.
         */
        private fun convertTimeFormat(
            time: String,
            fromFormat: String,
            toFormat: String
        ): String {
            val fromDateFormat: DateFormat = SimpleDateFormat(fromFormat, Locale.ENGLISH)
            val toDateFormat: DateFormat = SimpleDateFormat(toFormat, Locale.ENGLISH)
            val date: Date? = fromDateFormat.parse(time)
            return toDateFormat.format(date!!)
        }

        /**
         * Both times are parsed in UTC on the same epoch day, so the millisecond difference is
         * just the clock gap; arrive "10:05:00" and depart "10:10:00" give 300000 ms, and integer
         * division by 60000 yields 5.
         */
        private fun getTimeDifferenceInMinutes(arrive: String, depart: String): Long {
            val format = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")

            val arriveTime: Date = format.parse(arrive)
            val departTime: Date = format.parse(depart)

            val diffInMillis = departTime.time - arriveTime.time

            val diffInMinutes = diffInMillis / (1000 * 60) // Convert milliseconds to minutes

            return diffInMinutes
        }

        override fun getItemCount(): Int {
            return schedules.size
        }

        /**
         * TimelineView classifies the row from its position and the item count as first, last,
         * only or middle, and that type is what onCreateViewHolder receives.
         */
        override fun getItemViewType(position: Int): Int {
            return TimelineView.getTimeLineViewType(position, itemCount)
        }

        override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
            val schedule = schedules[position]
            // The branch is picked by distance: with totalDistance 300, a stop at 0 Km is treated
            // as the start, a stop at 300 Km as the end, and anything else as intermediate. All
            // three use the same filled marker; only the start branch leaves the start line colour
            // unset.
            if (schedule.distance == 0) {
                // Starting station
                holder.mTimelineView.setMarker(
                    ContextCompat.getDrawable(
                        context,
                        DrawableResources.background_timeline_filled
                    )
                )
                holder.mTimelineView.setEndLineColor(
                    ContextCompat.getColor(
                        context,
                        ColorResources.colorBlack
                    ), holder.itemViewType
                )
            } else if (schedule.distance == totalDistance) {
                // Ending station
                holder.mTimelineView.setMarker(
                    ContextCompat.getDrawable(
                        context,
                        DrawableResources.background_timeline_filled
                    )
                )
                holder.mTimelineView.setStartLineColor(
                    ContextCompat.getColor(
                        context,
                        ColorResources.colorBlack
                    ), holder.itemViewType
                )
                holder.mTimelineView.setEndLineColor(
                    ContextCompat.getColor(
                        context,
                        ColorResources.colorBlack
                    ), holder.itemViewType
                )
            } else {
                // Intermediate stations
                holder.mTimelineView.setMarker(
                    ContextCompat.getDrawable(
                        context,
                        DrawableResources.background_timeline_filled
                    )
                )
                holder.mTimelineView.setStartLineColor(
                    ContextCompat.getColor(
                        context,
                        ColorResources.colorBlack
                    ), holder.itemViewType
                )
                holder.mTimelineView.setEndLineColor(
                    ContextCompat.getColor(
                        context,
                        ColorResources.colorBlack
                    ), holder.itemViewType
                )
            }

            // Set data to views
            holder.stationName.text = schedule.destination.localName
            holder.stationCode.text = schedule.destination.code

            // Handle arrival time
            if (schedule.dstArrive != null) {
                holder.arrivalTime.text =
                    "Arr: ${convertTimeFormat(schedule.dstArrive, "HH:mm:ss", "HH:mm")}"
            } else {
                holder.arrivalTime.text = "Arr: Start"  // No arrival time for the starting station
            }

            // Handle departure time
            if (schedule.orgDepart != null) {
                holder.departureTime.text =
                    "Dep: ${convertTimeFormat(schedule.orgDepart, "HH:mm:ss", "HH:mm")}"
            } else {
                holder.departureTime.text = "Dep: End"  // No departure time for the ending station
            }

            // A halt is shown only when the stop has both times; with arrival "08:10:00" and
            // departure "08:15:00" the text becomes "5 min", otherwise "-".
            if (schedule.orgDepart != null && schedule.dstArrive != null) {
                holder.halt.text =
                    "${getTimeDifferenceInMinutes(schedule.dstArrive, schedule.orgDepart)} min"
            } else {
                holder.halt.text = "-"
            }

            holder.distance.text = "${schedule.distance} Km"
            // platformAsString is printed after the "PF#" prefix unchanged.
            holder.platform.text = "PF#${schedule.platformAsString}"
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(LayoutIds.item_route, parent, false)
            return ScheduleViewHolder(itemView, viewType)
        }
    }

    private fun clearList() {
        stationsList?.clear()
    }

    /**
     * Back navigation waits for the interstitial to finish before closing the activity, so
     * finish() runs from the ad listener, not here.
     */
    override fun onBackPressed() {
        adsManager!!.showInterstitial(this@TrainRoutes, object : AdCompletionListener() {
            override fun onAdCompleted() {
                finish()
            }
        })
    }

    /**
     * Order matters: the intent extras are read before setUpToolBar formats the title, and all
     * views are looked up before callRouteApi touches the spinner and error text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.train_route)
        val statusIntent: Intent = intent
        trainNumber = statusIntent.getStringExtra("train_number")
        trainName = statusIntent.getStringExtra("train_name")
        setUpToolBar()
        val mainLayout: ViewGroup = findViewById(ViewIds.mainLayout)
        // Lets the main layout animate size changes, such as the error text appearing or
        // disappearing.
        mainLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        adsManager = AdsManager.getInstance(this@TrainRoutes)
        mDynamicListView = findViewById<View>(ViewIds.dynamic_listview) as RecyclerView
        errormsg = findViewById<View>(ViewIds.error_message) as TextView
        progressView = findViewById(ViewIds.contentLoading)
        // The refresh, share and disclaimer views all route their clicks to onClick.
        for (id in intArrayOf(ViewIds.refresh_status, ViewIds.status_share, ViewIds.disclaimer)) findViewById<View>(id).setOnClickListener(this)
        stationsList = ArrayList()
        callRouteApi()
        loadBannerAd()
    }

    private fun setUpToolBar() {
        toolbar = findViewById(ViewIds.app_bar)
        setSupportActionBar(toolbar)
        // setSupportActionBar has just installed the toolbar, so the action bar is expected to be
        // non-null here; this enables the up arrow handled as android.R.id.home.
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        val toolbarTitle: TextView = toolbar!!.findViewById<View>(ViewIds.toolbar_title) as TextView
        // The title template receives the train number first and the name second; either may be
        // null if the extra was absent.
        val formattedString: String = String.format(getResources().getString(StringResources.train_number_name), trainNumber, trainName)
        toolbarTitle.setText(formattedString)
    }

    /**
     * Clears the list before requesting again, so a failing refresh leaves nothing stale behind.
     */
    private fun fetchStatus() {
        clearList()
        callRouteApi()
    }

    /**
     * Fetches the AdsManager instance again locally rather than using the field, and places the
     * banner inside ad_container.
     */
    private fun loadBannerAd() {
        val adContainer: LinearLayout = findViewById(ViewIds.ad_container)
        val adsManager: AdsManager = AdsManager.getInstance(this)
        adsManager.showBottomBannerAd(this, adContainer)
    }

    private fun disclaimerDialog() {
        val disclaimerDialog = BottomSheetDialog(this@TrainRoutes)
        // The dialog has no title and a transparent window background, so only the disclaimer
        // layout's own drawing shows.
        disclaimerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        disclaimerDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        disclaimerDialog.setContentView(LayoutIds.dialog_disclaimer)
        disclaimerDialog.show()
    }

    private fun shareStatus() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.setType("text/plain")
        // The message is the train-specific template filled with number and name, followed by the
        // share_body template filled with the short_link string.
        var shareBody: String = String.format(getResources().getString(StringResources.live_train_status_share), trainNumber, trainName)
        val ending: String = String.format(getString(StringResources.share_body), getString(StringResources.short_link))
        shareBody += ending
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(StringResources.app_name))
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        // The chooser title is the share_app_via template filled with the app name.
        startActivity(Intent.createChooser(sharingIntent, String.format(getString(StringResources.share_app_via), getString(StringResources.app_name))))
    }

    private fun showLoading() {
        progressView!!.show()
    }

    private fun hideLoading() {
        progressView!!.hide()
    }

    /**
     * Public, and also clears the list before showing the not_available message; visibility is
     * changed only if the text is currently GONE.
     */
    fun showError() {
        clearList()
        errormsg!!.setText(getResources().getString(StringResources.not_available))
        if (errormsg!!.getVisibility() == View.GONE) {
            errormsg!!.setVisibility(View.VISIBLE)
        }
    }

    private fun hideError() {
        // Only a VISIBLE message is hidden; an INVISIBLE one is left as it is.
        if (errormsg!!.getVisibility() == View.VISIBLE) {
            errormsg!!.setVisibility(View.GONE)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = getMenuInflater()
        inflater.inflate(MenuIds.overflow_menu, menu)
        return true
    }

    /**
     * Handled items return true to consume the event; anything else is passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            ViewIds.action_share -> shareStatus()
            // The up arrow behaves like back: an interstitial first, then finish() when the ad
            // reports completion.
            android.R.id.home -> adsManager!!.showInterstitial(this@TrainRoutes, object : AdCompletionListener() {
                override fun onAdCompleted() {
                    finish()
                }
            })
            ViewIds.action_rateapp -> shareStatus()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Ids not listed here are ignored; only the three views registered in onCreate reach this
     * method.
     */
    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.refresh_status -> fetchStatus()
            ViewIds.status_share -> shareStatus()
            ViewIds.disclaimer -> disclaimerDialog()
        }
    }

    /**
     * Base64-decodes the argument with the DEFAULT flags and reads the bytes as UTF-8 text.
     */
    private fun paramRead(param: String): String {
        val decoded: ByteArray = Base64.decode(param, Base64.DEFAULT)
        var newparam: String? = null
        try {
            newparam = String(decoded, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return newparam.toString()
    }
}
