/*
 * Shows the live running status of one train for a chosen journey date. onCreate binds the views,
 * builds the list of selectable dates, selects today and starts callLiveDataApi. That method
 * fetches JSON over OkHttp, parses it with Gson into TrainStatusHolder and, on the UI thread,
 * fills a station timeline through SequenceAdapter and a summary sliding panel through
 * loadSlidingPanel. The adapters, the panel and the share text all read shared activity state:
 * stationsList, currentStation, the cancellation indices, lastLoc and journeyDate. A refresh or a
 * new date goes through fetchStatus, which clears the list before a new request; leaving the
 * screen by back or home first shows an interstitial ad.
 */
package com.bellavex.irctc.liverail

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.github.vipulasri.timelineview.TimelineView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.bellavex.irctc.ColorResources
import com.bellavex.irctc.DrawableResources
import com.bellavex.irctc.LayoutIds
import com.bellavex.irctc.MenuIds
import com.bellavex.irctc.StringResources
import com.bellavex.irctc.ViewIds
import com.bellavex.irctc.appmanager.AdCompletionListener
import com.bellavex.irctc.appmanager.AdsManager
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import params.ParamStore
import java.io.IOException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The activity is its own click listener; onClick tells apart the refresh, date, share and
 * disclaimer views by id.
 */
class LiveTrain : AppCompatActivity(), View.OnClickListener {
    private var toolbar: Toolbar? = null
    /**
     * Read from the launching intent's "train_number" extra and is null if the extra is absent. It
     * is used in the request URL, a header, the toolbar title and the share text.
     */
    private var trainNumber: String? = null
    private var trainName: String? = null

    private var adsManager: AdsManager? = null

    private var mDynamicListView: RecyclerView? = null
    /**
     * Created again on every successful response, and it wraps the same stationsList object the
     * activity holds. clearList relies on this shared reference to empty the timeline.
     */
    private var sequenceAdapter: RecyclerView.Adapter<*>? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private var txt_last_loc: TextView? = null
    private var errormsg: TextView? = null
    private var progressView: CircularProgressIndicator? = null
    private var refreshBtn: LinearLayout? = null
    private var btnDate: LinearLayout? = null
    private var dateView: TextView? = null
    private var dragView: LinearLayout? = null
    private var btnExpand: ImageView? = null
    private var seekBar: SeekBar? = null

    /**
     * Holds the last parsed response. It is assigned on the OkHttp worker thread and read
     * afterwards inside runOnUiThread blocks and loadSlidingPanel.
     */
    private var liveDataModel: TrainStatusHolder? = null
    /**
     * The one-line location summary built in onResponse. It is shown in the panel and put in the
     * shared text, and stays null until a response passes the running-data check.
     */
    private var lastLoc: String? = null
    private var slidingPaneLayout: SlidingUpPanelLayout? = null

    /**
     * Seven entries built once in onCreate, in this order: index 0 tomorrow, 1 today, 2 yesterday,
     * then 3 to 6 for two to five days ago.
     */
    private var datesList: ArrayList<TrainDate>? = null

    /**
     * A new TrainDate copied from the selected entry. Its dateCode goes into the URL and a header,
     * and its dateText is shown on the date button and in the share text.
     */
    private var journeyDate: TrainDate? = null
    private var dateDialog: BottomSheetDialog? = null

    /**
     * Index in stationsList of the station whose code equals cncldFrmStn, or -1 when no station
     * matches. Both indices stay null until the first parsed response, and checkCancelled
     * dereferences them with !!.
     */
    private var cncldFrmStnIdx: Int? = null
    private var cncldToStnIdx: Int? = null

    /**
     * Station code taken from curStn. The timeline, the scroll position and the panel all find the
     * current row by comparing station codes with this value.
     */
    private var currentStation: String? = null
    /**
     * Backing list shared with SequenceAdapter. onResponse only appends to it, so callers must
     * clear it before a new request.
     */
    private var stationsList: ArrayList<StationStatus>? = null

    /**
     * One client reused for every status request of this activity.
     */
    private val client = OkHttpClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.live_train)

        trainNumber = intent.getStringExtra("train_number")
        trainName = intent.getStringExtra("train_name")

        // Must come after the extras are read, because the toolbar title is formatted from
        // trainNumber and trainName.
        setUpToolBar()

        //To adjust layout height gradually
        val mainLayout = findViewById<ViewGroup>(ViewIds.mainLayout)
        // Enabling CHANGING makes the container animate when a child changes size, not only when
        // children are added or removed.
        val layoutTransition = mainLayout.layoutTransition
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Kept in a field so onBackPressed and the home button can show an interstitial before
        // finishing.
        adsManager = AdsManager.getInstance(this)

        mDynamicListView = findViewById(ViewIds.dynamic_listview);
        txt_last_loc = findViewById(ViewIds.value_last_loc)
        errormsg = findViewById(ViewIds.error_message)
        progressView = findViewById(ViewIds.contentLoading)
        refreshBtn = findViewById(ViewIds.refresh_status)
        refreshBtn!!.setOnClickListener(this)
        btnDate = findViewById(ViewIds.button_date)
        dateView = findViewById(ViewIds.date_view)
        dragView = findViewById(ViewIds.drag_view)
        btnExpand = findViewById(ViewIds.img_expand)
        seekBar = findViewById(ViewIds.seek_bar)

        // Created before any request so that clearList and onResponse always have a list to work
        // on.
        stationsList = ArrayList()

        slidingPaneLayout = findViewById(ViewIds.sliding_layout) // initiate the sliding panel

        //listen to panel slide changes
        slidingPaneLayout!!.addPanelSlideListener(object : PanelSlideListener {
            override fun onPanelSlide(panel: View?, slideOffset: Float) {}
            // Swaps the arrow icon: COLLAPSED shows icon_expand_less and EXPANDED shows
            // icon_expand. Intermediate states such as DRAGGING leave the icon as it is.
            override fun onPanelStateChanged(
                panel: View,
                previousState: PanelState,
                newState: PanelState
            ) {
                if (newState === PanelState.COLLAPSED) {
                    btnExpand!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@LiveTrain,
                            DrawableResources.icon_expand_less
                        )
                    )
                } else if (newState === PanelState.EXPANDED) {
                    btnExpand!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@LiveTrain,
                            DrawableResources.icon_expand
                        )
                    )
                }
            }
        })
        // A tap on the dimmed area outside the expanded panel collapses the panel.
        slidingPaneLayout!!.setFadeOnClickListener { // collapse the panel when the faded area is clicked
            slidingPaneLayout!!.panelState = PanelState.COLLAPSED
        }

        // Returning true consumes every touch, so the user cannot drag the seek bar. It only
        // displays the progress set in loadSlidingPanel.
        seekBar!!.setOnTouchListener { v, event -> true }

        // Must run before getCurrentDate, which reads index 1 of this list.
        datesList = createDatesList() //Create the list of selectable journey dates

        btnDate!!.setOnClickListener(this)

        findViewById<ImageView>(ViewIds.status_share).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.disclaimer).setOnClickListener(this)

        // Sets journeyDate before callLiveDataApi, which dereferences it with !!.
        getCurrentDate() //getCurrent Date as selected date

        //Get live train status
        callLiveDataApi()

        loadBannerAd()
    }

    /**
     * Starts one asynchronous status request for journeyDate and trainNumber. The results are
     * applied through runOnUiThread because OkHttp calls back on its own worker thread. Each
     * failure path, whether network error, non-200 code, empty body, malformed JSON or no running
     * data, ends in hideLoading then showError.
     */
    private fun callLiveDataApi() {
        showLoading()
        hideError()

        // The URL is a ParamStore value, then journeyDate.dateCode, then another ParamStore value,
        // then trainNumber. Six headers come from ParamStore, and one header value also has the
        // date code and train number joined by a slash.
        val request: Request = Request.Builder()//build request
            .url(
                ParamStore.paramRead("") + journeyDate!!.dateCode + ParamStore.paramRead("") + trainNumber
            )
            .get()
            .addHeader(ParamStore.paramRead(""), ParamStore.paramRead(""))
            .addHeader(ParamStore.paramRead(""), ParamStore.paramRead(""))
            .addHeader(ParamStore.paramRead(""), ParamStore.paramRead(""))
            .addHeader(ParamStore.paramRead(""), ParamStore.paramRead(""))
            .addHeader(
                ParamStore.paramRead(""),
                ParamStore.paramRead("") + journeyDate!!.dateCode + "/" + trainNumber
            )
            .addHeader(ParamStore.paramRead(""), ParamStore.paramRead(""))
            .build()

        //call api asynchronously
        client.newCall(request).enqueue(object : Callback {
            // Called for an IOException such as no connection or a timeout. The views can only be
            // touched on the main thread, so the error is shown through runOnUiThread.
            override fun onFailure(call: Call, error: IOException) {
                Log.e(
                    "AsyncOkHttp",
                    "Error in getting response"
                )
                runOnUiThread {
                    hideLoading()
                    showError()
                }
            }

            // response.use closes the body on every branch. isSuccessful accepts any 2xx code, but
            // the extra check means only exactly 200 is parsed; for example, a 204 goes to the
            // error branch.
            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (response.isSuccessful && response.code == 200) {
                        Log.d("AsyncOkHttp", response.code.toString())

                        // string() reads the whole body on the worker thread and can be called
                        // only once per response.
                        val responseJson = response.body!!.string()
                        try {
                            // An empty body cannot be parsed into a model, so it is treated like a
                            // failed request.
                            if (responseJson.isEmpty()) {
                                runOnUiThread {
                                    hideLoading()
                                    showError()
                                }
                            } else {
                                Log.d("AsyncResponse", responseJson)

                                // Parsing runs off the main thread. Malformed JSON throws
                                // JsonSyntaxException, which is caught below.
                                liveDataModel = Gson().fromJson(responseJson, TrainStatusHolder::class.java)

                                runOnUiThread{
                                    // Running data is accepted when scraperSource equals either of
                                    // the two literals, or else when isRunningDataAvailable is
                                    // true. isRunningDataAvailable is evaluated, and
                                    // force-unwrapped, only when neither source matches.
                                    if (liveDataModel!!.data.scraperSource.contentEquals("MNTES")
                                        || liveDataModel!!.data.scraperSource.contentEquals("CrowdsourceV2")
                                        || liveDataModel!!.data.isRunningDataAvailable!!) //check if train running data if available
                                    {
                                        currentStation = liveDataModel!!.data.curStn!! //-current station of train

                                        // The stations are appended, not replaced. The first call
                                        // starts from the empty list made in onCreate, and later
                                        // calls come through fetchStatus, which empties it first.
                                        for (station in liveDataModel!!.data.stations!!) { //stations list
                                            stationsList!!.add(station)
                                        }
                                        val frmStnIdx: Int
                                        val toStnIdx: Int
                                        val cncldFrmStn: String? = liveDataModel!!.data.cncldFrmStn
                                        val cncldToStn: String? = liveDataModel!!.data.cncldToStn

                                        //to get the stations related to train cancellation
                                        frmStnIdx = stationsList!!.indexOfFirst { it.stnCode == cncldFrmStn } //train cancelled from this station
                                        cncldFrmStnIdx = frmStnIdx
                                        toStnIdx = stationsList!!.indexOfFirst { it.stnCode == cncldToStn } //train cancelled to this station
                                        cncldToStnIdx = toStnIdx
                                        // A new adapter over the shared list replaces any earlier
                                        // one, so the timeline shows exactly the stations parsed
                                        // in this response.
                                        sequenceAdapter = SequenceAdapter(this@LiveTrain, stationsList!!)

                                        mLayoutManager = LinearLayoutManager(applicationContext)
                                        mDynamicListView!!.layoutManager = mLayoutManager
                                        mDynamicListView!!.itemAnimator = DefaultItemAnimator()
                                        mDynamicListView!!.adapter = sequenceAdapter

                                        //scroll to currentStation - or to destination if spl case
                                        val currStnIdx = stationsList!!.indexOfFirst { it.stnCode == currentStation }
                                        // When the current station is the last row, the scroll
                                        // uses an offset of -1000 instead of 0. For example, with
                                        // 20 stations and the train at index 19, the first branch
                                        // is taken.
                                        if (currStnIdx == stationsList!!.size - 1) { //current station and destintaion is same e.g. REACHED STATIONS, then scroll with offset
                                            (mLayoutManager as LinearLayoutManager).scrollToPositionWithOffset(currStnIdx, -1000)
                                        } else {
                                            (mLayoutManager as LinearLayoutManager).scrollToPositionWithOffset(currStnIdx, 0)
                                        }

                                        //If train has started and tracking to be done
                                        if (liveDataModel!!.data.departed!! && !liveDataModel!!.data.terminated!!
                                        ) {
                                            if (currStnIdx < stationsList!!.size) {
                                                // A positive departure delay at the current station
                                                // picks last_loc_delay with curStnName and
                                                // totalLateMins. For example, delayDep 15 and
                                                // totalLateMins 15 give the delay text with 15.
                                                // Otherwise the text shows the station's actual
                                                // departure time.
                                                if (stationsList!![currStnIdx].delayDep > 0) {
                                                    lastLoc = java.lang.String.format(
                                                        resources.getString(
                                                            StringResources.last_loc_delay
                                                        ),
                                                        liveDataModel!!.data.curStnName,
                                                        liveDataModel!!.data.totalLateMins
                                                    )
                                                } else {
                                                    lastLoc = java.lang.String.format(
                                                        resources.getString(
                                                            StringResources.last_loc_no_delay
                                                        ),
                                                        liveDataModel!!.data.curStnName,
                                                        stationsList!![currStnIdx].actDep
                                                    )
                                                }
                                            } else {
                                                lastLoc = java.lang.String.format(
                                                    resources.getString(StringResources.last_loc),
                                                    liveDataModel!!.data.curStnName
                                                )
                                            }
                                        } else if (liveDataModel!!.data.terminated!!
                                        ) { //If train has reached destination or finished
                                            lastLoc = if (currStnIdx < stationsList!!.size) {
                                                // Once terminated, the choice depends on the train's
                                                // total late minutes, not on the station's delay.
                                                // With no lateness the actual arrival time at the
                                                // current station is shown.
                                                if (liveDataModel!!.data.totalLateMins > 0) {
                                                    java.lang.String.format(
                                                        resources.getString(
                                                            StringResources.reached_dest_delay
                                                        ),
                                                        liveDataModel!!.data.curStnName,
                                                        liveDataModel!!.data.totalLateMins
                                                    )
                                                } else {
                                                    java.lang.String.format(
                                                        resources.getString(
                                                            StringResources.reached_dest_no_delay
                                                        ),
                                                        liveDataModel!!.data.curStnName,
                                                        stationsList!![currStnIdx].actArr
                                                    )
                                                }
                                            } else java.lang.String.format(
                                                resources.getString(StringResources.reached_dest),
                                                liveDataModel!!.data.curStnName
                                            )
                                        } else { //If train hasn't started yet
                                            lastLoc = if (currStnIdx < stationsList!!.size) {
                                                // Before departure, a positive totalLateMins gives
                                                // the delayed-start text; otherwise the current
                                                // station's scheduled departure time is shown.
                                                if (liveDataModel!!.data.totalLateMins > 0) {
                                                    java.lang.String.format(
                                                        resources.getString(
                                                            StringResources.yet_to_start_delay
                                                        ),
                                                        liveDataModel!!.data.curStnName,
                                                        liveDataModel!!.data.totalLateMins
                                                    )
                                                } else {
                                                    java.lang.String.format(
                                                        resources.getString(
                                                            StringResources.yet_to_start_no_delay
                                                        ),
                                                        liveDataModel!!.data.curStnName,
                                                        stationsList!![currStnIdx].schDepTime
                                                    )
                                                }
                                            } else
                                                java.lang.String.format(
                                                    resources.getString(StringResources.yet_to_start),
                                                    liveDataModel!!.data.curStnName
                                                )
                                        }
                                        // Runs after lastLoc is set, because the panel displays
                                        // it; the spinner is hidden only once the panel is filled.
                                        loadSlidingPanel(stationsList)
                                        hideLoading()
                                    } else  //If train data NA then, show error message.
                                    {
                                        // Reached when neither source literal matches and
                                        // isRunningDataAvailable is false. The list stays filled
                                        // with nothing, and the error text replaces the summary.
                                        runOnUiThread {
                                            hideLoading()
                                            showError()
                                        }
                                    }
                                }

                            }
                        } catch (e: JsonSyntaxException) {
                            // Catches only parse errors from fromJson; the stack trace is printed
                            // and the error state is shown.
                            e.printStackTrace()
                            runOnUiThread {
                                hideLoading()
                                showError()
                            }
                        }
                    } else {
                        // Any code other than 200 is logged and shown as the error state without
                        // reading the body.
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

    /**
     * Puts the bottom banner from the AdsManager singleton into ad_container. The !! requires that
     * container to be in live_train.
     */
    private fun loadBannerAd() { //Load Banner ad
        val bannerLayout: LinearLayout? = findViewById(ViewIds.ad_container)
        val adsManager: AdsManager = AdsManager.getInstance(this)
        adsManager.showBottomBannerAd(this, bannerLayout!!)
    }

    /**
     * Returns false when both cancellation indices are negative, and false when i is strictly
     * below the from index and strictly above the to index. It returns true in every other case.
     * For example, with from 5 and to 2, i = 3 gives false, while i = 2 and i = 6 give true. Both
     * indices must already be set by a parsed response.
     */
    fun checkCancelled(i: Int): Boolean {
        return if (cncldFrmStnIdx!! < 0 && cncldToStnIdx!! < 0) false
        else if (i < cncldFrmStnIdx!! && i > cncldToStnIdx!!
        ) false else true
    }


    /**
     * Empties the timeline, replaces the summary with the not-available texts and disables the
     * sliding panel, so the panel cannot be opened while no station data is shown.
     */
    fun showError() {
        clearList()
        txt_last_loc!!.text = resources.getString(StringResources.running_data_not_available)
        errormsg!!.text = resources.getString(StringResources.not_available)
        if (errormsg!!.visibility == View.GONE) errormsg!!.visibility = View.VISIBLE
        slidingPaneLayout!!.isEnabled = false
    }

    /**
     * Shows the fetching text in the summary and hides any earlier error while a request is in
     * flight.
     */
    private fun hideError() {
        txt_last_loc!!.text = resources.getString(StringResources.fetching_data)
        if (errormsg!!.visibility == View.VISIBLE) errormsg!!.visibility = View.GONE
    }

    private fun showLoading() {
        progressView!!.show()
    }

    private fun hideLoading() {
        progressView!!.hide()
    }


    /**
     * The list is cleared in place. Because the adapter holds the same list, notifyDataSetChanged
     * then redraws the timeline empty. The adapter exists only after the first successful
     * response, hence the null check.
     */
    private fun clearList() {
        if (stationsList != null) {
            stationsList!!.clear()
            if (sequenceAdapter != null) sequenceAdapter!!.notifyDataSetChanged()
        }
    } //notify adapter

    /**
     * Binds each StationStatus into one timeline row. It uses the activity's currentStation,
     * checkCancelled and resources, which is why it is an inner class.
     */
    inner class SequenceAdapter  //adapter contructor
    (var context: Context, var data: ArrayList<StationStatus>) :
        RecyclerView.Adapter<SequenceAdapter.SequenceViewHolder>() {
        // The view type i comes from getItemViewType and is handed to the holder, which uses it to
        // set up the timeline line for the first, middle or last row.
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SequenceViewHolder {
            val itemView = View.inflate(viewGroup.context, LayoutIds.adapter_sequence, null)
            return SequenceViewHolder(itemView!!, i)
        }

        // Each branch sets every field it touches because row views are recycled. The arr and dep
        // flags decide the marker and line colours, and the code match with currentStation then
        // overrides the marker for the current row.
        override fun onBindViewHolder(holder: SequenceViewHolder, position: Int) {
            val stationStatus = data[position]
            // arr and dep are force-unwrapped, so every station in the response must carry both
            // flags.
            val showStartLine = stationStatus.arr!!
            val showEndLine = stationStatus.dep!!

            holder.txtStationName.text = stationStatus.stnName
            holder.txtSrcStationCode.text = stationStatus.stnCode

            // A platform number of 0 is shown as "-" instead of a formatted platform.
            if (stationStatus.pfNo == 0) {
                holder.txtplatform.text = "-"
            } else {
                holder.txtplatform.text = java.lang.String.format(
                    resources.getString(StringResources.platform_number),
                    stationStatus.pfNo.toString()
                )
            }
            // For a stopping station, the first row shows the start label in the arrival column
            // and the last row shows the destination label in the departure column. Middle rows
            // show halt minutes and both scheduled and actual times.
            if (stationStatus.stoppingStn!!) {
                if (position == 0) {
                    holder.txthalt.visibility = View.GONE
                    holder.txtSchArrival.text = "-"
                    holder.txtActArrival.text = resources.getString(StringResources.start_station)

                    holder.txtSchDeparture.text = stationStatus.schDepTime
                    holder.txtActDeparture.text = stationStatus.actDep
                } else if (position == data.size - 1) {
                    holder.txthalt.visibility = View.GONE

                    holder.txtSchArrival.text = stationStatus.schArrTime
                    holder.txtActArrival.text = stationStatus.actArr

                    holder.txtSchDeparture.text = "-"
                    holder.txtActDeparture.text =
                        resources.getString(StringResources.destination_station)
                } else {
                    // The halt text is built with the delay_min format string and haltMins; for
                    // example, haltMins 5 gives that string with "5".
                    holder.txthalt.text = java.lang.String.format(
                        resources.getString(StringResources.delay_min),
                        stationStatus.haltMins.toString()
                    )
                    holder.txthalt.visibility = View.VISIBLE

                    holder.txtSchArrival.text = stationStatus.schArrTime
                    holder.txtActArrival.text = stationStatus.actArr

                    holder.txtSchDeparture.text = stationStatus.schDepTime
                    holder.txtActDeparture.text = stationStatus.actDep
                }
            } else {
                // A non-stopping station blanks the halt and scheduled times that a recycled row
                // may still hold, but it keeps the actual times.
                holder.txthalt.text = ""
                holder.txthalt.visibility = View.GONE

                holder.txtSchArrival.text = ""
                holder.txtSchDeparture.text = ""

                holder.txtActArrival.text = stationStatus.actArr
                holder.txtActDeparture.text = stationStatus.actDep
            }
            // Both branches produce the same text. It is the cancelled label when
            // checkCancelled(position) is true; otherwise it is delay_min with delayDep when
            // delayDep > 0, for example "12" for 12 minutes, and on_time when delayDep is 0 or
            // below.
            if (stationStatus.dep!!) {
                if (checkCancelled(position)) {
                    holder.txtdelay.text = resources.getString(StringResources.train_cancelled)
                } else {
                    holder.txtdelay.text =
                        if (stationStatus.delayDep > 0) java.lang.String.format(
                            resources.getString(
                                StringResources.delay_min
                            ), stationStatus.delayDep.toString()
                        ) else resources.getString(StringResources.on_time)
                }
            } else {
                if (checkCancelled(position)) {
                    holder.txtdelay.text = resources.getString(StringResources.train_cancelled)
                } else {
                    holder.txtdelay.text =
                        if (stationStatus.delayDep > 0) java.lang.String.format(
                            resources.getString(
                                StringResources.delay_min
                            ), stationStatus.delayDep.toString()
                        ) else resources.getString(StringResources.on_time)
                }
            }


            // A distance of 0 or less hides the distance field instead of printing it.
            if (stationStatus.distance > 0) {
                holder.txtdistance.text = java.lang.String.format(
                    resources.getString(StringResources.distance),
                    stationStatus.distance.toString()
                )
            } else {
                holder.txtdistance.visibility = View.GONE //hide distance
            }

            /**Set up station markers,Line color and Train icon*/
            if (stationStatus.distance == 0 && !showEndLine) {
                holder.lottieView.visibility = View.VISIBLE
                holder.mTimelineView.setStartLineColor(
                    ContextCompat.getColor(this@LiveTrain, ColorResources.colorGrey),
                    holder.getItemViewType()
                )
                holder.lottieView.visibility = View.VISIBLE
            } else {
                if (showStartLine && !showEndLine ) {
                    //show train
                    holder.lottieView.visibility = View.VISIBLE
                    holder.mTimelineView.setEndLineColor(
                        ContextCompat.getColor(this@LiveTrain, ColorResources.colorBlack),
                        holder.getItemViewType()
                    )
                    holder.mTimelineView.setStartLineColor(
                        ContextCompat.getColor(this@LiveTrain, ColorResources.colorGrey),
                        holder.getItemViewType()
                    )
                } else if (showEndLine ) {
                    //filled station marker
                    holder.mTimelineView.marker =
                        ContextCompat.getDrawable(
                            this@LiveTrain,
                            DrawableResources.background_timeline_filled
                        )
                    holder.mTimelineView.setEndLineColor(
                        ContextCompat.getColor(this@LiveTrain, ColorResources.colorBlack),
                        holder.getItemViewType()
                    )
                    holder.mTimelineView.setStartLineColor(
                        ContextCompat.getColor(this@LiveTrain, ColorResources.colorBlack),
                        holder.getItemViewType()
                    )
                } else if (!showStartLine ) { //Empty circle indicates no passing
                    holder.mTimelineView.marker =
                        ContextCompat.getDrawable(
                            this@LiveTrain,
                            DrawableResources.background_timeline_empty
                        )
                    holder.mTimelineView.setEndLineColor(
                        ContextCompat.getColor(this@LiveTrain, ColorResources.colorGrey),
                        holder.getItemViewType()
                    )
                    holder.mTimelineView.setStartLineColor(
                        ContextCompat.getColor(this@LiveTrain, ColorResources.colorGrey),
                        holder.getItemViewType()
                    )
                }
            }

            //if stnCode is current station's code, show as upcoming
            if (stationStatus.stnCode!!.contentEquals(currentStation!!)) { //If pos is the current station
                holder.mTimelineView.marker =
                    ContextCompat.getDrawable(
                        this@LiveTrain,
                        DrawableResources.background_timeline_empty
                    )
                holder.lottieView.visibility = View.VISIBLE
                holder.mTimelineView.setMarkerSize(50) //set the timeline view marker size
                holder.mTimelineView.setStartLineColor(
                    ContextCompat.getColor(this@LiveTrain, ColorResources.colorGrey),
                    holder.getItemViewType()
                )
            } else {
                holder.mTimelineView.setMarkerSize(25)
            }
        }

        // TimelineView derives the view type from the position and the item count, so the first
        // and last rows get their own line style. The same value is passed to every
        // set-line-colour call through holder.getItemViewType().
        override fun getItemViewType(position: Int): Int {
            return TimelineView.getTimeLineViewType(position, itemCount)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        // Item ids equal positions.
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        // Looks up every row view once at creation. It then calls initLine with the row's view
        // type so the line shape matches the row's place in the list.
        inner class SequenceViewHolder(itemView: View, viewType: Int) :
            RecyclerView.ViewHolder(itemView) {
            var mTimelineView: TimelineView

            var txtSrcStationCode: TextView
            var txtSchArrival: TextView
            var txtSchDeparture: TextView
            var txtActDeparture: TextView
            var txtActArrival: TextView
            var txtdistance: TextView
            var txtdelay: TextView
            var txthalt: TextView
            var txtplatform: TextView
            var txtStationName: TextView
            var lottieView: LottieAnimationView

            init {
                mTimelineView = itemView.findViewById(ViewIds.time_marker)

                txtSrcStationCode = itemView.findViewById(ViewIds.stationCode)
                txtSchArrival = itemView.findViewById(ViewIds.schArrival)
                txtSchDeparture = itemView.findViewById(ViewIds.schDeparture)
                txtActDeparture = itemView.findViewById(ViewIds.actDeparture)
                txtActArrival = itemView.findViewById(ViewIds.actArrival)
                txtdistance = itemView.findViewById(ViewIds.distance)
                txtdelay = itemView.findViewById(ViewIds.delay)
                txthalt = itemView.findViewById(ViewIds.halt)
                txtplatform = itemView.findViewById(ViewIds.platform)
                txtStationName = itemView.findViewById(ViewIds.stationName)
                lottieView = itemView.findViewById(ViewIds.train_marker)
                mTimelineView.initLine(viewType)
            }
        }
    }

    /**
     * Fills the sliding panel from liveDataModel, lastLoc and the station list, and re-enables the
     * panel that showError disables. It requires a non-empty list and requires currentStation to
     * be found in it, since the index lookups are used directly as list positions.
     */
    private fun loadSlidingPanel(stationsList: ArrayList<StationStatus>?) { // sliding pane
        slidingPaneLayout!!.isEnabled = true

        (findViewById<View>(ViewIds.value_last_loc) as TextView).text = lastLoc
        val trainDetails = findViewById<TextView>(ViewIds.train_details)
        // The format strings are passed through HtmlCompat, so markup in the string resources is
        // rendered as styled text.
        trainDetails.text = HtmlCompat.fromHtml(
            java.lang.String.format(
                resources.getString(StringResources.train_details_sliding_panel),
                liveDataModel!!.data.trainCode,
                liveDataModel!!.data.trainName
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        val lastUpdated = findViewById<TextView>(ViewIds.last_updated)
        lastUpdated.text =
            HtmlCompat.fromHtml(
                java.lang.String.format(
                    resources.getString(
                        StringResources.last_updated
                    ), liveDataModel!!.data.lastUpdated!!
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        val startDate = findViewById<TextView>(ViewIds.value_started_on)
        startDate.text = liveDataModel!!.data.startDate
        val source = findViewById<TextView>(ViewIds.value_source)
        // Source and destination are the first and last entries of the list, with their distance
        // values shown in distance_km format.
        source.text = stationsList!![0].stnName
        val destination = findViewById<TextView>(ViewIds.value_destination)
        destination.text = stationsList[stationsList.size - 1].stnName
        val srcDist = findViewById<TextView>(ViewIds.value_source_distance)
        srcDist.text = java.lang.String.format(
            resources.getString(StringResources.distance_km),
            stationsList[0].distance.toString()
        )
        val destDist = findViewById<TextView>(ViewIds.value_destination_distance)
        destDist.text = java.lang.String.format(
            resources.getString(StringResources.distance_km),
            stationsList[stationsList.size - 1].distance.toString()
        )

        // The seek bar runs from 0 to the destination's distance, and its progress is the current
        // station's distance. For example, max 1400 and progress 350 fill a quarter of the bar.
        seekBar!!.max = stationsList[stationsList.size - 1].distance
        val currentStationIdx = stationsList.indexOfFirst{it.stnCode.contentEquals(currentStation)}
        seekBar!!.progress = stationsList[currentStationIdx].distance

        //if train reached destination, then destination station
        if (liveDataModel!!.data.terminated!!) {
            // After termination, the current station is shown as the destination, with its actual
            // arrival and its arrival delay or on_time. The distance left is 0, and the halt is
            // "-".
            findViewById<TextView>(ViewIds.upcoming_station_title).text =
                resources.getString(StringResources.destination_station)
            findViewById<TextView>(ViewIds.next_station).text =
                stationsList[stationsList.indexOfFirst { it.stnCode.contentEquals(currentStation) }].stnName
            findViewById<TextView>(ViewIds.next_station_time).text =
                stationsList[stationsList.indexOfFirst { it.stnCode.contentEquals(currentStation) }].actArr
            if (stationsList[stationsList.indexOfFirst { it.stnCode.contentEquals(currentStation) }].delayArr > 0) findViewById<TextView>(
                ViewIds.next_station_delay
            ).text = java.lang.String.format(
                resources.getString(StringResources.next_station_delay_min),
                stationsList[stationsList.indexOfFirst { it.stnCode.contentEquals(currentStation) }].delayArr.toString()
            ) else findViewById<TextView>(ViewIds.next_station_delay).text =
                java.lang.String.format(resources.getString(StringResources.on_time))
            findViewById<TextView>(ViewIds.distance_left).text = java.lang.String.format(
                resources.getString(StringResources.distance_km_left),
                0.toString()
            )
            findViewById<TextView>(ViewIds.next_station_halt).text = "-"
        } else {
            // Before termination, the next station is the one after the current one, or the
            // current one itself when it is already the last row.
            val currStnIdx = stationsList.indexOfFirst{it.stnCode.contentEquals(currentStation)}
            val nextStation: StationStatus?
            if (currStnIdx < stationsList.size - 1) nextStation = stationsList[currStnIdx + 1]
            else nextStation = stationsList[currStnIdx]
            findViewById<TextView>(ViewIds.upcoming_station_title).text = resources.getString(StringResources.upcoming_station)
            findViewById<TextView>(ViewIds.next_station).text = nextStation!!.stnName
            findViewById<TextView>(ViewIds.next_station_time).text = nextStation.actArr
            if (nextStation.delayArr > 0) {
                findViewById<TextView>(ViewIds.next_station_delay).text = java.lang.String.format(
                    resources.getString(
                        StringResources.next_station_delay_min
                    ), nextStation.delayArr.toString()
                )
            } else {
                findViewById<TextView>(ViewIds.next_station_delay).text =
                    java.lang.String.format(resources.getString(StringResources.on_time))
            }
            // Distance left is the difference in cumulative distance between the two stations. For
            // example, 412 minus 350 gives 62, and it is 0 when the current station is the last
            // row.
            val distLeft: Int = nextStation.distance - stationsList[currStnIdx].distance
            findViewById<TextView>(ViewIds.distance_left).text = java.lang.String.format(
                resources.getString(StringResources.distance_km_left), distLeft.toString()
            )
            // Shows the halt minutes planned at the next station.
            findViewById<TextView>(ViewIds.next_station_halt).text = java.lang.String.format(
                resources.getString(StringResources.halt_minutes), nextStation.haltMins.toString()
            )
        }
    }

    /**
     * Routes the four clickable views by id; any other view id does nothing.
     */
    override fun onClick(v: View) {
        if (v.id == ViewIds.refresh_status) {
            fetchStatus()
        } else if (v.id == ViewIds.button_date) {
            showDateDialog()
        } else if (v.id == ViewIds.status_share) {
            shareStatus()
        } else if (v.id == ViewIds.disclaimer) {
            disclaimerDialog()
        }
    }

    /**
     * Shows the disclaimer layout in a bottom sheet. The window feature is requested before
     * setContentView, as Android requires, and the transparent window background lets the layout's
     * own background show.
     */
    private fun disclaimerDialog() {
        val dialog = BottomSheetDialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(LayoutIds.dialog_disclaimer)
        dialog.show()
    }

    /**
     * The list must be emptied before the new request because onResponse appends stations; without
     * this, every refresh would duplicate the rows.
     */
    private fun fetchStatus() {
        clearList()
        callLiveDataApi()
    }

    /**
     * Index 1 is today, because createDatesList inserts tomorrow at index 0 after adding today
     * first.
     */
    private fun getCurrentDate() {
        setJourneyDate(
            datesList!![1]
        )
    }

    /**
     * Stores a new TrainDate with the two fields copied, so journeyDate is a different object from
     * the list entries. DateListAdapter therefore compares dateCode rather than identity.
     */
    private fun setJourneyDate(date: TrainDate) {
        journeyDate = TrainDate()
        journeyDate!!.dateCode = date.dateCode
        journeyDate!!.dateText = date.dateText
        dateView!!.text = journeyDate!!.dateText

    }

    /**
     * Builds one entry per day from the current calendar. Each day is formatted with the dd_mm_yyy
     * pattern, then reformatted by formatDate into a date code and a display text. Only today,
     * yesterday and tomorrow get a label suffix.
     */
    private fun createDatesList(): ArrayList<TrainDate> {
        val today = Calendar.getInstance() //Current Date

        var sdf: SimpleDateFormat
        var todayStr: String
        var dateStruct: TrainDate

        val datesList = ArrayList<TrainDate>()

        //Tomorrow, today and the five days before today

        //Today
        sdf = SimpleDateFormat(resources.getString(StringResources.dd_mm_yyy), Locale.ENGLISH)
        // Today is added first, at index 0, and ends up at index 1 once tomorrow is inserted in
        // front of it.
        todayStr = sdf.format(today.time)
        dateStruct = TrainDate()
        dateStruct.dateCode = formatDate(
            todayStr, resources.getString(StringResources.dd_mm_yyy),
            resources.getString(StringResources.ddmmyyyy)
        )
        dateStruct.dateText =
            formatDate(
                todayStr, resources.getString(StringResources.dd_mm_yyy),
                resources.getString(StringResources.ddmmyyyyeee)
            ) + " (Today)"
        datesList.add(dateStruct)

        //Yesterday
        today.add(Calendar.DATE, -1)
        // From here on the calendar has been moved back one day before each entry. For example,
        // starting on the 10th, the entries are the 9th, 8th, 7th, 6th and 5th.
        sdf = SimpleDateFormat(resources.getString(StringResources.dd_mm_yyy), Locale.ENGLISH)
        todayStr = sdf.format(today.time)
        dateStruct = TrainDate()
        dateStruct.dateCode = formatDate(
            todayStr, resources.getString(StringResources.dd_mm_yyy),
            resources.getString(StringResources.ddmmyyyy)
        )
        dateStruct.dateText =
            formatDate(
                todayStr, resources.getString(StringResources.dd_mm_yyy),
                resources.getString(StringResources.ddmmyyyyeee)
            ) + " (Yesterday)"
        datesList.add(dateStruct)

        //2DaysAgo
        today.add(Calendar.DATE, -1)
        sdf = SimpleDateFormat(resources.getString(StringResources.dd_mm_yyy), Locale.ENGLISH)
        todayStr = sdf.format(today.time)
        dateStruct = TrainDate()
        dateStruct.dateCode = formatDate(
            todayStr, resources.getString(StringResources.dd_mm_yyy),
            resources.getString(StringResources.ddmmyyyy)
        )
        dateStruct.dateText = formatDate(
            todayStr, resources.getString(StringResources.dd_mm_yyy),
            resources.getString(StringResources.ddmmyyyyeee)
        )
        datesList.add(dateStruct)

        //3DaysAgo
        today.add(Calendar.DATE, -1)
        sdf = SimpleDateFormat(resources.getString(StringResources.dd_mm_yyy), Locale.ENGLISH)
        todayStr = sdf.format(today.time)
        dateStruct = TrainDate()
        dateStruct.dateCode = formatDate(
            todayStr, resources.getString(StringResources.dd_mm_yyy),
            resources.getString(StringResources.ddmmyyyy)
        )
        dateStruct.dateText = formatDate(
            todayStr, resources.getString(StringResources.dd_mm_yyy),
            resources.getString(StringResources.ddmmyyyyeee)
        )
        datesList.add(dateStruct)

        //4DaysAgo
        today.add(Calendar.DATE, -1)
        sdf = SimpleDateFormat(resources.getString(StringResources.dd_mm_yyy), Locale.ENGLISH)
        todayStr = sdf.format(today.time)
        dateStruct = TrainDate()
        dateStruct.dateCode = formatDate(
            todayStr, resources.getString(StringResources.dd_mm_yyy),
            resources.getString(StringResources.ddmmyyyy)
        )
        dateStruct.dateText = formatDate(
            todayStr, resources.getString(StringResources.dd_mm_yyy),
            resources.getString(StringResources.ddmmyyyyeee)
        )
        datesList.add(dateStruct)

        //5DaysAgo
        today.add(Calendar.DATE, -1)
        sdf = SimpleDateFormat(resources.getString(StringResources.dd_mm_yyy), Locale.ENGLISH)
        todayStr = sdf.format(today.time)
        dateStruct = TrainDate()
        dateStruct.dateCode = formatDate(
            todayStr, resources.getString(StringResources.dd_mm_yyy),
            resources.getString(StringResources.ddmmyyyy)
        )
        dateStruct.dateText = formatDate(
            todayStr, resources.getString(StringResources.dd_mm_yyy),
            resources.getString(StringResources.ddmmyyyyeee)
        )
        datesList.add(dateStruct)

        //Tomorrow
        today.add(Calendar.DATE, 6)
        // The calendar stands five days back at this point, so adding 6 lands on tomorrow; in the
        // example, the 5th plus 6 gives the 11th.
        sdf = SimpleDateFormat(resources.getString(StringResources.dd_mm_yyy), Locale.ENGLISH)
        todayStr = sdf.format(today.time)
        dateStruct = TrainDate()
        dateStruct.dateCode = formatDate(
            todayStr, resources.getString(StringResources.dd_mm_yyy),
            resources.getString(StringResources.ddmmyyyy)
        )
        dateStruct.dateText =
            formatDate(
                todayStr, resources.getString(StringResources.dd_mm_yyy),
                resources.getString(StringResources.ddmmyyyyeee)
            ) + " (Tomorrow)"
        // Inserted at the front so the list reads tomorrow, today, yesterday, then older days.
        datesList.add(0, dateStruct)

        return datesList
    }

    /**
     * Parses dateStr with format and reprints it with nextFormat. Locale.ENGLISH keeps day and
     * month names independent of the device language. On a ParseException the trace is printed,
     * and the !! on nxtFormat then throws a NullPointerException.
     */
    private fun formatDate(dateStr: String?, format: String?, nextFormat: String?): String {
        val srcFormat: DateFormat = SimpleDateFormat(format!!, Locale.ENGLISH)
        var date: Date? = null
        var nxtFormat: DateFormat? = null
        try {
            date = srcFormat.parse(dateStr!!)
            nxtFormat = SimpleDateFormat(nextFormat!!, Locale.ENGLISH)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val formattedDate = nxtFormat!!.format(date!!)
        return formattedDate
    }

    /**
     * Builds a new bottom sheet each time, with a fresh date list, so the dates match the moment
     * the dialog is opened. The dialog is stored so that a row click can dismiss it.
     */
    private fun showDateDialog() {
        dateDialog = BottomSheetDialog(this)
        dateDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dateDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dateDialog!!.setContentView(LayoutIds.dialog_dates)

        val dateList: RecyclerView? = dateDialog!!.findViewById(ViewIds.dates_list)
        // The dialog list is built by a new createDatesList call, separate from the datesList
        // field.
        val adapter = DateListAdapter(createDatesList())
        val mLayoutManager = LinearLayoutManager(this@LiveTrain)
        dateList!!.layoutManager = mLayoutManager
        dateList.itemAnimator = DefaultItemAnimator()
        dateList.adapter = adapter

        dateDialog!!.show()
    }

    /**
     * Lists the selectable dates and marks the one equal to journeyDate. Tapping a row selects
     * that date, refetches and closes the dialog.
     */
    private inner class DateListAdapter  //adapter contructor
    (var data: ArrayList<TrainDate>) :
        RecyclerView.Adapter<DateListAdapter.DateViewHolder>() {
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DateViewHolder {
            val itemView = View.inflate(viewGroup.context, LayoutIds.adapter_dates, null)
            return DateViewHolder(itemView!!)
        }

        override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
            holder.dateTxt.text = data[position].dateText

            // The selected date is found by dateCode, since journeyDate is a copy: it gets a white
            // background and every other row light grey.
            if ((journeyDate!!.dateCode)!!.contentEquals(data[position].dateCode!!)) {
                holder.dateTxt.setBackgroundColor(
                    ContextCompat.getColor(
                        this@LiveTrain,
                        ColorResources.colorWhite
                    )
                )
            } else {
                holder.dateTxt.setBackgroundColor(
                    ContextCompat.getColor(
                        this@LiveTrain,
                        ColorResources.colorLightGrey
                    )
                )
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        // Returning the position makes every row its own view type, so RecyclerView never reuses a
        // row view for another position.
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var dateTxt: TextView

            init {
                dateTxt = itemView.findViewById(ViewIds.title)
                // absoluteAdapterPosition is read at click time. setJourneyDate must run before
                // fetchStatus because the request reads journeyDate.
                itemView.setOnClickListener { view ->
                    setJourneyDate(data[absoluteAdapterPosition])
                    fetchStatus()
                    dateDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Shares plain text made from the train number, name, date text and lastLoc, followed by the
     * share body with the short link. Before any running data arrives, lastLoc is null and
     * String.format prints it as "null".
     */
    private fun shareStatus() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val body = java.lang.String.format(
            resources.getString(StringResources.live_train_status_share),
            trainNumber,
            trainName,
            journeyDate!!.dateText,
            lastLoc
        )
        val shareMessage = body + java.lang.String.format(
            getString(StringResources.share_body),
            getString(StringResources.short_link)
        )
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            resources.getString(StringResources.app_name)
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(
            Intent.createChooser(
                shareIntent,
                java.lang.String.format(
                    getString(StringResources.share_app_via),
                    getString(StringResources.app_name)
                )
            )
        )
    }

    /**
     * super is not called, so the activity closes only when the interstitial reports completion
     * through onAdCompleted.
     */
    override fun onBackPressed() {
        adsManager!!.showInterstitial(this, object : AdCompletionListener() {
            override fun onAdCompleted() {
                finish()
            }
        })
    }

    /**
     * The share item shares the status. The toolbar's up arrow, which arrives as
     * android.R.id.home, finishes the activity only after the interstitial completes, as back
     * does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_share) {
            shareStatus()
            return true
        } else if (item.itemId == android.R.id.home) {
            adsManager!!.showInterstitial(this, object : AdCompletionListener() {
                override fun onAdCompleted() {
                    finish()
                }
            })
            return true
        } else if (item.itemId == ViewIds.action_rateapp) {
            shareStatus()
            return true
        } else return super.onOptionsItemSelected(item)
    }

    /**
     * Returning true makes the inflated overflow menu visible in the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(MenuIds.overflow_menu, menu)
        return true
    }

    /**
     * Installs the layout's toolbar as the action bar and turns on the up arrow, which
     * onOptionsItemSelected handles. It then writes the train number and name into the custom
     * title view.
     */
    private fun setUpToolBar() {
        toolbar = findViewById(ViewIds.app_bar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val customActionBar = toolbar!!.findViewById<TextView>(ViewIds.toolbar_title)
        customActionBar.text = java.lang.String.format(
            resources.getString(
                StringResources.train_number_name
            ),
            trainNumber,
            trainName
        )
    }
}
