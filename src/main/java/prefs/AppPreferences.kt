/*
 * Wraps one private SharedPreferences file, app_preferences, with typed reads that fall back to
 * the given default and writes that go through apply(). The key constants name the slots used
 * elsewhere, such as the stored configuration JSON, the alerts choice, session counters and
 * favourite lists.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored settings and lists, in one SharedPreferences file. A read of a key that was
 * never written returns the default it is given.
 */
object AppPreferences {
    val CONFIG = "config"
    val SHOW_ALERTS = "show_alerts"
    val SESSION_COUNTER = "session_counter"
    val SESSION_COUNTER_2 = "session_counter_2"
    val FAV_PNRS = "fav_pnrs"
    val FAV_TRAINS = "fav_trains"
    val FAV_STATIONS = "fav_stations"

    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * getString is declared nullable, so the result stays String? even with a non-null default.
     */
    fun readString(context: Context, key: String, defValue: String): String? =
        preferences(context).getString(key, defValue)

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a read
     * straight after a write sees the new value.
     */
    fun writeString(context: Context, key: String, value: String) =
        preferences(context).edit().putString(key, value).apply()

    fun readBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        preferences(context).getBoolean(key, defValue)

    fun writeBoolean(context: Context, key: String, value: Boolean) =
        preferences(context).edit().putBoolean(key, value).apply()

    fun readInteger(context: Context, key: String, defValue: Int): Int =
        preferences(context).getInt(key, defValue)

    fun writeInteger(context: Context, key: String, value: Int) =
        preferences(context).edit().putInt(key, value).apply()
}
