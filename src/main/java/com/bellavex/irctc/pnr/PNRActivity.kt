/*
 * Shows the PNR status screen, which has a PNR entry field, horizontal lists of saved PNRs split
 * into upcoming and past journeys, and banner and native ads. Saved entries come from
 * FavouriteManager as JSON strings. On every resume, updateList decodes them with Gson into
 * PnrRoot, splits them by journey date against the current time, and hands them to the two inner
 * adapters. Tapping Check or a saved card goes through loadPNR, which shows an interstitial and
 * opens PNRDetailsActivity only after the ad completes. Back also waits on the interstitial before
 * finishing, and the clear menu action wipes the stored PNRs and restarts the screen.
 */
package com.bellavex.irctc.pnr

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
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
import com.bellavex.irctc.LayoutIds
import com.bellavex.irctc.MenuIds
import com.bellavex.irctc.StringResources
import com.bellavex.irctc.ViewIds
import com.bellavex.irctc.appmanager.AdCompletionListener
import com.bellavex.irctc.appmanager.AdsManager
import com.bellavex.irctc.appmanager.AppConfig
import com.bellavex.irctc.appmanager.FavouriteManager
import com.bellavex.irctc.appmanager.TrainRepository

import params.ParamStore as ParamReader

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class PNRActivity : AppCompatActivity() {
    private var editTextPnr: EditText? = null
    /**
     * Set to true by onlinePNR when building or executing the request throws. It is never reset to
     * false here.
     */
    private var error = false
    private var adapterPNRUpcoming: UpcomingPnrAdapter? = null
    private var adapterPNRPast: PastPnrAdapter? = null

    private var response: String? = null
    var title: String? = null
    private var imm: InputMethodManager? = null
    private var btnClear: ImageView? = null
    private var pnrListUpcoming: RecyclerView? = null
    private var pnrListPast: RecyclerView? = null
    private var upcomingTrips: LinearLayout? = null
    private var pastTrips: LinearLayout? = null
    private var savedPNRModel: SavedPnrModel? = null
    /**
     * Rebuilt from scratch by updateList on each call. The same list object is then handed to the
     * upcoming adapter, so clearing it empties what that adapter shows.
     */
    private var listPNRUpcoming: ArrayList<SavedPnrModel>? = null
    private var listPNRPast: ArrayList<SavedPnrModel>? = null
    private var favouriteManager: FavouriteManager? = null
    private var progressView: CircularProgressIndicator? = null
    private var interstitialManager: AdsManager? = null
    /**
     * Holds the raw text of the entry field, captured when the Check button is tapped.
     */
    var pnr: String? = null
    /**
     * Uses the entry field's window token, so it only has an effect while that field is attached
     * to a window.
     */
    private fun hideKeyboard() {
        imm?.hideSoftInputFromWindow(editTextPnr?.windowToken, 0)
    }

    private fun loadAds() {
        loadBannerAd()
        loadNativeAd()
    }

    private fun loadBannerAd() {
        // The layout must contain ad_container, because the non-null assertion on the next line
        // throws otherwise.
        val line: LinearLayout? = findViewById<LinearLayout>(ViewIds.ad_container)
        AdsManager.getInstance(this).showBottomBannerAd(this, line!!)
    }

    private fun loadNativeAd() {
        val nativeAdContainer: FrameLayout = findViewById<FrameLayout>(ViewIds.native_container)
        val nativeAdCard: CardView = findViewById<CardView>(ViewIds.card_native)
        // When ads may not be shown, the card is hidden up front and no request is made. Otherwise
        // the card stays as laid out until the load succeeds or fails.
        if (AppConfig.canShowAds(this)) {
            val builder: AdLoader.Builder = AdLoader.Builder(this, "")
            // Runs once per loaded ad. It inflates a fresh ad view, fills it, replaces whatever
            // was in the container, and only then makes the card visible.
            builder.forNativeAd { unifiedNativeAd ->
                val adView = LayoutInflater.from(this@PNRActivity)
                    .inflate(LayoutIds.unified_native_layout, null) as NativeAdView
                populateUnifiedNativeAdView(unifiedNativeAd, adView)
                nativeAdContainer.removeAllViews()
                nativeAdContainer.addView(adView)
                nativeAdCard.visibility = View.VISIBLE
            }
            // If the load fails, NativeCardAdListener hides the card, so an empty card is never
            // left on screen.
            val adLoader: AdLoader = builder.withAdListener(NativeCardAdListener(nativeAdCard)).build()
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            nativeAdCard.visibility = View.GONE
        }
    }

    /**
     * Every asset view has to be registered on the NativeAdView before setNativeAd is called at
     * the end, so the SDK can track those views. Move new assets in above that call, not after it.
     */
    private fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById<MediaView>(ViewIds.ad_media)
        adView.headlineView = adView.findViewById<View>(ViewIds.ad_headline)
        adView.bodyView = adView.findViewById<View>(ViewIds.ad_body)
        adView.callToActionView = adView.findViewById<View>(ViewIds.ad_call_to_action)
        adView.iconView = adView.findViewById<View>(ViewIds.ad_app_icon)
        adView.priceView = adView.findViewById<View>(ViewIds.ad_price)
        adView.starRatingView = adView.findViewById<View>(ViewIds.ad_stars)
        adView.storeView = adView.findViewById<View>(ViewIds.ad_store)
        adView.advertiserView = adView.findViewById<View>(ViewIds.ad_advertiser)
        (adView.headlineView as TextView).setText(nativeAd.headline)
        // Missing media or a missing icon use GONE so the layout collapses. Missing text assets
        // and the rating use INVISIBLE, so they keep their space and the card height stays stable.
        if (nativeAd.mediaContent != null) {
            adView.mediaView!!.setMediaContent(nativeAd.mediaContent!!)
            adView.mediaView!!.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        } else {
            adView.mediaView!!.visibility = View.GONE
        }
        if (nativeAd.callToAction == null) {
            (adView.callToActionView as TextView).visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as TextView).visibility = View.VISIBLE
            (adView.callToActionView as TextView).setText(nativeAd.callToAction)
        }
        if (nativeAd.icon == null) {
            (adView.iconView as ImageView).visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            (adView.iconView as ImageView).visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            (adView.priceView as TextView).visibility = View.INVISIBLE
        } else {
            (adView.priceView as TextView).visibility = View.VISIBLE
            (adView.priceView as TextView).setText(nativeAd.price)
        }
        if (nativeAd.store == null) {
            (adView.storeView as TextView).visibility = View.INVISIBLE
        } else {
            (adView.storeView as TextView).visibility = View.VISIBLE
            (adView.storeView as TextView).setText(nativeAd.store)
        }
        if (nativeAd.starRating == null) {
            (adView.starRatingView as RatingBar).visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            (adView.starRatingView as RatingBar).visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            (adView.advertiserView as TextView).visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).setText(nativeAd.advertiser)
            (adView.advertiserView as TextView).visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * Restarts this activity with its original intent and no transition animation. Calling
     * overridePendingTransition both before and after finish suppresses both the exit and the
     * enter animation.
     */
    private fun refreshUI() {
        val intent: Intent = getIntent()
        overridePendingTransition(0, 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    private fun setUpToolBar() {
        val myChildToolbar: Toolbar = findViewById(ViewIds.toolbar)
        setSupportActionBar(myChildToolbar)
        val ab = supportActionBar
        ab!!.setDisplayHomeAsUpEnabled(true)
        ab.setDisplayShowHomeEnabled(true)
        val toolbar_title = myChildToolbar.findViewById<TextView>(ViewIds.toolbar_title)
        toolbar_title.text = "PNR Status"
    }

    /**
     * Reads all saved PNRs and splits them by journey date. It then rebuilds each RecyclerView's
     * adapter and hides a section when its list is empty, with the progress indicator shown around
     * the work.
     */
    private fun updateList() {
        if (progressView != null && progressView!!.visibility == View.GONE) progressView!!.visibility =
            View.VISIBLE
        if (listPNRUpcoming != null) {
            listPNRUpcoming?.clear()
        }
        // The comparison point is taken once, so both filters below use the same instant.
        val currentTime = Date()
        val simpleDateFormat: SimpleDateFormat =
            SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val allPNR: List<SavedPnrModel>? = favouriteManager?.getFavPNRs(this)
        // Each entry's JSON is decoded here and decoded again in the past filter. A journey date
        // is parsed as dd-MM-yyyy at local midnight, so a journey dated today is already before
        // now and lands in the past list, not here.
        listPNRUpcoming = allPNR?.filterTo(ArrayList()) { p: SavedPnrModel ->
            val pnrRoot: PnrRoot = Gson().fromJson(p.data, PnrRoot::class.java) as PnrRoot
            // The non-null assertion on the parsed date means a stored date that does not parse
            // stops the whole list build.
            val date: Date = simpleDateFormat.parse(pnrRoot.pnrDetails.sourceDoj.formattedDate)!!
            return@filterTo date.after(currentTime)
        }
        if (listPNRUpcoming?.size!! > 0) {
            // A new adapter and layout manager are created on every call rather than updating the
            // old ones, so each refresh shows the list exactly as the filter produced it.
            adapterPNRUpcoming = UpcomingPnrAdapter(this, listPNRUpcoming!!)
            pnrListUpcoming?.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
            pnrListUpcoming?.layoutManager = layoutManager
            pnrListUpcoming?.itemAnimator = DefaultItemAnimator()
            pnrListUpcoming?.adapter = adapterPNRUpcoming
            upcomingTrips?.visibility = View.VISIBLE
        } else {
            upcomingTrips?.visibility = View.GONE
        }
        // Uses the same decode-and-parse step as the upcoming filter but keeps dates strictly
        // before the captured time.
        listPNRPast = allPNR?.filterTo(ArrayList()) { p: SavedPnrModel ->
            val pnrRoot: PnrRoot = Gson().fromJson(p.data, PnrRoot::class.java) as PnrRoot
            val date: Date = simpleDateFormat.parse(pnrRoot.pnrDetails.sourceDoj.formattedDate)!!
            return@filterTo date.before(currentTime)
        }
        if (listPNRPast?.size!! > 0) {
            adapterPNRPast = PastPnrAdapter(this, listPNRPast!!)
            pnrListPast?.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
            pnrListPast?.layoutManager = layoutManager
            pnrListPast?.itemAnimator = DefaultItemAnimator()
            pnrListPast?.adapter = adapterPNRPast
            pastTrips?.visibility = View.VISIBLE
        } else {
            pastTrips?.visibility = View.GONE
        }
        if (progressView != null) progressView!!.visibility = View.GONE
    }

    /**
     * Any edit, including clearing the field, makes the clear button visible. The clear button's
     * own click handler hides it again afterwards.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            btnClear!!.visibility = View.VISIBLE
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     *
     * Get date number if converted milliseconds time.
     *
     * @param datetime date string in yyyy-MM-dd format
     * @return date number after converted in milliseconds
     */
    fun dateObject(datetime: String?): Long {
        var d: Date? = null
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        if (datetime != null) {
            try {
                d = formatter.parse(datetime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // When datetime is null or fails to parse, d stays null and this assertion throws. Callers
        // must pass a parseable string.
        return d!!.time
    }

    /**
     * The details screen opens only from onAdCompleted, so it waits for AdsManager to report that
     * the interstitial finished. The number travels under the extra key pnr_data.
     */
    fun loadPNR(pnr: String?) {
        hideKeyboard()
        interstitialManager!!.showInterstitial(this@PNRActivity, object : AdCompletionListener() {
            override fun onAdCompleted() {
                val i: Intent = Intent(this@PNRActivity, PNRDetailsActivity::class.java)
                i.putExtra("pnr_data", pnr)
                startActivity(i)
            }
        })
    }

    /**
     * Finishing is deferred to the interstitial's completion callback, so pressing back does
     * nothing visible until AdsManager reports completion.
     */
    override fun onBackPressed() {
        interstitialManager!!.showInterstitial(this, object : AdCompletionListener() {
            override fun onAdCompleted() {
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        // Lifting every thread-policy check lets blocking work such as the synchronous OkHttp call
        // in onlinePNR run on this thread without StrictMode penalties.
        val policy: StrictMode.ThreadPolicy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        // The content view must be set before any findViewById call below, and before
        // setUpToolBar, which looks up the toolbar.
        setContentView(LayoutIds.pnr)
        val rootLayout: ViewGroup = findViewById<ViewGroup>(ViewIds.rootLayout)
        // This needs rootLayout to already carry a LayoutTransition from its XML, because
        // getLayoutTransition would otherwise return null. CHANGING then animates size changes
        // when the trip sections are shown or hidden.
        rootLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING)
        setUpToolBar()
        railsManager = TrainRepository()
        favouriteManager = FavouriteManager()
        interstitialManager = AdsManager(this@PNRActivity)
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        btnClear = findViewById<ImageView>(ViewIds.button_clear)
        val checkPNR: LinearLayout = findViewById<LinearLayout>(ViewIds.checkPNR)
        pnrListUpcoming = findViewById<RecyclerView>(ViewIds.pnrList)
        pnrListPast = findViewById<RecyclerView>(ViewIds.pnrList_expired)
        upcomingTrips = findViewById<LinearLayout>(ViewIds.upcoming_trips)
        pastTrips = findViewById<LinearLayout>(ViewIds.past_trips)
        progressView = findViewById<CircularProgressIndicator>(ViewIds.progress_view)
        editTextPnr = findViewById<EditText>(ViewIds.txt_pnr)
        if (editTextPnr != null) {
            editTextPnr!!.addTextChangedListener(textWatcher)
        }
        // Only the length is checked: any text of exactly 10 characters is passed to loadPNR. Nine
        // or eleven characters show the toast instead.
        checkPNR.setOnClickListener { v ->
            hideKeyboard()
            pnr = editTextPnr?.text.toString()
            if (pnr?.length != 10) Toast.makeText(this@PNRActivity,
                "Please Enter Valid PNR Number",
                Toast.LENGTH_LONG).show() else loadPNR(pnr)
        }
        if (btnClear != null) {
            // setText fires the text watcher, which shows the button. The visibility change to
            // GONE afterwards must stay after setText, or the button would stay visible.
            btnClear?.setOnClickListener { v ->
                editTextPnr?.setText("")
                imm?.showSoftInput(editTextPnr, InputMethodManager.SHOW_IMPLICIT)
                btnClear?.visibility = View.GONE
            }
        }
        // Ads are requested last, after every view they rely on has been looked up.
        loadAds()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(MenuIds.pnr_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The clear action wipes stored PNRs through FavouriteManager, empties both in-memory lists,
     * and rebuilds them, then restarts the activity so the screen starts from a clean state.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.action_clear -> {
                favouriteManager!!.clearFavPNRData(this@PNRActivity)
                listPNRUpcoming!!.clear()
                listPNRPast!!.clear()
                updateList()
                refreshUI()
                true
            }

            // The interstitial listener here overrides nothing, and finish runs immediately
            // without waiting for the ad.
            android.R.id.home -> {
                interstitialManager!!.showInterstitial(this@PNRActivity,
                    object : AdCompletionListener() {})
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * onResume also calls updateList, and it runs right after onRestart. Returning from a stopped
     * state therefore builds the lists twice.
     */
    override fun onRestart() {
        super.onRestart()
        updateList()
    }

    override fun onResume() {
        super.onResume()
        updateList()
    }

    /**
     * Runs a blocking GET on the calling thread, with one-minute connect, read and write timeouts.
     * The URL is a configured base read through ParamReader with the PNR number appended, and the
     * x-api-key header is read the same way. It returns the raw body text, or null after setting
     * error when any exception is thrown.
     */
    fun onlinePNR(pnrNumber: String): String? {
        var response: String? = null

        try {
            val request: Request = Request.Builder()
                .url(ParamReader.paramRead("") + pnrNumber)
                .get()
                .addHeader("x-api-key", ParamReader.paramRead(""))
                .build()
            val okClient: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .build()
            response = okClient.newCall(request).execute().body!!.string()
        } catch (ignored: Exception) {
            error = true
            ignored.printStackTrace()
        }
        return response
    }

    /**
     * Only load failure is handled. The success path in loadNativeAd is what makes the card
     * visible.
     */
    private class NativeCardAdListener(private val nativeCard: CardView) : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            nativeCard.visibility = View.GONE
        }
    }

    /**
     * This is an inner class so that row clicks can call the activity's loadPNR directly. It uses
     * the adapter_pnr_history row layout.
     */
    inner class UpcomingPnrAdapter(private val context: Context, private val data: ArrayList<SavedPnrModel>) :
        RecyclerView.Adapter<UpcomingPnrAdapter.UpcomingPnrHolder>() {
        inner class UpcomingPnrHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val trip: TextView
            val txtPnr: TextView
            val date: TextView
            val fare: TextView

            init {
                trip = itemView.findViewById<TextView>(ViewIds.value_trip)
                txtPnr = itemView.findViewById<TextView>(ViewIds.value_pnr)
                date = itemView.findViewById<TextView>(ViewIds.value_date)
                fare = itemView.findViewById<TextView>(ViewIds.value_fare)
                // The position is read at click time rather than bind time, so it matches the item
                // the row currently shows.
                itemView.setOnClickListener { v -> loadPNR(data[getAbsoluteAdapterPosition()].pnr) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingPnrHolder {
            val itemView: View = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.adapter_pnr_history, parent, false)
            return UpcomingPnrHolder(itemView)
        }

        /**
         * The saved JSON is decoded again on every bind. The trip line joins the boarding point
         * and reservation-upto station codes through the from_to_code string.
         */
        override fun onBindViewHolder(holder: UpcomingPnrHolder, position: Int) {
            val savedPModel: SavedPnrModel? = data[position]
            val pnrRoot: PnrRoot = Gson().fromJson(savedPModel!!.data, PnrRoot::class.java) as PnrRoot
            holder.date.text = pnrRoot.pnrDetails.sourceDoj.formattedDate
            holder.txtPnr.text = context.getString(StringResources.pnr_number, savedPModel.pnr)
            holder.fare.text = pnrRoot.pnrDetails.fareDetails.bookingFare
            holder.trip.text = context.getString(StringResources.from_to_code,
                pnrRoot.stationDetails.boardingPoint.code,
                pnrRoot.stationDetails.reservationUpto.code)
        }

        override fun getItemCount(): Int {
            return data.size
        }

    }

    /**
     * Assigned in onCreate. Declaring it here after the adapters does not change that, since
     * onCreate runs after construction.
     */
    private var railsManager: TrainRepository? = null

    /**
     * Same as UpcomingPnrAdapter except that it inflates the adapter_pnr_past row layout, so past
     * trips can be styled differently.
     */
    inner class PastPnrAdapter(private val context: Context, private val data: ArrayList<SavedPnrModel>) :
        RecyclerView.Adapter<PastPnrAdapter.PastPnrHolder>() {
        inner class PastPnrHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val trip: TextView
            val txtPnr: TextView
            val date: TextView
            val fare: TextView

            init {
                trip = itemView.findViewById<TextView>(ViewIds.value_trip)
                txtPnr = itemView.findViewById<TextView>(ViewIds.value_pnr)
                date = itemView.findViewById<TextView>(ViewIds.value_date)
                fare = itemView.findViewById<TextView>(ViewIds.value_fare)
                itemView.setOnClickListener { v -> loadPNR(data[getAbsoluteAdapterPosition()].pnr) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PastPnrHolder {
            val itemView: View = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.adapter_pnr_past, parent, false)
            return PastPnrHolder(itemView)
        }

        /**
         * Binds a row the same way as the upcoming adapter, decoding the stored JSON on each bind.
         */
        override fun onBindViewHolder(holder: PastPnrHolder, position: Int) {
            val savedPModel: SavedPnrModel? = data[position]
            val pnrRoot: PnrRoot = Gson().fromJson(savedPModel!!.data, PnrRoot::class.java) as PnrRoot
            holder.date.text = pnrRoot.pnrDetails.sourceDoj.formattedDate
            holder.txtPnr.text = context.getString(StringResources.pnr_number, savedPModel.pnr)
            holder.fare.text = pnrRoot.pnrDetails.fareDetails.bookingFare
            holder.trip.text = context.getString(StringResources.from_to_code,
                pnrRoot.stationDetails.boardingPoint.code,
                pnrRoot.stationDetails.reservationUpto.code)
        }

        override fun getItemCount(): Int {
            return data.size
        }

    }
}
