/*
 * Shows a screen of modules for one submodule key, which is read from the fragment arguments and
 * fetched through BackEndManager.loadSubModules. The response list is shown in a RecyclerView
 * whose ModuleAdapter draws each ModuleData row by its numeric type. Type 2 is a four-column grid
 * of active inner modules sorted by weight, type 3 is a banner ad, type 5 is a native ad, type 4
 * is an image card and type 8 is an icon-and-title card. Taps on cards and grid cells choose an
 * action from the inner module's type, and most of these actions wait for an interstitial to
 * finish first. The cached aiView and the mAlreadyLoaded flag make the setup run once per fragment
 * instance, and aiContext must be set in onCreateView before anything else uses it.
 */
package com.bellavex.irctc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import model.InnerModule
import model.ModuleData
import model.ModuleResponse

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.bellavex.irctc.appmanager.AdCompletionListener
import com.bellavex.irctc.appmanager.AdsManager
import com.bellavex.irctc.appmanager.AppConfig
import com.bellavex.irctc.appmanager.BackEndManager
import com.bellavex.irctc.appmanager.ModuleResponseListener
import com.bellavex.irctc.liverail.TrainSelect
import com.squareup.picasso.Picasso

import java.util.Locale

class FragmentSubModule : Fragment(), View.OnClickListener {

    /**
     * Gets its layout manager and ModuleAdapter only after a successful, non-empty backend
     * response.
     */
    private var modulesListView: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var errorView: TextView? = null
    /**
     * Singleton fetched in onViewCreated; loadModules dereferences it with !!, so it must run
     * after that assignment.
     */
    private var  backEndManager: BackEndManager? = null
    /**
     * Inflated once and kept for the life of the fragment instance, so a recreated view hierarchy
     * reuses the same list and ads.
     */
    private var aiView: View? = null
    /**
     * Set on the first onViewCreated so that the arguments parsing, backend call and banner load
     * are not repeated for this instance.
     */
    private var  mAlreadyLoaded: Boolean = false
    /**
     * Holds the host activity, which every cast in this class treats as MainActivity, so this
     * fragment only works inside MainActivity.
     */
    lateinit var aiContext: Context

    /**
     * Inflates fragment_module only when no view is cached yet; on later calls it returns the
     * earlier view with its list already filled.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // requireActivity throws if the fragment is not attached, so aiContext is always an
        // activity once this line passes.
        aiContext = requireActivity()
        if (aiView == null) {
            aiView = inflater.inflate(LayoutIds.fragment_module, container, false)
        }
        return aiView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs the setup only on a fresh start, not when state is being restored and not a second
        // time for the same instance.
        if (savedInstanceState == null && !mAlreadyLoaded) {

            mAlreadyLoaded = true
            aiView = getView()

            // The "submodule" argument is required: a missing bundle or key ends in a
            // NullPointerException from the !! below.
            val receivedData = arguments
            val submodule = receivedData?.getString("submodule")!!
            // Upper-cases the first letter of each space-separated word and leaves the rest as
            // given, so "live train status" becomes "Live Train Status". Double spaces give empty
            // words that stay in place, and trim only strips spaces at the two ends.
            val title = submodule.split(" ").joinToString(separator = " ") {
                it.replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.ENGLISH)
                    else char.toString()
                }
            }

            (aiContext as MainActivity).actionBarInner(title.trim())
            // Has to be assigned before loadModules, which reads it with !!.
            backEndManager = BackEndManager.getInstance(aiContext)

            modulesListView = aiView!!.findViewById(ViewIds.modules_listview)
            // Turns off nested scrolling on the module list.
            ViewCompat.setNestedScrollingEnabled(modulesListView!!, false)
            errorView = aiView!!.findViewById(ViewIds.errorView)
            // Starts the asynchronous fetch; the list is filled later in the listener callback.
            loadModules(submodule)
            loadBannerAd()

        }
    }

    /**
     * Places the screen's bottom banner into the ad_container of the fragment layout through the
     * shared AdsManager.
     */
    private fun loadBannerAd() {
        val adContainer: LinearLayout = aiView!!.findViewById(ViewIds.ad_container)
        AdsManager.getInstance(aiContext).showBottomBannerAd(
            requireActivity(),
            adContainer
        )
    }

    /**
     * Shows the progress view, asks the backend for the modules under this key and hides the
     * progress view again in the callback, on both the success path and the error path.
     */
    private fun loadModules(submodule: String) {

        (aiContext as MainActivity).showProgressView()

        backEndManager!!.loadSubModules(object : ModuleResponseListener() {
            override fun onResponse(moduleResponse: ModuleResponse) {

                // An error response and a successful but empty list both end in the same "no
                // modules" message.
                if (moduleResponse.isError) {
                    showErrorView()
                } else {
                    // When isError is false, data is expected to be non-null; a null list throws
                    // here.
                    if (moduleResponse.data!!.isNotEmpty()) {
                        adapter = ModuleAdapter(moduleResponse.data!!)
                        val verticalLayoutManager: RecyclerView.LayoutManager =
                            LinearLayoutManager(aiContext)
                        modulesListView!!.layoutManager = verticalLayoutManager
                        modulesListView!!.itemAnimator = DefaultItemAnimator()
                        modulesListView!!.adapter = adapter
                    } else {
                        showErrorView()
                    }
                }

                (aiContext as MainActivity).hideProgressView()

            }
        }, submodule)

    }

    /**
     * Opens the inner module's url as a new submodule screen through the same navigation
     * destination, so a fresh instance of this fragment loads it. The destination's onViewCreated
     * builds its action-bar title from the "submodule" value and does not read "title".
     */
    fun openSubModule(innerModule: InnerModule) {
        val bundle = Bundle()
        bundle.putString("submodule", innerModule.url)
        bundle.putString("title", innerModule.title)
        findNavController()
            .navigate(ViewIds.fragment_sub_module, bundle)
    }

    /**
     * Binds each top-level ModuleData to an item_module row; the row layout holds the views for
     * every type, and binding makes the ones that type needs visible.
     */
    inner class ModuleAdapter(var data: ArrayList<ModuleData>) :
        RecyclerView.Adapter<ModuleAdapter.ModuleHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_module, parent, false)
            return ModuleHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Returns the position itself, so every row is its own view type and a holder is only
         * reused for the same position, never for a row of another type.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun onBindViewHolder(holder: ModuleHolder, position: Int) {
            val moduleModel = data[position]
            // Type 2 keeps only inner modules with isStatus set and orders them by weight, highest
            // first; weights 1, 5, 3 display as 5, 3, 1. If none are active, the row is left as it
            // was inflated.
            if (moduleModel.type == 2) {
                val subModules: ArrayList<InnerModule> = ArrayList()
                for (submodule in moduleModel.data!!) {
                    if (submodule.isStatus)
                        subModules.add(submodule)
                }
                if (subModules.size > 1)
                    subModules.sortWith { a, b -> b.weight.compareTo(a.weight) }
                if (subModules.isNotEmpty()) {
                    val subAdapter = SubModuleAdapter(subModules)
                    // Four cells per grid row; item animation is turned off for the nested grid.
                    val gridLayoutManager = GridLayoutManager(aiContext, 4)
                    holder.moduleList.layoutManager = gridLayoutManager
                    holder.moduleList.itemAnimator = null
                    holder.moduleList.adapter = subAdapter
                    holder.moduleList.visibility = View.VISIBLE

                    // A title of "hidden", in any letter case, removes the header, while any other
                    // title is shown as given. The !! means a type 2 module must have a title.
                    if (moduleModel.title!!.equals("hidden", ignoreCase = true))
                        holder.moduleTitle.visibility = View.GONE
                    else {
                        holder.moduleTitle.text = moduleModel.title
                        holder.moduleTitle.visibility = View.VISIBLE
                    }

                    holder.moduleItem.visibility = View.VISIBLE
                    // The placeholder shimmer is removed once real content is shown.
                    holder.shimmerContainer.visibility = View.GONE
                }
            } else if (moduleModel.type == 3) {

                // Type 3 uses its first inner module: the weight chooses the banner size and the
                // title carries the ad unit id. With ads disabled, nothing in the row is changed.
                if (AppConfig.canShowAds(aiContext)) {

                    holder.moduleItem.visibility = View.GONE
                    showBannerAd(holder.shimmerContainer,
                        moduleModel.data!![0].weight,
                        moduleModel.data!![0].title!!,
                        holder.adContainer,
                        holder.moduleAdmob)
                }

            } else if (moduleModel.type == 5) {

                // Type 5 uses the first inner module's title as the native ad unit id; the card
                // itself stays hidden and only the ad container appears on success.
                if (AppConfig.canShowAds(aiContext)) {
                    holder.moduleItem.visibility = View.GONE
                    showNativeAd(holder.shimmerContainer,
                        moduleModel.data!![0].title!!,
                        holder.nativeContainer,
                        holder.moduleNative)
                }

            } else if (moduleModel.type == 4) {

                // Type 4 shows the first inner module's icon as a full banner image, with a
                // placeholder while it loads.
                Picasso.get()
                    .load(moduleModel.data!![0].icon)
                    .placeholder(DrawableResources.icon_placeholder)
                    .into(holder.moduleBanner)

                // Routes by the first inner module's type: 2 and 7 act at once, while 1, 3, 4, 6
                // and any other value first run an interstitial and act in onAdCompleted. Values 1
                // and the else branch both call openWebActivity.
                holder.moduleCardBanner.setOnClickListener {
                    when (moduleModel.data!![0].type) {
                        1 -> {
                            val ads = AdsManager.getInstance(aiContext)
                            ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    (aiContext as MainActivity).openWebActivity(moduleModel.data!![0])
                                }
                            })
                        }
                        2 -> {
                            (aiContext as MainActivity).openWithCustomTab(moduleModel.data!![0])
                        }
                        3 -> {
                            val ads = AdsManager.getInstance(aiContext)
                            ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    openSubModule(moduleModel.data!![0])

                                }
                            })
                        }
                        4 -> {
                            val ads = AdsManager.getInstance(aiContext)
                            ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    (aiContext as MainActivity).openWebActivityCancelled(moduleModel.data!![0])
                                }
                            })
                        }
                        // Opens the TrainSelect activity after the interstitial, whatever the
                        // module's url is.
                        6 -> {  // run other activities
                            val ads = AdsManager.getInstance(aiContext)
                            ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    startActivity(Intent(aiContext, TrainSelect::class.java))
                                }
                            })
                        }
                        7 -> { // Go to Google Play Store
                            (aiContext as MainActivity).goToGooglePlayStore()
                        }
                        else -> {
                            val ads = AdsManager.getInstance(aiContext)
                            ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    (aiContext as MainActivity).openWebActivity(moduleModel.data!![0])
                                }
                            })
                        }
                    }
                }

                // Card, image and row become visible and the shimmer is dropped, whether or not
                // the image has finished loading.
                holder.moduleCardBanner.visibility = View.VISIBLE
                holder.moduleBanner.visibility = View.VISIBLE
                holder.moduleItem.visibility = View.VISIBLE
                holder.shimmerContainer.visibility = View.GONE

            } else if (moduleModel.type == 8) {

                // Type 8 is a compact card: the icon comes from the first inner module, but the
                // text comes from the outer module's title.
                Picasso.get()
                    .load(moduleModel.data!![0].icon)
                    .placeholder(DrawableResources.icon_placeholder)
                    .into(holder.moduleSubModuleIcon)

                holder.moduleSubModuleTitle.text = moduleModel.title

                holder.moduleCardSubModule.visibility = View.VISIBLE
                holder.moduleItem.visibility = View.VISIBLE
                holder.shimmerContainer.visibility = View.GONE

                // Uses the same type-to-action routing as the type 4 banner card, again driven by
                // the first inner module.
                holder.moduleCardSubModule.setOnClickListener {
                    when (moduleModel.data!![0].type) {
                        1 -> {
                            val ads = AdsManager.getInstance(aiContext)
                            ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    (aiContext as MainActivity).openWebActivity(moduleModel.data!![0])
                                }
                            })
                        }
                        2 -> {
                            (aiContext as MainActivity).openWithCustomTab(moduleModel.data!![0])
                        }
                        3 -> {
                            val ads = AdsManager.getInstance(aiContext)
                            ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    openSubModule(moduleModel.data!![0])
                                }
                            })
                        }
                        4 -> {
                            val ads = AdsManager.getInstance(aiContext)
                            ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    (aiContext as MainActivity).openWebActivityCancelled(moduleModel.data!![0])
                                }
                            })
                        }
                        6 -> {  // run other activities
                            val ads = AdsManager.getInstance(aiContext)
                            ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    startActivity(Intent(aiContext, TrainSelect::class.java))
                                }
                            })
                        }
                        7 -> { // Go to Google Play Store
                            (aiContext as MainActivity).goToGooglePlayStore()
                        }
                        else -> {
                            val ads = AdsManager.getInstance(aiContext)
                            ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    (aiContext as MainActivity).openWebActivity(moduleModel.data!![0])
                                }
                            })
                        }
                    }
                }

            }

        }

        /**
         * Looks up every view that any row type can use, once per holder, so onBindViewHolder only
         * toggles visibility and sets content.
         */
        inner class ModuleHolder(view: View) : RecyclerView.ViewHolder(view) {
            var shimmerContainer: ShimmerFrameLayout = view.findViewById(ViewIds.shimmer_view_container)
            var moduleItem: CardView = view.findViewById(ViewIds.layout_item)
            var moduleTitle: TextView = view.findViewById(ViewIds.title)
            var moduleList: RecyclerView = view.findViewById(ViewIds.module_list)
            var moduleCardBanner: LinearLayout = view.findViewById(ViewIds.module_card_banner)
            var moduleAdmob: CardView = view.findViewById(ViewIds.module_admob)
            var adContainer: LinearLayout = view.findViewById(ViewIds.ad_container)
            var moduleNative: CardView = view.findViewById(ViewIds.module_native)
            var nativeContainer: FrameLayout = view.findViewById(ViewIds.native_container)
            var moduleBanner: ImageView = view.findViewById(ViewIds.module_banner)
            var moduleCardSubModule: LinearLayout = view.findViewById(ViewIds.module_card_submodule)
            var moduleSubModuleIcon: ImageView = view.findViewById(ViewIds.module_submodule_icon)
            var moduleSubModuleTitle: TextView = view.findViewById(ViewIds.module_submodule_title)
        }

        /**
         * Fills the four-column grid inside a type 2 row with the filtered and sorted inner
         * modules it receives.
         */
        inner class SubModuleAdapter(internal var data: ArrayList<InnerModule>) :
            RecyclerView.Adapter<SubModuleAdapter.SubModuleHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubModuleHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.item_sub_module, parent, false)
                return SubModuleHolder(view)
            }

            override fun getItemCount(): Int {
                return data.size
            }

            override fun onBindViewHolder(holder: SubModuleHolder, position: Int) {
                val innerModule = data[position]
                // The list passed in already holds only active modules, so every cell gets its
                // title and icon; the error drawable is the same placeholder image.
                if(innerModule.isStatus) {
                    holder.title.text = innerModule.title
                    Picasso.get()
                        .load(innerModule.icon)
                        .placeholder(DrawableResources.icon_placeholder)
                        .error(DrawableResources.icon_placeholder)
                        .into(holder.icon)
                }
            }

            /**
             * Sets one click listener per cell holder at creation time, so it must find its data
             * item when the tap happens.
             */
            inner class SubModuleHolder(view: View) : RecyclerView.ViewHolder(view) {
                var title: TextView = view.findViewById(ViewIds.title)
                var icon: ImageView = view.findViewById(ViewIds.icon)

                init {
                    view.setOnClickListener {
                        // Uses the holder's adapter position at tap time, not a value captured
                        // during binding, to pick the tapped module.
                        val innerModule = data[absoluteAdapterPosition]
                        // The same action mapping as the outer cards: 2 and 7 act at once, and
                        // every other type waits for the interstitial to complete.
                        when (innerModule.type) {
                            1 -> {
                                val ads = AdsManager.getInstance(aiContext)
                                ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                    override fun onAdCompleted() {
                                        (aiContext as MainActivity).openWebActivity(innerModule)
                                    }
                                })
                            }
                            2 -> {
                                (aiContext as MainActivity).openWithCustomTab(innerModule)
                            }
                            3 -> {
                                val ads = AdsManager.getInstance(aiContext)
                                ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                    override fun onAdCompleted() {
                                        openSubModule(innerModule)
                                    }
                                })
                            }
                            4 -> {
                                val ads = AdsManager.getInstance(aiContext)
                                ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                    override fun onAdCompleted() {
                                        (aiContext as MainActivity).openWebActivityCancelled(innerModule)
                                    }
                                })
                            }
                            6 -> {  // run other activities
                                val ads = AdsManager.getInstance(aiContext)
                                ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                    override fun onAdCompleted() {
                                        startActivity(Intent(aiContext, TrainSelect::class.java))
                                    }
                                })
                            }
                            7 -> { // Go to Google Play Store
                                (aiContext as MainActivity).goToGooglePlayStore()
                            }
                            else -> {
                                val ads = AdsManager.getInstance(aiContext)
                                ads.showInterstitial(requireActivity(), object : AdCompletionListener() {
                                    override fun onAdCompleted() {
                                        (aiContext as MainActivity).openWebActivity(innerModule)
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works out the screen width in density-independent pixels for an anchored adaptive banner.
     * For example, 1080 px at density 2.75 gives 392 dp after truncation.
     */
    private fun getAdSize(activity: Activity): AdSize {

        // Determine the screen width (less decorations) to use for the ad width.
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()

        // Adaptive banner size for the current orientation at that width
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * Builds an AdView for one type 3 row. Weight 1 gives BANNER, 3 gives LARGE_BANNER, 4 gives
     * MEDIUM_RECTANGLE and 5 gives an adaptive size; other weights skip setAdSize.
     */
    fun showBannerAd(shimmerFrameLayout : ShimmerFrameLayout, weight: Int, bannerId: String, bannerContainer: LinearLayout, admobContainer: CardView) {

        // Checked again here even though the caller already checked; when ads are off, both the ad
        // card and the shimmer are hidden.
        if(AppConfig.canShowAds(aiContext)) {
            val adView: AdView = AdView(aiContext)
            when(weight) {
                1 -> {
                    adView.setAdSize(AdSize.BANNER)
                }
                3 -> {
                    adView.setAdSize(AdSize.LARGE_BANNER)
                }
                4 -> {
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                }
                5 -> {
                    adView.setAdSize(getAdSize(requireActivity()))
                }
            }
            adView.setAdUnitId(bannerId)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            // Clearing first keeps a rebind of the same row from stacking a second AdView into the
            // container.
            bannerContainer.removeAllViews()
            bannerContainer.addView(adView)
            // The card is shown and the shimmer removed right after the request is sent, before
            // the ad itself has loaded.
            admobContainer.visibility = View.VISIBLE
            shimmerFrameLayout.visibility = View.GONE
        } else {
            admobContainer.visibility = View.GONE
            shimmerFrameLayout.visibility = View.GONE
        }
    }

    /**
     * Requests one native ad for a type 5 row. On success the shimmer is hidden inside
     * populateUnifiedNativeAdView, and on failure it is hidden by the listener. The ad card
     * becomes visible only when an ad arrives.
     */
    fun showNativeAd(shimmerFrameLayout : ShimmerFrameLayout, native_ad_id: String, native_container: FrameLayout, admob_container: CardView) {

        if(AppConfig.canShowAds(aiContext)) {
            val builder: AdLoader.Builder = AdLoader.Builder(aiContext, native_ad_id)
            builder.forNativeAd { unifiedNativeAd: NativeAd ->
                val adView = LayoutInflater.from(aiContext).inflate(LayoutIds.unified_native_layout, null)
                val nativeView = adView as NativeAdView
                populateUnifiedNativeAdView(unifiedNativeAd, nativeView, shimmerFrameLayout)
                // Replaces any earlier native ad view so that only the newest ad stays in the
                // container.
                native_container.removeAllViews()
                native_container.addView(nativeView)
                admob_container.visibility = View.VISIBLE
            }
            val adLoader: AdLoader = builder
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        shimmerFrameLayout.visibility = View.GONE
                    }
                })
                .build()
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            admob_container.visibility = View.GONE
            shimmerFrameLayout.visibility = View.GONE
        }
    }

    /**
     * Connects the inflated layout's asset views to the NativeAdView and fills them. Missing
     * optional assets are hidden: media and icon use GONE, which frees their space, while text,
     * price, store, rating and advertiser use INVISIBLE, which keeps the layout's spacing.
     */
    private fun populateUnifiedNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdView,
        shimmerContainer : ShimmerFrameLayout
    ) {


        // These assignments must come before setNativeAd so the SDK knows which view shows which
        // asset.
        adView.mediaView = adView.findViewById(ViewIds.ad_media)
        adView.headlineView = adView.findViewById(ViewIds.ad_headline)
        adView.bodyView = adView.findViewById(ViewIds.ad_body)
        adView.callToActionView = adView.findViewById(ViewIds.ad_call_to_action)
        adView.iconView = adView.findViewById(ViewIds.ad_app_icon)
        adView.priceView = adView.findViewById(ViewIds.ad_price)
        adView.starRatingView = adView.findViewById(ViewIds.ad_stars)
        adView.storeView = adView.findViewById(ViewIds.ad_store)
        adView.advertiserView = adView.findViewById(ViewIds.ad_advertiser)


        (adView.headlineView as TextView).text = nativeAd.headline

        // Optional assets are checked for null before they are displayed.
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
            (adView.callToActionView as TextView).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            (adView.iconView as ImageView).visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
            (adView.iconView as ImageView).visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            (adView.priceView as TextView).visibility = View.INVISIBLE
        } else {
            (adView.priceView as TextView).visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            (adView.storeView as TextView).visibility = View.INVISIBLE
        } else {
            (adView.storeView as TextView).visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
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
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            (adView.advertiserView as TextView).visibility = View.VISIBLE
        }

        // Registers the ad with the fully populated view; the shimmer is hidden only after that.
        adView.setNativeAd(nativeAd)
        shimmerContainer.visibility = View.GONE
    }

    /**
     * Puts the "no modules available" string into the error view and shows it if it was GONE; an
     * INVISIBLE view is left as it is.
     */
    fun showErrorView() {
        errorView!!.text = aiContext.resources.getString(StringResources.no_modules_available)
        if (errorView!!.visibility == View.GONE) {
            errorView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the error view only when it is currently VISIBLE, so other states are left unchanged.
     */
    fun hideErrorView() {
        if (errorView!!.visibility == View.VISIBLE) {
            errorView!!.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
    }

}
