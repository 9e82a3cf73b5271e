package com.bellavex.irctc

import android.app.Application
import android.content.pm.ProviderInfo
import com.squareup.picasso.PicassoProvider

/**
 * Robolectric does not start the manifest's content providers; this starts Picasso's, as a device
 * does, so that Picasso.get() has its context.
 */
class TestApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        PicassoProvider().attachInfo(this, ProviderInfo())
    }
}
