package com.bellavex.irctc

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bellavex.irctc.appmanager.AdsManager
import com.bellavex.irctc.appmanager.BackEndManager
import org.robolectric.Shadows.shadowOf
import java.io.File

object TestSupport {
    /** Points the Firestore stand-in at a data file holding this JSON. */
    fun firestoreData(json: String) {
        val file = File.createTempFile("firestore", ".json")
        file.deleteOnExit()
        file.writeText(json)
        System.setProperty("firestore.data", file.path)
    }

    /** AdsManager and BackEndManager keep the first context they get: each test starts them anew. */
    fun resetSingletons() {
        AdsManager::class.java.getDeclaredField("adsManager").apply { isAccessible = true }.set(null, null)
        BackEndManager::class.java.getDeclaredField("firebaseManager").apply { isAccessible = true }.set(null, null)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts of the shown TextViews below view, in layout order. */
    fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
