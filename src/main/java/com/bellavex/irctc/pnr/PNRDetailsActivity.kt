/*
 * Shows the status of one PNR passed in by the launching intent. It posts the PNR as JSON to a
 * remote endpoint from a background AsyncTask and parses the reply with Gson into PnrRoot. It then
 * fills journey views and a passenger RecyclerView, and saves the result through FavouriteManager.
 * onCreate binds every view first, then starts PnrFetchTask and loads banner and native ads. The
 * live-status, route and three share buttons get click handlers only inside the task's success
 * branch, so they do nothing until a fetch succeeds. Leaving the screen or opening a related
 * screen goes through AdsManager.showInterstitial, and the real action runs in the
 * AdCompletionListener callback.
 */
package com.bellavex.irctc.pnr

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.bellavex.irctc.LayoutIds
import com.bellavex.irctc.StringResources
import com.bellavex.irctc.ViewIds
import com.bellavex.irctc.appmanager.AdCompletionListener
import com.bellavex.irctc.appmanager.AdsManager
import com.bellavex.irctc.appmanager.AppConfig
import com.bellavex.irctc.appmanager.FavouriteManager
import com.bellavex.irctc.liverail.LiveTrain
import com.bellavex.irctc.routes.TrainRoutes
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import util.JsonConverter
import params.ParamStore as ParamReader
import java.util.Date

/**
 * View fields stay null until onCreate assigns them, and most later uses dereference them with !!,
 * so any code that touches them must run after onCreate has bound the layout.
 */
class PNRDetailsActivity : AppCompatActivity() {
    /**
     * Used only in the task's success branch, to persist the fetched response as a saved PNR
     * record.
     */
    private var railsManager: FavouriteManager? = null
    /**
     * Per-activity AdsManager built in onCreate; it gates back, up, live-status and route
     * navigation, while the banner uses the shared getInstance object instead.
     */
    private var interstitialManager: AdsManager? = null
    private var mainLayout: ScrollView? = null
    private var passengerListView: RecyclerView? = null
    private var titleBar: TextView? = null

    /**
     * These public view references are assigned in onCreate from the pnr_detail layout and written
     * only by PnrFetchTask.onPostExecute.
     */
    var valueResvName: TextView? = null
    var valueBoardName: TextView? = null
    var valueDepartureTime: TextView? = null
    var valueArrivalTime: TextView? = null
    var valueTrainDetails: TextView? = null
    var valueDuration: TextView? = null
    var valueClass: TextView? = null
    var valueCharting: TextView? = null
    var valueDate: TextView? = null
    private var valueFare: TextView? = null
    var liveInfo: ImageView? = null
    var route: ImageView? = null
    private var btnSMS: TextView? = null
    private var btnShare: TextView? = null
    private var btnDefaultShare: TextView? = null
    /**
     * Comes from the "pnr_data" extra and is spliced as-is into the request body and one header
     * value in pnrStatus; the title and share texts also show it.
     */
    var pnr: String? = null

    /**
     * Assigned only when the response has a positive passenger count; on every other outcome it
     * stays null.
     */
    private var pnrResponse: PnrRoot? = null
    /**
     * Set to true on each failure outcome of the fetch and to false only on the full success path.
     */
    private var inValidPNR = false
    /**
     * Checked in onResume; when true it is cleared before showing an interstitial, so one flag
     * raise yields at most one ad.
     */
    private var onReturn = false

    /**
     * The order matters: setContentView must come before any findViewById. PnrFetchTask.execute
     * runs onPreExecute synchronously, and showProgress there needs the layout, so the task starts
     * only after all views are bound.
     */
    public override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        pnr = intent.getStringExtra("pnr_data")
        setContentView(LayoutIds.pnr_detail)
        val rootLayout = findViewById<ViewGroup>(ViewIds.rootLayout)
        // Makes the root animate size changes when children toggle visibility, such as the
        // progress indicator, the error view and the scroll view.
        rootLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        setUpToolBar()
        railsManager = FavouriteManager()
        interstitialManager = AdsManager(this)
        mainLayout = findViewById(ViewIds.scroll_view)
        valueResvName = findViewById(ViewIds.value_resv_name)
        valueBoardName = findViewById(ViewIds.value_board_name)
        valueDepartureTime = findViewById(ViewIds.value_departure_time)
        valueArrivalTime = findViewById(ViewIds.value_arrival_time)
        valueTrainDetails = findViewById(ViewIds.value_train_details)
        valueDuration = findViewById(ViewIds.value_duration)
        valueClass = findViewById(ViewIds.value_class)
        valueCharting = findViewById(ViewIds.value_charting)
        valueDate = findViewById(ViewIds.value_date)
        valueFare = findViewById(ViewIds.value_fare)
        passengerListView = findViewById(ViewIds.passenger_list)
        // Lets the passenger list take part in nested scrolling inside the enclosing ScrollView.
        if (passengerListView != null) passengerListView!!.setNestedScrollingEnabled(true)
        liveInfo = findViewById(ViewIds.btnLiveStatus)
        route = findViewById(ViewIds.btnRoute)
        btnShare = findViewById(ViewIds.button_share_on_whatsapp)
        btnSMS = findViewById(ViewIds.button_share_on_sms)
        btnDefaultShare = findViewById(ViewIds.button_default_share)
        // execute() shows progress right away through onPreExecute; the network call happens on a
        // worker thread, and results come back on the main thread in onPostExecute.
        PnrFetchTask().execute()

        // ✅ LOAD ADS
        loadAds()
    }

    /**
     * Ads load in parallel with the PNR fetch and do not wait for its result.
     */
    private fun loadAds() {
        // Load Banner Ad
        loadBannerAd()

        // Load Native Ad
        loadNativeAd()
    }

    private fun loadBannerAd() {
        val adContainer = findViewById<LinearLayout>(ViewIds.ad_container)
        // Uses the shared AdsManager instance rather than interstitialManager.
        val adsManager = AdsManager.getInstance(this)
        adsManager.showBottomBannerAd(this, adContainer)
    }

    /**
     * The native card is hidden when AppConfig disallows ads or the load fails, and made visible
     * only after an ad has been inflated and bound into the container.
     */
    private fun loadNativeAd() {
        val nativeAdContainer = findViewById<FrameLayout>(ViewIds.native_container)
        val nativeCard = findViewById<CardView>(ViewIds.card_native)

        if (AppConfig.canShowAds(this)) {
            val builder = AdLoader.Builder(this, "")
            // Runs when an ad arrives. It inflates a fresh NativeAdView, binds the ad's assets to
            // it, and swaps it into the container.
            builder.forNativeAd { nativeAd ->
                val adView = LayoutInflater.from(this).inflate(
                    LayoutIds.unified_native_layout,
                    null
                ) as NativeAdView
                populateUnifiedNativeAdView(nativeAd, adView)
                // Clearing first means a later ad callback replaces the previous view instead of
                // stacking a second one.
                nativeAdContainer.removeAllViews()
                nativeAdContainer.addView(adView)
                nativeCard.visibility = View.VISIBLE
            }

            val adLoader = builder
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        nativeCard.visibility = View.GONE
                    }
                })
                .build()

            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            nativeCard.visibility = View.GONE
        }
    }

    /**
     * Registers each asset view with the NativeAdView, then fills it. A missing icon or media is
     * set to GONE, which frees its space. A missing call to action, price, store, rating or
     * advertiser is set to INVISIBLE, which keeps the row layout stable. setNativeAd is called
     * last, after every asset view is registered and filled.
     */
    private fun populateUnifiedNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdView
    ) {
        // These registrations must happen before setNativeAd so the SDK can track clicks and
        // impressions on each asset view.
        adView.mediaView = adView.findViewById(ViewIds.ad_media)
        adView.headlineView = adView.findViewById(ViewIds.ad_headline)
        adView.bodyView = adView.findViewById(ViewIds.ad_body)
        adView.callToActionView = adView.findViewById(ViewIds.ad_call_to_action)
        adView.iconView = adView.findViewById(ViewIds.ad_app_icon)
        adView.priceView = adView.findViewById(ViewIds.ad_price)
        adView.starRatingView = adView.findViewById(ViewIds.ad_stars)
        adView.storeView = adView.findViewById(ViewIds.ad_store)
        adView.advertiserView = adView.findViewById(ViewIds.ad_advertiser)

        // Set headline
        (adView.headlineView as TextView).text = nativeAd.headline

        // Set media
        if (nativeAd.mediaContent != null) {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent!!)
            (adView.mediaView as MediaView).setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        } else {
            (adView.mediaView as MediaView).visibility = View.GONE
        }

        // Set call to action
        if (nativeAd.callToAction == null) {
            (adView.callToActionView as TextView).visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as TextView).visibility = View.VISIBLE
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }

        // Set icon
        if (nativeAd.icon == null) {
            (adView.iconView as ImageView).visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
            (adView.iconView as ImageView).visibility = View.VISIBLE
        }

        // Set price
        if (nativeAd.price == null) {
            (adView.priceView as TextView).visibility = View.INVISIBLE
        } else {
            (adView.priceView as TextView).visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        // Set store
        if (nativeAd.store == null) {
            (adView.storeView as TextView).visibility = View.INVISIBLE
        } else {
            (adView.storeView as TextView).visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        // Set star rating
        if (nativeAd.starRating == null) {
            (adView.starRatingView as RatingBar).visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            (adView.starRatingView as RatingBar).visibility = View.VISIBLE
        }

        // Set advertiser
        if (nativeAd.advertiser == null) {
            (adView.advertiserView as TextView).visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            (adView.advertiserView as TextView).visibility = View.VISIBLE
        }

        // Set native ad
        adView.setNativeAd(nativeAd)
    }

    /**
     * Returning true displays the options menu. No items are added here, so the toolbar shows only
     * the up arrow enabled in setUpToolBar.
     */
    override fun onCreateOptionsMenu(frontmenu: Menu): Boolean {
        menuInflater
        return true
    }

    /**
     * The toolbar up arrow behaves like back: an interstitial is shown first and the screen
     * finishes in the completion callback. Returning true consumes the event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == android.R.id.home) {
            // finish() is deferred to onAdCompleted, so the activity closes only when AdsManager
            // invokes that callback.
            interstitialManager!!.showInterstitial(this, object :
                AdCompletionListener() {
                override fun onAdCompleted() {
                    finish()
                }
            })
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * super.onBackPressed is not called, so the default close does not happen; closing depends
     * entirely on onAdCompleted.
     */
    override fun onBackPressed() {
        // Show interstitial ad when back button is pressed
        interstitialManager!!.showInterstitial(this, object : AdCompletionListener() {
            override fun onAdCompleted() {
                finish() // Close the activity once the ad is done
            }
        })
    }

    /**
     * setSupportActionBar runs just before the !! calls, which is why supportActionBar is non-null
     * there. The title view is looked up inside the toolbar and guarded in case the layout lacks
     * it.
     */
    private fun setUpToolBar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        titleBar = toolbar.findViewById(ViewIds.toolbar_title)
        if (titleBar != null) {
            titleBar!!.setText(StringResources.pnr_status)
        }
    }

    /**
     * With isError false the view is hidden and msg is ignored, so callers may pass any message
     * when clearing the error.
     */
    fun showError(msg: String?, isError: Boolean) {
        val errorView = findViewById<TextView>(ViewIds.error_view)
        if (isError) {
            errorView.text = msg
            errorView.visibility = View.VISIBLE
        } else {
            errorView.visibility = View.GONE
        }
    }

    /**
     * Only a GONE indicator is made visible; an INVISIBLE one is left as it is.
     */
    fun showProgress() {
        val progress_view =
            findViewById<CircularProgressIndicator>(ViewIds.progress_view)
        if (progress_view.visibility == View.GONE) {
            progress_view.visibility = View.VISIBLE
        }
    }

    fun hideProgress() {
        val progress_view =
            findViewById<CircularProgressIndicator>(ViewIds.progress_view)
        progress_view.visibility = View.GONE
    }

    /**
     * Builds the shared summary text (PNR, train, date, route codes, class, chart state, one
     * status per passenger) and opens an SMS composer through ACTION_SENDTO with a bare smsto:
     * URI. No recipient is set, and the text goes in the sms_body extra.
     */
    private fun shareOnSMS(s: PnrRoot) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        val str = StringBuilder("PNR: ")
        str.append(pnr).append("\n").append("Train: ").append(s.trainDetails.train.number).append(" ")
        str.append(s.trainDetails.train.name).append("\nBoarding Date: ")
        str.append(s.pnrDetails.sourceDoj.formattedDate).append("\n")
        str.append(s.stationDetails.boardingPoint.code).append(" → ")
        str.append(s.stationDetails.reservationUpto.code).append("\n")
        str.append("Class: ").append(s.pnrDetails.travelClass).append("\n")
        if (s.trainDetails.chartPrepared) {
            str.append("Chart Prepared \n")
        } else {
            str.append("Chart NOT Prepared \n")
        }
        str.append("Current Status:\n")
        for (status in s.passengerDetails.passengerStatus) {
            // Double spaces inside a status become slashes, so a status such as "CNF  B2" is sent
            // as "CNF/B2".
            str.append(status.currentStatus.replace("  ", "/")).append("\n")
        }
        // A fixed promotional footer is appended to every shared message.
        str.append("\nThis app is awesome for Indian Railway info! Try Now https://share.example/app\n\n")
        val sendIntent2 = Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("smsto:")
        )
        sendIntent2.putExtra("sms_body", str.toString())
        startActivity(sendIntent2)
    }

    /**
     * Accepts a nullable response. For null it shows the invalid-PNR toast; otherwise it sends the
     * same summary as shareOnSMS through the system chooser, with the app name as the subject.
     */
    private fun shareOnWhatsApp(s: PnrRoot?) {
        if (s != null) {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            val str = StringBuilder("PNR: ")
            str.append(pnr).append("\n").append("Train: ").append(s.trainDetails.train.number).append(" ")
            str.append(s.trainDetails.train.name).append("\nBoarding Date: ")
            str.append(s.pnrDetails.sourceDoj.formattedDate).append("\n")
            str.append(s.stationDetails.boardingPoint.code).append(" → ")
            str.append(s.stationDetails.reservationUpto.code).append("\n")
            str.append("Class: ").append(s.pnrDetails.travelClass).append("\n")
            if (s.trainDetails.chartPrepared) {
                str.append("Chart Prepared \n")
            } else {
                str.append("Chart NOT Prepared \n")
            }
            str.append("Current Status:\n")
            for (status in s.passengerDetails.passengerStatus) {
                str.append(status.currentStatus.replace("  ", "/")).append("\n")
            }
            str.append("\nThis app is awesome for Indian Railway info! Try Now https://share.example/app\n\n")
            sendIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                resources.getString(StringResources.app_name)
            )
            sendIntent.putExtra(Intent.EXTRA_TEXT, str.toString())
            startActivity(Intent.createChooser(sendIntent, "Share via"))
        } else {
            Toast.makeText(
                this,
                resources.getString(StringResources.invalid_pnr),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Same text as the other share paths, except passenger statuses are appended unchanged,
     * without the double-space-to-slash replacement.
     */
    private fun defaultShare(s: PnrRoot) {
        val str = StringBuilder("PNR: ")
        str.append(pnr).append("\n").append("Train: ").append(s.trainDetails.train.number).append(" ")
        str.append(s.trainDetails.train.name).append("\nBoarding Date: ")
        str.append(s.pnrDetails.sourceDoj.formattedDate).append("\n")
        str.append(s.stationDetails.boardingPoint.code).append(" → ")
        str.append(s.stationDetails.reservationUpto.code).append("\n")
        str.append("Class: ").append(s.pnrDetails.travelClass).append("\n")
        if (s.trainDetails.chartPrepared) {
            str.append("Chart Prepared \n")
        } else {
            str.append("Chart NOT Prepared \n")
        }
        str.append("Current Status:\n")
        for (status in s.passengerDetails.passengerStatus) {
            str.append(status.currentStatus).append("\n")
        }
        str.append("\nThis app is awesome for Indian Railway info! Try Now https://share.example/app\n\n")
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            resources.getString(StringResources.app_name)
        )
        sendIntent.putExtra(Intent.EXTRA_TEXT, str.toString())
        startActivity(Intent.createChooser(sendIntent, "Share via"))
    }

    /**
     * toMediaTypeOrNull returns null for an unparseable string, and that null is turned into an
     * IllegalArgumentException; the only caller passes a constant JSON type.
     */
    private fun toMediaType(valueStr: String): MediaType {
        return valueStr.toMediaTypeOrNull() ?: throw IllegalArgumentException("Invalid media type")
    }

    /**
     * Blocking network call, so it must not run on the main thread; its only caller here is
     * doInBackground. It posts a JSON body that embeds the PNR, with the URL and headers taken
     * from ParamReader, and returns the raw response text.
     */
    fun pnrStatus(pnr: String?): String? {
        var stringResponse: String?
        val JSON = toMediaType("application/json; charset=utf-8")
        val param =
            "{\"pnrID\":\"" + pnr + "\",\"trackingParams\":{\"channelCode\":\"PWA\",\"affiliateCode\":\"MMT001\"}}"
        try {
            val body = param.toRequestBody(JSON)
            val request = Request.Builder()
                .url(ParamReader.paramRead(""))
                .post(body)
                .addHeader(ParamReader.paramRead(""), ParamReader.paramRead(""))
                .addHeader(ParamReader.paramRead(""), ParamReader.paramRead(""))
                .addHeader(ParamReader.paramRead(""), ParamReader.paramRead(""))
                .addHeader(ParamReader.paramRead(""), ParamReader.paramRead(""))
                .addHeader(ParamReader.paramRead(""), ParamReader.paramRead("") + pnr)
                .addHeader(ParamReader.paramRead(""), ParamReader.paramRead(""))
                .addHeader(ParamReader.paramRead(""), ParamReader.paramRead(""))
                .build()
            // execute() is synchronous and string() reads the whole body. Any exception along the
            // way, from building the request, the network or reading the body, makes the method
            // return null. Responses with a non-success HTTP status still yield their body text.
            stringResponse = OkHttpClient().newCall(request).execute().body!!.string()
        } catch (e: Exception) {
            e.printStackTrace()
            stringResponse = null
        }
        return stringResponse
    }

    /**
     * Shows an interstitial on resume only when onReturn was raised, and clears it first so the ad
     * does not repeat on the next resume.
     */
    override fun onResume() {
        super.onResume()
        // Show an interstitial when returning to this screen
        if (onReturn) {
            onReturn = false
            interstitialManager!!.showInterstitial(this, object : AdCompletionListener() {})
        }
    }

    /**
     * An inner class, so it reads pnr and the activity's views directly. Callbacks run in the
     * order onPreExecute (main thread), doInBackground (worker), onPostExecute (main thread).
     */
    inner class PnrFetchTask : AsyncTask<Void, Void, PnrRoot?>() {
        private var pnrModel: PnrRoot? = null
        private var jsonStr: String? = null

        override fun onPreExecute() {
            super.onPreExecute()
            showProgress()
        }

        protected override fun doInBackground(vararg params: Void): PnrRoot? {
            // Raises the priority of the worker thread running the network call and JSON parsing.
            Thread.currentThread().priority = Thread.MAX_PRIORITY
            jsonStr = pnrStatus(pnr)
            // A null response means pnrStatus caught an exception. Parse errors are only logged,
            // so in both cases pnrModel stays null and onPostExecute takes its error branch.
            if (jsonStr != null) {
                Log.d("PNR Response", jsonStr!!)
                try {
                    pnrModel = Gson().fromJson(jsonStr, PnrRoot::class.java)
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
            return pnrModel
        }

        /**
         * There are three outcomes. With no model or no passengerDetails, the generic error shows
         * and the main layout is hidden. With an empty passengerStatus list, the invalid-PNR
         * message shows and the title carries the PNR; main layout visibility is not changed in
         * this branch. Otherwise the record is saved and the fields are filled, and
         * passengerDetails.count then decides whether the list and buttons are wired.
         */
        override fun onPostExecute(result: PnrRoot?) {
            val pnrRoot = result
            if (pnrRoot?.passengerDetails != null) {
                if (pnrRoot.passengerDetails.passengerStatus.isEmpty()) {
                    inValidPNR = true
                    hideProgress()
                    showError(resources.getString(StringResources.invalid_pnr), true)
                    titleBar!!.text = String.format(
                        resources.getString(StringResources.pnr_number),
                        pnr
                    )
                } else {
                    // The record holds the PNR, the current epoch milliseconds and the whole
                    // response as JSON. It is saved before the count check, so a response with
                    // count 0 is still stored.
                    val searchResult = JsonConverter.convertObjectToJson(pnrRoot)
                    val savedPNR = SavedPnrModel()
                    savedPNR.pnr = pnr
                    savedPNR.date = Date().time
                    savedPNR.data = searchResult
                    railsManager!!.addFavPNR(this@PNRDetailsActivity, savedPNR)
                    titleBar!!.text = String.format(
                        resources.getString(StringResources.pnr_number),
                        pnr
                    )
                    // Number and name joined by a space, e.g. "12345" and "Express" give "12345
                    // Express".
                    valueTrainDetails!!.text = String.format(
                        "%s %s",
                        pnrRoot.trainDetails.train.number,
                        pnrRoot.trainDetails.train.name
                    )
                    valueDepartureTime!!.text = pnrRoot.trainDetails.departureDetails.departureTime
                    valueArrivalTime!!.text = pnrRoot.trainDetails.departureDetails.arrivalTime
                    // Station shown as name(code), e.g. "Central" and "CTL" give "Central(CTL)".
                    valueBoardName!!.text = String.format(
                        "%s(%s)",
                        pnrRoot.stationDetails.boardingPoint.name,
                        pnrRoot.stationDetails.boardingPoint.code
                    )
                    valueResvName!!.text = String.format(
                        "%s(%s)",
                        pnrRoot.stationDetails.reservationUpto.name,
                        pnrRoot.stationDetails.reservationUpto.code
                    )
                    valueDate!!.text = pnrRoot.pnrDetails.sourceDoj.formattedDate
                    // Travel class and quota joined by " | ", e.g. "3A | GN".
                    valueClass!!.text = String.format(
                        "%s | %s",
                        pnrRoot.pnrDetails.travelClass,
                        pnrRoot.pnrDetails.quota
                    )
                    valueDuration!!.text = pnrRoot.trainDetails.departureDetails.duration
                    valueCharting!!.text = if (pnrRoot.trainDetails.chartPrepared) {
                        resources.getString(StringResources.chart_prepared)
                    } else {
                        resources.getString(StringResources.chart_not_prepared)
                    }

                    // The list and buttons depend on the count field, not on the list size. A
                    // non-empty passengerStatus with count 0 still ends in the error branch, after
                    // the detail fields were filled.
                    if (pnrRoot.passengerDetails.count > 0) {
                        inValidPNR = false
                        pnrResponse = pnrRoot
                        val passengerArrayList = pnrRoot.passengerDetails.passengerStatus
                        val passengerAdapter =
                            PassengerAdapter(this@PNRDetailsActivity, passengerArrayList)
                        passengerListView!!.setHasFixedSize(true)
                        val passengerLayoutManager = LinearLayoutManager(applicationContext)
                        passengerListView!!.layoutManager = passengerLayoutManager
                        passengerListView!!.itemAnimator = DefaultItemAnimator()
                        passengerListView!!.adapter = passengerAdapter

                        // The handlers capture this pnrRoot, so they always act on the response
                        // from this fetch.
                        liveInfo!!.setOnClickListener {
                            interstitialManager!!.showInterstitial(
                                this@PNRDetailsActivity,
                                object : AdCompletionListener() {
                                    override fun onAdCompleted() {
                                        // The LiveTrain and TrainRoutes screens receive the train
                                        // through the "train_name" and "train_number" extras.
                                        val intent = Intent(this@PNRDetailsActivity, LiveTrain::class.java)
                                        intent.putExtra("train_name", pnrRoot.trainDetails.train.name)
                                        intent.putExtra("train_number", pnrRoot.trainDetails.train.number)
                                        startActivity(intent)
                                    }
                                }
                            )
                        }

                        route!!.setOnClickListener {
                            interstitialManager!!.showInterstitial(
                                this@PNRDetailsActivity,
                                object : AdCompletionListener() {
                                    override fun onAdCompleted() {
                                        val intent = Intent(this@PNRDetailsActivity, TrainRoutes::class.java)
                                        intent.putExtra("train_number", pnrRoot.trainDetails.train.number)
                                        intent.putExtra("train_name", pnrRoot.trainDetails.train.name)
                                        startActivity(intent)
                                    }
                                }
                            )
                        }

                        // Share buttons get listeners only here; on failure paths, tapping them
                        // does nothing.
                        btnShare!!.setOnClickListener { shareOnWhatsApp(pnrRoot) }
                        btnSMS!!.setOnClickListener { shareOnSMS(pnrRoot) }
                        btnDefaultShare!!.setOnClickListener { defaultShare(pnrRoot) }

                        hideProgress()
                        mainLayout!!.visibility = View.VISIBLE
                        // Called with false only to hide the error view; the message argument has
                        // no effect.
                        showError(resources.getString(StringResources.pnr_error), false)
                    } else {
                        // The response parsed but reported no passengers, so the page is hidden
                        // and the generic error shown.
                        inValidPNR = true
                        hideProgress()
                        mainLayout!!.visibility = View.GONE
                        showError(resources.getString(StringResources.pnr_error), true)
                    }
                }
            } else {
                // Reached when the fetch or parse failed, or when the response lacked
                // passengerDetails.
                inValidPNR = true
                hideProgress()
                mainLayout!!.visibility = View.GONE
                showError(resources.getString(StringResources.pnr_error), true)
            }
        }
    }

    // -------- PASSENGER ADAPTER --------

    class PassengerAdapter(
        var context: Context,
        var data: List<PassengerStatus>
    ) : RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder>() {

        /**
         * One row per passenger in the list given at construction; the adapter never changes the
         * list.
         */
        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder {
            // Rows use the adapter_saved_pnr layout and attach to the RecyclerView parent only
            // when it lays them out.
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.adapter_saved_pnr, parent, false)
            return PassengerViewHolder(view)
        }

        override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
            val s = data[position]
            // Rows are numbered from 1, so position 0 shows "1".
            holder.number.text = (position + 1).toString()
            // Applies the same double-space-to-slash replacement as the SMS share, to both booking
            // and current status.
            holder.bookingStatus.text = s.bookingStatus.replace("  ", "/")
            holder.currentStatus.text = s.currentStatus.replace("  ", "/")
        }

        /**
         * Looks up the three row views once per holder, so binding only sets their text.
         */
        class PassengerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var number: TextView = view.findViewById(ViewIds.number)
            var bookingStatus: TextView = view.findViewById(ViewIds.booking_status)
            var currentStatus: TextView = view.findViewById(ViewIds.current_status)
        }
    }
}
