package model

/**
 * The remote configuration (Firestore config/v2), stored as JSON and read by AppConfig. A boolean
 * named isX is the document's field x.
 */
class AppData {
    var version = 0
    var forceUpdate = false
    var isAd_enabled = false
    var ad_interval = 0
    var banner_id: String? = null
    var interstitial_id: String? = null
    var appOpenID: String? = null
    var appOpenInterval = 0
    var about_us: String? = null
    var privacy_url: String? = null
    var terms_url: String? = null
    var isRedirect_enabled = false
    var redirect_url: String? = null
    var flightsURL: String? = null
    var hotelsURL: String? = null
    var trainURL: String? = null
}
