/*
 * Checks the settings notification switch. Turning it on stores SHOW_ALERTS true, subscribes to
 * the FirebaseMessaging topic "Alerts" and toasts msg_subscribed; turning it off reverses all
 * three. When built, the switch must start from the stored choice.
 */
package com.bellavex.irctc

import com.bellavex.irctc.TestSupport.idle
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * A false default means a never-written key reads as alerts off.
     */
    private fun alertsStored() =
        AppPreferences.readBoolean(RuntimeEnvironment.getApplication(), AppPreferences.SHOW_ALERTS, false)

    @Test
    fun switchSubscribesAndUnsubscribesTheAlertsTopic() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val switch = activity.findViewById<SwitchMaterial>(ViewIds.button_notifications)
        assertFalse(switch.isChecked)

        // Setting isChecked fires the switch's listener as a user toggle would. Idling lets the
        // subscription's completion and its toast run before asserting.
        switch.isChecked = true
        idle()
        assertTrue(alertsStored())
        assertTrue(FirebaseMessaging.getInstance().topics.contains("Alerts"))
        assertEquals(activity.getString(StringResources.msg_subscribed), ShadowToast.getTextOfLatestToast())

        switch.isChecked = false
        idle()
        assertFalse(alertsStored())
        assertFalse(FirebaseMessaging.getInstance().topics.contains("Alerts"))
        assertEquals(activity.getString(StringResources.msg_unsubscribed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun switchStartsFromTheStoredChoice() {
        // The choice is written before the activity is built, so onCreate must read it to check
        // the switch.
        AppPreferences.writeBoolean(RuntimeEnvironment.getApplication(), AppPreferences.SHOW_ALERTS, true)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertTrue(activity.findViewById<SwitchMaterial>(ViewIds.button_notifications).isChecked)
    }
}
