/*
 * Shows the app's home screen as a vertical list of modules fetched from BackEndManager, with
 * banner and native ads in between. Once per fragment instance, onViewCreated calls loadModules
 * and loadBannerAd; the response listener builds a ModuleAdapter, or shows the error view when the
 * response is an error or empty. ModuleAdapter picks a layout variant per row from the module's
 * type and, for type 2, nests a four-column SubModuleAdapter grid. Banner cards, submodule cards
 * and grid tiles route taps by the inner item's type, mostly through an interstitial whose
 * completion callback navigates. The code casts aiContext to MainActivity throughout, so it
 * assumes that activity hosts the fragment.
 */
package com.bellavex.irctc

import android.animation.LayoutTransition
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
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import model.InnerModule
import model.ModuleData
import model.ModuleResponse

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.bellavex.irctc.appmanager.AdCompletionListener
import com.bellavex.irctc.appmanager.AdsManager
import com.bellavex.irctc.appmanager.AppConfig
import com.bellavex.irctc.appmanager.BackEndManager
import com.bellavex.irctc.appmanager.ModuleResponseListener
import com.bellavex.irctc.liverail.TrainSelect
import com.bellavex.irctc.pnr.PNRActivity
import com.squareup.picasso.Picasso

class FragmentMain : Fragment(), View.OnClickListener {
    /**
     * The inner RecyclerView of the home layout. loadModules finds it and gives it its adapter
     * once the backend responds.
     */
    private var modulesListView: RecyclerView? = null
    /**
     * Message view shown by showErrorView when no modules can be displayed.
     */
    private var errorView: TextView? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var backEndManager: BackEndManager? = null
    /**
     * Set on the first onViewCreated so that later view creations on the same instance do not
     * reload modules or ads.
     */
    private var mAlreadyLoaded = false
    /**
     * Holds the hosting activity. It is set in onCreateView, so methods that use it must run after
     * that point.
     */
    lateinit var aiContext: Context
    /**
     * The inflated root view. It is kept across onCreateView calls so a returning fragment gets
     * back the same, already populated view.
     */
    private var aiView: View? = null
    /**
     * Builds an anchored adaptive banner size that spans the full screen width in dp. For example,
     * 1080 px at density 2.75 gives 392 dp. showBannerAd uses it for weight 5.
     */
    private fun getAdSize(activity: Activity): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidth = (outMetrics.widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    /**
     * Puts the page-level banner into the home layout's ad_container. AdsManager takes care of
     * loading it and checking eligibility.
     */
    private fun loadBannerAd() {
        val ad_container = aiView!!.findViewById<LinearLayout>(ViewIds.ad_container)
        AdsManager.getInstance(aiContext).showBottomBannerAd(requireActivity(), ad_container)
    }

    /**
     * Wires the list views, then asks BackEndManager for modules asynchronously. The result is
     * handled only inside the listener, and the progress view is hidden after every outcome.
     */
    private fun loadModules() {
        backEndManager = BackEndManager.getInstance(aiContext)
        // Nested scrolling is turned off on the scroll view and the list, so the RecyclerView lays
        // out at full height and the outer NestedScrollView does all the scrolling.
        aiView!!.findViewById<NestedScrollView>(ViewIds.nested_scroll_view).isNestedScrollingEnabled = false
        modulesListView = aiView!!.findViewById(ViewIds.modules_listview)
        ViewCompat.setNestedScrollingEnabled(modulesListView!!, false)
        errorView = aiView!!.findViewById(ViewIds.errorView)
        backEndManager!!.loadModules(object : ModuleResponseListener() {
            override fun onResponse(moduleResponse: ModuleResponse) {
                // Both an error response and an empty data list end in the same error view.
                if (moduleResponse.isError) {

                    showErrorView()

                } else {
                    if (!moduleResponse.data!!.isEmpty()) {

                        // Rows are bound only when data is non-empty. moduleResponse.data must be
                        // non-null here, or the !! throws.
                        adapter = ModuleAdapter(moduleResponse.data!!)
                        modulesListView!!.layoutManager = LinearLayoutManager(aiContext)
                        modulesListView!!.itemAnimator = DefaultItemAnimator()
                        modulesListView!!.adapter = adapter

                    } else {

                        showErrorView()

                    }
                }
                (aiContext as MainActivity).hideProgressView()
            }
        })
    }

    /**
     * Fills a native ad template. Each asset view must be registered on the NativeAdView before
     * setNativeAd, so the SDK can link the ad's content and clicks to them. Missing media or icon
     * collapses those views (GONE). Other missing text assets and the rating only hide (INVISIBLE)
     * and keep their space.
     */
    private fun populateUnifiedNativeAdView(
        nativeAd: NativeAd,
        adView: NativeAdView,
        shimmerFrameLayout: ShimmerFrameLayout
    ) {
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

        // Without media content the media view is removed from the layout instead of showing an
        // empty area.
        if (nativeAd.mediaContent != null) {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent!!)
            (adView.mediaView as MediaView).setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        } else {
            (adView.mediaView as MediaView).visibility = View.GONE
        }
        // Each optional asset below is shown, or hidden, separately. This matters because a
        // recycled template may still hold the previous state.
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
        // The ad is set after all assets are populated. The loading placeholder is hidden only
        // once real content is in place.
        adView.setNativeAd(nativeAd)
        shimmerFrameLayout.visibility = View.GONE
    }

    /**
     * Collapses the error message only if it is currently showing. Calling it before loadModules
     * has run throws, because errorView is still null.
     */
    fun hideErrorView() {
        if (errorView!!.visibility == View.VISIBLE) errorView!!.visibility = View.GONE
    }

    /**
     * Inflates the layout only the first time. Later calls return the cached aiView, so list and
     * ad state survive returning to this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        aiContext = requireActivity()
        if (aiView == null) {
            aiView = inflater.inflate(LayoutIds.fragment_home, container, false)
        }
        return aiView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips all loading when the fragment is restored from saved state, or when this instance
        // has already loaded once.
        if (savedInstanceState != null || mAlreadyLoaded) return
        mAlreadyLoaded = true

        aiView = getView()
        val rootLayout = aiView!!.findViewById<View>(ViewIds.rootLayout) as ViewGroup
        // Animates size changes of root children, for example when rows switch from shimmer to
        // content or when the error view appears.
        rootLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        loadModules()
        loadBannerAd()
    }

    override fun onClick(v: View) {

    }

    /**
     * Navigates to the sub-module destination and passes the item's url under "submodule" and its
     * title under "title".
     */
    fun openSubModule(data: InnerModule) {
        val bundle = Bundle()
        bundle.putString("submodule", data.url)
        bundle.putString("title", data.title)
        findNavController().navigate(
            ViewIds.fragment_sub_module,
            bundle
        )
    }

    /**
     * Binds one module per row. Each row holds every layout variant (grid, banner ad, native ad,
     * image banner and submodule card), and binding makes only the variant for the module's type
     * visible.
     */
    internal inner class ModuleAdapter(var data: ArrayList<ModuleData>) :
        RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder>() {
        /**
         * Returning the position as the view type gives each row its own type, so RecyclerView
         * never reuses one row's holder, ads and nested adapter for another row.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ModuleViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_module, parent, false)
            return ModuleViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {

            val moduleItem: ModuleData = data[position]

            // Type 2 is a grid of inner modules. It keeps only those with isStatus set and orders
            // them by descending weight, so weights 1, 5, 3 show as 5, 3, 1. If none remain, the
            // row is left as inflated.
            if (moduleItem.type == 2) {
                val list = ArrayList<InnerModule>()
                for (inner: InnerModule in moduleItem.data!!) if (inner.isStatus) list.add(inner)
                // sort in reverse order by weight
                if (list.size > 1) list.sortWith { o1: InnerModule, o2: InnerModule ->
                    compareValues(o2.weight, o1.weight)
                }
                if (!list.isEmpty()) {
                    val adapter = SubModuleAdapter(list)
                    // Four columns per grid row. The item animator is cleared so the nested grid
                    // does not animate inside the outer list.
                    holder.moduleList.layoutManager = GridLayoutManager(aiContext, 4)
                    holder.moduleList.itemAnimator = null
                    holder.moduleList.adapter = adapter
                    holder.moduleList.visibility = View.VISIBLE
                    // A title containing "hidden" in any case, for example "Hidden Tools",
                    // suppresses the header and still shows the grid.
                    if (moduleItem.title!!.contains("hidden", ignoreCase = true)) {
                        holder.moduleTitle.visibility = View.GONE
                    } else {
                        holder.moduleTitle.text = moduleItem.title
                        holder.moduleTitle.visibility = View.VISIBLE
                    }
                    holder.moduleItem.visibility = View.VISIBLE
                    holder.shimmerContainer.visibility = View.GONE
                }
            } else if (moduleItem.type == 3) {
                // Type 3 is a banner ad. The first inner item's weight selects the ad size and its
                // title is used as the ad unit id. When ads are not allowed, the row is left
                // unchanged.
                if (AppConfig.canShowAds(aiContext)) {
                    holder.moduleItem.visibility = View.GONE
                    showBannerAd(
                        holder.shimmerContainer,
                        moduleItem.data!![0]!!.weight,
                        moduleItem.data!![0]!!.title!!,
                        holder.adContainer,
                        holder.moduleAdmob
                    )
                }
            } else if (moduleItem.type == 5) {
                // Type 5 is a native ad whose unit id comes from the first inner item's title. The
                // row's regular card is hidden before the load starts.
                if (AppConfig.canShowAds(aiContext)) {
                    holder.moduleItem.visibility = View.GONE
                    showNativeAd(holder.shimmerContainer, moduleItem.data!![0]!!.title!!, holder.nativeContainer, holder.moduleNative)
                }
            } else if (moduleItem.type == 4) {
                // Type 4 is a tappable image banner loaded from the first inner item's icon. The
                // placeholder shows while loading.
                Picasso.get().load(moduleItem.data!![0]!!.icon).placeholder(DrawableResources.icon_placeholder).into(holder.moduleBanner)
                // Tap routing uses the first inner item's type. Types 2 (custom tab) and 7 (store)
                // act at once. Types 1, 3, 4 and 6, and any other value including null, first show
                // an interstitial and act in its completion callback.
                holder.moduleCardBanner.setOnClickListener {
                    val t = moduleItem.data!![0]!!.type
                    if (t != null && t == 1) {
                        // An interstitial precedes opening the web activity. The navigation
                        // happens only once AdsManager reports completion.
                        AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                            override fun onAdCompleted() {
                                (aiContext as MainActivity).openWebActivity(moduleItem.data!![0])
                            }
                        })
                    } else if (t != null && t == 2) {
                        (aiContext as MainActivity).openWithCustomTab(moduleItem.data!![0])
                    } else if (t != null && t == 3) {
                        // Type 3 opens the sub-module screen for the first inner item after the
                        // interstitial.
                        AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                            override fun onAdCompleted() {
                                openSubModule(moduleItem.data!![0]!!)
                            }
                        })
                    } else if (t != null && t == 4) {
                        // Type 4 routes to MainActivity.openWebActivityCancelled after the
                        // interstitial.
                        AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                            override fun onAdCompleted() {
                                (aiContext as MainActivity).openWebActivityCancelled(moduleItem.data!![0])
                            }
                        })
                    } else if (t != null && t == 6) {
                        // Type 6 starts TrainSelect with activity_name 1 after the interstitial.
                        AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                            override fun onAdCompleted() {
                                val intent = Intent(aiContext, TrainSelect::class.java)
                                intent.putExtra("activity_name", 1)
                                startActivity(intent)
                            }
                        })
                    } else if (t != null && t == 7) {
                        (aiContext as MainActivity).goToGooglePlayStore()
                    } else {
                        // Unknown or null types fall back to the same web activity path as type 1.
                        AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                            override fun onAdCompleted() {
                                (aiContext as MainActivity).openWebActivity(moduleItem.data!![0])
                            }
                        })
                    }
                }
                // The banner variant is made visible and the shimmer placeholder is removed right
                // away. Picasso fills in the image asynchronously.
                holder.moduleCardBanner.visibility = View.VISIBLE
                holder.moduleBanner.visibility = View.VISIBLE
                holder.moduleItem.visibility = View.VISIBLE
                holder.shimmerContainer.visibility = View.GONE
            } else if (moduleItem.type == 8) {
                // Type 8 is a single submodule card with an icon and the module's title. Its tap
                // routing matches the image banner's.
                Picasso.get().load(moduleItem.data!![0]!!.icon).placeholder(DrawableResources.icon_placeholder).into(holder.moduleSubModuleIcon)
                holder.moduleSubModuleTitle.text = moduleItem.title
                holder.moduleCardSubModule.visibility = View.VISIBLE
                holder.moduleItem.visibility = View.VISIBLE
                holder.shimmerContainer.visibility = View.GONE
                // The listener reads the first inner item's type at tap time, not at bind time.
                holder.moduleCardSubModule.setOnClickListener {
                    val t = moduleItem.data!![0]!!.type
                    if (t != null && t == 1) {
                        // Type 1 opens the web activity after the interstitial completes.
                        AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                            override fun onAdCompleted() {
                                (aiContext as MainActivity).openWebActivity(moduleItem.data!![0])
                            }
                        })
                    } else if (t != null && t == 2) {
                        (aiContext as MainActivity).openWithCustomTab(moduleItem.data!![0])
                    } else if (t != null && t == 3) {
                        // Type 3 opens the sub-module screen for the first inner item after the
                        // interstitial.
                        AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                            override fun onAdCompleted() {
                                openSubModule(moduleItem.data!![0]!!)
                            }
                        })
                    } else if (t != null && t == 4) {
                        // Type 4 routes to openWebActivityCancelled after the interstitial.
                        AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                            override fun onAdCompleted() {
                                (aiContext as MainActivity).openWebActivityCancelled(moduleItem.data!![0])
                            }
                        })
                    } else if (t != null && t == 6) {
                        // Type 6 starts TrainSelect with activity_name 1, as the image banner
                        // does.
                        AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                            override fun onAdCompleted() {
                                val intent = Intent(aiContext, TrainSelect::class.java)
                                intent.putExtra("activity_name", 1)
                                startActivity(intent)
                            }
                        })
                    } else if (t != null && t == 7) {
                        (aiContext as MainActivity).goToGooglePlayStore()
                    } else {
                        // Any other type, or null, falls back to the web activity after the
                        // interstitial.
                        AdsManager.getInstance(aiContext).showInterstitial(activity!!, object : AdCompletionListener() {
                            override fun onAdCompleted() {
                                (aiContext as MainActivity).openWebActivity(moduleItem.data!![0])
                            }
                        })
                    }
                }
            }
        }

        /**
         * Looks up every variant's views once. The bind step toggles their visibility, so each of
         * these ids must exist in item_module.
         */
        internal inner class ModuleViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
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
         * Grid of the visible inner modules for one type-2 row. The list passed in is already
         * filtered and sorted by the outer adapter.
         */
        internal inner class SubModuleAdapter(internal var data: ArrayList<InnerModule>) :
            RecyclerView.Adapter<SubModuleAdapter.SubModuleViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubModuleViewHolder {
                val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.item_sub_module, parent, false)
                return SubModuleViewHolder(itemView)
            }

            /**
             * Binds the title and icon only for items with isStatus set. The outer adapter passes
             * only such items, so every tile is filled. Load failures keep the placeholder icon.
             */
            override fun onBindViewHolder(holder: SubModuleViewHolder, position: Int) {
                val innerModuleItem = data[position]
                if (innerModuleItem.isStatus) {
                    holder.title.text = innerModuleItem.title
                    Picasso.get().load(innerModuleItem.icon).placeholder(DrawableResources.icon_placeholder)
                        .error(DrawableResources.icon_placeholder).into(holder.icon)
                }
            }

            override fun getItemId(position: Int): Long {
                return super.getItemId(position)
            }

            override fun getItemCount(): Int {
                return data.size
            }

            /**
             * Each tile's click handler is attached once, when the holder is created. It looks up
             * the item by absoluteAdapterPosition at click time, so the handler always matches the
             * item currently bound.
             */
            inner class SubModuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
                var title: TextView
                var icon: ImageView
                init {
                    title = view.findViewById(ViewIds.title)
                    icon = view.findViewById(ViewIds.icon)
                    view.setOnClickListener {
                        val innerModuleItem = data[absoluteAdapterPosition]
                        val t = innerModuleItem.type
                        // Grid routing adds types 8 (PNRActivity) and 9 (TrainSelect with
                        // activity_name 1). Here type 6 passes activity_name 0 instead of 1.
                        if (t != null && t == 1) {
                            AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                                override fun onAdCompleted() {
                                    (aiContext as MainActivity).openWebActivity(innerModuleItem)
                                }
                            })
                        } else if (t != null && t == 2) {
                            (aiContext as MainActivity).openWithCustomTab(innerModuleItem)
                        } else if (t != null && t == 3) {
                            // Type 3 opens the sub-module screen for this tile's item after the
                            // interstitial.
                            AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                                override fun onAdCompleted() {
                                    openSubModule(innerModuleItem)
                                }
                            })
                        } else if (t != null && t == 4) {
                            // Type 4 routes to openWebActivityCancelled after the interstitial.
                            AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                                override fun onAdCompleted() {
                                    (aiContext as MainActivity).openWebActivityCancelled(innerModuleItem)
                                }
                            })
                        } else if (t != null && t == 6) {
                            // Type 6 starts TrainSelect with activity_name 0 after the
                            // interstitial.
                            AdsManager.getInstance(aiContext).showInterstitial(activity!!, object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    val intent = Intent(aiContext, TrainSelect::class.java)
                                    intent.putExtra("activity_name", 0)
                                    startActivity(intent)
                                }
                            })
                        } else if (t != null && t == 7) {
                            (aiContext as MainActivity).goToGooglePlayStore()
                        } else if (t != null && t == 8) {
                            // Type 8 starts PNRActivity after the interstitial.
                            AdsManager.getInstance(aiContext).showInterstitial(activity!!, object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    startActivity(Intent(aiContext, PNRActivity::class.java))
                                }
                            })
                        } else if (t != null && t == 9) {
                            // Type 9 starts TrainSelect with activity_name 1 after the
                            // interstitial.
                            AdsManager.getInstance(aiContext).showInterstitial(activity!!, object : AdCompletionListener() {
                                override fun onAdCompleted() {
                                    val intent = Intent(aiContext, TrainSelect::class.java)
                                    intent.putExtra("activity_name", 1)
                                    startActivity(intent)
                                }
                            })
                        } else {
                            // Any other type, or null, opens the web activity after the
                            // interstitial.
                            AdsManager.getInstance(aiContext).showInterstitial(activity!!, object: AdCompletionListener() {
                                override fun onAdCompleted() {
                                    (aiContext as MainActivity).openWebActivity(innerModuleItem)
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the "no modules" message and then asks MainActivity to show its relaunch view.
     * loadModules must have run first so that errorView is set.
     */
    fun showErrorView() {
        errorView!!.text = aiContext.resources.getString(StringResources.no_modules_available)
        if (errorView!!.visibility == View.GONE) {
            errorView!!.visibility = View.VISIBLE
        }
        (aiContext as MainActivity).relaunchAppView()
    }

    /**
     * Creates a fresh AdView for a row. Weight 5 selects a full-width adaptive size, 4 a medium
     * rectangle, 3 a large banner and 1 a standard banner; any other weight sets no size here. The
     * card is shown and the shimmer is removed immediately, without waiting for the load.
     */
    fun showBannerAd(
        shimmerContainer: ShimmerFrameLayout,
        weight: Int,
        banner_id: String,
        banner_container: LinearLayout,
        admob_container: CardView
    ) {
        // Eligibility is checked again here, so a direct call still respects AppConfig.
        if (AppConfig.canShowAds(aiContext)) {
            val adView = AdView(aiContext)
            when (weight) {
                5 -> {
                    val adSize = getAdSize(requireActivity())
                    adView.adSize = adSize
                }
                4 -> adView.adSize = AdSize.MEDIUM_RECTANGLE // 300*250
                3 -> adView.adSize = AdSize.LARGE_BANNER // 320*100
                1 -> adView.adSize = AdSize.BANNER // 320*50
            }
            adView.adUnitId = banner_id
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            // Old children are cleared first, so binding the row again replaces the banner instead
            // of stacking a second one.
            banner_container.removeAllViews()
            banner_container.addView(adView)
            admob_container.visibility = View.VISIBLE
            shimmerContainer.visibility = View.GONE
        } else {
            // Ineligible rows collapse both the ad card and its placeholder.
            admob_container.visibility = View.GONE
            shimmerContainer.visibility = View.GONE
        }
    }

    /**
     * Requests one native ad for the given unit id. The card becomes visible only after an ad
     * arrives. The shimmer is removed when the ad is populated or when the load fails.
     */
    fun showNativeAd(
        shimmerContainer: ShimmerFrameLayout,
        native_ad_id: String,
        native_container: FrameLayout,
        admob_container: CardView
    ) {
        if (AppConfig.canShowAds(aiContext)) {
            val builder: AdLoader.Builder = AdLoader.Builder(aiContext, native_ad_id)
            // Runs only after a successful load. It inflates a new template each time and replaces
            // any earlier ad in the container.
            builder.forNativeAd { unifiedNativeAd: NativeAd ->
                val adView: NativeAdView = LayoutInflater.from(aiContext).inflate(LayoutIds.unified_native_layout, null) as NativeAdView
                populateUnifiedNativeAdView(unifiedNativeAd, adView, shimmerContainer)
                native_container.removeAllViews()
                native_container.addView(adView)
                admob_container.visibility = View.VISIBLE
            }
            val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
                // On failure only the placeholder is removed. The card keeps whatever visibility
                // it already had.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    shimmerContainer.visibility = View.GONE
                }
            }).build()
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            // Ineligible rows collapse both the ad card and its placeholder.
            admob_container.visibility = View.GONE
            shimmerContainer.visibility = View.GONE
        }
    }
}
