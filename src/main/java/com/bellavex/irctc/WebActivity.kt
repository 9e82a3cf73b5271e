/*
 * Shows a web page in an embedded browser. The page is styled from a serializable module passed
 * with the launching intent, and the URL comes from the intent's data. onCreate reads the module
 * and applies its color and theme to the status bar, the toolbar and a loading overlay. If a
 * network is available, it then configures the WebView and its two clients before loading the
 * page; otherwise a blocking dialog closes the screen. The WebViewClient hides the overlay when a
 * page finishes or fails, and the chrome client answers location prompts. The reload menu item and
 * a granted location permission both call reload, which restarts this activity with its own
 * intent.
 */
package com.bellavex.irctc

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.progressindicator.CircularProgressIndicator
import model.InnerModule
import com.squareup.picasso.Picasso

/**
 * The view fields below are filled in onCreate and setUpToolBar, and later callbacks dereference
 * them with !!, so those callbacks depend on that setup having already run.
 */
class WebActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate and used by back navigation, onDestroy and printPage.
     */
    private var browser: WebView? = null
    private var toolbarTitle: TextView? = null
    /**
     * The module read from the "data" extra; its color, theme, title and icon drive the styling of
     * this screen.
     */
    private var data: InnerModule? = null
    /**
     * Filled in setUpToolBar and made visible in onPageFinished.
     */
    private var siteIcon: ImageView? = null

    companion object {
        /**
         * Request code sent with the location permission request and matched again in
         * onRequestPermissionsResult.
         */
        const val MY_PERMISSIONS_LOCATION = 101
    }

    /**
     * On API 23 and up, the active network counts as online only if it has a Wi-Fi, cellular or
     * Ethernet transport, so a network reporting only a Bluetooth transport gives false; older
     * versions fall back to NetworkInfo.isConnected.
     */
    private fun isOnline(context: Context): Boolean {

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network, or no capabilities for it, means offline.
            val network: Network = cm.activeNetwork ?: return false
            val actNw: NetworkCapabilities = cm.getNetworkCapabilities(network) ?: return false
            return when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            val nwInfo = @Suppress("DEPRECATION") cm.activeNetworkInfo ?: return false
            return (@Suppress("DEPRECATION") nwInfo.isConnected)
        }
    }

    /**
     * Restarts the screen by finishing and starting again with the intent that launched it, so the
     * new instance reads the same module and URL.
     */
    private fun reload() {
        val intent = intent
        // Zero transition animations around finish and start, plus FLAG_ACTIVITY_NO_ANIMATION,
        // keep the restart from showing as a screen change.
        overridePendingTransition(0, 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    /**
     * Picks title color and up icon by theme: "light" gets dark grey text and the light clear
     * icon, while "dark" and any other value get white text and the dark clear icon.
     */
    @SuppressLint("NewApi")
    private fun setUpToolBar(module: InnerModule) {
        val toolbar = findViewById<Toolbar>(ViewIds.app_bar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbarTitle = toolbar!!.findViewById<View>(ViewIds.toolbar_title) as TextView?
        siteIcon = toolbar.findViewById(ViewIds.site_icon)

        if (module.theme.contentEquals("dark")) {
            toolbarTitle!!.text = module.title
            toolbarTitle!!.setTextColor(Color.WHITE)
            supportActionBar!!.setHomeAsUpIndicator(DrawableResources.ic_action_clear_dark)
        } else if (module.theme.contentEquals("light")) {
            toolbarTitle!!.text = module.title
            toolbarTitle!!.setTextColor(Color.DKGRAY)
            supportActionBar!!.setHomeAsUpIndicator(DrawableResources.ic_action_clear_light)
        } else {
            toolbarTitle!!.text = module.title
            toolbarTitle!!.setTextColor(Color.WHITE)
            supportActionBar!!.setHomeAsUpIndicator(DrawableResources.ic_action_clear_dark)
        }

        // The "default" theme uses the bundled app logo and the primary color; any other theme
        // loads module.icon through Picasso, with app_logo as placeholder and error image, and
        // uses module.color.
        if (module.theme!!.contentEquals("default")) {
            Picasso.get().load(DrawableResources.app_logo)
                    .placeholder(DrawableResources.app_logo)
                    .error(DrawableResources.app_logo)
                    .into(siteIcon)
            supportActionBar!!.setBackgroundDrawable(ColorDrawable(
                    ContextCompat.getColor(this, ColorResources.colorPrimary)))
        } else {

            Picasso.get().load(module.icon)
                    .placeholder(DrawableResources.app_logo)
                    .error(DrawableResources.app_logo)
                    .into(siteIcon)
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for text it cannot parse.
            supportActionBar!!.setBackgroundDrawable(ColorDrawable(
                    Color.parseColor(module.color)))
        }
    }

    /**
     * Shows the full-screen loading overlay with a spinner and logo, choosing the logo by the same
     * "default" rule as the toolbar; it stays up until hideProgressView runs.
     */
    private fun showProgressView(module: InnerModule) {
        val progressView = findViewById<RelativeLayout>(ViewIds.progress_view)
        val progressBar = findViewById<CircularProgressIndicator>(ViewIds.contentLoading)
        val logo = findViewById<ImageView>(ViewIds.icon_app)
        progressBar.show()
        if (module.theme!!.contentEquals("default")) {
            Picasso.get().load(DrawableResources.app_logo)
                    .placeholder(DrawableResources.app_logo)
                    .error(DrawableResources.app_logo)
                    .into(logo)
            progressView.visibility = View.VISIBLE
        } else {
            Picasso.get().load(module.icon)
                    .placeholder(DrawableResources.app_logo)
                    .error(DrawableResources.app_logo)
                    .into(logo)
            progressView.visibility = View.VISIBLE
        }
    }

    /**
     * Passes the override configuration to the superclass only on API 26 and up; on older versions
     * it is dropped.
     */
    override fun applyOverrideConfiguration(ignoredOverrideConfiguration: Configuration?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            super.applyOverrideConfiguration(ignoredOverrideConfiguration)
        }
    }

    /**
     * Called when a page finishes or fails, when an SSL error is cancelled, and on the offline
     * path.
     */
    fun hideProgressView() {
        val progressView = findViewById<RelativeLayout>(ViewIds.progress_view)
        val progressBar = findViewById<CircularProgressIndicator>(ViewIds.contentLoading)
        progressView.visibility = View.GONE
        progressBar.hide()
    }

    /**
     * Walks back through the browser history first and closes the screen only when there is no
     * earlier page.
     */
    @SuppressLint("NewApi", "SetJavaScriptEnabled", "JavascriptInterface")
    override fun onBackPressed() {
        if (browser!!.canGoBack()) {
            browser!!.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The module is read only when extras exist and "data" is not a String extra; API 33 and
        // up use the typed getSerializableExtra.
        if (getIntent().extras != null) {
            if (intent.getStringExtra("data") == null) {
                data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("data", InnerModule::class.java)
                } else {
                    @Suppress("DEPRECATION") (intent.getSerializableExtra("data") as InnerModule)
                }
            }
        }

        // The layout must be set before setUpToolBar and showProgressView look up their views.
        setContentView(LayoutIds.browser_layout)
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Tints the status bar with the module color.
        window.statusBarColor = Color.parseColor(data!!.color)
        setUpToolBar(data!!)
        showProgressView(data!!)
        browser = findViewById<View>(ViewIds.baseweb_webview) as WebView?
        if (isOnline(this)) {
            // Opens or creates the app-private "geolocation" directory, mode 0 being MODE_PRIVATE,
            // for the geolocation database path set below.
            val mapDir = getDir("geolocation", 0)
            val policy = StrictMode.allowThreadDiskWrites()
            StrictMode.setThreadPolicy(policy)
            // Enables DOM storage, JavaScript, wide viewport and pinch zoom without on-screen zoom
            // buttons.
            browser!!.settings.domStorageEnabled = true

            browser!!.settings.javaScriptEnabled = true

            browser!!.settings.useWideViewPort = true

            browser!!.settings.builtInZoomControls = true
            browser!!.settings.displayZoomControls = false

            browser!!.settings.defaultTextEncodingName = "utf-8"
            browser!!.requestFocus(View.FOCUS_DOWN)

            browser!!.settings.setGeolocationDatabasePath(mapDir!!.path)
            browser!!.settings.setGeolocationEnabled(true)

            browser!!.settings.databaseEnabled = true
            browser!!.settings.domStorageEnabled = true

            // Cookies are accepted, including for file-scheme URLs.
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.setAcceptFileSchemeCookies(true)
            browser!!.isHapticFeedbackEnabled = true
            // LOAD_DEFAULT lets HTTP cache headers decide whether cached responses are used.
            browser!!.settings.cacheMode = WebSettings.LOAD_DEFAULT

            // Set web chrome client
            browser!!.webChromeClient = object : WebChromeClient() {
                // Pages get location access once the user allows it; the runtime permission is requested when missing
                override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
                    // The dialog title and message name the requesting origin; Cancel and
                    // dismissing with back both deny with retain false, so the page may ask again.
                    val builder = AlertDialog.Builder(this@WebActivity)
                    builder.setTitle(origin)
                    builder.setMessage("$origin wants to use your location.")
                    builder.setPositiveButton(getString(StringResources.ok)) { _: DialogInterface?, _: Int ->
                        grantGeolocation(origin, callback)
                    }
                    builder.setNegativeButton(getString(StringResources.cancel)) { _: DialogInterface?, _: Int ->
                        callback.invoke(origin, false, false)
                    }
                    builder.setOnCancelListener { callback.invoke(origin, false, false) }
                    builder.create().show()
                }

                // Asks for the runtime location permission when it is missing; both branches send
                // the same request, and the answer arrives in onRequestPermissionsResult.
                private fun grantGeolocation(origin: String, callback: GeolocationPermissions.Callback) {
                    if (ContextCompat.checkSelfPermission(this@WebActivity,
                                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this@WebActivity,
                                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                            ActivityCompat.requestPermissions(this@WebActivity,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), MY_PERMISSIONS_LOCATION)
                        } else {
                            ActivityCompat.requestPermissions(this@WebActivity,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), MY_PERMISSIONS_LOCATION)
                        }
                    }
                    // Grants the origin without remembering the choice, because retain is false.
                    callback.invoke(origin, true, false)
                }
            }

            browser!!.webViewClient = object : WebViewClient() {
                // "gobranch:" links are swallowed; everything else loads in this view
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    if (request.url.toString().startsWith("gobranch:")) {
                        return true
                    } else view.loadUrl(request.url.toString())
                    return false
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                }

                // Runs after each page load, removing the overlay and revealing the site icon.
                override fun onPageFinished(view: WebView, url: String) {
                    hideProgressView()
                    siteIcon!!.visibility = View.VISIBLE
                }

                // Lets the user decide whether to continue despite the certificate error
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    val builder = AlertDialog.Builder(this@WebActivity)
                    // Builds the message from a text chosen by the primary error plus the continue
                    // question, e.g. SSL_EXPIRED gives the expiry text followed by
                    // do_you_want_to_continue.
                    val message: String = when (error!!.primaryError) {
                        SslError.SSL_UNTRUSTED -> getString(StringResources.certificate_authority_not_trusted)
                        SslError.SSL_EXPIRED -> getString(StringResources.certificate_expired)
                        SslError.SSL_IDMISMATCH -> getString(StringResources.certificate_host_name_mismatch)
                        SslError.SSL_NOTYETVALID -> getString(StringResources.certificate_not_yet_valid)
                        else -> "SSL Certificate error."
                    } + getString(StringResources.do_you_want_to_continue)
                    val title = getString(StringResources.ssl_certificate_error)
                    builder.setTitle(title)
                    builder.setMessage(message)
                    // Continue resumes the load with handler.proceed; Cancel stops it and removes
                    // the overlay.
                    builder.setPositiveButton(getString(StringResources.continiue)) { _: DialogInterface?, _: Int -> handler!!.proceed() }
                    builder.setNegativeButton(
                        getString(StringResources.cancel)
                    ) { _: DialogInterface?, _: Int ->
                        handler!!.cancel()
                        hideProgressView()
                    }
                    val dialog: Dialog = builder.create()
                    dialog.show()
                }

                // Only logs the description and removes the overlay, leaving the WebView's own
                // error content on screen.
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    Log.d("WebView", error.description.toString())
                    hideProgressView()
                }
            }
            // The launching intent must carry a data URI, since the !! throws when it is absent.
            browser!!.loadUrl(intent.data?.toString()!!)
        } else {
            // Offline path: a non-cancelable dialog whose OK button closes the screen.
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(StringResources.info))
            builder.setMessage(getString(StringResources.please_check_connection))
            builder.setPositiveButton(
                getString(StringResources.ok)
            ) { _, _ -> finish() }

            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()
            hideProgressView()
        }
    }

    /**
     * Inflates the web menu and picks the refresh icon by the same theme rule as the toolbar, with
     * "light" as the only theme using the light icon.
     */
    override fun onCreateOptionsMenu(loginmenu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(MenuIds.web, loginmenu)
        val reload = loginmenu.findItem(ViewIds.action_reload)
        if (data!!.theme!!.contentEquals("dark")) {
            reload.setIcon(DrawableResources.ic_action_refresh_dark)
        } else if (data!!.theme!!.contentEquals("light")) {
            reload.setIcon(DrawableResources.ic_action_refresh_light)
        } else {
            reload.setIcon(DrawableResources.ic_action_refresh_dark)
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the superclass call.
        browser!!.destroy()
    }

    /**
     * Reload restarts the activity and home closes it; both report the item as handled, while
     * other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_reload) {
            reload()
        } else if (item.itemId == android.R.id.home) {
            finish()
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // A grant reloads the page so it can request location again with the permission in
            // place; denial or an empty result array closes the screen.
            MY_PERMISSIONS_LOCATION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                reload()
            } else {
                finish()
            }
        }
    }

    /**
     * Prints the current page through the system print service with default attributes, using the
     * WebView's print adapter and a fixed job title.
     */
    @SuppressLint("NewApi")
    fun printPage() {
        val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
        val title = "WebViewShell document"
        val printAdapter = browser!!.createPrintDocumentAdapter(title)
        val builder = PrintAttributes.Builder()
        printManager.print(title, printAdapter, builder.build())
    }
}
