/*
 * Sets up the toolbar, the drawer and the navigation graph's up handling, then asks BackEndManager
 * for the configuration. It shows a non-cancellable update dialog only when the answer's data is
 * exactly "update". The rest are public helpers for the hosted screens: showing or hiding the
 * loading view, setting the toolbar title, offering a restart, and opening a module's url in
 * WebActivity, a Custom Tab or the Play Store. navController and appBarConfiguration are set once
 * in onCreate and read again by onSupportNavigateUp.
 */
package com.bellavex.irctc

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.bellavex.irctc.appmanager.BackEndManager
import com.bellavex.irctc.appmanager.ResponseListener
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import model.ApiResponse
import model.InnerModule

/**
 * The start: hosts the home list and the nested lists, opens what a tapped module names, and loads
 * the remote configuration, asking for an update when it says so.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.navigation_activity)
        setSupportActionBar(findViewById(ViewIds.app_bar))
        // The built-in title is hidden; titles go into the toolbar_title TextView through
        // actionBarInner instead.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val drawer = findViewById<DrawerLayout>(ViewIds.drawer_layout)
        navController = (supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).navController
        // The fallback runs when the graph has nowhere further up to go. It calls
        // AppCompatActivity's own handler, not this class's override, which would only call
        // NavigationUI again.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph).setOpenableLayout(drawer)
            .setFallbackOnNavigateUpListener(NavigateUpFunctionAdapter { super.onSupportNavigateUp() }).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // Only the home destination resets the title; every other destination keeps whatever
        // actionBarInner last set.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == ViewIds.fragment_main) actionBarInner(getString(StringResources.app_name))
        }
        findViewById<NavigationView>(ViewIds.nav_view).setNavigationItemSelectedListener { item ->
            if (item.itemId == ViewIds.drawer_settings) startActivity(Intent(this, SettingsActivity::class.java))
            drawer.closeDrawers()
            true
        }
        BackEndManager.getInstance(this).loadConfiguration(object : ResponseListener() {
            override fun onResponse(response: ApiResponse) {
                // An error answer or the configuration JSON falls through without a dialog.
                if (response.data == "update") AlertDialog.Builder(this@MainActivity)
                    .setTitle(StringResources.new_version_available)
                    .setMessage(StringResources.update_to_latest_version)
                    .setPositiveButton(StringResources.update) { _, _ -> goToGooglePlayStore() }
                    .setCancelable(false).show()
            }
        })
    }

    override fun onSupportNavigateUp() = NavigationUI.navigateUp(navController, appBarConfiguration)

    fun showProgressView() {
        findViewById<View>(ViewIds.contentLoading).visibility = View.VISIBLE
    }

    fun hideProgressView() {
        findViewById<View>(ViewIds.contentLoading).visibility = View.GONE
    }

    /** Offers a retry that starts this screen again, so the modules load anew. */
    fun relaunchAppView() {
        Snackbar.make(findViewById(ViewIds.snack_view), StringResources.sorry, Snackbar.LENGTH_INDEFINITE)
            .setAction(StringResources.try_again) {
                // Finishing and then starting with this same intent makes a fresh instance, whose
                // onCreate loads everything again.
                finish()
                startActivity(intent)
            }.show()
    }

    fun actionBarInner(title: String) {
        findViewById<TextView>(ViewIds.toolbar_title).text = title
    }

    fun openWebActivity(module: InnerModule) {
        // The whole module goes along as the Serializable extra "data", so WebActivity gets its
        // title, theme and color as well as the url.
        startActivity(Intent(this, WebActivity::class.java).setData(Uri.parse(module.url)).putExtra("data", module))
    }

    fun openWebActivityCancelled(module: InnerModule) = openWebActivity(module)

    fun openWithCustomTab(module: InnerModule) {
        CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(module.url))
    }

    fun goToGooglePlayStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // Reached when no app handles market: links; the play_url string, formatted with the
            // package name, is opened instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringResources.play_url, packageName))))
        }
    }
}
